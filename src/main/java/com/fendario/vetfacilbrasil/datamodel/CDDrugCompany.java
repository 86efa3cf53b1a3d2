package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDDrugCompanyKotlin;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO entity for a drug company. The to-one ENT and the to-many lists are loaded lazily
 * through the attached DaoSession and cached on the instance. Any relation getter called on a
 * detached instance throws DaoException.
 */
public class CDDrugCompany {

    private static final String TAG = "CDDrugCompany";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private int drugCompanyId;
    private String drugCompanyName;
    private boolean showroomAvailable;
    private boolean feedAvailable;
    private String companyImageURL;
    private String companyHeaderImageURL;
    private String companyHeaderImageURLMobile;
    private Integer showroomPriority;
    private String showroomViewType;
    private Integer otherAppDrugCompanyId;
    private String about;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDrugCompanyDao myDao;

    private CDPrimaryKey ENT;
    private transient Long ENT__resolvedKey;

    private List<CDDrugCompanyClassification> drugCompanyClassifications;
    private List<CDDrugCompanyContact> contacts;
    private List<CDDrugCompanyShowroomSubmenu> showroomSubmenus;
    private List<CDDistributor> distributors;
    private List<CDCompanyProductLine> productLines;
    private List<CDDrug> drugs;
    private List<CDDocument> documents;
    private List<CDVideo> videos;
    private List<CDDisease> diseases;
    private List<CDBreed> breeds;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public interface OnMultipleDrugCompanyLoadComplete {
        void done(List<CDDrugCompany> items);
    }

    @SuppressWarnings("unused")
    public interface OnSingleDrugCompanyLoadComplete {
        void done(CDDrugCompany item);
    }

    @SuppressWarnings("unused")
    public static class CDDrugCompanyCaseInsensitiveComparator implements Comparator<CDDrugCompany> {
        @Override
        public int compare(CDDrugCompany a, CDDrugCompany b) {
            // A null name compares as an empty string, so companies without a name never cause a
            // null comparison.
            String param1 = (a.getDrugCompanyName() != null)? a.getDrugCompanyName() : "";
            String param2 = (b.getDrugCompanyName() != null)? b.getDrugCompanyName() : "";
            return VETUtil.localizedCaseInsensitiveCollator().compare(param1, param2);
        }
    }

    @SuppressWarnings("unused")
    public CDDrugCompany() {}

    @SuppressWarnings("unused")
    public CDDrugCompany(Long PK) {
        this.PK = PK;
    }

    public CDDrugCompany(Long PK, Long ENTKey, Integer OPT, int drugCompanyId, String drugCompanyName, boolean showroomAvailable, boolean feedAvailable, String companyImageURL, String companyHeaderImageURL, String companyHeaderImageURLMobile, Integer showroomPriority, String showroomViewType, Integer otherAppDrugCompanyId, String about) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.drugCompanyId = drugCompanyId;
        this.drugCompanyName = drugCompanyName;
        this.showroomAvailable = showroomAvailable;
        this.feedAvailable = feedAvailable;
        this.companyImageURL = companyImageURL;
        this.companyHeaderImageURL = companyHeaderImageURL;
        this.companyHeaderImageURLMobile = companyHeaderImageURLMobile;
        this.showroomPriority = showroomPriority;
        this.showroomViewType = showroomViewType;
        this.otherAppDrugCompanyId = otherAppDrugCompanyId;
        this.about = about;
    }

    /**
     * Passing null detaches the entity. Afterwards, relation getters, delete(), update() and
     * refresh() throw DaoException until a session is set again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null? daoSession.getCDDrugCompanyDao() : null;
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

    public int getDrugCompanyId() {
        return this.drugCompanyId;
    }

    public void setDrugCompanyId(int drugCompanyId) {
        this.drugCompanyId = drugCompanyId;
    }

    public String getDrugCompanyName() {
        return this.drugCompanyName;
    }

    public void setDrugCompanyName(String drugCompanyName) {
        this.drugCompanyName = drugCompanyName;
    }

    public boolean getShowroomAvailable() {
        return this.showroomAvailable;
    }

    public void setShowroomAvailable(boolean showroomAvailable) {
        this.showroomAvailable = showroomAvailable;
    }

    public boolean getFeedAvailable() {
        return this.feedAvailable;
    }

    public void setFeedAvailable(boolean feedAvailable) {
        this.feedAvailable = feedAvailable;
    }

    public String getCompanyImageURL() {
        return this.companyImageURL;
    }

    public void setCompanyImageURL(String companyImageURL) {
        this.companyImageURL = companyImageURL;
    }

    public String getCompanyHeaderImageURL() {
        return this.companyHeaderImageURL;
    }

    public void setCompanyHeaderImageURL(String companyHeaderImageURL) {
        this.companyHeaderImageURL = companyHeaderImageURL;
    }

    public String getCompanyHeaderImageURLMobile() {
        return this.companyHeaderImageURLMobile;
    }

    public void setCompanyHeaderImageURLMobile(String companyHeaderImageURLMobile) {
        this.companyHeaderImageURLMobile = companyHeaderImageURLMobile;
    }

    public Integer getShowroomPriority() {
        return this.showroomPriority;
    }

    public void setShowroomPriority(Integer showroomPriority) {
        this.showroomPriority = showroomPriority;
    }

    public String getShowroomViewType() {
        return this.showroomViewType;
    }

    public void setShowroomViewType(String showroomViewType) {
        this.showroomViewType = showroomViewType;
    }

    public Integer getOtherAppDrugCompanyId() {
        return this.otherAppDrugCompanyId;
    }

    public void setOtherAppDrugCompanyId(Integer otherAppDrugCompanyId) {
        this.otherAppDrugCompanyId = otherAppDrugCompanyId;
    }

    public String getAbout() {
        return this.about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        // The cached ENT is reused only while ENTKey still equals the key it was loaded for.
        // Changing ENTKey through setENTKey() makes the next call reload it.
        Long __key = this.ENTKey;
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock. The lock only keeps ENT and ENT__resolvedKey paired
            // when they are published.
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
            // The key and the resolved key are set together, so a following getENT() returns this
            // object without querying.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugCompanyClassification> getDrugCompanyClassifications() {
        // The query runs outside the lock, and the result is stored only if no other thread stored
        // one first. Concurrent first calls therefore all return the same list instance, and a
        // losing thread's extra result is dropped.
        if (drugCompanyClassifications == null) {
            __throwIfDetached();
            CDDrugCompanyClassificationDao targetDao = daoSession.getCDDrugCompanyClassificationDao();
            // The lookup uses PK. An entity made by createWithId() has no PK until it is inserted.
            List<CDDrugCompanyClassification> drugCompanyClassificationsNew = targetDao._queryCDDrugCompany_DrugCompanyClassifications(PK);
            synchronized (this) {
                if(drugCompanyClassifications == null) {
                    drugCompanyClassifications = drugCompanyClassificationsNew;
                }
            }
        }
        return drugCompanyClassifications;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugCompanyClassifications() {
        drugCompanyClassifications = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugCompanyContact> getContacts() {
        if (contacts == null) {
            __throwIfDetached();
            CDDrugCompanyContactDao targetDao = daoSession.getCDDrugCompanyContactDao();
            List<CDDrugCompanyContact> contactsNew = targetDao._queryCDDrugCompany_Contacts(PK);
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
        contacts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugCompanyShowroomSubmenu> getShowroomSubmenus() {
        if (showroomSubmenus == null) {
            __throwIfDetached();
            CDDrugCompanyShowroomSubmenuDao targetDao = daoSession.getCDDrugCompanyShowroomSubmenuDao();
            List<CDDrugCompanyShowroomSubmenu> showroomSubmenusNew = targetDao._queryCDDrugCompany_ShowroomSubmenus(PK);
            synchronized (this) {
                if(showroomSubmenus == null) {
                    showroomSubmenus = showroomSubmenusNew;
                }
            }
        }
        return showroomSubmenus;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetShowroomSubmenus() {
        showroomSubmenus = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDistributor> getDistributors() {
        if (distributors == null) {
            __throwIfDetached();
            CDDistributorDao targetDao = daoSession.getCDDistributorDao();
            List<CDDistributor> distributorsNew = targetDao._queryCDDrugCompany_Distributors(PK);
            synchronized (this) {
                if(distributors == null) {
                    distributors = distributorsNew;
                }
            }
        }
        return distributors;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDistributors() {
        distributors = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDCompanyProductLine> getProductLines() {
        if (productLines == null) {
            __throwIfDetached();
            CDCompanyProductLineDao targetDao = daoSession.getCDCompanyProductLineDao();
            List<CDCompanyProductLine> productLinesNew = targetDao._queryCDDrugCompany_ProductLines(PK);
            synchronized (this) {
                if(productLines == null) {
                    productLines = productLinesNew;
                }
            }
        }
        return productLines;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProductLines() {
        productLines = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrug> getDrugs() {
        if (drugs == null) {
            __throwIfDetached();
            CDDrugDao targetDao = daoSession.getCDDrugDao();
            List<CDDrug> drugsNew = targetDao._queryCDDrugCompany_Drugs(PK);
            synchronized (this) {
                if(drugs == null) {
                    drugs = drugsNew;
                }
            }
        }
        return drugs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugs() {
        drugs = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDocument> getDocuments() {
        if (documents == null) {
            __throwIfDetached();
            CDDocumentDao targetDao = daoSession.getCDDocumentDao();
            List<CDDocument> documentsNew = targetDao._queryCDDrugCompany_Documents(PK);
            synchronized (this) {
                if(documents == null) {
                    documents = documentsNew;
                }
            }
        }
        return documents;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDocuments() {
        documents = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDVideo> getVideos() {
        if (videos == null) {
            __throwIfDetached();
            CDVideoDao targetDao = daoSession.getCDVideoDao();
            List<CDVideo> videosNew = targetDao._queryCDDrugCompany_Videos(PK);
            synchronized (this) {
                if(videos == null) {
                    videos = videosNew;
                }
            }
        }
        return videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVideos() {
        videos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDisease> getDiseases() {
        if (diseases == null) {
            __throwIfDetached();
            CDDiseaseDao targetDao = daoSession.getCDDiseaseDao();
            List<CDDisease> diseasesNew = targetDao._queryCDDrugCompany_Diseases(PK);
            synchronized (this) {
                if(diseases == null) {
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDBreed> getBreeds() {
        if (breeds == null) {
            __throwIfDetached();
            CDBreedDao targetDao = daoSession.getCDBreedDao();
            List<CDBreed> breedsNew = targetDao._queryCDDrugCompany_Breeds(PK);
            synchronized (this) {
                if(breeds == null) {
                    breeds = breedsNew;
                }
            }
        }
        return breeds;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBreeds() {
        breeds = null;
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

    /**
     * myDao is set only by __setDaoSession() with a non-null session. Entities built with a
     * constructor stay detached until then.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public static CDDrugCompany loadWithId(int drugCompanyId, DaoSession daoSession) {

        // A null session is handed to DatabaseHelper.defaultDaoSection(), which picks the session
        // to use.
        DaoSession defSection = DatabaseHelper.defaultDaoSection(daoSession);

        QueryBuilder<CDDrugCompany> queryBuilder = defSection.getCDDrugCompanyDao().queryBuilder();

        queryBuilder.where(CDDrugCompanyDao.Properties.DrugCompanyId.eq(drugCompanyId));
        // unique() throws DaoException when more than one row has this drugCompanyId. In that case
        // the last row of the list is returned instead of failing. No match returns null.
        try {
            return queryBuilder.unique();
        }
        catch(DaoException e) {
            BSLog.e(TAG, "loadWithId", e);
            ArrayList<CDDrugCompany> foundList = (ArrayList<CDDrugCompany>)queryBuilder.list();
            if (foundList != null && !foundList.isEmpty()) {
                return foundList.get(foundList.size() - 1);
            }
        }
        catch(Exception e) {
            BSLog.e(TAG, "loadWithId", e);
        }
        return null;
    }

    @SuppressWarnings("unused")
    public static CDDrugCompany loadWithId(int drugCompanyId) {
        return loadWithId(drugCompanyId, null);
    }

    /**
     * This only builds and attaches an instance. Nothing is inserted, and PK stays null until the
     * DAO stores it.
     */
    public static CDDrugCompany createWithId(int drugCompanyId, DaoSession daoSession) {
        CDDrugCompany retValue = new CDDrugCompany();
        DaoSession defSection = DatabaseHelper.defaultDaoSection(daoSession);
        retValue.__setDaoSession(defSection);
        retValue.setDrugCompanyId(drugCompanyId);
        return retValue;
    }

    public static CDDrugCompany createWithId(int drugCompanyId) {
        return createWithId(drugCompanyId, null);
    }

    private static QueryBuilder<CDDrugCompany> queryBuilder(DaoSession daoSession, Collection<Integer> drugCompanyIds, Boolean showroomAvailable) {
        DaoSession defSection = DatabaseHelper.defaultDaoSection(daoSession);
        QueryBuilder<CDDrugCompany> builder = defSection.getCDDrugCompanyDao().queryBuilder();

        // DISTINCT keeps a company from appearing twice in the result.
        builder.distinct();

        // The UNICODE collation is requested only when DatabaseHelper reports it available.
        // Otherwise name ordering falls back to SQLite's default collation.
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            builder.stringOrderCollation("COLLATE UNICODE");
        }

        // only companies with showroom view type "industry"
        builder.where(CDDrugCompanyDao.Properties.ShowroomViewType.eq("industry"));

        // A null or empty collection means "no id filter". It does not mean "match nothing".
        if ((drugCompanyIds != null) && (drugCompanyIds.size() > 0)) {
            builder.where(CDDrugCompanyDao.Properties.DrugCompanyId.in(drugCompanyIds));
        }

        // With a flag, rows are ordered by showroomPriority and then by name. With null, the
        // showroom flag is not filtered at all.
        if (showroomAvailable != null) {
            builder.where(CDDrugCompanyDao.Properties.ShowroomAvailable.eq(showroomAvailable));
            builder.orderAsc(CDDrugCompanyDao.Properties.ShowroomPriority, CDDrugCompanyDao.Properties.DrugCompanyName);
        }
        else {
            // showroomAvailable is null: sort by name only
            builder.orderAsc(CDDrugCompanyDao.Properties.DrugCompanyName);
        }

        return builder;
    }

    /**
     * This uses the same filters as countAllItems(), so the count matches the size of this list
     * for the same arguments.
     */
    public static ArrayList<CDDrugCompany> loadAllItems(DaoSession daoSession, Collection<Integer> drugCompanyIds, Boolean showroomAvailable) {
        return (ArrayList) queryBuilder(daoSession, drugCompanyIds, showroomAvailable).list();
    }

    public static long countAllItems(DaoSession daoSession, Collection<Integer> drugCompanyIds, Boolean showroomAvailable) {
        return queryBuilder(daoSession, drugCompanyIds, showroomAvailable).count();
    }

    public static void loadDrugCompanyWithIdInBackground(int drugCompanyId, OnSingleDrugCompanyLoadComplete listener) {
        CDDrugCompanyKotlin.Companion.loadWithIdInBackground(drugCompanyId, listener);
    }

    /**
     * The breed relation is loaded before the showroom check, so a detached entity throws here
     * even when the showroom is off. The result is a new list, and callers may change it without
     * touching the cached relation.
     */
    public ArrayList<CDBreed> getBreedsSortedArray() {
        if (this.getBreeds() == null) {
            return new ArrayList<>();
        }

        // blank if showroom not available
        if (!getShowroomAvailable()) {
            return new ArrayList<>();
        }

        // filter list before sort
        ArrayList<CDBreed> theList = new ArrayList<>(getBreeds());
        return CDBreed.filterArrayForValidContentAndSortByBreedNameAscending(theList);
    }

    public ArrayList<CDDrugCompanyContact> getContactsSortedArray() {
        if (this.getContacts() == null) {
            return new ArrayList<>();
        }

        // blank if showroom not available
        if (!getShowroomAvailable()) {
            return new ArrayList<>();
        }

        // Only the list is copied. The contact objects are the same ones held in the cached
        // contacts relation, so the type rewrite below changes those cached entities as well.
        ArrayList<CDDrugCompanyContact> theList = new ArrayList<>(getContacts());
        // shift all social media to website
        ArrayList<String> oldSocialMediaTypes = new ArrayList<String>(
                Arrays.asList("facebook", "instagram", "linkedin", "lattes", "twitter", "youtube", "tiktok", "telegram", "whatsapp"));
        for (CDDrugCompanyContact drugCompanyContact : theList) {
            if (drugCompanyContact.getContactType() != null) {
                // The type is trimmed and lowercased before matching. For example, " Instagram "
                // becomes "website".
                if (oldSocialMediaTypes.contains(drugCompanyContact.getContactType().toLowerCase().trim())) {
                    drugCompanyContact.setContactType("website");
                }
            }
        }

        // Sorting happens after the rewrite, so the rewritten contacts sort as websites.
        theList.sort(new CDDrugCompanyContact.CDDrugCompanyContactComparator());
        return theList;
    }

    public ArrayList<CDDisease> getDiseasesSortedArray() {
        if (this.getDiseases() == null) {
            return new ArrayList<>();
        }

        // blank if showroom not available
        if (!getShowroomAvailable()) {
            return new ArrayList<>();
        }

        // filter list before sort
        ArrayList<CDDisease> theList = new ArrayList<>(getDiseases());
        return CDDisease.filterArrayForValidContentAndSortByDiseaseNameAscending(theList);
    }

    public ArrayList<CDDistributor> getDistributorsSortedArray() {
        if (this.getDistributors() == null) {
            return new ArrayList<>();
        }

        // blank if showroom not available
        if (!getShowroomAvailable()) {
            return new ArrayList<>();
        }

        ArrayList<CDDistributor> theList = new ArrayList<>(getDistributors());
        theList.sort(new CDDistributor.CDDistributorComparator());
        return theList;
    }

    public ArrayList<CDDocument> getDocumentsSortedArray() {
        if (this.getDocuments() == null) {
            return new ArrayList<>();
        }

        // blank if showroom not available
        if (!getShowroomAvailable()) {
            return new ArrayList<>();
        }

        // filter list before sort
        ArrayList<CDDocument> theList = new ArrayList<>(getDocuments());
        return CDDocument.filterArrayForValidContentAndSortByDocumentNameAscending(theList);
    }

    /**
     * getDrugCompanyClassificationsSortedArray
     * handles null list and sort automatically
     * @return sorted ArrayList<CDDrugCompanyClassification>
     */
    public ArrayList<CDDrugCompanyClassification> getDrugCompanyClassificationsSortedArray() {
        // Unlike most sorted getters here, this one ignores showroomAvailable.
        if (this.getDrugCompanyClassifications() == null) {
            return new ArrayList<>();
        }

        ArrayList<CDDrugCompanyClassification> theList = new ArrayList<>(getDrugCompanyClassifications());
        theList.sort(new CDDrugCompanyClassification.CDDrugCompanyClassificationComparator());
        return theList;
    }

    public ArrayList<CDDrug> getDrugsSortedArray() {
        // No showroom check is made here. getDrugHighlightedSortedArray() applies its own check.
        if (this.getDrugs() == null) {
            return new ArrayList<>();
        }

        // filter list before sort
        ArrayList<CDDrug> theList = new ArrayList<>(getDrugs());
        return CDDrug.filterArrayForValidContentAndSortByDrugNameAscending(theList);
    }

    public ArrayList<CDVideo> getVideosSortedArray() {
        if (this.getVideos() == null) {
            return new ArrayList<>();
        }

        // blank if showroom not available
        if (!getShowroomAvailable()) {
            return new ArrayList<>();
        }

        // filter list before sort
        ArrayList<CDVideo> theList = new ArrayList<>(getVideos());
        return CDVideo.filterArrayForValidContentAndSortByVideoNameAscending(theList);
    }

    public ArrayList<CDCompanyProductLine> getProductLinesSortedArray() {
        if (this.getProductLines() == null) {
            return new ArrayList<>();
        }

        // blank if showroom not available
        if (!getShowroomAvailable()) {
            return new ArrayList<>();
        }

        ArrayList<CDCompanyProductLine> theList = new ArrayList<>(getProductLines());

        // List.sort is stable, so the second sort decides the order and the first one orders ties
        // by name. For example, two lines with sortSequence 1 stay in name order. Swapping these
        // two lines changes the result.
        theList.sort(new CDCompanyProductLine.CDCompanyProductLineComparatorName());
        theList.sort(new CDCompanyProductLine.CDCompanyProductLineComparatorSortSequence());

        // only return productLines that actually have products
        ArrayList<CDCompanyProductLine> finalList = new ArrayList<>();
        for (CDCompanyProductLine productLine : theList) {
            // A product line is kept only if its own sorted drug list is non-empty. This loads
            // that relation for every line.
            if (productLine.getDrugProductLinesSortedArray().size() > 0) {
                finalList.add(productLine);
            }
        }

        return finalList;
    }

    public ArrayList<CDDrug> getDrugHighlightedSortedArray() {
        ArrayList<CDDrug> highlightDrugs = new ArrayList<>();

        if (!getShowroomAvailable()) {
            return highlightDrugs;
        }

        for (CDDrug aDrug : getDrugsSortedArray()) {
            // A null highlight flag counts as not highlighted, and a null unavailable flag counts
            // as available.
            if ( (aDrug.getItemHighlight() != null) && aDrug.getItemHighlight()) {
                if ( (aDrug.getUnavailable() != null) && aDrug.getUnavailable() ) {
                    // skip if set to unavailable (itemUnavailable)
                    continue;
                }

                // Only drugs already published are kept: their publication time must be at or
                // before now, compared in the units returned by VETUtil.dateForCoreData().
                if (aDrug.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date())) {
                    highlightDrugs.add(aDrug);
                }
            }
        }

        // This relies on a stable sort. Drugs with the same highlight sequence keep the
        // case-insensitive item order set by the first sort.
        highlightDrugs.sort(new CDItem.CDItemCaseInsensitiveComparator());
        highlightDrugs.sort(new CDDrug.CDDrugItemHighlightSortSequenceComparator());

        return highlightDrugs;
    }

    /*
        private methods that work specifically with company contacts...
     */

    private ArrayList<CDDrugCompanyContact> getFilteredContactsWithType(String aContactType) {
        ArrayList<CDDrugCompanyContact> tmpArray = new ArrayList<>();
        // The contacts come from getContactsSortedArray(), so the result is empty when the
        // showroom is off. Social media types already count as "website" here.
        for (CDDrugCompanyContact drugCompanyContact : getContactsSortedArray()) {
            // Calling equalsIgnoreCase on the argument skips contacts whose type is null. A null
            // argument throws NullPointerException.
            if (aContactType.equalsIgnoreCase(drugCompanyContact.getContactType())) {
                tmpArray.add(drugCompanyContact);
            }
        }
        return tmpArray;
    }

    private boolean isContactAvailableWithType(String aContactType) {
        for (CDDrugCompanyContact drugCompanyContact : getContactsSortedArray()) {
            if (aContactType.equalsIgnoreCase(drugCompanyContact.getContactType())) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<CDDrugCompanyContact> getListOfContactWithType(String aContactType) {
        ArrayList<CDDrugCompanyContact> listOfContact = new ArrayList<>();
        for (CDDrugCompanyContact drugCompanyContact : getContactsSortedArray()) {
            if (aContactType.equalsIgnoreCase(drugCompanyContact.getContactType())) {
                listOfContact.add(drugCompanyContact);
            }
        }
        // The result comes from the already sorted array, so this sort gives the same order with
        // the same comparator.
        if (listOfContact.size() > 0) {
            listOfContact.sort(new CDDrugCompanyContact.CDDrugCompanyContactComparator());
        }
        return listOfContact;
    }

    public String getFirstLetterOfNameNoAccents() {
        String tmpStr = VETUtil.firstLetterNoAccents(getDrugCompanyName());
        // When VETUtil yields no letter (for example, for a null or empty name), "#" is used as
        // the index letter.
        if (tmpStr.length() > 0) {
            return tmpStr;
        }
        else {
            return "#";
        }
    }

    /**
     * getFinalCompanyImageUri
     * returns the https company image uri, or null if the showroom is not available or no image url is set
     * @return company imageUri or null
     */
    public Uri getFinalCompanyImageUri() {
        // no showroom, no logo
        if (!getShowroomAvailable()) {
            return null;
        }
        if (!TextUtils.isEmpty(getCompanyImageURL())) {
            return VETUtil.uriForHttps(getCompanyImageURL());
        }
        return null;
    }

    public VETUrlData getVETUrlData() {
        // The link is built from drugCompanyId, not from PK, so it stays valid across databases
        // with different primary keys.
        return VETUrlData.Companion.createWithContentURL(VETUrlData.Companion.uriForDrugCompanyId(this.getDrugCompanyId()));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static WhereCondition.StringCondition getWhereForNullCompany(String tableName, String columnName) {
        // tableName and columnName are inserted into the SQL text as they are, so they must be
        // plain table and column identifiers.
        return new WhereCondition.StringCondition(tableName + "." + columnName + " IS NULL");
    }

    /**
     * getWhereForShowroomAvailableOrVetSmartCompany
     * helper method to get where condition for a column referencing a drug company
     * expands the where-condition with OR-clause to also allow VET Smart items
     * with drugCompanyId = 1000 without showroomAvailable flag
     *
     * @param tableName to search
     * @param columnName to search
     * @return EXISTS condition matching companies with showroom available or the VET Smart company
     */
    public static WhereCondition.StringCondition getWhereForShowroomAvailableOrVetSmartCompany(String tableName, String columnName) {

        // Column names come from the DAO properties so that they follow the generated schema. The
        // table name and the RAW1 alias are written literally, and the outer tableName must not
        // also be RAW1.
        String foreignKey      = CDDrugCompanyDao.Properties.PK.columnName;
        String drugCompanyId   = CDDrugCompanyDao.Properties.DrugCompanyId.columnName;
        String showroomEnabled = CDDrugCompanyDao.Properties.ShowroomAvailable.columnName;

        return new WhereCondition.StringCondition("EXISTS (SELECT 'X' "
                + " FROM ZCDDRUGCOMPANY RAW1 "
                + " WHERE " + tableName + "." + columnName + " = RAW1." + foreignKey
                + "  AND (RAW1." + showroomEnabled + " = 1 "
                + " OR RAW1." + drugCompanyId + " = 1000))");
    }

    /**
     * Like the other contact checks, this returns false when the showroom is off, because the
     * contact array is then empty.
     */
    public boolean isPhoneContactAvailable() {
        return this.isContactAvailableWithType("phone");
    }

    public boolean isEmailContactAvailable() {
        return this.isContactAvailableWithType("email");
    }

    public boolean isWebsiteContactAvailable() {
        return this.isContactAvailableWithType("website");
    }

    public boolean isVideoContactAvailable() {
        return this.isContactAvailableWithType("video");
    }

    public ArrayList<CDDrugCompanyContact> getListOfPhoneContact() {
        return this.getListOfContactWithType("phone");
    }

    public ArrayList<CDDrugCompanyContact> getListOfEmailContact() {
        return this.getListOfContactWithType("email");
    }

    public ArrayList<CDDrugCompanyContact> getListOfWebsiteContact() {
        return this.getListOfContactWithType("website");
    }

    public ArrayList<CDDrugCompanyContact> getListOfVideoContact() {
        return this.getListOfContactWithType("video");
    }

    /**
     * This cache is built once per instance. resetDistributors() does not clear it.
     */
    private HashMap<String, ArrayList<CDDistributor>> _distributorsByState;

    public HashMap<String, ArrayList<CDDistributor>> getListOfDistributorsByState() {
        // When the showroom is off, a fresh empty map is returned and nothing is cached. The map
        // is built on the first call made while the showroom is on.
        if (!getShowroomAvailable()) {
            return new HashMap<>();
        }

        if (_distributorsByState == null) {
            _distributorsByState = new HashMap<>();

            // A distributor is listed under every state it is available for. For example, one
            // distributor available in two states appears in both lists.
            for (CDDistributor aDistributor : this.getDistributors()) {
                for (CDDistributorState aDistributorState : aDistributor.getAvailableForStates()) {
                    ArrayList<CDDistributor> distributorList = _distributorsByState.get(aDistributorState.getStateId());
                    if (distributorList == null) {
                        distributorList = new ArrayList<>();
                    }
                    distributorList.add(aDistributor);
                    // The put is needed for a list created just above. For an existing list it
                    // stores the same reference again.
                    _distributorsByState.put(aDistributorState.getStateId(), distributorList);
                }
            }

            // sort distributors within state using CDDistributorComparator
            if ( (_distributorsByState != null) && (_distributorsByState.keySet().toArray() != null) ) {
                for (Object data : _distributorsByState.keySet().toArray()) {
                    if (data instanceof String) {
                        ArrayList<CDDistributor> currentDistributorsForKey = _distributorsByState.get((String)data);
                        if ( (currentDistributorsForKey != null) && (currentDistributorsForKey.size() > 0) ) {
                            // Each state's list is sorted once when the cache is built. The cached
                            // map itself is returned, so changes made by callers persist across
                            // calls.
                            currentDistributorsForKey.sort(new CDDistributor.CDDistributorComparator());
                        }
                        _distributorsByState.put((String)data, currentDistributorsForKey);
                    }
                }
            }
        }

        // return sorted List
        return _distributorsByState;
    }

    private ArrayList<String> _distributorsByStateKeys;

    public ArrayList<String> getDistributorsByStateKeys() {
        // This call ensures the map cache exists before its keys are copied.
        getListOfDistributorsByState();
        // Nothing is cached while the showroom is off, matching the map getter.
        if (!getShowroomAvailable()) {
            return new ArrayList<>();
        }
        if (_distributorsByStateKeys == null) {
            // The keys are state ids. They are sorted with a localized, case-insensitive
            // comparison, then cached for later calls.
            _distributorsByStateKeys = new ArrayList<>(getListOfDistributorsByState().keySet());
            _distributorsByStateKeys.sort(new VETUtil.LocalizedCaseInsensitiveStringComparator());
        }
        return _distributorsByStateKeys;
    }

}
