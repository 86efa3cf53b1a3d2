/*
 * Copies JSON dictionaries from a content update into local database objects of the EntityClass
 * kinds. loadObjectWithEntityAndDictionary finds a stored object by the ids in a dictionary, and
 * createObjectWithEntityAndDictionary makes a new one, mostly seeded with its id.
 * updateSelectedContent then takes that object, wrapped with its dictionary and session in a
 * VETDOUContentParameter, and dispatches to the updater for its kind. Updaters copy fields,
 * resolve links to already stored entities by id, and write through the VETDatabaseOnlineUpdate
 * singleton; for objects with child lists they delete the old child rows and insert new ones. A
 * referenced entity must be stored first, or the link ends up null or unchanged.
 */
package com.fendario.vetfacilbrasil.database;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETJSONReader;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDActiveIngredient;
import com.fendario.vetfacilbrasil.datamodel.CDBreed;
import com.fendario.vetfacilbrasil.datamodel.CDCalculator;
import com.fendario.vetfacilbrasil.datamodel.CDChemicalComponent;
import com.fendario.vetfacilbrasil.datamodel.CDCompanyProductLine;
import com.fendario.vetfacilbrasil.datamodel.CDContentRelation;
import com.fendario.vetfacilbrasil.datamodel.CDDisease;
import com.fendario.vetfacilbrasil.datamodel.CDDiseaseCategory;
import com.fendario.vetfacilbrasil.datamodel.CDDiseaseCategoryLink;
import com.fendario.vetfacilbrasil.datamodel.CDDistributor;
import com.fendario.vetfacilbrasil.datamodel.CDDistributorContact;
import com.fendario.vetfacilbrasil.datamodel.CDDistributorState;
import com.fendario.vetfacilbrasil.datamodel.CDDocument;
import com.fendario.vetfacilbrasil.datamodel.CDDocumentCategory;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugActiveIngredient;
import com.fendario.vetfacilbrasil.datamodel.CDDrugAdditive;
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType;
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassTypeFeature;
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassification;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompanyClassType;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompanyClassification;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompanyContact;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompanyShowroomSubmenu;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompanyShowroomSubmenuContent;
import com.fendario.vetfacilbrasil.datamodel.CDDrugDosage;
import com.fendario.vetfacilbrasil.datamodel.CDDrugDosageForm;
import com.fendario.vetfacilbrasil.datamodel.CDDrugGuaranteedAnalysis;
import com.fendario.vetfacilbrasil.datamodel.CDDrugImage;
import com.fendario.vetfacilbrasil.datamodel.CDDrugInteraction;
import com.fendario.vetfacilbrasil.datamodel.CDDrugMetabolizableEnergy;
import com.fendario.vetfacilbrasil.datamodel.CDDrugProductLine;
import com.fendario.vetfacilbrasil.datamodel.CDDrugRouteOfAdministration;
import com.fendario.vetfacilbrasil.datamodel.CDFeature;
import com.fendario.vetfacilbrasil.datamodel.CDFeatureType;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.datamodel.CDItemFeature;
import com.fendario.vetfacilbrasil.datamodel.CDItemSubType;
import com.fendario.vetfacilbrasil.datamodel.CDItemType;
import com.fendario.vetfacilbrasil.datamodel.CDPrescriptionType;
import com.fendario.vetfacilbrasil.datamodel.CDRelatedDosageForm;
import com.fendario.vetfacilbrasil.datamodel.CDRouteOfAdministration;
import com.fendario.vetfacilbrasil.datamodel.CDRouteOfAdministrationVideo;
import com.fendario.vetfacilbrasil.datamodel.CDVideo;
import com.fendario.vetfacilbrasil.datamodel.DaoSession;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Holds only static members. Apart from the cached default publish date it keeps no state between
 * calls, so each update works on the object, dictionary and session it is given.
 */
public class VETDOUContent {
    /**
     * Passed as the log tag to every LogError and LogSuccess call in this class. Its text is the
     * name of the online update class, not of this one.
     */
    private static final String TAG = "VETDatabaseOnlineUpdate";
    /**
     * Filled on first use by defaultPublishedAtDate and reused for every item after that. The
     * fallback publish date is therefore computed once, and nothing in this class resets it while
     * the class stays loaded.
     */
    private static Date _defaultPublishedAtDate = null;

    /**
     * Names the kinds of content this class can read, each paired with the data-model class name
     * that getClassName returns. The three switches below use these constants as case labels.
     * drugCompany is declared before companyProductLine, and drug before drugProductLine, which
     * matches the notes on those two constants.
     */
    enum EntityClass {

        itemSubType("CDItemSubType"),
        featureType("CDFeatureType"),
        feature("CDFeature"),
        calculator("CDCalculator"),
        drugCompanyClassType("CDDrugCompanyClassType"),
        drugCompany("CDDrugCompany"),
        distributor("CDDistributor"),
        drugClassType("CDDrugClassType"),
        prescriptionType("CDPrescriptionType"),
        routeOfAdministration("CDRouteOfAdministration"),
        activeIngredient("CDActiveIngredient"),
        drug("CDDrug"),
        documentCategory("CDDocumentCategory"),
        document("CDDocument"),
        video("CDVideo"),
        diseaseCategory("CDDiseaseCategory"),
        disease("CDDisease"),
        breed("CDBreed"),
        contentRelation("CDContentRelation"),
        companyProductLine("CDCompanyProductLine"), // requires CDDrugCompany
        drugProductLine("CDDrugProductLine"),   // requires CDDrug and CDCompanyProductLine
        chemicalComponent("CDChemicalComponent"),
        drugAdditive("CDDrugAdditive"),
        drugGuaranteedAnalysis("CDDrugGuaranteedAnalysis");

        /**
         * The data-model class name as a plain string, not a Class reference. Nothing here loads a
         * class by this name.
         */
        private final String entityClass;
        EntityClass(String entityClass) {
            this.entityClass = entityClass;
        }

        /**
         * Returns the string given to the constructor, so EntityClass.drug.getClassName() yields
         * "CDDrug".
         */
        public String getClassName() {
            return this.entityClass;
        }
    }

    /**
     * Turns the integer status code of a feed record into one of three options. Only 1 and 9 have
     * an option of their own, and every other code counts as notAvailable.
     */
    enum StatusOptionList {
        notAvailable (0),
        available (1),
        delete (9);

        /**
         * Holds the numeric code. The constructor parameter is named sortSequence, but the value
         * it stores is the status code, for example 9 for delete.
         */
        private final int status;

        StatusOptionList(int sortSequence) {
            this.status = sortSequence;
        }

        /**
         * Returns the code from the declaration: 0, 1 or 9.
         */
        public int getStatus() {
            return this.status;
        }
        /**
         * Maps a code back to an option by value: 1 gives available, 9 gives delete, and 0, 2, -1
         * or any other value fall to the default notAvailable. notAvailable's own code 0 is
         * reached only through that default.
         */
        private static StatusOptionList getStatusForInt(int status) {
            StatusOptionList statusOptionList;
            switch (status) {
                case 1:
                    statusOptionList = StatusOptionList.available;
                    break;
                case 9:
                    statusOptionList = StatusOptionList.delete;
                    break;
                default:
                    statusOptionList = StatusOptionList.notAvailable;
            }
            return statusOptionList;
        }
        /**
         * Reads the status from "appDC" unless VETAppControl.isVetSmartBE() is true, in which case
         * it reads "appBE", so one record can carry a different status for each app. Example: with
         * isVetSmartBE() false and a dictionary {"appDC": 9, "appBE": 1}, the result is delete.
         */
        public static StatusOptionList getStatusFromDict(JSONObject dict) {
            int status;
            StatusOptionList statusOptionList = StatusOptionList.notAvailable;

            if (!VETAppControl.isVetSmartBE()) {
                status = VETJSONReader.getInteger(dict, "appDC"); // DC
            } else {
                status = VETJSONReader.getInteger(dict, "appBE"); //  BE
            }
            // A zero skips the mapping and keeps notAvailable. getStatusForInt gives the same
            // option for zero, so this check changes no result.
            if (status != 0) {
                statusOptionList = StatusOptionList.getStatusForInt(status);
            }
            return statusOptionList;
        }
    }

    /**
     * Finds the stored object a dictionary describes by reading the id key for its kind.
     * itemSubType, featureType, feature, prescriptionType and routeOfAdministration use string
     * ids, and the others use integer ids. The item-based kinds calculator, drug, document, video,
     * disease and breed all read "itemId". The result is whatever the matching loadWithId returns;
     * the updaters in this class check such lookups for null.
     */
    static Object loadObjectWithEntityAndDictionary(EntityClass entityClass, JSONObject dict, DaoSession dS) {

        Object resultObj = null;

        switch (entityClass) {

            case itemSubType:
                resultObj = CDItemSubType.loadWithId(VETJSONReader.getString(dict, "itemSubTypeId"), dS);
                break;
            case featureType:
                resultObj = CDFeatureType.loadWithId(VETJSONReader.getString(dict, "featureTypeId"), dS);
                break;
            case feature:
                resultObj = CDFeature.loadWithId(VETJSONReader.getString(dict, "featureId"), dS);
                break;
            case calculator:
                resultObj = CDCalculator.loadWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case drugCompanyClassType:
                resultObj = CDDrugCompanyClassType.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyClassId"), dS);
                break;
            case drugCompany:
                resultObj = CDDrugCompany.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
                break;
            // A product line is looked up by the pair of productLineId and drugCompanyId, not by
            // productLineId alone. drugProductLineWithContentsOfDictionary uses the same kind of
            // pair, taking the company id from the drug.
            case companyProductLine:
                resultObj = CDCompanyProductLine.loadWithId(VETJSONReader.getInteger(dict, "productLineId"), VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
                break;
            case distributor:
                resultObj = CDDistributor.loadWithId(VETJSONReader.getInteger(dict, "distributorId"), dS);
                break;
            case drugClassType:
                resultObj = CDDrugClassType.loadWithId(VETJSONReader.getInteger(dict, "drugClassId"), dS);
                break;
            case prescriptionType:
                resultObj = CDPrescriptionType.loadWithId(VETJSONReader.getString(dict, "prescriptionTypeId"), dS);
                break;
            case routeOfAdministration:
                resultObj = CDRouteOfAdministration.loadWithId(VETJSONReader.getString(dict, "routeId"), dS);
                break;
            case chemicalComponent:
                resultObj = CDChemicalComponent.loadWithId(VETJSONReader.getInteger(dict, "componentId"), dS);
                break;
            case activeIngredient:
                resultObj = CDActiveIngredient.loadWithId(VETJSONReader.getInteger(dict, "activeIngredientId"), dS);
                break;
            case drug:
                resultObj = CDDrug.loadWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case documentCategory:
                resultObj = CDDocumentCategory.loadWithId(VETJSONReader.getInteger(dict, "documentCategoryId"), dS);
                break;
            case document:
                resultObj = CDDocument.loadWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case video:
                resultObj = CDVideo.loadWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case diseaseCategory:
                resultObj = CDDiseaseCategory.loadWithId(VETJSONReader.getInteger(dict, "diseaseCategoryId"), dS);
                break;
            case disease:
                resultObj = CDDisease.loadWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case breed:
                resultObj = CDBreed.loadWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            // A content relation has no single id, so it is matched on five strings. Each is read
            // with an explicit null default, so a missing key reaches loadWithType as null.
            case contentRelation:
                resultObj = CDContentRelation.loadWithType(
                        VETJSONReader.getString(dict, "type", null),
                        VETJSONReader.getString(dict, "contentType", null),
                        VETJSONReader.getString(dict, "contentId", null),
                        VETJSONReader.getString(dict, "relatedContentType", null),
                        VETJSONReader.getString(dict, "relatedContentId", null),
                        dS);
                break;
        }

        return resultObj;
    }

    /**
     * Makes a new object for the kind, seeded with the same id key that
     * loadObjectWithEntityAndDictionary reads, ready for updateSelectedContent to fill. Two kinds
     * get less. A company product line gets only its productLineId, and
     * updateSelectedCompanyProductLine sets its company later. A content relation starts empty,
     * and updateSelectedContentRelation sets its five fields.
     */
    static Object createObjectWithEntityAndDictionary(EntityClass entityClass, JSONObject dict, DaoSession dS) {

        Object resultObj = null;

        switch (entityClass) {
            case itemSubType:
                resultObj = CDItemSubType.createWithId(VETJSONReader.getString(dict, "itemSubTypeId"), dS);
                break;
            case featureType:
                resultObj = CDFeatureType.createWithId(VETJSONReader.getString(dict, "featureTypeId"), dS);
                break;
            case feature:
                resultObj = CDFeature.createWithId(VETJSONReader.getString(dict, "featureId"), dS);
                break;
            case calculator:
                resultObj = CDCalculator.createWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case drugCompanyClassType:
                resultObj = CDDrugCompanyClassType.createWithId(VETJSONReader.getInteger(dict, "drugCompanyClassId"), dS);
                break;
            case drugCompany:
                resultObj = CDDrugCompany.createWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
                break;
            case companyProductLine:
                resultObj = CDCompanyProductLine.createWithId(VETJSONReader.getInteger(dict, "productLineId"), dS);
                break;
            case distributor:
                resultObj = CDDistributor.createWithId(VETJSONReader.getInteger(dict, "distributorId"), dS);
                break;
            case drugClassType:
                resultObj = CDDrugClassType.createWithId(VETJSONReader.getInteger(dict, "drugClassId"), dS);
                break;
            case prescriptionType:
                resultObj = CDPrescriptionType.createWithId(VETJSONReader.getString(dict, "prescriptionTypeId"), dS);
                break;
            case routeOfAdministration:
                resultObj = CDRouteOfAdministration.createWithId(VETJSONReader.getString(dict, "routeId"), dS);
                break;
            case chemicalComponent:
                resultObj = CDChemicalComponent.createWithId(VETJSONReader.getInteger(dict, "componentId"), dS);
                break;
            case activeIngredient:
                resultObj = CDActiveIngredient.createWithId(VETJSONReader.getInteger(dict, "activeIngredientId"), dS);
                break;
            case drug:
                resultObj = CDDrug.createWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case documentCategory:
                resultObj = CDDocumentCategory.createWithId(VETJSONReader.getInteger(dict, "documentCategoryId"), dS);
                break;
            case document:
                resultObj = CDDocument.createWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case video:
                resultObj = CDVideo.createWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case diseaseCategory:
                resultObj = CDDiseaseCategory.createWithId(VETJSONReader.getInteger(dict, "diseaseCategoryId"), dS);
                break;
            case disease:
                resultObj = CDDisease.createWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case breed:
                resultObj = CDBreed.createWithId(VETJSONReader.getInteger(dict, "itemId"), dS);
                break;
            case contentRelation:
                resultObj = CDContentRelation.createEmptyObject(dS);
                break;
        }

        return resultObj;
    }

    /**
     * Dispatches to the updater for the object's kind. customBoolean is forwarded only for
     * activeIngredient and is ignored for every other kind.
     */
    static void updateSelectedContent(EntityClass entityClass, VETDOUContentParameter parameter, Boolean customBoolean) {

        switch (entityClass) {

            case itemSubType:
                updateSelectedItemSubType(parameter);
                break;
            case featureType:
                updateSelectedFeatureType(parameter);
                break;
            case feature:
                updateSelectedFeature(parameter);
                break;
            case calculator:
                updateSelectedCalculator(parameter);
                break;
            case drugCompanyClassType:
                updateSelectedDrugCompanyClassType(parameter);
                break;
            case drugCompany:
                updateSelectedDrugCompany(parameter);
                break;
            case companyProductLine:
                updateSelectedCompanyProductLine(parameter);
                break;
            case distributor:
                updateSelectedDistributor(parameter);
                break;
            case drugClassType:
                updateSelectedDrugClassType(parameter);
                break;
            case prescriptionType:
                updateSelectedPrescriptionType(parameter);
                break;
            case routeOfAdministration:
                updateSelectedRouteOfAdministration(parameter);
                break;
            case chemicalComponent:
                updateSelectedChemicalComponent(parameter);
                break;
            case activeIngredient:
                // customBoolean is unboxed by the negation in updateSelectedActiveIngredient, so
                // it must be non-null for this kind. true takes the drug-link path there, and
                // false takes the full-field path.
                updateSelectedActiveIngredient(parameter, customBoolean);
                break;
            case drug:
                updateSelectedDrug(parameter);
                break;
            case documentCategory:
                updateSelectedDocumentCategory(parameter);
                break;
            case document:
                updateSelectedDocument(parameter);
                break;
            case video:
                updateSelectedVideo(parameter);
                break;
            case diseaseCategory:
                updateSelectedDiseaseCategory(parameter);
                break;
            case disease:
                updateSelectedDisease(parameter);
                break;
            case breed:
                updateSelectedBreed(parameter);
                break;
            case contentRelation:
                updateSelectedContentRelation(parameter);
                break;
        }
    }

    /**
     * These three wrappers forward to the VETDatabaseOnlineUpdate singleton and pass the isContent
     * flag through unchanged. In this class most top-level writes pass true and child or link rows
     * pass false. A drug is first written with false and written again with true once its children
     * are rebuilt.
     */
    private static void localInsertOrReplaceDatabaseObject(Object databaseObject, boolean isContent, DaoSession session) {

        VETDatabaseOnlineUpdate.getInstance().insertOrReplaceDatabaseObject(databaseObject, isContent, session);
    }

    private static void localInsertDatabaseObject(Object databaseObject, boolean isContent, DaoSession session) {

        VETDatabaseOnlineUpdate.getInstance().insertDatabaseObject(databaseObject, isContent, session);
    }

    private static void localDeleteDatabaseObject(Object databaseObject, boolean isContent, DaoSession session) {

        VETDatabaseOnlineUpdate.getInstance().deleteDatabaseObject(databaseObject, isContent, session);
    }

    private static void LogSuccess(String arg0, String arg1) {
    }

    /**
     * Failures go to BSLog.v with the tag and a message. Callers build that message from
     * dictionary values because the database object was not usable.
     */
    private static void LogError(String arg0, String arg1) {

        BSLog.v(arg0, arg1);
    }

    /**
     * Returns the cached date and calls VETAppControl.defaultPublishedAtDateGMT only while the
     * cache is null. There is no locking, so concurrent first calls could each compute a value,
     * and the last assignment is the one kept.
     */
    private static Date defaultPublishedAtDate() {

        if (_defaultPublishedAtDate == null) {
            _defaultPublishedAtDate = VETAppControl.defaultPublishedAtDateGMT();
        }
        return _defaultPublishedAtDate;
    }

    // update simple objects
    private static void updateSelectedItemWithDict(CDItem item, JSONObject dict, int itemType, DaoSession dS) {

        // Fills the fields shared by every CDItem subclass. The calculator, drug, document, video,
        // disease and breed updaters call it before setting their own fields. The item type comes
        // from the caller's argument, not from the dictionary: drug passes 1, calculator 2,
        // document 5, video 6, disease 8 and breed 9. A null item or dictionary returns with no
        // change and no log.
        if (item == null || dict == null) return;

        // If no CDItemType is stored for the number, the item keeps the type it had. The sub type
        // below works the same way, so nothing in this class ever clears these two links.
        CDItemType cd_itemType = CDItemType.loadWithId(itemType, dS); // item type
        if (cd_itemType != null) item.setItemType(cd_itemType);

        CDItemSubType cd_itemSubType = CDItemSubType.loadWithId(VETJSONReader.getString(dict,"itemSubTypeId"), dS);
        if (cd_itemSubType != null) item.setItemSubType(cd_itemSubType);

        // itemId is written again from the dictionary, so the object carries the same value that
        // load and create read for these kinds.
        item.setItemId(VETJSONReader.getInteger(dict, "itemId"));

        item.setItemName(VETJSONReader.getString(dict, "itemName"));
        item.setItemNameShort(VETJSONReader.getString(dict, "itemNameShort"));
        item.setItemDescription(VETJSONReader.getString(dict, "itemDescription"));
        item.setItemImageURL(VETJSONReader.getString(dict, "itemImageURL"));
        
        item.setKeywords(VETJSONReader.getString(dict, "keywords"));

        // The cached default date is the fallback passed to VETJSONReader.getDate for
        // "publishedAt". The date then goes through VETUtil.dateForCoreData before it is stored.
        Date tempDate = VETJSONReader.getDate(dict, "publishedAt", defaultPublishedAtDate());
        item.setPublishedAt(VETUtil.dateForCoreData(tempDate));

        item.setItemHighlight(VETJSONReader.getBoolean(dict, "itemHighlight"));

    }

    // create item features
    private static void itemFeatureWithFeatureId(String featureId, CDItem item, DaoSession dS) {

        // Creates one link row joining the item to a feature id from "itemFeatures". The row is
        // inserted even when the feature cannot be resolved, and in that case its feature is null.
        CDItemFeature itemFeature = new CDItemFeature();

        if (item != null) itemFeature.setItem(item);

        CDFeature feature = CDFeature.loadWithId(featureId, dS);
        // A stored feature with an empty featureId is treated like a missing one, so the link is
        // only set to a feature that has a non-empty id.
        if (feature != null && !TextUtils.isEmpty(feature.getFeatureId())) {
            itemFeature.setFeature(feature);
        } else {
            itemFeature.setFeature(null);
        }

        // A plain insert is enough because every link is new: updateItemFeaturesForSelectedItem
        // deletes the old links before calling here.
        localInsertDatabaseObject(itemFeature, false, dS);

        LogSuccess(TAG, "OK - Item Feature: " + featureId+"(" + itemFeature.getPK()+")");
    }

    /**
     * Replaces an item's feature links with those named in the dictionary's "itemFeatures" array.
     * updateSelectedContent does not call it, so item features are refreshed only when this method
     * is invoked directly. Example: an item with two old links and "itemFeatures": ["a", 5] loses
     * both links, gains one for "a", skips the number 5 and is saved. An item with no links and an
     * empty array causes no write.
     */
    public static void updateItemFeaturesForSelectedItem(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        // Records whether any link was deleted or created. The item itself is written only when
        // this ends up true.
        boolean updateItemFeatures = false;

        // Unlike the updaters below, a missing dictionary or session, or an object that is not a
        // CDItem, returns here without logging.
        if (dict == null || dS == null || !(databaseObject instanceof CDItem)) return;

        CDItem item = (CDItem) databaseObject;

        // delete existing item features
        boolean hasComponents = item.getItemFeatures() != null && !item.getItemFeatures().isEmpty();
        // The old links are deleted one by one and then resetItemFeatures is called. Finding any
        // old link is enough on its own to make the item be saved.
        if (hasComponents) {
            updateItemFeatures = true;
            for(CDItemFeature itemFeature : item.getItemFeatures()) {
                localDeleteDatabaseObject(itemFeature, false, dS);
            }
            item.resetItemFeatures();
        }

        // create related objects
        ArrayList<Object> subArray = VETJSONReader.getListOfObjectFromJSONArray(dict, "itemFeatures");

        // Only String entries become links. Numbers, objects or nulls in the array are skipped and
        // do not mark the item as changed. The list is reset again after the inserts; every child
        // collection in this class follows the same order of delete, reset, insert, reset.
        if (!subArray.isEmpty()) {

            // create new components
            for(Object featureId : subArray) {
                if (featureId instanceof String) {
                    itemFeatureWithFeatureId((String) featureId, item, dS);
                    updateItemFeatures = true;
                }
            }
            item.resetItemFeatures();
        }
        // The item is saved with isContent false, and only when links were removed or added.
        if (updateItemFeatures) {
            localInsertOrReplaceDatabaseObject(item, false, dS);
        }
    }

    // set individual objects

    private static void updateSelectedItemSubType(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        // Each updater uses the same guard. A null dictionary returns silently. A missing session
        // or an object of the wrong type is logged as NOK with the dictionary's id and name, and
        // nothing is written.
        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDItemSubType)) {

            LogError(TAG, "NOK - Item Sub Type: "+VETJSONReader.getString(dict,"itemSubTypeId")+" - "+VETJSONReader.getString(dict,"itemSubTypeName"));

            return;
        }

        CDItemSubType item = (CDItemSubType) databaseObject;

        // The id is copied back from the dictionary even though load or create already used it, so
        // both paths leave the same key value on the object.
        item.setItemSubTypeId(VETJSONReader.getString(dict,"itemSubTypeId"));
        item.setItemSubTypeName(VETJSONReader.getString(dict,"itemSubTypeName"));
        item.setItemSubTypeIcon(VETJSONReader.getString(dict,"itemSubTypeIcon"));


        // Insert-or-replace is used because the object may be new from
        // createObjectWithEntityAndDictionary or already stored from
        // loadObjectWithEntityAndDictionary. The write passes isContent true.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Item Sub Type: "+item.getItemSubTypeId()+" - "+item.getItemSubTypeName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedFeatureType(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDFeatureType)) {

            LogError(TAG, "NOK - Feature Type: "+VETJSONReader.getString(dict,"featureTypeId")+" - "+VETJSONReader.getString(dict,"displayNameSingular"));

            return;
        }

        CDFeatureType item = (CDFeatureType) databaseObject;

        // Every text field is overwritten on each update. A key that is absent from the dictionary
        // therefore replaces the stored value with whatever VETJSONReader.getString returns for a
        // missing key; the same holds in the other updaters.
        item.setFeatureTypeId(VETJSONReader.getString(dict,"featureTypeId"));
        item.setInternalName(VETJSONReader.getString(dict,"internalName"));
        item.setDisplayNameSingular(VETJSONReader.getString(dict,"displayNameSingular"));
        item.setDisplayNamePlural(VETJSONReader.getString(dict,"displayNamePlural"));
        item.setFilterType(VETJSONReader.getString(dict,"filterType"));
        item.setIconImageAllSelectedURL(VETJSONReader.getString(dict,"iconImageAllSelectedURL"));
        item.setIconImageAllUnselectedURL(VETJSONReader.getString(dict,"iconImageAllUnselectedURL"));
        item.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        item.setNameForAllOption(VETJSONReader.getString(dict,"nameForAllOption"));
        item.setNameForFilterView(VETJSONReader.getString(dict,"nameForFilterView"));
        item.setDescriptionText(VETJSONReader.getString(dict,"descriptionText"));

        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Feature Type: "+item.getFeatureTypeId()+" - "+item.getDisplayNameSingular()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedFeature(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDFeature)) {

            LogError(TAG, "NOK - Feature: "+VETJSONReader.getString(dict,"featureId")+" - "+VETJSONReader.getString(dict,"displayNameSingular"));
            return;
        }

        CDFeature item = (CDFeature) databaseObject;

        item.setFeatureId(VETJSONReader.getString(dict,"featureId"));
        item.setInternalName(VETJSONReader.getString(dict,"internalName"));
        item.setDisplayNameSingular(VETJSONReader.getString(dict,"displayNameSingular"));
        item.setDisplayNamePlural(VETJSONReader.getString(dict,"displayNamePlural"));
        item.setIconImageSelectedURL(VETJSONReader.getString(dict,"iconImageSelectedURL"));
        item.setIconImageUnselectedURL(VETJSONReader.getString(dict,"iconImageUnselectedURL"));

        // featureTypeId is read with a null default so that a missing key can be told apart from a
        // present one. A missing key, an id with no stored type, or a stored type with an empty id
        // all clear the link; only a stored type with a non-empty id is set. Example:
        // "featureTypeId": "x" with no stored type "x" leaves the feature with no type.
        String featureTypeStr = VETJSONReader.getString(dict,"featureTypeId", null);
        if (featureTypeStr != null) {

            CDFeatureType featureType = CDFeatureType.loadWithId(featureTypeStr, dS);
            if (featureType != null && !TextUtils.isEmpty(featureType.getFeatureTypeId())) {
                item.setFeatureType(featureType);
            } else {
                item.setFeatureType(null);
            }
        } else {
            item.setFeatureType(null);
        }

        // The feature type link is resolved by a database lookup above, so feature types have to
        // be stored before the features that point at them.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Feature: "+item.getFeatureId()+" - "+item.getDisplayNameSingular()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedCalculator(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDCalculator)) {

            LogError(TAG, "NOK - Calculator: "+VETJSONReader.getInteger(dict,"itemId")+" - "+VETJSONReader.getString(dict,"itemName"));

            return;
        }

        CDCalculator item = (CDCalculator) databaseObject;

        // A calculator carries only the shared item fields, with item type 2, and has no fields of
        // its own.
        updateSelectedItemWithDict(item, dict, 2, dS);

        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Calculator: "+item.getItemId()+" - "+item.getItemName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedDrugCompanyClassType(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDrugCompanyClassType)) {

            LogError(TAG, "NOK - Drug Company Class Type: "+VETJSONReader.getInteger(dict,"drugClassId")+" - "+VETJSONReader.getString(dict,"drugClassName"));

            return;
        }

        CDDrugCompanyClassType item = (CDDrugCompanyClassType) databaseObject;

        item.setDrugCompanyClassId(VETJSONReader.getInteger(dict,"drugCompanyClassId"));
        item.setDrugCompanyClassName(VETJSONReader.getString(dict,"drugCompanyClassName"));
        item.setDrugCompanyClassNamePlural(VETJSONReader.getString(dict,"drugCompanyClassNamePlural"));


        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Drug Company Class Type: "+item.getDrugCompanyClassId()+" - "+item.getDrugCompanyClassName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedDrugCompany(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDrugCompany)) {

            LogError(TAG, "NOK - Drug Company: " + VETJSONReader.getInteger(dict, "drugCompanyId") + " - " + VETJSONReader.getString(dict, "drugCompanyName"));

            return;
        }

        CDDrugCompany item = (CDDrugCompany) databaseObject;

        // otherAppDrugCompanyId is stored as a plain integer. No lookup is made with it here.
        item.setDrugCompanyId(VETJSONReader.getInteger(dict,"drugCompanyId"));
        item.setDrugCompanyName(VETJSONReader.getString(dict,"drugCompanyName"));
        item.setFeedAvailable(VETJSONReader.getBoolean(dict,"feedAvailable"));
        item.setShowroomAvailable(VETJSONReader.getBoolean(dict,"showroomAvailable"));
        item.setShowroomPriority(VETJSONReader.getInteger(dict,"showroomPriority"));
        item.setShowroomViewType(VETJSONReader.getString(dict,"showroomViewType"));
        item.setCompanyImageURL(VETJSONReader.getString(dict,"companyImageURL"));
        item.setCompanyHeaderImageURL(VETJSONReader.getString(dict,"companyHeaderImageURL"));
        item.setCompanyHeaderImageURLMobile(VETJSONReader.getString(dict,"companyHeaderImageURLMobile"));

        item.setOtherAppDrugCompanyId(VETJSONReader.getInteger(dict,"otherAppDrugCompanyId"));
        item.setAbout(VETJSONReader.getString(dict,"about"));

        // The company is written before its child rows are rebuilt, so every contact, submenu and
        // classification is inserted pointing at a stored company. Each child list is then
        // replaced as a whole: the old rows are deleted, and one new row is inserted for each
        // dictionary in the matching array.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        // delete contacts
        for(CDDrugCompanyContact contact : item.getContacts()) {
            // The contacts list is iterated without a null check, so getContacts has to return a
            // list, which may be empty.
            localDeleteDatabaseObject(contact, false, dS);
        }
        item.resetContacts();

        // contacts
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "contacts")) {
            // Each entry of "contacts" becomes a new contact row. An empty array leaves the
            // company with no contacts after the deletes above.
            drugCompanyContactWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetContacts();

        // delete showroom submenus
        for(CDDrugCompanyShowroomSubmenu showroomSubmenu : item.getShowroomSubmenus()) {
            localDeleteDatabaseObject(showroomSubmenu, false, dS);
        }
        item.resetShowroomSubmenus();

        // showroom submenus
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "showroomSubmenus")) {
            // Each submenu is built from its own nested "contents" array, so both levels of the
            // showroom tree are rebuilt from the dictionary.
            drugCompanyShowroomSubmenuWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetShowroomSubmenus();

        // delete drug company classifications
        for(CDDrugCompanyClassification drugCompanyClassification : item.getDrugCompanyClassifications()) {
            localDeleteDatabaseObject(drugCompanyClassification, false, dS);
        }
        item.resetDrugCompanyClassifications();

        // drug company classifications
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "drugCompanyClassifications")) {
            // Classifications link the company to company class types by drugCompanyClassId, so
            // those class types must already be stored for the links to be set.
            drugCompanyClassificationWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugCompanyClassifications();

        LogSuccess(TAG, "OK - Drug Company: "+item.getDrugCompanyId()+" - "+item.getDrugCompanyName()+ " - PK: " +item.getPK());
    }

    // create drug company contact
    private static void drugCompanyContactWithContentsOfDictionary(JSONObject dict, CDDrugCompany drugCompany, DaoSession dS) {

        // Creates one contact row from a "contacts" entry. Type, name and value are copied as
        // strings, and the row is linked to the company when one is given.
        CDDrugCompanyContact drugCompanyContact = new CDDrugCompanyContact();

        if (drugCompany != null) drugCompanyContact.setDrugCompany(drugCompany);

        drugCompanyContact.setContactType(VETJSONReader.getString(dict,"contactType"));
        drugCompanyContact.setContactName(VETJSONReader.getString(dict,"contactName"));
        drugCompanyContact.setContactValue(VETJSONReader.getString(dict,"contactValue"));

        localInsertDatabaseObject(drugCompanyContact, false, dS);

        LogSuccess(TAG, "OK - Drug Company Contact: "+drugCompanyContact.getContactName()+"("+drugCompanyContact.getPK()+")");
    }

    // create showroom submenu
    private static void drugCompanyShowroomSubmenuWithContentsOfDictionary(JSONObject dict, CDDrugCompany drugCompany, DaoSession dS) {

        // Creates a submenu row and inserts it before its contents, so each content row created
        // below links to a stored submenu.
        CDDrugCompanyShowroomSubmenu drugCompanyShowroomSubmenu = new CDDrugCompanyShowroomSubmenu();
        if (drugCompany != null) drugCompanyShowroomSubmenu.setDrugCompany(drugCompany);

        drugCompanyShowroomSubmenu.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        drugCompanyShowroomSubmenu.setTitle(VETJSONReader.getString(dict, "title"));

        localInsertDatabaseObject(drugCompanyShowroomSubmenu, false, dS);

        // showroom submenu contents
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "contents")) {
            // Contents are created in array order. Each row keeps the sortSequence value from its
            // own entry, and the array position itself is not stored.
            drugCompanyShowroomSubmenuContentWithContentsOfDictionary(subDict, drugCompanyShowroomSubmenu, dS);
        }
        drugCompanyShowroomSubmenu.resetContents();

        LogSuccess(TAG, "OK - Drug Company Showroom Submenu: "+drugCompanyShowroomSubmenu.getTitle()+"("+drugCompanyShowroomSubmenu.getPK()+")");
    }

    // create showroom submenu content
    private static void drugCompanyShowroomSubmenuContentWithContentsOfDictionary(JSONObject dict, CDDrugCompanyShowroomSubmenu drugCompanyShowroomSubmenu, DaoSession dS) {

        // Creates one content row of a showroom submenu. Its title, HTML body, call-to-action
        // title and call-to-action destination are all copied as strings.
        CDDrugCompanyShowroomSubmenuContent drugCompanyShowroomSubmenuContent = new CDDrugCompanyShowroomSubmenuContent();
        if (drugCompanyShowroomSubmenu != null) drugCompanyShowroomSubmenuContent.setSubmenu(drugCompanyShowroomSubmenu);

        drugCompanyShowroomSubmenuContent.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        drugCompanyShowroomSubmenuContent.setTitle(VETJSONReader.getString(dict, "title"));
        drugCompanyShowroomSubmenuContent.setHtmlContent(VETJSONReader.getString(dict, "htmlContent"));
        drugCompanyShowroomSubmenuContent.setCtaTitle(VETJSONReader.getString(dict, "ctaTitle"));
        drugCompanyShowroomSubmenuContent.setCtaDestination(VETJSONReader.getString(dict, "ctaDestination"));

        localInsertDatabaseObject(drugCompanyShowroomSubmenuContent, false, dS);

        LogSuccess(TAG, "OK - Drug Company Showroom Submenu Content: "+drugCompanyShowroomSubmenuContent.getTitle()+"("+drugCompanyShowroomSubmenuContent.getPK()+")");
    }

    // create drug company classification
    private static void drugCompanyClassificationWithContentsOfDictionary(JSONObject dict, CDDrugCompany drugCompany, DaoSession dS) {

        // Builds one classification row. The class type is looked up only when drugCompanyClassId
        // is above 0, and an id of 0 or below leaves the new row without a type. An id with no
        // stored type, or a stored type whose id is not positive, sets the type to null. Example:
        // drugCompanyClassId 4 with no stored class type 4 inserts a classification with a null
        // type.
        CDDrugCompanyClassification drugCompanyClassification = new CDDrugCompanyClassification();
        if (drugCompany != null) drugCompanyClassification.setDrugCompany(drugCompany);

        if (VETJSONReader.getInteger(dict, "drugCompanyClassId") > 0) {
            CDDrugCompanyClassType drugClassType = CDDrugCompanyClassType.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyClassId"), dS);
            if (drugClassType != null && drugClassType.getDrugCompanyClassId() > 0) {
                drugCompanyClassification.setDrugCompanyClassType(drugClassType);
            } else {
                drugCompanyClassification.setDrugCompanyClassType(null);
            }
        }

        drugCompanyClassification.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));

        localInsertDatabaseObject(drugCompanyClassification, false, dS);

        LogSuccess(TAG, "OK - Drug Company Classification: "+drugCompanyClassification.getDrugCompany().getDrugCompanyName()+"("+drugCompanyClassification.getPK()+")");
    }

    private static void updateSelectedCompanyProductLine(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDCompanyProductLine)) {

            LogError(TAG, "NOK - Company Product Line: "+VETJSONReader.getInteger(dict,"productLineId")+" - "+VETJSONReader.getString(dict,"productLineName"));

            return;
        }

        // A company product line refers to its company, so companies need to be stored before
        // product lines.
        CDCompanyProductLine item = (CDCompanyProductLine) databaseObject;

        item.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        item.setProductLineId(VETJSONReader.getInteger(dict,"productLineId"));
        item.setProductLineName(VETJSONReader.getString(dict,"productLineName"));

        // The company is changed only when drugCompanyId is above 0. With an id of 0 or below, a
        // loaded line keeps its previous company. With a positive id that is not stored, the
        // company is cleared. Every company link further down follows this same positive-id rule.
        if (VETJSONReader.getInteger(dict, "drugCompanyId") > 0) {
            CDDrugCompany drugCompany = CDDrugCompany.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
            if (drugCompany != null && drugCompany.getDrugCompanyId() > 0) {
                item.setCompany(drugCompany);
            } else {
                item.setCompany(null);
            }
        }

        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Company Product Line: "+item.getProductLineId()+" - "+item.getProductLineName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedDistributor(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDistributor)) {

            LogError(TAG, "NOK - Distributor: "+VETJSONReader.getInteger(dict,"distributorId")+" - "+VETJSONReader.getString(dict,"distributorName"));

            return;
        }

        CDDistributor item = (CDDistributor) databaseObject;

        // The address fields and availableForRegions are stored as plain strings. The per-state
        // rows built further down are a separate list from availableForRegions.
        item.setDistributorId(VETJSONReader.getInteger(dict,"distributorId"));
        item.setDistributorName(VETJSONReader.getString(dict,"distributorName"));
        item.setContactName(VETJSONReader.getString(dict,"contactName"));

        item.setStreetAddress(VETJSONReader.getString(dict,"streetAddress"));
        item.setNeighborhood(VETJSONReader.getString(dict,"neighborhood"));
        item.setCityName(VETJSONReader.getString(dict,"cityName"));
        item.setStateId(VETJSONReader.getString(dict,"stateId"));
        item.setZipCode(VETJSONReader.getString(dict,"zipCode"));
        item.setAvailableForRegions(VETJSONReader.getString(dict,"availableForRegions"));
        item.setCountryId(VETJSONReader.getString(dict,"countryId"));

        // distributorCompany follows the positive-id rule: no change for an id of 0 or below, and
        // null for an unknown positive id.
        if (VETJSONReader.getInteger(dict, "drugCompanyId") > 0) {
            CDDrugCompany distributorCompany = CDDrugCompany.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
            if (distributorCompany != null && distributorCompany.getDrugCompanyId() > 0) {
                item.setDistributorCompany(distributorCompany);
            } else {
                item.setDistributorCompany(null);
            }
        }

        // The distributor is saved before its contacts and state rows are rebuilt, so those rows
        // are inserted pointing at a stored distributor.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        // delete contacts
        for(CDDistributorContact contact : item.getContacts()) {
            localDeleteDatabaseObject(contact, false, dS);
        }
        item.resetContacts();

        // contacts
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "contacts")) {
            distributorContactWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetContacts();

        // delete available states
        for(CDDistributorState distributorState : item.getAvailableForStates()) {
            localDeleteDatabaseObject(distributorState, false, dS);
        }
        item.resetAvailableForStates();

        // available states
        ArrayList<Object> subArray = VETJSONReader.getListOfObjectFromJSONArray(dict, "availableForStates");
        // Only String entries of "availableForStates" become state rows, and each is stored as
        // given with no lookup. Example: ["a", 3, "b"] gives two rows, for "a" and "b".
        for(Object stateId : subArray) {
            if (stateId instanceof String) {
                distributorStateWithStateId((String)stateId, item, dS);
            }
        }
        item.resetAvailableForStates();
        
        LogSuccess(TAG, "OK - Distributor: "+item.getDistributorId()+" - "+item.getDistributorName()+ " - PK: " +item.getPK());
    }

    // create distributor contact
    private static void distributorContactWithContentsOfDictionary(JSONObject dict, CDDistributor distributor, DaoSession dS) {

        // Creates one distributor contact from an entry of "contacts", with the same three string
        // fields as the drug company contact builder.
        CDDistributorContact distributorContact = new CDDistributorContact();

        if (distributor != null) distributorContact.setDistributor(distributor);

        distributorContact.setContactType(VETJSONReader.getString(dict,"contactType"));
        distributorContact.setContactName(VETJSONReader.getString(dict,"contactName"));
        distributorContact.setContactValue(VETJSONReader.getString(dict,"contactValue"));

        localInsertDatabaseObject(distributorContact, false, dS);

        LogSuccess(TAG, "OK - Distributor Contact: "+distributorContact.getContactName()+"("+distributorContact.getPK()+")");
    }

    // create distributor state
    private static void distributorStateWithStateId(String stateId, CDDistributor distributor, DaoSession dS) {

        // Creates one state row that holds the given state id string and the link to the
        // distributor. The id is not checked against any stored list of states.
        CDDistributorState distributorState = new CDDistributorState();
        if (distributor != null) distributorState.setDistributor(distributor);

        distributorState.setStateId(stateId);

        localInsertDatabaseObject(distributorState, false, dS);

        LogSuccess(TAG, "OK - Distributor State: "+distributorState.getStateId()+"("+distributorState.getPK()+")");
    }

    private static void updateSelectedDrugClassType(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDrugClassType)) {

            LogError(TAG, "NOK - Drug Class Type: "+VETJSONReader.getInteger(dict,"drugClassId")+" - "+VETJSONReader.getString(dict,"drugClassName"));

            return;
        }

        CDDrugClassType item = (CDDrugClassType) databaseObject;

        item.setDrugClassId(VETJSONReader.getInteger(dict,"drugClassId"));
        item.setDrugClassName(VETJSONReader.getString(dict,"drugClassName"));
        item.setDrugClassNamePlural(VETJSONReader.getString(dict,"drugClassNamePlural"));
        item.setDrugClassNameForList(VETJSONReader.getString(dict,"drugClassNameForList"));
        // parentClassTypeId and iconImageName are read with a null default, so a missing key
        // stores null rather than the reader's usual result. The parent is kept as a plain id, not
        // as a link to another class type.
        item.setParentClassTypeId(VETJSONReader.getInteger(dict,"parentClassTypeId", null));
        item.setIconImageName(VETJSONReader.getString(dict,"iconImageName", null));
        item.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        // isFood and displayType also have explicit defaults for a missing key: false and null.
        item.setIsFood(VETJSONReader.getBoolean(dict,"isFood", false));
        item.setDisplayType(VETJSONReader.getString(dict,"displayType", null));

        // The class type is written before its feature links are rebuilt from "availableFeatures".
        // Features must already be stored for those links to resolve.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        // delete existing drug class type features
        for(CDDrugClassTypeFeature drugClassTypeFeature : item.getAvailableFeatures()) {
            localDeleteDatabaseObject(drugClassTypeFeature, false, dS);
        }
        item.resetAvailableFeatures();

        // create related objects
        ArrayList<Object> subArray = VETJSONReader.getListOfObjectFromJSONArray(dict, "availableFeatures");

        // create new drug class type features
        for(Object featureId : subArray) {
            // Non-string entries in "availableFeatures" are skipped, and each string becomes one
            // link row.
            if (featureId instanceof String) {
                drugClassTypeFeatureWithFeatureId((String)featureId, item, dS);
            }
        }
        item.resetAvailableFeatures();

        LogSuccess(TAG, "OK - Drug Class Type: "+item.getDrugClassId()+" - "+item.getDrugClassName()+ " - PK: " +item.getPK());
    }

    private static void drugClassTypeFeatureWithFeatureId(String featureId, CDDrugClassType drugClassType, DaoSession dS) {

        // Works like itemFeatureWithFeatureId: one link row per feature id, inserted even when the
        // feature cannot be resolved, with the feature left null in that case.
        CDDrugClassTypeFeature drugClassTypeFeature = new CDDrugClassTypeFeature();

        if (drugClassType != null) drugClassTypeFeature.setDrugClassType(drugClassType);

        CDFeature feature = CDFeature.loadWithId(featureId, dS);
        if (feature != null && !TextUtils.isEmpty(feature.getFeatureId())) {
            drugClassTypeFeature.setFeature(feature);
        } else {
            drugClassTypeFeature.setFeature(null);
        }

        localInsertDatabaseObject(drugClassTypeFeature, false, dS);

        LogSuccess(TAG, "OK - Drug Class Type Feature: "+featureId+"("+drugClassTypeFeature.getPK()+")");
    }


    private static void updateSelectedPrescriptionType(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDPrescriptionType)) {

            LogError(TAG, "NOK - Prescription Type: "+VETJSONReader.getString(dict,"prescriptionTypeId")+" - "+VETJSONReader.getString(dict,"prescriptionTypeName"));

            return;
        }

        CDPrescriptionType item = (CDPrescriptionType) databaseObject;

        // A prescription type has four plain fields and no links. Its id is a string, matching the
        // string key that load and create use.
        item.setPrescriptionTypeId(VETJSONReader.getString(dict,"prescriptionTypeId"));
        item.setPrescriptionTypeName(VETJSONReader.getString(dict,"prescriptionTypeName"));
        item.setPrescriptionTypeDescr(VETJSONReader.getString(dict,"prescriptionTypeDescr"));
        item.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        
        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Prescription Type: "+item.getPrescriptionTypeId()+" - "+item.getPrescriptionTypeName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedRouteOfAdministration(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDRouteOfAdministration)) {

            LogError(TAG, "NOK - Route of Administration: "+VETJSONReader.getString(dict,"routeId")+" - "+VETJSONReader.getString(dict,"routeName"));

            return;
        }

        CDRouteOfAdministration item = (CDRouteOfAdministration) databaseObject;

        // The route id is a string. updateSelectedDrug looks routes up by this id, so routes must
        // be stored before drugs for those links to be set.
        item.setRouteId(VETJSONReader.getString(dict,"routeId"));
        item.setRouteName(VETJSONReader.getString(dict,"routeName"));
        item.setRouteDescription(VETJSONReader.getString(dict,"routeDescription"));

        // The route is written before its videos are rebuilt, so the new video rows point at a
        // stored route.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        // delete videos
        for(CDRouteOfAdministrationVideo video : item.getVideos()) {
            localDeleteDatabaseObject(video, false, dS);
        }
        item.resetVideos();

        // videos
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "videos")) {
            // Each entry of "videos" becomes one video row for this route.
            routeOfAdministrationVideoWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetVideos();

        LogSuccess(TAG, "OK - Route of Administration: "+item.getRouteId()+" - "+item.getRouteName()+ " - PK: " +item.getPK());
    }

    // create route of administration video
    private static void routeOfAdministrationVideoWithContentsOfDictionary(JSONObject dict, CDRouteOfAdministration routeOfAdministration, DaoSession dS) {

        // The dictionary keys differ from the field names: "title", "url" and "thumbUrl" fill
        // videoTitle, videoURL and videoThumbURL.
        CDRouteOfAdministrationVideo routeOfAdministrationVideo = new CDRouteOfAdministrationVideo();

        if (routeOfAdministration != null) routeOfAdministrationVideo.setRouteOfAdministration(routeOfAdministration);

        routeOfAdministrationVideo.setVideoTitle(VETJSONReader.getString(dict,"title"));
        routeOfAdministrationVideo.setVideoURL(VETJSONReader.getString(dict,"url"));
        routeOfAdministrationVideo.setVideoThumbURL(VETJSONReader.getString(dict,"thumbUrl"));

        localInsertDatabaseObject(routeOfAdministrationVideo, false, dS);

        LogSuccess(TAG, "OK - Route of Administration Video: "+routeOfAdministrationVideo.getVideoTitle()+"("+routeOfAdministrationVideo.getPK()+")");
    }

    private static void updateSelectedChemicalComponent(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDChemicalComponent)) {

            LogError(TAG, "NOK - Chemical Component: "+VETJSONReader.getInteger(dict,"componentId")+" - "+VETJSONReader.getString(dict,"componentName"));

            return;
        }

        CDChemicalComponent item = (CDChemicalComponent) databaseObject;

        // A chemical component has only an integer id, a name and a description. Drug additive and
        // guaranteed analysis rows link to it by componentId and treat a stored id of 0 as not
        // found.
        item.setComponentId(VETJSONReader.getInteger(dict,"componentId"));
        item.setComponentName(VETJSONReader.getString(dict,"componentName"));
        item.setComponentDescr(VETJSONReader.getString(dict,"componentDescr"));

        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Chemical Component: "+item.getComponentId()+" - "+item.getComponentName()+ " - PK: " +item.getPK());
    }

    /**
     * Works in two modes chosen by isActiveIngredientFromDrug. When it is false, the ingredient's
     * own fields are copied, its main drug is cleared, and it is written with isContent true. When
     * it is true, none of those fields change: only the main drug link is updated from
     * "drugItemId", and the write uses isContent false. Example: with true and {"drugItemId": 42},
     * a stored drug 42 becomes the main drug, while "drugItemId": 0 leaves the link as it was.
     */
    private static void updateSelectedActiveIngredient(VETDOUContentParameter parameter, Boolean isActiveIngredientFromDrug) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDActiveIngredient)) {

            LogError(TAG, "NOK - Active Ingredient: "+VETJSONReader.getString(dict,"activeIngredientId")+" - "+VETJSONReader.getString(dict,"activeIngredientName"));

            return;
        }

        CDActiveIngredient item = (CDActiveIngredient) databaseObject;

        if (!isActiveIngredientFromDrug) {

            item.setActiveIngredientId(VETJSONReader.getInteger(dict, "activeIngredientId"));
            item.setActiveIngredientName(VETJSONReader.getString(dict, "activeIngredientName"));
            item.setMainActiveIngredientName(VETJSONReader.getString(dict, "mainActiveIngredientName"));
            item.setCompoundActiveIngredient(VETJSONReader.getBoolean(dict, "compoundActiveIngredient"));

            // The full-field path always drops the main drug link, so an ingredient refreshed this
            // way has no main drug until the drug path runs for it.
            item.setMainDrug(null);

            localInsertOrReplaceDatabaseObject(item, true, dS);
        } else {
            // The drug must already be stored. An unknown positive drugItemId clears the link.
            if (VETJSONReader.getInteger(dict, "drugItemId") > 0) {
                CDDrug drug = CDDrug.loadWithId(VETJSONReader.getInteger(dict, "drugItemId"), dS);
                if (drug != null && drug.getItemId() > 0) {
                    item.setMainDrug(drug);
                } else {
                    item.setMainDrug(null);
                }
            }

            localInsertOrReplaceDatabaseObject(item, false, dS);
        }

        LogSuccess(TAG, "OK - Active Ingredient: "+item.getActiveIngredientId()+" - "+item.getActiveIngredientName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedDrug(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDrug)) {

            LogError(TAG, "NOK - Drug: "+VETJSONReader.getInteger(dict,"itemId")+" - "+VETJSONReader.getString(dict,"itemName"));

            return;
        }

        CDDrug item = (CDDrug) databaseObject;

        // The shared item fields are set first, with item type 1. The itemDescription and
        // itemImageURL set here are overwritten near the end from the rebuilt child lists.
        updateSelectedItemWithDict(item, dict, 1, dS);

        item.setItemHighlightSortSequence(VETJSONReader.getInteger(dict,"itemHighlightSortSequence"));
        item.setDosageForm(VETJSONReader.getString(dict,"dosageForm"));
        item.setIndications(VETJSONReader.getString(dict,"indications"));
        item.setContraIndications(VETJSONReader.getString(dict,"contraIndications"));
        item.setDosageInterval(VETJSONReader.getString(dict,"dosageInterval"));
        item.setTreatmentDuration(VETJSONReader.getString(dict,"treatmentDuration"));
        item.setNotes(VETJSONReader.getString(dict,"notes"));
        item.setResidueWarnings(VETJSONReader.getString(dict,"residueWarnings"));
        item.setWarningText(VETJSONReader.getString(dict,"warningText"));
        item.setStorage(VETJSONReader.getString(dict,"storage"));
        item.setProductDescription(VETJSONReader.getString(dict,"productDescription"));
        item.setTechnology(VETJSONReader.getString(dict,"technology"));
        item.setResultTime(VETJSONReader.getString(dict,"resultTime"));
        item.setSpecies(VETJSONReader.getString(dict,"species"));
        item.setWhenToPerformTheTest(VETJSONReader.getString(dict,"whenToPerformTheTest"));
        item.setClinicSoftwareCompatibility(VETJSONReader.getString(dict,"clinicSoftwareCompatibility"));
        item.setSample(VETJSONReader.getString(dict,"sample"));
        item.setSampleConjugate(VETJSONReader.getString(dict,"sampleConjugate"));
        item.setSensibility(VETJSONReader.getString(dict,"sensibility"));
        item.setSpecificity(VETJSONReader.getString(dict,"specificity"));
        item.setParameters(VETJSONReader.getString(dict,"parameters"));
        item.setOtherBenefits(VETJSONReader.getString(dict,"otherBenefits"));
        item.setGoal(VETJSONReader.getString(dict,"goal"));
        item.setProductionSystem(VETJSONReader.getString(dict,"productionSystem"));
        item.setPeriodOfUse(VETJSONReader.getString(dict,"periodOfUse"));
        item.setCreationPhase(VETJSONReader.getString(dict,"creationPhase"));
        item.setPrograms(VETJSONReader.getString(dict,"programs"));
        item.setAnimalType1Drug(VETJSONReader.getBoolean(dict,"animalType1Drug"));
        item.setAnimalType2Drug(VETJSONReader.getBoolean(dict,"animalType2Drug"));
        // unavailable and isFood have explicit false defaults. The other booleans above use
        // getBoolean's own result for a missing key.
        item.setUnavailable(VETJSONReader.getBoolean(dict,"unavailable", false));
        item.setIsFood(VETJSONReader.getBoolean(dict,"isFood", false));

        // For food, the dictionary's assuranceLevels and metabolizableEnergy are ignored and empty
        // strings are stored; otherwise both are copied. The null check guards the unboxing of
        // getIsFood. Example: "isFood": true with "assuranceLevels": "x" still stores "".
        if (item.getIsFood() != null && item.getIsFood()) {
            item.setAssuranceLevels("");
            item.setMetabolizableEnergy("");
        } else {
            item.setAssuranceLevels(VETJSONReader.getString(dict,"assuranceLevels"));
            item.setMetabolizableEnergy(VETJSONReader.getString(dict,"metabolizableEnergy"));
        }

        item.setHowToUse(VETJSONReader.getString(dict,"howToUse"));
        item.setBasicComposition(VETJSONReader.getString(dict,"basicComposition"));
        item.setTechnicalManager(VETJSONReader.getString(dict,"technicalManager"));
        item.setRegistrationMAPA(VETJSONReader.getString(dict,"registrationMAPA"));
        item.setPharmacodynamics(VETJSONReader.getString(dict,"pharmacodynamics"));
        item.setPharmacokinetics(VETJSONReader.getString(dict,"pharmacokinetics"));
        item.setAdverseEffects(VETJSONReader.getString(dict,"adverseEffects"));
        item.setReproductionPregnancyLactation(VETJSONReader.getString(dict,"reproductionPregnancyLactation"));
        item.setOverdosage(VETJSONReader.getString(dict,"overdosage"));
        item.setLaboratoryConsiderations(VETJSONReader.getString(dict,"laboratoryConsiderations"));
        item.setMonitoring(VETJSONReader.getString(dict,"monitoring"));
        item.setCustomerInformation(VETJSONReader.getString(dict,"customerInformation"));

        item.setComposition(VETJSONReader.getString(dict,"composition"));
        item.setCompatibility(VETJSONReader.getString(dict,"compatibility"));

        item.setReferencesAndReccomendedLiterature(VETJSONReader.getString(dict,"referencesAndReccomendedLiterature"));

        item.setTreatmentInformation(VETJSONReader.getString(dict,"treatmentInformation"));
        item.setManufactureInformation(VETJSONReader.getString(dict,"manufactureInformation"));

        // The company is resolved before the product lines are rebuilt, because
        // drugProductLineWithContentsOfDictionary reads drug.getDrugCompany(). A drug without a
        // company gets no product line rows.
        if (VETJSONReader.getInteger(dict, "drugCompanyId") > 0) {
            CDDrugCompany drugCompany = CDDrugCompany.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
            if (drugCompany != null && drugCompany.getDrugCompanyId() > 0) {
                item.setDrugCompany(drugCompany);
            } else {
                item.setDrugCompany(null);
            }
        }

        // The prescription type is looked up only for a non-empty id. An empty id keeps the
        // previous link, and an unknown id clears it.
        if (!TextUtils.isEmpty(VETJSONReader.getString(dict, "prescriptionTypeId"))) {
            CDPrescriptionType prescriptionType = CDPrescriptionType.loadWithId(VETJSONReader.getString(dict, "prescriptionTypeId"), dS);
            if (prescriptionType != null && !TextUtils.isEmpty(prescriptionType.getPrescriptionTypeId())) {
                item.setDrugPrescriptionType(prescriptionType);
            } else {
                item.setDrugPrescriptionType(null);
            }
        }

        // This first write, with isContent false, lets the child rows created below link to a
        // stored drug. The drug is written again with isContent true after its description and
        // image URL are derived.
        localInsertOrReplaceDatabaseObject(item, false, dS);

        // delete classifications
        for(CDDrugClassification classifications : item.getDrugClassifications()) {
            localDeleteDatabaseObject(classifications, false, dS);
        }
        // This block and each block below replace one child list: delete the rows the drug has,
        // reset, insert one row per dictionary in the matching array, and reset again. Some array
        // keys differ from the list names, for example "activeIngredientList" and
        // "guaranteedAnalysisList".
        item.resetDrugClassifications();

        // drug classifications
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "drugClassifications")) {
            drugClassificationWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugClassifications();

        // delete dosage forms
        for(CDDrugDosageForm dosageForm : item.getDrugDosageForms()) {
            localDeleteDatabaseObject(dosageForm, false, dS);
        }
        item.resetDrugDosageForms();

        // drug dosage forms
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "dosageForms")) {
            // Entries marked inactive are skipped inside the builder, so the rebuilt list can be
            // shorter than the array.
            drugDosageFormWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugDosageForms();

        // delete drug interactions
        for(CDDrugInteraction drugInteraction : item.getDrugInteractions()) {
            localDeleteDatabaseObject(drugInteraction, false, dS);
        }
        item.resetDrugInteractions();

        // drug interactions
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "drugInteractions")) {
            drugInteractionWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugInteractions();

        // delete dosages
        for(CDDrugDosage drugDosage : item.getDrugDosages()) {
            localDeleteDatabaseObject(drugDosage, false, dS);
        }
        item.resetDrugDosages();

        // drug dosages
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "drugDosages")) {
            // Each "drugDosages" entry keeps its own drugDosageId. The old dosages are deleted
            // above even when the ids are unchanged.
            drugDosageWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugDosages();
        
        // delete routeOfAdministration
        for(CDDrugRouteOfAdministration drugRouteOfAdministration : item.getDrugRoutesOfAdministrations()) {
            localDeleteDatabaseObject(drugRouteOfAdministration, false, dS);
        }
        item.resetDrugRoutesOfAdministrations();

        // drug routes of administrations
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "routesOfAdministrations")) {
            // Route links resolve against stored routes of administration by routeId.
            drugRouteOfAdministrationWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugRoutesOfAdministrations();

        // delete drug additives
        for(CDDrugAdditive drugAdditive : item.getDrugAdditives()) {
            localDeleteDatabaseObject(drugAdditive, false, dS);
        }
        item.resetDrugAdditives();

        // drug additives
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "additivesList")) {
            // The builder drops additive entries that have no resolvable chemical component, so
            // chemical components must be stored before drugs for additives to be kept.
            drugAdditiveWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugAdditives();

        // delete drug guaranteed analysis
        for(CDDrugGuaranteedAnalysis drugGuaranteedAnalysis : item.getDrugGuaranteedAnalysis()) {
            localDeleteDatabaseObject(drugGuaranteedAnalysis, false, dS);
        }
        item.resetDrugGuaranteedAnalysis();

        // drug guaranteed analysis
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "guaranteedAnalysisList")) {
            // Guaranteed analysis entries follow the same rule as additives: with no stored
            // component, no row is created.
            drugGuaranteedAnalysisWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugGuaranteedAnalysis();

        // delete active ingredient
        for(CDDrugActiveIngredient drugActiveIngredient : item.getDrugActiveIngredients()) {
            localDeleteDatabaseObject(drugActiveIngredient, false, dS);
        }
        item.resetDrugActiveIngredients();

        // drug active ingredients
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "activeIngredientList")) {
            // Each active ingredient link points at a stored CDActiveIngredient by
            // activeIngredientId. The description derived below is read only after this list has
            // been rebuilt.
            drugActiveIngredientWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugActiveIngredients();

        // delete drug images
        for(CDDrugImage drugImage : item.getDrugImages()) {
            localDeleteDatabaseObject(drugImage, false, dS);
        }
        item.resetDrugImages();

        // drug images
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "drugImages")) {
            drugImageWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugImages();

        // delete drug metabolizable energy
        for(CDDrugMetabolizableEnergy drugMetabolizableEnergy : item.getDrugMetabolizableEnergies()) {
            localDeleteDatabaseObject(drugMetabolizableEnergy, false, dS);
        }
        item.resetDrugMetabolizableEnergies();

        // drug metabolizable energies
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "metabolizableEnergyList")) {
            // Energy rows are rebuilt even for a food drug, whose metabolizableEnergy text was set
            // to "" above.
            drugMetabolizableEnergyWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugMetabolizableEnergies();

        // delete drug product lines
        for(CDDrugProductLine drugProductLine : item.getDrugProductLines()) {
            localDeleteDatabaseObject(drugProductLine, false, dS);
        }
        item.resetDrugProductLines();

        // drug product lines
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "productLines")) {
            // Product lines are the last child list rebuilt, and rows are created only for a drug
            // whose company was resolved above.
            drugProductLineWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDrugProductLines();

        // The dictionary's itemDescription is replaced by getListOfActiveIngredientsWithoutLinks,
        // which is read only after the child lists above have been rebuilt.
        item.setItemDescription(item.getListOfActiveIngredientsWithoutLinks());

        // itemImageURL is also replaced, using getFinalMainProductImageUri. When that returns
        // null, the stored URL becomes null even if the dictionary supplied one.
        String imageURLStr = null;
        if (item.getFinalMainProductImageUri() != null) {
            imageURLStr = item.getFinalMainProductImageUri().toString();
        }
        item.setItemImageURL(imageURLStr);

        // This second write, with isContent true, stores the derived description and image URL.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Drug: "+item.getItemId()+" - "+item.getItemName()+ " - PK: " +item.getPK());
    }

    // create class types for drug
    private static void drugClassificationWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        // Uses the same lookup rule as company classifications: only a positive drugClassId is
        // looked up, and an unknown id leaves the type null. Drug class types must be stored
        // first.
        CDDrugClassification drugClassification = new CDDrugClassification();
        if (drug != null) drugClassification.setDrug(drug);

        if (VETJSONReader.getInteger(dict, "drugClassId") > 0) {
            CDDrugClassType drugClassType = CDDrugClassType.loadWithId(VETJSONReader.getInteger(dict, "drugClassId"), dS);
            if (drugClassType != null && drugClassType.getDrugClassId() > 0) {
                drugClassification.setDrugClassType(drugClassType);
            } else {
                drugClassification.setDrugClassType(null);
            }
        }

        drugClassification.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));

        localInsertDatabaseObject(drugClassification, false, dS);

        LogSuccess(TAG, "OK - Drug Classification: "+drugClassification.getDrug().getItemName()+"("+drugClassification.getPK()+")");
    }

    // create dosage forms for drug
    private static void drugDosageFormWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        //Ignore drug dosage form if the object is inactive
        Boolean inactive = VETJSONReader.getBoolean(dict, "inactive", false);
        // A dosage form marked inactive is dropped before any row is created, so neither the form
        // nor its related forms are stored. A missing "inactive" key defaults to false, and the
        // form is kept.
        if (inactive != null && inactive) { 
            return; 
        }
        
        CDDrugDosageForm drugDosageForm = new CDDrugDosageForm();
        if (drug != null) drugDosageForm.setDrug(drug);

        drugDosageForm.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        drugDosageForm.setDosageFormId(VETJSONReader.getString(dict,"dosageFormId"));
        drugDosageForm.setBrandName(VETJSONReader.getString(dict,"brandName"));
        drugDosageForm.setName(VETJSONReader.getString(dict,"name"));
        drugDosageForm.setConcentration(VETJSONReader.getString(dict,"concentration"));
        drugDosageForm.setType(VETJSONReader.getString(dict,"type"));
        drugDosageForm.setQuantity(VETJSONReader.getString(dict,"quantity"));
        drugDosageForm.setInfo(VETJSONReader.getString(dict,"info"));
        drugDosageForm.setBarcode(VETJSONReader.getString(dict,"barcode"));
 

        // The dosage form is inserted before its related forms, so each related row links to a
        // stored dosage form.
        localInsertDatabaseObject(drugDosageForm, false, dS);

        // delete associated objects
        for(CDRelatedDosageForm relatedDosageForm : drugDosageForm.getRelatedDosageForms()) {

            localDeleteDatabaseObject(relatedDosageForm, false, dS);
        }
        drugDosageForm.resetRelatedDosageForms();

        // create associated objects
        ArrayList<Object> subArray = VETJSONReader.getListOfObjectFromJSONArray(dict, "relatedDosageForms");

        // Only String ids in "relatedDosageForms" are kept, and each is stored as given with no
        // lookup.
        for(Object relatedDosageFormId : subArray) {

            if (relatedDosageFormId instanceof String) {

                relatedDosageFormWithRelatedDosageFormId((String)relatedDosageFormId, drugDosageForm, dS);
            }
        }
        drugDosageForm.resetRelatedDosageForms();

        LogSuccess(TAG, "OK - Drug Dosage Form: "+drugDosageForm.getSortSequence()+"("+drugDosageForm.getPK()+")");
    }

    private static void relatedDosageFormWithRelatedDosageFormId(String dosageFormId, CDDrugDosageForm drugDosageForm, DaoSession dS) {

        // Records a related dosage form id as a plain string under this dosage form. The id is not
        // checked against stored forms.
        CDRelatedDosageForm relatedDosageForm = new CDRelatedDosageForm();
        if (drugDosageForm != null) relatedDosageForm.setDrugDosageForm(drugDosageForm);

        relatedDosageForm.setRelatedDosageFormId(dosageFormId);

        localInsertDatabaseObject(relatedDosageForm, false, dS);

        LogSuccess(TAG, "OK - Related Dosage Form: "+dosageFormId+"("+relatedDosageForm.getPK()+")");
    }

    // create drug interactions for drug
    private static void drugInteractionWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        // Creates one interaction row. All seven fields are strings copied straight from the
        // entry.
        CDDrugInteraction drugInteraction = new CDDrugInteraction();

        if (drug != null) drugInteraction.setDrug(drug);

        drugInteraction.setIngredient(VETJSONReader.getString(dict,"ingredient"));
        drugInteraction.setType(VETJSONReader.getString(dict,"type"));
        drugInteraction.setDegree(VETJSONReader.getString(dict,"degree"));
        drugInteraction.setClinicalEffect(VETJSONReader.getString(dict,"clinicalEffect"));
        drugInteraction.setMechanismOfAction(VETJSONReader.getString(dict,"mechanismOfAction"));
        drugInteraction.setActions(VETJSONReader.getString(dict,"actions"));
        drugInteraction.setNotes(VETJSONReader.getString(dict,"notes"));


        localInsertDatabaseObject(drugInteraction, false, dS);

        LogSuccess(TAG, "OK - Drug Interaction: "+drugInteraction.getIngredient()+"("+drugInteraction.getPK()+")");
    }

    // create dosages for drug
    private static void drugDosageWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        // Creates one dosage row. minDosage and maxDosage are read as doubles using getDouble's
        // own default, and the reference value is kept as a string, not a number.
        CDDrugDosage drugDosage = new CDDrugDosage();

        if (drug != null) drugDosage.setDrug(drug);

        drugDosage.setDrugDosageId(VETJSONReader.getInteger(dict,"drugDosageId"));
        drugDosage.setMinDosage(VETJSONReader.getDouble(dict,"minDosage"));
        drugDosage.setMaxDosage(VETJSONReader.getDouble(dict,"maxDosage"));
        drugDosage.setDosageUnitOfMeasure(VETJSONReader.getString(dict,"dosageUnitOfMeasure"));

        drugDosage.setReferenceValue(VETJSONReader.getString(dict,"referenceValue"));
        drugDosage.setReferenceUnitOfMeasure(VETJSONReader.getString(dict,"referenceUnitOfMeasure"));

        drugDosage.setAnimalType1Dosage(VETJSONReader.getBoolean(dict,"animalType1Dosage"));
        drugDosage.setAnimalType2Dosage(VETJSONReader.getBoolean(dict,"animalType2Dosage"));
        drugDosage.setDosageGroup(VETJSONReader.getString(dict,"dosageGroup"));
        drugDosage.setDosageSubGroup(VETJSONReader.getString(dict,"dosageSubGroup"));


        localInsertDatabaseObject(drugDosage, false, dS);

        LogSuccess(TAG, "OK - Drug Dosage: "+drugDosage.getDrugDosageId()+"("+drugDosage.getPK()+")");
    }

    // create routes of administration for drug
    private static void drugRouteOfAdministrationWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        CDDrugRouteOfAdministration drugRouteOfAdministration = new CDDrugRouteOfAdministration();

        if (drug != null) drugRouteOfAdministration.setDrug(drug);

        // The route is looked up only when routeId is not empty. equalsIgnoreCase is called
        // directly on getString's result, so that result must not be null, and the stored route's
        // getRouteId must likewise be non-null. An unknown id leaves the route null, while
        // routeText and notes are still stored.
        if (!VETJSONReader.getString(dict,"routeId").equalsIgnoreCase("")) {
            CDRouteOfAdministration routeOfAdministration = CDRouteOfAdministration.loadWithId(VETJSONReader.getString(dict,"routeId"), dS);
            if (routeOfAdministration != null && !routeOfAdministration.getRouteId().equals("")) {
                drugRouteOfAdministration.setRouteOfAdministration(routeOfAdministration);
            } else {
                drugRouteOfAdministration.setRouteOfAdministration(null);
            }
        }

        // routeText and the entry's "notes" are stored even when no route was linked.
        drugRouteOfAdministration.setRouteText(VETJSONReader.getString(dict,"routeText"));
        drugRouteOfAdministration.setRouteNotes(VETJSONReader.getString(dict,"notes"));

        localInsertDatabaseObject(drugRouteOfAdministration, false, dS);

        LogSuccess(TAG, "OK - Drug Route of Administration: "+drugRouteOfAdministration.getRouteText()+"("+drugRouteOfAdministration.getPK()+")");
    }

    // create additives for drug
    private static void drugAdditiveWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        CDDrugAdditive drugAdditive = new CDDrugAdditive();

        if (drug != null) drugAdditive.setDrug(drug);

        // componentId is read with a null default; without it the method returns having inserted
        // and logged nothing. If no component is stored for the id, or the stored component's id
        // is 0, an error is logged and nothing is inserted. Example: componentId 12 with no stored
        // component 12 logs "NOK - Drug Additive: 12".
        Integer componentId = VETJSONReader.getInteger(dict, "componentId", null);
        if (componentId != null) {
            CDChemicalComponent chemicalComponent = CDChemicalComponent.loadWithId(componentId, dS);
            if (chemicalComponent != null && chemicalComponent.getComponentId() != 0) {
                drugAdditive.setChemicalComponent(chemicalComponent);

                drugAdditive.setSortSequence(VETJSONReader.getInteger(dict, "sortSequence"));
                drugAdditive.setType(VETJSONReader.getString(dict, "type", null));
                // value, valueText, unitOfMeasurement and percentage all default to null. The key
                // is spelled "unitOfMeasurement", while the setter is named setUnitOfMeasurment.
                drugAdditive.setValue(VETJSONReader.getDouble(dict, "value", null));
                drugAdditive.setValueText(VETJSONReader.getString(dict, "valueText", null));
                drugAdditive.setUnitOfMeasurment(VETJSONReader.getString(dict, "unitOfMeasurement", null));
                drugAdditive.setPercentage(VETJSONReader.getDouble(dict, "percentage", null));

                localInsertDatabaseObject(drugAdditive, false, dS);

                String compoundName = "";
                // The component name may be null, and an empty string is used in the success
                // message in that case.
                if (drugAdditive.getChemicalComponent().getComponentName() != null) {
                    compoundName = drugAdditive.getChemicalComponent().getComponentName();
                }
                LogSuccess(TAG, "OK - Drug Additive: " + compoundName + "(" + drugAdditive.getPK() + ")");

            } else {
                drugAdditive.setChemicalComponent(null);
                LogError(TAG, "NOK - Drug Additive: " + componentId);
            }
        }
    }

    // create guaranteed analysis for drug
    private static void drugGuaranteedAnalysisWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        // Builds a guaranteed analysis row by the same rules as
        // drugAdditiveWithContentsOfDictionary. Nothing is inserted without a stored component
        // whose id is non-zero, and the optional fields default to null.
        CDDrugGuaranteedAnalysis dragGuaranteedAnalysis = new CDDrugGuaranteedAnalysis();

        if (drug != null) dragGuaranteedAnalysis.setDrug(drug);

        Integer componentId = VETJSONReader.getInteger(dict, "componentId", null);
        if (componentId != null) {
            CDChemicalComponent chemicalComponent = CDChemicalComponent.loadWithId(componentId, dS);
            if (chemicalComponent != null && chemicalComponent.getComponentId() != 0) {
                dragGuaranteedAnalysis.setChemicalComponent(chemicalComponent);

                dragGuaranteedAnalysis.setSortSequence(VETJSONReader.getInteger(dict, "sortSequence"));
                dragGuaranteedAnalysis.setType(VETJSONReader.getString(dict, "type", null));
                dragGuaranteedAnalysis.setValue(VETJSONReader.getDouble(dict, "value", null));
                dragGuaranteedAnalysis.setValueText(VETJSONReader.getString(dict, "valueText", null));
                dragGuaranteedAnalysis.setUnitOfMeasurment(VETJSONReader.getString(dict, "unitOfMeasurement", null));
                dragGuaranteedAnalysis.setPercentage(VETJSONReader.getDouble(dict, "percentage", null));

                localInsertDatabaseObject(dragGuaranteedAnalysis, false, dS);

                String compoundName = "";
                if (dragGuaranteedAnalysis.getChemicalComponent().getComponentName() != null) {
                    compoundName = dragGuaranteedAnalysis.getChemicalComponent().getComponentName();
                }
                LogSuccess(TAG, "OK - Drug Additive: " + compoundName + "(" + dragGuaranteedAnalysis.getPK() + ")");

            } else {
                dragGuaranteedAnalysis.setChemicalComponent(null);
                LogError(TAG, "NOK - Drug Additive: " + componentId);
            }
        }
    }

    /**
     * Links the drug to a stored active ingredient when activeIngredientId is positive. With an
     * unknown id, the row is still inserted, with a null ingredient plus its sortSequence and
     * notes.
     */
    private static void drugActiveIngredientWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        CDDrugActiveIngredient drugActiveIngredient = new CDDrugActiveIngredient();

        if (drug != null) drugActiveIngredient.setDrug(drug);

        if (VETJSONReader.getInteger(dict, "activeIngredientId") > 0) {
            CDActiveIngredient activeIngredient = CDActiveIngredient.loadWithId(VETJSONReader.getInteger(dict, "activeIngredientId"), dS);
            if (activeIngredient != null && activeIngredient.getActiveIngredientId() > 0) {
                drugActiveIngredient.setActiveIngredient(activeIngredient);
            } else {
                drugActiveIngredient.setActiveIngredient(null);
            }
        }

        drugActiveIngredient.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        drugActiveIngredient.setNotes(VETJSONReader.getString(dict,"notes"));

        localInsertDatabaseObject(drugActiveIngredient, false, dS);

        LogSuccess(TAG, "OK - Drug Active Ingredient: "+drugActiveIngredient.getSortSequence()+"("+drugActiveIngredient.getPK()+")");
    }

    private static void drugImageWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        // Creates one image row. imageName is stored as given, and padding is a boolean flag.
        CDDrugImage drugImage = new CDDrugImage();

        if (drug != null) drugImage.setDrug(drug);

        drugImage.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        drugImage.setImageName(VETJSONReader.getString(dict,"imageName"));
        drugImage.setSubtitle1(VETJSONReader.getString(dict,"subtitle1"));
        drugImage.setSubtitle2(VETJSONReader.getString(dict,"subtitle2"));
        drugImage.setPadding(VETJSONReader.getBoolean(dict,"padding"));

        localInsertDatabaseObject(drugImage, false, dS);

        LogSuccess(TAG, "OK - Drug Image: "+drugImage.getSortSequence()+"("+drugImage.getPK()+")");
    }

    private static void drugMetabolizableEnergyWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        // Creates one energy row. value and referenceValue are nullable doubles, and the units and
        // info are nullable strings.
        CDDrugMetabolizableEnergy drugMetabolizableEnergy = new CDDrugMetabolizableEnergy();

        if (drug != null) drugMetabolizableEnergy.setDrug(drug);

        drugMetabolizableEnergy.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));
        drugMetabolizableEnergy.setValue(VETJSONReader.getDouble(dict,"value", null));
        drugMetabolizableEnergy.setUnitOfMeasurement(VETJSONReader.getString(dict,"unitOfMeasurement", null));
        drugMetabolizableEnergy.setReferenceValue(VETJSONReader.getDouble(dict,"referenceValue", null));
        drugMetabolizableEnergy.setReferenceUnitOfMeasurement(VETJSONReader.getString(dict,"referenceUnitOfMeasurement", null));
        drugMetabolizableEnergy.setInfo(VETJSONReader.getString(dict,"info", null));

        localInsertDatabaseObject(drugMetabolizableEnergy, false, dS);

        LogSuccess(TAG, "OK - Drug Metabolizable Energy: "+drugMetabolizableEnergy.getSortSequence()+"("+drugMetabolizableEnergy.getPK()+")");
    }

    private static void drugProductLineWithContentsOfDictionary(JSONObject dict, CDDrug drug, DaoSession dS) {

        // check drug
        if (drug == null || drug.getDrugCompany() == null) {
            return;
        }
        // check drug product line
        CDCompanyProductLine companyProductLine = null;
        if (VETJSONReader.getInteger(dict, "productLineId") > 0) {
            companyProductLine = CDCompanyProductLine.loadWithId(VETJSONReader.getInteger(dict, "productLineId"), drug.getDrugCompany().getDrugCompanyId(), dS);
        }
        if (companyProductLine == null || companyProductLine.getProductLineId() <= 0) {
            return;
        }

        CDDrugProductLine drugProductLine = new CDDrugProductLine();

        // Both links are set unconditionally because the checks above already ensure a drug and a
        // stored product line.
        drugProductLine.setDrug(drug);
        drugProductLine.setCompanyProductLine(companyProductLine);

        localInsertDatabaseObject(drugProductLine, false, dS);

        LogSuccess(TAG, "OK - Drug Image: (" + drugProductLine.getPK() + ")");
    }

    private static void updateSelectedDocumentCategory(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDocumentCategory)) {

            LogError(TAG, "NOK - Document Category: " + VETJSONReader.getInteger(dict, "documentCategoryId") + " - " + VETJSONReader.getString(dict, "documentCategoryName"));

            return;
        }

        CDDocumentCategory item = (CDDocumentCategory) databaseObject;

        // A document category holds only an integer id and a name.
        item.setDocumentCategoryId(VETJSONReader.getInteger(dict,"documentCategoryId"));
        item.setDocumentCategoryName(VETJSONReader.getString(dict,"documentCategoryName"));

        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Document Category: "+item.getDocumentCategoryId()+" - "+item.getDocumentCategoryName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedDocument(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDocument)) {

            LogError(TAG, "NOK - Document: " + VETJSONReader.getInteger(dict, "itemId") + " - " + VETJSONReader.getString(dict, "itemName"));

            return;
        }

        CDDocument item = (CDDocument) databaseObject;

        // The shared item fields are set first, with item type 5. The dictionary key "htmlURL"
        // fills htmlDocumentURL.
        updateSelectedItemWithDict(item, dict, 5, dS);

        item.setFileURL(VETJSONReader.getString(dict,"fileURL"));
        item.setHtmlDocumentURL(VETJSONReader.getString(dict,"htmlURL"));
        item.setPreferredFormat(VETJSONReader.getString(dict,"preferredFormat"));
        item.setDocumentType(VETJSONReader.getString(dict,"documentType"));

        // A category counts as found only if it has a non-empty name, whereas the other links
        // check for a positive id. A stored category with an empty name clears the link.
        if (VETJSONReader.getInteger(dict, "documentCategoryId") > 0) {
            CDDocumentCategory docCat = CDDocumentCategory.loadWithId(VETJSONReader.getInteger(dict, "documentCategoryId"), dS);
            if (docCat != null && !TextUtils.isEmpty(docCat.getDocumentCategoryName())) {
                item.setDocumentCategory(docCat);
            } else {
                item.setDocumentCategory(null);
            }
        }
        // documentCompany follows the positive-id rule for company links.
        if (VETJSONReader.getInteger(dict, "drugCompanyId") > 0) {
            CDDrugCompany documentCompany = CDDrugCompany.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
            if (documentCompany != null && documentCompany.getDrugCompanyId() > 0) {
                item.setDocumentCompany(documentCompany);
            } else {
                item.setDocumentCompany(null);
            }
        }

        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Document: "+item.getItemId()+" - "+item.getItemName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedVideo(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDVideo)) {

            LogError(TAG, "NOK - Video: "+VETJSONReader.getInteger(dict,"itemId")+" - "+VETJSONReader.getString(dict,"itemName"));

            return;
        }

        CDVideo item = (CDVideo) databaseObject;

        // Uses item type 6. A video adds only its URL and an optional company to the shared item
        // fields.
        updateSelectedItemWithDict(item, dict, 6, dS);

        item.setVideoURL(VETJSONReader.getString(dict,"videoURL"));
     
        if (VETJSONReader.getInteger(dict, "drugCompanyId") > 0) {
            CDDrugCompany videoCompany = CDDrugCompany.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
            if (videoCompany != null && videoCompany.getDrugCompanyId() > 0) {
                item.setVideoCompany(videoCompany);
            } else {
                item.setVideoCompany(null);
            }
        }

        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Video: "+item.getItemId()+" - "+item.getItemName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedDiseaseCategory(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDiseaseCategory)) {

            LogError(TAG, "NOK - Disease Category: " + VETJSONReader.getInteger(dict, "diseaseCategoryId") + " - " + VETJSONReader.getString(dict, "diseaseCategoryName"));

            return;
        }

        CDDiseaseCategory item = (CDDiseaseCategory) databaseObject;

        // A disease category holds only an integer id and a name. Disease category links resolve
        // against these by diseaseCategoryId, so categories must be stored before diseases.
        item.setDiseaseCategoryId(VETJSONReader.getInteger(dict,"diseaseCategoryId"));
        item.setDiseaseCategoryName(VETJSONReader.getString(dict,"diseaseCategoryName"));

        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Disease Category: "+item.getDiseaseCategoryId()+" - "+item.getDiseaseCategoryName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedDisease(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDDisease)) {

            LogError(TAG, "NOK - Disease: " + VETJSONReader.getInteger(dict, "itemId") + " - " + VETJSONReader.getString(dict, "itemName"));

            return;
        }

        CDDisease item = (CDDisease) databaseObject;

        // The shared fields are set first, with item type 8. Many of the text keys drop the
        // "disease" prefix that their setters carry; for example, "symptoms" fills
        // diseaseSymptoms.
        updateSelectedItemWithDict(item, dict, 8, dS);

        item.setAnimalType1Disease(VETJSONReader.getBoolean(dict,"animalType1Disease"));
        item.setAnimalType2Disease(VETJSONReader.getBoolean(dict,"animalType2Disease"));
        item.setHtmlDiseaseURL(VETJSONReader.getString(dict,"htmlDiseaseURL"));
        item.setDiseaseSpecies(VETJSONReader.getString(dict,"diseaseSpecies"));
        item.setDiseaseEmergency(VETJSONReader.getBoolean(dict,"diseaseEmergency"));
        item.setDiseaseEmergencyText(VETJSONReader.getString(dict,"diseaseEmergencyText"));
        item.setDiseaseSymptoms(VETJSONReader.getString(dict,"symptoms"));
        item.setDiseaseIntroduction(VETJSONReader.getString(dict,"introduction"));
        item.setDiseaseEpidemiology(VETJSONReader.getString(dict,"epidemiology"));
        item.setDiseaseEtiologyAndCharacteristics(VETJSONReader.getString(dict,"etiologyAndCharacteristics"));
        item.setDiseaseTransmission(VETJSONReader.getString(dict,"transmission"));
        item.setDiseasePathogenesis(VETJSONReader.getString(dict,"pathogenesis"));
        item.setDiseaseClinicalSigns(VETJSONReader.getString(dict,"clinicalSigns"));
        item.setDiseaseDiagnosis(VETJSONReader.getString(dict,"diagnosis"));
        item.setDiseaseTreatment(VETJSONReader.getString(dict,"treatment"));
        item.setDiseasePrevention(VETJSONReader.getString(dict,"prevention"));
        item.setDiseaseControlAndProphylaxis(VETJSONReader.getString(dict,"controlAndProphylaxis"));
        item.setDiseaseBibliographicReferences(VETJSONReader.getString(dict,"bibliographicReferences"));
        item.setMandatoryNotification(VETJSONReader.getBoolean(dict,"mandatoryNotification"));
        item.setMandatoryNotificationText(VETJSONReader.getString(dict,"mandatoryNotificationText"));
     
        if (VETJSONReader.getInteger(dict, "drugCompanyId") > 0) {
            CDDrugCompany diseaseCompany = CDDrugCompany.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
            if (diseaseCompany != null && diseaseCompany.getDrugCompanyId() > 0) {
                item.setDiseaseCompany(diseaseCompany);
            } else {
                item.setDiseaseCompany(null);
            }
        }

        // The disease is saved before its category links are rebuilt, so the new links point at a
        // stored disease.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        // delete category links
        for(CDDiseaseCategoryLink classifications : item.getDiseaseCategories()) {
            localDeleteDatabaseObject(classifications, false, dS);
        }
        item.resetDiseaseCategories();

        // disease category links
        for(JSONObject subDict : VETJSONReader.getListFromJSONArray(dict, "diseaseCategories")) {
            // Each "diseaseCategories" entry becomes one link row with its own sortSequence.
            diseaseCategoryLinkWithContentsOfDictionary(subDict, item, dS);
        }
        item.resetDiseaseCategories();

        LogSuccess(TAG, "OK - Disease: "+item.getItemId()+" - "+item.getItemName()+ " - PK: " +item.getPK());
    }

    // create disease category for disease
    private static void diseaseCategoryLinkWithContentsOfDictionary(JSONObject dict, CDDisease disease, DaoSession dS) {

        // Builds one category link by the positive-id rule. An id of 0 or below leaves the
        // category unset, an unknown positive id sets it to null, and the row is inserted either
        // way.
        CDDiseaseCategoryLink diseaseCategoryLink = new CDDiseaseCategoryLink();
        if (disease != null) diseaseCategoryLink.setDisease(disease);

        if (VETJSONReader.getInteger(dict, "diseaseCategoryId") > 0) {
            CDDiseaseCategory diseaseCategory = CDDiseaseCategory.loadWithId(VETJSONReader.getInteger(dict, "diseaseCategoryId"), dS);
            if (diseaseCategory != null && diseaseCategory.getDiseaseCategoryId() > 0) {
                diseaseCategoryLink.setDiseaseCategory(diseaseCategory);
            } else {
                diseaseCategoryLink.setDiseaseCategory(null);
            }
        }

        diseaseCategoryLink.setSortSequence(VETJSONReader.getInteger(dict,"sortSequence"));

        localInsertDatabaseObject(diseaseCategoryLink, false, dS);

        LogSuccess(TAG, "OK - Disease Category Link: "+diseaseCategoryLink.getDisease().getItemName()+"("+diseaseCategoryLink.getPK()+")");
    }

    private static void updateSelectedBreed(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDBreed)) {

            LogError(TAG, "NOK - Breed: "+VETJSONReader.getInteger(dict,"itemId")+" - "+VETJSONReader.getString(dict,"itemName"));

            return;
        }

        CDBreed item = (CDBreed) databaseObject;

        // The shared fields are set first, with item type 9. The breed fields are strings or
        // booleans copied directly, and the keys from "introduction" onward lack the "breed"
        // prefix of their setters.
        updateSelectedItemWithDict(item, dict, 9, dS);

        item.setAnimalType1Breed(VETJSONReader.getBoolean(dict,"animalType1Breed"));
        item.setAnimalType2Breed(VETJSONReader.getBoolean(dict,"animalType2Breed"));
        item.setHtmlBreedURL(VETJSONReader.getString(dict,"htmlBreedURL"));
        item.setBreedOfficialName(VETJSONReader.getString(dict,"breedOfficialName"));
        item.setBreedCountryOfOrigin(VETJSONReader.getString(dict,"breedCountryOfOrigin"));
        item.setBreedCBKCClass(VETJSONReader.getString(dict,"breedCBKCClass"));

        item.setBreedSize(VETJSONReader.getString(dict,"breedSize"));
        item.setBreedHeight(VETJSONReader.getString(dict,"breedHeight"));
        item.setBreedWeight(VETJSONReader.getString(dict,"breedWeight"));
        item.setBreedFur(VETJSONReader.getString(dict,"breedFur"));
        item.setBreedCoat(VETJSONReader.getString(dict,"breedCoat"));
        item.setBreedAptitude(VETJSONReader.getString(dict,"breedAptitude"));
        item.setBreedExerciseNeeds(VETJSONReader.getString(dict,"breedExerciseNeeds"));
        item.setBreedTemper(VETJSONReader.getString(dict,"breedTemper"));
        item.setBreedTamability(VETJSONReader.getString(dict,"breedTamability"));
        item.setBreedProductivity(VETJSONReader.getString(dict,"breedProductivity"));
        item.setBreedAlsoKnownAs(VETJSONReader.getString(dict,"breedAlsoKnownAs"));

        item.setBreedIntroduction(VETJSONReader.getString(dict,"introduction"));
        item.setBreedOrigin(VETJSONReader.getString(dict,"origin"));
        item.setBreedCuriosities(VETJSONReader.getString(dict,"curiosities"));
        item.setBreedRacialAspects(VETJSONReader.getString(dict,"racialAspects"));
        item.setBreedReproductiveAspects(VETJSONReader.getString(dict,"reproductiveAspects"));
        item.setBreedSanity(VETJSONReader.getString(dict,"sanity"));
        item.setBreedBehaviorAndCare(VETJSONReader.getString(dict,"behaviorAndCare"));
        item.setBreedDrugSensitivity(VETJSONReader.getString(dict,"drugSensitivity"));
        item.setBreedVaccinationAndWorming(VETJSONReader.getString(dict,"vaccinationAndWorming"));
        item.setBreedManagementBreedSpecific(VETJSONReader.getString(dict,"managementBreedSpecific"));
        item.setBreedManagementFood(VETJSONReader.getString(dict,"managementFood"));
        item.setBreedManagementCaskingAndBraking(VETJSONReader.getString(dict,"managementCaskingAndBraking"));
        item.setBreedManagementConfinement(VETJSONReader.getString(dict,"managementConfinement"));
        item.setBreedManagementNutritional(VETJSONReader.getString(dict,"managementNutritional"));
        item.setBreedManagementDentistry(VETJSONReader.getString(dict,"managementDentistry"));
        item.setBreedPredispositionToDiseases(VETJSONReader.getString(dict,"predispositionToDiseases"));
        item.setBreedConditionCardiovascular(VETJSONReader.getString(dict,"conditionCardiovascular"));
        item.setBreedConditionCongenital(VETJSONReader.getString(dict,"conditionCongenital"));
        item.setBreedConditionDermatological(VETJSONReader.getString(dict,"conditionDermatological"));
        item.setBreedConditionEndocrine(VETJSONReader.getString(dict,"conditionEndocrine"));
        item.setBreedConditionPhysiological(VETJSONReader.getString(dict,"conditionPhysiological"));
        item.setBreedConditionGastrointestinal(VETJSONReader.getString(dict,"conditionGastrointestinal"));
        item.setBreedConditionGenetics(VETJSONReader.getString(dict,"conditionGenetics"));
        item.setBreedConditionHematologicAndImmunological(VETJSONReader.getString(dict,"conditionHematologicAndImmunological"));
        item.setBreedConditionHepatobiliary(VETJSONReader.getString(dict,"conditionHepatobiliary"));
        item.setBreedConditionInfectious(VETJSONReader.getString(dict,"conditionInfectious"));
        item.setBreedConditionMetabolic(VETJSONReader.getString(dict,"conditionMetabolic"));
        item.setBreedConditionMusculoskeletal(VETJSONReader.getString(dict,"conditionMusculoskeletal"));
        item.setBreedConditionNeonatal(VETJSONReader.getString(dict,"conditionNeonatal"));
        item.setBreedConditionNeoplastic(VETJSONReader.getString(dict,"conditionNeoplastic"));
        item.setBreedConditionNeurological(VETJSONReader.getString(dict,"conditionNeurological"));
        item.setBreedConditionNutritional(VETJSONReader.getString(dict,"conditionNutritional"));
        item.setBreedConditionDentistry(VETJSONReader.getString(dict,"conditionDentistry"));
        item.setBreedConditionOphthalmic(VETJSONReader.getString(dict,"conditionOphthalmic"));
        item.setBreedConditionOtological(VETJSONReader.getString(dict,"conditionOtological"));
        item.setBreedConditionPancreatic(VETJSONReader.getString(dict,"conditionPancreatic"));
        item.setBreedConditionRenalAndUrinary(VETJSONReader.getString(dict,"conditionRenalAndUrinary"));
        item.setBreedConditionReproductive(VETJSONReader.getString(dict,"conditionReproductive"));
        item.setBreedConditionRespiratoryAndPneumological(VETJSONReader.getString(dict,"conditionRespiratoryAndPneumological"));
        item.setBreedBibliographicReferences(VETJSONReader.getString(dict,"bibliographicReferences"));

        // breedCompany follows the same positive-id rule as the other company links.
        if (VETJSONReader.getInteger(dict, "drugCompanyId") > 0) {
            CDDrugCompany breedCompany = CDDrugCompany.loadWithId(VETJSONReader.getInteger(dict, "drugCompanyId"), dS);
            if (breedCompany != null && breedCompany.getDrugCompanyId() > 0) {
                item.setBreedCompany(breedCompany);
            } else {
                item.setBreedCompany(null);
            }
        }

        // A breed is written once, since it has no child lists to rebuild.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Breed: "+item.getItemId()+" - "+item.getItemName()+ " - PK: " +item.getPK());
    }

    private static void updateSelectedContentRelation(VETDOUContentParameter parameter) {

        // set objects
        DaoSession dS = parameter.getDaoSession();
        JSONObject dict = parameter.getDictionary();
        Object databaseObject = parameter.getDbObject();

        if (dict == null) return;

        if (dS == null || !(databaseObject instanceof CDContentRelation)) {

            LogError(TAG, "NOK - Content Relation: "+VETJSONReader.getString(dict,"contentId")+" - "+VETJSONReader.getString(dict,"relatedContentId"));

            return;
        }

        CDContentRelation item = (CDContentRelation) databaseObject;

        // The five fields are read with plain getString, not with the null default used when
        // loadObjectWithEntityAndDictionary matched the relation. For a missing key, the stored
        // value is therefore getString's own result rather than null.
        item.setType(VETJSONReader.getString(dict,"type"));
        item.setContentType(VETJSONReader.getString(dict,"contentType"));
        item.setContentId(VETJSONReader.getString(dict,"contentId"));

        item.setRelatedContentType(VETJSONReader.getString(dict,"relatedContentType"));
        item.setRelatedContentId(VETJSONReader.getString(dict,"relatedContentId"));

        // Written with isContent true. The object may be the empty one from
        // createObjectWithEntityAndDictionary, which gets its identifying fields only here.
        localInsertOrReplaceDatabaseObject(item, true, dS);

        LogSuccess(TAG, "OK - Content Relation: "+item.getContentId()+" - "+item.getRelatedContentId()+ " - PK: " +item.getPK());
    }
}
