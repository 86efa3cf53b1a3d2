/*
 * Holds one drug-interaction row: an ingredient, a type, degree, clinical effect, mechanism of
 * action, actions, notes, and keys to a drug and to a CDPrimaryKey record. Once a DaoSession is
 * attached, getENT and getDrug lazily load their targets, caching each one against the key it was
 * loaded for. delete, update and refresh forward to the session's CDDrugInteractionDao and throw
 * DaoException while detached. A nested comparator orders interactions by ingredient using the
 * collator from VETUtil.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class CDDrugInteraction {

    /**
     * Row key; it identifies the row that delete, update and refresh act on.
     */
    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private String ingredient;
    private String type;
    private String degree;
    private String clinicalEffect;
    private String mechanismOfAction;
    private String actions;
    private String notes;
    /**
     * Foreign key matched against CDDrug.getPK(); setDrug keeps it in step with the cached drug
     * object.
     */
    private Long drugKey;

    /**
     * Both are null until __setDaoSession runs; a null myDao makes every persistence call and lazy
     * load throw.
     */
    private transient DaoSession daoSession;
    private transient CDDrugInteractionDao myDao;

    private CDPrimaryKey ENT;
    /**
     * Key that the cached ENT belongs to; when it differs from ENTKey, the next getENT reloads.
     */
    private transient Long ENT__resolvedKey;

    private CDDrug drug;
    private transient Long drug__resolvedKey;


    public CDDrugInteraction() {
    }

    public CDDrugInteraction(Long PK) {
        this.PK = PK;
    }

    /**
     * Full constructor taking every stored field; the DAO's readEntity is expected to pass cursor
     * values in this order.
     */
    public CDDrugInteraction(Long PK, Long ENTKey, Integer OPT, String ingredient, String type, String degree, String clinicalEffect, String mechanismOfAction, String actions, String notes, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.ingredient = ingredient;
        this.type = type;
        this.degree = degree;
        this.clinicalEffect = clinicalEffect;
        this.mechanismOfAction = mechanismOfAction;
        this.actions = actions;
        this.notes = notes;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity by clearing myDao as well.
        myDao = daoSession != null ? daoSession.getCDDrugInteractionDao() : null;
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

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getClinicalEffect() {
        return clinicalEffect;
    }

    public void setClinicalEffect(String clinicalEffect) {
        this.clinicalEffect = clinicalEffect;
    }

    public String getMechanismOfAction() {
        return mechanismOfAction;
    }

    public void setMechanismOfAction(String mechanismOfAction) {
        this.mechanismOfAction = mechanismOfAction;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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
        // A cached target is reused only while its stamped key still equals ENTKey; with ENT
        // loaded for key 3, setENTKey(4) forces a load of key 4 on the next call.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock and only the two assignments are synchronized, so
            // concurrent callers may each load and the last to finish is kept.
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
            // The foreign key is taken from the target object, so clearing ENT also clears ENTKey,
            // and stamping the key skips a reload.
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
            // A drug whose PK is still null leaves drugKey null too.
            drugKey = drug == null ? null : drug.getPK();
            drug__resolvedKey = drugKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each of the three persistence calls checks attachment first, so a detached entity fails
        // with DaoException instead of reaching a null DAO.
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

    /**
     * Detachment is judged only by myDao being null.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public static class CDDrugInteractionComparator implements Comparator<CDDrugInteraction> {


        @Override
        public int compare(CDDrugInteraction lhsDrugInteraction, CDDrugInteraction rhsDrugInteraction) {
            // A null ingredient is compared as an empty string, so the collator never receives
            // null.
            String lhsKey =  lhsDrugInteraction.getIngredient()!= null ? lhsDrugInteraction.getIngredient(): "";
            String rhsKey =  rhsDrugInteraction.getIngredient()!= null ? rhsDrugInteraction.getIngredient(): "";


            // Ordering follows VETUtil.localizedCaseInsensitiveCollator, so ingredients differing
            // only in letter case compare by that collator's rules rather than by raw character
            // codes.
            int result =  VETUtil.localizedCaseInsensitiveCollator().compare(lhsKey, rhsKey);

            return result;
        }

    }

}
