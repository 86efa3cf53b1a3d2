/*
 * Represents one row that links a drug company to a drug company class type, with a sort position.
 * It stores the foreign key values and loads the related objects lazily through the DaoSession
 * given to __setDaoSession. The three to-one getters compare their key field with the key they
 * last resolved and query the target DAO only when the two differ. So after a key setter runs, the
 * next getter call fetches the new object. The relation setters work the other way, copying the
 * object's key into the key field. delete, update, refresh and any getter that needs a load all
 * require an attached entity.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugCompanyClassification {

    private Long PK;

    private Long ENTKey;

    private Integer OPT;

    private Integer sortSequence;

    private Long drugCompanyClassTypeKey;

    private Long drugCompanyKey;

    private CDPrimaryKey ENT;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient CDDrugCompanyClassificationDao myDao;
    /**
     * The ENTKey value that ENT was last loaded for; null means nothing has been resolved yet.
     */
    private transient Long ENT__resolvedKey;

    private CDDrugCompanyClassType drugCompanyClassType;

    private transient Long drugCompanyClassType__resolvedKey;

    private CDDrugCompany drugCompany;

    private transient Long drugCompany__resolvedKey;


    public CDDrugCompanyClassification() {
    }

    public CDDrugCompanyClassification(Long PK) {
        this.PK = PK;
    }

    public CDDrugCompanyClassification(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, Long drugCompanyClassTypeKey,
            Long drugCompanyKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.drugCompanyClassTypeKey = drugCompanyClassTypeKey;
        this.drugCompanyKey = drugCompanyKey;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     **/
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity: myDao becomes null, so the active operations
        // throw.
        myDao = daoSession != null ? daoSession.getCDDrugCompanyClassificationDao() : null;
    }

    public Long getPK() {
        return this.PK;
    }

    public void setPK(Long PK) {
        this.PK = PK;
    }

    public Long getENTKey() {
        return this.ENTKey;
    }

    public void setENTKey(Long ENTKey) {
        this.ENTKey = ENTKey;
    }

    public Integer getOPT() {
        return this.OPT;
    }

    public void setOPT(Integer OPT) {
        this.OPT = OPT;
    }

    public Integer getSortSequence() {
        return this.sortSequence;
    }

    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    public static class CDDrugCompanyClassificationComparator implements Comparator<CDDrugCompanyClassification>
    {
        @Override
        public int compare(CDDrugCompanyClassification lhs, CDDrugCompanyClassification rhs)
        {
            // A null sortSequence counts as 0 and order is ascending; for example, the sequences
            // null, 2 and -1 sort as -1, null, 2.
            Integer lhsSeq, rhsSeq;

            if(lhs.getSortSequence() != null)
                lhsSeq = lhs.getSortSequence();
            else
                lhsSeq = 0;

            if(rhs.getSortSequence() != null)
                rhsSeq = rhs.getSortSequence();
            else
                rhsSeq = 0;

            return lhsSeq.compareTo(rhsSeq);
        }
    }

    public Long getDrugCompanyClassTypeKey() {
        return this.drugCompanyClassTypeKey;
    }

    public void setDrugCompanyClassTypeKey(Long drugCompanyClassTypeKey) {
        this.drugCompanyClassTypeKey = drugCompanyClassTypeKey;
    }

    public Long getDrugCompanyKey() {
        return this.drugCompanyKey;
    }

    public void setDrugCompanyKey(Long drugCompanyKey) {
        this.drugCompanyKey = drugCompanyKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing has been resolved yet or the key has changed. For example, if
        // ENTKey changes from 5 to 7, the resolved key 5 no longer equals 7, so row 7 is loaded. A
        // null key leaves the resolved key null, so every call loads again.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            // The attach check runs only when a load is needed; a cached object is still returned
            // from a detached entity.
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The load runs outside the lock, and only the paired assignment is synchronized, so
            // ENT and ENT__resolvedKey change together.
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
            // ENTKey is taken from the related object's getENT(), whereas the other two relation
            // setters use getPK().
            ENTKey = ENT == null ? null : ENT.getENT();
            // Marking the key as resolved means the next getENT returns this object without
            // querying.
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrugCompanyClassType getDrugCompanyClassType() {
        Long __key = this.drugCompanyClassTypeKey;
        if (drugCompanyClassType__resolvedKey == null || !drugCompanyClassType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyClassTypeDao targetDao = daoSession.getCDDrugCompanyClassTypeDao();
            CDDrugCompanyClassType drugCompanyClassTypeNew = targetDao.load(__key);
            synchronized (this) {
                drugCompanyClassType = drugCompanyClassTypeNew;
                drugCompanyClassType__resolvedKey = __key;
            }
        }
        return drugCompanyClassType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDrugCompanyClassType(CDDrugCompanyClassType drugCompanyClassType) {
        synchronized (this) {
            this.drugCompanyClassType = drugCompanyClassType;
            // A null argument clears the key as well, so the entity then holds no reference to a
            // class type.
            drugCompanyClassTypeKey = drugCompanyClassType == null ? null : drugCompanyClassType.getPK();
            drugCompanyClassType__resolvedKey = drugCompanyClassTypeKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrugCompany getDrugCompany() {
        Long __key = this.drugCompanyKey;
        if (drugCompany__resolvedKey == null || !drugCompany__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            CDDrugCompany drugCompanyNew = targetDao.load(__key);
            synchronized (this) {
                drugCompany = drugCompanyNew;
                drugCompany__resolvedKey = __key;
            }
        }
        return drugCompany;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDrugCompany(CDDrugCompany drugCompany) {
        synchronized (this) {
            this.drugCompany = drugCompany;
            drugCompanyKey = drugCompany == null ? null : drugCompany.getPK();
            drugCompany__resolvedKey = drugCompanyKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        // delete, update and refresh all go through this class's DAO, which was taken from the
        // session.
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
        // myDao is null when __setDaoSession was never called or was given a null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }


}
