/*
 * Describes each labelled field of the breed detail header. Every constant reads one CDBreed value
 * through getData, supplies a Portuguese label through getLabel, and reports through
 * hasDataToBeDisplayed whether that value is non-empty. BreedDetailActivity calls
 * hasDataToBeDisplayed first and only then getLabel and getData, so an empty field never produces
 * a row. getPDContentTypeFromValue maps the string each constant was built with back to that
 * constant.
 */
package com.fendario.vetfacilbrasil.breeds;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDBreed;

public enum BreedDetailContentHeader {
    /**
     * BreedDetailActivity does not add this entry; it writes the breed name straight into its
     * title view.
     */
    headerName("headerName") {
        public String getData(CDBreed breed) {
            return breed.getItemName();
        }
        public String getLabel(CDBreed breed) { return "Nome da Raça"; }
        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getItemName()); }
    },

    /**
     * The check uses getItemImageURL, while BreedDetailActivity loads getFinalItemImageUri into
     * the card. The empty label is never shown because addCardImage displays no label.
     */
    headerImage("headerImage") {
        public String getData(CDBreed breed) {
            return breed.getItemImageURL();
        }
        public String getLabel(CDBreed breed) { return ""; }
        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getItemImageURL()); }
    },

    headerWeight("headerWeight") {
        public String getData(CDBreed breed) {
            return breed.getBreedWeight();
        }
        public String getLabel(CDBreed breed) { return "Peso"; }
        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getBreedWeight()); }
    },

    headerSize("headerSize") {
        public String getData(CDBreed breed) {
            return breed.getBreedSize();
        }

        // Returns "Estatura" only when isVetSmartBE is true and the breed is animal type 1; every
        // other combination returns "Porte".
        public String getLabel(CDBreed breed) {
            if(VETAppControl.isVetSmartBE() && breed.getAnimalType1Breed()) return "Estatura";
            else return "Porte";
        }

        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getBreedSize()); }
    },

    headerHeight("headerHeight") {
        public String getData(CDBreed breed) {
            return breed.getBreedHeight();
        }

        // Returns "Altura" when isVetSmartBE is true with a type 1 breed, or false with a type 2
        // breed, and "Altura da cernelha" otherwise. For example, isVetSmartBE false with a type 1
        // breed gives "Altura da cernelha".
        public String getLabel(CDBreed breed) {
            if ((VETAppControl.isVetSmartBE() && breed.getAnimalType1Breed()) ||
            (!VETAppControl.isVetSmartBE() && breed.getAnimalType2Breed())) return "Altura";
            else return "Altura da cernelha";
        }

        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getBreedHeight()); }
    },
    headerExerciseNeeds("headerExerciseNeeds") {
        public String getData(CDBreed breed) {
            return breed.getBreedExerciseNeeds();
        }
        public String getLabel(CDBreed breed) { return "Nível de atividade"; }
        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getBreedExerciseNeeds()); }
    },
    headerTemper("headerTemper") {
        public String getData(CDBreed breed) {
            return breed.getBreedTemper();
        }
        public String getLabel(CDBreed breed) { return "Temperamento"; }
        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getBreedTemper()); }
    },
    headerTamability("headerTamability") {
        public String getData(CDBreed breed) {
            return breed.getBreedTamability();
        }
        public String getLabel(CDBreed breed) { return "Adestrabilidade"; }
        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getBreedTamability()); }
    },
    headerProductivity("headerProductivity") {
        public String getData(CDBreed breed) {
            return breed.getBreedProductivity();
        }
        public String getLabel(CDBreed breed) { return "Produtividade"; }
        public Boolean hasDataToBeDisplayed(CDBreed breed) { return !TextUtils.isEmpty(breed.getBreedProductivity()); }
    };

    /**
     * Each constant is built with a string equal to its own name, and the case labels in
     * getPDContentTypeFromValue depend on that match.
     */
    private final String pdContentType;
    BreedDetailContentHeader(String val) {
        pdContentType = val;
    }

    public String getPDContentType() {
        return pdContentType;
    }

    /**
     * Every constant overrides all three abstract methods, so each can be called on any value of
     * the enum.
     */
    public abstract String getData(CDBreed breed);
    public abstract String getLabel(CDBreed breed);
    /**
     * Returns a boxed Boolean that callers unbox in an if; none of the constants returns null.
     */
    public abstract Boolean hasDataToBeDisplayed(CDBreed breed);

    /**
     * A null argument makes the string switch throw NullPointerException; an unrecognised string
     * returns null.
     */
    public static BreedDetailContentHeader getPDContentTypeFromValue(String value) {
        switch (value) {
            case "headerName":
                return headerName;
            case "headerImage":
                return headerImage;
            case "headerWeight":
                return headerWeight;
            case "headerSize":
                return headerSize;
            case "headerHeight":
                return headerHeight;
            case "headerExerciseNeeds":
                return headerExerciseNeeds;
            case "headerTemper":
                return headerTemper;
            case "headerTamability":
                return headerTamability;
            case "headerProductivity":
                return headerProductivity;
            default:
                return null;
        }
    }
}
