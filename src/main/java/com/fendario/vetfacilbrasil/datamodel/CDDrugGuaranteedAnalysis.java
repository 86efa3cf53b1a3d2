/*
 * Holds one row of the ZCDDRUGGUARANTEEDANALYSIS table as plain fields, plus lazily loaded links
 * to its CDPrimaryKey, CDChemicalComponent and CDDrug rows. Each link keeps three things: a
 * foreign key field, a cached object, and the key that object was loaded for. A getter reloads
 * through the DaoSession whenever the key no longer matches, and a setter writes all three
 * together. The DAO supplies the session through __setDaoSession when it attaches the entity;
 * until then the relation getters and delete, update and refresh throw DaoException. A nested
 * comparator orders rows by sort sequence.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ZCDDRUGGUARANTEEDANALYSIS".
 */
public class CDDrugGuaranteedAnalysis {

    /**
     * Primary key, column Z_PK; it stays null until an insert, after which the DAO writes the
     * assigned row id back here.
     */
    private Long PK;
    /**
     * Foreign key read by getENT; it is matched against the Z_ENT column of the primary-key table,
     * not against a Z_PK.
     */
    private Long ENTKey;
    private Integer OPT;
    /**
     * Ordering value read by CDDrugGuaranteedAnalysisComparator, where null counts as 0.
     */
    private Integer sortSequence;
    private String type;
    private Double value;
    private String valueText;
    private String unitOfMeasurment;
    private Double percentage;
    /**
     * Changing this or drugKey directly, without the object setter, makes the matching getter
     * reload on its next call.
     */
    private Long chemicalComponentKey;
    private Long drugKey;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugGuaranteedAnalysisDao myDao;

    private CDPrimaryKey ENT;
    /**
     * Key that ENT was last loaded or set for; a mismatch with ENTKey marks the cached object as
     * stale.
     */
    private transient Long ENT__resolvedKey;

    private CDChemicalComponent chemicalComponent;
    private transient Long chemicalComponent__resolvedKey;

    private CDDrug drug;
    private transient Long drug__resolvedKey;


    public CDDrugGuaranteedAnalysis() {
    }

    public CDDrugGuaranteedAnalysis(Long PK) {
        this.PK = PK;
    }

    /**
     * Full constructor used by the DAO's readEntity; the argument order follows the column order
     * of the table.
     */
    public CDDrugGuaranteedAnalysis(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, String type, Double value, String valueText, String unitOfMeasurment, Double percentage, Long chemicalComponentKey, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.type = type;
        this.value = value;
        this.valueText = valueText;
        this.unitOfMeasurment = unitOfMeasurment;
        this.percentage = percentage;
        this.chemicalComponentKey = chemicalComponentKey;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which returns the entity to the detached state checked
        // by __throwIfDetached.
        myDao = daoSession != null ? daoSession.getCDDrugGuaranteedAnalysisDao() : null;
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

    public Integer getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public String getUnitOfMeasurment() {
        return unitOfMeasurment;
    }

    public void setUnitOfMeasurment(String unitOfMeasurment) {
        this.unitOfMeasurment = unitOfMeasurment;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Long getChemicalComponentKey() {
        return chemicalComponentKey;
    }

    public void setChemicalComponentKey(Long chemicalComponentKey) {
        this.chemicalComponentKey = chemicalComponentKey;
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
        // Loads when nothing is cached yet or when ENTKey changed since the last load, for example
        // cached for 5 and key now 7. A null key leaves the resolved key null, so each call with a
        // null key goes through this load path again.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            // Throws before any lookup if no session has been attached.
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load itself runs outside the lock; only the cached object and its resolved key
            // are written together under it.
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
            // The key comes from the target's getENT, the same Z_ENT value used by the DAO's
            // deep-load join; a null target clears the key.
            ENTKey = ENT == null ? null : ENT.getENT();
            // Recording the new key as resolved keeps getENT from reloading the object that was
            // just set.
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDChemicalComponent getChemicalComponent() {
        Long __key = this.chemicalComponentKey;
        if (chemicalComponent__resolvedKey == null || !chemicalComponent__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDChemicalComponentDao targetDao = daoSession.getCDChemicalComponentDao();
            CDChemicalComponent chemicalComponentNew = targetDao.load(__key);
            synchronized (this) {
                chemicalComponent = chemicalComponentNew;
            	chemicalComponent__resolvedKey = __key;
            }
        }
        return chemicalComponent;
    }

    public void setChemicalComponent(CDChemicalComponent chemicalComponent) {
        synchronized (this) {
            this.chemicalComponent = chemicalComponent;
            // The key follows the component's PK, so a component that has not been inserted yet
            // (null PK) leaves chemicalComponentKey null.
            chemicalComponentKey = chemicalComponent == null ? null : chemicalComponent.getPK();
            chemicalComponent__resolvedKey = chemicalComponentKey;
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
            // Same rule as setChemicalComponent: the key is taken from the drug's PK and marked
            // resolved.
            drugKey = drug == null ? null : drug.getPK();
            drug__resolvedKey = drugKey;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Active operations go through myDao, so they need an attached entity.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public static class CDDrugGuaranteedAnalysisComparator implements Comparator
    <CDDrugGuaranteedAnalysis> {

                @Override
                public int compare(CDDrugGuaranteedAnalysis c1, CDDrugGuaranteedAnalysis c2) {
                    // Null sequences compare as 0, so the sequences null, 2 and -1 sort as -1,
                    // null, 2.
                    return Integer
                            .valueOf( c1.getSortSequence() != null ?  c1.getSortSequence() : 0)
                            .compareTo( c2.getSortSequence() !=null ? c2.getSortSequence() : 0 );
                }
            }

}
