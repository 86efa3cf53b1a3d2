/*
 * Links a drug to a company product line through stored keys, with to-one relations loaded lazily
 * from the DAO session. Each relation pairs a key field, a cached object and a resolved-key
 * marker: a getter loads from the target DAO only when the key differs from the one last resolved,
 * and a setter stores the object, copies its key and marks it resolved. The session set by
 * __setDaoSession supplies the target DAOs and this entity's own DAO for delete, update and
 * refresh, which throw while the entity is detached. Two comparators order lines by the linked
 * product line's sort sequence or by its name.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugProductLine {

    private Long PK;

    private Long ENTKey;

    private Integer OPT;

    /**
     * Key of the related CDDrug as given by its getPK; setDrug keeps it in step with the drug
     * object.
     */
    private Long drugKey;

    private Long companyProductLineKey;

    private CDPrimaryKey ENT;

    private CDDrug drug;

    private CDCompanyProductLine companyProductLine;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugProductLineDao myDao;

    /**
     * Key last loaded or set for ENT; null means not yet resolved, so getENT goes to the DAO.
     */
    private transient Long ENT__resolvedKey;

    private transient Long drug__resolvedKey;

    private transient Long companyProductLine__resolvedKey;


    public CDDrugProductLine(Long PK, Long ENTKey, Integer OPT,
            Long drugKey, Long companyProductLineKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.drugKey = drugKey;
        this.companyProductLineKey = companyProductLineKey;
    }

    public CDDrugProductLine() {
    }

    public CDDrugProductLine(Long PK) {
        this.PK = PK;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves the entity detached.
        myDao = daoSession != null ? daoSession.getCDDrugProductLineDao() : null;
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

    public Long getDrugKey() {
        return drugKey;
    }

    public void setDrugKey(Long drugKey) {
        this.drugKey = drugKey;
    }

    public Long getCompanyProductLineKey() {
        return companyProductLineKey;
    }

    public void setCompanyProductLineKey(Long companyProductLineKey) {
        this.companyProductLineKey = companyProductLineKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Example: after setENT with key 7 the marker is 7; changing ENTKey to 8 makes the next
        // call load key 8.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            // Being detached throws only when a load is needed; a matching cached object is
            // returned without a session.
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The DAO load runs outside the lock; only the swap of object and marker is
            // synchronized so the two change together.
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
            // This relation takes its key from getENT of CDPrimaryKey, while the other relations
            // use getPK.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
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

    /** To-one relationship, resolved on first access. */
    public CDCompanyProductLine getCompanyProductLine() {
        Long __key = this.companyProductLineKey;
        if (companyProductLine__resolvedKey == null
                || !companyProductLine__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDCompanyProductLineDao targetDao = daoSession.getCDCompanyProductLineDao();
            CDCompanyProductLine companyProductLineNew = targetDao.load(__key);
            synchronized (this) {
                companyProductLine = companyProductLineNew;
                companyProductLine__resolvedKey = __key;
            }
        }
        return companyProductLine;
    }

    public void setCompanyProductLine(CDCompanyProductLine companyProductLine) {
        synchronized (this) {
            this.companyProductLine = companyProductLine;
            companyProductLineKey = companyProductLine == null ? null : companyProductLine.getPK();
            companyProductLine__resolvedKey = companyProductLineKey;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Requires a session, set through __setDaoSession when the entity is attached by its DAO.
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

    /**
     * Throws an exception if the entity is detached from its DAO.
     * @throws DaoException
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }


    public static class CDDrugProductLineComparatorSortSequence implements Comparator<CDDrugProductLine> {
        @Override
        public int compare(CDDrugProductLine o1, CDDrugProductLine o2) {
            // A missing product line or sort sequence counts as 0, so such lines sort alongside
            // sequence 0.
            Integer os1 = 0;
            // Each getCompanyProductLine call may load from the DAO and throws when detached with
            // an unresolved key.
            if (o1.getCompanyProductLine()!=null) {
                if (o1.getCompanyProductLine().getSortSequence()!=null) {
                    os1 = o1.getCompanyProductLine().getSortSequence();
                }
            }
            Integer os2 = 0;
            if (o2.getCompanyProductLine()!=null) {
                if (o2.getCompanyProductLine().getSortSequence()!=null) {
                    os2 = o2.getCompanyProductLine().getSortSequence();
                }
            }
            // Ascending order, e.g. sequence 2 before 5.
            return os1.compareTo(os2);
        }
    }

    public static class CDDrugProductLineComparatorName implements Comparator<CDDrugProductLine> {
        @Override
        public int compare(CDDrugProductLine o1, CDDrugProductLine o2) {

            // A missing product line or name compares as the empty string, which sorts before any
            // non-empty name.
            String compareStringO1 = "";
            if (o1.getCompanyProductLine()!=null) {
                if (o1.getCompanyProductLine().getProductLineName()!=null) {
                    compareStringO1 = o1.getCompanyProductLine().getProductLineName();
                }
            }
            String compareStringO2 = "";
            if (o2.getCompanyProductLine()!=null) {
                if (o2.getCompanyProductLine().getProductLineName()!=null) {
                    compareStringO2 = o2.getCompanyProductLine().getProductLineName();
                }
            }

            // Names are compared with the collator from VETUtil rather than String.compareTo.
            return VETUtil.localizedCaseInsensitiveCollator().compare(compareStringO1, compareStringO2);
        }
    }

}
