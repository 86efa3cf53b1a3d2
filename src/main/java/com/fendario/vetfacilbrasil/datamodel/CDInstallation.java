/*
 * Holds one installation-configuration row (package dates and version plus several base URLs) as a
 * greenDAO entity with a to-one link to CDPrimaryKey through ENTKey. __setDaoSession stores the
 * session and its CDInstallationDao. getENT, delete, update and refresh need that session and
 * throw DaoException while the entity is detached. The static load methods fetch the row through
 * DatabaseHelper.defaultDaoSection. getFinalDiseaseMandatoryNotificationUri builds an HTTPS URI
 * from the stored URL, or from a built-in address when none is stored.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDInstallation {

    private static final String TAG = "CDInstallation";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Long packageDate;
    private Long packageUpdateDate;
    private Integer packageVersion;
    private String diseaseMandatoryNotificationURL;
    private String productImageBaseURL;
    private String companyLogoBaseURL;
    private String ipLocationURL;
    private String ipLocationParameterMap;

    /**
     * Cached related object. ENT__resolvedKey records the ENTKey it was loaded for, so changing
     * ENTKey makes getENT reload. The transient fields are left out of Java serialization.
     */
    private CDPrimaryKey ENT;
    private transient Long ENT__resolvedKey;

    /** Used for active entity operations. */
    private transient CDInstallationDao myDao;
    private transient DaoSession daoSession;


    public CDInstallation() {
    }

    public CDInstallation(Long PK) {
        this.PK = PK;
    }

    public CDInstallation(Long PK, Long ENTKey, Integer OPT, Long packageDate, Long packageUpdateDate, Integer packageVersion, String diseaseMandatoryNotificationURL, String productImageBaseURL, String companyLogoBaseURL, String ipLocationURL, String ipLocationParameterMap) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.packageDate = packageDate;
        this.packageUpdateDate = packageUpdateDate;
        this.packageVersion = packageVersion;
        this.diseaseMandatoryNotificationURL = diseaseMandatoryNotificationURL;
        this.productImageBaseURL = productImageBaseURL;
        this.companyLogoBaseURL = companyLogoBaseURL;
        this.ipLocationURL = ipLocationURL;
        this.ipLocationParameterMap = ipLocationParameterMap;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which is the detached state checked by
        // __throwIfDetached.
        myDao = daoSession != null ? daoSession.getCDInstallationDao() : null;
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

    public Long getPackageDate() {
        return packageDate;
    }

    public void setPackageDate(Long packageDate) {
        this.packageDate = packageDate;
    }

    public Long getPackageUpdateDate() {
        return packageUpdateDate;
    }

    public void setPackageUpdateDate(Long packageUpdateDate) {
        this.packageUpdateDate = packageUpdateDate;
    }

    public Integer getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(Integer packageVersion) {
        this.packageVersion = packageVersion;
    }

    public String getDiseaseMandatoryNotificationURL() {
        return diseaseMandatoryNotificationURL;
    }

    public void setDiseaseMandatoryNotificationURL(String diseaseMandatoryNotificationURL) {
        this.diseaseMandatoryNotificationURL = diseaseMandatoryNotificationURL;
    }

    public String getProductImageBaseURL() {
        return productImageBaseURL;
    }

    public void setProductImageBaseURL(String productImageBaseURL) {
        this.productImageBaseURL = productImageBaseURL;
    }

    public String getCompanyLogoBaseURL() {
        return companyLogoBaseURL;
    }

    public void setCompanyLogoBaseURL(String companyLogoBaseURL) {
        this.companyLogoBaseURL = companyLogoBaseURL;
    }

    public String getIpLocationURL() {
        return ipLocationURL;
    }

    public void setIpLocationURL(String ipLocationURL) {
        this.ipLocationURL = ipLocationURL;
    }

    public String getIpLocationParameterMap() {
        return ipLocationParameterMap;
    }

    public void setIpLocationParameterMap(String ipLocationParameterMap) {
        this.ipLocationParameterMap = ipLocationParameterMap;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads only when nothing has been resolved yet or ENTKey has changed. For example,
        // after resolving key 3 and then setting ENTKey to 5, the next call loads key 5. With
        // ENTKey null, resolvedKey stays null, so this check repeats on every call.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey entENTNew = targetDao.load(__key);
            // The database load happens outside the lock, while the object and its key are stored
            // together under it, so no reader sees one updated without the other.
            synchronized (this) {
                ENT = entENTNew;
                ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // ENTKey is taken from the related object's ENT value, and a null object clears it.
            // Marking it resolved stops the next getENT from reloading.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException before touching myDao when no session has been attached.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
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
     * Load single row of CDInstallation
     *
     * @param daoSession -
     *                   source of reading data
     * @return CDInstallation entity or null if
     * error
     **/
    public static CDInstallation load(DaoSession daoSession) {
        CDInstallation entity = null;
        // load() passes null here, and the DAO comes from whatever session
        // DatabaseHelper.defaultDaoSection returns for it.
        CDInstallationDao dao = DatabaseHelper.defaultDaoSection(daoSession).getCDInstallationDao();
        QueryBuilder<CDInstallation> query = dao.queryBuilder();
        try {
            // An empty table gives null. unique() throws DaoException when more than one row
            // exists, and that is handled next.
            entity = query.unique();
        } catch (DaoException ex) {
            BSLog.e(TAG, "loadWithId", ex);
            // Falls back to the last row of the full list. For example, with three rows the third
            // is returned.
            ArrayList<CDInstallation> list = (ArrayList<CDInstallation>) query.list();
            if (list != null && !list.isEmpty()) {
                entity = list.get(list.size() - 1);
            }
        } catch (Exception ex) {
            // Any other failure is logged and leaves entity null, so callers get null instead of
            // an exception.
            BSLog.e(TAG, "loadWithId", ex);
        }
        return entity;
    }

    /**
     * Load single row of CDInstallation
     * from default database
     *
     * @return CDInstallation entity or null if error
     */
    public static CDInstallation load() {
        return load(null);
    }

    public static Uri getFinalDiseaseMandatoryNotificationUri() {
        String urlToStem;
        CDInstallation inst = load();
        // TextUtils.isEmpty treats both null and "" as missing. A stored URL is trimmed before
        // being turned into an HTTPS URI.
        if (inst != null && !TextUtils.isEmpty(inst.getDiseaseMandatoryNotificationURL())) {
            urlToStem = inst.getDiseaseMandatoryNotificationURL().trim();
            return VETUtil.uriForHttps(urlToStem);
        } else {//using default value
            // The fallback file name embeds VETAppControl.getAppContentType() just before ".html".
            urlToStem = "https://parse.contents.example/parse/files/YOUR_PARSE_APP_ID/app-contents_Diseases_MandatoryNotification_MandatoryNotification" + VETAppControl.getAppContentType() + ".html";
            return VETUtil.uriForHttps(urlToStem);
        }
    }
}
