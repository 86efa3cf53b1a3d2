/*
 * Represents one row of a feature type table: its column values plus two lazily loaded relations.
 * One is a CDPrimaryKey found through ENTKey; the other is the list of CDFeature rows whose
 * featureTypeKey equals this PK. The relations and delete/update/refresh need a session set
 * through __setDaoSession, which happens when the DAO attaches a loaded entity or when
 * createWithId is used; without one they throw DaoException. Static helpers at the end find a type
 * by featureTypeId, create an unsaved instance, and list or count types ordered by featureTypeId.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDFeatureType {

    private static final String TAG = "CDFeatureType";
    
    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer sortSequence;
    private String featureTypeId;
    private String filterType;
    private String displayNameSingular;
    private String displayNamePlural;
    private String internalName;
    private String iconImageAllSelectedURL;
    private String iconImageAllUnselectedURL;
    private String nameForAllOption;
    private String nameForFilterView;
    private String descriptionText;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDFeatureTypeDao myDao;

    private CDPrimaryKey ENT;
    /**
     * Records which ENTKey the cached ENT was loaded for. If ENTKey changes, getENT loads again.
     */
    private transient Long ENT__resolvedKey;

    /**
     * Null means not loaded yet. getFeatures fills it and resetFeatures clears it.
     */
    private List<CDFeature> features;

    public CDFeatureType() {
    }

    public CDFeatureType(Long PK) {
        this.PK = PK;
    }

    public CDFeatureType(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, String featureTypeId, String filterType, String displayNameSingular, String displayNamePlural, String internalName, String iconImageAllSelectedURL, String iconImageAllUnselectedURL, String nameForAllOption, String nameForFilterView, String descriptionText) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.featureTypeId = featureTypeId;
        this.filterType = filterType;
        this.displayNameSingular = displayNameSingular;
        this.displayNamePlural = displayNamePlural;
        this.internalName = internalName;
        this.iconImageAllSelectedURL = iconImageAllSelectedURL;
        this.iconImageAllUnselectedURL = iconImageAllUnselectedURL;
        this.nameForAllOption = nameForAllOption;
        this.nameForFilterView = nameForFilterView;
        this.descriptionText = descriptionText;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so passing null detaches the entity and makes
        // __throwIfDetached fail.
        myDao = daoSession != null ? daoSession.getCDFeatureTypeDao() : null;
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

    public String getFeatureTypeId() {
        return featureTypeId;
    }

    public void setFeatureTypeId(String featureTypeId) {
        this.featureTypeId = featureTypeId;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getDisplayNameSingular() {
        return displayNameSingular;
    }

    public void setDisplayNameSingular(String displayNameSingular) {
        this.displayNameSingular = displayNameSingular;
    }

    public String getDisplayNamePlural() {
        return displayNamePlural;
    }

    public void setDisplayNamePlural(String displayNamePlural) {
        this.displayNamePlural = displayNamePlural;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public String getIconImageAllSelectedURL() {
        return iconImageAllSelectedURL;
    }

    public void setIconImageAllSelectedURL(String iconImageAllSelectedURL) {
        this.iconImageAllSelectedURL = iconImageAllSelectedURL;
    }

    public String getIconImageAllUnselectedURL() {
        return iconImageAllUnselectedURL;
    }

    public void setIconImageAllUnselectedURL(String iconImageAllUnselectedURL) {
        this.iconImageAllUnselectedURL = iconImageAllUnselectedURL;
    }

    public String getNameForAllOption() {
        return nameForAllOption;
    }

    public void setNameForAllOption(String nameForAllOption) {
        this.nameForAllOption = nameForAllOption;
    }

    public String getNameForFilterView() {
        return nameForFilterView;
    }

    public void setNameForFilterView(String nameForFilterView) {
        this.nameForFilterView = nameForFilterView;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        // The key is read once into a local, so the comparison, the load and the stored resolved
        // key all use the same value.
        Long __key = this.ENTKey;
        // Example: ENTKey 5 already resolved as 5 returns the cached object. After setENTKey(7)
        // the keys differ and row 7 is loaded. While the resolved key is null, every call loads
        // again.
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

    /** called by internal mechanisms, do not call yourself. */
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // ENTKey is taken from the target's getENT(), and the resolved key is set to match.
            // The next getENT then returns this object without a query.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDFeature> getFeatures() {
        // The query runs outside the lock, and a second null check inside the lock keeps whichever
        // list was stored first. If two threads race, the later result is discarded.
        if (features == null) {
            __throwIfDetached();
            CDFeatureDao targetDao = daoSession.getCDFeatureDao();
            // Loads the features whose featureTypeKey equals this entity's PK.
            List<CDFeature> featuresNew = targetDao._queryCDFeatureType_Features(PK);
            synchronized (this) {
                if (features == null) {
                    features = featuresNew;
                }
            }
        }
        return features;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFeatures() {
        // Clearing the list makes the next getFeatures query the database again.
        features = null;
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

    /**
     * myDao is only non-null after __setDaoSession received a session.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    // ********************************
    // BEGIN USEFUL CLASS METHODS

    public static CDFeatureType loadWithId(String typeId, DaoSession daoSession){
        CDFeatureType item;
        // The given session, which is null when called through the one-argument overload, is
        // passed through DatabaseHelper.defaultDaoSection to get the session actually used.
        CDFeatureTypeDao daoConnector = DatabaseHelper.defaultDaoSection(daoSession).getCDFeatureTypeDao();
        QueryBuilder qb = daoConnector.queryBuilder();
        qb.where(CDFeatureTypeDao.Properties.FeatureTypeId.eq(typeId));
        try {
            // greenDAO's unique() returns null when nothing matches and throws DaoException when
            // more than one row matches. That case falls back to the last row of the full list.
            item = (CDFeatureType) qb.unique();
        } catch (DaoException e){
            BSLog.e(TAG, "loadWithId", e);
            // In the case of error return the last item if exists
            ArrayList<CDFeatureType> resultArray = (ArrayList) qb.list();
            if (resultArray != null && !resultArray.isEmpty()) {
                item = resultArray.get(resultArray.size() - 1);
            } else {
                item = null;
            }
        } catch (Exception e) {
            // Any other failure is logged and gives null.
            BSLog.e(TAG, "loadWithId", e);
            item = null;
        }
        return item;
    }

    public static CDFeatureType loadWithId(String typeId) {
        return loadWithId(typeId, null);
    }

    /**
     * Create an instance of an item with the given id
     * @param typeId internal id used to identify the item
     * @param daoSession Session needed to save changes on the item.
     * @return new item with the given id
     */
    public static CDFeatureType createWithId(String typeId, DaoSession daoSession){
        // The instance is only created in memory, not inserted. It does get a session, so relation
        // getters work before it is saved.
        CDFeatureType item = new CDFeatureType();
        item.__setDaoSession(DatabaseHelper.defaultDaoSection(daoSession));
        item.setFeatureTypeId(typeId);
        return item;
    }

    public static CDFeatureType createWithId(String typeId) {
        return createWithId(typeId, null);
    }

    private static QueryBuilder<CDFeatureType> queryBuilder(DaoSession daoSession, String optionalAll){
        CDFeatureTypeDao daoConnector = DatabaseHelper.defaultDaoSection(daoSession).getCDFeatureTypeDao();
        QueryBuilder<CDFeatureType> qb = daoConnector.queryBuilder();
        // Unicode collation is applied to string ordering only when the helper reports it
        // available; otherwise the default ordering is used.
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            qb.stringOrderCollation("COLLATE UNICODE");
        }
        // A non-null optionalAll keeps only rows whose featureTypeId equals it exactly; null lists
        // every row.
        if (optionalAll != null) {
            qb.where(CDFeatureTypeDao.Properties.FeatureTypeId.eq(optionalAll));
        }
        qb.orderAsc(CDFeatureTypeDao.Properties.FeatureTypeId);

        return qb;
    }

    /**
     * Retrieve items sorted by feature type id, with unicode collation when available
     * @param daoSession Session needed to save changes on the item
     * @param optionalAll used in the case of need to filter the query
     */
    public static ArrayList<CDFeatureType> loadAllItems(DaoSession daoSession, String optionalAll) {
        return (ArrayList) queryBuilder(daoSession, optionalAll).list();
    }

    public static long countAllItems(DaoSession daoSession, String optionalAll) {
        // Uses the same filter as loadAllItems, so the count equals that list's size; ordering and
        // collation do not change it.
        return queryBuilder(daoSession, optionalAll).count();
    }
}
