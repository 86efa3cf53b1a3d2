/*
 * Holds one row that ties a CDDiseaseCategory to a CDDisease, with sortSequence giving its place
 * in the category's list. Each of its three to-one relations, ENT, diseaseCategory and disease, is
 * stored as a key column plus a cached object and a resolved key. A getter reloads the object
 * through the session's matching DAO whenever the key no longer equals the resolved key, and a
 * setter writes the object, its key and the resolved key together under the entity's lock. The
 * getters and delete, update and refresh need a session set through __setDaoSession and throw a
 * DaoException otherwise.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDiseaseCategoryLink {

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer sortSequence;
    /**
     * Holds the PK of the related CDDiseaseCategory, as setDiseaseCategory writes it.
     */
    private Long diseaseCategoryKey;
    /**
     * Holds the PK of the related CDDisease, as setDisease writes it.
     */
    private Long diseaseKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDiseaseCategoryLinkDao myDao;

    private CDPrimaryKey ENT;
    private transient Long ENT__resolvedKey;

    private CDDiseaseCategory diseaseCategory;
    /**
     * The diseaseCategoryKey value that diseaseCategory was last loaded for; it is null until the
     * first load or set.
     */
    private transient Long diseaseCategory__resolvedKey;

    private CDDisease disease;
    private transient Long disease__resolvedKey;

    public CDDiseaseCategoryLink() {
    }

    public CDDiseaseCategoryLink(Long PK) {
        this.PK = PK;
    }

    public CDDiseaseCategoryLink(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, Long diseaseCategoryKey, Long diseaseKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.diseaseCategoryKey = diseaseCategoryKey;
        this.diseaseKey = diseaseKey;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCDDiseaseCategoryLinkDao() : null;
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

    public Integer getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    public Long getDiseaseCategoryKey() {
        return diseaseCategoryKey;
    }

    public void setDiseaseCategoryKey(Long diseaseCategoryKey) {
        this.diseaseCategoryKey = diseaseCategoryKey;
    }

    public Long getDiseaseKey() {
        return diseaseKey;
    }

    public void setDiseaseKey(Long diseaseKey) {
        this.diseaseKey = diseaseKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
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
	        ENTKey = ENT == null ? null : ENT.getENT();
	        ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDiseaseCategory getDiseaseCategory() {
        Long __key = this.diseaseCategoryKey;
        // Changing diseaseCategoryKey through its setter leaves this mismatch, so the next call
        // loads the new category instead of returning the old one.
        if (diseaseCategory__resolvedKey == null || !diseaseCategory__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDiseaseCategoryDao targetDao = daoSession.getCDDiseaseCategoryDao();
            // The load runs outside the lock; only the paired field writes are synchronized.
            CDDiseaseCategory diseaseCategoryNew = targetDao.load(__key);
            synchronized (this) {
                diseaseCategory = diseaseCategoryNew;
            	diseaseCategory__resolvedKey = __key;
            }
        }
        return diseaseCategory;
    }

    public void setDiseaseCategory(CDDiseaseCategory diseaseCategory) {
        synchronized (this) {
            this.diseaseCategory = diseaseCategory;
            // The key comes from the category's PK, so a category that has not been inserted yet
            // gives a null key.
            diseaseCategoryKey = diseaseCategory == null ? null : diseaseCategory.getPK();
            // Recording the key as resolved keeps getDiseaseCategory from reloading the object
            // just set.
            diseaseCategory__resolvedKey = diseaseCategoryKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDisease getDisease() {
        Long __key = this.diseaseKey;
        // With a null diseaseKey the resolved key stays null, so each call goes back to the DAO.
        if (disease__resolvedKey == null || !disease__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDiseaseDao targetDao = daoSession.getCDDiseaseDao();
            CDDisease diseaseNew = targetDao.load(__key);
            synchronized (this) {
                disease = diseaseNew;
            	disease__resolvedKey = __key;
            }
        }
        return disease;
    }

    public void setDisease(CDDisease disease) {
        synchronized (this) {
            this.disease = disease;
            // Takes the disease's PK, so passing null clears both the object and diseaseKey.
            diseaseKey = disease == null ? null : disease.getPK();
            disease__resolvedKey = diseaseKey;
        }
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
        // Checks myDao only, which __setDaoSession sets to null when given a null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Orders links ascending by sortSequence and compares nothing else, so equal sequences compare
     * as 0 and keep their order under a stable sort such as List.sort.
     */
    public static class CDDiseaseCategoryLinkComparator implements Comparator<CDDiseaseCategoryLink> {
        @Override
        public int compare(CDDiseaseCategoryLink link1, CDDiseaseCategoryLink link2) {
            // A null sequence counts as 0; for example, sequences 2, null and -1 sort as -1, null,
            // 2.
            Integer i1 = link1.getSortSequence() != null ? link1.getSortSequence() : 0;
            Integer i2 = link2.getSortSequence() != null ? link2.getSortSequence() : 0;

            // Integer.compareTo avoids the overflow that subtracting extreme values could cause.
            return i1.compareTo(i2);
        }
    }
}
