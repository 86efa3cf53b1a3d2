/*
 * Holds one link row that ties a feature to a drug class type through two foreign keys, plus an
 * ENTKey pointing at a CDPrimaryKey. Each to-one getter loads its target lazily through the
 * DaoSession and remembers the key it loaded for, so changing the key makes the next get reload.
 * Each relation setter updates the object, its key and the remembered key together under the
 * instance lock. The session arrives through __setDaoSession; until then, the relation getters and
 * delete, update and refresh throw DaoException.
 */
package com.fendario.vetfacilbrasil.datamodel;

import org.greenrobot.greendao.DaoException;

/**
 * Entity linking a drug class type to a feature.
 */
public class CDDrugClassTypeFeature {

    private Long PK;
    /**
     * Matched against CDPrimaryKey.getENT(), not that entity's PK, as setENT shows.
     */
    private Long ENTKey;
    private Integer OPT;
    /**
     * Holds the PK of the linked CDFeature; setFeature stores feature.getPK() here.
     */
    private Long featureKey;
    private Long drugClassTypeKey;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugClassTypeFeatureDao myDao;

    private CDPrimaryKey ENT;
    /**
     * The ENTKey value that ENT was last loaded or set for; null means not yet resolved.
     */
    private transient Long ENT__resolvedKey;

    private CDFeature feature;
    private transient Long feature__resolvedKey;

    private CDDrugClassType drugClassType;
    private transient Long drugClassType__resolvedKey;


    public CDDrugClassTypeFeature() {
    }

    public CDDrugClassTypeFeature(Long PK) {
        this.PK = PK;
    }

    public CDDrugClassTypeFeature(Long PK, Long ENTKey, Integer OPT, Long featureKey, Long drugClassTypeKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.featureKey = featureKey;
        this.drugClassTypeKey = drugClassTypeKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity for every operation that
        // checks it.
        myDao = daoSession != null ? daoSession.getCDDrugClassTypeFeatureDao() : null;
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

    public Long getFeatureKey() {
        return featureKey;
    }

    public void setFeatureKey(Long featureKey) {
        this.featureKey = featureKey;
    }

    public Long getDrugClassTypeKey() {
        return drugClassTypeKey;
    }

    public void setDrugClassTypeKey(Long drugClassTypeKey) {
        this.drugClassTypeKey = drugClassTypeKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing was resolved yet or ENTKey changed; for example, after resolving 3,
        // setting ENTKey to 5 makes the next call load 5.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The load runs outside the lock, and only the paired assignment is synchronized so
            // the object and its resolved key stay consistent.
            CDPrimaryKey ENTNew = targetDao.load(__key);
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
            // Taking the key from the object means a later getENT returns this object without a
            // query; passing null clears both the key and the cache.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDFeature getFeature() {
        Long __key = this.featureKey;
        if (feature__resolvedKey == null || !feature__resolvedKey.equals(__key)) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDFeatureDao targetDao = daoSession.getCDFeatureDao();
            CDFeature featureNew = targetDao.load(__key);
            synchronized (this) {
                feature = featureNew;
            	feature__resolvedKey = __key;
            }
        }
        return feature;
    }

    public void setFeature(CDFeature feature) {
        synchronized (this) {
            this.feature = feature;
            // Stores the feature's PK so getFeature finds it already resolved.
            featureKey = feature == null ? null : feature.getPK();
            feature__resolvedKey = featureKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrugClassType getDrugClassType() {
        Long __key = this.drugClassTypeKey;
        if (drugClassType__resolvedKey == null || !drugClassType__resolvedKey.equals(__key)) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDDrugClassTypeDao targetDao = daoSession.getCDDrugClassTypeDao();
            CDDrugClassType drugClassTypeNew = targetDao.load(__key);
            synchronized (this) {
                drugClassType = drugClassTypeNew;
            	drugClassType__resolvedKey = __key;
            }
        }
        return drugClassType;
    }

    public void setDrugClassType(CDDrugClassType drugClassType) {
        synchronized (this) {
            this.drugClassType = drugClassType;
            drugClassTypeKey = drugClassType == null ? null : drugClassType.getPK();
            drugClassType__resolvedKey = drugClassTypeKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checks the session first, giving a DaoException instead of a NullPointerException on a
        // detached entity.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
