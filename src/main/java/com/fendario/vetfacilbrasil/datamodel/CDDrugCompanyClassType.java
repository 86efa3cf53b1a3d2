/*
 * Holds one row of ZCDDRUGCOMPANYCLASSTYPE as plain fields, plus a session and DAO that
 * __setDaoSession attaches. getENT and getDrugCompanyClassifications load related data through
 * that session on first access. delete, update and refresh pass the object to its DAO, and they,
 * like the lazy getters whenever they must load, throw if no session is attached. The static
 * loadWithId and createWithId find or build an instance by drugCompanyClassId, and
 * getDrugCompanyClassificationsSortedArray returns a sorted copy of the classification list.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Entity mapped to table "ZCDDRUGCOMPANYCLASSTYPE".
 */
public class CDDrugCompanyClassType {
    
    /**
     * Tag passed to BSLog.e when loadWithId catches an exception.
     */
    private static final String TAG = "CDDrugCompanyClassType";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer drugCompanyClassId;
    private String drugCompanyClassName;
    private String drugCompanyClassNamePlural;

    /**
     * Transient, so these are left out of Java serialisation and stay null until __setDaoSession
     * is called.
     */
    private transient DaoSession daoSession;
    private transient CDDrugCompanyClassTypeDao myDao;

    private CDPrimaryKey ENT;
    /**
     * The ENTKey that ENT was last loaded for; getENT compares it with the current ENTKey to
     * decide whether to reload.
     */
    private transient Long ENT__resolvedKey;
    /**
     * Null means not loaded yet or reset; the getter then queries on its next call.
     */
    private List<CDDrugCompanyClassification> drugCompanyClassifications;

    public CDDrugCompanyClassType() {
    }

    public CDDrugCompanyClassType(Long PK) {
        this.PK = PK;
    }

    public CDDrugCompanyClassType(Long PK, Long ENTKey, Integer OPT, Integer drugCompanyClassId, String drugCompanyClassName, String drugCompanyClassNamePlural) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.drugCompanyClassId = drugCompanyClassId;
        this.drugCompanyClassName = drugCompanyClassName;
        this.drugCompanyClassNamePlural = drugCompanyClassNamePlural;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the object: myDao becomes null and __throwIfDetached will throw.
        myDao = daoSession != null ? daoSession.getCDDrugCompanyClassTypeDao() : null;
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

    public Integer getDrugCompanyClassId() {
        return drugCompanyClassId;
    }

    public void setDrugCompanyClassId(Integer drugCompanyClassId) {
        this.drugCompanyClassId = drugCompanyClassId;
    }

    public String getDrugCompanyClassName() {
        return drugCompanyClassName;
    }

    public void setDrugCompanyClassName(String drugCompanyClassName) {
        this.drugCompanyClassName = drugCompanyClassName;
    }

    public String getDrugCompanyClassNamePlural() {
        return drugCompanyClassNamePlural;
    }

    public void setDrugCompanyClassNamePlural(String drugCompanyClassNamePlural) {
        this.drugCompanyClassNamePlural = drugCompanyClassNamePlural;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Example: after ENT is loaded for key 5, calling setENTKey(7) makes the keys differ, so
        // the next call loads key 7. A null ENTKey never matches, so it reloads on every call.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The load runs outside the lock and only the assignment is synchronised, so two
            // threads may both query, and the last one to assign wins.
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
            // The key is copied from the target object, and the resolved key is set to match, so
            // the next getENT returns this object without loading.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugCompanyClassification> getDrugCompanyClassifications() {
        if (drugCompanyClassifications == null) {
            __throwIfDetached();
            CDDrugCompanyClassificationDao targetDao = daoSession.getCDDrugCompanyClassificationDao();
            // Selects the classification rows whose class type column holds this object's PK.
            List<CDDrugCompanyClassification> drugCompanyClassificationsNew = targetDao._queryCDDrugCompanyClassType_DrugCompanyClassifications(PK);
            synchronized (this) {
                // Checked again under the lock so that a list another thread published first is
                // kept and this result is dropped.
                if(drugCompanyClassifications == null) {
                    drugCompanyClassifications = drugCompanyClassificationsNew;
                }
            }
        }
        return drugCompanyClassifications;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugCompanyClassifications() {
        // Lists already returned to callers are not touched; only the next getter call queries
        // again.
        drugCompanyClassifications = null;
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
    
    /**
     * unique() throws DaoException when more than one row has this id, and the handler then falls
     * back to the full list; no match, or any other exception, returns null.
     */
    public static CDDrugCompanyClassType loadWithId(int aDrugCompanyClassId, DaoSession session) {

        DaoSession defaultSession = DatabaseHelper.defaultDaoSection(session);
        QueryBuilder<CDDrugCompanyClassType> queryBuilder = defaultSession.getCDDrugCompanyClassTypeDao().queryBuilder();
        queryBuilder.where(CDDrugCompanyClassTypeDao.Properties.DrugCompanyClassId.eq(aDrugCompanyClassId));
        try {

            return queryBuilder.unique();
            
        } catch (DaoException e)  {

            BSLog.e(TAG, "loadWithId", e);

            // In case there are more than one item with the same Id, return the last one.
            ArrayList<CDDrugCompanyClassType> results = (ArrayList<CDDrugCompanyClassType>) queryBuilder.list();
            if (null != results && !results.isEmpty()) {
                // The builder sets no ordering, so "last" means last in whatever order SQLite
                // returns the rows.
                return results.get(results.size() - 1);
            }

        } catch (Exception e) {

            BSLog.e(TAG, "loadWithId", e);

        }
        
        return null;
    }

    public static CDDrugCompanyClassType loadWithId(int aDrugCompanyClassId) { return CDDrugCompanyClassType.loadWithId(aDrugCompanyClassId, null); }

    public static CDDrugCompanyClassType createWithId(int aDrugCompanyClassId, DaoSession session) {

        // The new object is attached to a session but not inserted; PK stays null until it is
        // saved.
        CDDrugCompanyClassType newOne = new CDDrugCompanyClassType();
        newOne.__setDaoSession(DatabaseHelper.defaultDaoSection(session));
        newOne.setDrugCompanyClassId(aDrugCompanyClassId);
        return newOne;
    }

    public static CDDrugCompanyClassType createWithId(int aDrugCompanyClassId) { return CDDrugCompanyClassType.createWithId(aDrugCompanyClassId, null); }

    public ArrayList<CDDrugCompanyClassification> getDrugCompanyClassificationsSortedArray() {

        if (null == getDrugCompanyClassifications()) { return new ArrayList<>(); }
        // Sorting a copy leaves the cached relation list in its original order for other callers.
        ArrayList<CDDrugCompanyClassification> list = new ArrayList<>(getDrugCompanyClassifications());
        list.sort(new CDDrugCompanyClassification.CDDrugCompanyClassificationComparator());
        return list;
    }

}
