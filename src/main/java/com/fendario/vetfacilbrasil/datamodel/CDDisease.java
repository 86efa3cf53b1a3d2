/*
 * Represents one disease record as a greenDAO entity that also carries the common item columns it
 * shares with CDItem. The related item type, subtype, company and primary-key record each have a
 * foreign-key field plus a cached object. Those objects are loaded lazily through the attached
 * DaoSession. A cache is reloaded only when the key no longer matches the key it was resolved for.
 * The category links are a to-many list that is queried once and kept until reset. The static
 * helpers build disease queries filtered by publication date, item type 8, company visibility,
 * showroom, company and animal type, sorted by name. The entity must be attached with
 * __setDaoSession before any lazy getter or delete, update or refresh runs, or a DaoException is
 * thrown.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETAnimalType;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDDiseaseKotlin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Keeps its own copies of the CDItem columns, and the overridden getters and setters read and
 * write only these copies. updateParent pushes the copies into the superclass state when a loaded
 * row must behave as a CDItem.
 */
public class CDDisease extends CDItem {
    /**
     * Log tag that loadWithId passes to BSLog when a query throws.
     */
    private static final String TAG = "CDDisease";

    /**
     * Row key; getDiseaseCategories uses it to query this disease's category links.
     */
    private Long PK;
    /**
     * Foreign key behind getENT; changing it without setENT makes the next getENT reload.
     */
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
     * Foreign key behind getItemType; the shared disease queries join on it to keep only rows
     * whose item type has ItemTypeId 8.
     */
    private Long itemTypeKey;
    private Long itemSubTypeKey;
    /**
     * Checked by the query builder when the caller asks for VETAnimalType.type1.
     */
    private Boolean animalType1Disease;
    /**
     * Checked by the query builder when the caller asks for VETAnimalType.type2.
     */
    private Boolean animalType2Disease;
    private String htmlDiseaseURL;
    private String diseaseSpecies;
    private Boolean diseaseEmergency;
    private String diseaseEmergencyText;
    private String diseaseSymptoms;
    private String diseaseIntroduction;
    private String diseaseEpidemiology;
    private String diseaseEtiologyAndCharacteristics;
    private String diseaseTransmission;
    private String diseasePathogenesis;
    private String diseaseClinicalSigns;
    private String diseaseDiagnosis;
    private String diseaseTreatment;
    private String diseasePrevention;
    private String diseaseControlAndProphylaxis;
    private String diseaseBibliographicReferences;
    private Boolean mandatoryNotification;
    private String mandatoryNotificationText;
    /**
     * Foreign key behind getDiseaseCompany; the company visibility filter and the optional company
     * join both work on this column.
     */
    private Long diseaseCompanyKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDDiseaseDao myDao;

    /**
     * Cached related object, valid only while ENT__resolvedKey equals ENTKey.
     */
    private CDPrimaryKey ENT;
    /**
     * Key that the cached ENT was loaded for; it is null until the first resolve or setENT.
     */
    private transient Long ENT__resolvedKey;

    /**
     * Cached item type, paired with itemType__resolvedKey in the same way as ENT.
     */
    private CDItemType itemType;
    private transient Long itemType__resolvedKey;

    /**
     * Cached subtype, paired with itemSubType__resolvedKey.
     */
    private CDItemSubType itemSubType;
    private transient Long itemSubType__resolvedKey;

    /**
     * Cached company, paired with diseaseCompany__resolvedKey.
     */
    private CDDrugCompany diseaseCompany;
    private transient Long diseaseCompany__resolvedKey;

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    private List<CDDiseaseCategoryLink> diseaseCategories;

    // Implementation of the functions defined in parent CDItem.java
    @Override
    public void __setDaoSession(DaoSession daoSession) {
        // The session is stored so later lazy getters can reach the other DAOs.
        this.daoSession = daoSession;
        // A null session also clears myDao, and from then on __throwIfDetached rejects every
        // relation load and active-entity call.
        myDao = daoSession != null ? daoSession.getCDDiseaseDao() : null;
    }

    @Override
    public Long getPK() {
        return PK;
    }

    @Override
    public void setPK(Long PK) {
        this.PK = PK;
    }

    @Override
    public Long getENTKey() {
        return ENTKey;
    }

    @Override
    public void setENTKey(Long ENTKey) {
        this.ENTKey = ENTKey;
    }

    @Override
    public Integer getOPT() {
        return OPT;
    }

    @Override
    public void setOPT(Integer OPT) {
        this.OPT = OPT;
    }

    @Override
    public Integer getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getItemImageURL() {
        return itemImageURL;
    }

    @Override
    public void setItemImageURL(String itemImageURL) {
        this.itemImageURL = itemImageURL;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public String getItemNameShort() {
        return itemNameShort;
    }

    @Override
    public void setItemNameShort(String itemNameShort) {
        this.itemNameShort = itemNameShort;
    }

    @Override
    public String getItemDescription() {
        return itemDescription;
    }

    @Override
    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    @Override
    public Boolean getItemHighlight() {
        return itemHighlight;
    }

    @Override
    public void setItemHighlight(Boolean itemHighlight) {
        this.itemHighlight = itemHighlight;
    }

    @Override
    public Long getPublishedAt() {
        return publishedAt;
    }

    @Override
    public void setPublishedAt(Long publishedAt) {
        this.publishedAt = publishedAt;
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    @Override
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public Long getItemTypeKey() {
        return itemTypeKey;
    }

    @Override
    public void setItemTypeKey(Long itemTypeKey) {
        this.itemTypeKey = itemTypeKey;
    }

    @Override
    public Long getItemSubTypeKey() {
        return itemSubTypeKey;
    }

    @Override
    public void setItemSubTypeKey(Long itemSubTypeKey) {
        this.itemSubTypeKey = itemSubTypeKey;
    }

    // Implementation of the functions defined in CDDisease.java
    public Boolean getAnimalType1Disease() {
        return animalType1Disease;
    }

    public void setAnimalType1Disease(Boolean animalType1Disease) {
        this.animalType1Disease = animalType1Disease;
    }

    public Boolean getAnimalType2Disease() {
        return animalType2Disease;
    }

    public void setAnimalType2Disease(Boolean animalType2Disease) {
        this.animalType2Disease = animalType2Disease;
    }

    public String getHtmlDiseaseURL() {
        return htmlDiseaseURL;
    }

    public void setHtmlDiseaseURL(String htmlDiseaseURL) {
        this.htmlDiseaseURL = htmlDiseaseURL;
    }

    public String getDiseaseSpecies() {
        return diseaseSpecies;
    }

    public void setDiseaseSpecies(String diseaseSpecies) {
        this.diseaseSpecies = diseaseSpecies;
    }

    public Boolean getDiseaseEmergency() {
        return diseaseEmergency;
    }

    public void setDiseaseEmergency(Boolean diseaseEmergency) {
        this.diseaseEmergency = diseaseEmergency;
    }

    public String getDiseaseEmergencyText() {
        return diseaseEmergencyText;
    }

    public void setDiseaseEmergencyText(String diseaseEmergencyText) {
        this.diseaseEmergencyText = diseaseEmergencyText;
    }

    public String getDiseaseSymptoms() {
        return diseaseSymptoms;
    }

    public void setDiseaseSymptoms(String diseaseSymptoms) {
        this.diseaseSymptoms = diseaseSymptoms;
    }

    public String getDiseaseIntroduction() {
        return diseaseIntroduction;
    }

    public void setDiseaseIntroduction(String diseaseIntroduction) {
        this.diseaseIntroduction = diseaseIntroduction;
    }

    public String getDiseaseEpidemiology() {
        return diseaseEpidemiology;
    }

    public void setDiseaseEpidemiology(String diseaseEpidemiology) {
        this.diseaseEpidemiology = diseaseEpidemiology;
    }

    public String getDiseaseEtiologyAndCharacteristics() {
        return diseaseEtiologyAndCharacteristics;
    }

    public void setDiseaseEtiologyAndCharacteristics(String diseaseEtiologyAndCharacteristics) {
        this.diseaseEtiologyAndCharacteristics = diseaseEtiologyAndCharacteristics;
    }

    public String getDiseaseTransmission() {
        return diseaseTransmission;
    }

    public void setDiseaseTransmission(String diseaseTransmission) {
        this.diseaseTransmission = diseaseTransmission;
    }

    public String getDiseasePathogenesis() {
        return diseasePathogenesis;
    }

    public void setDiseasePathogenesis(String diseasePathogenesis) {
        this.diseasePathogenesis = diseasePathogenesis;
    }

    public String getDiseaseClinicalSigns() {
        return diseaseClinicalSigns;
    }

    public void setDiseaseClinicalSigns(String diseaseClinicalSigns) {
        this.diseaseClinicalSigns = diseaseClinicalSigns;
    }

    public String getDiseaseDiagnosis() {
        return diseaseDiagnosis;
    }

    public void setDiseaseDiagnosis(String diseaseDiagnosis) {
        this.diseaseDiagnosis = diseaseDiagnosis;
    }

    public String getDiseaseTreatment() {
        return diseaseTreatment;
    }

    public void setDiseaseTreatment(String diseaseTreatment) {
        this.diseaseTreatment = diseaseTreatment;
    }

    public String getDiseasePrevention() {
        return diseasePrevention;
    }

    public void setDiseasePrevention(String diseasePrevention) {
        this.diseasePrevention = diseasePrevention;
    }

    public String getDiseaseControlAndProphylaxis() {
        return diseaseControlAndProphylaxis;
    }

    public void setDiseaseControlAndProphylaxis(String diseaseControlAndProphylaxis) {
        this.diseaseControlAndProphylaxis = diseaseControlAndProphylaxis;
    }

    public String getDiseaseBibliographicReferences() {
        return diseaseBibliographicReferences;
    }

    public void setDiseaseBibliographicReferences(String diseaseBibliographicReferences) {
        this.diseaseBibliographicReferences = diseaseBibliographicReferences;
    }

    public Boolean getMandatoryNotification() {
        return mandatoryNotification;
    }

    public void setMandatoryNotification(Boolean mandatoryNotification) {
        this.mandatoryNotification = mandatoryNotification;
    }

    public String getMandatoryNotificationText() {
        return mandatoryNotificationText;
    }

    public void setMandatoryNotificationText(String mandatoryNotificationText) {
        this.mandatoryNotificationText = mandatoryNotificationText;
    }

    public Long getDiseaseCompanyKey() {
        return diseaseCompanyKey;
    }

    public void setDiseaseCompanyKey(Long diseaseCompanyKey) {
        this.diseaseCompanyKey = diseaseCompanyKey;
    }

    @Override
    public CDPrimaryKey getENT() {
        Long __key = this.ENTKey;
        // A reload happens when nothing has been resolved yet or the key changed since the last
        // load. For example, if ENTKey moves from 5 to 7, resolvedKey 5 no longer matches and key
        // 7 is loaded. A null ENTKey leaves resolvedKey null, so the lookup repeats on every call.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            // This is reached only when attached, so daoSession is non-null here.
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // The load runs outside the lock. Only the object and its resolved key are swapped
            // together under the lock, so readers never see one updated without the other.
            synchronized (this) {
                ENT = ENTNew;
                ENT__resolvedKey = __key;
            }
        }
        return this.ENT;
    }

    @Override
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // The setter updates the object, the foreign key and the resolved key at once, so the
            // next getENT returns this object without a database load. Passing null clears the key
            // as well.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    @Override
    public CDItemType getItemType() {
        // Same lazy pattern as getENT, keyed by itemTypeKey.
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
        return this.itemType;
    }

    @Override
    public void setItemType(CDItemType itemType) {
        synchronized (this) {
            this.itemType = itemType;
            // The key is taken from the item type's PK, so a type that is not yet saved (PK null)
            // leaves itemTypeKey null.
            itemTypeKey = itemType == null ? null : itemType.getPK();
            itemType__resolvedKey = itemTypeKey;
        }
    }

    @Override
    public CDItemSubType getItemSubType() {
        // Same lazy pattern as getENT, keyed by itemSubTypeKey.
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
        return this.itemSubType;
    }

    @Override
    public void setItemSubType(CDItemSubType itemSubType) {
        synchronized (this) {
            this.itemSubType = itemSubType;
            // The subtype's PK becomes the foreign key and the resolved key, which avoids a reload
            // on the next get.
            itemSubTypeKey = itemSubType == null ? null : itemSubType.getPK();
            itemSubType__resolvedKey = itemSubTypeKey;
        }
    }

    /**
     * Unlike the other relation getters, this one is declared only here, not inherited from
     * CDItem.
     */
    public CDDrugCompany getDiseaseCompany() {
        Long __key = this.diseaseCompanyKey;
        if (diseaseCompany__resolvedKey == null || !diseaseCompany__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            CDDrugCompany diseaseCompanyNew = targetDao.load(__key);
            synchronized (this) {
                diseaseCompany = diseaseCompanyNew;
                diseaseCompany__resolvedKey = __key;
            }
        }
        return diseaseCompany;
    }

    public void setDiseaseCompany(CDDrugCompany diseaseCompany) {
        synchronized (this) {
            this.diseaseCompany = diseaseCompany;
            // A null company clears diseaseCompanyKey, which the company filters in the query
            // builder then treat as a row without a company.
            diseaseCompanyKey = diseaseCompany == null ? null : diseaseCompany.getPK();
            diseaseCompany__resolvedKey = diseaseCompanyKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDiseaseCategoryLink> getDiseaseCategories() {
        // Null means the list was never loaded or resetDiseaseCategories cleared it. An empty list
        // from the query is kept and not queried again.
        if (diseaseCategories == null) {
            __throwIfDetached();
            CDDiseaseCategoryLinkDao targetDao = daoSession.getCDDiseaseCategoryLinkDao();
            // The links are selected by this disease's PK, so an unsaved entity (PK null) queries
            // with a null key.
            List<CDDiseaseCategoryLink> diseaseCategoriesNew = targetDao._queryCDDisease_DiseaseCategories(PK);
            synchronized (this) {
                // Checked again under the lock because another thread may have stored a list while
                // this query ran. In that case the first stored list wins and this result is
                // dropped.
                if (diseaseCategories == null) {
                    diseaseCategories = diseaseCategoriesNew;
                }
            }
        }
        return diseaseCategories;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDiseaseCategories() {
        // Clearing under the same lock as getDiseaseCategories makes the next read query the
        // database again.
        diseaseCategories = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Override
    public void delete() {
        // The detached check runs first so a missing session surfaces as a DaoException rather
        // than a NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Override
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Override
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    private void __throwIfDetached() {
        // myDao is set only by __setDaoSession with a non-null session, so a null here means the
        // entity was built directly or detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Leaves every field null and the entity detached until __setDaoSession is called.
     */
    public CDDisease() {
    }

    /**
     * Only the key is set; relations still need an attached session to resolve.
     */
    public CDDisease(Long PK) {
        this.PK = PK;
    }

    /**
     * Fills every column in declaration order. The session, cached relation objects and category
     * list stay unset, so the entity is still detached.
     */
    public CDDisease(Long PK,
                     Long ENTKey,
                     Integer OPT,
                     Integer itemId,
                     String itemImageURL,
                     String itemName,
                     String itemNameShort,
                     String itemDescription,
                     Boolean itemHighlight,
                     Long publishedAt,
                     String keywords,
                     Long itemTypeKey,
                     Long itemSubTypeKey,
                     Boolean animalType1Disease,
                     Boolean animalType2Disease,
                     String htmlDiseaseURL,
                     String diseaseSpecies,
                     Boolean diseaseEmergency,
                     String diseaseEmergencyText,
                     String diseaseSymptoms,
                     String diseaseIntroduction,
                     String diseaseEpidemiology,
                     String diseaseEtiologyAndCharacteristics,
                     String diseaseTransmission,
                     String diseasePathogenesis,
                     String diseaseClinicalSigns,
                     String diseaseDiagnosis,
                     String diseaseTreatment,
                     String diseasePrevention,
                     String diseaseControlAndProphylaxis,
                     String diseaseBibliographicReferences,
                     Boolean mandatoryNotification,
                     String mandatoryNotificationText,
                     Long diseaseCompanyKey) {
        // Only the foreign keys are assigned here. Their resolved keys stay null, so the first
        // relation get always loads from the database.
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
        this.animalType1Disease = animalType1Disease;
        this.animalType2Disease = animalType2Disease;
        this.htmlDiseaseURL = htmlDiseaseURL;
        this.diseaseSpecies = diseaseSpecies;
        this.diseaseEmergency = diseaseEmergency;
        this.diseaseEmergencyText = diseaseEmergencyText;
        this.diseaseSymptoms = diseaseSymptoms;
        this.diseaseIntroduction = diseaseIntroduction;
        this.diseaseEpidemiology = diseaseEpidemiology;
        this.diseaseEtiologyAndCharacteristics = diseaseEtiologyAndCharacteristics;
        this.diseaseTransmission = diseaseTransmission;
        this.diseasePathogenesis = diseasePathogenesis;
        this.diseaseClinicalSigns = diseaseClinicalSigns;
        this.diseaseDiagnosis = diseaseDiagnosis;
        this.diseaseTreatment = diseaseTreatment;
        this.diseasePrevention = diseasePrevention;
        this.diseaseControlAndProphylaxis = diseaseControlAndProphylaxis;
        this.diseaseBibliographicReferences = diseaseBibliographicReferences;
        this.mandatoryNotification = mandatoryNotification;
        this.mandatoryNotificationText = mandatoryNotificationText;
        this.diseaseCompanyKey = diseaseCompanyKey;
    }

    public static CDDisease loadWithId(final int diseaseId) {
        // Passes a null session on to the two-argument overload, which hands it to
        // DatabaseHelper.defaultDaoSection.
        return loadWithId(diseaseId, null);
    }
    public static CDDisease loadWithId(final int diseaseId, DaoSession incomingDaoSession) {
        CDDisease output = null;
        // Builds a query on the disease DAO of whichever session DatabaseHelper.defaultDaoSection
        // returns for the given argument.
        QueryBuilder<CDDisease> queryBuilder =  DatabaseHelper.defaultDaoSection(incomingDaoSession).getCDDiseaseDao().queryBuilder();

        // Matches on itemId, not on the PK row key.
        queryBuilder.where(CDDiseaseDao.Properties.ItemId.eq(diseaseId));

        // Keeps rows with no publish date, or with a date not later than the current time
        // converted by VETUtil.dateForCoreData.
        queryBuilder.whereOr(CDDiseaseDao.Properties.PublishedAt.isNull(),
                CDDiseaseDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));

        // Keeps only diseases whose item type row has ItemTypeId 8.
        queryBuilder.join(CDDiseaseDao.Properties.ItemTypeKey, CDItemType.class,
                CDItemTypeDao.Properties.PK).where(
                CDItemTypeDao.Properties.ItemTypeId.eq(8));

        try {
            // greenDAO's unique throws a DaoException when more than one row matches, which is
            // what sends control to the list fallback below.
            output = queryBuilder.unique();

            if (output != null) {
                // The inherited CDItem state is filled only for a row that was found. A null
                // result is returned as is.
                output.updateParent();
            }
        } catch (DaoException daoe) {
            BSLog.e(TAG, "loadWithId", daoe);

            // The same query is run again as a list.
            ArrayList<CDDisease> diseases = (ArrayList<CDDisease>) queryBuilder.list();

            if ((diseases != null) && (!diseases.isEmpty())) {
                // Some diseases are duplicated.
                // We need to read a list and take the last disease in order to avoid this exception.
                output = diseases.get(diseases.size() - 1);

                if (output != null) {
                    output.updateParent();
                }
            }
        } catch (Exception e) {
            // Any other failure is logged and leaves output null, so callers get null for both
            // "not found" and "query failed".
            BSLog.e(TAG, "loadWithId", e);
        }

        return output;
    }

    public static CDDisease createWithId(final int diseaseId) {
        return createWithId(diseaseId, null);
    }
    public static CDDisease createWithId(final int diseaseId, DaoSession incomingDaoSession) {
        // Creates a new entity that is attached but not saved. Only itemId is set, and PK stays
        // null until the DAO inserts it.
        CDDisease output = new CDDisease();
        output.__setDaoSession(DatabaseHelper.defaultDaoSection(incomingDaoSession));
        output.setItemId(diseaseId);
        return output;
    }

    public interface OnMultipleDiseaseLoadComplete {
        /**
         * Receives the loaded diseases in one call.
         */
        void done(List<CDDisease> disease);
    }

    /**
     * Shared by loadAllItems and countAllItems so that a count always uses exactly the filters and
     * joins of the matching list.
     */
    private static QueryBuilder<CDDisease> queryBuilder(DaoSession incomingDaoSession, final CDItem showroom, final Integer companyId, final VETAnimalType animalType) {

        QueryBuilder<CDDisease> queryBuilder = DatabaseHelper.defaultDaoSection(incomingDaoSession).getCDDiseaseDao().queryBuilder();

        // Add COLLATE UNICODE for sorting
        if (DatabaseHelper.getInstance().isUnicode61Available()) {
            // The Unicode collation is requested only when DatabaseHelper reports it available.
            // Otherwise string ordering falls back to the database default.
            queryBuilder.stringOrderCollation("COLLATE UNICODE");
        }

        queryBuilder.whereOr(CDDiseaseDao.Properties.PublishedAt.isNull(),
                CDDiseaseDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));

        queryBuilder.join(CDDiseaseDao.Properties.ItemTypeKey, CDItemType.class,
                CDItemTypeDao.Properties.PK).where(
                CDItemTypeDao.Properties.ItemTypeId.eq(8));

        // The alias "T" and the company key column name are passed so the CDDrugCompany helpers
        // can build their conditions on this row's company key. A row passes if it has no company
        // or matches the showroom-or-company condition.
        queryBuilder.whereOr(CDDrugCompany.getWhereForNullCompany("T", CDDiseaseDao.Properties.DiseaseCompanyKey.columnName),
                CDDrugCompany.getWhereForShowroomAvailableOrVetSmartCompany("T", CDDiseaseDao.Properties.DiseaseCompanyKey.columnName));

        // A given company id adds a join on top of the visibility filter, keeping only that
        // company's diseases.
        if (companyId != null) {
            queryBuilder.join(CDDiseaseDao.Properties.DiseaseCompanyKey, CDDrugCompany.class,
                    CDDrugCompanyDao.Properties.PK).where(
                    CDDrugCompanyDao.Properties.DrugCompanyId.eq(companyId));
        }

        // Filters for the showroom
        if (showroom != null) {
            // With a showroom, only diseases whose itemId appears in the showroom's related item
            // ids are kept.
            queryBuilder.where(CDDiseaseDao.Properties.ItemId.in(showroom.getItemRelationsIdsSortedArray()));
        }

        // Filters for the animal type
        if (animalType != null) {
            // Only type1 and type2 add a condition. Any other animal type leaves the query
            // unfiltered by species flag.
            if (animalType == VETAnimalType.type1) {
                queryBuilder.where(CDDiseaseDao.Properties.AnimalType1Disease.eq(true));
            } else if (animalType == VETAnimalType.type2) {
                queryBuilder.where(CDDiseaseDao.Properties.AnimalType2Disease.eq(true));
            }
        }

        // Ordered by item name ascending, using the Unicode collation when it was set above.
        queryBuilder.orderAsc(CDDiseaseDao.Properties.ItemName);

        return queryBuilder;
    }

    public static ArrayList<CDDisease> loadAllItems(DaoSession incomingDaoSession, final CDItem showroom, final Integer companyId, final VETAnimalType animalType) {
        // Runs the shared query and returns every matching disease.
        return (ArrayList<CDDisease>) queryBuilder(incomingDaoSession, showroom, companyId, animalType).list();
    }

    public static long countAllItems(DaoSession incomingDaoSession, final CDItem showroom, final Integer companyId, final VETAnimalType animalType) {
        // Returns how many rows the shared query would list, without loading them.
        return queryBuilder(incomingDaoSession, showroom, companyId, animalType).count();
    }

    public static void loadDiseaseWithIdInBackground(final int diseaseId, final OnSingleDiseaseLoadComplete completion) {
        // The background load is done by the Kotlin companion, which receives the completion
        // callback.
        CDDiseaseKotlin.Companion.loadWithIdInBackground(diseaseId, completion);
    }

    /**
     * Copies this entity's common columns and session into the CDItem superclass, which keeps its
     * own state apart from the overridden accessors above. Disease-only fields are not copied.
     */
    private void updateParent(){
        super.__setDaoSession(this.daoSession);
        super.setPK(this.PK);
        super.setENTKey(this.ENTKey);
        super.setOPT(this.OPT);
        super.setItemId(this.itemId);
        super.setItemName(this.itemName);
        super.setItemNameShort(this.itemNameShort);
        super.setItemDescription(this.itemDescription);
        super.setItemImageURL(this.itemImageURL);
        super.setItemHighlight(this.itemHighlight);
        super.setPublishedAt(this.publishedAt);
        super.setKeywords(this.keywords);
        super.setItemTypeKey(this.itemTypeKey);
        super.setItemSubTypeKey(this.itemSubTypeKey);
        // Item features from getItemFeatures are handed to the superclass's copyItemFeatures.
        super.copyItemFeatures(this.getItemFeatures());
    }

    public ArrayList<CDDiseaseCategoryLink> getDiseaseCategoriesSortedArray(){
        // A missing relation yields a new empty list rather than null.
        if (this.getDiseaseCategories() == null){
            return new ArrayList<>();
        }

        // The cached relation list is copied, so sorting never reorders the list that
        // getDiseaseCategories returns.
        ArrayList<CDDiseaseCategoryLink> output = new ArrayList<>(this.getDiseaseCategories());

        // Ordered by CDDiseaseCategoryLinkComparator.
        output.sort(new CDDiseaseCategoryLink.CDDiseaseCategoryLinkComparator());

        return output;
    }

    public static ArrayList<CDDisease> filterArrayForValidContentAndSortByDiseaseNameAscending(final Collection<CDDisease> incomingArray){
        // Drops diseases whose non-null publish time is later than now, then sorts by
        // CDItemCaseInsensitiveComparator. The result is a new list and the input collection is
        // left unchanged.
        return incomingArray
                .stream()
                .filter(disease -> (disease.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date())))
                .sorted(new CDItemCaseInsensitiveComparator())
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public String getListOfDiseaseCategories(){

        // Comma-separated names of the sorted disease categories

        StringBuilder output = new StringBuilder();

        // Each call to getDiseaseCategoriesSortedArray makes a fresh sorted copy. Indexes
        // therefore stay consistent across calls as long as the cached relation does not change.
        for (int i = 0; i < this.getDiseaseCategoriesSortedArray().size(); i++) {
            // Links without a category, or categories without a name, add nothing to the output.
            if (this.getDiseaseCategoriesSortedArray().get(i).getDiseaseCategory() != null) {
                if (this.getDiseaseCategoriesSortedArray().get(i).getDiseaseCategory().getDiseaseCategoryName() != null) {
                    output.append(this.getDiseaseCategoriesSortedArray().get(i).getDiseaseCategory().getDiseaseCategoryName());

                    // The separator follows every printed name except the one at the last index.
                    // With sorted names A and B followed by a link whose category is null, the
                    // result is "A, B, ".
                    if (i != this.getDiseaseCategoriesSortedArray().size() - 1) {
                        output.append(", ");
                    }
                }
            }
        }

        return output.toString();
    }

    public static Boolean isAnimalType1Disease(int LDC){
        // Only the value 1 returns true; every other value falls through to false.
        switch (LDC){
           case 1:
           return true;
        }
        return false;
    }

    public static Boolean isAnimalType2Disease(int LDC){
        // Same mapping as isAnimalType1Disease: 1 gives true and anything else false.
        switch (LDC){
            case 1:
            return true;
        }

        return false;
    }

    public Uri getFinalHtmlDiseaseUri(){
        // The stored URL string is passed to VETUtil.uriForHttps to produce the Uri.
        return VETUtil.uriForHttps(this.getHtmlDiseaseURL());
    }

    public static int getAnimalType1DiseaseIndicatorImage(){
        // Returns a drawable resource id, not an image.
        return R.drawable.indicator_animal_type_1;
    }

    public static int getAnimalType2DiseaseIndicatorImage(){
        // Drawable resource id for the second animal type's indicator.
        return R.drawable.indicator_animal_type_2;
    }

    /**
     * Callback that loadDiseaseWithIdInBackground hands to the Kotlin loader.
     */
    public interface OnSingleDiseaseLoadComplete {
        void done(CDDisease disease);
    }
}
