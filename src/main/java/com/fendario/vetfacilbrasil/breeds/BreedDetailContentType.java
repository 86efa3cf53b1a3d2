/*
 * Defines the six sections of a breed's detail screen and, for each one, its heading, icon
 * resource, tab index, log tag and the labelled texts it draws from a CDBreed. A caller holding a
 * CDBreed can ask a constant hasDataToBeDisplayed and then fetch the ordered label/value pairs
 * with getArrayListDetailContentItemData. In every constant both methods read the same getters, so
 * for an unchanged CDBreed a section reported as having data yields at least one non-empty value.
 * Each constant also carries a string key, read with getPDContentType and turned back into the
 * constant by getPDContentTypeFromValue; nothing is mutated after construction.
 */
package com.fendario.vetfacilbrasil.breeds;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.datamodel.CDBreed;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

import java.util.ArrayList;

/**
 * Every constant overrides all six abstract methods in its own body, so each constant is an
 * anonymous subclass of the enum, and adding a constant means supplying all six bodies plus a
 * matching case in getPDContentTypeFromValue.
 */
public enum BreedDetailContentType {

    /**
     * The key passed to the constructor is spelled exactly like the constant name, which is what
     * lets the string switch below map keys back to constants one for one.
     */
    categoryIntroduction("categoryIntroduction") {
        @Override
        public String getName() {
            return "Introdução";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDBreed currentItem) {
            // TextUtils.isEmpty is true for both null and a zero-length string, so a field counts
            // as present only when it has at least one character. A blank string of spaces still
            // counts as present. The || chain stops at the first filled field. currentItem itself
            // must not be null, or the first getter call throws.
            return !TextUtils.isEmpty(currentItem.getBreedIntroduction()) ||
                    !TextUtils.isEmpty(currentItem.getBreedOrigin()) ||
                    !TextUtils.isEmpty(currentItem.getBreedOfficialName()) ||
                    !TextUtils.isEmpty(currentItem.getBreedAlsoKnownAs()) ||
                    !TextUtils.isEmpty(currentItem.getBreedCountryOfOrigin()) ||
                    !TextUtils.isEmpty(currentItem.getBreedCuriosities());
        }

        @Override
        public ArrayList<BreedDetailContentItemData> getArrayListDetailContentItemData(CDBreed currentItem) {
            // Double-brace initialisation: an anonymous ArrayList subclass whose instance
            // initialiser runs the adds, capturing currentItem. Every entry is added even when its
            // value is null or empty, so the list always has six entries in this order, and any
            // hiding of empty rows has to happen in the code that consumes it.
            return new ArrayList<BreedDetailContentItemData>() {
                {
                    add(new BreedDetailContentItemData("Introdução", currentItem.getBreedIntroduction()));
                    add(new BreedDetailContentItemData("Origem", currentItem.getBreedOrigin()));
                    add(new BreedDetailContentItemData("Nome original", currentItem.getBreedOfficialName()));
                    add(new BreedDetailContentItemData("Outra designação", currentItem.getBreedAlsoKnownAs()));
                    add(new BreedDetailContentItemData("País de origem", currentItem.getBreedCountryOfOrigin()));
                    add(new BreedDetailContentItemData("Curiosidades", currentItem.getBreedCuriosities()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Introduction;
        }

        @Override
        public int getImageName() {
            // Returns an R.drawable resource id, an int generated by the Android build, not a file
            // name string.
            return R.drawable.breed_detail_introduction;
        }

        @Override
        public int getTabIndex() {
            // Tab indices are hard-coded per constant rather than taken from ordinal(), so
            // reordering the constants does not change them.
            return 0;
        }
    },

    categoryGeneralFeatures("categoryGeneralFeatures") {
        @Override
        public String getName() {
            return "Características gerais";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDBreed currentItem) {
            // Same emptiness rule as the introduction section, and these six getters are exactly
            // the six read by the list built below.
            return !TextUtils.isEmpty(currentItem.getBreedRacialAspects()) ||
                    !TextUtils.isEmpty(currentItem.getBreedFur()) ||
                    !TextUtils.isEmpty(currentItem.getBreedCoat()) ||
                    !TextUtils.isEmpty(currentItem.getBreedAptitude()) ||
                    !TextUtils.isEmpty(currentItem.getBreedReproductiveAspects()) ||
                    !TextUtils.isEmpty(currentItem.getBreedSanity());
        }

        @Override
        public ArrayList<BreedDetailContentItemData> getArrayListDetailContentItemData(CDBreed currentItem) {
            return new ArrayList<BreedDetailContentItemData>() {
                {
                    // Labels are Portuguese display strings shown as they stand; the order here is
                    // the order of rows the caller receives.
                    add(new BreedDetailContentItemData("Aspectos raciais", currentItem.getBreedRacialAspects()));
                    add(new BreedDetailContentItemData("Pelo", currentItem.getBreedFur()));
                    add(new BreedDetailContentItemData("Pelagem", currentItem.getBreedCoat()));
                    add(new BreedDetailContentItemData("Aptidões", currentItem.getBreedAptitude()));
                    add(new BreedDetailContentItemData("Aspectos reprodutivos", currentItem.getBreedReproductiveAspects()));
                    add(new BreedDetailContentItemData("Sanidade ", currentItem.getBreedSanity()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Features;
        }

        @Override
        public int getImageName() {
            return R.drawable.breed_detail_features;
        }

        @Override
        public int getTabIndex() {
            return 1;
        }
    },

    categoryBehaviorAndCare("categoryBehaviorAndCare") {
        @Override
        public String getName() {
            return "Comportamento e cuidados";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDBreed currentItem) {
            // Three getters, matching the three entries produced below; a breed with only a
            // vaccination text still has data here.
            return !TextUtils.isEmpty(currentItem.getBreedBehaviorAndCare()) ||
                    !TextUtils.isEmpty(currentItem.getBreedDrugSensitivity()) ||
                    !TextUtils.isEmpty(currentItem.getBreedVaccinationAndWorming());
        }

        @Override
        public ArrayList<BreedDetailContentItemData> getArrayListDetailContentItemData(CDBreed currentItem) {
            return new ArrayList<BreedDetailContentItemData>() {
                {
                    add(new BreedDetailContentItemData("Comportamento e cuidados", currentItem.getBreedBehaviorAndCare()));
                    add(new BreedDetailContentItemData("Sensibilidade a fármacos", currentItem.getBreedDrugSensitivity()));
                    add(new BreedDetailContentItemData("Vacinação e vermifugação", currentItem.getBreedVaccinationAndWorming()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Behavior;
        }

        @Override
        public int getImageName() {
            return R.drawable.breed_detail_behavior;
        }

        @Override
        public int getTabIndex() {
            return 2;
        }
    },

    categoryManagement("categoryManagement") {
        @Override
        public String getName() {
            return "Manejo";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDBreed currentItem) {
            // Seven getters, the last being the same vaccination getter used by the behaviour
            // section. A breed whose only filled field is that one therefore reports data in both
            // sections.
            return !TextUtils.isEmpty(currentItem.getBreedManagementBreedSpecific()) ||
                    !TextUtils.isEmpty(currentItem.getBreedManagementFood()) ||
                    !TextUtils.isEmpty(currentItem.getBreedManagementCaskingAndBraking()) ||
                    !TextUtils.isEmpty(currentItem.getBreedManagementConfinement()) ||
                    !TextUtils.isEmpty(currentItem.getBreedManagementNutritional()) ||
                    !TextUtils.isEmpty(currentItem.getBreedManagementDentistry()) ||
                    !TextUtils.isEmpty(currentItem.getBreedVaccinationAndWorming());
        }

        @Override
        public ArrayList<BreedDetailContentItemData> getArrayListDetailContentItemData(CDBreed currentItem) {
            return new ArrayList<BreedDetailContentItemData>() {
                {
                    // Seven entries in the same order as the check above; as elsewhere, empty
                    // values are kept in the list.
                    add(new BreedDetailContentItemData("Específico da raça", currentItem.getBreedManagementBreedSpecific()));
                    add(new BreedDetailContentItemData("Alimentar", currentItem.getBreedManagementFood()));
                    add(new BreedDetailContentItemData("Casqueamento e ferrageamento", currentItem.getBreedManagementCaskingAndBraking()));
                    add(new BreedDetailContentItemData("Confinamento", currentItem.getBreedManagementConfinement()));
                    add(new BreedDetailContentItemData("Nutricional", currentItem.getBreedManagementNutritional()));
                    add(new BreedDetailContentItemData("Odontológico", currentItem.getBreedManagementDentistry()));
                    add(new BreedDetailContentItemData("Vacinação e vermifugação", currentItem.getBreedVaccinationAndWorming()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Management;
        }

        @Override
        public int getImageName() {
            return R.drawable.breed_detail_management;
        }

        @Override
        public int getTabIndex() {
            return 3;
        }
    },

    categoryPredispositionToDiseases("categoryPredispositionToDiseases") {
        @Override
        public String getName() {
            return "Predisposição à doenças";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDBreed currentItem) {
            // Twenty-four getters: the general predisposition text followed by twenty-three
            // per-system condition fields, each mirrored one for one by an entry in the list
            // below. Example: a breed with only getBreedConditionOtological filled still returns
            // true after twenty short-circuited false checks.
            return !TextUtils.isEmpty(currentItem.getBreedPredispositionToDiseases()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionCardiovascular()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionCongenital()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionDermatological()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionEndocrine()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionPhysiological()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionGastrointestinal()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionGenetics()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionHematologicAndImmunological()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionHepatobiliary()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionInfectious()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionMetabolic()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionMusculoskeletal()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionNeonatal()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionNeoplastic()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionNeurological()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionNutritional()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionDentistry()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionOphthalmic()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionOtological()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionPancreatic()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionRenalAndUrinary()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionReproductive()) ||
                    !TextUtils.isEmpty(currentItem.getBreedConditionRespiratoryAndPneumological());
        }

        @Override
        public ArrayList<BreedDetailContentItemData> getArrayListDetailContentItemData(CDBreed currentItem) {
            return new ArrayList<BreedDetailContentItemData>() {
                {
                    // The first row is the general text; the rest follow in the fixed order
                    // written here, one label per condition getter.
                    add(new BreedDetailContentItemData("Predisposição à doenças", currentItem.getBreedPredispositionToDiseases()));
                    add(new BreedDetailContentItemData("Cardiovasculares", currentItem.getBreedConditionCardiovascular()));
                    add(new BreedDetailContentItemData("Congênitas", currentItem.getBreedConditionCongenital()));
                    add(new BreedDetailContentItemData("Dermatológicas", currentItem.getBreedConditionDermatological()));
                    add(new BreedDetailContentItemData("Endócrinas", currentItem.getBreedConditionEndocrine()));
                    add(new BreedDetailContentItemData("Fisiológicas", currentItem.getBreedConditionPhysiological()));
                    add(new BreedDetailContentItemData("Gastrointestinais", currentItem.getBreedConditionGastrointestinal()));
                    add(new BreedDetailContentItemData("Genéticas", currentItem.getBreedConditionGenetics()));
                    add(new BreedDetailContentItemData("Hematológicas e imunológicas", currentItem.getBreedConditionHematologicAndImmunological()));
                    add(new BreedDetailContentItemData("Hepatobiliares", currentItem.getBreedConditionHepatobiliary()));
                    add(new BreedDetailContentItemData("Infecciosas", currentItem.getBreedConditionInfectious()));
                    add(new BreedDetailContentItemData("Metabólicas", currentItem.getBreedConditionMetabolic()));
                    add(new BreedDetailContentItemData("Musculoesqueléticas", currentItem.getBreedConditionMusculoskeletal()));
                    add(new BreedDetailContentItemData("Neonatais", currentItem.getBreedConditionNeonatal()));
                    add(new BreedDetailContentItemData("Neoplásicas", currentItem.getBreedConditionNeoplastic()));
                    add(new BreedDetailContentItemData("Neurológicas", currentItem.getBreedConditionNeurological()));
                    add(new BreedDetailContentItemData("Nutricionais", currentItem.getBreedConditionNutritional()));
                    add(new BreedDetailContentItemData("Odontológicas", currentItem.getBreedConditionDentistry()));
                    add(new BreedDetailContentItemData("Oftálmicas", currentItem.getBreedConditionOphthalmic()));
                    add(new BreedDetailContentItemData("Otológicas", currentItem.getBreedConditionOtological()));
                    add(new BreedDetailContentItemData("Pancreáticas", currentItem.getBreedConditionPancreatic()));
                    add(new BreedDetailContentItemData("Renais e urinárias", currentItem.getBreedConditionRenalAndUrinary()));
                    add(new BreedDetailContentItemData("Reprodutivas", currentItem.getBreedConditionReproductive()));
                    add(new BreedDetailContentItemData("Respiratórias e pneumológicas", currentItem.getBreedConditionRespiratoryAndPneumological()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Predisposition;
        }

        @Override
        public int getImageName() {
            return R.drawable.breed_detail_predisposition;
        }

        @Override
        public int getTabIndex() {
            return 3;
        }
    },

    categoryBibliographicReferences("categoryBibliographicReferences") {
        @Override
        public String getName() {
            return "Referências Bibliográficas";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDBreed currentItem) {
            // A single field decides this section, so it shows only when the references text is
            // non-empty.
            return !TextUtils.isEmpty(currentItem.getBreedBibliographicReferences());
        }

        @Override
        public ArrayList<BreedDetailContentItemData> getArrayListDetailContentItemData(CDBreed currentItem) {
            return new ArrayList<BreedDetailContentItemData>() {
                {
                    // Always a one-element list, even when the references text is null.
                    add(new BreedDetailContentItemData("Referências Bibliográficas", currentItem.getBreedBibliographicReferences()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.References;
        }

        @Override
        public int getImageName() {
            return R.drawable.breed_detail_references;
        }

        @Override
        public int getTabIndex() {
            return 4;
        }
    };

    /**
     * Key string fixed at construction; for every constant it equals name(), but callers should
     * use this accessor so the key can diverge from the identifier later without breaking the
     * lookup.
     */
    private final String pdContentType;

    BreedDetailContentType(String pdContentType) {
        this.pdContentType = pdContentType;
    }

    /**
     * Pairs with getPDContentTypeFromValue: passing this result back returns the same constant.
     * For example, categoryManagement gives "categoryManagement", which maps back to
     * categoryManagement.
     */
    public String getPDContentType() {
        return pdContentType;
    }

    /**
     * Unlike Enum.valueOf, which throws IllegalArgumentException for an unknown name, this returns
     * null, so callers must check the result. Matching is exact and case-sensitive.
     */
    public static BreedDetailContentType getPDContentTypeFromValue(String value) {
        // A switch on a String throws NullPointerException when value is null, before any case is
        // tested, so a null key does not reach the default branch.
        switch (value) {
            case "categoryIntroduction": {
                return categoryIntroduction;
            }
            case "categoryGeneralFeatures": {
                return categoryGeneralFeatures;
            }
            case "categoryBehaviorAndCare": {
                return categoryBehaviorAndCare;
            }
            case "categoryManagement": {
                return categoryManagement;
            }
            case "categoryPredispositionToDiseases" : {
                return categoryPredispositionToDiseases;
            }
            case "categoryBibliographicReferences": {
                return categoryBibliographicReferences;
            }

            // Any string other than the six keys ends up here, including the empty string and
            // differently cased spellings.
            default:
                return null;
        }
    }

    /**
     * Display heading for the section, as a literal Portuguese string rather than a string
     * resource.
     */
    public abstract String getName();
    /**
     * Returns a boxed Boolean; each implementation builds it from a primitive expression, so it is
     * never null.
     */
    public abstract Boolean hasDataToBeDisplayed(CDBreed currentItem);
    /**
     * Returns a freshly built list on each call, so callers may modify it without affecting later
     * calls.
     */
    public abstract ArrayList<BreedDetailContentItemData> getArrayListDetailContentItemData(CDBreed currentItem);
    /**
     * Maps the section to its VETLogContentDetail constant; each of the six sections returns a
     * different one.
     */
    public abstract VETLogContentDetail getVETLogContentDetail();
    /**
     * Returns a drawable resource id for the section icon.
     */
    public abstract int getImageName();
    /**
     * Returns the section's position among the detail tabs as a fixed number rather than one
     * derived from ordinal().
     */
    public abstract int getTabIndex();
}
