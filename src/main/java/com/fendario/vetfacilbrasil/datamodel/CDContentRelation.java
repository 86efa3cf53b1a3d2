/*
 * Holds one relation row: a type string linking a content item, given by a type and an id string,
 * to a related item, given by its own type and id. It also keeps a CDPrimaryKey that is loaded
 * lazily through ENTKey. Instance operations need a DaoSession set through __setDaoSession. The
 * static helpers get their session from DatabaseHelper.defaultDaoSection and query
 * CDContentRelationDao. loadAllRelatedItems runs the shared filtered, ordered query and turns each
 * relation into a CDItem by calling the loadWithId of the entity that matches its related content
 * type.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.helper.ContentRelationContentType;
import com.fendario.vetfacilbrasil.datamodel.helper.ContentRelationType;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDContentRelation {

    private static final String TAG = "CDContentRelation";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private String type;
    private String contentType;
    private String contentId;
    private String relatedContentType;
    private String relatedContentId;
    /**
     * Cached target of ENTKey. It is valid only while ENT__resolvedKey equals ENTKey.
     */
    private CDPrimaryKey ENT;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDContentRelationDao myDao;

    /**
     * The ENTKey value that ENT was loaded for; null means nothing has been resolved yet.
     */
    private transient Long ENT__resolvedKey;

    public CDContentRelation() {
    }

    public CDContentRelation(Long PK) {
        this.PK = PK;
    }

    /**
     * Full constructor whose parameters follow the table's column order.
     */
    public CDContentRelation(Long PK, Long ENTKey, Integer OPT, String type, String contentType, String contentId, String relatedContentType, String relatedContentId) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.type = type;
        this.contentType = contentType;
        this.contentId = contentId;
        this.relatedContentType = relatedContentType;
        this.relatedContentId = relatedContentId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null, and delete, update and refresh
        // then throw DaoException.
        myDao = daoSession != null ? daoSession.getCDContentRelationDao() : null;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getRelatedContentType() {
        return relatedContentType;
    }

    public void setRelatedContentType(String relatedContentType) {
        this.relatedContentType = relatedContentType;
    }

    public String getRelatedContentId() {
        return relatedContentId;
    }

    public void setRelatedContentId(String relatedContentId) {
        this.relatedContentId = relatedContentId;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Only a key that was never resolved or has changed queries the database. For example,
        // after resolving with 2, setENTKey(3) makes the next call load key 3. The detach check
        // comes first, so a detached entity with a stale key throws.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock; only the pair of assignments is synchronized, so ENT
            // and its resolved key always change together.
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
            // ENTKey is taken from the target's getENT(). The resolved key is set to match, so the
            // next getENT returns this object without a query.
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

    /**
     * Private method which checks if entity is attached or throws
     */

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public static CDContentRelation loadWithType(String type, String contentType, String contentId, String relatedContentType, String relatedContentId, DaoSession daoSession) {
        // The session comes from DatabaseHelper.defaultDaoSection; the shorter overload calls this
        // with null.
        DaoSession defaultDaoSection = DatabaseHelper.defaultDaoSection(daoSession);
        QueryBuilder<CDContentRelation> qb = defaultDaoSection.getCDContentRelationDao().queryBuilder();

        // All five parts are required; if any one is null, this returns null without running the
        // query.
        if (type == null || contentType == null || contentId == null || relatedContentType == null || relatedContentId == null) {
            return null;
        }

        // Successive where calls are combined with AND, so a row must match all five values.
        qb.where(CDContentRelationDao.Properties.Type.eq(type));
        qb.where(CDContentRelationDao.Properties.ContentType.eq(contentType));
        qb.where(CDContentRelationDao.Properties.ContentId.eq(contentId));
        qb.where(CDContentRelationDao.Properties.RelatedContentType.eq(relatedContentType));
        qb.where(CDContentRelationDao.Properties.RelatedContentId.eq(relatedContentId));
        try {
            // unique returns null when nothing matches and throws DaoException when more than one
            // row matches.
            return qb.unique();
        } catch (DaoException e) {
            BSLog.e(TAG, "loadWithType", e);
            // When there are duplicate matches, all of them are listed and the last is returned.
            // No ordering is set, so which duplicate is last is not fixed.
            ArrayList<CDContentRelation> list = (ArrayList<CDContentRelation>) qb.list();
            if (list != null && !list.isEmpty()) {
                return list.get(list.size() - 1);
            }
            return null;
        } catch (Exception e2) {
            // Any other failure is logged and reported as null.
            BSLog.e(TAG, "loadWithType", e2);
            return null;
        }
    }

    public static CDContentRelation loadWithType(String type, String contentType, String contentId, String relatedContentType, String relatedContentId) {
        return loadWithType(type, contentType, contentId, relatedContentType, relatedContentId, null);
    }

    public static CDContentRelation createEmptyObject(DaoSession daoSession) {
        CDContentRelation emptyObject = new CDContentRelation();
        DaoSession defaultDaoSection = DatabaseHelper.defaultDaoSection(daoSession);
        // The new object is attached to the session so update and delete work on it. Nothing is
        // written to the database here.
        emptyObject.__setDaoSession(defaultDaoSection);
        return emptyObject;
    }

    public static CDContentRelation createEmptyObject() {
        return createEmptyObject(null);
    }

    /**
     * Shared query: it filters on relation type, content type and content id, then sorts by
     * related content type and then related id.
     */
    private static QueryBuilder<CDContentRelation> queryBuilder(DaoSession daoSession, ContentRelationType type,
                                                                ContentRelationContentType contentType, String contentId){
        DaoSession defaultDaoSection = DatabaseHelper.defaultDaoSection(daoSession);
        CDContentRelationDao pkDao = defaultDaoSection.getCDContentRelationDao();
        QueryBuilder<CDContentRelation> qb = pkDao.queryBuilder();

        // The UNICODE collation is applied to string ordering only when the database reports
        // unicode61 support.
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            qb.stringOrderCollation("COLLATE UNICODE");
        }
        // The enums are compared through their raw string values, the form stored in the columns.
        qb.where(CDContentRelationDao.Properties.Type.eq(type.getRawValue()));
        qb.where(CDContentRelationDao.Properties.ContentType.eq(contentType.getRawValue()));
        qb.where(CDContentRelationDao.Properties.ContentId.eq(contentId));
        // Ids are strings, so they sort as text: "10" comes before "9".
        qb.orderAsc(CDContentRelationDao.Properties.RelatedContentType, CDContentRelationDao.Properties.RelatedContentId);

        return qb;
    }

    public static long countAllItems(DaoSession daoSession, ContentRelationType type,
                                     ContentRelationContentType contentType, String contentId){
        QueryBuilder<CDContentRelation> qb = queryBuilder(daoSession, type, contentType, contentId);
        // Uses the same filters as the list query; the ordering does not affect the count.
        return qb.count();
    }

    public static ArrayList<CDContentRelation> loadAllRelatedContent(DaoSession daoSession,
                                                                     ContentRelationType type,
                                                                     ContentRelationContentType contentType,
                                                                     String contentId) {
        QueryBuilder<CDContentRelation> qb = queryBuilder(daoSession, type, contentType, contentId);
        // A null result becomes an empty list, so callers can iterate without a null check.
        return Objects.requireNonNullElseGet((ArrayList<CDContentRelation>) qb.list(), ArrayList::new);
    }

    public static ArrayList<CDItem> loadAllRelatedItems(DaoSession daoSession,
                                                        ContentRelationType type,
                                                        ContentRelationContentType contentType,
                                                        String contentId) {

        ArrayList<CDItem> array = new ArrayList<>();
        ArrayList<CDContentRelation> arrayList = CDContentRelation.loadAllRelatedContent(daoSession, type, contentType, contentId);
        for (CDContentRelation item : arrayList) {
            // Relations with no related type or no related id are skipped.
            if (item.getRelatedContentType() == null || TextUtils.isEmpty(item.getRelatedContentType())) continue;
            if (item.getRelatedContentId() == null || TextUtils.isEmpty(item.getRelatedContentId())) continue;

            int id = VETUtil.getIntegerFromString(item.getRelatedContentId());

            // Types are compared without regard to case. A relation of any type not listed here,
            // or whose target fails to load, is skipped, so the result can be shorter than the
            // relation count.
            if (item.getRelatedContentType().equalsIgnoreCase(ContentRelationContentType.Drug.getRawValue())) {
                CDDrug drug = CDDrug.loadWithId(id, daoSession);
                if (drug != null) {
                    array.add(drug);
                }
            }
            else if (item.getRelatedContentType().equalsIgnoreCase(ContentRelationContentType.Calculator.getRawValue())) {
                CDCalculator calc = CDCalculator.loadWithId(id, daoSession);
                if (calc != null) {
                    array.add(calc);
                }
            }
            else if (item.getRelatedContentType().equalsIgnoreCase(ContentRelationContentType.Document.getRawValue())) {
                CDDocument doc = CDDocument.loadWithId(id, daoSession);
                if (doc != null) {
                    array.add(doc);
                }
            }
            else if (item.getRelatedContentType().equalsIgnoreCase(ContentRelationContentType.Video.getRawValue())) {
                CDVideo video = CDVideo.loadWithId(id, daoSession);
                if (video != null) {
                    array.add(video);
                }
            }
            else if (item.getRelatedContentType().equalsIgnoreCase(ContentRelationContentType.Disease.getRawValue())) {
                CDDisease disease = CDDisease.loadWithId(id, daoSession);
                if (disease != null) {
                    array.add(disease);
                }
            }
            else if (item.getRelatedContentType().equalsIgnoreCase(ContentRelationContentType.Breed.getRawValue())) {
                CDBreed breed = CDBreed.loadWithId(id, daoSession);
                if (breed != null) {
                    array.add(breed);
                }
            }
        }
        // Items keep the order of the sorted relation query.
        return array;
    }

}
