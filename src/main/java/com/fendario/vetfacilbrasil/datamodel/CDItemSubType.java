/*
 * Holds one item sub-type row (key, ENT and OPT columns, id, name, icon) and performs its own
 * persistence once attached to a DaoSession. __setDaoSession stores the session and its
 * CDItemSubTypeDao; getENT, delete, update and refresh need that attachment and throw DaoException
 * without it. getENT loads the related CDPrimaryKey lazily and caches it against the ENTKey it was
 * loaded for. The static loadWithId finds a sub-type by its string id, and createWithId builds an
 * attached but unsaved instance; both pass the given session, possibly null, through
 * DatabaseHelper.defaultDaoSection.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDItemSubType {
    private static final String TAG = (CDItemSubType.class).getSimpleName();

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private String itemSubTypeId;
    private String itemSubTypeName;
    private String itemSubTypeIcon;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient CDItemSubTypeDao myDao;

    /**
     * The ENTKey that the cached ENT was loaded for; getENT reloads whenever it differs from the
     * current ENTKey.
     */
    private transient Long ENT__resolvedKey;
    private CDPrimaryKey ENT;

    public CDItemSubType() {
    }

    public CDItemSubType(Long pk) {
        this.PK = pk;
    }

    public CDItemSubType(Long pk, Long ENTKey, Integer OPT, String itemSubTypeId, String itemSubTypeName, String itemSubTypeIcon) {
        this.PK = pk;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.itemSubTypeId = itemSubTypeId;
        this.itemSubTypeName = itemSubTypeName;
        this.itemSubTypeIcon = itemSubTypeIcon;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCDItemSubTypeDao() : null;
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

    public String getItemSubTypeId() {
        return itemSubTypeId;
    }

    public void setItemSubTypeId(String itemSubTypeId) {
        this.itemSubTypeId = itemSubTypeId;
    }

    public String getItemSubTypeName() {
        return itemSubTypeName;
    }

    public void setItemSubTypeName(String itemSubTypeName) {
        this.itemSubTypeName = itemSubTypeName;
    }

    public String getItemSubTypeIcon() {
        return itemSubTypeIcon;
    }

    public void setItemSubTypeIcon(String itemSubTypeIcon) {
        this.itemSubTypeIcon = itemSubTypeIcon;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // E.g. after setENTKey(5) with a cached key of 2, the next call reloads; with a null
        // ENTKey the check stays true, so every call goes through load again.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock; the two writes are paired so another thread never
            // sees an ENT next to the key of a different load.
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
            // ENTKey takes the related object's getENT() value, not its PK, and the resolved key
            // is set to match so the next getENT does not reload.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** Delete this object from the database. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Update this object in the database. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Refresh this object from the database.  This only has an effect if this object is already persistent, i.e.
     * it has a primary key.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is null until __setDaoSession runs with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public static CDItemSubType loadWithId(String itemSubTypeId, DaoSession session) {
        CDItemSubType ret = null;

        DaoSession daoSession = DatabaseHelper.defaultDaoSection(session);
        CDItemSubTypeDao dao = daoSession.getCDItemSubTypeDao();
        QueryBuilder<CDItemSubType> queryBuilder = dao.queryBuilder();
        queryBuilder.where(CDItemSubTypeDao.Properties.ItemSubTypeId.eq(itemSubTypeId));
        try {
            // unique() returns null when nothing matches and throws DaoException when more than
            // one row does.
            ret = queryBuilder.unique();
        }
        catch (DaoException e) {
            BSLog.e(TAG, "loadWithId", e);

            // More than one match: fall back to the last one
            List<CDItemSubType> list = queryBuilder.list();
            if (list != null && !list.isEmpty()) {
                // The query has no ORDER BY, so the last element is whichever row the database
                // returns last.
                ret = list.get(list.size() - 1);
            }
        }
        catch (Exception e) {
            // Any other failure is logged and the method returns null.
            BSLog.e(TAG, "loadWithId", e);
        }

        return ret;
    }

    public static CDItemSubType loadWithId(String itemSubTypeId) {
        // Passes a null session on to the two-argument overload.
        return loadWithId(itemSubTypeId, null);
    }

    public static CDItemSubType createWithId(String itemSubTypeId, DaoSession session) {
        CDItemSubType itemSubType = new CDItemSubType();
        // The instance is attached but not inserted; it exists in the database only after the
        // caller inserts it through a DAO.
        itemSubType.__setDaoSession(DatabaseHelper.defaultDaoSection(session));
        itemSubType.setItemSubTypeId(itemSubTypeId);
        return itemSubType;
    }

    public static CDItemSubType createWithId(String itemSubTypeId) {
        return createWithId(itemSubTypeId, null);
    }
}
