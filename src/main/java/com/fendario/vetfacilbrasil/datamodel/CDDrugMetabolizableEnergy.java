/*
 * Holds one metabolizable-energy entry for a drug: a value and unit, a reference value and unit,
 * an info text and a sort position. It also carries the keys ENTKey and drugKey that link it to a
 * CDPrimaryKey and a CDDrug. After a DAO attaches a session through __setDaoSession, getENT and
 * getDrug load the related object on first access and cache it against the key it was loaded for.
 * delete, update and refresh pass through to this entity's own DAO, and they throw DaoException
 * while the entity is detached. The nested comparator orders entries by sortSequence.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugMetabolizableEnergy {

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer sortSequence;
    private Double value;
    private String unitOfMeasurement;
    private Double referenceValue;
    private String referenceUnitOfMeasurement;
    private String info;
    private Long drugKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugMetabolizableEnergyDao myDao;

    /**
     * Cached related object. ENT__resolvedKey records the ENTKey it was loaded for, so getENT can
     * tell when the cache is stale.
     */
    private CDPrimaryKey ENT;
    private transient Long ENT__resolvedKey;

    /**
     * Cached drug, paired with the drugKey value it was loaded for, as with ENT.
     */
    private CDDrug drug;
    private transient Long drug__resolvedKey;


    public CDDrugMetabolizableEnergy() {
    }

    public CDDrugMetabolizableEnergy(Long PK) {
        this.PK = PK;
    }

    public CDDrugMetabolizableEnergy(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, Double value, String unitOfMeasurement, Double referenceValue, String referenceUnitOfMeasurement, String info, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.value = value;
        this.unitOfMeasurement = unitOfMeasurement;
        this.referenceValue = referenceValue;
        this.referenceUnitOfMeasurement = referenceUnitOfMeasurement;
        this.info = info;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves the entity detached.
        myDao = daoSession != null ? daoSession.getCDDrugMetabolizableEnergyDao() : null;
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

    /**
     * Changing the key without calling setENT makes the next getENT reload, because the resolved
     * key no longer matches; for example, changing the key from 5 to 7 triggers a new load for 7.
     */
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

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getUnitOfMeasurement() {
        return unitOfMeasurement;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.unitOfMeasurement = unitOfMeasurement;
    }

    public Double getReferenceValue() {
        return referenceValue;
    }

    public void setReferenceValue(Double referenceValue) {
        this.referenceValue = referenceValue;
    }

    public String getReferenceUnitOfMeasurement() {
        return referenceUnitOfMeasurement;
    }

    public void setReferenceUnitOfMeasurement(String referenceUnitOfMeasurement) {
        this.referenceUnitOfMeasurement = referenceUnitOfMeasurement;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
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
        // Reloads when nothing has been resolved yet or the key has changed. While both are null,
        // this check passes on every call, so the load repeats each time.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            // A detached entity throws here before daoSession is used.
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Sets the object and its key together under the lock, so no thread sees one updated
            // without the other.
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
            // Taking the key from the object itself keeps key and cache in agreement, so the next
            // getENT does not reload.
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
            // The key comes from the drug's PK, and the resolved key is set with it, so getDrug
            // returns this object without a query.
            drugKey = drug == null ? null : drug.getPK();
            drug__resolvedKey = drugKey;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Both the detached check and the call go through myDao, which __setDaoSession fills from
        // the session.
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
    
    public static class CDDrugMetabolizableEnergyComparator implements Comparator<CDDrugMetabolizableEnergy> {
        @Override
        public int compare(CDDrugMetabolizableEnergy o1, CDDrugMetabolizableEnergy o2) {
            // A null sortSequence counts as 0. A null entry therefore sorts before one with 2 and
            // ties with an explicit 0.
            Integer so1 = (o1.getSortSequence() != null) ? o1.getSortSequence() : 0;
            Integer so2 = (o2.getSortSequence() != null) ? o2.getSortSequence() : 0;
            return so1.compareTo(so2);
        }
    }

}
