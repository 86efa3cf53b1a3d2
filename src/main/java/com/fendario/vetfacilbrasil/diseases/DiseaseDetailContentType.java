/*
 * Lists the five disease content sections and, for each one, its display name, icon, fixed tab
 * index, tracker detail and the disease fields it shows. hasDataToBeDisplayed decides whether a
 * section appears at all, both as a row on the summary screen and as a tab.
 * getArrayListDetailContentItemData gives the title and text pairs the fragment renders. Each
 * constant's key string equals its name, and getPDContentTypeFromValue turns that string back into
 * the constant after it passes through row ids and intents.
 */
package com.fendario.vetfacilbrasil.diseases;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.datamodel.CDDisease;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

import java.util.ArrayList;

/**
 * Each constant overrides every abstract method below, so the display data is defined per section
 * in one place.
 */
public enum DiseaseDetailContentType {
    /**
     * The key passed to the constructor is the constant's own name, which the switch in
     * getPDContentTypeFromValue matches.
     */
    categoryIntroduction("categoryIntroduction") {
        @Override
        public String getName() {
            return "Introdução";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDDisease disease) {
            // True if either field has text; for example an empty introduction with some
            // epidemiology text still shows the section.
            return checkData(disease.getDiseaseIntroduction()) || checkData(disease.getDiseaseEpidemiology());
        }

        @Override
        public ArrayList<DiseaseDetailContentItemData> getArrayListDetailContentItemData(CDDisease disease) {
            // The anonymous subclass fills the list in display order. Empty fields are kept here
            // and dropped later by the fragment.
            return new ArrayList<DiseaseDetailContentItemData>() {
                {
                    add(new DiseaseDetailContentItemData("Introdução", disease.getDiseaseIntroduction()));
                    add(new DiseaseDetailContentItemData("Epidemiologia", disease.getDiseaseEpidemiology()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Introduction;
        }

        @Override
        public int getImageName() {
            return R.drawable.disease_detail_introduction;
        }

        @Override
        public int getTabIndex() {
            // Tab indexes follow the declaration order, 0 through 4, so each section keeps its
            // index even when earlier sections are skipped.
            return 0;
        }
    },
    categoryEtiologyTransmissionPathogenesis("categoryEtiologyTransmissionPathogenesis") {

        @Override
        public String getName() {
            return "Etiologia, Transmissão e Patogenia";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDDisease disease) {
            // Any one of the three fields having text is enough to show the section.
            return checkData(disease.getDiseaseEtiologyAndCharacteristics()) || checkData(disease.getDiseaseTransmission()) || checkData(disease.getDiseasePathogenesis());
        }

        @Override
        public ArrayList<DiseaseDetailContentItemData> getArrayListDetailContentItemData(CDDisease disease) {
            // Titles are fixed Portuguese labels shown above each field's text.
            return new ArrayList<DiseaseDetailContentItemData>() {
                {
                    add(new DiseaseDetailContentItemData("Etiologia e Características", disease.getDiseaseEtiologyAndCharacteristics()));
                    add(new DiseaseDetailContentItemData("Transmissão", disease.getDiseaseTransmission()));
                    add(new DiseaseDetailContentItemData("Patogenia", disease.getDiseasePathogenesis()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Etiology;
        }

        @Override
        public int getImageName() {
            return R.drawable.disease_detail_etiology;
        }

        @Override
        public int getTabIndex() {
            return 1;
        }
    },
    categoryClinicalSignsAndDiagnosis("categoryClinicalSignsAndDiagnosis") {
        @Override
        public String getName() {
            return "Sinais Clínicos e Diagnóstico";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDDisease disease) {
            // Shows the section if clinical signs, symptoms or diagnosis has text.
            return checkData(disease.getDiseaseClinicalSigns()) || checkData(disease.getDiseaseSymptoms()) || checkData(disease.getDiseaseDiagnosis());
        }

        @Override
        public ArrayList<DiseaseDetailContentItemData> getArrayListDetailContentItemData(CDDisease disease) {
            return new ArrayList<DiseaseDetailContentItemData>() {
                {
                    add(new DiseaseDetailContentItemData("Sinais Clínicos", disease.getDiseaseClinicalSigns()));
                    add(new DiseaseDetailContentItemData("Sintomas", disease.getDiseaseSymptoms()));
                    add(new DiseaseDetailContentItemData("Diagnóstico", disease.getDiseaseDiagnosis()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Diagnosis;
        }

        @Override
        public int getImageName() {
            return R.drawable.disease_detail_diagnosis;
        }

        @Override
        public int getTabIndex() {
            return 2;
        }
    },
    categoryTreatmentAndControl("categoryTreatmentAndControl") {
        @Override
        public String getName() {
            return "Tratamento e Controle";
        }

        @Override
        public Boolean hasDataToBeDisplayed(CDDisease disease) {
            // Shows the section if treatment, prevention or control has text.
            return checkData(disease.getDiseaseTreatment()) || checkData(disease.getDiseasePrevention()) || checkData(disease.getDiseaseControlAndProphylaxis());
        }

        @Override
        public ArrayList<DiseaseDetailContentItemData> getArrayListDetailContentItemData(CDDisease disease) {
            return new ArrayList<DiseaseDetailContentItemData>() {
                {
                    add(new DiseaseDetailContentItemData("Tratamento", disease.getDiseaseTreatment()));
                    add(new DiseaseDetailContentItemData("Prevenção", disease.getDiseasePrevention()));
                    add(new DiseaseDetailContentItemData("Controle e Profilaxia", disease.getDiseaseControlAndProphylaxis()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.Treatment;
        }

        @Override
        public int getImageName() {
            return R.drawable.disease_detail_treatment;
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
        public Boolean hasDataToBeDisplayed(CDDisease disease) {
            // The only section that depends on a single field.
            return checkData(disease.getDiseaseBibliographicReferences());
        }

        @Override
        public ArrayList<DiseaseDetailContentItemData> getArrayListDetailContentItemData(CDDisease disease) {
            return new ArrayList<DiseaseDetailContentItemData>() {
                {
                    add(new DiseaseDetailContentItemData("Referências Bibliográficas", disease.getDiseaseBibliographicReferences()));
                }
            };
        }

        @Override
        public VETLogContentDetail getVETLogContentDetail() {
            return VETLogContentDetail.References;
        }

        @Override
        public int getImageName() {
            return R.drawable.disease_detail_references;
        }

        @Override
        public int getTabIndex() {
            return 4;
        }
    };

    /**
     * Section key used as the summary row id and as the intent extra read by the content screen.
     */
    private final String pdContentType;

    DiseaseDetailContentType(String value) {
        this.pdContentType = value;
    }

    public String getPDContentType() {
        return pdContentType;
    }

    abstract public String getName();

    abstract public int getImageName();

    /**
     * Maps a key back to its constant, and returns null for an unknown key. The value must not be
     * null, because a switch on a null String throws NullPointerException; the summary screen
     * checks row ids for null first.
     */
    public static DiseaseDetailContentType getPDContentTypeFromValue(String value) {
        switch (value) {
            case "categoryIntroduction":
                return categoryIntroduction;

            case "categoryEtiologyTransmissionPathogenesis":
                return categoryEtiologyTransmissionPathogenesis;

            case "categoryClinicalSignsAndDiagnosis":
                return categoryClinicalSignsAndDiagnosis;

            case "categoryTreatmentAndControl":
                return categoryTreatmentAndControl;

            case "categoryBibliographicReferences":
                return categoryBibliographicReferences;
        }

        return null;
    }

    abstract public ArrayList<DiseaseDetailContentItemData> getArrayListDetailContentItemData(CDDisease disease);

    abstract public int getTabIndex();

    /**
     * Returns a boxed Boolean that callers use directly in if statements, where it is
     * auto-unboxed.
     */
    abstract public Boolean hasDataToBeDisplayed(CDDisease disease);

    abstract public VETLogContentDetail getVETLogContentDetail();

    /**
     * False for both null and "" because of TextUtils.isEmpty, so a missing field counts as no
     * data.
     */
    private static Boolean checkData(String s) {
        return !TextUtils.isEmpty(s);
    }

}
