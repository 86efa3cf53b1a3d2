package com.fendario.vetfacilbrasil.datamodel;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.refactor.base.CDDrugUtils;

import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.ToOne;

@Entity(active = true, nameInDb = "ZCDDRUGDOSAGEFORM", generateConstructors = false)
public class CDDrugDosageForm {

    /** Used to resolve relations */
    @Generated
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated
    private transient CDDrugDosageFormDao myDao;

    @Id(autoincrement = true)
    @Property(nameInDb = "Z_PK")
    private Long PK;

    @Property(nameInDb = "Z_ENT")
    private Long ENTKey;

    @Property(nameInDb = "Z_OPT")
    private Integer OPT;

    @Property(nameInDb = "ZSORTSEQUENCE")
    private Integer sortSequence;

    @Property(nameInDb = "ZDOSAGEFORMID")
    private String dosageFormId;

    @Property(nameInDb = "ZBRANDNAME")
    private String brandName;

    @Property(nameInDb = "ZNAME")
    private String name;

    @Property(nameInDb = "ZCONCENTRATION")
    private String concentration;

    @Property(nameInDb = "ZTYPE")
    private String type;

    @Property(nameInDb = "ZQUANTITY")
    private String quantity;

    @Property(nameInDb = "ZINFO")
    private String info;

    @Property(nameInDb = "ZBARCODE")
    private String barcode;

    @Property(nameInDb = "ZDRUG")
    private Long drugKey;

    @ToOne(joinProperty = "ENTKey")
    private CDPrimaryKey ENT;

    /** Used for ToOne resolved entity caching. */
    @Generated
    private transient Long ENT__resolvedKey;

    @ToOne(joinProperty = "drugKey")
    private CDDrug drug;

    /** Used for ToOne resolved entity caching. */
    @Generated
    private transient Long drug__resolvedKey;

    @ToMany(referencedJoinProperty = "dosageFormKey")
    private List<CDRelatedDosageForm> relatedDosageForms;

    @Generated
    public CDDrugDosageForm() {
    }

    @Generated
    public CDDrugDosageForm(Long PK) {
        this.PK = PK;
    }

    @Generated
    public CDDrugDosageForm(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, String dosageFormId, String brandName, String name, String concentration, String type, String quantity, String info, String barcode, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.dosageFormId = dosageFormId;
        this.brandName = brandName;
        this.name = name;
        this.concentration = concentration;
        this.type = type;
        this.quantity = quantity;
        this.info = info;
        this.barcode = barcode;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCDDrugDosageFormDao() : null;
    }

    @Generated
    public Long getPK() {
        return PK;
    }

    @Generated
    public void setPK(Long PK) {
        this.PK = PK;
    }

    @Generated
    public Long getENTKey() {
        return ENTKey;
    }

    @Generated
    public void setENTKey(Long ENTKey) {
        this.ENTKey = ENTKey;
    }

    @Generated
    public Integer getOPT() {
        return OPT;
    }

    @Generated
    public void setOPT(Integer OPT) {
        this.OPT = OPT;
    }

    @Generated
    public Integer getSortSequence() {
        return sortSequence;
    }

    @Generated
    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    @Generated
    public String getDosageFormId() {
        return dosageFormId;
    }

    @Generated
    public void setDosageFormId(String dosageFormId) {
        this.dosageFormId = dosageFormId;
    }

    @Generated
    public String getBrandName() {
        return brandName;
    }

    @Generated
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Generated
    public String getName() {
        return name;
    }

    @Generated
    public void setName(String name) {
        this.name = name;
    }

    @Generated
    public String getConcentration() {
        return concentration;
    }

    @Generated
    public void setConcentration(String concentration) {
        this.concentration = concentration;
    }

    @Generated
    public String getType() {
        return type;
    }

    @Generated
    public void setType(String type) {
        this.type = type;
    }

    @Generated
    public String getQuantity() {
        return quantity;
    }

    @Generated
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Generated
    public String getInfo() {
        return info;
    }

    @Generated
    public void setInfo(String info) {
        this.info = info;
    }

    @Generated
    public String getBarcode() {
        return barcode;
    }

    @Generated
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    @Generated
    public Long getDrugKey() {
        return drugKey;
    }

    @Generated
    public void setDrugKey(Long drugKey) {
        this.drugKey = drugKey;
    }

    /** To-one relationship, resolved on first access. */
    @Generated
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            synchronized (this) {
                ENT = ENTNew;
	            ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Generated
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

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void setDrug(CDDrug drug) {
        synchronized (this) {
            this.drug = drug;
            drugKey = drug == null ? null : drug.getPK();
            drug__resolvedKey = drugKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    @Generated
    public List<CDRelatedDosageForm> getRelatedDosageForms() {
        if (relatedDosageForms == null) {
            __throwIfDetached();
            CDRelatedDosageFormDao targetDao = daoSession.getCDRelatedDosageFormDao();
            List<CDRelatedDosageForm> relatedDosageFormsNew = targetDao._queryCDDrugDosageForm_RelatedDosageForms(PK);
            synchronized (this) {
                if(relatedDosageForms == null) {
                    relatedDosageForms = relatedDosageFormsNew;
                }
            }
        }
        return relatedDosageForms;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated
    public synchronized void resetRelatedDosageForms() {
        relatedDosageForms = null;
    }

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
    * Convenient call for {@link AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    @Generated
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    private enum IncludeBrandName {
        Never,
        Always,
        IfEqualsToItemName
    }

    private String getFormattedDrugDosageFormWithInfo(boolean includeInfoIfExists, IncludeBrandName brandNameOption) {
        // The format should be something like:
        // '[Name] [Concentration], [Type] ([Quantity])'
        // e.g.: 'Diurovet 0,8% (90mL)'
        // If there is something in the .brandName field, try to remove it
        String itemName = "";
        StringBuilder builder = new StringBuilder("");
        builder.append(getName().trim());
        if (!TextUtils.isEmpty(getConcentration())) {
            builder.append(" ").append(getConcentration().trim());
        }
        // Type could be null
        if (!TextUtils.isEmpty(getType())) {
            builder.append(", ").append(getType().trim());
        }
        if (!TextUtils.isEmpty(getQuantity())) {
            builder.append(" ").append("(").append(getQuantity().trim()).append(")");
        }
        if (includeInfoIfExists && !TextUtils.isEmpty(getInfo())) {
            builder.append(", ").append(getInfo().trim());
        }

        String baseString = builder.toString();
        if (brandNameOption != IncludeBrandName.Always) {
            // If there is something in the .brandName (case insensitive, ignore starting and ending spaces)
            //  but that is equal to the drug name (case insensitive, ignore starting and ending spaces), remove the drug name
            //  from the formatted string. Case insensitive, ignore extra starting or ending white spaces in the originalFormatted string

            if(!TextUtils.isEmpty(getDrug().getItemName().trim())) {
                itemName = getDrug().getItemName().trim();
            }

            String drugBrandName = null;
            if (getBrandName() != null && !TextUtils.isEmpty(getBrandName().trim())) {
                drugBrandName = getBrandName().trim();
            }

            boolean brandNameEqualsItemName = !TextUtils.isEmpty(drugBrandName) && drugBrandName.equalsIgnoreCase(itemName);

            // Remove the brand name if it is the same as the drug's item name, or always when brand names are excluded

            if (drugBrandName != null && ((brandNameEqualsItemName && brandNameOption == IncludeBrandName.IfEqualsToItemName) || brandNameOption == IncludeBrandName.Never)) {
                if (baseString.trim().regionMatches(true, 0, drugBrandName, 0, drugBrandName.length())) {
                    // Remove the drug brand name
                    String originalFormattedString = baseString.trim();
                    baseString = originalFormattedString.substring(drugBrandName.length()).trim();
                    // Now check for a starting comma and remove it then
                    if (baseString.startsWith(",")) {
                        baseString = baseString.trim().substring(1).trim();
                    }
                    String capitalizedFormattedString = VETUtil.makeFirstLetterUppercased(baseString);
                    if (!TextUtils.isEmpty(capitalizedFormattedString)) {
                        capitalizedFormattedString = capitalizedFormattedString.trim();
                    } else {
                        capitalizedFormattedString = baseString;
                    }
                    return capitalizedFormattedString;
                }
            }
        }
        return baseString;
    }

    public String getFormattedDrugDosageFormFull() {
        return getFormattedDrugDosageFormWithInfo(true, IncludeBrandName.Always);
    }

    public String getFormattedDrugDosageFormForPrescription() {
        return getFormattedDrugDosageFormWithInfo(false, IncludeBrandName.Never);
    }

    public String getFormattedDrugDosageFormForPrescriptionPicker() {
        return getFormattedDrugDosageFormWithInfo(false, IncludeBrandName.IfEqualsToItemName);
    }

    public String getFormattedBrandNameForPrescription() {
        String result = getBrandName();
        if (TextUtils.isEmpty(result)) {
            result = getDrug().getItemName();
        }
        return CDDrugUtils.Companion.removeInvalidCharsFromDrugName(result);
    }

    public static class CDDrugDosageFormComparator implements Comparator<CDDrugDosageForm> {
        @Override
        public int compare(CDDrugDosageForm cdDrugDosageForm, CDDrugDosageForm t1) {
            Integer int1 = Integer.valueOf(cdDrugDosageForm.getSortSequence() != null ? cdDrugDosageForm.getSortSequence() : 0);
            Integer int2 = Integer.valueOf(t1.getSortSequence() != null ? t1.getSortSequence() : 0);
            return int1.compareTo(int2);
        }
    }

}
