/*
 * Holds one drug class type row loaded through greenDAO, with lazily loaded relations to its key
 * entity, its available features and its drug classifications. Static loaders build one query
 * shape: filter by parent class type id, where null means top level, then order by sort sequence
 * or list name. Background variants hand off to a Kotlin companion. For a top-level category, the
 * display type drives two flows: getFeatureTypesForMainCategory groups features into filters and
 * adds a laboratories filter found by raw SQL, and listOfFilteredDrugsForMainCategory turns the
 * selected filters into a drug query and moves campaign drugs to the front. The entity must be
 * attached through __setDaoSession before relation getters or delete, update or refresh are
 * called; otherwise they throw DaoException.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.campaign.model.Campaign;
import com.fendario.vetfacilbrasil.campaign.model.CampaignList;
import com.fendario.vetfacilbrasil.campaign.model.CampaignType;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETInterface;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.helper.DisplayTypeForDrugClassType;
import com.fendario.vetfacilbrasil.datamodel.helper.FeatureForDrugClassType;
import com.fendario.vetfacilbrasil.datamodel.helper.FilterForDrugClassType;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDDrugClassTypeKotlin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDDrugClassType
{
    /**
     * Log tag used when loadWithId reports query failures.
     */
    private static final String TAG = CDDrugClassType.class.getSimpleName();

    public CDDrugClassType() {

    }

    /**
     * Sets only the primary key; every other field stays null and no session is attached, so
     * relation getters throw until __setDaoSession is called.
     */
    public CDDrugClassType(Long PK) {
        this.PK = PK;
    }

    /**
     * Assigns every persisted column as given. The entity stays detached, and the relation caches
     * stay empty until a session is set and a getter runs.
     */
    public CDDrugClassType(Long PK, Long ENTKey, Integer OPT, Integer drugClassId, String drugClassName, String drugClassNamePlural, String drugClassNameForList, Integer parentClassTypeId, String iconImageName, Integer sortSequence, Boolean isFood, String displayType) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.drugClassId = drugClassId;
        this.drugClassName = drugClassName;
        this.drugClassNamePlural = drugClassNamePlural;
        this.drugClassNameForList = drugClassNameForList;
        this.parentClassTypeId = parentClassTypeId;
        this.iconImageName = iconImageName;
        this.sortSequence = sortSequence;
        this.isFood = isFood;
        this.displayType = displayType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so passing null detaches the entity and later active
        // operations fail in __throwIfDetached.
        myDao = daoSession != null ? daoSession.getCDDrugClassTypeDao() : null;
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

    public Integer getDrugClassId() {
        return drugClassId;
    }

    public void setDrugClassId(Integer drugClassId) {
        this.drugClassId = drugClassId;
    }

    public String getDrugClassName() {
        return drugClassName;
    }

    public void setDrugClassName(String drugClassName) {
        this.drugClassName = drugClassName;
    }

    public String getDrugClassNamePlural() {
        return drugClassNamePlural;
    }

    public void setDrugClassNamePlural(String drugClassNamePlural) {
        this.drugClassNamePlural = drugClassNamePlural;
    }

    public String getDrugClassNameForList() {
        return drugClassNameForList;
    }

    public void setDrugClassNameForList(String drugClassNameForList) {
        this.drugClassNameForList = drugClassNameForList;
    }

    public Integer getParentClassTypeId() {
        return parentClassTypeId;
    }

    public void setParentClassTypeId(Integer parentClassTypeId) {
        this.parentClassTypeId = parentClassTypeId;
    }

    public String getIconImageName() {
        return iconImageName;
    }

    public void setIconImageName(String iconImageName) {
        this.iconImageName = iconImageName;
    }

    public Integer getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    public Boolean getIsFood() {
        return isFood;
    }

    public void setIsFood(Boolean isFood) {
        this.isFood = isFood;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // The cached entity is reused only while ENTKey equals the key it was loaded for. For
        // example, changing ENTKey from 5 to 7 makes the next call load key 7 from the
        // CDPrimaryKey DAO.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The entity and its key are written under one lock, so another thread never sees a
            // new entity paired with an old resolved key.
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
            // Keeps the foreign key in step with the object. A null entity clears ENTKey;
            // otherwise the key is taken from the entity's getENT value, and the cache is marked
            // as resolved for that key.
            ENTKey = ENT == null ? null :ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugClassTypeFeature> getAvailableFeatures() {
        // Queries only while the cache is empty. The second null check inside the lock keeps
        // whichever list was stored first if two threads race, and discards the other query's
        // result.
        if (availableFeatures == null) {
            __throwIfDetached();
            CDDrugClassTypeFeatureDao targetDao = daoSession.getCDDrugClassTypeFeatureDao();
            // Rows are selected by this entity's PK. A new object whose PK is still null has no
            // persisted key to match.
            List<CDDrugClassTypeFeature> availableFeaturesNew = targetDao._queryCDDrugClassType_AvailableFeatures(PK);
            synchronized (this) {
                if(availableFeatures == null) {
                    availableFeatures = availableFeaturesNew;
                }
            }
        }
        return availableFeatures;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAvailableFeatures() {
        // Clearing the cache makes the next getAvailableFeatures call run the query again, for
        // example after features were changed through their own DAO.
        availableFeatures = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugClassification> getDrugClassifications() {
        if (drugClassifications == null) {
            __throwIfDetached();
            CDDrugClassificationDao targetDao = daoSession.getCDDrugClassificationDao();
            List<CDDrugClassification> drugClassificationsNew = targetDao._queryCDDrugClassType_DrugClassifications(PK);
            synchronized (this) {
                if(drugClassifications == null) {
                    drugClassifications = drugClassificationsNew;
                }
            }
        }
        return drugClassifications;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugClassifications() {
        // Clearing the cache makes the next getDrugClassifications call query again.
        drugClassifications = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Removes this row through the entity's own DAO. It needs an attached session, the same as
        // update and refresh below.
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
     * Shared guard for the relation loaders and the active operations. A null myDao means no
     * session was ever set or the session was cleared.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer drugClassId;
    private String drugClassName;
    private String drugClassNamePlural;
    private String drugClassNameForList;
    /**
     * In getDisplayTypeForMainCategory, null or 0 here marks a main category, but queryBuilder
     * treats only null as top level.
     */
    private Integer parentClassTypeId;
    private String iconImageName;
    /**
     * Primary ordering key for the default list order; ties are broken by the plural name.
     */
    private Integer sortSequence;
    private Boolean isFood;
    private String displayType;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient CDDrugClassTypeDao myDao;
    /**
     * Cached related entity, valid only while ENT__resolvedKey matches ENTKey.
     */
    private CDPrimaryKey ENT;
    private transient Long ENT__resolvedKey;
    private List<CDDrugClassTypeFeature> availableFeatures;
    private List<CDDrugClassification> drugClassifications;

    /**
     * Callback for background loads of a single item.
     */
    public interface OnSingleDrugClassTypeLoadComplete{
        void done(CDDrugClassType drugClassType);
    }

    /**
     * Callback receiving the list produced by loadAllItemsInBackground.
     */
    public interface OnMultipleDrugClassTypeLoadComplete{
        void done(List<CDDrugClassType> drugClassType);
    }

    // **********************************************************************
    // * Load methods
    // **********************************************************************

    public static CDDrugClassType loadWithId(int drugClassId, DaoSession session) {
        // The session is passed through DatabaseHelper.defaultDaoSection, so null falls back to
        // the default session, as the createWithId doc also states.
        QueryBuilder<CDDrugClassType> queryBuilder = DatabaseHelper.defaultDaoSection(session).getCDDrugClassTypeDao().queryBuilder();
        queryBuilder.where(CDDrugClassTypeDao.Properties.DrugClassId.eq(drugClassId));
        try {
            // unique returns null when nothing matches and throws DaoException when several rows
            // share the id. In that case the matches are listed and the last one is returned; for
            // example, two rows with drugClassId 12 yield the second in list order. Any other
            // exception is logged and gives null.
            return queryBuilder.unique();
        } catch (DaoException e) {
            BSLog.e(TAG, "loadWithId", e);
            ArrayList<CDDrugClassType> resultList = (ArrayList<CDDrugClassType>) queryBuilder.list();
            if (resultList != null && !resultList.isEmpty()) {
                return resultList.get(resultList.size() - 1);
            }
        } catch (Exception e) {
            BSLog.e(TAG, "loadWithId", e);
            return null;
        }
        return null;
    }

    /**
     * Uses the default session.
     */
    public static CDDrugClassType loadWithId(int drugClassId) {
        return loadWithId(drugClassId, null);
    }

    /**
     * Creates a new CDDrugClassType object holding only the given drug class ID,
     * attached to the default DAO session.
     *
     * It should only be used when a record ID is referenced but not yet available locally,
     * i.e. when loadWithId returns null. Creating a new object for a record that actually
     * exists in the database would mask that record and errors could result.
     *
     * @param drugClassId the drug class ID to store in the new object
     * @param session the DAO session, or null for the default one
     * @return the new, unsaved object
     */
    public static CDDrugClassType createWithId(int drugClassId, DaoSession session) {
        // The object is only attached to a session, not inserted. PK stays null, and only
        // drugClassId is set.
        CDDrugClassType newDrugClassType = new CDDrugClassType();
        newDrugClassType.__setDaoSession(DatabaseHelper.defaultDaoSection(session));
        newDrugClassType.setDrugClassId(drugClassId);
        return newDrugClassType;
    }

    public static CDDrugClassType createWithId(int drugClassId) {
        return createWithId(drugClassId, null);
    }

    private static org.greenrobot.greendao.query.QueryBuilder<CDDrugClassType> queryBuilder(DaoSession session, Integer parentClassTypeId, Boolean sortedByNameForList) {
        QueryBuilder<CDDrugClassType> queryBuilder = DatabaseHelper.defaultDaoSection(session).getCDDrugClassTypeDao().queryBuilder();
        // The UNICODE collation is applied to string ordering only when DatabaseHelper reports
        // that unicode61 is available; otherwise the database's default string ordering is used.
        if(DatabaseHelper.getInstance().isUnicode61Available()) queryBuilder.stringOrderCollation("COLLATE UNICODE");
        // A null parent selects rows whose parent column is NULL. Passing 0 matches only rows that
        // store 0, so top-level rows kept as 0 are not returned by a null query.
        if (parentClassTypeId!=null) queryBuilder.where(CDDrugClassTypeDao.Properties.ParentClassTypeId.eq(parentClassTypeId));
        else queryBuilder.where(CDDrugClassTypeDao.Properties.ParentClassTypeId.isNull());
        // A null flag is treated as false, which gives sort-sequence order. The plural name is the
        // secondary key in both orderings.
        if(sortedByNameForList != null && sortedByNameForList) {
            queryBuilder.orderAsc(CDDrugClassTypeDao.Properties.DrugClassNameForList, CDDrugClassTypeDao.Properties.DrugClassNamePlural);
        } else {
            queryBuilder.orderAsc(CDDrugClassTypeDao.Properties.SortSequence, CDDrugClassTypeDao.Properties.DrugClassNamePlural);
        }

        return queryBuilder;
    }

    public static ArrayList<CDDrugClassType> loadAllItems(DaoSession session, Integer parentClassTypeId) {
        // The cast relies on the query's list being an ArrayList.
        return (ArrayList<CDDrugClassType>) queryBuilder(session,parentClassTypeId, false).list();
    }

    public static ArrayList<CDDrugClassType> loadAllItemsSortedByNameForList(DaoSession session, Integer parentClassTypeId) {
        return (ArrayList<CDDrugClassType>) queryBuilder(session,parentClassTypeId, true).list();
    }

    public static long countAllItems(DaoSession session, Integer parentClassTypeId) throws SQLiteException {
        // The count uses the same parent filter as the loaders; the ordering added by queryBuilder
        // does not change the number.
        return queryBuilder(session,parentClassTypeId, false).count();
    }

    public static void countAllItemsInBackground(Integer parentClassTypeId, final VETInterface.OnLongComplete completion) {
        // Takes no session and delegates the threading and the callback to the Kotlin companion.
        CDDrugClassTypeKotlin.Companion.countAllItemsInBackground(parentClassTypeId, completion);
    }

    public static void loadAllItemsInBackground(Integer parentClassTypeId, final OnMultipleDrugClassTypeLoadComplete completion) {
        CDDrugClassTypeKotlin.Companion.loadAllItemsInBackground(parentClassTypeId, completion);
    }

    // **********************************************************************
    // * Utility methods
    // **********************************************************************

    public ArrayList<CDDrugClassification> getDrugClassificationsSortedArray() {
        // Calling the getter can throw if the entity is detached. The copy lets the sort run
        // without reordering the cached relation list.
        if (getDrugClassifications()==null) return new ArrayList<>();

        ArrayList<CDDrugClassification> sortedArray = new ArrayList<CDDrugClassification>(getDrugClassifications());
        sortedArray.sort(new CDDrugClassification.CDDrugClassificationComparator());

        return sortedArray;
    }

    public ArrayList<CDDrugClassTypeFeature> getAvailableFeaturesSortedArray() {
        if (getAvailableFeatures()==null) return new ArrayList<>();

        // Returns a copy in the relation query's order, so callers can change the list without
        // touching the cache.
        return new ArrayList<CDDrugClassTypeFeature>(getAvailableFeatures());
    }

    public String getFirstLetterOfNameSingularNoAccents() {
        // If the helper yields an empty string, the item is grouped under "#".
        String letter = VETUtil.firstLetterNoAccents(getDrugClassName());
        if (letter.length()>0) return letter;
        return "#";
    }

    public String getFirstLetterOfNamePluralNoAccents() {
        String letter = VETUtil.firstLetterNoAccents(getDrugClassNamePlural());
        if (letter.length()>0) return letter;
        return "#";
    }

    public int getIconImage(){
        int iconImage = 0;
        if (getIconImageName() != null) {
            // Strips the ".png" suffix, so "dog.png" is looked up as drawable "dog" in the app
            // package. getIdentifier returns 0 when no such resource exists, and 0 is also
            // returned when the name is null.
            String imageName = getIconImageName().replace(".png", "");
            Context context = MyApplication.Companion.getInstance();
            iconImage = context.getResources().getIdentifier(imageName, "drawable", MyApplication.Companion.getInstance().getPackageName());
        }

        return  iconImage;
    }

    // Display type for main category

    public DisplayTypeForDrugClassType getDisplayTypeForMainCategory() {
        // Parent null or 0 makes this a main category. Its stored raw value is parsed, and a null
        // or unrecognised value falls back to Cascade. Any other parent gives NotMainCategory.
        if (getParentClassTypeId()==null || getParentClassTypeId() == 0) {
            DisplayTypeForDrugClassType dispType = DisplayTypeForDrugClassType.Companion.loadFromRawValue(getDisplayType());
            if (dispType!=null) return dispType;
            else return DisplayTypeForDrugClassType.Cascade;
        } else {
            return DisplayTypeForDrugClassType.NotMainCategory;
        }
    }

    private ArrayList<Integer> getChildrenDrugClassTypeIdsForMainCategory() {
        // Runs only for main categories with a nonzero id. It returns null when the database is
        // unavailable or no row matches, which callers see differently from an empty list.
        if (getDisplayTypeForMainCategory()!= DisplayTypeForDrugClassType.NotMainCategory &&
                getDrugClassId()!=null && getDrugClassId() != 0) {

            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase();
            if (database == null) return null;
            // The integer id is concatenated into the SQL. Only final classification ids below
            // 10000 are collected, and DISTINCT removes repeats.
            Cursor cursor2 = database.rawQuery("SELECT DISTINCT Classificacao_Final_Id" +
                    "  FROM CDDrugClassTypeTreeHierarchy" +
                    "  WHERE Classificacao_01_Id" +
                    " = " + getDrugClassId() +
                    " AND Classificacao_Final_Id" +
                    " < 10000;"
                    , new String[]{});

            if (cursor2 != null && cursor2.getCount() > 0) {
                ArrayList<Integer> fResults = new ArrayList<>();
                while (cursor2.moveToNext()) {
                    int fColIndex = cursor2.getColumnIndex("Classificacao_Final_Id");
                    if (fColIndex >= 0) {
                        int lastClassLevelId = cursor2.getInt(fColIndex);
                        // Zero ids are skipped, so a result made only of zeros returns an empty
                        // list, not null.
                        if (lastClassLevelId != 0) fResults.add(lastClassLevelId);
                    }
                }
                cursor2.close();
                return fResults;
            }
            else {
                if (cursor2 != null) cursor2.close();
                return null;
            }

        } else {
            return null;
        }
    }

    private ArrayList<Integer> getDrugCompanyIdsForMainCategory() {
        // Same guard and null rules as the children lookup. It collects the distinct company ids
        // of drugs whose first-level classification is this class, skipping zeros.
        if (getDisplayTypeForMainCategory()!= DisplayTypeForDrugClassType.NotMainCategory &&
                getDrugClassId()!=null && getDrugClassId() != 0) {

            SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase();
            if (database == null) return null;
            Cursor cursor2 = database.rawQuery("SELECT DISTINCT ZDRUGCOMPANYID" +
                    "  FROM CDDrugWithClassification" +
                    "  WHERE Classificacao_01_Id" +
                    " = " + getDrugClassId() + ";"
                    , new String[]{});

            if (cursor2 != null && cursor2.getCount() > 0) {
                ArrayList<Integer> fResults = new ArrayList<>();
                while (cursor2.moveToNext()) {
                    int fColIndex = cursor2.getColumnIndex("ZDRUGCOMPANYID");
                    if (fColIndex >= 0) {
                        int drugCompanyId = cursor2.getInt(fColIndex);
                        if (drugCompanyId != 0) fResults.add(drugCompanyId);
                    }
                }
                cursor2.close();
                return fResults;
            }
            else {
                if (cursor2 != null) cursor2.close();
                return null;
            }

        } else {
            return null;
        }
    }

    public ArrayList<FilterForDrugClassType> getFeatureTypesForMainCategory() {
        // Only the Filters display type builds filters; every other display type returns null.
        if (getDisplayTypeForMainCategory()!= DisplayTypeForDrugClassType.Filters) return null;

        ArrayList<FilterForDrugClassType> filters = new ArrayList<>();

        // Features are grouped into one filter per feature type id, compared ignoring case. For
        // features A (type "x"), B (type "y") and C (type "X"), the result is filter x holding A
        // and C, and filter y holding B.
        for (CDDrugClassTypeFeature drugClassTypeFeature : getAvailableFeatures()) {
            if (drugClassTypeFeature.getFeature() == null || drugClassTypeFeature.getFeature().getFeatureType() == null) continue;
            CDFeatureType featureFeatureType = drugClassTypeFeature.getFeature().getFeatureType();
            if (featureFeatureType==null) continue;
            FilterForDrugClassType featureTypeToUse = null;
            for (FilterForDrugClassType featureType : filters) {
                if (featureType.getFeatureTypeId()!=null && !TextUtils.isEmpty(featureType.getFeatureTypeId()) &&
                        !TextUtils.isEmpty(featureFeatureType.getFeatureTypeId())) {
                    if (featureType.getFeatureTypeId().equalsIgnoreCase(featureFeatureType.getFeatureTypeId())) {
                        // Found in main array
                        featureTypeToUse = featureType;
                        // A matched group is removed and added again at the end of the loop, so
                        // the list order changes as features arrive. The final sort sets the
                        // returned order.
                        filters.remove(featureTypeToUse);
                        break;
                    }
                }
            }
            // A feature whose type has an empty id gets no group and is dropped.
            if (featureTypeToUse==null && !TextUtils.isEmpty(featureFeatureType.getFeatureTypeId())) {
                // Create a new filter for this type
                featureTypeToUse = new FilterForDrugClassType(featureFeatureType);
            }
            // Filter found or created
            if (featureTypeToUse != null) {
                // Check if we need to add the feature to the filter type
                boolean featureItemExists = false;
                // A feature already in the group, matched by id ignoring case, is not added again.
                // The group is still re-appended below.
                for (FeatureForDrugClassType featureItem : featureTypeToUse.getAvailableFeatures()) {
                    if (featureItem.getFeatureId() != null && !TextUtils.isEmpty(featureItem.getFeatureId()) &&
                        !TextUtils.isEmpty(drugClassTypeFeature.getFeature().getFeatureId())) {
                        if (featureItem.getFeatureId().equalsIgnoreCase(drugClassTypeFeature.getFeature().getFeatureId())) {
                            featureItemExists = true;
                            break;
                        }
                    }
                }
                if (!featureItemExists) {
                    featureTypeToUse.addFeature(drugClassTypeFeature.getFeature());
                }
                // Add the feature type to the array
                filters.add(featureTypeToUse);
            }
        }

        // The laboratories filter is built from the companies linked to this category. It is added
        // only when the id list is non-empty and at least one company loads.
        ArrayList<Integer> lList = getDrugCompanyIdsForMainCategory();
        if (lList != null && !lList.isEmpty()) {
            ArrayList<CDDrugCompany> drugCompanies = CDDrugCompany.loadAllItems(null, lList, null);
            if (!drugCompanies.isEmpty()) {
                FilterForDrugClassType filterLaboratories = new FilterForDrugClassType(true);
                for (CDDrugCompany drugCompany : drugCompanies) {
                    filterLaboratories.addFeature(drugCompany);
                }
                filters.add(filterLaboratories);
            }
        }

        // The returned order comes only from the filters' sort-sequence comparator, not from
        // insertion order.
        filters.sort(new FilterForDrugClassType.FilterForDrugClassTypeComparatorSortSequence());

        return filters;

    }

    public ArrayList<CDDrug> listOfFilteredDrugsForMainCategory(Collection<FilterForDrugClassType> filters) {
        // Child categories get an empty list without querying.
        if (getDisplayTypeForMainCategory()!= DisplayTypeForDrugClassType.NotMainCategory) {

            ArrayList<Integer>  drugCompanies = new ArrayList<>();
            // This may be null when the hierarchy has no rows, and it is passed to
            // CDDrug.loadAllItems as it is.
            ArrayList<Integer> drugClassTypes = getChildrenDrugClassTypeIdsForMainCategory();
            // This array contains, in the same order as received, the filters to apply to the query
            ArrayList<FilterForDrugClassType> featureFilters = new ArrayList<>();

            if (filters!=null && !filters.isEmpty()) {
                for (FilterForDrugClassType filterToApply : filters) {
                    // Filters with no type or no options are ignored. Company filters contribute
                    // only selected items whose id parses to a positive integer. Any other filter
                    // is passed whole, in received order.
                    if (filterToApply.getFilterType()==null || filterToApply.getAvailableFeatures().isEmpty()) continue;
                    if (filterToApply.isDrugCompanyFilter()) {
                        for (FeatureForDrugClassType drugCompanyItem : filterToApply.getAvailableFeatures()) {
                            if (!drugCompanyItem.isSelectedForFilter()) continue;
                            if (drugCompanyItem.getFeatureId()==null || TextUtils.isEmpty(drugCompanyItem.getFeatureId())) continue;
                            int drugCompanyId = VETUtil.getIntegerFromString(drugCompanyItem.getFeatureId());
                            if (drugCompanyId > 0) drugCompanies.add(drugCompanyId);
                        }
                    } else {
                        featureFilters.add(filterToApply);
                    }
                }
            }
            // fList is the base result. Campaigns below can only reorder it and never add drugs
            // that this query did not return.
            ArrayList<CDDrug> fList = CDDrug.loadAllItems(null, drugCompanies, drugClassTypes, null, true, featureFilters, true);
            // Campaigns: add results based on campaigns
            // Read campaigns
            ArrayList<CampaignType> campaignTypes = new ArrayList<>();
            campaignTypes.add(CampaignType.FeatureType);
            // Only FeatureType campaigns are read. They are copied so the ascending sortSequence
            // sort stays local.
            ArrayList<Campaign> campaigns = new ArrayList<>(CampaignList.Instance.INSTANCE.campaignsForTypes(campaignTypes));
            if (!campaigns.isEmpty()) {
                campaigns.sort((o1, o2) -> {
                    Integer orderFirst = Integer.valueOf(o1.getSortSequence());
                    Integer orderSecond = Integer.valueOf(o2.getSortSequence());
                    return (orderFirst.compareTo(orderSecond));
                });

                ArrayList<CDDrug> blResults = new ArrayList<>();
                campaigns.forEach(campaign -> {
                    ArrayList<CDDrug> campaignDrugs = new ArrayList<>();
                    // For each related id, only the first drug in fList with that item id is
                    // taken. A drug related to two campaigns is appended once for each campaign.
                    campaign.getRelatedItems().forEach(relatedDrugId -> {
                        // Get the drugs for the category
                        ArrayList<CDDrug> drugs = fList.stream().filter(p -> {
                            if (p.getItemId()!=null) {
                                return p.getItemId().equals(relatedDrugId);
                            } else {
                                return false;
                            }
                        }).collect(Collectors.toCollection(ArrayList::new));
                        if (!drugs.isEmpty()) {
                            // Only take first result
                            CDDrug drug = drugs.get(0);
                            if (drug != null) {
                                campaignDrugs.add(drug);
                            }
                        }
                    });

                    if (!campaignDrugs.isEmpty()) {
                        // Within one campaign, the matched drugs are sorted case-insensitively;
                        // campaigns themselves keep their sequence order.
                        if (campaignDrugs.size() > 1) campaignDrugs.sort(new CDItem.CDItemCaseInsensitiveComparator());
                        blResults.addAll(campaignDrugs);
                    }
                });
                // If any campaign drug matched, the rest of fList follows in its original order.
                // For example, fList [A, B, C] with a campaign linked to C gives [C, A, B]. With
                // no matches, fList is returned unchanged.
                if (!blResults.isEmpty()) {
                    // Include other results not in the campaigns
                    ArrayList<CDDrug> otherDrugs = fList.stream().filter(p -> {
                        return !blResults.contains(p);
                    }).collect(Collectors.toCollection(ArrayList::new));

                    // Add other drugs at end of array
                    blResults.addAll(otherDrugs);

                    return blResults;
                }
            }

            return fList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Orders by plural name using a localized case-insensitive collator. A null name is compared
     * as the empty string, so it sorts before non-empty names.
     */
    public static class CDDrugClassTypeComparator implements Comparator <CDDrugClassType> {
        @Override
        public int compare(CDDrugClassType o1, CDDrugClassType o2) {
            // Always compare the plural version of the name
            String valToCheck1;
            if(o1.getDrugClassNamePlural() != null) {
                valToCheck1 = o1.getDrugClassNamePlural();
            } else {
                valToCheck1 = "";
            }

            String valToCheck2;
            if(o2.getDrugClassNamePlural() != null) {
                valToCheck2 = o2.getDrugClassNamePlural();
            } else {
                valToCheck2 = "";
            }

            return VETUtil.localizedCaseInsensitiveCollator().compare(valToCheck1, valToCheck2);
        }
    }
}
