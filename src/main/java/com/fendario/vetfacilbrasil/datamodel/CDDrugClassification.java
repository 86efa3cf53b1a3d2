/*
 * Holds one drug classification row: a drug key, a drug class type key and a sort sequence, plus
 * the Z_ENT, Z_OPT and primary key columns. After the DAO calls __setDaoSession, the to-one
 * getters load the primary-key, drug class type and drug objects on first access and cache each
 * one against the foreign key it was loaded for. The setters replace both the object and its key.
 * The nested comparator orders classifications by sort sequence.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugClassification {

	/**
	 * Each field maps to one nullable column, so every one can hold null, including the key before
	 * insert.
	 */
	private Long PK;
	private Long ENTKey;
	private Integer OPT;
	private Integer sortSequence;
	private Long drugClassTypeKey;
	private Long drugKey;

    /**
     * Transient, so it is not persisted; it stays null while the entity is detached, and then the
     * relation getters and the delete, update and refresh calls throw DaoException.
     */
    private transient CDDrugClassificationDao myDao;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    
    public CDDrugClassification() {
    }

    public CDDrugClassification(Long PK) {
        this.PK = PK;
    }

    public CDDrugClassification(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, Long drugClassTypeKey, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.drugClassTypeKey = drugClassTypeKey;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both the session and the DAO.
        myDao = daoSession != null ? daoSession.getCDDrugClassificationDao() : null;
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

    public Long getDrugClassTypeKey() {
        return drugClassTypeKey;
    }

    public void setDrugClassTypeKey(Long drugClassTypeKey) {
        this.drugClassTypeKey = drugClassTypeKey;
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
        // A load happens when nothing has been resolved yet or ENTKey changed since the last
        // resolve; a null key leaves the resolved key null, so each call loads again.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The load runs outside the lock, and only the assignment of object and key together
            // is synchronized.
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
            // The key comes from the related object's getENT(), not its PK, which matches the
            // DAO's join on Z_ENT.
            ENTKey = ENT == null ? null : ENT.getENT();
            // Recording the new key as resolved makes the next getENT return this object without
            // loading.
            ENT__resolvedKey = ENTKey;
        }
    }
    private transient Long ENT__resolvedKey;
    private CDPrimaryKey ENT;

    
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
            // Setting null clears the key as well, so the stored drug class type reference becomes
            // NULL on the next update.
            drugClassTypeKey = drugClassType == null ? null : drugClassType.getPK();
            drugClassType__resolvedKey = drugClassTypeKey;
        }
    }
    private transient Long drugClassType__resolvedKey;
    private CDDrugClassType drugClassType;

    
    /** To-one relationship, resolved on first access. */
    public CDDrug getDrug() {
        Long __key = this.drugKey;
        // Same caching as getENT: changing drugKey directly with setDrugKey makes the next call
        // reload.
        if (drug__resolvedKey == null || !drug__resolvedKey.equals(__key)) {
            if (myDao == null) {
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

    public void setDrug(CDDrug drug) {
        synchronized (this) {
            this.drug = drug;
            drugKey = drug == null ? null : drug.getPK();
            drug__resolvedKey = drugKey;
        }
    }
    private transient Long drug__resolvedKey;
    private CDDrug drug;

    
    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only entities loaded, inserted or otherwise attached through the DAO can be deleted,
        // updated or refreshed this way.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }
    
    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }
    
    public static class CDDrugClassificationComparator implements Comparator<CDDrugClassification> {

    	@Override
    	public int compare(CDDrugClassification dc1, CDDrugClassification dc2) {
    		Integer ss1, ss2;
    		// A null sort sequence counts as 0, e.g. 3 against null compares 3 with 0 and gives a
    		// positive result, so null sorts before positive values.
    		ss1 = (dc1.getSortSequence() != null) ? (dc1.getSortSequence()) : 0;
    		ss2 = (dc2.getSortSequence() != null) ? (dc2.getSortSequence()) : 0;
    		return ss1.compareTo(ss2);
    	}
    }
}
