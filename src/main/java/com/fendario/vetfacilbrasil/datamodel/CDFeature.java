/*
 * Holds one feature row (id, singular and plural display names, icon URLs, and keys to its feature
 * type and CDPrimaryKey) and resolves related objects lazily through the DaoSession set by
 * __setDaoSession. To-one getters reload whenever the stored key differs from the key they last
 * loaded for. To-many lists are queried once by this entity's PK and kept until reset. Delete,
 * update, refresh and all relation getters fail with a DaoException until a session is attached.
 * Static helpers find, create, list and count features by featureId through
 * DatabaseHelper.defaultDaoSection, ordering by featureId.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Entity for a feature.
 */
public class CDFeature {

    /**
     * PK stays null until the row is inserted. ENTKey and featureTypeKey are the stored foreign
     * keys behind getENT and getFeatureType.
     */
    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private String featureId;
    private String displayNameSingular;
    private String displayNamePlural;
    private String internalName;
    private String iconImageSelectedURL;
    private String iconImageUnselectedURL;
    private Long featureTypeKey;
    /**
     * Each records the key its cached object was loaded for. Getters compare it with the current
     * key to decide whether to reload.
     */
    private transient Long ENT__resolvedKey;
    private transient Long featureType__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDFeatureDao myDao;

    /**
     * Cached relation targets. The lists are filled only by their getters and cleared only by the
     * reset methods.
     */
    private CDPrimaryKey ENT;
    private CDFeatureType featureType;
    private List<CDItemFeature> itemFeatures;
    private List<CDDrugClassTypeFeature> drugClassTypeFeatures;

    public CDFeature() {
    }

    public CDFeature(Long PK) {
        this.PK = PK;
    }

    /**
     * Arguments are taken in the same order the fields are declared.
     */
    public CDFeature(Long PK, Long ENTKey, Integer OPT, String featureId, String displayNameSingular, String displayNamePlural, String internalName, String iconImageSelectedURL, String iconImageUnselectedURL, Long featureTypeKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.featureId = featureId;
        this.displayNameSingular = displayNameSingular;
        this.displayNamePlural = displayNamePlural;
        this.internalName = internalName;
        this.iconImageSelectedURL = iconImageSelectedURL;
        this.iconImageUnselectedURL = iconImageUnselectedURL;
        this.featureTypeKey = featureTypeKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which puts the entity back in the detached state that
        // __throwIfDetached rejects.
        myDao = daoSession != null ? daoSession.getCDFeatureDao() : null;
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

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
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

    public String getIconImageSelectedURL() {
        return iconImageSelectedURL;
    }

    public void setIconImageSelectedURL(String iconImageSelectedURL) {
        this.iconImageSelectedURL = iconImageSelectedURL;
    }

    public String getIconImageUnselectedURL() {
        return iconImageUnselectedURL;
    }

    public void setIconImageUnselectedURL(String iconImageUnselectedURL) {
        this.iconImageUnselectedURL = iconImageUnselectedURL;
    }

    public Long getFeatureTypeKey() {
        return featureTypeKey;
    }

    public void setFeatureTypeKey(Long featureTypeKey) {
        this.featureTypeKey = featureTypeKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        // Reloads when nothing has been resolved yet or ENTKey changed since, e.g. after
        // setENTKey(5) following a load for 3. A null key is never remembered, so each call then
        // goes back to the DAO.
        Long __key = this.ENTKey;
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey entNew = targetDao.load(__key);
            // The load runs outside the lock. Only the object and its key are assigned together,
            // so other threads never see one without the other.
            synchronized (this) {
                ENT = entNew;
            	ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // The key is taken from the target's getENT value and recorded as resolved, so the
            // next getENT returns this object without a query.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDFeatureType getFeatureType() {
        // Same reload-on-key-change rule as getENT, using featureTypeKey and the CDFeatureType
        // DAO.
        Long __key = this.featureTypeKey;
        if (featureType__resolvedKey == null || !featureType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDFeatureTypeDao targetDao = daoSession.getCDFeatureTypeDao();
            CDFeatureType featureTypeNew = targetDao.load(__key);
            synchronized (this) {
                featureType = featureTypeNew;
            	featureType__resolvedKey = __key;
            }
        }
        return featureType;
    }

    public void setFeatureType(CDFeatureType featureType) {
        synchronized (this) {
            this.featureType = featureType;
            // Unlike setENT, the key here comes from the target's PK. A null featureType clears
            // the key.
            featureTypeKey = featureType == null ? null : featureType.getPK();
            featureType__resolvedKey = featureTypeKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDItemFeature> getItemFeatures() {
        // Queries rows referring to this PK. The null check under the lock keeps the first stored
        // list when two threads load at once.
        if (itemFeatures == null) {
            __throwIfDetached();
            CDItemFeatureDao targetDao = daoSession.getCDItemFeatureDao();
            List<CDItemFeature> itemFeaturesNew = targetDao._queryCDFeature_ItemFeatures(PK);
            synchronized (this) {
                if(itemFeatures == null) {
                    itemFeatures = itemFeaturesNew;
                }
            }
        }
        return itemFeatures;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItemFeatures() {
        // Only drops the cached list; nothing in the database changes.
        itemFeatures = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugClassTypeFeature> getDrugClassTypeFeatures() {
        // Same lazy, first-result-wins loading as getItemFeatures, through the
        // CDDrugClassTypeFeature DAO.
        if (drugClassTypeFeatures == null) {
            __throwIfDetached();
            CDDrugClassTypeFeatureDao targetDao = daoSession.getCDDrugClassTypeFeatureDao();
            List<CDDrugClassTypeFeature> drugClassTypeFeaturesNew = targetDao._queryCDFeature_DrugClassTypeFeatures(PK);
            synchronized (this) {
                if(drugClassTypeFeatures == null) {
                    drugClassTypeFeatures = drugClassTypeFeaturesNew;
                }
            }
        }
        return drugClassTypeFeatures;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugClassTypeFeatures() {
        drugClassTypeFeatures = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is set only through __setDaoSession, so any entity built with a constructor and
        // never attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    // KEEP METHODS - put your custom methods here

	public static CDFeature loadWithId(String featureId, DaoSession daoSession) {
        // DatabaseHelper.defaultDaoSection picks the session used when the daoSession argument is
        // null.
        QueryBuilder<CDFeature> qb = DatabaseHelper.defaultDaoSection(daoSession).getCDFeatureDao().queryBuilder();
        qb.where(CDFeatureDao.Properties.FeatureId.eq(featureId));
        try {
            // unique returns null when no row matches, and throws DaoException when several rows
            // share the featureId.
            return qb.unique();
        } catch (DaoException e) {
            BSLog.e(TAG, "loadWithId", e);
            // Reruns the same query as a list to recover from duplicates. An empty list falls
            // through to return null.
            ArrayList<CDFeature> features = (ArrayList<CDFeature>) qb.list();
            if (features != null && !features.isEmpty()) {
                //pega apenas o último e desconsidera todos os outros
                return features.get(features.size() - 1);
            }
        } catch (Exception e) {
            // Any other failure is logged and reported as null, so callers cannot tell it apart
            // from no match.
            BSLog.e(TAG, "loadWithId", e);
        }
        return null;
    }

    public static CDFeature loadWithId(String featureId) {
        // Passes null as the session, leaving the choice to DatabaseHelper.defaultDaoSection.
        return loadWithId(featureId, null);
    }

    // STATIC METHODS
	
    public static CDFeature createWithId(String featureId, DaoSession daoSession) {
        // The feature is only built and attached, not inserted. It has no PK until the caller
        // saves it.
        CDFeature feature = new CDFeature();
        feature.__setDaoSession(DatabaseHelper.defaultDaoSection(daoSession));
        feature.setFeatureId(featureId);
        return feature;
    }

    public static CDFeature createWithId(String featureId) {
        return createWithId(featureId, null);
    }


    /**
     * Null plural names compare as empty strings, so they sort before named features. Case is
     * ignored under the locale collator, e.g. "apple" before "Banana".
     */
    public static class CDFeatureDisplayNamePluralComparator implements Comparator<CDFeature> {
        @Override
        public int compare(CDFeature item, CDFeature other) {
            final String s1 = item.getDisplayNamePlural() != null ? item.getDisplayNamePlural() : "";
            final String s2 = other.getDisplayNamePlural() != null ? other.getDisplayNamePlural() : "";
            return VETUtil.localizedCaseInsensitiveCollator().compare(s1, s2);
        }
    }

    private static QueryBuilder<CDFeature> queryBuilder(DaoSession daoSession, String featureId) {
        QueryBuilder<CDFeature> qb = DatabaseHelper.defaultDaoSection(daoSession).getCDFeatureDao().queryBuilder();
        // The UNICODE collation is applied to string ordering only when the helper reports it
        // available. Otherwise SQLite's default ordering is used.
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            String s = "COLLATE UNICODE";
            qb.stringOrderCollation(s);
        }
        // A null featureId adds no filter, so every feature is matched.
        if (featureId != null) {
            qb.where(CDFeatureDao.Properties.FeatureId.eq(featureId));
        }
        // The ascending featureId order is what loadAllItems returns.
        qb.orderAsc(CDFeatureDao.Properties.FeatureId);
        return qb;
    }

    public static ArrayList<CDFeature> loadAllItems(DaoSession daoSession, String featureId) {
        return (ArrayList<CDFeature>) queryBuilder(daoSession, featureId).list();
    }

    public static long countAllItems(DaoSession daoSession, String featureId) {
        // Counts with the same filter as loadAllItems, so the two agree for the same arguments.
        return queryBuilder(daoSession, featureId).count();
    }

    public Uri getIconImageSelectedUri() {
        // Null and empty URLs both give null, so callers need no separate empty check.
        if (!TextUtils.isEmpty(getIconImageSelectedURL())) {
            return VETUtil.uriForHttps(getIconImageSelectedURL());
        }
        return null;
    }

    public Uri getIconImageUnselectedUri() {
        if (!TextUtils.isEmpty(getIconImageUnselectedURL())) {
            return VETUtil.uriForHttps(getIconImageUnselectedURL());
        }
        return null;
    }

    /**
     * Log tag for the catch blocks in loadWithId.
     */
    private static final String TAG = "CDFeature";

}
