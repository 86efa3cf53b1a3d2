/*
 * Entity for one row that pairs a state id with a distributor, identified by its own PK and
 * holding foreign keys ENTKey and distributorKey. getENT and getDistributor load the related
 * CDPrimaryKey and CDDistributor through the session's DAOs and cache each one with the key it was
 * loaded for. They reload only when that key changes. The relation getters and delete, update and
 * refresh need __setDaoSession to have attached a session first; otherwise they throw
 * DaoException. The nested comparator orders these entities by stateId using a collator from
 * VETUtil.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDistributorState {

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private String stateId;
    /**
     * Holds the Z_PK of a CDDistributor row; getDistributor loads by this value.
     */
    private Long distributorKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDistributorStateDao myDao;

    private CDPrimaryKey ENT;
    /**
     * The ENTKey value the cached ENT was loaded for. Null means nothing has been loaded yet.
     */
    private transient Long ENT__resolvedKey;

    private CDDistributor distributor;
    private transient Long distributor__resolvedKey;


    public CDDistributorState() {
    }

    public CDDistributorState(Long PK) {
        this.PK = PK;
    }

    public CDDistributorState(Long PK, Long ENTKey, Integer OPT, String stateId, Long distributorKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.stateId = stateId;
        this.distributorKey = distributorKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which is what the detached checks below test.
        myDao = daoSession != null ? daoSession.getCDDistributorStateDao() : null;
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

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Long getDistributorKey() {
        return distributorKey;
    }

    public void setDistributorKey(Long distributorKey) {
        this.distributorKey = distributorKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing was loaded yet or ENTKey changed since the last load. For example,
        // changing ENTKey from 3 to 5 makes the next call load key 5.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The object and its resolved key are assigned together under the lock so another
            // thread never sees one without the other.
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
            // ENTKey is taken from the given object's getENT(). The resolved key is set to match,
            // so the next getENT returns this object without a query.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDistributor getDistributor() {
        Long __key = this.distributorKey;
        // Same check as getENT, keyed on distributorKey.
        if (distributor__resolvedKey == null || !distributor__resolvedKey.equals(__key)) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDDistributorDao targetDao = daoSession.getCDDistributorDao();
            CDDistributor distributorNew = targetDao.load(__key);
            synchronized (this) {
                distributor = distributorNew;
            	distributor__resolvedKey = __key;
            }
        }
        return distributor;
    }

    public void setDistributor(CDDistributor distributor) {
        synchronized (this) {
            this.distributor = distributor;
            // A distributor whose PK is still null, not yet inserted, leaves distributorKey null.
            distributorKey = distributor == null ? null : distributor.getPK();
            distributor__resolvedKey = distributorKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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

	// ---------------
	// Comparators

	/**
	 * Allow list of distributor states to be sorted by state id, taking accents into account
	 */
	public static class CDDistributorStateComparator implements
			Comparator<CDDistributorState> {
		public int compare(CDDistributorState cdDistributorState1, CDDistributorState cdDistributorState2) {
			// A null stateId is compared as the empty string, so two nulls compare as equal to
			// each other and to an empty stateId.
			String name1 = ((cdDistributorState1.getStateId() != null) ? cdDistributorState1.getStateId() : "");
			String name2 = ((cdDistributorState2.getStateId() != null) ? cdDistributorState2.getStateId() : "");

			return VETUtil.localizedCaseInsensitiveCollator().compare(name1, name2);
		}
	}

}
