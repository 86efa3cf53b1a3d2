/*
 * Catalogue item stored in a greenDAO table, with static loaders and instance helpers. The loaders
 * return only rows whose publishedAt is null or not later than the current time. The helpers turn
 * the item's type, subtype, relations and features into drawables, URIs, grouped lists and display
 * strings. Rows loaded through the DAO get their DaoSession from greenDAO, and createWithId
 * attaches one itself; the lazy getters getENT, getItemType, getItemSubType and getItemFeatures,
 * and delete/update/refresh, all need that session and throw DaoException on a detached instance.
 * The relation helpers all build on getItemRelationsSortedByNameArray, which loads related items
 * through CDContentRelation and repeats the publish filter and the name sort in memory.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.app.Application;
import android.net.Uri;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.campaign.model.Campaign;
import com.fendario.vetfacilbrasil.campaign.model.CampaignList;
import com.fendario.vetfacilbrasil.campaign.model.CampaignType;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.helper.ContentRelationContentType;
import com.fendario.vetfacilbrasil.datamodel.helper.ContentRelationType;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDItemKotlin;
import com.fendario.vetfacilbrasil.datamodel.pojo.CDItemRelationGroup;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDItem {

    /**
     * Callback handed to loadItemWithIdInBackground, which passes it unchanged to
     * CDItemKotlin.Companion.loadWithIdInBackground.
     */
    public interface OnSingleItemLoadComplete {
        void done(CDItem itemLoaded);
    }

    /**
     * Callback shape for loaders that deliver several items at once.
     */
    public interface OnMultipleItemLoadComplete {
        void done(List<CDItem> arrayListOfItems);
    }

    /** Used to keep track of Foreign Keys */
    private Long PK;

    /**
     * getENT loads a CDPrimaryKey by this key; setENT fills it from the target's getENT() value.
     */
    private Long ENTKey; //CDPrimaryKey
    private Integer OPT;

    /**
     * Content id, separate from PK. The loaders, relation lookups, CDDrug/CDDocument lookups and
     * URL builders key on this value, while PK links the feature rows.
     */
    private Integer itemId;
    private String itemImageURL;
    private String itemName;
    private String itemNameShort;
    private String itemDescription;
    private Boolean itemHighlight;
    /**
     * Compared against VETUtil.dateForCoreData(new Date()). The queries treat null as already
     * published, while the in-memory filter swaps in a default date through
     * getPublishedAtGMTNotNull.
     */
    private Long publishedAt;
    private String keywords;
    /**
     * Holds the PK of a CDItemType row; getItemType loads by it and setItemType writes it from the
     * target's getPK().
     */
    private Long itemTypeKey;
    /**
     * Holds the PK of a CDItemSubType row, resolved lazily by getItemSubType.
     */
    private Long itemSubTypeKey;

    /** Used for active entity operations. */
    private transient CDItemDao myDao;

    /**
     * Cached target of ENTKey, trusted only while ENT__resolvedKey still equals ENTKey.
     */
    private CDPrimaryKey ENT;

    private CDItemType itemType;

    private CDItemSubType itemSubType;

    /**
     * Lazily loaded to-many list, where null means not loaded yet. Setting it to an empty list
     * through copyItemFeatures therefore stops the later database query in getItemFeatures.
     */
    private List<CDItemFeature> itemFeatures;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for ENT to-one relationship, under the hood for faster resolution */
    private transient Long ENT__resolvedKey;
    /** Used for itemType to-one relationship, under the hood for faster resolution */
    private transient Long itemType__resolvedKey;
    /** Used for itemSubType to-one relationship, under the hood for faster resolution */
    private transient Long itemSubType__resolvedKey;

    /**
     * Log tag passed to BSLog in the loaders' error paths.
     */
    private final static String TAG = CDItem.class.getSimpleName();

    /**
     * Leaves every field null and myDao unset, so the relation getters and delete/update/refresh
     * throw until __setDaoSession is called.
     */
    public CDItem() {
    }

    public CDItem(Long PK) {
        this.PK = PK;
    }

    /**
     * Sets every column field but no session, relation cache or resolved key, so the first
     * relation access on an attached instance always queries.
     */
    @SuppressWarnings("this-escape")
    public CDItem(Long PK, Long ENTKey, Integer OPT, Integer itemId, String itemImageURL, String itemName,
            String itemNameShort, String itemDescription, Boolean itemHighlight, Long publishedAt,
            String keywords, Long itemTypeKey, Long itemSubTypeKey) {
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
    }

    /**
     * Stores a copy rather than the caller's list, so later changes to the argument do not reach
     * this item. A null argument becomes an empty list, which still counts as loaded, so
     * getItemFeatures will not query for it.
     */
    public void copyItemFeatures(List<CDItemFeature> itensFeature) {
        if (itensFeature != null)
            this.itemFeatures = new ArrayList<>(itensFeature);
        else
            this.itemFeatures = new ArrayList<>();
    };

    /**
     * Falls back to VETAppControl.defaultPublishedAtDateGMT, converted with
     * VETUtil.dateForCoreData, when publishedAt is null. This lets the in-memory publish filter
     * compare every item as a plain long.
     */
    public long getPublishedAtGMTNotNull() {
        if (this.getPublishedAt() != null) {
            return this.getPublishedAt();
        } else {
            Date defaultDate = VETAppControl.defaultPublishedAtDateGMT();
            return VETUtil.dateForCoreData(defaultDate);
        }
    }

    /**
     * Finds the published item with this itemId. DatabaseHelper.defaultDaoSection resolves the
     * session from the argument, which may be null, as the one-argument overload passes.
     */
    public static CDItem loadWithId(int itemId, DaoSession threadDaoSession) {
        DaoSession daoSession = DatabaseHelper.defaultDaoSection(threadDaoSession);
        QueryBuilder<CDItem> queryBuilder = daoSession.getCDItemDao().queryBuilder();

        queryBuilder.where(CDItemDao.Properties.ItemId.eq(itemId));

        // greenDAO ANDs this OR-group with the id condition, so an item whose publishedAt is still
        // in the future is treated as absent.
        queryBuilder.whereOr(CDItemDao.Properties.PublishedAt.isNull(),
                CDItemDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));

        try {

            return queryBuilder.unique(); //Esta função exige que a query retorne apenas um resultado ou nenhum - senão dispara erro.

        } catch (DaoException error) {

            BSLog.e(TAG, "loadWithId", error);

            // Duplicate rows make unique() throw DaoException, so the same query is listed instead
            // and the last row wins. For example, three matching rows return the element at index
            // 2. Zero rows return null.
            ArrayList<CDItem> arrayList = (ArrayList<CDItem>) queryBuilder.list();

            if (arrayList == null) {
                return null;
            }

            if (arrayList.isEmpty()) {
                return null;
            } else {
                return arrayList.get(arrayList.size() - 1);
            }

        } catch (Exception error) {

            // Any other failure is logged and reported as not found, so callers only ever see an
            // item or null.
            BSLog.e(TAG, "loadWithId", error);
            return null;

        }

    }

    /**
     * Same lookup on the session chosen by DatabaseHelper.defaultDaoSection for a null argument.
     */
    public static CDItem loadWithId(int itemId) {
        return loadWithId(itemId, null);
    }

    /**
     * Returns null, not an empty list, when the id list is null. The result is limited to
     * published rows, and its order is not tied to the order of itemIdsList.
     */
    public static ArrayList<CDItem> loadAllWithIdList(ArrayList<Integer> itemIdsList, DaoSession threadDaoSession) {

        if (itemIdsList == null) {
            return null;
        }

        // Like loadWithId, a null threadDaoSession is resolved by
        // DatabaseHelper.defaultDaoSection.
        DaoSession daoSession = DatabaseHelper.defaultDaoSection(threadDaoSession);

        QueryBuilder<CDItem> queryBuilder = daoSession.getCDItemDao().queryBuilder();

        queryBuilder.where(CDItemDao.Properties.ItemId.in(itemIdsList));

        queryBuilder.whereOr(CDItemDao.Properties.PublishedAt.isNull(),
                CDItemDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));

        return (ArrayList<CDItem>) queryBuilder.list();

    }

    public static ArrayList<CDItem> loadAllWithIdList(ArrayList<Integer> itemIdsList) {
        return loadAllWithIdList(itemIdsList, null);
    }

    /**
     * Builds the item only in memory with just itemId set; no insert is issued here. Attaching the
     * session lets the relation getters and update/delete work on it.
     */
    public static CDItem createWithId(int itemId, DaoSession threadDaoSession) {
        CDItem newItem = new CDItem();
        DaoSession daoSession = DatabaseHelper.defaultDaoSection(threadDaoSession);
        newItem.__setDaoSession(daoSession);

        newItem.setItemId(itemId);

        return newItem;
    }

    public static CDItem createWithId (int itemId) {
        return createWithId(itemId, null);
    }

    /**
     * Shared base query for loadAllItems and countAllItems, so both apply the same publish filter
     * and id limit.
     */
    private static QueryBuilder<CDItem> queryBuilder(DaoSession threadDaoSession, Integer limitToTypeId) {

        DaoSession daoSession = DatabaseHelper.defaultDaoSection(threadDaoSession);
        QueryBuilder<CDItem> queryBuilder = daoSession.getCDItemDao().queryBuilder();

        // Unicode collation is only requested when DatabaseHelper reports the unicode61 support.
        // Otherwise names sort by the database's default string order.
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            queryBuilder.stringOrderCollation("COLLATE UNICODE");
        }

        // Only items already published (or without a publish date)
        queryBuilder.whereOr(CDItemDao.Properties.PublishedAt.isNull(),
                CDItemDao.Properties.PublishedAt.le(
                        VETUtil.dateForCoreData(new Date())));

        // limitToTypeId is matched against the ItemId column, so a non-null value narrows the
        // result to at most the rows carrying that item id.
        if (limitToTypeId != null) {
            queryBuilder.where(CDItemDao.Properties.ItemId.eq(limitToTypeId));
        }

        // Ascending by ItemName, using the collation set above when it is available.
        queryBuilder.orderAsc(CDItemDao.Properties.ItemName);

        return queryBuilder;
    }

    public static ArrayList<CDItem> loadAllItems(DaoSession threadDaoSession, Integer limitToTypeId) {
        QueryBuilder<CDItem> queryBuilder = queryBuilder(threadDaoSession, limitToTypeId);
        // Returns every published row in name order, or only the ItemId match when limitToTypeId
        // is non-null.
        return (ArrayList<CDItem>) queryBuilder.list();
    }

    /**
     * Return number of published/available items with limitations applied without fetching them from database.
     * Uses count() query to efficiently count items without loading all data.
     *
     * <p><strong>Query optimization:</strong></p>
     * <ul>
     *   <li>Uses count() for fast aggregate query instead of loading all items</li>
     *   <li>Filters by itemId if limitToTypeId is not null</li>
     *   <li>Applies the same published date check as loadAllItems</li>
     * </ul>
     *
     * @param threadDaoSession The dao session where this operation will run (nullable)
     * @param limitToTypeId Integer value of item ID to filter by (or null for all items)
     * @return Long count of items matching criteria
     */
    public static long countAllItems(DaoSession threadDaoSession, Integer limitToTypeId) {
        // Ordering does not change a count, so this equals the size loadAllItems would return for
        // the same arguments.
        QueryBuilder<CDItem> queryBuilder = queryBuilder(threadDaoSession, limitToTypeId);
        return queryBuilder.count();
    }

    /**
     * Delegates entirely to the Kotlin companion, which reports the result through
     * completionBlock.
     */
    public static void loadItemWithIdInBackground(int valueFromCDItem, OnSingleItemLoadComplete completionBlock) {
        CDItemKotlin.Companion.loadWithIdInBackground(valueFromCDItem, completionBlock);
    }

    /**
     * Maps the item type's id to the relation content type used by CDContentRelation. For example,
     * 1 gives Drug and 9 gives Breed. Ids with no case here give null, which makes the relation
     * helpers return empty results.
     */
    public ContentRelationContentType contentType() {

        Integer itemTypeId = this.getItemType().getItemTypeId();
        if (itemTypeId == null) {
            return null;
        }

        switch (itemTypeId) {
            case 1:
                return ContentRelationContentType.Drug;

            case 2:
                return ContentRelationContentType.Calculator;

            case 5:
                return ContentRelationContentType.Document;

            case 6:
                return ContentRelationContentType.Video;

            case 8:
                return ContentRelationContentType.Disease;

            case 9:
                return ContentRelationContentType.Breed;

            default:
                return null;
        }

    }

    /**
     * Returns an empty list when the item has no mappable content type or no itemId. Otherwise it
     * loads the related items and re-sorts them.
     */
    public ArrayList<CDItem> getItemRelationsSortedByNameArray() {

        ContentRelationContentType type = this.contentType();

        if (type != null && this.getItemId() != null) {

            String id = String.valueOf(this.getItemId());

            // The relation lookup gets a null session and the itemId as a string. Its results are
            // filtered again by publish date and sorted by name before being returned.
            Collection<CDItem> mIntermediateArray = CDContentRelation.loadAllRelatedItems(null, ContentRelationType.Relation, type, id);
            return filterArrayForValidContentAndSortByItemNameAscending(mIntermediateArray);

        } else {

            return new ArrayList<CDItem>();

        }

    }

    /**
     * Lista com os IDs dos ItemRelations já ordenados.
     */
    public ArrayList<Integer> getItemRelationsIdsSortedArray() {

        // Each call to getItemRelationsSortedByNameArray runs the relation load again; the loop
        // below repeats it to collect the ids in name order.
        if (getItemRelationsSortedByNameArray().isEmpty()) {
            return new ArrayList<Integer>();
        }

        ArrayList<Integer> itemRelationsIdSorted = new ArrayList<Integer>();
        for (CDItem item : getItemRelationsSortedByNameArray()) {
            itemRelationsIdSorted.add(item.getItemId());
        }

        return itemRelationsIdSorted;

    }

    /**
     * Flattens the groups in their fixed group order, so items are ordered by group first and then
     * by name within each group.
     */
    public ArrayList<CDItem> getItemRelationsSortedByGroupAndNameArray() {

        ArrayList<CDItem> finalArray = new ArrayList<CDItem>();

        for (CDItemRelationGroup group : getItemRelationsGroupedAndSortedByNameArray()) {
            finalArray.addAll(group.getItems());
        }

        return finalArray;

    }

    /**
     * Buckets the name-sorted relations by item type id. Each bucket keeps the name order of its
     * input.
     */
    public ArrayList<CDItemRelationGroup> getItemRelationsGroupedAndSortedByNameArray() {

        ArrayList<CDItem> produtos = new ArrayList<>();
        ArrayList<CDItem> calculadoras = new ArrayList<>();
        ArrayList<CDItem> estudos = new ArrayList<>();
        ArrayList<CDItem> videos = new ArrayList<>();
        ArrayList<CDItem> doencas = new ArrayList<>();
        ArrayList<CDItem> racas = new ArrayList<>();

        for (CDItem item : this.getItemRelationsSortedByNameArray()) {

            // Relations whose type id is null are skipped, as are ids with no case below, so they
            // appear in no group.
            Integer itemTypeId = item.getItemType().getItemTypeId();
            if (itemTypeId == null) {
                continue;
            }

            switch(itemTypeId) {
                case 1: {
                    produtos.add(item);
                    break;
                }

                case 2: {
                    calculadoras.add(item);
                    break;
                }

                case 5: {
                    estudos.add(item);
                    break;
                }

                case 6: {
                    videos.add(item);
                    break;
                }

                case 8: {
                    doencas.add(item);
                    break;
                }

                case 9: {
                    racas.add(item);
                    break;
                }
            }

        }

        // Group order is fixed as Produtos, Estudos, Doenças, Raças, Vídeos, Calculadoras, which
        // differs from the type id order. Empty buckets produce no group, so an item with only
        // video relations yields a single Vídeos group.
        ArrayList<CDItemRelationGroup> finalArray = new ArrayList<>();

        if (!produtos.isEmpty()) {
            finalArray.add(new CDItemRelationGroup("Produtos", produtos));
        }

        if (!estudos.isEmpty()) {
            finalArray.add(new CDItemRelationGroup("Estudos", estudos));
        }

        if (!doencas.isEmpty()) {
            finalArray.add(new CDItemRelationGroup("Doenças", doencas));
        }

        if (!racas.isEmpty()) {
            finalArray.add(new CDItemRelationGroup("Raças", racas));
        }

        if (!videos.isEmpty()) {
            finalArray.add(new CDItemRelationGroup("Vídeos", videos));
        }

        if (!calculadoras.isEmpty()) {
            finalArray.add(new CDItemRelationGroup("Calculadoras", calculadoras));
        }

        return finalArray;

    }

    /**
     * Joins related item names with ", " and adds no separator after the last name. For example,
     * names A, B and C give "A, B, C", and no relations give an empty string. A null name is
     * appended as the text null by StringBuilder.
     */
    public String listOfRelatedItemsNames() {

        StringBuilder listOfRelations = new StringBuilder();

        int i = 0;
        while (i < getItemRelationsSortedByNameArray().size()) {

            CDItem item = getItemRelationsSortedByNameArray().get(i);
            listOfRelations.append(item.getItemName());

            if (i != (getItemRelationsSortedByNameArray().size() - 1)) {
                listOfRelations.append(", ");
            }

            i += 1;

        }

        return listOfRelations.toString();

    }

    /**
     * Compares names with the locale collator from VETUtil, ignoring case, and treats a null name
     * as an empty string so that sorting never fails on a missing name.
     */
    public static class CDItemCaseInsensitiveComparator implements Comparator<CDItem> {
        @Override
        public int compare(CDItem o1, CDItem o2) {

            String s1 = o1.getItemName() != null ? o1.getItemName() : "";
            String s2 = o2.getItemName() != null ? o2.getItemName() : "";
            return VETUtil.localizedCaseInsensitiveCollator().compare(s1, s2);

        }
    }

    /**
     * Keeps only items whose publish time, with the default date for null, is not later than now,
     * then sorts them by name. An item published tomorrow is dropped even when a relation points
     * to it. The cast holds because the collector builds an ArrayList.
     */
    public static ArrayList<CDItem> filterArrayForValidContentAndSortByItemNameAscending(Collection<CDItem> inputArray) {

        return (ArrayList<CDItem>) inputArray.stream()
                .filter(element -> element.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date()))
                .sorted(new CDItemCaseInsensitiveComparator())
                .collect(Collectors.toCollection(ArrayList::new));

    }

    /**
     * Returns "#" when VETUtil.firstLetterNoAccents yields an empty string, so a missing or empty
     * name still gets a section letter.
     */
    public String getFirstLetterOfNameNoAccents() {

        String result = VETUtil.firstLetterNoAccents(this.getItemName());
        if (result.length() > 0) {
            return result;
        } else {
            return "#";
        }

    }

    /**
     * Picks a drawable by item type id, returning 0 for a missing type or an unlisted id. Android
     * treats 0 as no resource.
     */
    public int getImageForItemType() {

        if (this.getItemType() != null && this.getItemType().getItemTypeId() != null) {

            switch (this.getItemType().getItemTypeId()) {
                case 1: {

                    // Type 1 alone needs a database lookup: it loads the CDDrug with this itemId
                    // to inspect its company.
                    CDDrug currentDrug = CDDrug.loadWithId(this.getItemId());

                    // The food drawable is chosen only when every link in the chain exists and the
                    // first sorted company classification has class id 2. A missing drug, company,
                    // classification or class id all fall through to the drugs drawable.
                    if (currentDrug != null && currentDrug.getDrugCompany() != null && !currentDrug.getDrugCompany().getDrugCompanyClassificationsSortedArray().isEmpty() && currentDrug.getDrugCompany().getDrugCompanyClassificationsSortedArray().get(0).getDrugCompanyClassType() != null && currentDrug.getDrugCompany().getDrugCompanyClassificationsSortedArray().get(0).getDrugCompanyClassType().getDrugCompanyClassId() != null && currentDrug.getDrugCompany().getDrugCompanyClassificationsSortedArray().get(0).getDrugCompanyClassType().getDrugCompanyClassId().equals(2)) {
                        return R.drawable.item_type_01_food;
                    } else {
                        return R.drawable.item_type_01_drugs;
                    }

                }

                case 2: {
                    return R.drawable.item_type_02_calculators;
                }

                case 5: {
                    return R.drawable.item_type_05_documents;
                }

                case 6: {
                    return R.drawable.item_type_06_videos;
                }

                case 8: {
                    return R.drawable.item_type_08_diseases;
                }

                case 9: {
                    return R.drawable.item_type_09_breeds;
                }

                default: {
                    return 0;
                }
            }

        } else {
            return 0;
        }
    }

    /**
     * Resolves the subtype icon by resource name at runtime.
     */
    public int getItemSubTypeIconImage() {

        int resId = 0;

        if (this.getItemSubType() != null && this.getItemSubType().getItemSubTypeIcon() != null) {
            // Stripping ".png" turns a stored file name into a drawable name. For example,
            // "doc_pdf.png" becomes "doc_pdf". getIdentifier returns 0 when no drawable has that
            // name.
            String itemSubTypeIconString = this.getItemSubType().getItemSubTypeIcon().replace(".png", "");
            Application mClass = MyApplication.Companion.getInstance();

            //get the resource ID of the image
            resId = mClass.getResources().getIdentifier(itemSubTypeIconString , "drawable", mClass.getPackageName());
        }

        // The document lookup runs even when an icon was found. Only items that exist as a
        // CDDocument get the doc_other fallback when no icon was found, so other items can return
        // 0.
        if (CDDocument.loadWithId(this.getItemId()) != null && resId == 0) {
            return R.drawable.doc_other;
        }

        return resId;

    }

    /**
     * The URI is built by VETUtil.uriForHttps from the stored image URL.
     */
    public Uri getFinalItemImageUri() {

        return VETUtil.uriForHttps(this.getItemImageURL());

    }

    /**
     * In-app content link built from the itemId by VETUrlData's companion helpers, unlike the web
     * address from getHtmlUrlForItemSharing.
     */
    public VETUrlData getVETUrlData() {

        return VETUrlData.Companion.createWithContentURL(VETUrlData.Companion.uriForItemId(this.getItemId()));

    }

    /**
     * Para garantir o link abrível pelo web browser SEMPRE que possível.
     * Usar VETUrlData para garantia do conteúdo in-app.
     */
    public Uri getHtmlUrlForItemSharing() {

        // Only items of type 1 with a type id and an itemId get a web address; every other case
        // returns null.
        if (this.getItemType() != null && this.getItemType().getItemTypeId() != null && this.getItemId() != null) {

            switch (this.getItemType().getItemTypeId()) {

                case 1: {

                    try {

                        // The path joins the lowercased short description from VETAppControl, the
                        // segment produto and the itemId. Any exception while building it, such as
                        // a null description, becomes a null result.
                        return Uri.parse("https://www.animalcare.example/" + VETAppControl.getAppContentTypeShortDescr().toLowerCase() + "/produto/" + this.getItemId().toString());

                    } catch (Exception e) {
                        return null; //se houver algum problema
                    }

                }

                default: {
                    return null;
                }

            }

        } else {
            return null;
        }

    }

    public Campaign getCampaignToDisplayOnItemDetailView() {

        if (this.getItemId() != null) {

            // Only default and internal campaign types are requested for the detail view.
            ArrayList<CampaignType> typesForRequest = new ArrayList<CampaignType>();
            typesForRequest.add(CampaignType.DefaultType);
            typesForRequest.add(CampaignType.InternalType);

            // The first campaign returned by CampaignList for this item is shown, so
            // CampaignList's ordering decides which one wins. An empty answer gives null.
            ArrayList<Campaign> list = new ArrayList<Campaign>(CampaignList.Instance.INSTANCE.campaignsForItemId(this.getItemId(), typesForRequest));
            if (!list.isEmpty()) {
                return list.get(0);
            } else {
                return null;
            }

        } else {
            return null;
        }

    }

    /**
     * Builds a comma-separated display string of the features' plural names, in the order of the
     * plural-name comparator.
     */
    public String itemFeaturesListSortedByNameArray() {

        if (this.getItemFeatures() == null) {
            return null;
        }

        // Sorting a copy leaves the cached itemFeatures list in its loaded order.
        ArrayList<CDItemFeature> itemFeaturesList = new ArrayList<CDItemFeature>(this.getItemFeatures());
        itemFeaturesList.sort(new CDItemFeature.CDItemFeatureNamePluralComparator());

        StringBuilder listOfRelations = new StringBuilder();

        int i = 0;

        while (i < itemFeaturesList.size()) {

           CDItemFeature itemFeature = itemFeaturesList.get(i);
           // Features with a null plural name are skipped. Because a separator is added only when
           // text already exists, a skipped entry leaves no stray comma. For example, plurals
           // Cães, null and Gatos give "Cães, Gatos".
           if (itemFeature.getFeature().getDisplayNamePlural() != null) {

               if (listOfRelations.length() > 0) {
                   listOfRelations.append(", ");
               }
               listOfRelations.append(itemFeature.getFeature().getDisplayNamePlural());

           }

           i += 1;

        }

        return listOfRelations.toString();

    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so that delete, update,
        // refresh and the lazy getters throw.
        myDao = daoSession != null ? daoSession.getCDItemDao() : null;
    }

    public Long getPK() {
        return this.PK;
    }

    public void setPK(Long PK) {
        this.PK = PK;
    }

    public Long getENTKey() {
        return this.ENTKey;
    }

    public void setENTKey(Long ENTKey) {
        this.ENTKey = ENTKey;
    }

    public Integer getOPT() {
        return this.OPT;
    }

    public void setOPT(Integer OPT) {
        this.OPT = OPT;
    }

    public Integer getItemId() {
        return this.itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getItemImageURL() {
        return this.itemImageURL;
    }

    public void setItemImageURL(String itemImageURL) {
        this.itemImageURL = itemImageURL;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemNameShort() {
        return this.itemNameShort;
    }

    public void setItemNameShort(String itemNameShort) {
        this.itemNameShort = itemNameShort;
    }

    public String getItemDescription() {
        return this.itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public Boolean getItemHighlight() {
        return this.itemHighlight;
    }

    public void setItemHighlight(Boolean itemHighlight) {
        this.itemHighlight = itemHighlight;
    }

    public Long getPublishedAt() {
        return this.publishedAt;
    }

    public void setPublishedAt(Long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Long getItemTypeKey() {
        return this.itemTypeKey;
    }

    public void setItemTypeKey(Long itemTypeKey) {
        this.itemTypeKey = itemTypeKey;
    }

    public Long getItemSubTypeKey() {
        return this.itemSubTypeKey;
    }

    public void setItemSubTypeKey(Long itemSubTypeKey) {
        this.itemSubTypeKey = itemSubTypeKey;
    }

    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // Reloads when nothing has been resolved yet or when ENTKey changed since the last load.
        // For example, moving ENTKey from 3 to 4 makes the next call load key 4.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The query runs outside the lock; only the pair of cached target and key is swapped
            // together, so readers never see one without the other.
            synchronized (this) {
                ENT = ENTNew;
                ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // Keeps the foreign key and the resolved key in step with the new target, so the next
            // getENT returns it without querying.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDItemType getItemType() {
        Long __key = this.itemTypeKey;
        // Same cache rule as getENT: a changed itemTypeKey forces a fresh load of the CDItemType.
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

    /** called by internal mechanisms, do not call yourself. */
    public void setItemType(CDItemType itemType) {
        synchronized (this) {
            this.itemType = itemType;
            // The key comes from the target's getPK(), and a null target clears both the key and
            // the resolved key.
            itemTypeKey = itemType == null ? null : itemType.getPK();
            itemType__resolvedKey = itemTypeKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDItemSubType getItemSubType() {
        Long __key = this.itemSubTypeKey;
        // Same cache rule for the subtype, keyed on itemSubTypeKey.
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

    /** called by internal mechanisms, do not call yourself. */
    public void setItemSubType(CDItemSubType itemSubType) {
        synchronized (this) {
            this.itemSubType = itemSubType;
            // The key comes from the subtype's getPK(), and a null subtype clears both keys.
            itemSubTypeKey = itemSubType == null ? null : itemSubType.getPK();
            itemSubType__resolvedKey = itemSubTypeKey;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CDItemFeature> getItemFeatures() {
        // Queries the features linked to this item's PK only while the list is null, for example
        // after resetItemFeatures.
        if (itemFeatures == null) {
            __throwIfDetached();
            CDItemFeatureDao targetDao = daoSession.getCDItemFeatureDao();
            List<CDItemFeature> itemFeaturesNew = targetDao._queryCDItem_ItemFeatures(PK);
            synchronized (this) {
                // Checked again under the lock so that, when two threads load at once, the first
                // stored list is kept and the later result is discarded.
                if (itemFeatures == null) {
                    itemFeatures = itemFeaturesNew;
                }
            }
        }
        return itemFeatures;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItemFeatures() {
        // Setting the list to null makes the next getItemFeatures query the database again,
        // replacing any list set by copyItemFeatures.
        itemFeatures = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The detach check runs first, so a detached entity fails with DaoException before
        // anything reaches the DAO.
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
     * The three lazy getters and delete/update/refresh share this check. myDao is set only through
     * __setDaoSession with a non-null session.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
