/*
 * Enum of animal kinds, each carrying an int code. The two real kinds read their singular and
 * plural display names from `VETAppControl`, `none` returns null for both, and
 * `getVETAnimalTypeFromInt` maps a code back to its constant.
 */
package com.fendario.vetfacilbrasil.common;

import com.fendario.vetfacilbrasil.config.VETAppControl;

public enum VETAnimalType {
    none(0) {
        @Override
        public String getTypeNamePlural(){
            return null;
        }
        @Override
        public String getTypeNameSingular(){
            return null;
        }
    },
    type1(1) {
        @Override
        public String getTypeNamePlural(){
            return VETAppControl.getAnimalType1Plural();
        }
        @Override
        public String getTypeNameSingular(){
            return VETAppControl.getAnimalType1();
        }
    },
    type2(2) {
        @Override
        public String getTypeNamePlural(){
            return VETAppControl.getAnimalType2Plural();
        }
        @Override
        public String getTypeNameSingular(){
            return VETAppControl.getAnimalType2();
        }
    };

    /**
     * Integer code of the constant, for example 2 for `type2`.
     */
    private final int vetAnimalType;

    VETAnimalType(int vetAnimalType){
        this.vetAnimalType = vetAnimalType;
    }

    public int getVETAnimalType(){
        return this.vetAnimalType;
    }

    public abstract String getTypeNamePlural();

    public abstract String getTypeNameSingular();

    /**
     * `default` falls through to case 0, so any unknown code such as 7 or -1 maps to `none`.
     */
    public static VETAnimalType getVETAnimalTypeFromInt(int intValue){
        switch (intValue){
            default:
            case 0:
                return none;
            case 1:
                return type1;
            case 2:
                return type2;
        }
    }
}
