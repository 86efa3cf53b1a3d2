/*
 * Static helpers for the clinical calculators. Each calculator method takes plain numbers, or the
 * option labels picked in the UI, applies one fixed formula or scoring table, and returns text,
 * mostly two-decimal strings built from the kDecimal pattern. The nested CalculatorGeneralEnum
 * supplies each spinner's option list, default label and default position. The scoring methods
 * then compare the chosen labels against the same static string fields, so lists and scores agree
 * only through those shared texts. No method writes shared state; two methods branch on
 * VETAppControl.isVetSmartBE(), and the age and due-date methods build Joda-Time dates.
 */
package com.fendario.vetfacilbrasil.calculator;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.common.VETAnimalType;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;

import java.text.DecimalFormat;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.Weeks;
import org.joda.time.Years;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/*
 * Vetsmart
 *
 * This class do the common calculations that help the vet doctors.
 *
 */

public class Calculators {

    private static final String TAG = "Calculators";

    //ENUM
    //enum used to control the calculator general spinners adapters
    public enum CalculatorGeneralEnum {
        /**
         * The int passed to each constant is the key that getEnumByInt, getDefaultIndex and
         * getOptionsForStage take. Constants 0–6 feed the pain score, 7–9 the comatose score, 10
         * the dehydration percent, 11–12 the unit lists and 13–15 the energy feature lists.
         */
        posture(0),
        painVocal(1),
        injury(2),
        walk(3),
        touch(4),
        behaviour(5),
        comfort(6),

        eyeOpening(7),
        comVocal(8),
        motor(9),

        dehydration(10),

        dosUnitOfMeasure(11),

        infUnitOfMeasure(12),

        enDogSmall(13),
        enDogBig(14),
        enCat(15);

        /**
         * Set once by the constructor; getEnumByInt reverses it by hand, so the two must stay in
         * step.
         */
        private final int value;

        CalculatorGeneralEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps an int back to its constant with an explicit switch instead of values()[i], so any
         * int outside 0–15 falls through and yields null. A new constant needs a new case here, or
         * callers will get null for it.
         */
        public static CalculatorGeneralEnum getEnumByInt(int intValue) {

            CalculatorGeneralEnum result = null;

            switch (intValue) {
                case 0:
                    result = posture;
                    break;
                case 1:
                    result = painVocal;
                    break;
                case 2:
                    result = injury;
                    break;
                case 3:
                    result = walk;
                    break;
                case 4:
                    result = touch;
                    break;
                case 5:
                    result = behaviour;
                    break;
                case 6:
                    result = comfort;
                    break;
                case 7:
                    result = eyeOpening;
                    break;
                case 8:
                    result = comVocal;
                    break;
                case 9:
                    result = motor;
                    break;
                case 10:
                    result = dehydration;
                    break;
                case 11:
                    result = dosUnitOfMeasure;
                    break;
                case 12:
                    result = infUnitOfMeasure;
                    break;
                case 13:
                    result = enDogSmall;
                    break;
                case 14:
                    result = enDogBig;
                    break;
                case 15:
                    result = enCat;
                    break;
            }
            return result;
        }

        /**
         * Returns the label preselected for a stage. It matches the entry that getDefaultIndex
         * points to in getOptionsForStage, for example posture gives "Normal", which is index 2 of
         * {Rigid, Hump, Normal}. A null stage throws NullPointerException from the enum switch.
         */
        public static String getDefault(CalculatorGeneralEnum stage) {
            String result = null;

            switch (stage) {
                case posture:
                    result = kDogPainCalcPostureNormal;
                    break;
                case painVocal:
                    result = kDogPainCalcVocalNoVocal;
                    break;
                case injury:
                    result = kDogPainCalcInjuryIgnores;
                    break;
                case walk:
                    result = kDogPainCalcWalkNormal;
                    break;
                case touch:
                    result = kDogPainCalcTouchCalms;
                    break;
                case behaviour:
                    result = kDogPainCalcBehaviorHappy;
                    break;
                case comfort:
                    result = kDogPainCalcComfortComfortable;
                    break;
                case eyeOpening:
                    result = kDogComatoseCalcEyeOpeningSpontaneous;
                    break;
                case comVocal:
                    result = kDogComatoseCalcVocalBarking;
                    break;
                case motor:
                    result = kDogComatoseCalcMotorSpontaneous;
                    break;
                case dehydration:
                    // The default dehydration percent is the first entry of the "5".."15" list
                    // built in getOptionsForStage.
                    result = "5";
                    break;
                case dosUnitOfMeasure:
                    result = "mg/kg";
                    break;
                case infUnitOfMeasure:
                    result = "mg/kg/h";
                    break;
                case enDogSmall:
                case enDogBig:
                    // Same text as kEnergyCalcFeatureDogSmall1 and kEnergyCalcFeatureDogBig1, so
                    // the default matches the first option of either dog list by value.
                    result = "Em crescimento (60% do peso adulto)";
                    break;
                case enCat:
                    result = "Filhotes em crescimento (até 30 semanas)";
                    break;

                default:
                    break;
            }
            return result;
        }

        /**
         * Gives the position of the default label inside the array from getOptionsForStage for the
         * same index. It returns -1 when the index maps to no constant. Reordering an options
         * array without changing the number here makes the spinner preselect a different label
         * from getDefault.
         */
        public static int getDefaultIndex(int index) {
            CalculatorGeneralEnum tEnum = getEnumByInt(index);
            int result = -1;
            if (tEnum == null) {
                return result;
            }
            switch (tEnum) {

                case posture:
                    // Index 2 of {Rigid, Hump, Normal} is kDogPainCalcPostureNormal, the label
                    // that adds 0 to the pain score.
                    result = 2;
                    break;
                case painVocal:
                case injury:
                    result = 3;
                    break;
                case walk:
                case touch:
                case behaviour:
                    // Each of these three lists has five entries, and index 4 is the last,
                    // zero-score label.
                    result = 4;
                    break;
                case comfort:
                    result = 1;
                    break;
                case eyeOpening:
                case comVocal:
                case motor:
                case dehydration:
                    result = 0;
                    break;
                case dosUnitOfMeasure:
                    // Index 1 of {"g/kg", "mg/kg", "mcg/kg", "mL/kg"} is "mg/kg", the value
                    // getDefault returns.
                    result = 1;
                    break;
                case infUnitOfMeasure:
                    // Index 2 of {"mcg/kg/h", "mcg/kg/min", "mg/kg/h", "mg/kg/min"} is "mg/kg/h",
                    // matching getDefault.
                    result = 2;
                    break;
                case enDogSmall:
                case enDogBig:
                case enCat:
                    result = 0;
                    break;
            }
            return result;
        }

        /**
         * Builds a new array on every call, so callers may keep or change it without affecting
         * later calls. It returns null for an unknown index. The order runs from the most severe
         * label to the least, and getDefaultIndex and the scoring tables rely on that order.
         */
        public static CharSequence[] getOptionsForStage(int index) {
            CalculatorGeneralEnum tEnum = getEnumByInt(index);
            CharSequence[] result = null;
            if (tEnum == null) {
                return result;
            }
            switch (tEnum) {

                case posture:
                    result = new CharSequence[]{kDogPainCalcPostureRigid, kDogPainCalcPostureHump, kDogPainCalcPostureNormal};
                    break;
                case painVocal:
                    result = new CharSequence[]{kDogPainCalcVocalScreaming, kDogPainCalcVocalMoaning, kDogPainCalcVocalCrying, kDogPainCalcVocalNoVocal};
                    break;
                case injury:
                    result = new CharSequence[]{kDogPainCalcInjuryBites, kDogPainCalcInjuryLicks, kDogPainCalcInjuryLooks, kDogPainCalcInjuryIgnores};
                    break;
                case walk:
                    result = new CharSequence[]{kDogPainCalcWalkRefuses, kDogPainCalcWalkRigid, kDogPainCalcWalkLimping, kDogPainCalcWalkSlowly, kDogPainCalcWalkNormal};
                    break;
                case touch:
                    result = new CharSequence[]{kDogPainCalcTouchBites, kDogPainCalcTouchCries, kDogPainCalcTouchGrowls, kDogPainCalcTouchFlees, kDogPainCalcTouchCalms};
                    break;
                case behaviour:
                    result = new CharSequence[]{kDogPainCalcBehaviorUninterested, kDogPainCalcBehaviorAggressive, kDogPainCalcBehaviorAngry, kDogPainCalcBehaviorIndifferent, kDogPainCalcBehaviorHappy};
                    break;
                case comfort:
                    result = new CharSequence[]{kDogPainCalcComfortUncomfortable, kDogPainCalcComfortComfortable};
                    break;
                case eyeOpening:
                    result = new CharSequence[]{kDogComatoseCalcEyeOpeningSpontaneous, kDogComatoseCalcEyeOpeningVerbal, kDogComatoseCalcEyeOpeningScream, kDogComatoseCalcEyeOpeningPainful, kDogComatoseCalcEyeOpeningNever};
                    break;
                case comVocal:
                    result = new CharSequence[]{kDogComatoseCalcVocalBarking, kDogComatoseCalcVocalWhimpering, kDogComatoseCalcVocalPainful, kDogComatoseCalcVocalYelping, kDogComatoseCalcVocalNever};
                    break;
                case motor:
                    result = new CharSequence[]{kDogComatoseCalcMotorSpontaneous, kDogComatoseCalcMotorTouch, kDogComatoseCalcMotorPainful, kDogComatoseCalcMotorBending, kDogComatoseCalcMotorExtension, kDogComatoseCalcMotorNone};
                    break;
                case dehydration:
                    // Dehydration percentages offered as text; the chosen value is presumably
                    // parsed by the caller and passed to fluidRepositionRateWithWeight as
                    // desiredDehydration.
                    result = new CharSequence[]{"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
                    break;
                case dosUnitOfMeasure:
                    // Order matters: getDefaultIndex picks position 1 here.
                    result = new CharSequence[]{"g/kg", "mg/kg", "mcg/kg", "mL/kg"};
                    break;
                case infUnitOfMeasure:
                    result = new CharSequence[]{"mcg/kg/h", "mcg/kg/min", "mg/kg/h", "mg/kg/min"};
                    break;
                case enDogSmall:
                    result = new CharSequence[]{kEnergyCalcFeatureDogSmall1, kEnergyCalcFeatureDogSmall2, kEnergyCalcFeatureDogSmall3, kEnergyCalcFeatureDogSmall4};
                    break;
                case enDogBig:
                    result = new CharSequence[]{kEnergyCalcFeatureDogBig1, kEnergyCalcFeatureDogBig2, kEnergyCalcFeatureDogBig3, kEnergyCalcFeatureDogBig4};
                    break;
                case enCat:
                    result = new CharSequence[]{kEnergyCalcFeatureCatAll1, kEnergyCalcFeatureCatAll2, kEnergyCalcFeatureCatAll3, kEnergyCalcFeatureCatAll4};
                    break;

            }
            return result;

        }
    }

    //***********************

    //COMMON
    static String kDecimal = "0.00";

    //VALUES FOR CALCULATOR GENERAL (STRING)
    static String kDogPainCalcPostureRigid = "Rígido";
    /**
     * These option labels are both what the spinners show and the keys the scoring methods compare
     * with equalsIgnoreCase. Editing a text here changes the displayed option and the score lookup
     * together, while any stored or passed-in copy of the old text stops matching.
     */
    static String kDogPainCalcPostureHump = "Corcunda";
    static String kDogPainCalcPostureNormal = "Normal";

    static String kDogPainCalcVocalScreaming = "Gritando";
    static String kDogPainCalcVocalMoaning = "Geme";
    static String kDogPainCalcVocalCrying = "Chorando";
    static String kDogPainCalcVocalNoVocal = "Não vocaliza";

    static String kDogPainCalcInjuryBites = "Tenta morder o curativo";
    static String kDogPainCalcInjuryLicks = "Tenta lamber ou esfregar";
    static String kDogPainCalcInjuryLooks = "Fica olhando para o local";
    static String kDogPainCalcInjuryIgnores = "Ignora";

    static String kDogPainCalcWalkRefuses = "Recusa-se a se mover";
    static String kDogPainCalcWalkRigid = "Levanta rígido e inflexível";
    static String kDogPainCalcWalkLimping = "Claudicando";
    static String kDogPainCalcWalkSlowly = "Anda lentamente ou senta com dificuldade";
    static String kDogPainCalcWalkNormal = "Levanta e anda normalmente";

    static String kDogPainCalcTouchBites = "Tenta morder";
    static String kDogPainCalcTouchCries = "Chora à manipulação";
    static String kDogPainCalcTouchGrowls = "Rosna / reluta deixar manipular";
    static String kDogPainCalcTouchFlees = "Tenta levantar para fugir ou desvia o corpo";
    static String kDogPainCalcTouchCalms = "Tranquilo";

    static String kDogPainCalcBehaviorUninterested = "Totalmente Prostrado / Desinteressado";
    static String kDogPainCalcBehaviorAggressive = "Agressivo / Deprimido";
    static String kDogPainCalcBehaviorAngry = "Nervoso / Ansioso / Medroso";
    static String kDogPainCalcBehaviorIndifferent = "Apático / Indiferente";
    static String kDogPainCalcBehaviorHappy = "Tranquilo / Contente";

    static String kDogPainCalcComfortUncomfortable = "Desconfortável";
    static String kDogPainCalcComfortComfortable = "Confortável";

    /**
     * The comatose labels are listed from most responsive to least responsive. The scoring method
     * gives them descending points in the same order.
     */
    static String kDogComatoseCalcEyeOpeningSpontaneous = "Espontânea";
    static String kDogComatoseCalcEyeOpeningVerbal = "Após estimulo verbal / comando";
    static String kDogComatoseCalcEyeOpeningScream = "Após barulho alto / grito";
    static String kDogComatoseCalcEyeOpeningPainful = "Após estímulo doloroso";
    static String kDogComatoseCalcEyeOpeningNever = "Não abre em nenhuma das ocasiões";

    static String kDogComatoseCalcVocalBarking = "Latindo ou rosnando";
    static String kDogComatoseCalcVocalWhimpering = "Choramingo";
    static String kDogComatoseCalcVocalPainful = "Choramingo após estímulo doloroso";
    static String kDogComatoseCalcVocalYelping = "Ganido após estímulo doloroso";
    static String kDogComatoseCalcVocalNever = "Não vocaliza em nenhuma das ocasiões";

    static String kDogComatoseCalcMotorSpontaneous = "Movimento espontâneo e normal";
    static String kDogComatoseCalcMotorTouch = "Reação ao toque";
    static String kDogComatoseCalcMotorPainful = "Reação após estímulo doloroso";
    static String kDogComatoseCalcMotorBending = "Flexão anormal do corpo";
    static String kDogComatoseCalcMotorExtension = "Extensão anormal do corpo";
    static String kDogComatoseCalcMotorNone = "Nenhuma reação";

    //VALUES FOR ENERGY CALC (STRING)
    static String kEnergyCalcBreedDogSmall = "Pequenas e Médias";
    /**
     * Breed labels are compared by equals in energySpentWithWeightAnimalTypeBreedAndFeatures, so
     * the caller must pass exactly these texts.
     */
    static String kEnergyCalcBreedDogBig = "Grandes e Gigantes";
    static String kEnergyCalcBreedCatAll = "Todas";

    /**
     * The small-dog and large-dog feature texts are identical, so which constant the caller passes
     * does not matter. Only the breed decides which formula runs.
     */
    static String kEnergyCalcFeatureDogSmall1 = "Em crescimento (60% do peso adulto)";
    static String kEnergyCalcFeatureDogSmall2 = "Adultos com atividade moderada e/ou gestantes";
    static String kEnergyCalcFeatureDogSmall3 = "Em lactação";
    static String kEnergyCalcFeatureDogSmall4 = "Adultos sedentários e/ou idosos";

    static String kEnergyCalcFeatureDogBig1 = "Em crescimento (60% do peso adulto)";
    static String kEnergyCalcFeatureDogBig2 = "Adultos com atividade moderada e/ou gestantes";
    static String kEnergyCalcFeatureDogBig3 = "Em lactação";
    static String kEnergyCalcFeatureDogBig4 = "Adultos sedentários e/ou idosos";

    static String kEnergyCalcFeatureCatAll1 = "Filhotes em crescimento (até 30 semanas)";
    static String kEnergyCalcFeatureCatAll2 = "Adultos ativos e/ou gestantes";
    static String kEnergyCalcFeatureCatAll3 = "Em lactação";
    static String kEnergyCalcFeatureCatAll4 = "Adultos sedentários e/ou idosos";


    /******************* PERCENT TO MG/ML *************************/
    public static String conversionToMgWithPercentValue(float va) {
        // Multiplies the input by 10, so an input of 2 gives "20.00 mg/mL". DecimalFormat uses the
        // default locale, so the decimal separator may be a comma.
        float d = 10 * va;
        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(d) + " mg/mL";
    }

    /******************* TRANSFUSION VOLUME *************************/
    public static String donatedVolumeForTransfusionWithWeight(float w, float hi, float ht, float hd) {
        // Stays 0 when hd is 0, which avoids a division by zero and makes the method return "0.00
        // mL".
        float d = 0;
        if (hd != 0) {
            // Example: w=10, hi=15, ht=25, hd=40 gives (25−15)×70×10/40 = 175, shown as "175.00
            // mL". The result is negative when ht is below hi.
            d = (ht - hi) * 70 * w / hd;
        }
        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(d) + " mL";
    }

    /******************* BODY SURFACE *************************/
    public static String bodySurfaceWithWeight(float weight, boolean type) {
        // The flag only chooses the constant: true keeps 10, false uses 10.1.
        float typeValue = 10;
        if (!type) {
            typeValue = 10.1f;
        }
        // The weight is scaled by 1000 and raised to 2/3, then multiplied by the constant over
        // 10⁴. With weight 10 and type true: 10000^(2/3) ≈ 464.16, ×10/10000 ≈ 0.464, printed as
        // "0.46".
        double bodySurface = Math.pow(weight * 1000, 2.0f / 3.0f) * (typeValue / Math.pow(10, 4));
        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(bodySurface);
    }

    /******************* CONTINUOUS INFUSION *************************/
    public static String continuousInfusionWithWeight(float wei, float dos, float trc, float ffi, int indexValueFluidsRadioGroup, boolean infusionValue) {
        float result = 0;
        // sc is the dose scaled by body weight, that is, the total amount per time unit of the
        // dose.
        float sc = wei * dos;
        float tc;

        // Odd radio indexes divide the rate by 60, even ones use it as given. The index's parity
        // picks the time conversion, while its half (< 2 or not) below picks the mass scaling.
        if (indexValueFluidsRadioGroup % 2 != 0) {
            //mL/kg/h | mL/kg/min
            tc = wei * trc / 60;
        } else {
            //mL/h | mL/min
            tc = wei * trc;
        }

        float vc = 0;
        // A zero fluid rate leaves vc at 0, so the method returns "0.00" instead of dividing by
        // zero.
        if (tc != 0) {
            vc = ffi / tc;
        }

        // Example with wei=10, dos=2, trc=5, ffi=500, index 0 and infusionValue false: sc=20,
        // tc=50, vc=10, result 200, shown as "200.00". The same inputs with index 1 give tc≈0.833,
        // vc=600 and a result of 12000.
        if (indexValueFluidsRadioGroup < 2) {
            if (infusionValue) {
                //g/ml
                result = sc * vc / 1000;
            } else {
                //mg/ml | mcg/ml
                result = sc * vc;
            }

        } else {
            if (infusionValue) {
                //mg/ml | mcg/ml
                result = sc * vc;
            } else {
                //g/ml
                result = sc * vc * 1000;
            }
        }
        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(result);
    }

    /******************* CONTINUOUS INFUSION RATE *************************/
    public static String continuousInfusionRateWithWeight(float w, float trc) {
        // A plain product of weight and rate. Example: 10 × 5 gives "5 0.00" without the space,
        // that is "50.00".
        float result = w * trc;

        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(result);
    }

    /******************* ENERGY SPENT *************************/
    public static String energySpentWithWeight(float wei) {
        // The factor 70 multiplies the weight raised to the 0.75 power, so 10 kg gives
        // 70 × 10^0.75 ≈ 393.64.
        double result = 70 * Math.pow(wei, 0.75);

        // Rounds to two decimals with DecimalFormat's default HALF_EVEN mode. The separator
        // follows the device locale.
        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(result);
    }

    /**
     * Picks one formula from animal type, then breed label, then feature label, all compared by
     * exact equals. Any combination that matches none of the branches, and every call when
     * isVetSmartBE() is true, leaves result at 0 and returns "0.00". A null breed or feature
     * throws NullPointerException once its branch is reached.
     */
    public static String energySpentWithWeightAnimalTypeBreedAndFeatures(float weight,
                                                                         VETAnimalType animaltype,
                                                                         String breed,
                                                                         String feature) {

        double result = 0;

        if (!VETAppControl.isVetSmartBE()) {
            // Only type1 and type2 are handled. Any other VETAnimalType skips every formula.
            if (animaltype == VETAnimalType.type1) {
                //dog
                if (breed.equals(kEnergyCalcBreedDogSmall)) {
                    if (feature.equals(kEnergyCalcFeatureDogSmall1)) {
                        //dog small 1
                        //Calorias(kcaL/ dia) = 132*PESO0,75*1,8

                        double calories = 132 * Math.pow(weight, 0.75);
                        // Example: 10 kg gives 10^0.75 ≈ 5.623, then 132 × 5.623 ≈ 742.29, and
                        // ×1.8 ≈ 1336.12. The factor is a float literal widened to double, so tiny
                        // rounding differences can appear.
                        result = calories * 1.8f;

                    } else if (feature.equals(kEnergyCalcFeatureDogSmall2)) {
                        //dog small 2
                        //Calorias(kcaL/ dia) = 132*PESO0,75*1,4

                        double calories = 132 * Math.pow(weight, 0.75);
                        result = calories * 1.4f;

                    } else if (feature.equals(kEnergyCalcFeatureDogSmall3)) {
                        //dog small 3
                        //Calorias(kcaL/ dia) = 132*PESO0,75*3,0

                        double calories = 132 * Math.pow(weight, 0.75);
                        // The lactation factor is the integer 3, so no float rounding enters here.
                        result = calories * 3;

                    } else if (feature.equals(kEnergyCalcFeatureDogSmall4)) {
                        //dog small 4
                        //Calorias(kcaL/ dia) = 132*PESO0,75*1.2

                        double calories = 132 * Math.pow(weight, 0.75);
                        result = calories * 1.2f;

                    }

                } else if (breed.equals(kEnergyCalcBreedDogBig)) {
                    if (feature.equals(kEnergyCalcFeatureDogBig1)) {
                        //dog big 1
                        //Calorias(kcaL/ dia) = 200*PESO0,67*1,8

                        double calories = 200 * Math.pow(weight, 0.67f);
                        result = calories * 1.8f;

                    } else if (feature.equals(kEnergyCalcFeatureDogBig2)) {
                        //dog big 2
                        //Calorias(kcaL/ dia) = 145*PESO0,67*1,4

                        double calories = 145 * Math.pow(weight, 0.67f);
                        result = calories * 1.4f;

                    } else if (feature.equals(kEnergyCalcFeatureDogBig3)) {
                        //dog big 3
                        //Calorias(kcaL/ dia) = 145*PESO0,67*3,0

                        double calories = 145 * Math.pow(weight, 0.67f);
                        result = calories * 3;

                    } else if (feature.equals(kEnergyCalcFeatureDogBig4)) {
                        //dog big 4
                        //Calorias(kcaL/ dia) = 132*PESO0,67*1.2

                        double calories = 132 * Math.pow(weight, 0.67f);
                        // Unlike the other large-breed features, this one uses base 132, the same
                        // base as the small-breed formulas.
                        result = calories * 1.2f;

                    }
                }

            } else if (animaltype == VETAnimalType.type2) {
                //cat
                if (breed.equals(kEnergyCalcBreedCatAll)) {
                    // Cat formulas are linear in weight: 4 kg on the first feature gives 4 × 80 ×
                    // 1.8 = 576.00.
                    if (feature.equals(kEnergyCalcFeatureCatAll1)) {
                        //cat 1
                        //Calorias (kcal) = PESO*80*1,8
                        result = (weight * 80) * 1.8f;

                    } else if (feature.equals(kEnergyCalcFeatureCatAll2)) {
                        //cat 2
                        //Calorias (kcal) = PESO*70*1,5
                        result = (weight * 70) * 1.5f;

                    } else if (feature.equals(kEnergyCalcFeatureCatAll3)) {
                        //cat 3
                        //Calorias (kcal) = PESO*70*3,0
                        result = (weight * 70) * 3;

                    } else if (feature.equals(kEnergyCalcFeatureCatAll4)) {
                        //cat 4
                        //Calorias (kcal) = PESO*60*1,2
                        result = (weight * 60) * 1.2f;

                    }
                }
            }
        }

        // The cat formulas compute in float before widening into result, so they can differ
        // slightly in the last digits from the same arithmetic done in double.
        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(result);
    }

    /******************* FLUID REPOSITION RATE *************************/
    public static String fluidRepositionRateWithWeight(float weight, float desiredDehydration) {

        // Example: 8 (percent) × 10 kg × 10 gives "800.00". Per its name, desiredDehydration is
        // expected as a whole percent such as the "5".."15" spinner values, not as a fraction.
        float result = desiredDehydration * weight * 10;

        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(result);
    }
    /******************* FLUID INFUSION RATE *************************/

    public static String[] fluidInfusionRateWithWeight(float weight, boolean gatos) {
        // Always fills all five slots. The first three use the same factors 2, 4 and 6 for both
        // branches; only slots 3 and 4 depend on the flag.
        String[] result = new String[5];

        if (gatos) {
            // Example for 4 kg with the flag true: 8.00, 16.00, 24.00, 200.00, 220.00.
            result[0] = new DecimalFormat(kDecimal).format(2 * weight);
            result[1] = new DecimalFormat(kDecimal).format(4 * weight);
            result[2] = new DecimalFormat(kDecimal).format(6 * weight);
            result[3] = new DecimalFormat(kDecimal).format(50 * weight);
            result[4] = new DecimalFormat(kDecimal).format(55 * weight);
        } else {
            // With the flag false, slots 3 and 4 use 80 and 90, so 4 kg gives 320.00 and 360.00.
            result[0] = new DecimalFormat(kDecimal).format(2 * weight);
            result[1] = new DecimalFormat(kDecimal).format(4 * weight);
            result[2] = new DecimalFormat(kDecimal).format(6 * weight);
            result[3] = new DecimalFormat(kDecimal).format(80 * weight);
            result[4] = new DecimalFormat(kDecimal).format(90 * weight);
        }
        return result;
    }

    /******************* AGE *************************/
    public static String[] ageWithBirthDate(int year, int month, int day) {
        // Slots 0–3 hold the whole years, months, weeks and days elapsed, each counted
        // independently. Slot 4 holds the combined text breakdown.
        String[] result = new String[5];

        // Joda-Time months are 1-based, and an impossible date throws IllegalFieldValueException.
        // The start is midnight in the default time zone.
        DateTime start = new DateTime(year, month, day, 0, 0);
        // The end is the current moment, so results change with the clock and are not repeatable
        // in tests.
        DateTime end = new DateTime(new Date());

        int years = Years.yearsBetween(start, end).getYears();
        // Each count is truncated and independent, so 14 months gives 1 year in slot 0 and 14
        // months in slot 1.
        int months = Months.monthsBetween(start, end).getMonths();
        int weeks = Weeks.weeksBetween(start, end).getWeeks();
        int days = Days.daysBetween(start, end).getDays();

        result[0] = "" + years;
        result[1] = "" + months;
        result[2] = "" + weeks;
        result[3] = "" + days;


        // Create a period between the start and end time.
        Period p = new Period(start, end);

        // Each unit gets a singular or plural Portuguese suffix. Every unit except days ends in ",
        // ".
        PeriodFormatter daysHoursMinutes = new PeriodFormatterBuilder()
                .appendYears()
                .appendSuffix(" Ano, ", " Anos, ")
                .appendMonths()
                .appendSuffix(" Mês, ", " Meses, ")
                .appendWeeks()
                .appendSuffix(" Semana, ", " Semanas, ")
                .appendDays()
                .appendSuffix(" Dia ", " Dias ")
                .toFormatter();


        // Joda omits zero-valued units by default, so the text can end on a unit other than days
        // and trail a comma. An empty print becomes "-".
        String str = daysHoursMinutes.print(p).trim();
        if (TextUtils.isEmpty(str)) {
            str = "-";
        } else {
            Character busca = str.trim().charAt(str.length() - 1);
            if (String.valueOf(busca).equalsIgnoreCase(",")) {
                // Drops the trailing comma left when the last printed unit was years, months or
                // weeks. For example, "1 Ano, 2 Meses," becomes "1 Ano, 2 Meses".
                str = str.substring(0, str.length() - 1);
            }
        }

        result[4] = str;
        return result;
    }

    /******************* DUE DATE *************************/
    public static String[] dueDateWithPregnancyDate(int year, int month, int day, boolean isLarge) {

        // As in ageWithBirthDate, the month is 1-based and the start is local midnight.
        DateTime start = new DateTime(year, month, day, 0, 0);

        String[] result = new String[2];
        // 280/290 are the offsets used when isVetSmartBE() is true and isLarge is false.
        int days1 = 280;
        int days2 = 290;

        // When isVetSmartBE() is false, the offsets are 61/65 days for large and 58/62 for small.
        // When it is true, large uses 330/340 and small keeps 280/290.
        if (!VETAppControl.isVetSmartBE()) {
            if (isLarge) {
                days1 = 61;
                days2 = 65;
            } else {
                days1 = 58;
                days2 = 62;
            }
        } else {
            if (isLarge) {
                days1 = 330;
                days2 = 340;
            }
        }

        // Example: start 1 March with 58/62 days gives a window from 28 April to 2 May. The two
        // dates bound a range rather than a single due date.
        DateTime dd1 = start.plusDays(days1);
        DateTime dd2 = start.plusDays(days2);

        if (dd1 != null) {
            result[0] = VETUtil.getDefaultDateOnlyFormat().format(dd1.toDate());
        } else {
            result[0] = "";
        }

        if (dd2 != null) {
            result[1] = VETUtil.getDefaultDateOnlyFormat().format(dd2.toDate());
        } else {
            result[1] = "";
        }


        return result;
    }
    /******************* DOSAGE *************************/


    public static String dosageWithWeight(double weight, double dose, double concentration) {

        // A zero concentration is treated as 1, so the result becomes dose × weight instead of
        // failing on division by zero.
        if(concentration == 0 ){
            concentration = 1;
        }

        // Example: weight 10, dose 2 and concentration 5 gives 2/5 × 10 = 4, shown as "4.00".
        double result = dose / concentration * weight;
        DecimalFormat mDecimalFormat = new DecimalFormat(kDecimal);
        return mDecimalFormat.format(result);
    }

    /******************* Dog pain evaluation *************************/

    public static String dogPainEvaluationWithPostureVocalInjuryWalkTouchBehaviorComfort(
            String posture,
            String vocal,
            String injury,
            String walk,
            String touch,
            String behavior,
            String comfort) {


        // Each of the seven answers adds a fixed weight, and the zero-weight label is the last
        // option of each list. The highest possible sum is 1.20+1.75+1.4+1.56+1.38+1.56+1.17 =
        // 10.02.
        float score = 0;

        // A label matching none of the options adds nothing. A null argument throws
        // NullPointerException, since the method is called on it.
        if (posture.equalsIgnoreCase(kDogPainCalcPostureRigid)) {
            score += 1.20f;

        } else if (posture.equalsIgnoreCase(kDogPainCalcPostureHump)) {
            score += 1.13f;

        } else if (posture.equalsIgnoreCase(kDogPainCalcPostureNormal)) {
            score += 0.0f;
        }


        if (vocal.equalsIgnoreCase(kDogPainCalcVocalScreaming)) {
            score += 1.75f;

        } else if (vocal.equalsIgnoreCase(kDogPainCalcVocalMoaning)) {
            score += 0.92f;

        } else if (vocal.equalsIgnoreCase(kDogPainCalcVocalCrying)) {
            score += 0.83f;

        } else if (vocal.equalsIgnoreCase(kDogPainCalcVocalNoVocal)) {
            score += 0.00f;
        }


        if (injury.equalsIgnoreCase(kDogPainCalcInjuryBites)) {
            score += 1.4f;

        } else if (injury.equalsIgnoreCase(kDogPainCalcInjuryLicks)) {
            // Licking and looking carry the same weight, 0.94.
            score += 0.94f;

        } else if (injury.equalsIgnoreCase(kDogPainCalcInjuryLooks)) {
            score += 0.94f;

        } else if (injury.equalsIgnoreCase(kDogPainCalcInjuryIgnores)) {
            score += 0.0f;
        }


        if (walk.equalsIgnoreCase(kDogPainCalcWalkRefuses)) {
            score += 1.56f;

        } else if (walk.equalsIgnoreCase(kDogPainCalcWalkRigid)) {
            score += 1.46f;

        } else if (walk.equalsIgnoreCase(kDogPainCalcWalkLimping)) {
            score += 1.17f;

        } else if (walk.equalsIgnoreCase(kDogPainCalcWalkSlowly)) {
            score += 0.87f;

        } else if (walk.equalsIgnoreCase(kDogPainCalcWalkNormal)) {
            score += 0.0f;
        }


        if (touch.equalsIgnoreCase(kDogPainCalcTouchBites)) {
            score += 1.38f;

        } else if (touch.equalsIgnoreCase(kDogPainCalcTouchCries)) {
            score += 1.37f;

        } else if (touch.equalsIgnoreCase(kDogPainCalcTouchGrowls)) {
            score += 1.12f;

        } else if (touch.equalsIgnoreCase(kDogPainCalcTouchFlees)) {
            score += 0.81f;

        } else if (touch.equalsIgnoreCase(kDogPainCalcTouchCalms)) {
            score += 0.0f;
        }


        if (behavior.equalsIgnoreCase(kDogPainCalcBehaviorUninterested)) {
            score += 1.56f;

        } else if (behavior.equalsIgnoreCase(kDogPainCalcBehaviorAggressive)) {
            score += 1.22f;

        } else if (behavior.equalsIgnoreCase(kDogPainCalcBehaviorAngry)) {
            score += 1.13f;

        } else if (behavior.equalsIgnoreCase(kDogPainCalcBehaviorIndifferent)) {
            score += 0.87f;

        } else if (behavior.equalsIgnoreCase(kDogPainCalcBehaviorHappy)) {
            score += 0.0f;
        }


        if (comfort.equalsIgnoreCase(kDogPainCalcComfortUncomfortable)) {
            score += 1.17f;

        } else if (comfort.equalsIgnoreCase(kDogPainCalcComfortComfortable)) {
            score += 0.0f;
        }

        String result = "";

        // The bands are half-open, checked from the lowest up. Example: Hump 1.13 plus Crying 0.83
        // and zeros elsewhere gives 1.96, which falls under 2.6 and reads "Dor Leve".
        if (score < 0.1f) {
            result = "Ausência de Dor";
        } else if (score < 2.6f) {
            result = "Dor Leve";
        } else if (score < 5.0f) {
            result = "Dor Média";
        } else if (score < 6.1f) {
            result = "Dor Média a Moderada (Necessita de resgate analgésico)";
        } else if (score < 8.1f) {
            result = "Dor Moderada (Necessita de resgate analgésico)";
        } else if (score < 10.0f) {
            result = "Dor Severa (Necessita de resgate analgésico)";
        } else {
            // Reached only at a sum of 10.0 or more, which needs almost every answer at its most
            // severe label.
            result = "Dor Insuportável (Necessita de resgate analgésico)";
        }

        // String.format uses the default locale, so the two-decimal score may print with a comma.
        return "Escore " + String.format("%.2f", score) + ": " + result;

    }
    /******************* Dog Comatose evaluation *************************/


    public static String dogComatoseEvaluationWithEyeOpeningVocalMotor(String eyeOpening, String vocal, String motor) {

        // With every answer recognised, the score runs from 3 (1+1+1) to 15 (4+5+6). Unrecognised
        // labels add 0 and can push it below 3.
        int score = 0;

        if (eyeOpening.equalsIgnoreCase(kDogComatoseCalcEyeOpeningSpontaneous)) {
            score += 4;
        } else if (eyeOpening.equalsIgnoreCase(kDogComatoseCalcEyeOpeningVerbal)) {
            // The verbal and loud-noise eye openings both score 3.
            score += 3;
        } else if (eyeOpening.equalsIgnoreCase(kDogComatoseCalcEyeOpeningScream)) {
            score += 3;
        } else if (eyeOpening.equalsIgnoreCase(kDogComatoseCalcEyeOpeningPainful)) {
            score += 2;
        } else if (eyeOpening.equalsIgnoreCase(kDogComatoseCalcEyeOpeningNever)) {
            score += 1;
        }


        if (vocal.equalsIgnoreCase(kDogComatoseCalcVocalBarking)) {
            score += 5;
        } else if (vocal.equalsIgnoreCase(kDogComatoseCalcVocalWhimpering)) {
            score += 4;
        } else if (vocal.equalsIgnoreCase(kDogComatoseCalcVocalPainful)) {
            score += 3;
        } else if (vocal.equalsIgnoreCase(kDogComatoseCalcVocalYelping)) {
            score += 2;
        } else if (vocal.equalsIgnoreCase(kDogComatoseCalcVocalNever)) {
            score += 1;
        }


        if (motor.equalsIgnoreCase(kDogComatoseCalcMotorSpontaneous)) {
            score += 6;
        } else if (motor.equalsIgnoreCase(kDogComatoseCalcMotorTouch)) {
            score += 5;
        } else if (motor.equalsIgnoreCase(kDogComatoseCalcMotorPainful)) {
            score += 4;
        } else if (motor.equalsIgnoreCase(kDogComatoseCalcMotorBending)) {
            score += 3;
        } else if (motor.equalsIgnoreCase(kDogComatoseCalcMotorExtension)) {
            score += 2;
        } else if (motor.equalsIgnoreCase(kDogComatoseCalcMotorNone)) {
            score += 1;
        }


        String result = "";

        // Example: painful-stimulus eye opening (2), yelping (2) and abnormal bending (3) sum to
        // 7, which is below 9 and gives "Grave".
        if (score < 4) {
            result = "Gravíssimo - Arreatividade";
        } else if (score < 9) {
            result = "Grave";
        } else if (score < 13) {
            result = "Moderada";
        } else if (score < 15) {
            result = "Leve";
        } else {
            // Only the full 15 points reach this band, since 14 still falls under "Leve".
            result = "Normal – Desperto";
        }

        // The integer score is printed as is, unlike the two-decimal pain score.
        return "Escore " + score + ": " + result;

    }
}
