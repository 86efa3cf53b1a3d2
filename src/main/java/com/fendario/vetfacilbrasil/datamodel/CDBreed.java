/*
 * Defines the breed record that greenDAO stores and loads, layered on the shared CDItem base, plus
 * static helpers that find breeds in the local database. Each instance must be attached to a
 * DaoSession through __setDaoSession before it can lazily resolve its to-one relations (ENT, item
 * type, item subtype, company) or run delete, update or refresh. Otherwise any of these throws
 * DaoException. Each relation caches its loaded object together with the key it was loaded for,
 * and reloads when the key column changes. Breed lookups share the same filters: published now or
 * with no publish time, item type id 9, and a company visibility rule. Single loads also copy the
 * row's common fields into the CDItem state through updateParent.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETAnimalType;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDBreedKotlin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Active greenDAO entity: it keeps its own copies of the CDItem columns, so code that reads the
 * base-class state relies on updateParent having run after a load.
 */
public class CDBreed extends CDItem {

    /**
     * Tag passed to BSLog when loadWithId logs a failed query.
     */
    private static final String TAG = "CDBreed";

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CDBreedDao myDao;

    /**
     * Cached target of the ENT relation, filled only by getENT or setENT; ENTKey is what holds the
     * link.
     */
    private CDPrimaryKey ENT;

    /**
     * Stored link for the ENT relation; assigning it directly, without setENT, leaves the cached
     * ENT stale until the next getENT sees the key differ from ENT__resolvedKey and reloads.
     */
    private Long ENTKey;

    /**
     * Cached item type object, filled by getItemType or setItemType and kept in step with
     * itemTypeKey.
     */
    private CDItemType itemType;

    /**
     * Stored key of the item type; the breed queries join on it and require the joined row's
     * ItemTypeId to be 9.
     */
    private Long itemTypeKey;

    /**
     * Cached item subtype object, filled by getItemSubType or setItemSubType.
     */
    private CDItemSubType itemSubType;

    /**
     * Stored key of the item subtype, resolved lazily by getItemSubType.
     */
    private Long itemSubTypeKey;

    /**
     * Primary key of the row; updateParent copies it into the CDItem state as well.
     */
    private Long PK;

    /**
     * Publish time in the unit produced by VETUtil.dateForCoreData; the queries keep a row when
     * this is null or not later than the current time, so a future value hides the breed until
     * then.
     */
    private Long publishedAt;

    private Integer OPT;

    /**
     * Item id that loadWithId and createWithId work with, and that parent relation filtering
     * matches against.
     */
    private Integer itemId;

    private String itemImageURL;

    private String itemName;

    private String itemNameShort;

    private String itemDescription;

    private Boolean itemHighlight;

    /**
     * Flag the query builder requires to be true when VETAnimalType.type1 is requested.
     */
    private Boolean animalType1Breed;

    /**
     * Flag the query builder requires to be true when VETAnimalType.type2 is requested.
     */
    private Boolean animalType2Breed;

    /**
     * Optional link to a CDDrugCompany row; a null value is one of the two company cases the list
     * query accepts, unless a companyId filter adds an inner join.
     */
    private Long breedCompanyKey;

    /**
     * Cached company object, filled by getBreedCompany or setBreedCompany.
     */
    private CDDrugCompany breedCompany;

    /**
     * Address used by getFinalHtmlBreedUri.
     */
    private String htmlBreedURL;

    /**
     * From here to the bibliographic references, the fields are free text set only through the
     * full constructor or the setters; nothing in this class parses or validates them.
     */
    private String breedOfficialName;

    private String breedCountryOfOrigin;

    private String breedCBKCClass;

    private String breedSize;

    private String breedHeight;

    private String breedWeight;

    private String breedFur;

    private String breedCoat;

    private String breedAptitude;

    private String breedExerciseNeeds;

    private String breedTemper;

    private String breedTamability;

    private String breedProductivity;

    private String breedAlsoKnownAs;

    private String breedIntroduction;

    private String breedOrigin;

    private String breedCuriosities;

    private String breedRacialAspects;

    private String breedReproductiveAspects;

    private String breedSanity;

    private String breedBehaviorAndCare;

    private String breedDrugSensitivity;

    private String breedVaccinationAndWorming;

    private String breedManagementBreedSpecific;

    private String breedManagementFood;

    private String breedManagementCaskingAndBraking;

    private String breedManagementConfinement;

    private String breedManagementNutritional;

    private String breedManagementDentistry;

    private String breedPredispositionToDiseases;

    private String breedConditionCardiovascular;

    private String breedConditionCongenital;

    private String breedConditionDermatological;

    private String breedConditionEndocrine;

    private String breedConditionPhysiological;

    private String breedConditionGastrointestinal;

    private String breedConditionGenetics;

    private String breedConditionHematologicAndImmunological;

    private String breedConditionHepatobiliary;

    private String breedConditionInfectious;

    private String breedConditionMetabolic;

    private String breedConditionMusculoskeletal;

    private String breedConditionNeonatal;

    private String breedConditionNeoplastic;

    private String breedConditionNeurological;

    private String breedConditionNutritional;

    private String breedConditionDentistry;

    private String breedConditionOphthalmic;

    private String breedConditionOtological;

    private String breedConditionPancreatic;

    private String breedConditionRenalAndUrinary;

    private String breedConditionReproductive;

    private String breedConditionRespiratoryAndPneumological;

    private String breedBibliographicReferences;

    /**
     * Keyword text; updateParent mirrors it into the CDItem state.
     */
    private String keywords;

    /**
     * Leaves every column null and the entity detached; createWithId uses it and then attaches a
     * session.
     */
    public CDBreed() {
    }

    /**
     * Sets only the primary key; the entity stays detached until a session is attached.
     */
    public CDBreed(Long PK) {
        this.PK = PK;
    }


    /**
     * Assigns every stored column, including the four relation keys. The cached relation objects
     * and their resolved keys stay null, so the first getter call for each relation goes to its
     * DAO.
     */
    public CDBreed(Long PK, Long ENTKey, Integer OPT, Integer itemId,
                   String itemImageURL, String itemName, String itemNameShort, String itemDescription,
                   Boolean itemHighlight, Long publishedAt, String keywords, Long itemTypeKey, Long itemSubTypeKey, Boolean animalType1Breed, Boolean animalType2Breed,
                   String htmlBreedURL, String breedOfficialName, String breedCountryOfOrigin, String breedCBKCClass, String breedSize,
                   String breedHeight, String breedWeight, String breedFur, String breedCoat, String breedAptitude,
                   String breedExerciseNeeds, String breedTemper, String breedTamability, String breedProductivity,
                   String breedAlsoKnownAs, String breedIntroduction, String breedOrigin, String breedCuriosities, String breedRacialAspects,
                   String breedReproductiveAspects, String breedSanity, String breedBehaviorAndCare, String breedDrugSensitivity,
                   String breedVaccinationAndWorming, String breedManagementBreedSpecific, String breedManagementFood, String breedManagementCaskingAndBraking,
                   String breedManagementConfinement, String breedManagementNutritional, String breedManagementDentistry, String breedPredispositionToDiseases,
                   String breedConditionCardiovascular, String breedConditionCongenital, String breedConditionDermatological, String breedConditionEndocrine,
                   String breedConditionPhysiological, String breedConditionGastrointestinal, String breedConditionGenetics, String breedConditionHematologicAndImmunological,
                   String breedConditionHepatobiliary, String breedConditionInfectious, String breedConditionMetabolic, String breedConditionMusculoskeletal,
                   String breedConditionNeonatal, String breedConditionNeoplastic, String breedConditionNeurological, String breedConditionNutritional,
                   String breedConditionDentistry,
                   String breedConditionOphthalmic, String breedConditionOtological, String breedConditionPancreatic, String breedConditionRenalAndUrinary,
                   String breedConditionReproductive, String breedConditionRespiratoryAndPneumological, String breedBibliographicReferences, Long breedCompanyKey) {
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
        this.animalType1Breed = animalType1Breed;
        this.animalType2Breed = animalType2Breed;
        this.htmlBreedURL = htmlBreedURL;
        this.breedOfficialName = breedOfficialName;
        this.breedCountryOfOrigin = breedCountryOfOrigin;
        this.breedCBKCClass = breedCBKCClass;
        this.breedSize = breedSize;
        this.breedHeight = breedHeight;
        this.breedWeight = breedWeight;
        this.breedFur = breedFur;
        this.breedCoat = breedCoat;
        this.breedAptitude = breedAptitude;
        this.breedExerciseNeeds = breedExerciseNeeds;
        this.breedTemper = breedTemper;
        this.breedTamability = breedTamability;
        this.breedProductivity = breedProductivity;
        this.breedAlsoKnownAs = breedAlsoKnownAs;
        this.breedIntroduction = breedIntroduction;
        this.breedOrigin = breedOrigin;
        this.breedCuriosities = breedCuriosities;
        this.breedRacialAspects = breedRacialAspects;
        this.breedReproductiveAspects = breedReproductiveAspects;
        this.breedSanity = breedSanity;
        this.breedBehaviorAndCare = breedBehaviorAndCare;
        this.breedDrugSensitivity = breedDrugSensitivity;
        this.breedVaccinationAndWorming = breedVaccinationAndWorming;
        this.breedManagementBreedSpecific = breedManagementBreedSpecific;
        this.breedManagementFood = breedManagementFood;
        this.breedManagementCaskingAndBraking = breedManagementCaskingAndBraking;
        this.breedManagementConfinement = breedManagementConfinement;
        this.breedManagementNutritional = breedManagementNutritional;
        this.breedManagementDentistry = breedManagementDentistry;
        this.breedPredispositionToDiseases = breedPredispositionToDiseases;
        this.breedConditionCardiovascular = breedConditionCardiovascular;
        this.breedConditionCongenital = breedConditionCongenital;
        this.breedConditionDermatological = breedConditionDermatological;
        this.breedConditionEndocrine = breedConditionEndocrine;
        this.breedConditionPhysiological = breedConditionPhysiological;
        this.breedConditionGastrointestinal = breedConditionGastrointestinal;
        this.breedConditionGenetics = breedConditionGenetics;
        this.breedConditionHematologicAndImmunological = breedConditionHematologicAndImmunological;
        this.breedConditionHepatobiliary = breedConditionHepatobiliary;
        this.breedConditionInfectious = breedConditionInfectious;
        this.breedConditionMetabolic = breedConditionMetabolic;
        this.breedConditionMusculoskeletal = breedConditionMusculoskeletal;
        this.breedConditionNeonatal = breedConditionNeonatal;
        this.breedConditionNeoplastic = breedConditionNeoplastic;
        this.breedConditionNeurological = breedConditionNeurological;
        this.breedConditionNutritional = breedConditionNutritional;
        this.breedConditionDentistry = breedConditionDentistry;
        this.breedConditionOphthalmic = breedConditionOphthalmic;
        this.breedConditionOtological = breedConditionOtological;
        this.breedConditionPancreatic = breedConditionPancreatic;
        this.breedConditionRenalAndUrinary = breedConditionRenalAndUrinary;
        this.breedConditionReproductive = breedConditionReproductive;
        this.breedConditionRespiratoryAndPneumological = breedConditionRespiratoryAndPneumological;
        this.breedBibliographicReferences = breedBibliographicReferences;
        this.breedCompanyKey = breedCompanyKey;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Override
    public void __setDaoSession(DaoSession daoSession) {
        // Needed by the relation getters to reach the other DAOs.
        this.daoSession = daoSession;
        // A null session leaves myDao null, which is the condition __throwIfDetached checks.
        // Relation loads, delete, update and refresh then throw instead of running.
        myDao = daoSession != null ? daoSession.getCDBreedDao() : null;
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

    /**
     * Changing only the key keeps the old itemType object cached, but getItemType notices the
     * mismatch with itemType__resolvedKey and reloads; setItemType updates object and key
     * together.
     */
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

    public Boolean getAnimalType1Breed() {
        return animalType1Breed;
    }

    public void setAnimalType1Breed(Boolean animalType1Breed) {
        this.animalType1Breed = animalType1Breed;
    }

    public Boolean getAnimalType2Breed() {
        return animalType2Breed;
    }

    public void setAnimalType2Breed(Boolean animalType2Breed) {
        this.animalType2Breed = animalType2Breed;
    }

    public String getHtmlBreedURL() {
        return htmlBreedURL;
    }

    public void setHtmlBreedURL(String htmlBreedURL) {
        this.htmlBreedURL = htmlBreedURL;
    }

    public String getBreedOfficialName() {
        return breedOfficialName;
    }

    public void setBreedOfficialName(String breedOfficialName) {
        this.breedOfficialName = breedOfficialName;
    }

    public String getBreedCountryOfOrigin() {
        return breedCountryOfOrigin;
    }

    public void setBreedCountryOfOrigin(String breedCountryOfOrigin) {
        this.breedCountryOfOrigin = breedCountryOfOrigin;
    }

    public String getBreedCBKCClass() {
        return breedCBKCClass;
    }

    public void setBreedCBKCClass(String breedCBKCClass) {
        this.breedCBKCClass = breedCBKCClass;
    }

    public String getBreedSize() {
        return breedSize;
    }

    public void setBreedSize(String breedSize) {
        this.breedSize = breedSize;
    }

    public String getBreedHeight() {
        return breedHeight;
    }

    public void setBreedHeight(String breedHeight) {
        this.breedHeight = breedHeight;
    }

    public String getBreedWeight() {
        return breedWeight;
    }

    public void setBreedWeight(String breedWeight) {
        this.breedWeight = breedWeight;
    }

    public String getBreedFur() {
        return breedFur;
    }

    public void setBreedFur(String breedFur) {
        this.breedFur = breedFur;
    }

    public String getBreedCoat() {
        return breedCoat;
    }

    public void setBreedCoat(String breedCoat) {
        this.breedCoat = breedCoat;
    }

    public String getBreedAptitude() {
        return breedAptitude;
    }

    public void setBreedAptitude(String breedAptitude) {
        this.breedAptitude = breedAptitude;
    }

    public String getBreedExerciseNeeds() {
        return breedExerciseNeeds;
    }

    public void setBreedExerciseNeeds(String breedExerciseNeeds) {
        this.breedExerciseNeeds = breedExerciseNeeds;
    }

    public String getBreedTemper() {
        return breedTemper;
    }

    public void setBreedTemper(String breedTemper) {
        this.breedTemper = breedTemper;
    }

    public String getBreedTamability() {
        return breedTamability;
    }

    public void setBreedTamability(String breedTamability) {
        this.breedTamability = breedTamability;
    }

    public String getBreedProductivity() {
        return breedProductivity;
    }

    public void setBreedProductivity(String breedProductivity) {
        this.breedProductivity = breedProductivity;
    }

    public String getBreedAlsoKnownAs() {
        return breedAlsoKnownAs;
    }

    public void setBreedAlsoKnownAs(String breedAlsoKnownAs) {
        this.breedAlsoKnownAs = breedAlsoKnownAs;
    }

    public String getBreedIntroduction() {
        return breedIntroduction;
    }

    public void setBreedIntroduction(String breedIntroduction) {
        this.breedIntroduction = breedIntroduction;
    }

    public String getBreedOrigin() {
        return breedOrigin;
    }

    public void setBreedOrigin(String breedOrigin) {
        this.breedOrigin = breedOrigin;
    }

    public String getBreedCuriosities() {
        return breedCuriosities;
    }

    public void setBreedCuriosities(String breedCuriosities) {
        this.breedCuriosities = breedCuriosities;
    }

    public String getBreedRacialAspects() {
        return breedRacialAspects;
    }

    public void setBreedRacialAspects(String breedRacialAspects) {
        this.breedRacialAspects = breedRacialAspects;
    }

    public String getBreedReproductiveAspects() {
        return breedReproductiveAspects;
    }

    public void setBreedReproductiveAspects(String breedReproductiveAspects) {
        this.breedReproductiveAspects = breedReproductiveAspects;
    }

    public String getBreedSanity() {
        return breedSanity;
    }

    public void setBreedSanity(String breedSanity) {
        this.breedSanity = breedSanity;
    }

    public String getBreedBehaviorAndCare() {
        return breedBehaviorAndCare;
    }

    public void setBreedBehaviorAndCare(String breedBehaviorAndCare) {
        this.breedBehaviorAndCare = breedBehaviorAndCare;
    }

    public String getBreedDrugSensitivity() {
        return breedDrugSensitivity;
    }

    public void setBreedDrugSensitivity(String breedDrugSensitivity) {
        this.breedDrugSensitivity = breedDrugSensitivity;
    }

    public String getBreedVaccinationAndWorming() {
        return breedVaccinationAndWorming;
    }

    public void setBreedVaccinationAndWorming(String breedVaccinationAndWorming) {
        this.breedVaccinationAndWorming = breedVaccinationAndWorming;
    }

    public String getBreedManagementBreedSpecific() {
        return breedManagementBreedSpecific;
    }

    public void setBreedManagementBreedSpecific(String breedManagementBreedSpecific) {
        this.breedManagementBreedSpecific = breedManagementBreedSpecific;
    }

    public String getBreedManagementFood() {
        return breedManagementFood;
    }

    public void setBreedManagementFood(String breedManagementFood) {
        this.breedManagementFood = breedManagementFood;
    }

    public String getBreedManagementCaskingAndBraking() {
        return breedManagementCaskingAndBraking;
    }

    public void setBreedManagementCaskingAndBraking(String breedManagementCaskingAndBraking) {
        this.breedManagementCaskingAndBraking = breedManagementCaskingAndBraking;
    }

    public String getBreedManagementConfinement() {
        return breedManagementConfinement;
    }

    public void setBreedManagementConfinement(String breedManagementConfinement) {
        this.breedManagementConfinement = breedManagementConfinement;
    }

    public String getBreedManagementNutritional() {
        return breedManagementNutritional;
    }

    public void setBreedManagementNutritional(String breedManagementNutritional) {
        this.breedManagementNutritional = breedManagementNutritional;
    }

    public String getBreedManagementDentistry() {
        return breedManagementDentistry;
    }

    public void setBreedManagementDentistry(String breedManagementDentistry) {
        this.breedManagementDentistry = breedManagementDentistry;
    }

    public String getBreedPredispositionToDiseases() {
        return breedPredispositionToDiseases;
    }

    public void setBreedPredispositionToDiseases(String breedPredispositionToDiseases) {
        this.breedPredispositionToDiseases = breedPredispositionToDiseases;
    }

    public String getBreedConditionCardiovascular() {
        return breedConditionCardiovascular;
    }

    public void setBreedConditionCardiovascular(String breedConditionCardiovascular) {
        this.breedConditionCardiovascular = breedConditionCardiovascular;
    }

    public String getBreedConditionCongenital() {
        return breedConditionCongenital;
    }

    public void setBreedConditionCongenital(String breedConditionCongenital) {
        this.breedConditionCongenital = breedConditionCongenital;
    }

    public String getBreedConditionDermatological() {
        return breedConditionDermatological;
    }

    public void setBreedConditionDermatological(String breedConditionDermatological) {
        this.breedConditionDermatological = breedConditionDermatological;
    }

    public String getBreedConditionEndocrine() {
        return breedConditionEndocrine;
    }

    public void setBreedConditionEndocrine(String breedConditionEndocrine) {
        this.breedConditionEndocrine = breedConditionEndocrine;
    }

    public String getBreedConditionPhysiological() {
        return breedConditionPhysiological;
    }

    public void setBreedConditionPhysiological(String breedConditionPhysiological) {
        this.breedConditionPhysiological = breedConditionPhysiological;
    }

    public String getBreedConditionGastrointestinal() {
        return breedConditionGastrointestinal;
    }

    public void setBreedConditionGastrointestinal(String breedConditionGastrointestinal) {
        this.breedConditionGastrointestinal = breedConditionGastrointestinal;
    }

    public String getBreedConditionGenetics() {
        return breedConditionGenetics;
    }

    public void setBreedConditionGenetics(String breedConditionGenetics) {
        this.breedConditionGenetics = breedConditionGenetics;
    }

    public String getBreedConditionHematologicAndImmunological() {
        return breedConditionHematologicAndImmunological;
    }

    public void setBreedConditionHematologicAndImmunological(String breedConditionHematologicAndImmunological) {
        this.breedConditionHematologicAndImmunological = breedConditionHematologicAndImmunological;
    }

    public String getBreedConditionHepatobiliary() {
        return breedConditionHepatobiliary;
    }

    public void setBreedConditionHepatobiliary(String breedConditionHepatobiliary) {
        this.breedConditionHepatobiliary = breedConditionHepatobiliary;
    }

    public String getBreedConditionInfectious() {
        return breedConditionInfectious;
    }

    public void setBreedConditionInfectious(String breedConditionInfectious) {
        this.breedConditionInfectious = breedConditionInfectious;
    }

    public String getBreedConditionMetabolic() {
        return breedConditionMetabolic;
    }

    public void setBreedConditionMetabolic(String breedConditionMetabolic) {
        this.breedConditionMetabolic = breedConditionMetabolic;
    }

    public String getBreedConditionMusculoskeletal() {
        return breedConditionMusculoskeletal;
    }

    public void setBreedConditionMusculoskeletal(String breedConditionMusculoskeletal) {
        this.breedConditionMusculoskeletal = breedConditionMusculoskeletal;
    }

    public String getBreedConditionNeonatal() {
        return breedConditionNeonatal;
    }

    public void setBreedConditionNeonatal(String breedConditionNeonatal) {
        this.breedConditionNeonatal = breedConditionNeonatal;
    }

    public String getBreedConditionNeoplastic() {
        return breedConditionNeoplastic;
    }

    public void setBreedConditionNeoplastic(String breedConditionNeoplastic) {
        this.breedConditionNeoplastic = breedConditionNeoplastic;
    }

    public String getBreedConditionNeurological() {
        return breedConditionNeurological;
    }

    public void setBreedConditionNeurological(String breedConditionNeurological) {
        this.breedConditionNeurological = breedConditionNeurological;
    }

    public String getBreedConditionNutritional() {
        return breedConditionNutritional;
    }

    public void setBreedConditionNutritional(String breedConditionNutritional) {
        this.breedConditionNutritional = breedConditionNutritional;
    }

    public String getBreedConditionDentistry() {
        return breedConditionDentistry;
    }

    public void setBreedConditionDentistry(String breedConditionDentistry) {
        this.breedConditionDentistry = breedConditionDentistry;
    }

    public String getBreedConditionOphthalmic() {
        return breedConditionOphthalmic;
    }

    public void setBreedConditionOphthalmic(String breedConditionOphthalmic) {
        this.breedConditionOphthalmic = breedConditionOphthalmic;
    }

    public String getBreedConditionOtological() {
        return breedConditionOtological;
    }

    public void setBreedConditionOtological(String breedConditionOtological) {
        this.breedConditionOtological = breedConditionOtological;
    }

    public String getBreedConditionPancreatic() {
        return breedConditionPancreatic;
    }

    public void setBreedConditionPancreatic(String breedConditionPancreatic) {
        this.breedConditionPancreatic = breedConditionPancreatic;
    }

    public String getBreedConditionRenalAndUrinary() {
        return breedConditionRenalAndUrinary;
    }

    public void setBreedConditionRenalAndUrinary(String breedConditionRenalAndUrinary) {
        this.breedConditionRenalAndUrinary = breedConditionRenalAndUrinary;
    }

    public String getBreedConditionReproductive() {
        return breedConditionReproductive;
    }

    public void setBreedConditionReproductive(String breedConditionReproductive) {
        this.breedConditionReproductive = breedConditionReproductive;
    }

    public String getBreedConditionRespiratoryAndPneumological() {
        return breedConditionRespiratoryAndPneumological;
    }

    public void setBreedConditionRespiratoryAndPneumological(String breedConditionRespiratoryAndPneumological) {
        this.breedConditionRespiratoryAndPneumological = breedConditionRespiratoryAndPneumological;
    }

    public String getBreedBibliographicReferences() {
        return breedBibliographicReferences;
    }

    public void setBreedBibliographicReferences(String breedBibliographicReferences) {
        this.breedBibliographicReferences = breedBibliographicReferences;
    }

    public Long getBreedCompanyKey() {
        return this.breedCompanyKey;
    }

    /**
     * Setting only the key makes the next getBreedCompany reload the company; for example, with
     * resolved key 3 and new key 8, the DAO is queried for 8.
     */
    public void setBreedCompanyKey(Long breedCompanyKey) {
        this.breedCompanyKey = breedCompanyKey;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public CDPrimaryKey getENT() {
        // Reads the key once so the comparison, the load and the cached resolved key all use the
        // same value.
        Long __key = this.ENTKey;
        // Loads when nothing was resolved yet or the key changed. For example, resolved 5 and
        // ENTKey now 7 leads to a fresh load, while 7 and 7 returns the cached object. A null key
        // never counts as resolved, so every call with a null key goes through the DAO again.
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            // The load below needs daoSession, so a detached entity fails here with DaoException.
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            // The database load runs outside the lock; only the two assignments below are guarded.
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Publishes the object and the key it belongs to together, so a concurrent reader
            // holding this monitor never pairs one key with another key's object.
            synchronized (this) {
                ENT = ENTNew;
                ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    /**
     * Key that ENT was last loaded or set for; transient, so only the ENTKey column is part of the
     * stored row.
     */
    private transient Long ENT__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    @Override
    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // Takes the key from the target's getENT value, not from a getPK call as the other
            // relations do; a null target clears the link.
            ENTKey = ENT == null ? null : ENT.getENT();
            // Marks the relation as resolved for the new key, so the next getENT returns this
            // exact object without a database load.
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public CDItemType getItemType() {
        // Same lazy resolution as getENT, here reading the item type through the CDItemType DAO.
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
     * Key that itemType was last loaded or set for.
     */
    private transient Long itemType__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    @Override
    public void setItemType(CDItemType itemType) {
        synchronized (this) {
            this.itemType = itemType;
            // The link is the target's PK, so a target without a primary key yet leaves
            // itemTypeKey null.
            itemTypeKey = itemType == null ? null : itemType.getPK();
            itemType__resolvedKey = itemTypeKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public CDItemSubType getItemSubType() {
        // Same lazy resolution as getENT, here reading the subtype through the CDItemSubType DAO.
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
     * Key that itemSubType was last loaded or set for.
     */
    private transient Long itemSubType__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    @Override
    public void setItemSubType(CDItemSubType itemSubType) {
        synchronized (this) {
            this.itemSubType = itemSubType;
            // Stores the subtype's PK as the link, or null when the subtype is null.
            itemSubTypeKey = itemSubType == null ? null : itemSubType.getPK();
            itemSubType__resolvedKey = itemSubTypeKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrugCompany getBreedCompany() {
        // Same lazy resolution as getENT, here reading the company through the CDDrugCompany DAO;
        // a null key gives the same reload-on-every-call behaviour.
        Long __key = this.breedCompanyKey;
        if (breedCompany__resolvedKey == null || !breedCompany__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            CDDrugCompany breedCompanyNew = targetDao.load(__key);
            synchronized (this) {
                breedCompany = breedCompanyNew;
                breedCompany__resolvedKey = __key;
            }
        }
        return breedCompany;
    }

    /**
     * Key that breedCompany was last loaded or set for.
     */
    private transient Long breedCompany__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    public void setBreedCompany(CDDrugCompany breedCompany) {
        synchronized (this) {
            this.breedCompany = breedCompany;
            // Stores the company's PK as the link, or null to detach the breed from any company.
            breedCompanyKey = breedCompany == null ? null : breedCompany.getPK();
            breedCompany__resolvedKey = breedCompanyKey;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Override
    public void delete() {
        // Requires an attached DAO, then hands this instance to it for deletion.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Override
    public void update() {
        // Writes the current column values of this instance back through its DAO; requires
        // attachment.
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Override
    public void refresh() {
        // Reloads the column values of this instance from its DAO; requires attachment.
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Checks only myDao, which __setDaoSession always sets together with daoSession.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    //
    // --- [Block] : Custom Methods ---
    //

    //
    // --- [Subsection] Start constructors with daoSession ---
    //

    /**
     * @param itemId
     * @return Breed object
     */
    public static CDBreed loadWithId(int itemId, DaoSession daoSession) {
        // Lets DatabaseHelper pick the session; the overload without a session passes null here.
        DaoSession privateDaoSession = DatabaseHelper.defaultDaoSection(daoSession);
        CDBreedDao breedDao = privateDaoSession.getCDBreedDao();
        QueryBuilder<CDBreed> queryBuilder = breedDao.queryBuilder();
        // The three conditions below are combined with AND; the whereOr groups only its two
        // publish-time alternatives.
        queryBuilder.where(CDBreedDao.Properties.ItemId.eq(itemId));
        // Accepts rows with no publish time or a publish time not after now, converted with the
        // same VETUtil helper used everywhere in this class.
        queryBuilder.whereOr(CDBreedDao.Properties.PublishedAt.isNull(),
                CDBreedDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
        // Inner join on the item type, keeping only breeds whose type row has ItemTypeId 9.
        queryBuilder.join(CDBreedDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(9));
        try {
            // In greenDAO, unique returns null when nothing matches and throws DaoException when
            // more than one row matches, which leads to the fallback below.
            CDBreed breed = queryBuilder.unique();
            if (breed != null)
                breed.updateParent();
            return breed;
        } catch (DaoException daoException) {
            BSLog.e(TAG, "loadWithId", daoException);
            // Fallback for duplicate matches: it runs the same query as a list and takes the last
            // element. For example, three matching rows return the one at index 2. The cast
            // assumes list returns an ArrayList.
            ArrayList<CDBreed> breedsArrayList = (ArrayList<CDBreed>) queryBuilder.list();
            if (breedsArrayList != null && !breedsArrayList.isEmpty()) {
                CDBreed breed = breedsArrayList.get(breedsArrayList.size() - 1);
                if (breed != null)
                    breed.updateParent();
                return breed;
            } else {
                // Reached when the list query finds no rows.
                return null;
            }
        } catch (Exception e) {
            // Any other failure is logged and turned into a null result.
            BSLog.e(TAG, "loadWithId", e);
            return null;
        }
    }

    /**
     * @param itemId
     * @return Breed object
     */
    public static CDBreed loadWithId(int itemId) {
        // Leaves the choice of session to DatabaseHelper.
        return loadWithId(itemId, null);
    }

    /**
     * @param itemId
     * @return Breed object
     */
    public static CDBreed createWithId(int itemId, DaoSession daoSession) {
        // The new breed is only built in memory here; nothing is inserted into the database.
        DaoSession privateDaoSession = DatabaseHelper.defaultDaoSection(daoSession);
        CDBreed breed = new CDBreed();
        // Attaching it lets relation getters and the DAO calls work right away; updateParent is
        // not called, so the CDItem state keeps its defaults.
        breed.__setDaoSession(privateDaoSession);
        breed.setItemId(itemId);
        return breed;
    }

    /**
     * @param itemId
     * @return Breed object
     */
    public static CDBreed createWithId(int itemId) {
        // Leaves the choice of session to DatabaseHelper.
        return createWithId(itemId, null);
    }


    /**
     * @param daoSession
     * @param parentItem
     * @param companyId
     * @param animalType
     * @return query builder for the published breeds matching the given filters.
     */
    private static QueryBuilder<CDBreed> queryBuilder(DaoSession daoSession, CDItem parentItem, Integer companyId, VETAnimalType animalType) {
        // Builds the shared query for loadAllItems and countAllItems, so both apply exactly the
        // same filters.
        DaoSession privateDaoSession = DatabaseHelper.defaultDaoSection(daoSession);
        CDBreedDao breedsDao = privateDaoSession.getCDBreedDao();
        QueryBuilder<CDBreed> queryBuilder = breedsDao.queryBuilder();
        // Uses UNICODE collation for string ordering only when DatabaseHelper reports it
        // available; otherwise ordering by name uses SQLite's default collation.
        if (DatabaseHelper.getInstance().isUnicode61Available())
            queryBuilder.stringOrderCollation("COLLATE UNICODE");
        // Same publish-time rule as loadWithId, evaluated against the current time each time a
        // builder is made.
        queryBuilder.whereOr(CDBreedDao.Properties.PublishedAt.isNull(),
                CDBreedDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
        // Keeps only rows whose joined item type has ItemTypeId 9.
        queryBuilder.join(CDBreedDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(9));
        // Company visibility: keeps a row whose company key matches either condition built by
        // CDDrugCompany from the column name and the alias T.
        queryBuilder.whereOr(CDDrugCompany.getWhereForNullCompany("T", CDBreedDao.Properties.BreedCompanyKey.columnName), CDDrugCompany.getWhereForShowroomAvailableOrVetSmartCompany("T", CDBreedDao.Properties.BreedCompanyKey.columnName));
        // When a companyId is given, the inner join keeps only breeds linked to that company's
        // DrugCompanyId, which also drops breeds with no company.
        if (companyId != null)
            queryBuilder.join(CDBreedDao.Properties.BreedCompanyKey, CDDrugCompany.class, CDDrugCompanyDao.Properties.PK).where(CDDrugCompanyDao.Properties.DrugCompanyId.eq(companyId));
        // Restricts results to the item ids listed in the parent's relations.
        if (parentItem != null)
            queryBuilder.where(CDBreedDao.Properties.ItemId.in(parentItem.getItemRelationsIdsSortedArray()));
        // A type1 or type2 request adds the matching flag condition; a null or any other animal
        // type adds no filter.
        if (animalType != null) {
            if (animalType == VETAnimalType.type1) {
                queryBuilder.where(CDBreedDao.Properties.AnimalType1Breed.eq(true));
            } else if (animalType == VETAnimalType.type2) {
                queryBuilder.where(CDBreedDao.Properties.AnimalType2Breed.eq(true));
            }
        }
        // Results are ordered by itemName, ascending.
        queryBuilder.orderAsc(CDBreedDao.Properties.ItemName);
        return queryBuilder;
    }

    /**
     * @return all the breeds.
     */
    public static ArrayList<CDBreed> loadAllItems(DaoSession daoSession, CDItem parentItem, Integer companyId, VETAnimalType animalType) {
        // Runs the shared query; the cast assumes the list comes back as an ArrayList.
        return (ArrayList<CDBreed>) queryBuilder(daoSession, parentItem, companyId, animalType).list();
    }

    /**
     * Gets count of possible results.
     * @param daoSession
     * @param parentItem
     * @param companyId
     * @param animalType
     * @return count of possible results.
     */
    public static long countAllItems(DaoSession daoSession, CDItem parentItem, Integer companyId, VETAnimalType animalType) {
        // Counts with the same filters, so the number matches the size loadAllItems would return
        // at the same moment.
        return queryBuilder(daoSession, parentItem, companyId, animalType).count();
    }

    /**
     * Loads breed with id in background.
     * @param model
     * @param callback
     */
    public static void loadBreedWithIdInBackground(final int model, CDBreed.OnSingleBreedLoadComplete callback) {
        // Delegates to the Kotlin companion helper, which reports the breed through the callback
        // instead of a return value.
        CDBreedKotlin.Companion.loadWithIdInBackground(model, callback);
    }

    /**
     * Copies this entity's values into the parent item state. Needs to be called after the load.
     */
    private void updateParent() {
        // The overridden setters in this class write only this class's fields, so the super calls
        // are what fill the CDItem copies. Loads and createWithId do not run this automatically.
        super.__setDaoSession(daoSession);
        super.setPK(this.getPK());
        super.setENTKey(this.getENTKey());
        super.setOPT(this.getOPT());
        super.setItemId(this.getItemId());
        super.setItemName(this.getItemName());
        super.setItemNameShort(this.getItemNameShort());
        super.setItemDescription(this.getItemDescription());
        super.setItemImageURL(this.getItemImageURL());
        super.setItemHighlight(this.getItemHighlight());
        super.setPublishedAt(this.getPublishedAt());
        super.setKeywords(this.getKeywords());
        super.setItemTypeKey(this.getItemTypeKey());
        super.setItemSubTypeKey(this.getItemSubTypeKey());
        // Features come from getItemFeatures, which is not declared in this class.
        super.copyItemFeatures(this.getItemFeatures());
    }

    /**
     * Keeps breeds whose non-null publish time is not after now and sorts them case-insensitively
     * by the inherited comparator. A null collection throws, and an empty one gives an empty list.
     */
    public static ArrayList<CDBreed> filterArrayForValidContentAndSortByBreedNameAscending(final Collection<CDBreed> sourceCollection) {
        return sourceCollection.stream().
                filter(cdBreed -> cdBreed.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date())).
                sorted(new CDBreed.CDItemCaseInsensitiveComparator()).
                collect(Collectors.toCollection(() -> new ArrayList<CDBreed>()));

    }

    /**
     * Returns true only for the value 1.
     */
    public static Boolean isAnimalType1Breed(int animalTypeValue) {
        if (animalTypeValue == 1)
            return true;
        else
            return false;
    }
    public static Boolean isAnimalType2Breed(int animalTypeValue) {
        if (animalTypeValue == 1)
            return true;
        else
            return false;
    }

    /**
     * Converts the stored address through VETUtil.uriForHttps.
     */
    public Uri getFinalHtmlBreedUri() {
       return VETUtil.uriForHttps(getHtmlBreedURL());
    }

    /**
     * Android drawable resource ids for the two animal-type indicators.
     */
    public static int getAnimalType1BreedIndicatorImage() { return R.drawable.indicator_animal_type_1; }
    public static int getAnimalType2BreedIndicatorImage() { return R.drawable.indicator_animal_type_2; }

    /**
     * Callback that receives a single breed, for example from loadBreedWithIdInBackground.
     */
    public interface OnSingleBreedLoadComplete {

        public void done(final CDBreed cdBreedObject);

    }

    /**
     * Callback that receives a list of breeds.
     */
    public interface OnMultipleBreedLoadComplete {

        public void done(final List<CDBreed> arrayItemsObjects);

    }

}
