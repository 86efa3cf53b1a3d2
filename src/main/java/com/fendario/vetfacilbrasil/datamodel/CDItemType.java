/*
 * Holds one ZCDITEMTYPE row as a greenDAO active entity. CDItemTypeDao fills its fields and gives
 * it a DaoSession; after that, getENT, delete, update and refresh go through that session's DAOs,
 * and they throw DaoException while no session is set. The related CDPrimaryKey is loaded lazily
 * and cached against the ENTKey it was loaded for. The static helpers find a type by its
 * itemTypeId column or build a new, unsaved one bound to a session.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDItemType {
    /**
     * Cached related object, valid only while ENT__resolvedKey equals ENTKey.
     */
    private CDPrimaryKey ENT;
    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer itemTypeId;
    private String itemTypeName;

	private static final String TAG = "CDItemType";


    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDItemTypeDao myDao;

    /**
     * Key that the cached ENT was loaded for; null means nothing has been resolved yet.
     */
    private transient Long ENT__resolvedKey;


    public CDItemType() {
    }

    public CDItemType(Long PK) {
        this.PK = PK;
    }

    public CDItemType(Long PK, Long ENTKey, Integer OPT, Integer itemTypeId, String itemTypeName) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.itemTypeId = itemTypeId;
        this.itemTypeName = itemTypeName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null, so the active-entity calls below
        // throw.
        myDao = daoSession != null ? daoSession.getCDItemTypeDao() : null;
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

    public Integer getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(Integer itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads whenever ENTKey has changed since the last resolve, for example after
        // setENTKey(7) following a load for 3. While ENT__resolvedKey is null the test is true, so
        // a null ENTKey is looked up again on every call.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey entENTNew = targetDao.load(__key);
            // Setting the object and its key together under the lock keeps another thread from
            // seeing one without the other.
            synchronized (this) {
                ENT = entENTNew;
            	ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // Takes the foreign key from the given object and marks it resolved, so a later getENT
            // returns this object without a query; a null ENT clears both.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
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
    
    ////// Helpers
    
 
    public boolean shouldCheckForInternetConnection() {
    	// Unboxes itemTypeId, so it must be set; a null value throws NullPointerException here.
    	int itemType = Integer.valueOf(getItemTypeId());

        // Item types 5, 6 and 10 need a network connection
        if ((itemType == 5) ||
        	(itemType == 6) ||
        	(itemType == 10)) {
        	
            return true;
        }
        return false;
    }
    
    public static CDItemType loadWithId(int itemTypeId, DaoSession aDaoSession) {
        // The given session, possibly null, goes through DatabaseHelper.defaultDaoSection, whose
        // result is the session actually queried.
        DaoSession daoSession = DatabaseHelper.defaultDaoSection(aDaoSession);
    	QueryBuilder<CDItemType> queryBuilder = daoSession.getCDItemTypeDao().queryBuilder();
    	CDItemType aRedord = null;
        queryBuilder.where(CDItemTypeDao.Properties.ItemTypeId.eq(itemTypeId));
    	try {
    		// unique() throws DaoException when several rows share the itemTypeId. The handler
    		// then reruns the query as a list and keeps its last row, for example the third of
    		// three matches. Any other exception is logged, and null is returned, as when nothing
    		// matches.
    		aRedord = queryBuilder.unique();
    	} catch (DaoException dof) {
    		BSLog.e(TAG, "loadWithId", dof);
    		
    		// Duplicate
    		ArrayList<CDItemType> rs = (ArrayList<CDItemType>)queryBuilder.list();
    		if (rs != null && !rs.isEmpty()) {
    			aRedord = rs.get(rs.size() - 1);
    		}
    	} catch (Exception ex) {
    		BSLog.e(TAG, "loadWithId", ex);
    	}
    	
    	return aRedord;
    }
    
    public static CDItemType loadWithId(int itemTypeId) {
    	// Passes null, leaving the choice of session to DatabaseHelper.defaultDaoSection.
    	return loadWithId(itemTypeId, null);
    }


    public static CDItemType createWithId(int itemTypeId, DaoSession aDaoSession) {
    	// The new entity is not inserted: PK stays null until a DAO insert sets it through
    	// updateKeyAfterInsert. The session is attached, so getENT works at once.
    	CDItemType aItemType = new CDItemType();
        DaoSession daoSession = DatabaseHelper.defaultDaoSection(aDaoSession);
        aItemType.__setDaoSession(daoSession);
        aItemType.setItemTypeId(itemTypeId);
    	return aItemType;
    }
    
    public static CDItemType createWithId(int itemTypeId) {
    	return createWithId(itemTypeId, null);
    }

    

}
