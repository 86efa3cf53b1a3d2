/*
 * Entity for a drug dosage row, filled and saved by CDDrugDosageDao, with display helpers on top.
 * The plain fields mirror table columns. The ENT and drug relations load on first access through
 * the injected DaoSession. Each is cached together with the key it was loaded for, so changing
 * ENTKey or drugKey causes a reload on the next get. delete, update, refresh and both relation
 * getters need __setDaoSession to have supplied a session. The formatting methods build display
 * strings from the dosage range, units and reference value. The nested comparator orders dosages
 * by drugDosageId.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.common.VETAnimalType;
import com.fendario.vetfacilbrasil.common.VETUtil;

import java.text.NumberFormat;
import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugDosage {

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Boolean animalType1Dosage;
    private Boolean animalType2Dosage;
    private String dosageGroup;
    private String dosageSubGroup;
    private String dosageUnitOfMeasure;
    private Integer drugDosageId;
    private Double maxDosage;
    private Double minDosage;
    private String referenceUnitOfMeasure;
    private String referenceValue;
    private Long drugKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugDosageDao myDao;

    private CDPrimaryKey ENT;
    /**
     * Key the cached ENT was loaded for. Null means nothing has been resolved yet.
     */
    private transient Long ENT__resolvedKey;

    private CDDrug drug;
    /**
     * Key the cached drug was loaded for. It is compared with drugKey on each getDrug call.
     */
    private transient Long drug__resolvedKey;

    public CDDrugDosage() {
    }

    public CDDrugDosage(Long PK) {
        this.PK = PK;
    }

    public CDDrugDosage(Long PK, Long ENTKey, Integer OPT, Boolean animalType1Dosage, Boolean animalType2Dosage, String dosageGroup, String dosageSubGroup, String dosageUnitOfMeasure, Integer drugDosageId, Double maxDosage, Double minDosage, String referenceUnitOfMeasure, String referenceValue, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.animalType1Dosage = animalType1Dosage;
        this.animalType2Dosage = animalType2Dosage;
        this.dosageGroup = dosageGroup;
        this.dosageSubGroup = dosageSubGroup;
        this.dosageUnitOfMeasure = dosageUnitOfMeasure;
        this.drugDosageId = drugDosageId;
        this.maxDosage = maxDosage;
        this.minDosage = minDosage;
        this.referenceUnitOfMeasure = referenceUnitOfMeasure;
        this.referenceValue = referenceValue;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which __throwIfDetached turns into a DaoException.
        myDao = daoSession != null ? daoSession.getCDDrugDosageDao() : null;
    }

    public Long getPK() {
        return PK;
    }

    public void setPK(Long PK) {
        this.PK = PK;
    }

    public Long getENTKey() {
        return ENTKey;
    }

    public void setENTKey(Long ENTKey) {
        this.ENTKey = ENTKey;
    }

    public Integer getOPT() {
        return OPT;
    }

    public void setOPT(Integer OPT) {
        this.OPT = OPT;
    }

    public Boolean getAnimalType1Dosage() {
        return animalType1Dosage;
    }

    public void setAnimalType1Dosage(Boolean animalType1Dosage) {
        this.animalType1Dosage = animalType1Dosage;
    }

    public Boolean getAnimalType2Dosage() {
        return animalType2Dosage;
    }

    public void setAnimalType2Dosage(Boolean animalType2Dosage) {
        this.animalType2Dosage = animalType2Dosage;
    }

    public String getDosageGroup() {
        return dosageGroup;
    }

    public void setDosageGroup(String dosageGroup) {
        this.dosageGroup = dosageGroup;
    }

    public String getDosageSubGroup() {
        return dosageSubGroup;
    }

    public void setDosageSubGroup(String dosageSubGroup) {
        this.dosageSubGroup = dosageSubGroup;
    }

    public String getDosageUnitOfMeasure() {
        return dosageUnitOfMeasure;
    }

    public void setDosageUnitOfMeasure(String dosageUnitOfMeasure) {
        this.dosageUnitOfMeasure = dosageUnitOfMeasure;
    }

    public Integer getDrugDosageId() {
        return drugDosageId;
    }

    public void setDrugDosageId(Integer drugDosageId) {
        this.drugDosageId = drugDosageId;
    }

    public Double getMaxDosage() {
        return maxDosage;
    }

    public void setMaxDosage(Double maxDosage) {
        this.maxDosage = maxDosage;
    }

    public Double getMinDosage() {
        return minDosage;
    }

    public void setMinDosage(Double minDosage) {
        this.minDosage = minDosage;
    }

    public String getReferenceUnitOfMeasure() {
        return referenceUnitOfMeasure;
    }

    public void setReferenceUnitOfMeasure(String referenceUnitOfMeasure) {
        this.referenceUnitOfMeasure = referenceUnitOfMeasure;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public void setReferenceValue(String referenceValue) {
        this.referenceValue = referenceValue;
    }

    public Long getDrugKey() {
        return drugKey;
    }

    public void setDrugKey(Long drugKey) {
        this.drugKey = drugKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing was resolved yet or ENTKey changed since. Example: cached for key
        // 5, ENTKey set to 7, and the next call loads 7. While ENTKey is null the resolved key
        // stays null, so every call goes back to the DAO.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Object and key are stored together under the lock. The load itself runs outside it.
            synchronized (this) {
                ENT = ENTNew;
            	ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // The key copied in is the target's getENT() value. Marking it resolved lets the next
            // getENT return this object without a query.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrug getDrug() {
        Long __key = this.drugKey;
        if (drug__resolvedKey == null || !drug__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugDao targetDao = daoSession.getCDDrugDao();
            CDDrug drugNew = targetDao.load(__key);
            synchronized (this) {
                drug = drugNew;
            	drug__resolvedKey = __key;
            }
        }
        return drug;
    }

    public void setDrug(CDDrug drug) {
        synchronized (this) {
            this.drug = drug;
            // Unlike setENT, the key here comes from the target's getPK().
            drugKey = drug == null ? null : drug.getPK();
            drug__resolvedKey = drugKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public String getListOfAnimalTypeDrug()  {
        String dosageFormatted = "";
        // The Boolean flags are unboxed, so both must be non-null. Both true joins the two plural
        // names with " e ". Neither true returns an empty string.
        if (this.getAnimalType1Dosage() && this.getAnimalType2Dosage()) {
            dosageFormatted = VETAnimalType.type1.getTypeNamePlural() + " e " +  VETAnimalType.type2.getTypeNamePlural();
        } else if (this.getAnimalType1Dosage()) {
            dosageFormatted = VETAnimalType.type1.getTypeNamePlural();
        } else if (this.getAnimalType2Dosage()) {
            dosageFormatted = VETAnimalType.type2.getTypeNamePlural();
        }

        return dosageFormatted;
    }

    public String getFormattedDrugDosage() {
        String dosageFormatted = "";

        if (this.getMinDosage() != null && this.getMaxDosage() != null) {
            // Uses the default locale, at most three decimals, and no trailing zeros. Example: min
            // 0.5 and max 2 give "0.5 - 2", with the locale's decimal separator.
            NumberFormat formatter = NumberFormat.getNumberInstance();
            formatter.setMinimumIntegerDigits(1);
            formatter.setMinimumFractionDigits(0);
            formatter.setMaximumFractionDigits(3);

            String minFormatted = formatter.format(this.getMinDosage());
            String maxFormatted = formatter.format(this.getMaxDosage());

            if (this.getMinDosage().equals(this.getMaxDosage())) {
                // Equal bounds show one number. A zero dose shows nothing, so only the unit
                // remains.
                dosageFormatted = minFormatted.equals("0") ? "" : minFormatted;
            } else {
                dosageFormatted = minFormatted + " - " + maxFormatted;
            }

        }

        // trim removes the leading space when no range was formatted. Example: min = max = 10 with
        // unit "mg" gives "10 mg".
        return (dosageFormatted + " " + this.getDosageUnitOfMeasure()).trim();
    }

    public String getFormattedDrugReferenceValue()  {
        String current = this.getReferenceValue() != null ? this.getReferenceValue() : "0";
        double valueDouble = VETUtil.getDoubleFromString(this.getReferenceValue());

        // A reference value that parses to zero is only hidden when it is literally "0" (or missing)
        if (valueDouble != 0 || current.equalsIgnoreCase("0")) {
            // A non-zero value gives "value unit". A missing or literal "0" value gives an empty
            // string.
            if (valueDouble != 0) {
                current = this.getReferenceValue() + " " + this.getReferenceUnitOfMeasure();
            } else {
                current = "";
            }
        } else {
            current = this.getReferenceValue() + " " + this.getReferenceUnitOfMeasure();
        }

        return current;
    }

    public String getFormattedDrugDosageAndReferenceValue() {
        String dose = getFormattedDrugDosage();

        if (!TextUtils.isEmpty(dose)) {
            String doseRef = getFormattedDrugReferenceValue();
            if (!TextUtils.isEmpty(doseRef.trim())) {
                // A reference value written exactly "1" or "1.0" shows only its unit. Example:
                // dose "10 mg" with reference "1" and unit "kg" gives "10 mg / kg" rather than "10
                // mg / 1 kg".
                dose += " / " + (this.getReferenceValue().equals("1") || this.getReferenceValue().equals("1.0") ? this.getReferenceUnitOfMeasure() : doseRef);
            }
        }
        return dose;
    }

    public boolean canLinkDosageCalculator() {
        // True only when the trimmed unit is "kg" in any case and the reference value parses to
        // non-zero. The unit must be non-null.
        return this.getReferenceUnitOfMeasure().trim().equalsIgnoreCase("kg") && VETUtil.getDoubleFromString(this.getReferenceValue()) != 0;
    }

    public static class CDDrugDosageComparator implements Comparator<CDDrugDosage> {

        @Override
        public int compare(CDDrugDosage dosage0, CDDrugDosage dosage1) {
            // Null ids count as 0, and the result is ascending by id.
            Integer dosageId0 = dosage0.getDrugDosageId() != null ? dosage0.getDrugDosageId() : 0;
            Integer dosageId1 = dosage1.getDrugDosageId() != null ? dosage1.getDrugDosageId() : 0;
            return dosageId0.compareTo(dosageId1);
        }
    }
}
