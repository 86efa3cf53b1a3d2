/*
 * Holds one route-of-administration video row: title, video and thumbnail URLs, and a foreign key
 * to its CDRouteOfAdministration. Its two to-one relations, ENT through ENTKey and
 * routeOfAdministration through routeOfAdministrationKey, are loaded lazily through the DaoSession
 * and cached together with the key they were loaded for, so changing a key field makes the next
 * getter call reload. The session arrives through __setDaoSession; until it is set, the relation
 * getters and delete/update/refresh throw DaoException. The nested comparator orders videos by
 * title with VETUtil's collator.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDRouteOfAdministrationVideo {
    private Long PK;

    private Long ENTKey;

    private Integer OPT;

    private String videoTitle;

    private String videoURL;

    private String videoThumbURL;

    /**
     * Primary key of the parent route; getRouteOfAdministration loads the route by this value.
     */
    private Long routeOfAdministrationKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDRouteOfAdministrationVideoDao myDao;

    /**
     * Cached relation, valid only while ENT__resolvedKey equals ENTKey.
     */
    private CDPrimaryKey ENT;

    /** Used for direct access of lazy loading for explicitly joined relations by some APIs. */
    private transient Long ENT__resolvedKey;

    private CDRouteOfAdministration routeOfAdministration;

    /** Used for direct access of lazy loading for explicitly joined relations by some APIs. */
    private transient Long routeOfAdministration__resolvedKey;

    public CDRouteOfAdministrationVideo() {
    }

    public CDRouteOfAdministrationVideo(Long PK) {
        this.PK = PK;
    }

    public CDRouteOfAdministrationVideo(Long PK, Long ENTKey, Integer OPT, String videoTitle, String videoURL, String videoThumbURL,
            Long routeOfAdministrationKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.videoTitle = videoTitle;
        this.videoURL = videoURL;
        this.videoThumbURL = videoThumbURL;
        this.routeOfAdministrationKey = routeOfAdministrationKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, which is what marks the entity as detached.
        myDao = daoSession != null ? daoSession.getCDRouteOfAdministrationVideoDao() : null;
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

    public String getVideoTitle() {
        return this.videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoURL() {
        return this.videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getVideoThumbURL() {
        return this.videoThumbURL;
    }

    public void setVideoThumbURL(String videoThumbURL) {
        this.videoThumbURL = videoThumbURL;
    }

    public Long getRouteOfAdministrationKey() {
        return this.routeOfAdministrationKey;
    }

    public void setRouteOfAdministrationKey(Long routeOfAdministrationKey) {
        this.routeOfAdministrationKey = routeOfAdministrationKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing has been resolved yet or the key has changed; after setENTKey(5)
        // replaces 3, the next call loads key 5. A null key never counts as resolved, so each call
        // with a null ENTKey queries again.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The load runs outside the lock; only the assignment is synchronized so ENT and its
            // resolved key always change together.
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
            // The key comes from the target's getENT value, matching the Z_ENT to Z_ENT join used
            // by the DAO's deep query; passing null clears the key.
            ENTKey = ENT == null ? null : ENT.getENT();
            // Marking the key as resolved lets the next getENT call return this object without a
            // query.
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDRouteOfAdministration getRouteOfAdministration() {
        // Same caching scheme as getENT, keyed on routeOfAdministrationKey.
        Long __key = this.routeOfAdministrationKey;
        if (routeOfAdministration__resolvedKey == null || !routeOfAdministration__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDRouteOfAdministrationDao targetDao = daoSession.getCDRouteOfAdministrationDao();
            CDRouteOfAdministration routeOfAdministrationNew = targetDao.load(__key);
            synchronized (this) {
                routeOfAdministration = routeOfAdministrationNew;
                routeOfAdministration__resolvedKey = __key;
            }
        }
        return routeOfAdministration;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setRouteOfAdministration(CDRouteOfAdministration routeOfAdministration) {
        synchronized (this) {
            this.routeOfAdministration = routeOfAdministration;
            // Unlike setENT, the foreign key here is the route's PK; a null route clears it.
            routeOfAdministrationKey = routeOfAdministration == null ? null : routeOfAdministration.getPK();
            routeOfAdministration__resolvedKey = routeOfAdministrationKey;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        __throwIfDetached();
        // Goes through the DAO held from __setDaoSession, so the entity must be attached first.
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
     * Detached means myDao is null, i.e. no session has been set or a null one was passed.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public Uri getFinalVideoThumbUri() {
        // Builds the Uri on each call from the stored thumbnail string; the field itself is not
        // changed.
        return VETUtil.uriForHttps(this.getVideoThumbURL());
    }

    public Uri getFinalVideoUri() {
        return VETUtil.uriForHttps(this.getVideoURL());
    }

    public static class CDRouteOfAdministrationVideoComparator implements Comparator<CDRouteOfAdministrationVideo> {

        @Override
        public int compare(CDRouteOfAdministrationVideo object1, CDRouteOfAdministrationVideo object2) {

            // Null titles are treated as empty strings so the comparator never passes null to the
            // collator.
            String title1 = (object1.getVideoTitle() != null) ? object1.getVideoTitle() : "";
            String title2 = (object2.getVideoTitle() != null) ? object2.getVideoTitle() : "";

            // The collator is fetched from VETUtil on every comparison rather than cached in the
            // comparator.
            return VETUtil.localizedCaseInsensitiveCollator().compare(title1, title2);
        }
    }
}
