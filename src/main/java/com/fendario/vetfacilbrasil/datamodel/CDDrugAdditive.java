/*
 * Holds one drug additive row: its plain columns plus three foreign keys (ENTKey,
 * chemicalComponentKey, drugKey) that point at CDPrimaryKey, CDChemicalComponent and CDDrug
 * records. CDDrugAdditiveDao fills the fields from a cursor and, on attach, passes in its
 * DaoSession through __setDaoSession. That session is the state both the lazy relation getters and
 * delete, refresh and update depend on, so they throw DaoException on an entity that was never
 * attached. Each relation caches its loaded object next to the key it was loaded for, and a nested
 * comparator orders additives by sortSequence.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugAdditive {

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugAdditiveDao myDao;

    /**
     * Primary key; the DAO's updateKeyAfterInsert writes the row id here after an insert.
     */
    private Long PK;

    private Long ENTKey;
    private Integer OPT;
    private Integer sortSequence;
    private String type;
    private Double value;
    private String valueText;
    private String unitOfMeasurment;
    private Double percentage;
    private Long chemicalComponentKey;
    private Long drugKey;
    /**
     * Key value that ENT was last loaded or set for; getENT reloads whenever it differs from
     * ENTKey, so changing ENTKey through setENTKey invalidates the cached ENT on the next read.
     */
    private transient Long ENT__resolvedKey;

    private CDPrimaryKey ENT;

    private CDChemicalComponent chemicalComponent;
    private transient Long chemicalComponent__resolvedKey;

    private CDDrug drug;
    private transient Long drug__resolvedKey;


    public CDDrugAdditive() {
    }


    public CDDrugAdditive(Long PK) {
        this.PK = PK;
    }

    /**
     * Full constructor used by the DAO's readEntity; argument order matches column order 0 to 10
     * of the table.
     */
    public CDDrugAdditive(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, String type, Double value, String valueText, String unitOfMeasurment, Double percentage, Long chemicalComponentKey, Long drugKey) {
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

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update throw again afterwards.
        myDao = daoSession != null ? daoSession.getCDDrugAdditiveDao() : null;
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
        // Snapshot the key so the check, the load and the cache update below all use one value
        // even if ENTKey changes meanwhile.
        Long __key = this.ENTKey;
        // Reload when nothing is cached yet or the key changed. Example: cached for key 5, then
        // setENTKey(7); 5 does not equal 7, so this call loads key 7. With a null key the resolved
        // key stays null, so every call goes back to the DAO.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The load runs outside the lock; only the two-field update below is synchronized, so
            // the cached object and its key always change together.
            CDPrimaryKey ENTNew = targetDao.load(__key);
            synchronized (this) {
                ENT = ENTNew;
                ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // The key comes from the target's getENT(), not a PK, matching the Z_ENT join in the
            // DAO's deep select; the resolved key is set too, so the next getENT returns this
            // object without a load.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDChemicalComponent getChemicalComponent() {
        Long __key = this.chemicalComponentKey;
        if (chemicalComponent__resolvedKey == null || !chemicalComponent__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDChemicalComponentDao targetDao = daoSession.getCDChemicalComponentDao();
            CDChemicalComponent chemicalComponentNew = targetDao.load(__key);
            synchronized (this) {
                chemicalComponent = chemicalComponentNew;
                chemicalComponent__resolvedKey = __key;
            }
        }
        return chemicalComponent;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setChemicalComponent(CDChemicalComponent chemicalComponent) {
        synchronized (this) {
            this.chemicalComponent = chemicalComponent;
            // Keeps chemicalComponentKey in step with the object; a null argument clears both the
            // key and the cache.
            chemicalComponentKey = chemicalComponent == null ? null : chemicalComponent.getPK();
            chemicalComponent__resolvedKey = chemicalComponentKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrug getDrug() {
        Long __key = this.drugKey;
        if (drug__resolvedKey == null || !drug__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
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
    public void setDrug(CDDrug drug) {
        synchronized (this) {
            this.drug = drug;
            // Same pattern as setChemicalComponent, keyed on the drug's PK; marking the key
            // resolved stops getDrug from reloading it.
            drugKey = drug == null ? null : drug.getPK();
            drug__resolvedKey = drugKey;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity built with new and never
        // attached by the DAO fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public static class CDDrugAdditiveComparator implements Comparator<CDDrugAdditive> {

        @Override
        public int compare(CDDrugAdditive o1, CDDrugAdditive o2) {
            // A null sortSequence counts as 0. Example: sequences 2, null and -1 sort as -1, null,
            // 2; equal sequences compare as 0.
            Integer o1SortSequence = (o1.getSortSequence() != null ? o1.getSortSequence() : 0);
            Integer o2SortSequence = (o2.getSortSequence() != null ? o2.getSortSequence() : 0);
            return o1SortSequence.compareTo(o2SortSequence);
        }
    }

}
