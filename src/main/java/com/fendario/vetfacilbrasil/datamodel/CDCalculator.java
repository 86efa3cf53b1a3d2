/*
 * Represents one calculator entry as a greenDAO entity whose column values are also mirrored into
 * its CDItem parent. The static loaders build queries that keep only rows whose publishedAt is
 * null or not later than now, joined to item types whose ItemTypeId is 2. Single-item loads then
 * copy the fields upward through updateParent. The to-one relations ENT, itemType and itemSubType
 * are loaded lazily through the DaoSession and cached against the key they were loaded for. A
 * session must be attached with __setDaoSession before delete, update, refresh or an uncached
 * relation access, or a DaoException is thrown.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDCalculatorKotlin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDCalculator extends CDItem {

    private final static String TAG = "CDCalculator";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer itemId;
    private String itemName;
    private String itemNameShort;
    private String itemImageURL;
    private String itemDescription;
    private Boolean itemHighlight;
    private Long publishedAt;
    private String keywords;


    private CDPrimaryKey ENT;
    private CDItemType itemType;
    private CDItemSubType itemSubType;

    /**
     * Key that the cached ENT was loaded for; null means ENT has not been loaded yet.
     */
    private transient Long ENT__resolvedKey;


    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CDCalculatorDao myDao;

    private Long itemTypeKey;
    /**
     * Key that the cached itemType was loaded for; compared with itemTypeKey to decide whether to
     * reload.
     */
    private transient Long itemType__resolvedKey;


    private Long itemSubTypeKey;
    /**
     * Key that the cached itemSubType was loaded for; compared with itemSubTypeKey to decide
     * whether to reload.
     */
    private transient Long itemSubType__resolvedKey;


    public CDCalculator() {
    }

    public CDCalculator(Long PK) {
        this.PK = PK;
    }

    /**
     * Argument order puts itemImageURL before itemName, unlike the field order, so positional
     * callers must follow this signature.
     */
    public CDCalculator(Long PK, Long ENTKey, Integer OPT, Integer itemId, String itemImageURL, String itemName, String itemNameShort, String itemDescription, Boolean itemHighlight, Long publishedAt, String keywords, Long itemTypeKey, Long itemSubTypeKey) {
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
    }

    /** called by internal mechanisms, do not call yourself. */
    @Override
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which makes every later call to __throwIfDetached
        // fail.
        myDao = daoSession != null ? daoSession.getCDCalculatorDao() : null;
    }

    @Override
    public Long getPK() {
        return PK;
    }

    @Override
    public void setPK(Long PK) {
        this.PK = PK;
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
        return itemTypeKey;
    }

    @Override
    public void setItemTypeKey(Long itemTypeKey) {
        this.itemTypeKey = itemTypeKey;
    }

    @Override
    public Long getItemSubTypeKey() {
        return itemSubTypeKey;
    }

    @Override
    public void setItemSubTypeKey(Long itemSubTypeKey) {
        this.itemSubTypeKey = itemSubTypeKey;
    }

    @Override
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing was resolved yet or ENTKey changed since the last load; for
        // example, after loading with key 5 and calling setENTKey(7), the next call fetches key 7.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired write of object and resolved key is
            // synchronized, so readers never see one without the other.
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
            // The foreign key is taken from the target's own ENT value, so assigning an object
            // also rewrites ENTKey.
            ENTKey = ENT == null ? null : ENT.getENT();
            // Marks the new value as resolved so the next getENT does not query the database
            // again.
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public CDItemType getItemType() {
        Long __key = this.itemTypeKey;
        // Same cache check as getENT, keyed on itemTypeKey.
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
            // Uses the target's PK as the foreign key; a null target clears both the key and the
            // cache key.
            itemTypeKey = itemType == null ? null : itemType.getPK();
            itemType__resolvedKey = itemTypeKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public CDItemSubType getItemSubType() {
        Long __key = this.itemSubTypeKey;
        // Same cache check as getENT, keyed on itemSubTypeKey.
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
            // Uses the target's PK as the foreign key; a null target clears both the key and the
            // cache key.
            itemSubTypeKey = itemSubType == null ? null : itemSubType.getPK();
            itemSubType__resolvedKey = itemSubTypeKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Override
    public void delete() {
        // Requires an attached session; entities made by createWithId or loaded through a session
        // satisfy this.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Override
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Override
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
     * Looks up the entry with the given itemId that is already published and whose item type has
     * ItemTypeId 2. It returns null when no row matches or when any non-DaoException error occurs.
     */
    public static CDCalculator loadWithId(int id, DaoSession lightDaoSecion) {
        QueryBuilder<CDCalculator> qb = DatabaseHelper.defaultDaoSection(lightDaoSecion).getCDCalculatorDao().queryBuilder();
        qb.where(CDCalculatorDao.Properties.ItemId.eq(id));
        // Rows with no publish time count as published; otherwise publishedAt must not exceed the
        // current time as converted by VETUtil.dateForCoreData.
        qb.whereOr(CDCalculatorDao.Properties.PublishedAt.isNull(), CDCalculatorDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())) );
        qb.join(CDCalculatorDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(2));
        CDCalculator tmpItem = null;
        try {
            // greenDAO's unique() throws DaoException when more than one row matches, which sends
            // control to the fallback below.
            tmpItem = qb.unique();
            if (tmpItem != null) {
                // Copies the loaded columns into the CDItem parent so code reading through the
                // parent type sees the same values.
                tmpItem.updateParent();
            }
        } catch (DaoException de) {
            BSLog.e(TAG, "loadWithId", de);

            // Fallback for duplicate matches: the query is rerun as a list and the last row
            // returned is used.
            ArrayList<CDCalculator> items = (ArrayList) qb.list();
            if (items != null && items.isEmpty() == false) {
                tmpItem = items.get(items.size() - 1);
                if (tmpItem != null) {
                    tmpItem.updateParent();
                }
            }
        } catch (Exception ex) {
            BSLog.e(TAG, "loadWithId", ex);
            tmpItem = null;
        }
        return tmpItem;
    }

    public static CDCalculator loadWithId(int id) {
        // Passes a null session, leaving the choice of session to
        // DatabaseHelper.defaultDaoSection.
        return CDCalculator.loadWithId(id, null);
    }

    /**
     * Builds an attached but unsaved entity with only itemId set; nothing is written until the
     * caller persists it.
     */
    public static CDCalculator createWithId(int id, DaoSession lightDaoSession) {
        CDCalculator ent = new CDCalculator();
        ent.__setDaoSession(DatabaseHelper.defaultDaoSection(lightDaoSession));
        ent.setItemId(id);
        return ent;
    }

    public static CDCalculator createWithId(int id) {
        return CDCalculator.createWithId(id, null);
    }

    /**
     * Shared by loadAllItems and countAllItems, so both apply the same publish-time and item-type
     * filters.
     */
    private static QueryBuilder<CDCalculator> queryBuilder(DaoSession lightDaoSession) {
        QueryBuilder<CDCalculator> qb = DatabaseHelper.defaultDaoSection(lightDaoSession).getCDCalculatorDao().queryBuilder();
        // UNICODE collation is requested only when the database reports it available; otherwise
        // names sort with the default collation.
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            qb.stringOrderCollation("COLLATE UNICODE");
        }
        qb.whereOr(CDCalculatorDao.Properties.PublishedAt.isNull(), CDCalculatorDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())) );
        qb.join(CDCalculatorDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(2));
        qb.orderAsc(CDCalculatorDao.Properties.ItemName);
        return qb;
    }//queryBuilder

    /**
     * Returns the rows in itemName order; unlike loadWithId, it does not call updateParent on
     * them.
     */
    public static ArrayList<CDCalculator> loadAllItems(DaoSession lightDaoSecion){
        QueryBuilder<CDCalculator> qb = queryBuilder(lightDaoSecion);
        return (ArrayList)qb.list();
    }

    /**
     * Counts with the same filters as loadAllItems, without loading entities.
     */
    public static long countAllItems(DaoSession lightDaoSecion){
        QueryBuilder<CDCalculator> qb = queryBuilder(lightDaoSecion);
        return qb.count();
    }

    public static void loadCalculatorWithIdInBackground(int calcId, OnSingleCalculatorLoadComplete listener) {
        // Loading runs in the Kotlin companion, which delivers the result to the listener.
        CDCalculatorKotlin.Companion.loadWithIdInBackground(calcId, listener);
    }//loadCalculatorWithIdInBackground


    /**
     * Callback that receives one calculator from a background load.
     */
    public interface OnSingleCalculatorLoadComplete {
        public void done(CDCalculator calculator);
    }

    /**
     * Callback that receives a list of calculators.
     */
    public interface OnMultipleCalculatorLoadComplete {
        public void done(List<CDCalculator> calculators);
    }

    private void updateParent (){
        // The session is copied first, along with every column and the item features, so the
        // parent matches this entity's state.
        super.__setDaoSession(this.daoSession);
        super.setPK(this.PK);
        super.setENTKey(this.ENTKey);
        super.setOPT(this.OPT);
        super.setItemId(itemId);
        super.setItemName(itemName);
        super.setItemNameShort(itemNameShort);
        super.setItemDescription(itemDescription);
        super.setItemImageURL(itemImageURL);
        super.setItemHighlight(itemHighlight);
        super.setPublishedAt(publishedAt);
        super.setKeywords(keywords);
        super.setItemTypeKey(itemTypeKey);
        super.setItemSubTypeKey(itemSubTypeKey);
        super.copyItemFeatures(this.getItemFeatures());
    }//updateParent

    public static ArrayList<CDCalculator> filterArrayForValidContentAndSortByCalculatorNameAscending(Collection<CDCalculator> items){
        // Keeps items whose non-null publish time is not after now, then sorts them
        // case-insensitively with CDItemCaseInsensitiveComparator into a new ArrayList. The
        // current time is computed again for each element, and the input collection is left
        // unchanged.
        ArrayList<CDCalculator> filtered = items.stream().filter( p -> p.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date()) )
                .sorted(new CDItemCaseInsensitiveComparator()).collect(Collectors.toCollection(ArrayList::new));
        return filtered;
    }
}//CDCalculator
