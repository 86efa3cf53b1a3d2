/*
 * Holds one row of the ZCDACTIVEINGREDIENT table as a greenDAO entity: plain column fields plus
 * lazily loaded links to a CDPrimaryKey (through ENTKey), a main CDDrug (through mainDrugKey) and
 * the CDDrugActiveIngredient rows that point at it. The DAO reads and writes the column fields
 * and, on attach, hands the entity its DaoSession. The relation getters, delete, update and
 * refresh all need that session and throw DaoException without it. Static helpers look up or
 * create an entry by activeIngredientId, and a comparator and a sorted copy support ordered
 * display.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDActiveIngredient {

    private static final String TAG = "CDActiveIngredient";

    private Long PK;

    private Long ENTKey;

    private Integer OPT;

    private Integer activeIngredientId;

    private String activeIngredientName;

    private String mainActiveIngredientName;

    private Boolean compoundActiveIngredient;

    private CDPrimaryKey ENT;

    /**
     * Key that the cached ENT was loaded for; getENT reloads whenever this differs from ENTKey.
     */
    private transient Long ENT__resolvedKey;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CDActiveIngredientDao myDao;

    private CDDrug mainDrug;

    /**
     * Key that the cached mainDrug was loaded for; getMainDrug reloads whenever this differs from
     * mainDrugKey.
     */
    private transient Long mainDrug__resolvedKey;

    private Long mainDrugKey;

    /**
     * Cached to-many list; null means not yet queried or reset, and the next
     * getDrugActiveIngredients call queries it again.
     */
    private List<CDDrugActiveIngredient> drugActiveIngredients;

    public CDActiveIngredient() {
    }

    public CDActiveIngredient(Long pk) {
        PK = pk;
    }

    /**
     * Used by CDActiveIngredientDao.readEntity; the argument order follows the table's column
     * order.
     */
    public CDActiveIngredient(Long PK, Long ENTKey, Integer OPT, Integer activeIngredientId,
            String activeIngredientName, String mainActiveIngredientName, Boolean compoundActiveIngredient,
            Long mainDrugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.activeIngredientId = activeIngredientId;
        this.activeIngredientName = activeIngredientName;
        this.mainActiveIngredientName = mainActiveIngredientName;
        this.compoundActiveIngredient = compoundActiveIngredient;
        this.mainDrugKey = mainDrugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession newSession) {
        this.daoSession = newSession;
        // A null session also clears myDao, which leaves the entity detached, so the relation
        // getters, delete, update and refresh then throw.
        myDao = newSession != null ? newSession.getCDActiveIngredientDao() : null;
    }

    public Long getPK() {
        return PK;
    }

    public void setPK(Long pk) {
        this.PK = pk;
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

    public Integer getActiveIngredientId() {
        return activeIngredientId;
    }

    public void setActiveIngredientId(Integer activeIngredientId) {
        this.activeIngredientId = activeIngredientId;
    }

    public String getActiveIngredientName() {
        return activeIngredientName;
    }

    public void setActiveIngredientName(String activeIngredientName) {
        this.activeIngredientName = activeIngredientName;
    }

    public String getMainActiveIngredientName() {
        return mainActiveIngredientName;
    }

    public void setMainActiveIngredientName(String mainActiveIngredientName) {
        this.mainActiveIngredientName = mainActiveIngredientName;
    }

    public Boolean getCompoundActiveIngredient() {
        return compoundActiveIngredient;
    }

    public void setCompoundActiveIngredient(Boolean compoundActiveIngredient) {
        this.compoundActiveIngredient = compoundActiveIngredient;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // The cache holds only while the resolved key equals the current ENTKey. For example,
        // after loading for key 5, setENTKey(7) makes the next call load key 7.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            // The load runs outside the lock; the lock only publishes the object and its key
            // together.
            CDPrimaryKey ENTNew = daoSession.getCDPrimaryKeyDao().load(__key);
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
            // Sets key, object and resolved key in one step, so the next getENT returns this
            // object without a database load.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrug getMainDrug() {
        Long __key = this.mainDrugKey;
        // Same key-checked lazy load as getENT, done through CDDrugDao.
        if (mainDrug__resolvedKey == null || !mainDrug__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrug mainDrugNew = daoSession.getCDDrugDao().load(__key);
            synchronized (this) {
                mainDrug = mainDrugNew;
                mainDrug__resolvedKey = __key;
            }
        }
        return mainDrug;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMainDrug(CDDrug mainDrug) {
        synchronized (this) {
            this.mainDrug = mainDrug;
            // The key is taken from the drug's getPK(); passing null clears the key as well.
            mainDrugKey = mainDrug == null ? null : mainDrug.getPK();
            mainDrug__resolvedKey = mainDrugKey;
        }
    }

    public Long getMainDrugKey() {
        return this.mainDrugKey;
    }

    public void setMainDrugKey(Long mainDrugKey) {
        // Changing the key without setMainDrug makes the next getMainDrug reload, because the
        // resolved key no longer matches.
        this.mainDrugKey = mainDrugKey;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CDDrugActiveIngredient> getDrugActiveIngredients() {
        if (drugActiveIngredients == null) {
            __throwIfDetached();
            CDDrugActiveIngredientDao targetDao = daoSession.getCDDrugActiveIngredientDao();
            // Queries the rows whose foreign key equals this entity's PK.
            List<CDDrugActiveIngredient> drugActiveIngredientsNew = targetDao
                    ._queryCDActiveIngredient_DrugActiveIngredients(PK);
            synchronized (this) {
                // Rechecked under the lock, so when two threads query at once the first stored
                // list is kept and both callers get that same list.
                if (drugActiveIngredients == null) {
                    drugActiveIngredients = drugActiveIngredientsNew;
                }
            }
        }
        return drugActiveIngredients;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugActiveIngredients() {
        drugActiveIngredients = null;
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

    /** Throws an exception if detached. */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Returns the entry whose activeIngredientId equals the argument, or null when nothing
     * matches. unique() throws DaoException when several rows match; that exception is caught
     * first and answered from the full list. Any other failure is logged and also gives null.
     */
    public static CDActiveIngredient loadWithId(int activeIngredientId, DaoSession daoSession) {
        final QueryBuilder<CDActiveIngredient> queryBuilder = DatabaseHelper.defaultDaoSection(daoSession).getCDActiveIngredientDao().queryBuilder();
        queryBuilder.where(CDActiveIngredientDao.Properties.ActiveIngredientId.eq(activeIngredientId));
        try {
            return queryBuilder.unique();
        } catch (DaoException de) {
            BSLog.e(TAG, "loadWithId", de);
            // More than one match: fall back to the last one
            final ArrayList<CDActiveIngredient> arrayList = (ArrayList<CDActiveIngredient>) queryBuilder.list();
            if (arrayList != null && !arrayList.isEmpty()) {
                return arrayList.get(arrayList.size() - 1);
            }
        } catch (Exception e) {
            BSLog.e(TAG, "loadWithId", e);
        }
        return null;
    }

    /**
     * Leaves the choice of session to DatabaseHelper.defaultDaoSection by passing null.
     */
    public static CDActiveIngredient loadWithId(int activeIngredientId) {
        return loadWithId(activeIngredientId, null);
    }

    public static class CDActiveIngredientComparator implements Comparator<CDActiveIngredient> {

        @Override
        public int compare(CDActiveIngredient o1, CDActiveIngredient o2) {
            // Null names are compared as empty strings, so the collator never receives null.
            String s1 = o1.getActiveIngredientName() != null ? o1.getActiveIngredientName() : "";
            String s2 = o2.getActiveIngredientName() != null ? o2.getActiveIngredientName() : "";
            return VETUtil.localizedCaseInsensitiveCollator().compare(s1, s2);
        }
    }

    public static CDActiveIngredient createWithId(int activeIngredientId, DaoSession daoSession) {
        final CDActiveIngredient activeIngredient = new CDActiveIngredient();
        // Attaching the session makes update, delete and the relation getters usable. Nothing is
        // inserted here: the returned entity has only its id set and no PK until a DAO insert
        // assigns one.
        activeIngredient.__setDaoSession(DatabaseHelper.defaultDaoSection(daoSession));
        activeIngredient.setActiveIngredientId(activeIngredientId);

        return activeIngredient;
    }

    public static CDActiveIngredient createWithId(int activeIngredientId) {
        return createWithId(activeIngredientId, null);
    }

    public ArrayList<CDDrugActiveIngredient> getDrugActiveIngredientsSortedArray() {
        if(getDrugActiveIngredients() == null) {
            return new ArrayList<>();
        }

        // Sorts a copy, so the cached relation list keeps its query order.
        final ArrayList<CDDrugActiveIngredient> drugActiveIngredients = new ArrayList<>(getDrugActiveIngredients());
        drugActiveIngredients.sort(new CDDrugActiveIngredient.CDDrugActiveIngredientComparator());

        return drugActiveIngredients;
    }
}
