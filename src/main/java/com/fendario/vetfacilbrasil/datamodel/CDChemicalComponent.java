package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * This entity's relations are loaded lazily through its DaoSession. Without a session, relation
 * getters and delete, update and refresh throw DaoException.
 */
public class CDChemicalComponent {
    private static final String TAG = "CDChemicalComponent";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer componentId;
    private String componentName;
    private String componentDescr;

    private CDPrimaryKey ENT;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * These transient fields are not serialized, so a deserialized instance is detached until a
     * session is set again.
     */
    private transient CDChemicalComponentDao myDao;
    private transient Long ENT__resolvedKey;

    private List<CDDrugGuaranteedAnalysis> drugGuaranteedAnalysis;
    private List<CDDrugAdditive> drugAdditives;

    public CDChemicalComponent() {
    }

    public CDChemicalComponent(Long PK) {
        this.PK = PK;
    }

    public CDChemicalComponent(Long PK, Long ENTKey, Integer OPT, Integer componentId, String componentName, String componentDescr) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.componentId = componentId;
        this.componentName = componentName;
        this.componentDescr = componentDescr;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, because myDao becomes null.
        myDao = daoSession != null ? daoSession.getCDChemicalComponentDao() : null;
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

    public Integer getComponentId() {
        return componentId;
    }

    public void setComponentId(Integer componentId) {
        this.componentId = componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentDescr() {
        return componentDescr;
    }

    public void setComponentDescr(String componentDescr) {
        this.componentDescr = componentDescr;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // The relation reloads whenever ENTKey differs from the key last resolved. While both are
        // null the check passes on every call, so the load repeats.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The load runs outside the lock and only the assignment is synchronized, so the
            // object and its resolved key change together.
            CDPrimaryKey ENTNew = targetDao.load(__key);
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
            // Setting the resolved key to the new key stops the next getENT from reloading.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugGuaranteedAnalysis> getDrugGuaranteedAnalysis() {
        if (drugGuaranteedAnalysis == null) {
            __throwIfDetached();
            CDDrugGuaranteedAnalysisDao targetDao = daoSession.getCDDrugGuaranteedAnalysisDao();
            List<CDDrugGuaranteedAnalysis> drugGuaranteedAnalysisNew = targetDao._queryCDChemicalComponent_DrugGuaranteedAnalysis(PK);
            synchronized (this) {
                // This second check under the lock keeps the first list stored if two threads
                // resolve the relation at once. The list is queried by PK, so it is empty of
                // meaning before the entity has a key.
                if(drugGuaranteedAnalysis == null) {
                    drugGuaranteedAnalysis = drugGuaranteedAnalysisNew;
                }
            }
        }
        return drugGuaranteedAnalysis;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugGuaranteedAnalysis() {
        drugGuaranteedAnalysis = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugAdditive> getDrugAdditives() {
        if (drugAdditives == null) {
            __throwIfDetached();
            CDDrugAdditiveDao targetDao = daoSession.getCDDrugAdditiveDao();
            List<CDDrugAdditive> drugAdditivesNew = targetDao._queryCDChemicalComponent_DrugAdditives(PK);
            synchronized (this) {
                if(drugAdditives == null) {
                    drugAdditives = drugAdditivesNew;
                }
            }
        }
        return drugAdditives;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugAdditives() {
        drugAdditives = null;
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /** Loads the component with the given id; if several match, the last one is returned. */
    public static CDChemicalComponent loadWithId(int id, DaoSession daoSession) {
        DaoSession daoSection = DatabaseHelper.defaultDaoSection(daoSession);
        QueryBuilder<CDChemicalComponent> queryBuilder = daoSection.getCDChemicalComponentDao().queryBuilder();
        queryBuilder.where(CDChemicalComponentDao.Properties.ComponentId.eq(id));

        try {
            // When no row matches, this returns null. When several match, greenDAO throws
            // DaoException, which leads to the fallback below.
            return queryBuilder.unique();
        } catch (DaoException e) {
            BSLog.e(TAG, "loadWithId", e);
            ArrayList<CDChemicalComponent> items = (ArrayList<CDChemicalComponent>) queryBuilder.list();
            if (items != null && !items.isEmpty()) {
                return items.get(items.size() - 1);
            }
        } catch (Exception e) {
            // Any other failure is logged and gives null.
            BSLog.e(TAG, "loadWithId", e);
        }
        return null;
    }

    public static CDChemicalComponent loadWithId(int id) {
        // Passing null leaves the choice of session to DatabaseHelper.defaultDaoSection.
        return loadWithId(id, null);
    }


    /**
     * The item is attached to a session but not inserted. Its PK stays null until the caller
     * inserts it.
     */
    public static CDChemicalComponent createWithId(int id, DaoSession daoSession) {
        CDChemicalComponent item = new CDChemicalComponent();
        DaoSession daoSection = DatabaseHelper.defaultDaoSection(daoSession);
        item.__setDaoSession(daoSection);
        item.setComponentId(id);
        return item;
    }

    public static CDChemicalComponent createWithId(int id) {
        return createWithId(id, null);
    }

}
