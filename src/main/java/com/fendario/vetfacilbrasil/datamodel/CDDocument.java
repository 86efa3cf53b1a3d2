/*
 * Maps a stored document row onto a CDItem subclass through greenDAO, adding file and HTML URLs,
 * format and type strings, and lazily loaded to-one links to a primary-key entity, item type,
 * subtype, document category and drug company. The static helpers build queries that keep only
 * rows whose publication time is null or not later than now and whose joined item type id is 5.
 * They then fetch one document by item id, or list or count documents, optionally narrowed to one
 * drug company and to a parent item's related ids. Relation getters and delete/update/refresh need
 * a DaoSession attached through __setDaoSession first, or they throw DaoException. Documents
 * returned by loadWithId are also copied into the CDItem state by updateParent, so inherited code
 * sees the same values.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDDocumentKotlin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDDocument extends CDItem {
    private static final String TAG = "CDDocument";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;

    private Integer itemId;
    private String itemImageURL;
    private String itemName;

    private String itemNameShort;

    private String itemDescription;
    private Boolean itemHighlight;
    private Long publishedAt;
    private String keywords;

    /**
     * Foreign key for itemType; getItemType loads the CDItemType whose PK equals this value.
     */
    private Long itemTypeKey;
    private Long itemSubTypeKey;

    private String fileURL;
    private String htmlDocumentURL;
    private String preferredFormat;
    private String documentType;

    /**
     * Foreign keys for documentCategory and documentCompany, each matched against the target's PK
     * by the lazy getters below.
     */
    private Long documentCategoryKey;
    private Long documentCompanyKey;


    /**
     * Cached relation objects, filled on first access and replaced whenever their key no longer
     * matches the key they were loaded for.
     */
    private CDPrimaryKey ENT;

    private CDItemType itemType;

    private CDItemSubType itemSubType;

    private CDDocumentCategory documentCategory;

    private CDDrugCompany documentCompany;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CDDocumentDao myDao;

    /**
     * Each __resolvedKey records the key its cached relation was loaded with; null means not yet
     * resolved, so the matching getter queries again.
     */
    private transient Long ENT__resolvedKey;

    private transient Long itemType__resolvedKey;

    private transient Long itemSubType__resolvedKey;

    private transient Long documentCategory__resolvedKey;

    private transient Long documentCompany__resolvedKey;

    public CDDocument() {
    }

    public CDDocument(Long PK) {
        this.PK = PK;
    }

    /**
     * Sets only the persisted columns; no session or cached relations are set, so relation getters
     * still need __setDaoSession before use.
     */
    public CDDocument(Long PK, Long ENTKey, Integer OPT, Integer itemId, String itemImageURL, String itemName,
            String itemNameShort, String itemDescription, Boolean itemHighlight, Long publishedAt, String keywords,
            Long itemTypeKey, Long itemSubTypeKey, String fileURL, String htmlDocumentURL, String preferredFormat, String documentType,
            Long documentCategoryKey, Long documentCompanyKey) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.itemId = itemId;
        this.itemImageURL = itemImageURL;
        this.itemName = itemName;
        this.itemNameShort = itemNameShort;
        this.itemDescription = itemDescription;
        this.itemHighlight = itemHighlight;
        this.publishedAt = publishedAt;
        this.keywords = keywords;
        this.itemTypeKey = itemTypeKey;
        this.itemSubTypeKey = itemSubTypeKey;
        this.fileURL = fileURL;
        this.htmlDocumentURL = htmlDocumentURL;
        this.preferredFormat = preferredFormat;
        this.documentType = documentType;
        this.documentCategoryKey = documentCategoryKey;
        this.documentCompanyKey = documentCompanyKey;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity and makes __throwIfDetached
        // fail on later relation or persistence calls.
        myDao = daoSession != null ? daoSession.getCDDocumentDao() : null;
    }

    @Override
    public Long getPK() {
        return this.PK;
    }

    @Override
    public void setPK(Long PK) {
        this.PK = PK;
    }

    @Override
    public Long getENTKey() {
        return this.ENTKey;
    }

    @Override
    public void setENTKey(Long ENTKey) {
        this.ENTKey = ENTKey;
    }

    @Override
    public Integer getOPT() {
        return this.OPT;
    }

    @Override
    public void setOPT(Integer OPT) {
        this.OPT = OPT;
    }

    @Override
    public Integer getItemId() {
        return this.itemId;
    }

    @Override
    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getItemImageURL() {
        return this.itemImageURL;
    }

    @Override
    public void setItemImageURL(String itemImageURL) {
        this.itemImageURL = itemImageURL;
    }

    @Override
    public String getItemName() {
        return this.itemName;
    }

    @Override
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public String getItemNameShort() {
        return this.itemNameShort;
    }

    @Override
    public void setItemNameShort(String itemNameShort) {
        this.itemNameShort = itemNameShort;
    }

    @Override
    public String getItemDescription() {
        return this.itemDescription;
    }

    @Override
    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    @Override
    public Boolean getItemHighlight() {
        return this.itemHighlight;
    }

    @Override
    public void setItemHighlight(Boolean itemHighlight) {
        this.itemHighlight = itemHighlight;
    }

    @Override
    public Long getPublishedAt() {
        return this.publishedAt;
    }

    @Override
    public void setPublishedAt(Long publishedAt) {
        this.publishedAt = publishedAt;
    }

    @Override
    public String getKeywords() {
        return this.keywords;
    }

    @Override
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public Long getItemTypeKey() {
        return this.itemTypeKey;
    }

    @Override
    public void setItemTypeKey(Long itemTypeKey) {
        this.itemTypeKey = itemTypeKey;
    }

    @Override
    public Long getItemSubTypeKey() {
        return this.itemSubTypeKey;
    }

    @Override
    public void setItemSubTypeKey(Long itemSubTypeKey) {
        this.itemSubTypeKey = itemSubTypeKey;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getHtmlDocumentURL() {
        return htmlDocumentURL;
    }

    public void setHtmlDocumentURL(String htmlDocumentURL) {
        this.htmlDocumentURL = htmlDocumentURL;
    }

    public String getPreferredFormat() {
        return preferredFormat;
    }

    public void setPreferredFormat(String preferredFormat) {
        this.preferredFormat = preferredFormat;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public Long getDocumentCategoryKey() {
        return documentCategoryKey;
    }

    public void setDocumentCategoryKey(Long documentCategoryKey) {
        this.documentCategoryKey = documentCategoryKey;
    }

    public Long getDocumentCompanyKey() {
        return documentCompanyKey;
    }

    public void setDocumentCompanyKey(Long documentCompanyKey) {
        this.documentCompanyKey = documentCompanyKey;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public CDPrimaryKey getENT() {
        // The key is read once into a local so the loaded object and the recorded resolved key
        // always match, even if ENTKey changes meanwhile.
        Long __key = this.ENTKey;
        // A query runs only when nothing is resolved yet or the key changed; for example, after
        // setENTKey(7) with key 3 cached, the next call loads key 7. With a null key the resolved
        // key stays null, so every call queries again.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Relation and resolved key are stored together under the lock, so other synchronized
            // readers never see one updated without the other.
            synchronized (this) {
                ENT = ENTNew;
                ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // The foreign key is taken from the target's getENT() value, not its PK, and the
            // resolved key is set to match so the next getENT returns this object without a query.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public CDItemType getItemType() {
        Long __key = this.itemTypeKey;
        if (itemType__resolvedKey == null || !itemType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDItemTypeDao targetDao = daoSession.getCDItemTypeDao();
            CDItemType itemTypeNew = targetDao.load(__key);
            synchronized (this) {
                itemType = itemTypeNew;
                itemType__resolvedKey = __key;
            }
        }
        return itemType;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void setItemType(CDItemType itemType) {
        synchronized (this) {
            this.itemType = itemType;
            // Passing null clears both the key and the cache; otherwise the key becomes the
            // target's PK and matches the resolved key, so getItemType skips the query.
            itemTypeKey = itemType == null ? null : itemType.getPK();
            itemType__resolvedKey = itemTypeKey;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public CDItemSubType getItemSubType() {
        Long __key = this.itemSubTypeKey;
        if (itemSubType__resolvedKey == null || !itemSubType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDItemSubTypeDao targetDao = daoSession.getCDItemSubTypeDao();
            CDItemSubType itemSubTypeNew = targetDao.load(__key);
            synchronized (this) {
                itemSubType = itemSubTypeNew;
                itemSubType__resolvedKey = __key;
            }
        }
        return itemSubType;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void setItemSubType(CDItemSubType itemSubType) {
        synchronized (this) {
            this.itemSubType = itemSubType;
            itemSubTypeKey = itemSubType == null ? null : itemSubType.getPK();
            itemSubType__resolvedKey = itemSubTypeKey;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CDDocumentCategory getDocumentCategory() {
        // Same lazy pattern as getENT, keyed on documentCategoryKey and loaded through the
        // category DAO.
        Long __key = this.documentCategoryKey;
        if (documentCategory__resolvedKey == null || !documentCategory__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDocumentCategoryDao targetDao = daoSession.getCDDocumentCategoryDao();
            CDDocumentCategory documentCategoryNew = targetDao.load(__key);
            synchronized (this) {
                documentCategory = documentCategoryNew;
                documentCategory__resolvedKey = __key;
            }
        }
        return documentCategory;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDocumentCategory(CDDocumentCategory documentCategory) {
        synchronized (this) {
            this.documentCategory = documentCategory;
            documentCategoryKey = documentCategory == null ? null : documentCategory.getPK();
            documentCategory__resolvedKey = documentCategoryKey;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CDDrugCompany getDocumentCompany() {
        // Same lazy pattern, keyed on documentCompanyKey and loaded through the drug company DAO.
        Long __key = this.documentCompanyKey;
        if (documentCompany__resolvedKey == null || !documentCompany__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            CDDrugCompany documentCompanyNew = targetDao.load(__key);
            synchronized (this) {
                documentCompany = documentCompanyNew;
                documentCompany__resolvedKey = __key;
            }
        }
        return documentCompany;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDocumentCompany(CDDrugCompany documentCompany) {
        synchronized (this) {
            this.documentCompany = documentCompany;
            documentCompanyKey = documentCompany == null ? null : documentCompany.getPK();
            documentCompany__resolvedKey = documentCompanyKey;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void delete() {
        // The guard makes sure myDao is set before the delete is handed to it.
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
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
     * Looks up the one visible document with the given itemId. It applies the same
     * publication-time and item-type filters as the list queries, and the result is mirrored into
     * CDItem before it is returned.
     */
    public static CDDocument loadWithId(int itemId, DaoSession daoSession) {
        QueryBuilder<CDDocument> queryBuilder = DatabaseHelper.defaultDaoSection(daoSession).getCDDocumentDao().queryBuilder();

        queryBuilder.where(CDDocumentDao.Properties.ItemId.eq(itemId));
        // This whereOr is ANDed with the itemId condition, so a row qualifies only if it has the
        // id and its publishedAt is null or no later than the current time converted by
        // VETUtil.dateForCoreData.
        queryBuilder.whereOr(CDDocumentDao.Properties.PublishedAt.isNull(), CDDocumentDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
        // restrict to items whose item type id is 5
        queryBuilder.join(CDDocumentDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(5));

        try {
            // greenDAO's unique() throws DaoException when more than one row matches, which sends
            // control to the fallback below.
            CDDocument document = queryBuilder.unique();
            if (document != null) document.updateParent();

            return document;
        } catch (DaoException e) {
            BSLog.e(TAG, "loadWithId", e);
            // With duplicates the whole result list is read and the last element wins; with three
            // matching rows, documents.get(2) is returned.
            ArrayList<CDDocument> documents = (ArrayList<CDDocument>) queryBuilder.list();
            if (documents != null && !documents.isEmpty()) {
                CDDocument document = documents.get(documents.size() - 1);
                if (document != null) document.updateParent();
                return document;
            }
        } catch (Exception e) {
            BSLog.e(TAG, "loadWithId", e);
        }

        return null;
    }

    public static CDDocument loadWithId(int itemId) {
        // Passes a null session, so the session comes from whatever
        // DatabaseHelper.defaultDaoSection returns for null.
        return loadWithId(itemId, null);
    }

    /**
     * Builds an entity that is not inserted and has a null PK, but has a session attached so
     * relation getters and the DAO calls don't throw as detached.
     */
    public static CDDocument createWithId(int itemId, DaoSession daoSession) {
        CDDocument document = new CDDocument();
        document.__setDaoSession(DatabaseHelper.defaultDaoSection(daoSession));
        document.setItemId(itemId);

        return document;
    }

    public static CDDocument createWithId(int itemId) {
        return createWithId(itemId, null);
    }

    /**
     * Shared by loadAllItems and countAllItems, so the list and the count always apply the same
     * filters and ordering.
     */
    private static QueryBuilder<CDDocument> queryBuilder(DaoSession daoSession, CDItem parentItem, Integer documentCompanyId) {
        QueryBuilder<CDDocument> queryBuilder = DatabaseHelper.defaultDaoSection(daoSession).getCDDocumentDao().queryBuilder();

        // The UNICODE collation is used for string ordering only when the helper reports unicode61
        // support; otherwise SQLite's default ordering applies.
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            queryBuilder.stringOrderCollation("COLLATE UNICODE");
        }

        queryBuilder.whereOr(CDDocumentDao.Properties.PublishedAt.isNull(), CDDocumentDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
        queryBuilder.join(CDDocumentDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(5));
        // "T" is greenDAO's alias for the main document table. A row passes when its company key
        // is null or when it meets CDDrugCompany's second condition on that column.
        queryBuilder.whereOr(CDDrugCompany.getWhereForNullCompany("T", CDDocumentDao.Properties.DocumentCompanyKey.columnName), CDDrugCompany.getWhereForShowroomAvailableOrVetSmartCompany("T", CDDocumentDao.Properties.DocumentCompanyKey.columnName));
        // A non-null company id adds a join that keeps only documents whose drug company has that
        // DrugCompanyId.
        if (documentCompanyId != null)
            queryBuilder.join(CDDocumentDao.Properties.DocumentCompanyKey, CDDrugCompany.class, CDDrugCompanyDao.Properties.PK).where(CDDrugCompanyDao.Properties.DrugCompanyId.eq(documentCompanyId));
        // A parent item limits results to documents whose itemId is among the ids from
        // getItemRelationsIdsSortedArray.
        if (parentItem != null)
            queryBuilder.where(CDDocumentDao.Properties.ItemId.in(parentItem.getItemRelationsIdsSortedArray()));
        // Sorts by item name, using the UNICODE collation when it was set above.
        queryBuilder.orderAsc(CDDocumentDao.Properties.ItemName);
        return queryBuilder;
    }

    /**
     * Unlike loadWithId, the returned documents are not passed through updateParent here.
     */
    public static ArrayList<CDDocument> loadAllItems(DaoSession daoSession, CDItem parentItem, Integer drugCompanyId) {
        return (ArrayList<CDDocument>) queryBuilder(daoSession, parentItem, drugCompanyId).list();
    }

    /**
     * Counts rows under the same filters without loading entities.
     */
    public static long countAllItems(DaoSession daoSession, CDItem parentItem, Integer drugCompanyId) {
        return queryBuilder(daoSession, parentItem, drugCompanyId).count();
    }


    public interface OnMultipleDocumentLoadComplete {
        void done(List<CDDocument> documents);
    }

    public interface OnSingleDocumentLoadComplete {
        void done(CDDocument document);
    }

    /**
     * Hands the id and handler to the Kotlin companion; the handler receives the loaded document
     * through its done callback.
     */
    public static void loadDocumentWithIdInBackground(final int itemId, final OnSingleDocumentLoadComplete completeHandler) {
        CDDocumentKotlin.Companion.loadWithIdInBackground(itemId, completeHandler);
    }

    /**
     * Pushes this entity's session and column values through the CDItem setters, so code working
     * through CDItem's own state sees the same data. It must run only after the fields are filled,
     * as loadWithId does.
     */
    private void updateParent() {
        // The session is handed to CDItem before any field is copied.
        super.__setDaoSession(daoSession);

        super.setPK(PK);
        super.setENTKey(ENTKey);
        super.setOPT(OPT);
        super.setItemId(itemId);
        super.setItemName(itemName);
        super.setItemNameShort(itemNameShort);
        super.setItemDescription(itemDescription);
        super.setItemImageURL(itemImageURL);
        super.setItemHighlight(itemHighlight);
        super.setPublishedAt(publishedAt);
        super.setKeywords(keywords);
        super.setItemTypeKey(itemTypeKey);
        super.setItemSubTypeKey(itemSubTypeKey);

        // Finishes by passing getItemFeatures() to copyItemFeatures, after the session and columns
        // are in place.
        super.copyItemFeatures(getItemFeatures());
    }

    /**
     * Keeps documents whose getPublishedAtGMTNotNull() is at or before now, then sorts them with
     * CDItemCaseInsensitiveComparator into a new ArrayList. The input collection is not changed,
     * and the current time is read again for each element.
     */
    public static ArrayList<CDDocument> filterArrayForValidContentAndSortByDocumentNameAscending(Collection<CDDocument> documents) {
        return documents.stream().filter(item -> item.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date())).sorted(new CDItemCaseInsensitiveComparator()).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Returns an https Uri built from fileURL when it is non-empty, otherwise null; only emptiness
     * is checked, not the file type.
     */
    public Uri getFinalDocumentUri() {
        if (hasPDFFile()) return VETUtil.uriForHttps(getFileURL());

        return null;
    }

    /**
     * Same rule as getFinalDocumentUri, but for htmlDocumentURL.
     */
    public Uri getFinalHtmlDocumentUri() {
        if (hasHTMLFile()) return VETUtil.uriForHttps(getHtmlDocumentURL());

        return null;
    }

    public boolean hasPDFFile() {
        return !TextUtils.isEmpty(getFileURL());
    }

    public boolean hasHTMLFile() {
        return !TextUtils.isEmpty(getHtmlDocumentURL());
    }

    /**
     * Case-insensitive, so "HTML" and "html" both return true; null returns false.
     */
    public static boolean isPreferredHTML(String preferredFormat) {
        return preferredFormat != null && preferredFormat.equalsIgnoreCase("html");
    }

    /**
     * Case-insensitive, so "Marketing" returns true; null returns false.
     */
    public static boolean isMarketingDocument(String documentType) {
        return documentType != null && documentType.equalsIgnoreCase("marketing");
    }

    /**
     * Returns the drawable resource id for the PDF indicator, not a loaded image.
     */
    public static int getPdfIndicatorImage() {
        return R.drawable.indicator_pdf_content;
    }
}
