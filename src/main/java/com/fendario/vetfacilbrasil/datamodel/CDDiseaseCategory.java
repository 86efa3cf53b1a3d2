/*
 * Holds one row of the ZCDDISEASECATEGORY table and, once attached to a DaoSession, loads its
 * related rows on demand: a to-one CDPrimaryKey looked up through ENTKey and a to-many list of
 * CDDiseaseCategoryLink rows looked up through PK. Attachment happens through __setDaoSession,
 * which CDDiseaseCategoryDao.attachEntity calls and createWithId calls directly; until then the
 * relation getters and delete, update and refresh throw a DaoException. The static loadWithId and
 * createWithId helpers find or build a category by its diseaseCategoryId rather than by PK.
 * getDiseasesSortedArray returns a sorted copy of the cached link list.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDDiseaseCategory {
    private static final String TAG = CDDiseaseCategory.class.getSimpleName();

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer diseaseCategoryId;
    private String diseaseCategoryName;

    /**
     * Set together with myDao by __setDaoSession and used to reach the other DAOs when a relation
     * is resolved.
     */
    private transient DaoSession daoSession;

    /**
     * Null means detached, since __throwIfDetached checks this field and not daoSession.
     */
    private transient CDDiseaseCategoryDao myDao;

    private CDPrimaryKey ENT;
    /**
     * The ENTKey value that ENT was last loaded for; getENT reloads whenever it differs from the
     * current ENTKey.
     */
    private transient Long ENT__resolvedKey;

    /**
     * Cached result of the to-many query; null means not yet loaded, or cleared by resetDiseases.
     */
    private List<CDDiseaseCategoryLink> diseases;

    public CDDiseaseCategory() {
    }

    public CDDiseaseCategory(Long PK) {
        this.PK = PK;
    }

    public CDDiseaseCategory(Long PK, Long ENTKey, Integer OPT, Integer diseaseCategoryId, String diseaseCategoryName) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.diseaseCategoryId = diseaseCategoryId;
        this.diseaseCategoryName = diseaseCategoryName;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which detaches the entity.
        myDao = daoSession != null ? daoSession.getCDDiseaseCategoryDao() : null;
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

    public Integer getDiseaseCategoryId() {
        return diseaseCategoryId;
    }

    public void setDiseaseCategoryId(Integer diseaseCategoryId) {
        this.diseaseCategoryId = diseaseCategoryId;
    }

    public String getDiseaseCategoryName() {
        return diseaseCategoryName;
    }

    public void setDiseaseCategoryName(String diseaseCategoryName) {
        this.diseaseCategoryName = diseaseCategoryName;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // This branch is also taken when ENT__resolvedKey is null, so with a null ENTKey every
        // call goes back to the DAO.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The load runs outside the lock; only the two field writes are synchronized, so ENT
            // and its resolved key stay paired.
            CDPrimaryKey entNew = targetDao.load(__key);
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
	        // ENTKey is derived from the target, so passing null clears both the object and the
	        // key.
	        ENTKey = ENT == null ? null : ENT.getENT();
	        // Recording the key as resolved stops the next getENT from reloading the object just
	        // set.
	        ENT__resolvedKey = ENTKey;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CDDiseaseCategoryLink> getDiseases() {
        if (diseases == null) {
            __throwIfDetached();
            CDDiseaseCategoryLinkDao targetDao = daoSession.getCDDiseaseCategoryLinkDao();
            // The query runs outside the lock, so two threads may both run it.
            List<CDDiseaseCategoryLink> diseasesNew = targetDao._queryCDDiseaseCategory_Diseases(PK);
            synchronized (this) {
                // The second check keeps whichever list was stored first, so callers that already
                // hold it keep seeing the same instance.
                if (diseases == null) {
                    diseases = diseasesNew;
                }
            }
        }
        return diseases;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDiseases() {
        diseases = null;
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

    public static CDDiseaseCategory loadWithId(int id, DaoSession daoSession) {
        daoSession = DatabaseHelper.defaultDaoSection(daoSession);

        CDDiseaseCategoryDao dao = daoSession.getCDDiseaseCategoryDao();
        QueryBuilder queryBuilder = dao.queryBuilder();

        queryBuilder.where(CDDiseaseCategoryDao.Properties.DiseaseCategoryId.eq(id));

        try {
            // unique returns null when no row matches and throws DaoException when more than one
            // row matches.
            return (CDDiseaseCategory) queryBuilder.unique();
        } catch (DaoException exc) {
            BSLog.e(TAG, "loadWithId", exc);

            // With duplicate diseaseCategoryId rows, the last row from the list query is returned;
            // for example, three matches return index 2.
            ArrayList<CDDiseaseCategory> list = (ArrayList<CDDiseaseCategory>) queryBuilder.list();
            if (list != null && !list.isEmpty()) {
                return list.get(list.size() - 1);
            }
        } catch (Exception exc) {
            // Any other failure is logged and ends in a null result.
            BSLog.e(TAG, "loadWithId", exc);
        }

        return null;
    }

    public static CDDiseaseCategory loadWithId(int id) {
        // Passes a null session, leaving the choice of session to
        // DatabaseHelper.defaultDaoSection.
        return loadWithId(id, null);
    }

    public static CDDiseaseCategory createWithId(int id, DaoSession daoSession) {
        // The new category is attached but not inserted, so PK stays null until it is written
        // through the DAO.
        CDDiseaseCategory category = new CDDiseaseCategory();
        daoSession = DatabaseHelper.defaultDaoSection(daoSession);

        category.__setDaoSession(daoSession);
        category.setDiseaseCategoryId(id);

        return category;
    }

    public static CDDiseaseCategory createWithId(int id) {
        return createWithId(id, null);
    }

    public ArrayList<CDDiseaseCategoryLink> getDiseasesSortedArray() {
        // A detached category throws from getDiseases here rather than returning an empty list.
        if (this.getDiseases() == null)
            return new ArrayList<>();

        // Copying first leaves the cached list from getDiseases in its loaded order.
        ArrayList<CDDiseaseCategoryLink> diseases = new ArrayList<>(this.getDiseases());

        CDDiseaseCategoryLink.CDDiseaseCategoryLinkComparator comparator = new CDDiseaseCategoryLink.CDDiseaseCategoryLinkComparator();
        // Sorts ascending by sortSequence, with a null sequence counted as 0.
        diseases.sort(comparator);

        return diseases;
    }
}
