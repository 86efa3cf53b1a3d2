/*
 * Holds one distributor contact row: its key, entity-type key, OPT, name, type and value, plus the
 * distributor's key. The to-one getters load the related CDPrimaryKey and CDDistributor through
 * the session on first use or after their key changes, and the setters keep each related object
 * and its key in step. delete, update and refresh go through the DAO set by __setDaoSession and
 * throw DaoException when it is null. Also builds a phone Uri for phone-type contacts and a
 * comparator that orders contacts by value.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

/**
 * Entity for a distributor contact.
 */
public class CDDistributorContact {

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private String contactName;
    private String contactType;
    private String contactValue;
    private Long distributorKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDistributorContactDao myDao;

    private CDPrimaryKey ENT;
    /**
     * Key for which ENT was last loaded or set; null means it still has to be resolved.
     */
    private transient Long ENT__resolvedKey;

    private CDDistributor distributor;
    private transient Long distributor__resolvedKey;


    public CDDistributorContact() {
    }

    public CDDistributorContact(Long PK) {
        this.PK = PK;
    }

    public CDDistributorContact(Long PK, Long ENTKey, Integer OPT, String contactName, String contactType, String contactValue, Long distributorKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.contactName = contactName;
        this.contactType = contactType;
        this.contactValue = contactValue;
        this.distributorKey = distributorKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so later active operations throw.
        myDao = daoSession != null ? daoSession.getCDDistributorContactDao() : null;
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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactValue() {
        return contactValue;
    }

    public void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    public Long getDistributorKey() {
        return distributorKey;
    }

    public void setDistributorKey(Long distributorKey) {
        this.distributorKey = distributorKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads only when nothing has been resolved yet or the key has changed since then; for
        // example, after setENTKey(4) replaces 3, the next call loads key 4.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock; only the object and its resolved key are stored
            // together under it.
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
            // The key is taken from ENT.getENT(), not from a PK getter on the related object.
            ENTKey = ENT == null ? null : ENT.getENT();
            // Marking the new key as resolved keeps getENT from reloading the object that was just
            // set.
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDistributor getDistributor() {
        Long __key = this.distributorKey;
        // Same reload rule as getENT, keyed on distributorKey.
        if (distributor__resolvedKey == null || !distributor__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDistributorDao targetDao = daoSession.getCDDistributorDao();
            CDDistributor distributorNew = targetDao.load(__key);
            synchronized (this) {
                distributor = distributorNew;
            	distributor__resolvedKey = __key;
            }
        }
        return distributor;
    }

    public void setDistributor(CDDistributor distributor) {
        synchronized (this) {
            this.distributor = distributor;
            // Clearing the distributor also clears distributorKey, so both stay consistent.
            distributorKey = distributor == null ? null : distributor.getPK();
            distributor__resolvedKey = distributorKey;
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

    // VETFacGD : Begin custom methods

    public Uri phoneNumberUri() {

        Uri uri = null;

        // Only a type equal to "phone", ignoring case, produces a Uri; any other type, including
        // null, returns null.
        if ( "phone".equalsIgnoreCase( this.getContactType() ) ) {

            uri = VETUtil.uriForPhoneNumber( this.getContactValue() );
        }

        return uri;
    }

    // Custom methods : End
    public static class CDDistributorContactComparator implements Comparator<CDDistributorContact>
    {
        public int compare(CDDistributorContact pt1, CDDistributorContact pt2)
        {

            // Null values compare as empty strings; the contacts themselves must not be null.
            String s1 = pt1.getContactValue( ) != null ? pt1.getContactValue( ) : "";
            String s2 = pt2.getContactValue( ) != null ? pt2.getContactValue( ) : "";

            return VETUtil.localizedCaseInsensitiveCollator().compare(s1, s2 );
        }
    }
}
