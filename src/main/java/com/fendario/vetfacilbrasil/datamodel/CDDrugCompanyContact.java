/*
 * Holds one contact of a drug company (name, type and value) with lazily resolved links to a
 * CDPrimaryKey and a CDDrugCompany, and turns the value into a Uri according to its type. A
 * relation getter loads its target through the DaoSession only when the stored key differs from
 * the key it last resolved, and the matching setter keeps key and cached object in step. delete,
 * update and refresh go through the DAO set by __setDaoSession and throw a DaoException while the
 * entity is detached. A nested comparator orders contacts by name, falling back to value.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

/**
 * Entity for a contact of a drug company.
 */
public class CDDrugCompanyContact {

    /**
     * The sort key is the contact name, or the value when the name is null, or "" when both are
     * null. Keys are compared with VETUtil's localized case-insensitive collator, so a contact
     * with a null name and value "abc" sorts as "abc".
     */
    public static class CDDrugCompanyContactComparator implements Comparator<CDDrugCompanyContact> {

        @Override
        public int compare(CDDrugCompanyContact lhs, CDDrugCompanyContact rhs) {
            String lhsName = (lhs.getContactName() != null) ? lhs.getContactName() : ((lhs.getContactValue() != null) ? lhs.getContactValue() : "");
            String rhsName = (rhs.getContactName() != null) ? rhs.getContactName() : ((rhs.getContactValue() != null) ? rhs.getContactValue() : "");

            return VETUtil.localizedCaseInsensitiveCollator().compare(lhsName, rhsName);
        }
    }

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private String contactName;
    private String contactType;
    private String contactValue;
    private Long drugCompanyKey;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugCompanyContactDao myDao;

    /**
     * Cached related object, valid only while ENT__resolvedKey equals ENTKey. Otherwise getENT
     * reloads it.
     */
    private CDPrimaryKey ENT;
    private transient Long ENT__resolvedKey;

    private CDDrugCompany drugCompany;
    private transient Long drugCompany__resolvedKey;


    public CDDrugCompanyContact() {
    }

    public CDDrugCompanyContact(Long PK) {
        this.PK = PK;
    }

    public CDDrugCompanyContact(Long PK, Long ENTKey, Integer OPT, String contactName, String contactType, String contactValue, Long drugCompanyKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.contactName = contactName;
        this.contactType = contactType;
        this.contactValue = contactValue;
        this.drugCompanyKey = drugCompanyKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, which puts the entity back into the detached state.
        myDao = daoSession != null ? daoSession.getCDDrugCompanyContactDao() : null;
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

    public Long getDrugCompanyKey() {
        return drugCompanyKey;
    }

    public void setDrugCompanyKey(Long drugCompanyKey) {
        this.drugCompanyKey = drugCompanyKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing has been resolved yet or when ENTKey has changed since the last
        // load. For example, after setENTKey(5L) replaces a resolved 3, the next call loads key 5.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The database load runs outside the lock; only the two assignments are synchronized,
            // so the object and the key it was resolved for are always set together.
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
            // The key is taken from the object itself and marked as resolved, so the next getENT
            // returns this object without a database load. Passing null clears the object, the key
            // and the resolved key.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrugCompany getDrugCompany() {
        Long __key = this.drugCompanyKey;
        // Same resolution rule as getENT, keyed on drugCompanyKey.
        if (drugCompany__resolvedKey == null || !drugCompany__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            CDDrugCompany drugCompanyNew = targetDao.load(__key);
            synchronized (this) {
                drugCompany = drugCompanyNew;
            	drugCompany__resolvedKey = __key;
            }
        }
        return drugCompany;
    }

    public void setDrugCompany(CDDrugCompany drugCompany) {
        synchronized (this) {
            this.drugCompany = drugCompany;
            // The key is the company's PK, and marking it resolved lets getDrugCompany return this
            // object without reloading it.
            drugCompanyKey = drugCompany == null ? null : drugCompany.getPK();
            drugCompany__resolvedKey = drugCompanyKey;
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

    public String formattedContactName() {
        // Produces the trimmed value followed by the trimmed name in parentheses when a name is
        // present. For example, value " 555-1234 " with name "Sales" gives "555-1234 (Sales)".
        // TextUtils.isEmpty treats both null and "" as no name.
        String contact = getContactValue().trim();
        if (!TextUtils.isEmpty(getContactName()))
            contact += " (" + getContactName().trim() + ")";

        return contact;
    }

    public Uri phoneNumberUri() {
        Uri uri = null;

        // Returns null unless the type equals "phone" ignoring case. The methods below follow the
        // same pattern with "email", "website" and "video".
        if (getContactType().equalsIgnoreCase("phone")) {
			uri = VETUtil.uriForPhoneNumber(getContactValue());
        }

        return uri;
    }

    public Uri emailAddressUri() {
        Uri uri = null;

        if (getContactType().equalsIgnoreCase("email")) {

			uri = VETUtil.uriForEmail(getContactValue());
        }

        return uri;
    }

    public Uri websiteAddressUri() {
        Uri uri = null;

        if (getContactType().equalsIgnoreCase("website")) {

			// Website and video values are both turned into a Uri through uriForHttps.
			uri = VETUtil.uriForHttps(getContactValue());
        }

        return uri;
    }

    public Uri videoAddressUri() {
        Uri uri = null;

        if (getContactType().equalsIgnoreCase("video")) {

			uri = VETUtil.uriForHttps(getContactValue());
        }

        return uri;
    }

}
