/*
 * Holds one showroom submenu row (PK, ENTKey, OPT, sortSequence, title, drugCompanyKey) and lazily
 * loads related objects through the DaoSession set by __setDaoSession. The two to-one getters
 * cache the loaded object together with the key it was loaded for, and load again when the key
 * field changes. The contents list is queried by this PK once and kept until resetContents clears
 * it. Any getter that must query, and delete, update and refresh, throw DaoException while no DAO
 * is attached.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/** 
 * Entity for a showroom submenu of a drug company.
 */
public class CDDrugCompanyShowroomSubmenu {

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    /**
     * Primitive int, so it is 0 after the no-argument constructor.
     */
    private int sortSequence;
    private String title;
    private Long drugCompanyKey;

    private transient DaoSession daoSession;

    /**
     * These record which key each cached object was loaded for; null means nothing has been loaded
     * yet.
     */
    private transient Long ENT__resolvedKey;
    private transient Long drugCompany__resolvedKey;

    private CDPrimaryKey ENT;

    private CDDrugCompany drugCompany;

    /**
     * A null value here means the entity is detached.
     */
    private transient CDDrugCompanyShowroomSubmenuDao myDao;

    /**
     * Null means not yet loaded, or cleared by resetContents.
     */
    private List<CDDrugCompanyShowroomSubmenuContent> contents;

    public CDDrugCompanyShowroomSubmenu() {
    }

    public CDDrugCompanyShowroomSubmenu(Long PK) {
        this.PK = PK;
    }

    public CDDrugCompanyShowroomSubmenu(Long PK, Long ENTKey, Integer OPT, int sortSequence, String title, Long drugCompanyKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.title = title;
        this.drugCompanyKey = drugCompanyKey;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes the entity detached again.
        myDao = daoSession != null ? daoSession.getCDDrugCompanyShowroomSubmenuDao() : null;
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

    public int getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(int sortSequence) {
        this.sortSequence = sortSequence;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getDrugCompanyKey() {
        return drugCompanyKey;
    }

    public void setDrugCompanyKey(Long drugCompanyKey) {
        this.drugCompanyKey = drugCompanyKey;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Loads again when nothing has been resolved or ENTKey has changed since; for example, if
        // it was resolved for key 3 and setENTKey(5) is called, the next call loads key 5.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock, and the object and its key are then swapped together
            // inside it.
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
            // The key comes from the given object's getENT() value, or null; setting the resolved
            // key keeps the getter from loading again.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CDDrugCompany getDrugCompany() {
        Long __key = this.drugCompanyKey;
        // Same rule as getENT: a changed drugCompanyKey causes a new load.
        if (drugCompany__resolvedKey == null || !drugCompany__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            CDDrugCompany drugCompanyNew = targetDao.load(__key);
            synchronized (this) {
                drugCompany = drugCompanyNew;
                drugCompany__resolvedKey = __key;
            }
        }
        return drugCompany;
    }

    public void setDrugCompany(CDDrugCompany drugCompany) {
        synchronized (this) {
            this.drugCompany = drugCompany;
            // A company with no PK yet leaves drugCompanyKey null.
            drugCompanyKey = drugCompany == null ? null : drugCompany.getPK();
            drugCompany__resolvedKey = drugCompanyKey;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CDDrugCompanyShowroomSubmenuContent> getContents() {
        if (contents == null) {
            __throwIfDetached();
            CDDrugCompanyShowroomSubmenuContentDao targetDao = daoSession.getCDDrugCompanyShowroomSubmenuContentDao();
            // Loads the contents whose parent key is this submenu's PK.
            List<CDDrugCompanyShowroomSubmenuContent> contentsNew = targetDao._queryCDDrugCompanyShowroomSubmenu_Contents(PK);
            synchronized (this) {
                // Checked again under the lock so that a list already stored by another thread is
                // kept.
                if (contents == null) {
                    contents = contentsNew;
                }
            }
        }
        return contents;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetContents() {
        // The next getContents call runs the query again.
        contents = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Every DAO-backed action here goes through this check first, so a detached entity fails
        // with DaoException instead of calling a null DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
