/*
 * Holds one drug image row: its sort position, image name, two subtitle parts, a padding flag, and
 * keys to a drug and to a CDPrimaryKey record. CDDrugImageDao builds these objects from the
 * ZCDDRUGIMAGE table and attaches a DaoSession. That session lets getENT and getDrug load their
 * targets lazily, and lets delete, update and refresh reach the DAO. Until it is attached, those
 * calls throw DaoException. On top of the stored fields it turns the image name into an http or
 * https Uri, joins the subtitles into one display line, and supplies a comparator that orders
 * images by sortSequence.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ZCDDRUGIMAGE".
 */
public class CDDrugImage {

    /**
     * Row key, stored in Z_PK; the DAO writes the SQLite row id back here after an insert.
     */
    private Long PK;
    /**
     * Raw value of the Z_ENT column; setENT overwrites it from the chosen CDPrimaryKey, and getENT
     * compares it with ENT__resolvedKey to decide whether to reload.
     */
    private Long ENTKey;
    private Integer OPT;
    private Integer sortSequence;
    private String imageName;
    private String subtitle1;
    private String subtitle2;
    private Boolean padding;
    /**
     * Raw value of the ZDRUG column, matched against the drug's PK; setDrug keeps it in step with
     * the drug field.
     */
    private Long drugKey;

    /**
     * Both stay null until the DAO attaches this entity through __setDaoSession; a null myDao is
     * what __throwIfDetached treats as detached.
     */
    private transient DaoSession daoSession;
    private transient CDDrugImageDao myDao;

    private CDPrimaryKey ENT;
    /**
     * Key that the cached ENT was loaded or set for; null means nothing is cached yet.
     */
    private transient Long ENT__resolvedKey;

    private CDDrug drug;
    /**
     * Key that the cached drug was loaded or set for, checked against drugKey on every getDrug
     * call.
     */
    private transient Long drug__resolvedKey;


    public CDDrugImage() {
    }

    public CDDrugImage(Long PK) {
        this.PK = PK;
    }

    /**
     * Parameter order matches the column order CDDrugImageDao.readEntity reads from the cursor.
     */
    public CDDrugImage(Long PK, Long ENTKey, Integer OPT, Integer sortSequence, String imageName, String subtitle1, String subtitle2, Boolean padding, Long drugKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.imageName = imageName;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.padding = padding;
        this.drugKey = drugKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears myDao, so delete, update, refresh and lazy loads throw
        // afterwards.
        myDao = daoSession != null ? daoSession.getCDDrugImageDao() : null;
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

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(String subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public Boolean getPadding() {
        return padding;
    }

    public void setPadding(Boolean padding) {
        this.padding = padding;
    }

    public Long getDrugKey() {
        return drugKey;
    }

    public void setDrugKey(Long drugKey) {
        this.drugKey = drugKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        // The key is read once, so the load and the cache stamp below use the same value even if
        // ENTKey is changed meanwhile.
        Long __key = this.ENTKey;
        // Reloads when nothing is cached or the key has moved on: with ENT loaded for key 5,
        // setENTKey(7) makes the next call load key 7.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Only the assignment is locked; the database load runs outside the lock, so two
            // threads may both load, and the last one to finish wins.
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
            // The foreign key follows the object, so a null target also clears ENTKey, and
            // stamping the resolved key prevents a reload on the next getENT.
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
            // The key comes from the drug's PK; a drug not yet inserted has no PK, so drugKey
            // becomes null.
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

    public Uri getFinalImageURL() {
        Uri imageURL = null;

        if (!TextUtils.isEmpty(this.getImageName())) {

            try {
                imageURL = Uri.parse(this.getImageName());
            } catch (Exception ex) {

            }

            if (imageURL != null) {
                if (!URLUtil.isValidUrl(imageURL.toString())) {
                    return null;
                }
                // Valid URLs of other schemes still pass the check above, so this second test
                // limits the result to http and https.
                if (!(URLUtil.isHttpsUrl(imageURL.toString()) || URLUtil.isHttpUrl(imageURL.toString()))) {
                    return null;
                }
            }

        }

        return imageURL;
    }

    /**
     * Subtitle1 is required: with subtitle1 "Dose " and subtitle2 " 10 mg", the result is "Dose
     * (10 mg)". With subtitle2 empty, it is just "Dose", and with subtitle1 empty, it is null.
     */
    public String getFullSubtitle() {
        if (!TextUtils.isEmpty(this.getSubtitle1())) {
            String retString = this.getSubtitle1().trim();

            if (!TextUtils.isEmpty(this.getSubtitle2())) {
                retString += " (" + this.getSubtitle2().trim()+ ")";
            }

            return retString;
        } else {
            return null;
        }
    }

    public static class CDDrugImageComparator implements Comparator<CDDrugImage> {


        @Override
        public int compare(CDDrugImage lhsCDDrugImage, CDDrugImage rhsCDDrugImage) {

            // A null sortSequence counts as 0, so sequences null, 2 and -1 sort as -1, null, 2.
            Integer lhsKey = lhsCDDrugImage.getSortSequence() != null ? lhsCDDrugImage.getSortSequence() : 0;
            Integer rhsKey = rhsCDDrugImage.getSortSequence() != null ? rhsCDDrugImage.getSortSequence() : 0;

            return lhsKey.compareTo(rhsKey);
        }

    }

}
