/*
 * Holds one row linking a drug to a route of administration: the scalar columns plus three to-one
 * objects (ENT, routeOfAdministration, drug) that the getters load lazily through the DaoSession.
 * Each getter compares its key field with the key it last resolved and reloads when they differ,
 * while each setter stores the object and its key together. __setDaoSession must have run before
 * an unresolved getter, or delete, update or refresh, is used; otherwise a DaoException is thrown.
 * The formatting method and the comparator read the route through these getters, so they can
 * trigger database loads.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugRouteOfAdministration {

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private String routeText;
    private String routeNotes;
    private Long routeOfAdministrationKey;
    private Long drugKey;
    /**
     * These hold the key each cached related object was loaded for; null means not yet resolved.
     * Being transient, they and the DAO links are left out of Java serialization.
     */
    private transient Long ENT__resolvedKey;
    private transient Long routeOfAdministration__resolvedKey;
    private transient Long drug__resolvedKey;

    private CDDrug drug;
    private CDPrimaryKey ENT;
    private CDRouteOfAdministration routeOfAdministration;

    /** Used for active entity operations. */
    private transient CDDrugRouteOfAdministrationDao myDao;

    private transient DaoSession daoSession;

    public CDDrugRouteOfAdministration() {
    }

    public CDDrugRouteOfAdministration(Long PK) {
        this.PK = PK;
    }

    public CDDrugRouteOfAdministration(Long PK, Long ENTKey, Integer OPT, String routeText, String routeNotes, Long routeOfAdministrationKey, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.routeText = routeText;
        this.routeNotes = routeNotes;
        this.routeOfAdministrationKey = routeOfAdministrationKey;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes the entity count as detached.
        myDao = daoSession != null ? daoSession.getCDDrugRouteOfAdministrationDao() : null;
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

    public String getRouteText() {
        return routeText;
    }

    public void setRouteText(String routeText) {
        this.routeText = routeText;
    }

    public String getRouteNotes() {
        return routeNotes;
    }

    public void setRouteNotes(String routeNotes) {
        this.routeNotes = routeNotes;
    }

    public Long getRouteOfAdministrationKey() {
        return routeOfAdministrationKey;
    }

    public void setRouteOfAdministrationKey(Long routeOfAdministrationKey) {
        this.routeOfAdministrationKey = routeOfAdministrationKey;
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
        // Reloads when nothing is resolved yet or ENTKey has changed. With a resolved key of 4 and
        // ENTKey set to 6, the next call loads key 6. With ENTKey null the resolved key stays
        // null, so every call repeats the lookup.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Only the paired assignment is locked, so no thread sees ENT and its resolved key
            // from different loads. The database load itself runs outside the lock.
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
            // The key is taken from the target's getENT(), and the resolved key is set to it so
            // the next getENT call returns this object without a load.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDRouteOfAdministration getRouteOfAdministration() {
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

    public void setRouteOfAdministration(CDRouteOfAdministration routeOfAdministration) {
        synchronized (this) {
            this.routeOfAdministration = routeOfAdministration;
            // Keeps routeOfAdministrationKey in line with the object; passing null clears both.
            routeOfAdministrationKey = routeOfAdministration == null ? null : routeOfAdministration.getPK();
            routeOfAdministration__resolvedKey = routeOfAdministrationKey;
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Uses the route name, or the free route text when there is no name, and adds the notes in
     * parentheses when includeNotes is true; each part is trimmed. For example, name " Oral " and
     * notes "after meals" give "Oral (after meals)". With neither a name nor text, only " (after
     * meals)" is returned, leading space included. Reading the route throws DaoException if the
     * entity is detached and the route is not yet resolved.
     */
    public String getFormattedDrugRouteOfAdministration(boolean includeNotes) {
        StringBuilder retval = new StringBuilder("");

        // prefer the name of the related route of administration, otherwise use the free text
        if (this.getRouteOfAdministration() != null
                && !TextUtils.isEmpty(this.getRouteOfAdministration().getRouteName())) {
            retval.append(this.getRouteOfAdministration().getRouteName().trim());
        } else if (!TextUtils.isEmpty(this.getRouteText())) {
            retval.append(this.getRouteText().trim());
        }

        // add notes if required
        if ((includeNotes) && (!TextUtils.isEmpty(this.getRouteNotes()))) {
            retval.append(" (").append(this.getRouteNotes().trim()).append(")");
        }

        return retval.toString();
    }

    // comparator to compare drug route of administration elements based on the route name
    public static class CDDrugRouteOfAdministrationComparator implements Comparator<CDDrugRouteOfAdministration> {

        @Override
        public int compare(CDDrugRouteOfAdministration lhs, CDDrugRouteOfAdministration rhs) {
            // A missing route or a null route name counts as an empty string, so such entries are
            // ordered without throwing. Each compare calls getRouteOfAdministration on both sides,
            // which can load from the database and needs unresolved entries to be attached.
            String empty = "";
            String leftVal = (lhs.getRouteOfAdministration() != null
                    && lhs.getRouteOfAdministration().getRouteName() != null)
                    ? lhs.getRouteOfAdministration().getRouteName()
                    : empty;

            String rightVal = (rhs.getRouteOfAdministration() != null
                    && rhs.getRouteOfAdministration().getRouteName() != null)
                    ? rhs.getRouteOfAdministration().getRouteName()
                    : empty;

            // Ordering comes from the collator returned by
            // VETUtil.localizedCaseInsensitiveCollator() rather than String.compareTo.
            return VETUtil.localizedCaseInsensitiveCollator().compare(leftVal, rightVal);
        }
    }

}
