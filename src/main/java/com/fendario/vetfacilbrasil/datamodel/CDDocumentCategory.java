/*
 * Maps a document category row through greenDAO, with a lazy to-one link to a primary-key entity
 * and a lazily loaded list of CDDocument rows queried by this category's PK. loadWithId finds a
 * category by documentCategoryId and falls back to the last of several matches, and createWithId
 * builds an unsaved instance with a session attached. getDocumentsSortedArray combines the cached
 * list with CDDocument's visibility filter and case-insensitive sort. Relation access and
 * delete/update/refresh need a DaoSession set through __setDaoSession first.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDDocumentCategory {
    private static final String TAG = "CDDocumentCategory";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;

    private Integer documentCategoryId;
    private String documentCategoryName;

    private CDPrimaryKey ENT;

    /**
     * Cached to-many list; null means not loaded yet, or cleared by resetDocuments so the next
     * getDocuments queries again.
     */
    private List<CDDocument> documents;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CDDocumentCategoryDao myDao;

    /**
     * Key that ENT was loaded for; getENT queries again when it is null or differs from ENTKey.
     */
    private transient Long ENT__resolvedKey;

    public CDDocumentCategory() {
    }

    public CDDocumentCategory(Long PK) {
        this.PK = PK;
    }

    public CDDocumentCategory(Long PK, Long ENTKey, Integer OPT, Integer documentCategoryId, String documentCategoryName) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.documentCategoryId = documentCategoryId;
        this.documentCategoryName = documentCategoryName;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, detaching the entity.
        myDao = daoSession != null ? daoSession.getCDDocumentCategoryDao() : null;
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

    public Integer getDocumentCategoryId() {
        return this.documentCategoryId;
    }

    public void setDocumentCategoryId(Integer documentCategoryId) {
        this.documentCategoryId = documentCategoryId;
    }

    public String getDocumentCategoryName() {
        return this.documentCategoryName;
    }

    public void setDocumentCategoryName(String documentCategoryName) {
        this.documentCategoryName = documentCategoryName;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing is resolved or ENTKey changed since the last load; a null key never
        // becomes resolved, so each call queries.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            synchronized (this) {
                ENT = ENTNew;
                ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // The key comes from the target's getENT() value and the resolved key is set to match,
            // so the next getENT returns this object without a query.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CDDocument> getDocuments() {
        // The query runs outside the lock, so two threads may both load the list; the check inside
        // the lock keeps whichever was stored first.
        if (documents == null) {
            __throwIfDetached();
            CDDocumentDao targetDao = daoSession.getCDDocumentDao();
            List<CDDocument> documentsNew = targetDao
                    ._queryCDDocumentCategory_Documents(PK);
            synchronized (this) {
                if (documents == null) {
                    documents = documentsNew;
                }
            }
        }
        return documents;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetDocuments() {
        // Synchronized like the getter's store, so a reset can't interleave with a list being put
        // in place.
        documents = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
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
     * Looks up a category by its documentCategoryId rather than by PK.
     */
    public static CDDocumentCategory loadWithId(int documentCategoryId, DaoSession daoSession) {
        QueryBuilder<CDDocumentCategory> queryBuilder = DatabaseHelper.defaultDaoSection(daoSession).getCDDocumentCategoryDao().queryBuilder();

        queryBuilder.where(CDDocumentCategoryDao.Properties.DocumentCategoryId.eq(documentCategoryId));

        try {
            // unique() throws DaoException when several rows share the id, and the catch below
            // handles that case.
            return queryBuilder.unique();
        } catch (DaoException e) {
            BSLog.e(TAG, "loadWithId", e);
            ArrayList<CDDocumentCategory> categories = (ArrayList<CDDocumentCategory>) queryBuilder.list();
            if (categories != null && !categories.isEmpty()) {
                // With duplicates the last row in the list is returned; for two matches,
                // categories.get(1).
                return categories.get(categories.size() - 1);
            }
        } catch (Exception e) {
            BSLog.e(TAG, "loadWithId", e);
        }

        return null;
    }

    public static CDDocumentCategory loadWithId(int documentCategoryId) {
        return loadWithId(documentCategoryId, null);
    }

    /**
     * The new category is not inserted and has a null PK, so getDocuments would query with a null
     * key until it is saved.
     */
    public static CDDocumentCategory createWithId(int documentCategoryId, DaoSession daoSession) {
        CDDocumentCategory category = new CDDocumentCategory();
        category.__setDaoSession(DatabaseHelper.defaultDaoSection(daoSession));
        category.setDocumentCategoryId(documentCategoryId);

        return category;
    }

    public static CDDocumentCategory createWithId(int documentCategoryId) {
        return createWithId(documentCategoryId, null);
    }

    /**
     * Returns this category's visible documents sorted by name, read from the cached list rather
     * than a new query once it is loaded.
     */
    public ArrayList<CDDocument> getDocumentsSortedArray() {
        List<CDDocument> documents = getDocuments();
        // A null list gives an empty result instead of null, so callers can iterate without a
        // check.
        if (documents == null) return new ArrayList<>();

        // The list fetched above is copied, so a resetDocuments() call in between does not affect
        // it.
        return CDDocument.filterArrayForValidContentAndSortByDocumentNameAscending(new ArrayList<>(documents));
    }

}
