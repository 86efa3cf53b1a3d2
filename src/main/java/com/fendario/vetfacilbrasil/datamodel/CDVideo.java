/*
 * A video record kept in the local greenDAO database, with static helpers that load, count, create
 * and filter videos. Loaded rows pass through updateParent, which copies this class's own field
 * copies into the CDItem superclass, so code that works with CDItem sees the same values. Every
 * query keeps only rows whose publishedAt is null or not later than now, and whose joined item
 * type has ItemTypeId 6. The related entity getters and the delete, refresh and update calls need
 * a DaoSession attached first through __setDaoSession, or they throw DaoException.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDVideoKotlin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds its own copy of each CDItem field and overrides the CDItem accessors, so the superclass
 * copies match only after updateParent has run.
 */
public class CDVideo extends CDItem {
    /**
     * Foreign key behind videoCompany. setVideoCompany keeps the two in step, but
     * setVideoCompanyKey changes only the key, and getVideoCompany then reloads.
     */
    private Long videoCompanyKey;
    private CDDrugCompany videoCompany;
    private String videoURL;
    private Long itemTypeKey;
    private Long itemSubTypeKey;
    private Long ENTKey;
    private CDItemType itemType;
    private CDItemSubType itemSubType;
    private Integer itemId;
    private String itemName;
    private String itemNameShort;
    private String itemDescription;
    private String itemImageURL;
    private Boolean itemHighlight;
    private Long publishedAt;
    private String keywords;
    private Long PK;
    private Integer OPT;
    private CDPrimaryKey ENT;

    /**
     * Transient, so not persisted. It stays null until __setDaoSession runs, and myDao is derived
     * from it there.
     */
    private transient DaoSession daoSession;
    private transient CDVideoDao myDao;

    private static final String TAG = "CDVideo";

    public interface OnMultipleVideoLoadComplete {
        void done(@Nullable List<CDVideo> videos);
    }

    public interface OnSingleVideoLoadComplete {
        void done(@Nullable CDVideo video);
    }

    /**
     * Delegates to the Kotlin companion, passing the listener through unchanged. It may be null.
     */
    public static void loadVideoWithIdInBackground(int itemIdToLoad, @Nullable OnSingleVideoLoadComplete listener) {
        CDVideoKotlin.Companion.loadWithIdInBackground(itemIdToLoad, listener);
    }

    /**
     * Sets fields only. The session stays detached and the CDItem copies are not filled, so
     * callers must still attach a session before resolving relations.
     */
    public CDVideo(Long PK, Long ENTKey, Integer OPT, Integer itemId,
                   String itemImageURL, String itemName, String itemNameShort, String itemDescription, Boolean itemHighlight,
                   Long publishedAt, String keywords, Long itemTypeKey, Long itemSubTypeKey,
                   String videoURL, Long videoCompanyKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.itemId = itemId;
        this.itemImageURL = itemImageURL;
        this.itemName = itemName;
        this.itemNameShort = itemNameShort;
        this.itemDescription = itemDescription;
        this.itemHighlight = itemHighlight;
        this.publishedAt = publishedAt;
        this.keywords = keywords;
        this.itemTypeKey = itemTypeKey;
        this.itemSubTypeKey = itemSubTypeKey;
        this.videoURL = videoURL;
        this.videoCompanyKey = videoCompanyKey;
    }

    public CDVideo() {
    }

    public CDVideo(Long PK) {
        this.PK = PK;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which is the flag __throwIfDetached checks.
        myDao = daoSession != null ? daoSession.getCDVideoDao() : null;
    }

    @Override
    public Long getPK() {
        return PK;
    }

    @Override
    public void setPK(Long pk) {
        PK = pk;
    }

    @Override
    public Long getENTKey() {
        return ENTKey;
    }

    @Override
    public void setENTKey(Long ENTKey) {
        this.ENTKey = ENTKey;
    }

    @Override
    public Integer getOPT() {
        return OPT;
    }

    @Override
    public void setOPT(Integer OPT) {
        this.OPT = OPT;
    }

    @Override
    public Integer getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getItemImageURL() {
        return itemImageURL;
    }

    @Override
    public void setItemImageURL(String itemImageURL) {
        this.itemImageURL = itemImageURL;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public String getItemNameShort() {
        return itemNameShort;
    }

    @Override
    public void setItemNameShort(String itemNameShort) {
        this.itemNameShort = itemNameShort;
    }

    @Override
    public String getItemDescription() {
        return itemDescription;
    }

    @Override
    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    @Override
    public Boolean getItemHighlight() {
        return itemHighlight;
    }

    @Override
    public void setItemHighlight(Boolean itemHighlight) {
        this.itemHighlight = itemHighlight;
    }

    @Override
    public Long getPublishedAt() {
        return publishedAt;
    }

    @Override
    public void setPublishedAt(Long publishedAt) {
        this.publishedAt = publishedAt;
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    @Override
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public Long getItemTypeKey() {
        return this.itemTypeKey;
    }

    @Override
    public void setItemTypeKey(Long itemTypeKey) {
        this.itemTypeKey = itemTypeKey;
    }

    @Override
    public Long getItemSubTypeKey() {
        return this.itemSubTypeKey;
    }

    @Override
    public void setItemSubTypeKey(Long itemSubTypeKey) {
        this.itemSubTypeKey = itemSubTypeKey;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public Long getVideoCompanyKey() {
        return videoCompanyKey;
    }

    public void setVideoCompanyKey(Long videoCompanyKey) {
        this.videoCompanyKey = videoCompanyKey;
    }

    /**
     * Key that ENT was last loaded or set for. Null means the relation has not been resolved yet.
     */
    private transient Long ENT__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Resolved again whenever the cached key differs from ENTKey. For example, with ENTKey 5
        // the first call loads row 5, and a later call returns the cache. After setENTKey(7) the
        // keys no longer match, so the next call loads row 7. With a null ENTKey the resolved key
        // stays null, so each call repeats the lookup.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Only the paired assignment is locked, so the entity and its resolved key change
            // together. The database load runs outside the lock.
            synchronized (this) {
                ENT = ENTNew;
                ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    @Override
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // Takes the key from the related object's getENT(), where the other setters use
            // getPK(). Setting the resolved key too means the next getENT() returns this object
            // without a database load.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    private transient Long itemType__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public CDItemType getItemType() {
        Long __key = this.itemTypeKey;
        if (itemType__resolvedKey == null || !itemType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDItemTypeDao targetDao = daoSession.getCDItemTypeDao();
            CDItemType itemTypeNew = targetDao.load(__key);
            synchronized (this) {
                itemType = itemTypeNew;
                itemType__resolvedKey = __key;
            }
        }
        return itemType;
    }

    @Override
    public void setItemType(CDItemType itemType) {
        synchronized (this) {
            this.itemType = itemType;
            // Same pattern as setENT. A null argument clears both the object and its foreign key.
            itemTypeKey = itemType == null ? null : itemType.getPK();
            itemType__resolvedKey = itemTypeKey;
        }
    }

    private transient Long itemSubType__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public CDItemSubType getItemSubType() {
        Long __key = this.itemSubTypeKey;
        if (itemSubType__resolvedKey == null || !itemSubType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDItemSubTypeDao targetDao = daoSession.getCDItemSubTypeDao();
            CDItemSubType itemSubTypeNew = targetDao.load(__key);
            synchronized (this) {
                itemSubType = itemSubTypeNew;
                itemSubType__resolvedKey = __key;
            }
        }
        return itemSubType;
    }

    @Override
    public void setItemSubType(CDItemSubType itemSubType) {
        synchronized (this) {
            this.itemSubType = itemSubType;
            // Same pattern as setItemType, for the sub-type relation.
            itemSubTypeKey = itemSubType == null ? null : itemSubType.getPK();
            itemSubType__resolvedKey = itemSubTypeKey;
        }
    }

    private transient Long videoCompany__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    public CDDrugCompany getVideoCompany() {
        Long __key = this.videoCompanyKey;
        if (videoCompany__resolvedKey == null || !videoCompany__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            CDDrugCompany videoCompanyNew = targetDao.load(__key);
            synchronized (this) {
                videoCompany = videoCompanyNew;
                videoCompany__resolvedKey = __key;
            }
        }
        return videoCompany;
    }

    public void setVideoCompany(CDDrugCompany videoCompany) {
        synchronized (this) {
            this.videoCompany = videoCompany;
            // Same pattern as setItemType, for the company relation.
            videoCompanyKey = videoCompany == null ? null : videoCompany.getPK();
            videoCompany__resolvedKey = videoCompanyKey;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void delete() {
        // Fails with DaoException before touching the database when no session is attached.
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Nullable
    public static CDVideo loadWithId(int ItemId) {
        return loadWithId(ItemId, null);
    }

    @Nullable
    public static CDVideo loadWithId(int ItemId, @Nullable DaoSession aDaoSession) {

        QueryBuilder<CDVideo> qb = DatabaseHelper.defaultDaoSection(aDaoSession).getCDVideoDao().queryBuilder();
        qb.where(CDVideoDao.Properties.ItemId.eq(ItemId));
        // Keeps undated rows and rows whose publishedAt, in the units VETUtil.dateForCoreData
        // produces, is at or before the current moment.
        qb.whereOr(CDVideoDao.Properties.PublishedAt.isNull(), CDVideoDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
        // The inner join drops videos whose item type row is missing or whose ItemTypeId is not 6.
        qb.join(CDVideoDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(6));
        CDVideo object;

        try {
            // greenDAO's unique() throws DaoException when more than one row matches, which the
            // first catch handles.
            object = qb.unique();

            if (object != null) {
                // Copies this row's fields into the CDItem superclass before it is returned.
                object.updateParent();
            }

        } catch (DaoException dex) {
            BSLog.e(TAG, "loadWithId", dex);

            // More than one match: fall back to the last one
            List<CDVideo> listOfDocumentMediaItem = qb.list();

            if (listOfDocumentMediaItem != null && !listOfDocumentMediaItem.isEmpty()) {
                // No ordering is set on this query, so "last" is the last row in whatever order
                // the database returns.
                object = listOfDocumentMediaItem.get(listOfDocumentMediaItem.size() - 1);

                if (object != null) {
                    object.updateParent();
                }
            } else {
                object = null;
            }

        } catch (Exception ex) {
            // Any other failure is logged and turns into a null result rather than propagating.
            BSLog.e(TAG, "loadWithId", ex);
            object = null;
        }

        return object;
    }

    @NonNull
    public static CDVideo createWithId(int ItemId) {
        return createWithId(ItemId, null);
    }

    @NonNull
    public static CDVideo createWithId(int ItemId, @Nullable DaoSession aDaoSection) {

        // The new object is only attached to the session and given an itemId. It is not inserted,
        // and updateParent is not called.
        CDVideo newObject = new CDVideo();
        aDaoSection = DatabaseHelper.defaultDaoSection(aDaoSection);
        newObject.__setDaoSession(aDaoSection);
        newObject.setItemId(ItemId);

        return newObject;
    }

    private static QueryBuilder<CDVideo> queryBuilder(@Nullable DaoSession aDaoSession, @Nullable CDItem itemWithVideos, @Nullable Integer drugCompanyId) {
        QueryBuilder<CDVideo> qb = DatabaseHelper.defaultDaoSection(aDaoSession).getCDVideoDao().queryBuilder();

        // Orders names with the UNICODE collation only when the database reports unicode61
        // support. Otherwise the default collation applies.
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            qb.stringOrderCollation("COLLATE UNICODE");
        }

        qb.whereOr(CDVideoDao.Properties.PublishedAt.isNull(), CDVideoDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
        qb.join(CDVideoDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(6));
        // Keeps videos with no company, or whose company passes the showroom condition. "T" is the
        // alias the conditions use for this entity's table.
        qb.whereOr(CDDrugCompany.getWhereForNullCompany("T", CDVideoDao.Properties.VideoCompanyKey.columnName), CDDrugCompany.getWhereForShowroomAvailableOrVetSmartCompany("T", CDVideoDao.Properties.VideoCompanyKey.columnName));

        // The second join applies only when a company id is given, narrowing the result to that
        // company's videos.
        if (drugCompanyId != null) {
            qb.join(CDVideoDao.Properties.VideoCompanyKey, CDDrugCompany.class, CDDrugCompanyDao.Properties.PK)
                    .where(CDDrugCompanyDao.Properties.DrugCompanyId.eq(drugCompanyId));
        }

        if (itemWithVideos != null) {
            // Restricts results to the item ids related to itemWithVideos.
            qb.where(CDVideoDao.Properties.ItemId.in(itemWithVideos.getItemRelationsIdsSortedArray()));
        }

        // Sorted by name ascending, under the collation chosen above.
        qb.orderAsc(CDVideoDao.Properties.ItemName);
        return qb;
    }

    @Nullable
    public static ArrayList<CDVideo> loadAllItems(@Nullable DaoSession aDaoSession, @Nullable CDItem itemWithVideos, @Nullable Integer drugCompanyId) {
        // Each row gets updateParent so its CDItem copies are filled before the list is returned.
        ArrayList<CDVideo> videos = (ArrayList<CDVideo>) queryBuilder(aDaoSession, itemWithVideos, drugCompanyId).list();
        for (CDVideo video : videos) {
            video.updateParent();
        }
        return videos;
    }

    public static long countAllItems(@Nullable DaoSession aDaoSession, @Nullable CDItem itemWithVideos, @Nullable Integer drugCompanyId) {
        // Built by the same queryBuilder, so the count uses exactly the same filters as
        // loadAllItems.
        return queryBuilder(aDaoSession, itemWithVideos, drugCompanyId).count();
    }

    /**
     * Attaches the session to the superclass first, then copies each field so CDItem reflects this
     * row. Item features are copied last.
     */
    private void updateParent() {
        super.__setDaoSession(daoSession);
        super.setPK(PK);
        super.setENTKey(ENTKey);
        super.setItemId(itemId);
        super.setItemTypeKey(itemTypeKey);
        super.setItemSubTypeKey(itemSubTypeKey);
        super.setItemName(itemName);
        super.setItemNameShort(itemNameShort);
        super.setItemDescription(itemDescription);
        super.setItemImageURL(itemImageURL);
        super.setPublishedAt(publishedAt);
        super.setKeywords(keywords);
        super.setItemHighlight(itemHighlight);
        super.setOPT(OPT);

        super.copyItemFeatures(this.getItemFeatures());
    }

    /**
     * Keeps videos whose non-null published time is not after now, then sorts them with
     * CDItemCaseInsensitiveComparator. The input is left untouched, and an empty input yields an
     * empty list.
     */
    public static ArrayList<CDVideo> filterArrayForValidContentAndSortByVideoNameAscending(Collection<CDVideo> videosToFilter) {
        return videosToFilter.stream()
                .filter(nextVideo ->
                        (nextVideo.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date())))
                .sorted(new CDItemCaseInsensitiveComparator())
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Builds the playable URI from videoURL through VETUtil.uriForHttps.
     */
    public Uri getFinalVideoUri() {
        return VETUtil.uriForHttps(this.getVideoURL());
    }
}
