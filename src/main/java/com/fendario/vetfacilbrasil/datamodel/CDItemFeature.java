/*
 * Links one item to one feature by their keys and also carries a Z_ENT key, each with a lazily
 * resolved object reference. Each getter compares the current key field with the key its cached
 * object was loaded for and reloads through the session's DAO when they differ. Each setter stores
 * an object and its key together, so no reload follows. The session arrives through
 * __setDaoSession when a DAO attaches the entity; until then, unresolved getters and delete,
 * update and refresh throw DaoException. The nested comparators sort links by the feature's
 * display names.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDItemFeature {

    /**
     * Orders by the linked feature's singular display name with VETUtil's case-insensitive
     * collator, treating a missing feature or name as an empty string. Calling getFeature may
     * query the database and throws DaoException on a detached entity whose feature is not yet
     * resolved.
     */
    public static class CDItemFeatureNameSingularComparator implements Comparator<CDItemFeature> {
        @Override
        public int compare(CDItemFeature f1, CDItemFeature f2) {
            String n1 = f1.getFeature()!=null && f1.getFeature().getDisplayNameSingular()!=null ? f1.getFeature().getDisplayNameSingular() : "";
            String n2 = f2.getFeature()!=null && f2.getFeature().getDisplayNameSingular()!=null ? f2.getFeature().getDisplayNameSingular() : "";
            return VETUtil.localizedCaseInsensitiveCollator().compare(n1, n2);
        }
    }

    /**
     * Same as the singular comparator but uses the plural display name.
     */
    public static class CDItemFeatureNamePluralComparator implements Comparator<CDItemFeature> {
        @Override
        public int compare(CDItemFeature f1, CDItemFeature f2) {
            String n1 = f1.getFeature()!=null && f1.getFeature().getDisplayNamePlural()!=null ? f1.getFeature().getDisplayNamePlural() : "";
            String n2 = f2.getFeature()!=null && f2.getFeature().getDisplayNamePlural()!=null ? f2.getFeature().getDisplayNamePlural() : "";
            return VETUtil.localizedCaseInsensitiveCollator().compare(n1, n2);
        }
    }

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    /**
     * featureKey and itemKey hold the PK of the feature and item, as setFeature and setItem set
     * them.
     */
    private Long featureKey;
    private Long itemKey;

    private CDPrimaryKey ENT;
    /**
     * Each __resolvedKey records the key its cached object was loaded for; null means not resolved
     * yet.
     */
    private transient Long ENT__resolvedKey;
    private CDFeature feature;
    private transient Long feature__resolvedKey;
    private CDItem item;
    private transient Long item__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears myDao, which leaves the entity detached.
        myDao = daoSession != null ? daoSession.getCDItemFeatureDao() : null;
    }

    private transient DaoSession daoSession;  
    private transient CDItemFeatureDao myDao;  
    
    public CDItemFeature() {
    }

    public CDItemFeature(Long PK) {
        this.PK = PK;
    }

    public CDItemFeature(Long PK, Long ENTKey, Integer OPT, Long featureKey, Long itemKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.featureKey = featureKey;
        this.itemKey = itemKey;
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

    public Long getFeatureKey() {
        return featureKey;
    }

    public void setFeatureKey(Long featureKey) {
        this.featureKey = featureKey;
    }

    public Long getItemKey() {
        return itemKey;
    }

    public void setItemKey(Long itemKey) {
        this.itemKey = itemKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when never resolved or when ENTKey has changed since; for example, a value
        // resolved for 3 with ENTKey then set to 5 triggers a new load. A null ENTKey keeps
        // resolvedKey null, so the load runs again on every call.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock; only the object and its key are swapped together, so
            // a reader never sees one without the other.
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
            // The key taken is ENT.getENT(), not a PK, matching the Z_ENT join used for items.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDFeature getFeature() {
        Long __key = this.featureKey;
        if (feature__resolvedKey == null || !feature__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDFeatureDao targetDao = daoSession.getCDFeatureDao();
            CDFeature featureNew = targetDao.load(__key);
            synchronized (this) {
                feature = featureNew;
            	feature__resolvedKey = __key;
            }
        }
        return feature;
    }

    public void setFeature(CDFeature feature) {
        synchronized (this) {
            this.feature = feature;
            // Sets key and resolved key from the feature's PK, so the next getFeature returns this
            // object without a query; null clears both.
            featureKey = feature == null ? null : feature.getPK();
            feature__resolvedKey = featureKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDItem getItem() {
        Long __key = this.itemKey;
        if (item__resolvedKey == null || !item__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDItemDao targetDao = daoSession.getCDItemDao();
            CDItem itemNew = targetDao.load(__key);
            synchronized (this) {
                item = itemNew;
            	item__resolvedKey = __key;
            }
        }
        return item;
    }

    public void setItem(CDItem item) {
        synchronized (this) {
            this.item = item;
            itemKey = item == null ? null : item.getPK();
            item__resolvedKey = itemKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Needs an attached entity; myDao comes from __setDaoSession.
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
        // myDao is null until a DAO attaches the entity or after __setDaoSession(null).
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
