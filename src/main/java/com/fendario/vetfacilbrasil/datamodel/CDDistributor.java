/*
 * Holds one distributor row loaded through greenDAO, with its drug company, contacts and served
 * states loaded lazily through the DaoSession it is attached to. The relation getters need that
 * session: on an entity never attached, they fail with DaoException through __throwIfDetached.
 * Static helpers find a distributor by distributorId or build an unsaved one. The display helpers
 * turn the stored fields and loaded relations into address text, a state list and filtered contact
 * lists. CDDistributorComparator orders distributors by name.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Entity for a distributor of a drug company, with its contacts and the states it serves.
 */
public class CDDistributor {

    private static final String TAG = "CDDistributor";

    /**
     * Row key. getContacts and getAvailableForStates query child rows by this value.
     */
    private Long PK;
    /**
     * Kept equal to ENT's key by setENT.
     */
    private Long ENTKey;
    private Integer OPT;
    /**
     * The id loadWithId and createWithId work with, separate from the row key PK.
     */
    private Integer distributorId;
    private String distributorName;
    private String contactName;
    private String streetAddress;
    private String neighborhood;
    private String cityName;
    private String stateId;
    private String zipCode;
    private String availableForRegions;
    private String countryId;
    /**
     * Foreign key read by getDistributorCompany. setDistributorCompany overwrites it with the
     * company's PK.
     */
    private Long distributorCompanyKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDistributorDao myDao;

    /**
     * setENT is the only method here that assigns it.
     */
    private CDPrimaryKey ENT;
    /**
     * Set together with ENTKey in setENT, so the two start equal.
     */
    private transient Long ENT__resolvedKey;

    private CDDrugCompany distributorCompany;
    /**
     * Key the cached distributorCompany was loaded for. It stays null until the first load, and
     * any difference from distributorCompanyKey triggers a reload.
     */
    private transient Long distributorCompany__resolvedKey;

    /**
     * Null until the first getContacts call or after resetContacts, then the cached query result.
     * availableForStates follows the same rule.
     */
    private List<CDDistributorContact> contacts;
    private List<CDDistributorState> availableForStates;

    public CDDistributor() {
    }

    public CDDistributor(Long PK) {
        this.PK = PK;
    }

    public CDDistributor(Long PK, Long ENTKey, Integer OPT, Integer distributorId, String distributorName, String contactName, String streetAddress, String neighborhood, String cityName, String stateId, String zipCode, String availableForRegions, String countryId, Long distributorCompanyKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.distributorId = distributorId;
        this.distributorName = distributorName;
        this.contactName = contactName;
        this.streetAddress = streetAddress;
        this.neighborhood = neighborhood;
        this.cityName = cityName;
        this.stateId = stateId;
        this.zipCode = zipCode;
        this.availableForRegions = availableForRegions;
        this.countryId = countryId;
        this.distributorCompanyKey = distributorCompanyKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also makes myDao null, so the entity then counts as detached.
        myDao = daoSession != null ? daoSession.getCDDistributorDao() : null;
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

    public Integer getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(Integer distributorId) {
        this.distributorId = distributorId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAvailableForRegions() {
        return availableForRegions;
    }

    public void setAvailableForRegions(String availableForRegions) {
        this.availableForRegions = availableForRegions;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public Long getDistributorCompanyKey() {
        return distributorCompanyKey;
    }

    public void setDistributorCompanyKey(Long distributorCompanyKey) {
        this.distributorCompanyKey = distributorCompanyKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // Passing null clears both the object and its key.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrugCompany getDistributorCompany() {
        Long __key = this.distributorCompanyKey;
        // Reloads when nothing has been resolved yet or the key changed since. For example, after
        // setDistributorCompanyKey(7) on an entity resolved for 5, the next call loads company 7.
        if (distributorCompany__resolvedKey == null || !distributorCompany__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            // The load runs outside the lock. The lock only keeps the cached object and its key
            // consistent with each other.
            CDDrugCompany distributorCompanyNew = targetDao.load(__key);
            synchronized (this) {
                distributorCompany = distributorCompanyNew;
                distributorCompany__resolvedKey = __key;
            }
        }
        return distributorCompany;
    }

    public void setDistributorCompany(CDDrugCompany distributorCompany) {
        synchronized (this) {
            this.distributorCompany = distributorCompany;
            // Keeps the foreign key and resolved key in step, so the next get returns this object
            // without a database load.
            distributorCompanyKey = distributorCompany == null ? null : distributorCompany.getPK();
            distributorCompany__resolvedKey = distributorCompanyKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDistributorContact> getContacts() {
        // The query runs unlocked, and only the first finished result is stored. Two racing
        // threads may both query, but both return the stored list.
        if (contacts == null) {
            __throwIfDetached();
            CDDistributorContactDao targetDao = daoSession.getCDDistributorContactDao();
            List<CDDistributorContact> contactsNew = targetDao._queryCDDistributor_Contacts(PK);
            synchronized (this) {
                if(contacts == null) {
                    contacts = contactsNew;
                }
            }
        }
        return contacts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetContacts() {
        // The next getContacts queries the database again, picking up rows added since.
        contacts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDistributorState> getAvailableForStates() {
        if (availableForStates == null) {
            __throwIfDetached();
            CDDistributorStateDao targetDao = daoSession.getCDDistributorStateDao();
            List<CDDistributorState> availableForStatesNew = targetDao._queryCDDistributor_AvailableForStates(PK);
            synchronized (this) {
                if(availableForStates == null) {
                    availableForStates = availableForStatesNew;
                }
            }
        }
        return availableForStates;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAvailableForStates() {
        availableForStates = null;
    }

    private void __throwIfDetached() {
        // myDao is set only through __setDaoSession with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public static CDDistributor loadWithId(int distributorId, DaoSession daoSession) {
        // daoSession may be null, as the overload below passes. DatabaseHelper.defaultDaoSection
        // supplies the session that is queried.
        QueryBuilder<CDDistributor> queryBuilder = DatabaseHelper.defaultDaoSection(daoSession).getCDDistributorDao().queryBuilder();

        queryBuilder.where(CDDistributorDao.Properties.DistributorId.eq(distributorId));

        try {
            // unique returns null when no row matches and throws DaoException when more than one
            // does.
            return queryBuilder.unique();
        } catch (DaoException e) {
            BSLog.e(TAG, "loadWithId", e);
            // On duplicate ids, the same query is listed and the last row is returned. With three
            // matching rows, the third in list order wins.
            ArrayList<CDDistributor> distributors = (ArrayList<CDDistributor>) queryBuilder.list();
            if (distributors != null && !distributors.isEmpty()) {
                return distributors.get(distributors.size() - 1);
            }
        } catch (Exception e) {
            // Any other failure is logged and falls through to null. Callers see the same null for
            // no match and for an error.
            BSLog.e(TAG, "loadWithId", e);
        }

        return null;
    }

    public static CDDistributor loadWithId(int distributorId) {
        // Passes a null session, leaving the choice of session to defaultDaoSection.
        return loadWithId(distributorId, null);
    }

    /** Builds an unsaved distributor on the default or given session with only distributorId set. */
    public static CDDistributor createWithId(int distributorId, DaoSession daoSession) {
        // PK stays null and nothing is inserted. Until the entity is saved, relation getters query
        // with a null PK.
        CDDistributor distributor = new CDDistributor();
        // Attaching a session lets the relation getters run instead of throwing.
        distributor.__setDaoSession(DatabaseHelper.defaultDaoSection(daoSession));
        distributor.setDistributorId(distributorId);

        return distributor;
    }

    private ArrayList<CDDistributorContact> getListOfContactWithType(String aContactType) {
        ArrayList<CDDistributorContact> listOfContact = new ArrayList<>();
        for (CDDistributorContact distributorContact : getContacts()) {
            // equalsIgnoreCase is called on aContactType, so a contact with a null type yields
            // false and is skipped. Case is ignored, so "Email" also matches "email".
            if (aContactType.equalsIgnoreCase(distributorContact.getContactType())) {
                listOfContact.add(distributorContact);
            }
        }
        // Each call builds and sorts a new list, so callers may modify the result without touching
        // the cached contacts.
        listOfContact.sort(new CDDistributorContact.CDDistributorContactComparator());
        return listOfContact;
    }

    public boolean isEmailContactAvailable() {
        // The whole filtered, sorted list is built just to test its size. The first call also
        // loads the contacts.
        return getListOfContactWithType("email").size() > 0;
    }

    public boolean isPhoneContactAvailable() {
        return getListOfContactWithType("phone").size() > 0;
    }

    public boolean isWebsiteContactAvailable() {
        return getListOfContactWithType("website").size() > 0;
    }

    public ArrayList<CDDistributorContact> getListOfEmailContact() {
        return getListOfContactWithType("email");
    }

    public ArrayList<CDDistributorContact> getListOfPhoneContact() {
        return getListOfContactWithType("phone");
    }

    public ArrayList<CDDistributorContact> getListOfWebsiteContact() {
        return getListOfContactWithType("website");
    }

    /**
     * Street, neighborhood, "city - state" and zip code, one per line; empty parts are left out.
     */
    public String getFormattedAddress() {
        // With city Campinas and state SP the line is "Campinas - SP". An empty city gives "SP",
        // and an empty state gives "Campinas".
        String cityAndState = TextUtils.isEmpty(getCityName()) ? getStateId()
                : (TextUtils.isEmpty(getStateId()) ? getCityName() : getCityName() + " - " + getStateId());

        ArrayList<String> lines = new ArrayList<>();
        for (String part : new String[]{getStreetAddress(), getNeighborhood(), cityAndState, getZipCode()}) {
            if (!TextUtils.isEmpty(part)) {
                // The emptiness test runs on the untrimmed part, so a part of only spaces is added
                // as an empty line.
                lines.add(part.trim());
            }
        }
        // Street and zip code alone give two lines joined by one newline. All parts empty give an
        // empty string.
        return TextUtils.join("\n", lines);
    }

    /** State ids this distributor serves, sorted, separated by ", ". */
    public String getAvailableForStatesString() {
        // Copied so the sort leaves the cached relation list untouched.
        ArrayList<CDDistributorState> states = new ArrayList<>(getAvailableForStates());
        states.sort(new CDDistributorState.CDDistributorStateComparator());

        ArrayList<String> stateIds = new ArrayList<>();
        for (CDDistributorState distributorState : states) {
            // States with empty ids are dropped, so ids SP, empty and RJ give two entries joined
            // by a single ", ".
            if (!TextUtils.isEmpty(distributorState.getStateId())) {
                stateIds.add(distributorState.getStateId());
            }
        }
        return TextUtils.join(", ", stateIds);
    }

    /**
     * Sorts distributors by name, taking accents into account and ignoring case.
     */
    public static class CDDistributorComparator implements Comparator<CDDistributor> {
        public int compare(CDDistributor distributor1, CDDistributor distributor2) {
            // A null name compares as an empty string, which the collator places before any
            // non-empty name.
            String name1 = (distributor1.getDistributorName() != null) ? distributor1.getDistributorName() : "";
            String name2 = (distributor2.getDistributorName() != null) ? distributor2.getDistributorName() : "";

            return VETUtil.localizedCaseInsensitiveCollator().compare(name1, name2);
        }
    }

}
