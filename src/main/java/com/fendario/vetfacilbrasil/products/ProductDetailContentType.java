/*
 * Describes the seven sections of a product detail screen, each constant supplying its tab
 * position, icon resource, title, log detail, fragment factory and a test of whether a given drug
 * has anything to show there. Each test adds up the trimmed text lengths, or list sizes, of the
 * drug fields that section presents and reports data when the total is above zero, so a null drug
 * always gives false. Each constant also carries a string key equal to its own name, and
 * getPDContentTypeFromValue turns such a key back into the constant.
 */
package com.fendario.vetfacilbrasil.products;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailAboutFragment;
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailDosageFormsFragment;
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailIndicationFragment;
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailInteractionFragment;
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailPharmacologyFragment;
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailReferencesFragment;
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailUsageFragment;

public enum ProductDetailContentType {
    /**
     * Declaration order is not tab order: this constant is tab 2, while indications is 0 and usage
     * is 1, so code that needs the tab position must call getTabIndex rather than rely on
     * ordinal().
     */
    categoryDosageForms("categoryDosageForms") {
        public Boolean hasDataToBeDisplayed(CDDrug drug) {
            int dataLength = 0;
            if (drug != null ) {
                // Only the dosage-forms text counts; a null value adds 0, and because of trim a
                // whitespace-only value such as "  " also adds 0, so either case reports no data.
                dataLength += drug.getListOfDrugDosageForms() != null ? drug.getListOfDrugDosageForms().trim().length() : 0;
            }
            return dataLength > 0;
        }

        public int getImageName() {
            return R.drawable.product_detail_dosage_forms;
        }

        public int getTabIndex() {
            return 2;
        }

        public String getName() {
            return "Apresentações e concentrações";
        }

        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.DosageForm;
        }

        public DefaultFragment getFragmentInstance(int tabIndex) {
            return ProductDetailDosageFormsFragment.newInstance(tabIndex);
        }
    },
    categoryAbout("categoryAbout") {
        public Boolean hasDataToBeDisplayed(CDDrug drug) {
            int dataLength = 0;
            if (drug != null) {
                // Only the ingredient list and, on the prescription type line, the type itself are
                // null-checked; every other getter here is called directly and must return a
                // non-null string for any drug passed in.
                dataLength += drug.getListOfActiveIngredientsWithLinks() != null ? drug.getListOfActiveIngredientsWithLinks().trim().length() : 0;
                dataLength += drug.getListOfDrugClassification().trim().length();
                // A present prescription type adds the trimmed length of its name, and that name
                // is not null-checked.
                dataLength += drug.getDrugPrescriptionType() != null ? drug.getDrugPrescriptionType().getPrescriptionTypeName().trim().length() : 0;
                dataLength += drug.getSpecies().trim().length();
                dataLength += drug.getListOfAnimalTypeDrug().trim().length();
                dataLength += drug.getComposition().trim().length();
                dataLength += drug.getBasicComposition().trim().length();
                dataLength += drug.getAssuranceLevels().trim().length();
                dataLength += drug.getMetabolizableEnergy().trim().length();
                dataLength += drug.getStorage().trim().length();
                dataLength += drug.getGoal().trim().length();
                dataLength += drug.getProductionSystem().trim().length();
                dataLength += drug.getPeriodOfUse().trim().length();
                dataLength += drug.getCreationPhase().trim().length();
                dataLength += drug.getPrograms().trim().length();
                dataLength += drug.getProductDescription().trim().length();
                dataLength += drug.getTechnology().trim().length();
                dataLength += drug.getResultTime().trim().length();
                dataLength += drug.getResidueWarnings().trim().length();
                dataLength += drug.getWhenToPerformTheTest().trim().length();
                dataLength += drug.getClinicSoftwareCompatibility().trim().length();
                dataLength += drug.getSample().trim().length();
                dataLength += drug.getSampleConjugate().trim().length();
                dataLength += drug.getSensibility().trim().length();
                dataLength += drug.getSpecificity().trim().length();
                dataLength += drug.getParameters().trim().length();
                dataLength += drug.getOtherBenefits().trim().length();
                dataLength += drug.getCustomerInformation().trim().length();
                dataLength += drug.getRegistrationMAPA().trim().length();
                dataLength += drug.getTechnicalManager().trim().length();
            }
            // A single non-blank field among all the ones above is enough: for example, one field
            // holding "x" gives a total of 1 and the About section reports data.
            return dataLength > 0;
        }

        public int getImageName() {
            return R.drawable.product_detail_about;
        }

        public int getTabIndex() {
            return 3;
        }

        public String getName() {
            return "Sobre";
        }

        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.About;
        }

        public DefaultFragment getFragmentInstance(int tabIndex) {
            return ProductDetailAboutFragment.newInstance(tabIndex);
        }
    },
    categoryIndications("categoryIndications") {
        public Boolean hasDataToBeDisplayed(CDDrug drug) {
            int dataLength = 0;
            if (drug != null) {
                // Adverse effects, reproduction and overdosage are also added by
                // categoryPharmacology, so a drug that has only these fields reports data in both
                // sections.
                dataLength += drug.getIndications().trim().length();
                dataLength += drug.getContraIndications().trim().length();
                dataLength += drug.getAdverseEffects().trim().length();
                dataLength += drug.getReproductionPregnancyLactation().trim().length();
                dataLength += drug.getOverdosage().trim().length();
            }
            return dataLength > 0;
        }

        public int getImageName() {
            return R.drawable.product_detail_indications;
        }

        public int getTabIndex() {
            return 0;
        }

        public String getName() {
            return "Indicações e contraindicações";
        }

        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Indication;
        }

        public DefaultFragment getFragmentInstance(int tabIndex) {
            return ProductDetailIndicationFragment.newInstance(tabIndex);
        }
    },
    categoryUsage("categoryUsage") {
        public Boolean hasDataToBeDisplayed(CDDrug drug) {
            int dataLength = 0;
            if (drug != null) {
                // Routes of administration are the only null-guarded value here; the other text
                // getters must return non-null strings.
                dataLength += drug.getListOfDrugRoutesOfAdministrations() != null ? drug.getListOfDrugRoutesOfAdministrations().trim().length() : 0;
                dataLength += drug.getDosageInterval().trim().length();
                dataLength += drug.getTreatmentDuration().trim().length();
                // List sizes are added alongside text lengths, so one stored dosage counts the
                // same as one character of text.
                dataLength += drug.getDrugDosagesSortedArray().size();
                // An empty custom list adds 1 and a list of n adds n, so the sum is at least 1 for
                // any non-null drug: with every other field blank the total is 0+0+0+0+1+0+0 = 1,
                // and this section reports data.
                dataLength += drug.getCustomDrugDosagesSortedArray().size() == 0 ? 1 : drug.getCustomDrugDosagesSortedArray().size();
                dataLength += drug.getNotes().trim().length();
                dataLength += drug.getHowToUse().trim().length();
            }
            return dataLength > 0;
        }

        public int getImageName() {
            return R.drawable.product_detail_usage;
        }

        public int getTabIndex() {
            return 1;
        }

        public String getName() {
            return "Administração e doses";
        }

        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Dosage;
        }

        public DefaultFragment getFragmentInstance(int tabIndex) {
            return ProductDetailUsageFragment.newInstance(tabIndex);
        }
    },
    categoryInteraction("categoryInteraction") {
        public Boolean hasDataToBeDisplayed(CDDrug drug) {
            int dataLength = 0;
            if (drug != null) {
                // Only the number of sorted interactions matters; an empty list gives 0 and the
                // section reports no data.
                dataLength += drug.getDrugInteractionsSortedArray().size();
            }
            return dataLength > 0;
        }

        public int getImageName() {
            return R.drawable.product_detail_interaction;
        }

        public int getTabIndex() {
            return 4;
        }

        public String getName() {
            return "Interações medicamentosas";
        }

        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Interaction;
        }

        public DefaultFragment getFragmentInstance(int tabIndex) {
            return ProductDetailInteractionFragment.newInstance(tabIndex);
        }
    },
    categoryPharmacology("categoryPharmacology") {
        public Boolean hasDataToBeDisplayed(CDDrug drug) {
            int dataLength = 0;
            if (drug != null) {
                dataLength += drug.getCompatibility().trim().length();
                dataLength += drug.getPharmacodynamics().trim().length();
                dataLength += drug.getPharmacokinetics().trim().length();
                dataLength += drug.getLaboratoryConsiderations().trim().length();
                dataLength += drug.getAdverseEffects().trim().length();
                dataLength += drug.getReproductionPregnancyLactation().trim().length();
                dataLength += drug.getOverdosage().trim().length();
                dataLength += drug.getMonitoring().trim().length();
            }
            // Any non-blank field among these eight is enough to report data for the pharmacology
            // tab.
            return dataLength > 0;
        }

        public int getImageName() {
            return R.drawable.product_detail_pharmacology;
        }

        public int getTabIndex() {
            return 5;
        }

        public String getName() {
            return "Farmacologia";
        }

        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Pharmacology;
        }

        public DefaultFragment getFragmentInstance(int tabIndex) {
            return ProductDetailPharmacologyFragment.newInstance(tabIndex);
        }
    },
    categoryReferences("categoryReferences") {
        public Boolean hasDataToBeDisplayed(CDDrug drug) {
            int dataLength = 0;
            if (drug != null) {
                // A single field decides this section: blank or whitespace-only references mean no
                // data.
                dataLength += drug.getReferencesAndReccomendedLiterature().trim().length();
            }
            return dataLength > 0;
        }

        public int getImageName() {
            return R.drawable.product_detail_reference;
        }

        public int getTabIndex() {
            return 6;
        }

        public String getName() {
            return "Referências bibliográficas";
        }

        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.References;
        }

        public DefaultFragment getFragmentInstance(int tabIndex) {
            return ProductDetailReferencesFragment.newInstance(tabIndex);
        }
    };

    /**
     * Key string given to each constant, equal to the constant's own name;
     * getPDContentTypeFromValue maps it back.
     */
    private final String pdContentType;

    /**
     * Every constant passes the tab index it receives unchanged to its own fragment class's
     * newInstance and returns the result.
     */
    public abstract DefaultFragment getFragmentInstance(int tabindex);

    /**
     * Returns a drawable resource id for the section's icon, not a file name.
     */
    public abstract int getImageName();

    /**
     * The seven constants use the positions 0 to 6, each exactly once: indications 0, usage 1,
     * dosage forms 2, about 3, interaction 4, pharmacology 5, references 6.
     */
    public abstract int getTabIndex();

    /**
     * The Portuguese title shown for the section, written directly in the code rather than read
     * from string resources.
     */
    public abstract String getName();

    /**
     * Each constant returns a different VETLogContentDetail value, so the seven sections can be
     * told apart by it.
     */
    public abstract VETLogContentDetail getVETLogContentDetail();

    /**
     * Returns a boxed Boolean, but every override returns a plain comparison result, so the value
     * is never null; a null drug is accepted and gives false.
     */
    public abstract Boolean hasDataToBeDisplayed(CDDrug drug);

    ProductDetailContentType(String pdContentType) {
        this.pdContentType = pdContentType;
    }

    public String getPDContentType() {
        return this.pdContentType;
    }

    public static ProductDetailContentType getPDContentTypeFromValue(String pdContentType) {
        // A switch on a String throws NullPointerException when the argument is null, so callers
        // must not pass null; an unmatched key, including one differing only in case, falls to the
        // default and returns null. For example "categoryAbout" gives categoryAbout, while
        // "CategoryAbout" gives null.
        switch (pdContentType) {
            case "categoryIndications":
                return categoryIndications;
            case "categoryPharmacology":
                return categoryPharmacology;
            case "categoryDosageForms":
                return categoryDosageForms;
            case "categoryAbout":
                return categoryAbout;
            case "categoryUsage":
                return categoryUsage;
            case "categoryReferences":
                return categoryReferences;
            case "categoryInteraction":
                return categoryInteraction;
            default:
                return null;
        }
    }
}
