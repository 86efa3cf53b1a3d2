/*
 * Holds one row that links a drug to an active ingredient, with a sort position and notes, and
 * loads the linked CDPrimaryKey, CDActiveIngredient and CDDrug objects lazily through the DAO
 * session. The plain setters change only the stored key columns. Each relation getter compares its
 * key with the key it last resolved and reloads the target through the target's DAO when the two
 * differ. The relation setters store the object and set the key and the resolved key together.
 * Delete, update, refresh and lazy loading all need the entity to be attached by its DAO first,
 * because attaching is what supplies the session.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugActiveIngredient {

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer sortSequence;
    private String notes;
    private Long activeIngredientKey;
    private Long drugKey;
    /**
     * Holds the key value for which activeIngredient was last loaded or set. getActiveIngredient
     * reloads whenever this is null or differs from activeIngredientKey.
     */
    private transient Long activeIngredient__resolvedKey;


    /**
     * Holds the key for which ENT was last resolved; it works like activeIngredient__resolvedKey.
     */
    private transient Long ENT__resolvedKey;




    /**
     * Holds the key for which drug was last resolved; it works like activeIngredient__resolvedKey.
     */
    private transient Long drug__resolvedKey;


    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugActiveIngredientDao myDao;

    /**
     * These cached related objects are valid only while the matching resolved key equals the
     * current key column.
     */
    private CDPrimaryKey ENT;
    private CDActiveIngredient activeIngredient;
    private CDDrug drug;

    public CDDrugActiveIngredient() {
    }

    public CDDrugActiveIngredient(Long PK) {
        this.PK = PK;
    }

    /**
     * The argument order follows the column order that the DAO reads from a cursor: PK, Z_ENT,
     * Z_OPT, sort sequence, notes, active ingredient, drug.
     */
    public CDDrugActiveIngredient(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, String notes, Long activeIngredientKey, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.notes = notes;
        this.activeIngredientKey = activeIngredientKey;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so every later call that checks attachment throws a
        // DaoException.
        myDao = daoSession != null ? daoSession.getCDDrugActiveIngredientDao() : null;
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
        // Changing only the key makes the next getENT call see a mismatch with ENT__resolvedKey
        // and reload.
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Long getActiveIngredientKey() {
        return activeIngredientKey;
    }

    public void setActiveIngredientKey(Long activeIngredientKey) {
        this.activeIngredientKey = activeIngredientKey;
    }

    public Long getDrugKey() {
        return drugKey;
    }

    public void setDrugKey(Long drugKey) {
        this.drugKey = drugKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // A null resolved key always takes this branch, so when ENTKey is null every call goes
        // back to the DAO. A cached object is returned without the attachment check, so a detached
        // entity can still read a relation it has already resolved.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Only the assignment is locked, not the load, so concurrent callers may each load the
            // target. The lock keeps the object and its resolved key written as a pair.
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
            // The key comes from the target's getENT value. Passing null clears the key, the
            // cached object and the resolved key, so the next getENT call reloads.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDActiveIngredient getActiveIngredient() {
        Long __key = this.activeIngredientKey;
        if (activeIngredient__resolvedKey == null || !activeIngredient__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDActiveIngredientDao targetDao = daoSession.getCDActiveIngredientDao();
            CDActiveIngredient activeIngredientNew = targetDao.load(__key);
            synchronized (this) {
                activeIngredient = activeIngredientNew;
            	activeIngredient__resolvedKey = __key;
            }
        }
        return activeIngredient;
    }

    public void setActiveIngredient(CDActiveIngredient activeIngredient) {
        synchronized (this) {
            this.activeIngredient = activeIngredient;
            // The key follows the target's PK, so a target that was never inserted (null PK)
            // leaves activeIngredientKey null.
            activeIngredientKey = activeIngredient == null ? null : activeIngredient.getPK();
            activeIngredient__resolvedKey = activeIngredientKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrug getDrug() {
        Long __key = this.drugKey;
        if (drug__resolvedKey == null || !drug__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugDao targetDao = daoSession.getCDDrugDao();
            CDDrug drugNew = targetDao.load(__key);
            synchronized (this) {
                drug = drugNew;
            	drug__resolvedKey = __key;
            }
        }
        return drug;
    }

    public void setDrug(CDDrug drug) {
        synchronized (this) {
            this.drug = drug;
            drugKey = drug == null ? null : drug.getPK();
            drug__resolvedKey = drugKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        // myDao is set only when the DAO attaches this entity, so the attachment check must come
        // first.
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

    /** @throws DaoException if the entity is detached from DAO context */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }
    /**
     * Orders links by sortSequence ascending and treats a null sequence as 0. For example, null
     * and 3 compare as 0 against 3, so the null one comes first, while -1 sorts ahead of null.
     */
    public static class CDDrugActiveIngredientComparator implements Comparator<CDDrugActiveIngredient> {

        @Override
        public int compare(CDDrugActiveIngredient zcdDrugActiveIngredient, CDDrugActiveIngredient t1) {
            int sort1 = 0, sort2 = 0;
            if (zcdDrugActiveIngredient.getSortSequence() != null)
                sort1 = zcdDrugActiveIngredient.getSortSequence();
            if (t1.getSortSequence() != null)
                sort2 = t1.getSortSequence();
            // Integer.compareTo avoids the overflow that a plain subtraction would hit with values
            // such as Integer.MIN_VALUE and 1.
            return Integer.valueOf(sort1).compareTo(sort2);
        }
    }

}
