/*
 * Holds one row of the ZCDDRUGCOMPANYSHOWROOMSUBMENUCONTENT table as plain fields, with two to-one
 * links. One link is to a CDPrimaryKey through ENTKey, the other to a CDDrugCompanyShowroomSubmenu
 * through submenuKey. Both links are loaded lazily through the DaoSession that the DAO injects
 * with __setDaoSession. Each object is cached until its key field changes. The relation getters
 * and delete, update and refresh all need that injection first; without it they throw
 * DaoException.
 */
package com.fendario.vetfacilbrasil.datamodel;

import org.greenrobot.greendao.DaoException;

public class CDDrugCompanyShowroomSubmenuContent {

    /**
     * Primary key, null until the row is inserted; the DAO's updateKeyAfterInsert then fills it
     * with the SQLite row id.
     */
    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    /**
     * Primitive because its column is NOT NULL; the no-arg constructor leaves it at 0.
     */
    private int sortSequence;
    private String title;
    private String htmlContent;
    private String ctaTitle;
    private String ctaDestination;
    private Long submenuKey;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient CDDrugCompanyShowroomSubmenuContentDao myDao;
    /**
     * Cached related object, valid only while ENT__resolvedKey equals ENTKey.
     */
    private CDPrimaryKey ENT;

    /**
     * Key value that ENT was last loaded or set for; comparing it with ENTKey lets setENTKey
     * invalidate the cache without touching ENT.
     */
    private transient Long ENT__resolvedKey;
    private CDDrugCompanyShowroomSubmenu submenu;
    /**
     * Same cache marker as ENT__resolvedKey, but for submenu against submenuKey.
     */
    private transient Long submenu__resolvedKey;

    /**
     * Argument order follows column order 0 to 8, which the DAO's readEntity relies on when it
     * builds entities from a cursor.
     */
    public CDDrugCompanyShowroomSubmenuContent(Long PK, Long ENTKey, Integer OPT,
            int sortSequence, String title, String htmlContent, String ctaTitle, String ctaDestination,
            Long submenuKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.title = title;
        this.htmlContent = htmlContent;
        this.ctaTitle = ctaTitle;
        this.ctaDestination = ctaDestination;
        this.submenuKey = submenuKey;
    }

    public CDDrugCompanyShowroomSubmenuContent(Long PK) {
        this.PK = PK;
    }

    public CDDrugCompanyShowroomSubmenuContent() {
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Deriving myDao from the session means passing null detaches the entity, so later delete,
        // update and refresh calls throw.
        myDao = daoSession != null ? daoSession.getCDDrugCompanyShowroomSubmenuContentDao() : null;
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

    public int getSortSequence() {
        return this.sortSequence;
    }

    public void setSortSequence(int sortSequence) {
        this.sortSequence = sortSequence;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlContent() {
        return this.htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getCtaTitle() {
        return this.ctaTitle;
    }

    public void setCtaTitle(String ctaTitle) {
        this.ctaTitle = ctaTitle;
    }

    public String getCtaDestination() {
        return this.ctaDestination;
    }

    public void setCtaDestination(String ctaDestination) {
        this.ctaDestination = ctaDestination;
    }

    public Long getSubmenuKey() {
        return this.submenuKey;
    }

    public void setSubmenuKey(Long submenuKey) {
        this.submenuKey = submenuKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing is cached yet or the key moved. For example, after loading for
        // ENTKey 5, setENTKey(7) makes 5 differ from 7, so the next call loads key 7. A null
        // ENTKey leaves the resolved key null, so every call goes back to the DAO.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The new object and its key are stored together under the entity's lock, so another
            // thread never pairs one key with another key's object.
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
            // The foreign key is taken from the given object's getENT(), and null clears it. The
            // resolved key is set too, so the next getENT returns this object without a load.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrugCompanyShowroomSubmenu getSubmenu() {
        // Same lazy check as getENT, keyed on submenuKey.
        Long __key = this.submenuKey;
        if (submenu__resolvedKey == null || !submenu__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CDDrugCompanyShowroomSubmenuDao targetDao = daoSession.getCDDrugCompanyShowroomSubmenuDao();
            CDDrugCompanyShowroomSubmenu submenuNew = targetDao.load(__key);
            synchronized (this) {
                submenu = submenuNew;
                submenu__resolvedKey = __key;
            }
        }
        return submenu;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setSubmenu(CDDrugCompanyShowroomSubmenu submenu) {
        synchronized (this) {
            this.submenu = submenu;
            // Here the foreign key comes from the submenu's getPK(), the column the deep join
            // matches ZSUBMENU against.
            submenuKey = submenu == null ? null : submenu.getPK();
            submenu__resolvedKey = submenuKey;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires the entity to be attached, by loading or inserting it through its DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Re-reads every column from the database into this object, so unsaved field changes are
        // lost.
        myDao.refresh(this);
    }
}
