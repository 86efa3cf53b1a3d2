/*
 * Enum of the four tabs on a food product's detail screen. Each constant supplies its title, icon,
 * fragment, logging detail, fixed tab position, and a check of whether a given CDDrug has anything
 * to show. Declaration order (composition, about, usage, nutritional) differs from the tab order
 * given by getTabIndex (0, 3, 2, 1), so callers must use getTabIndex rather than ordinal().
 * getPDContentTypeFromValue maps a stored key string back to its constant.
 */
package com.fendario.vetfacilbrasil.products;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.products.fragments.food.FoodDetailAboutFragment;
import com.fendario.vetfacilbrasil.products.fragments.food.FoodDetailCompositionFragment;
import com.fendario.vetfacilbrasil.products.fragments.food.FoodDetailNutritionalFragment;
import com.fendario.vetfacilbrasil.products.fragments.food.FoodDetailUsageFragment;

public enum FoodDetailContentType {

    categoryComposition("foodCategoryComposition") {

        @Override
        public String getName() {
            return "Composição";
        }

        @Override
        public int getImageName() {
            return R.drawable.food_detail_composition;
        }

        @Override
        public DefaultFragment getFragmentInstance(int tabIndex) {
            return FoodDetailCompositionFragment.newInstance(tabIndex);
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Composition;
        }

        @Override
        public int getTabIndex() {
            return 0;
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDDrug currentCDDrug) {
            // Whitespace-only composition text counts as empty after trim, so the tab is hidden in
            // that case.
            return currentCDDrug.getBasicComposition().trim().length() > 0;
        }

    },

    categoryAbout("foodCategoryAbout") {

        @Override
        public String getName() {
            return "Sobre";
        }

        @Override
        public int getImageName() {
            return R.drawable.product_detail_about;
        }

        @Override
        public DefaultFragment getFragmentInstance(int tabIndex) {
            return FoodDetailAboutFragment.newInstance(tabIndex);
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.About;
        }

        @Override
        public int getTabIndex() {
            return 3;
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDDrug currentCDDrug) {
            // Sums the trimmed lengths of seven text fields, so the tab has data if any one of
            // them is non-blank. For example, only a storage text of "  Local seco " gives count
            // 11, which returns true.
            int count = 0;

            count += currentCDDrug.getListOfDrugClassification().trim().length();
            count += currentCDDrug.getSpecies().trim().length();
            count += currentCDDrug.getListOfAnimalTypeDrug().trim().length();
            count += currentCDDrug.getStorage().trim().length();
            count += currentCDDrug.getCustomerInformation().trim().length();
            count += currentCDDrug.getRegistrationMAPA().trim().length();
            count += currentCDDrug.getTechnicalManager().trim().length();

            return count > 0;
        }

    },

    categoryUsage("foodCategoryUsage") {

        @Override
        public String getName() {
            return "Quantidade recomendada";
        }

        @Override
        public int getImageName() {
            return R.drawable.food_detail_usage;
        }

        @Override
        public DefaultFragment getFragmentInstance(int tabIndex) {
            return FoodDetailUsageFragment.newInstance(tabIndex);
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.RecommendedUsage;
        }

        @Override
        public int getTabIndex() {
            return 2;
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDDrug currentCDDrug) {
            int count = 0;

            count += currentCDDrug.getDosageInterval().trim().length();
            count += currentCDDrug.getTreatmentDuration().trim().length();
            count += currentCDDrug.getDrugDosagesSortedArray().size();
            int customDosagesCount = currentCDDrug.getCustomDrugDosagesSortedArray().size();
            // When there are no custom dosages this adds 1, otherwise it adds their count. Either
            // way count is at least 1, so this method returns true for every drug whose getters
            // return normally. For example, with all texts blank and empty lists, count is 1.
            count += (customDosagesCount == 0 ? 1 : customDosagesCount);
            count += currentCDDrug.getHowToUse().trim().length();
            count += currentCDDrug.getNotes().trim().length();

            return count > 0;
        }

    },

    categoryNutritional("foodCategoryNutritional") {

        @Override
        public String getName() {
            return "Níveis de Garantia";
        }

        @Override
        public int getImageName() {
            return R.drawable.food_detail_nutritional;
        }

        @Override
        public DefaultFragment getFragmentInstance(int tabIndex) {
            return FoodDetailNutritionalFragment.newInstance(tabIndex);
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Nutritional;
        }

        @Override
        public int getTabIndex() {
            return 1;
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDDrug currentCDDrug) {
            int count = 0;

            // Unlike the other tabs, these three fields are null-checked, and a null field counts
            // as zero length.
            if (currentCDDrug.getListOfGuaranteedAnalysis() != null) {
                count += currentCDDrug.getListOfGuaranteedAnalysis().trim().length();
            }
            if (currentCDDrug.getListOfMetabolizableEnergy() != null) {
                count += currentCDDrug.getListOfMetabolizableEnergy().trim().length();
            }
            if (currentCDDrug.getListOfAdditives() != null) {
                count += currentCDDrug.getListOfAdditives().trim().length();
            }
            return count > 0;
        }

    },

    ;

    /**
     * Key string that identifies this tab and is matched by getPDContentTypeFromValue.
     */
    private final String pdContentType;

    FoodDetailContentType(String pdContentType) {
        this.pdContentType = pdContentType;
    }

    public abstract String getName();

    public abstract int getImageName();

    public abstract DefaultFragment getFragmentInstance(int tabIndex);

    public abstract VETLogContentDetail getVETLogContentDetail();

    public abstract int getTabIndex();

    public abstract Boolean hasDataToBeDisplayed(CDDrug currentCDDrug);

    public String getPDContentType() {
        return pdContentType;
    }

    /**
     * Reverse of getPDContentType. An unknown key returns null, and a null key throws
     * NullPointerException because Java's switch on String dereferences it.
     */
    public static FoodDetailContentType getPDContentTypeFromValue(String pdContentType) {
        switch (pdContentType) {
            case "foodCategoryComposition":
                return FoodDetailContentType.categoryComposition;

            case "foodCategoryNutritional":
                return FoodDetailContentType.categoryNutritional;

            case "foodCategoryAbout":
                return FoodDetailContentType.categoryAbout;

            case "foodCategoryUsage":
                return FoodDetailContentType.categoryUsage;
        }
        return null;
    }

}
