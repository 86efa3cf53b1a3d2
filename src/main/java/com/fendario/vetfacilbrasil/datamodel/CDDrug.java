/*
 * Stores one drug or food catalogue row as a greenDAO entity that keeps its own copies of the
 * CDItem columns, loads its to-one and to-many relations lazily through the attached DaoSession,
 * and turns those relations into display strings and related-product lists. The static loaders
 * build filtered queries over published rows (publishedAt null or not after now, joined to item
 * type id 1), and loadWithId calls updateParent so the CDItem base holds the same values. Every
 * relation getter needs an attached session: __setDaoSession must have run, for example through
 * createWithId, or the getter throws DaoException. The formatting methods read sorted copies of
 * the cached relation lists. getRelatedDrugsForProduct chooses one of three mutually exclusive
 * scopes from the campaign shown, the company's showroom flag and its company id, merges shuffled
 * candidate lists without duplicate item ids, and caches at most ten of them.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.net.Uri;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.campaign.model.CampaignList;
import com.fendario.vetfacilbrasil.common.VETAnimalType;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosage;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosageList;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.helper.ContentRelationContentType;
import com.fendario.vetfacilbrasil.datamodel.helper.ContentRelationType;
import com.fendario.vetfacilbrasil.datamodel.helper.FeatureForDrugClassType;
import com.fendario.vetfacilbrasil.datamodel.helper.FilterForDrugClassType;
import com.fendario.vetfacilbrasil.datamodel.helper.FilterTypeForFeatureType;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDDrugKotlin;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

@SuppressWarnings("unused,UnusedReturnValue,NullableProblems")
public class CDDrug extends CDItem {

	/**
	 * Cache filled by getRelatedDrugsForProduct. An empty list means either not computed yet or
	 * nothing found, so a product with no related drugs is recomputed on every call.
	 */
	public ArrayList<CDDrug> cachedRelatedDrugsForProduct = new ArrayList<>();
	/**
	 * Creates an entity with every column null and no session. Relation getters and delete, update
	 * and refresh throw until __setDaoSession is called, which createWithId does.
	 */
	public CDDrug() {}
	private static final String TAG = CDDrug.class.getSimpleName();
	/**
	 * Sets only this class's PK field. The CDItem copy of the key is filled only when updateParent
	 * runs.
	 */
	public CDDrug(Long PK) {
		this.PK = PK;
	}

	/**
	 * Fills each column field from the argument of the same name. It touches only this class's
	 * private copies, so the CDItem base sees the shared columns only after updateParent copies
	 * them.
	 */
	public CDDrug(Long PK, Long ENTKey, Integer OPT, Integer itemId, String itemImageURL, String itemName,
			String itemNameShort, String itemDescription, Boolean itemHighlight, Long publishedAt, String keywords,
			Long itemTypeKey, Long itemSubTypeKey, Integer itemHighlightSortSequence, String dosageForm,
			String indications, String contraIndications, String dosageInterval, String treatmentDuration, String notes,
			String assuranceLevels, String residueWarnings, String warningText, String productDescription,
			String technology, String resultTime, String species, String whenToPerformTheTest,
			String clinicSoftwareCompatibility, String sample, String storage, String sampleConjugate,
			String sensibility, String specificity, String parameters, String otherBenefits, String goal,
			String productionSystem, String periodOfUse, String creationPhase, String programs, Boolean animalType1Drug,
			Boolean animalType2Drug, String howToUse, String basicComposition, String metabolizableEnergy,
			String technicalManager, String registrationMAPA, String pharmacodynamics, String pharmacokinetics,
			String adverseEffects, String reproductionPregnancyLactation, String overdosage,
			String laboratoryConsiderations, String monitoring, String customerInformation, String composition,
			String compatibility, String referencesAndReccomendedLiterature, String treatmentInformation,
			String manufactureInformation, Boolean unavailable, Boolean isFood, Long drugCompanyKey,
			Long drugPrescriptionTypeKey) {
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
		this.itemHighlightSortSequence = itemHighlightSortSequence;
		this.dosageForm = dosageForm;
		this.indications = indications;
		this.contraIndications = contraIndications;
		this.dosageInterval = dosageInterval;
		this.treatmentDuration = treatmentDuration;
		this.notes = notes;
		this.assuranceLevels = assuranceLevels;
		this.residueWarnings = residueWarnings;
		this.warningText = warningText;
		this.productDescription = productDescription;
		this.technology = technology;
		this.resultTime = resultTime;
		this.species = species;
		this.whenToPerformTheTest = whenToPerformTheTest;
		this.clinicSoftwareCompatibility = clinicSoftwareCompatibility;
		this.sample = sample;
		this.storage = storage;
		this.sampleConjugate = sampleConjugate;
		this.sensibility = sensibility;
		this.specificity = specificity;
		this.parameters = parameters;
		this.otherBenefits = otherBenefits;
		this.goal = goal;
		this.productionSystem = productionSystem;
		this.periodOfUse = periodOfUse;
		this.creationPhase = creationPhase;
		this.programs = programs;
		this.animalType1Drug = animalType1Drug;
		this.animalType2Drug = animalType2Drug;
		this.howToUse = howToUse;
		this.basicComposition = basicComposition;
		this.metabolizableEnergy = metabolizableEnergy;
		this.technicalManager = technicalManager;
		this.registrationMAPA = registrationMAPA;
		this.pharmacodynamics = pharmacodynamics;
		this.pharmacokinetics = pharmacokinetics;
		this.adverseEffects = adverseEffects;
		this.reproductionPregnancyLactation = reproductionPregnancyLactation;
		this.overdosage = overdosage;
		this.laboratoryConsiderations = laboratoryConsiderations;
		this.monitoring = monitoring;
		this.customerInformation = customerInformation;
		this.composition = composition;
		this.compatibility = compatibility;
		this.referencesAndReccomendedLiterature = referencesAndReccomendedLiterature;
		this.treatmentInformation = treatmentInformation;
		this.manufactureInformation = manufactureInformation;
		this.unavailable = unavailable;
		this.isFood = isFood;
		this.drugCompanyKey = drugCompanyKey;
		this.drugPrescriptionTypeKey = drugPrescriptionTypeKey;
	}

	/**
	 * Memo for getMainDrugClassificationTopLevel. It is tested against null, so a null top level
	 * is not remembered and the parent walk runs again on the next call.
	 */
	private CDDrugClassType cachedMainDrugClassificationTopLevel;
	/**
	 * these private fields are just necessary to override their setters and getters in the parent class
	 */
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
	private Long itemTypeKey;
	private Long itemSubTypeKey;

	private Integer itemHighlightSortSequence;
	private String dosageForm;
	private String indications;
	private String contraIndications;
	private String dosageInterval;
	private String treatmentDuration;
	private String notes;
	private String assuranceLevels;
	private String residueWarnings;
	private String warningText;
	private String productDescription;

	private String technology;
	private String resultTime;
	private String species;
	private String whenToPerformTheTest;
	private String clinicSoftwareCompatibility;
	private String sample;
	private String storage;
	private String sampleConjugate;
	private String sensibility;
	private String specificity;
	private String parameters;
	private String otherBenefits;

	private String goal;
	private String productionSystem;
	private String periodOfUse;
	private String creationPhase;
	private String programs;

	/**
	 * Read only through getListOfAnimalTypeDrug, where just Boolean.TRUE counts, so a null flag
	 * behaves like false.
	 */
	private Boolean animalType1Drug;
	private Boolean animalType2Drug;
	private String howToUse;
	private String basicComposition;
	private String metabolizableEnergy;
	private String technicalManager;
	private String registrationMAPA;
	private String pharmacodynamics;
	private String pharmacokinetics;
	private String adverseEffects;
	private String reproductionPregnancyLactation;
	private String overdosage;
	private String laboratoryConsiderations;
	private String monitoring;
	private String customerInformation;
	private String composition;
	private String compatibility;
	private String referencesAndReccomendedLiterature;
	private String treatmentInformation;
	private String manufactureInformation;
	/**
	 * The in-memory filters in this class treat null the same as false, so only an explicit true
	 * hides a drug there.
	 */
	private Boolean unavailable;
	/**
	 * When exactly TRUE, getListOfActiveIngredientsWithoutLinks returns the animal types instead
	 * of the ingredient names.
	 */
	private Boolean isFood;
	/**
	 * Foreign key behind getDrugCompany. setDrugCompany keeps it equal to the cached company's PK,
	 * and changing it directly makes the next getDrugCompany reload.
	 */
	private Long drugCompanyKey;
	/**
	 * Foreign key behind getDrugPrescriptionType, kept in step by setDrugPrescriptionType in the
	 * same way as drugCompanyKey.
	 */
	private Long drugPrescriptionTypeKey;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient CDDrugDao myDao;

	/**
	 * Cached to-one targets. Each __resolvedKey records the key the cached object was loaded for,
	 * so a getter reloads after its key field changes.
	 */
	private CDPrimaryKey ENT;
	private transient Long ENT__resolvedKey;

	private CDItemType itemType;
	private transient Long itemType__resolvedKey;

	private CDItemSubType itemSubType;
	private transient Long itemSubType__resolvedKey;

	private CDDrugCompany drugCompany;
	private transient Long drugCompany__resolvedKey;

	private CDPrescriptionType drugPrescriptionType;
	private transient Long drugPrescriptionType__resolvedKey;

	/** called by internal mechanisms, do not call yourself. */
	@Override
	public void __setDaoSession(DaoSession daoSession) {
		// Keeps the session for relation lookups and this entity's DAO for delete, update and
		// refresh. Passing null detaches the entity, so all of those calls throw afterwards.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getCDDrugDao() : null;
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

	public Integer getItemHighlightSortSequence() {
		return itemHighlightSortSequence;
	}

	public void setItemHighlightSortSequence(Integer itemHighlightSortSequence) {
		this.itemHighlightSortSequence = itemHighlightSortSequence;
	}

	public String getDosageForm() {
		return dosageForm;
	}

	public void setDosageForm(String dosageForm) {
		this.dosageForm = dosageForm;
	}

	public String getIndications() {
		return indications;
	}

	public void setIndications(String indications) {
		this.indications = indications;
	}

	public String getContraIndications() {
		return contraIndications;
	}

	public void setContraIndications(String contraIndications) {
		this.contraIndications = contraIndications;
	}

	public String getDosageInterval() {
		return dosageInterval;
	}

	public void setDosageInterval(String dosageInterval) {
		this.dosageInterval = dosageInterval;
	}

	public String getTreatmentDuration() {
		return treatmentDuration;
	}

	public void setTreatmentDuration(String treatmentDuration) {
		this.treatmentDuration = treatmentDuration;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getAssuranceLevels() {
		return assuranceLevels;
	}

	public void setAssuranceLevels(String assuranceLevels) {
		this.assuranceLevels = assuranceLevels;
	}

	public String getResidueWarnings() {
		return residueWarnings;
	}

	public void setResidueWarnings(String residueWarnings) {
		this.residueWarnings = residueWarnings;
	}

	public String getWarningText() {
		return warningText;
	}

	public void setWarningText(String warningText) {
		this.warningText = warningText;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String technology) {
		this.technology = technology;
	}

	public String getResultTime() {
		return resultTime;
	}

	public void setResultTime(String resultTime) {
		this.resultTime = resultTime;
	}

	public String getSpecies() {
		return species;
	}

	public void setSpecies(String species) {
		this.species = species;
	}

	public String getWhenToPerformTheTest() {
		return whenToPerformTheTest;
	}

	public void setWhenToPerformTheTest(String whenToPerformTheTest) {
		this.whenToPerformTheTest = whenToPerformTheTest;
	}

	public String getClinicSoftwareCompatibility() {
		return clinicSoftwareCompatibility;
	}

	public void setClinicSoftwareCompatibility(String clinicSoftwareCompatibility) {
		this.clinicSoftwareCompatibility = clinicSoftwareCompatibility;
	}

	public String getSample() {
		return sample;
	}

	public void setSample(String sample) {
		this.sample = sample;
	}

	public String getStorage() {
		return storage;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}

	public String getSampleConjugate() {
		return sampleConjugate;
	}

	public void setSampleConjugate(String sampleConjugate) {
		this.sampleConjugate = sampleConjugate;
	}

	public String getSensibility() {
		return sensibility;
	}

	public void setSensibility(String sensibility) {
		this.sensibility = sensibility;
	}

	public String getSpecificity() {
		return specificity;
	}

	public void setSpecificity(String specificity) {
		this.specificity = specificity;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getOtherBenefits() {
		return otherBenefits;
	}

	public void setOtherBenefits(String otherBenefits) {
		this.otherBenefits = otherBenefits;
	}

	public String getGoal() {
		return goal;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public String getProductionSystem() {
		return productionSystem;
	}

	public void setProductionSystem(String productionSystem) {
		this.productionSystem = productionSystem;
	}

	public String getPeriodOfUse() {
		return periodOfUse;
	}

	public void setPeriodOfUse(String periodOfUse) {
		this.periodOfUse = periodOfUse;
	}

	public String getCreationPhase() {
		return creationPhase;
	}

	public void setCreationPhase(String creationPhase) {
		this.creationPhase = creationPhase;
	}

	public String getPrograms() {
		return programs;
	}

	public void setPrograms(String programs) {
		this.programs = programs;
	}

	public Boolean getAnimalType1Drug() {
		return animalType1Drug;
	}

	public void setAnimalType1Drug(Boolean animalType1Drug) {
		this.animalType1Drug = animalType1Drug;
	}

	public Boolean getAnimalType2Drug() {
		return animalType2Drug;
	}

	public void setAnimalType2Drug(Boolean animalType2Drug) {
		this.animalType2Drug = animalType2Drug;
	}

	public String getHowToUse() {
		return howToUse;
	}

	public void setHowToUse(String howToUse) {
		this.howToUse = howToUse;
	}

	public String getBasicComposition() {
		return basicComposition;
	}

	public void setBasicComposition(String basicComposition) {
		this.basicComposition = basicComposition;
	}

	public String getMetabolizableEnergy() {
		return metabolizableEnergy;
	}

	public void setMetabolizableEnergy(String metabolizableEnergy) {
		this.metabolizableEnergy = metabolizableEnergy;
	}

	public String getTechnicalManager() {
		return technicalManager;
	}

	public void setTechnicalManager(String technicalManager) {
		this.technicalManager = technicalManager;
	}

	public String getRegistrationMAPA() {
		return registrationMAPA;
	}

	public void setRegistrationMAPA(String registrationMAPA) {
		this.registrationMAPA = registrationMAPA;
	}

	public String getPharmacodynamics() {
		return pharmacodynamics;
	}

	public void setPharmacodynamics(String pharmacodynamics) {
		this.pharmacodynamics = pharmacodynamics;
	}

	public String getPharmacokinetics() {
		return pharmacokinetics;
	}

	public void setPharmacokinetics(String pharmacokinetics) {
		this.pharmacokinetics = pharmacokinetics;
	}

	public String getAdverseEffects() {
		return adverseEffects;
	}

	public void setAdverseEffects(String adverseEffects) {
		this.adverseEffects = adverseEffects;
	}

	public String getReproductionPregnancyLactation() {
		return reproductionPregnancyLactation;
	}

	public void setReproductionPregnancyLactation(String reproductionPregnancyLactation) {
		this.reproductionPregnancyLactation = reproductionPregnancyLactation;
	}

	public String getOverdosage() {
		return overdosage;
	}

	public void setOverdosage(String overdosage) {
		this.overdosage = overdosage;
	}

	public String getLaboratoryConsiderations() {
		return laboratoryConsiderations;
	}

	public void setLaboratoryConsiderations(String laboratoryConsiderations) {
		this.laboratoryConsiderations = laboratoryConsiderations;
	}

	public String getMonitoring() {
		return monitoring;
	}

	public void setMonitoring(String monitoring) {
		this.monitoring = monitoring;
	}

	public String getCustomerInformation() {
		return customerInformation;
	}

	public void setCustomerInformation(String customerInformation) {
		this.customerInformation = customerInformation;
	}

	public String getComposition() {
		return composition;
	}

	public void setComposition(String composition) {
		this.composition = composition;
	}

	public String getCompatibility() {
		return compatibility;
	}

	public void setCompatibility(String compatibility) {
		this.compatibility = compatibility;
	}

	public String getReferencesAndReccomendedLiterature() {
		return referencesAndReccomendedLiterature;
	}

	public void setReferencesAndReccomendedLiterature(String referencesAndReccomendedLiterature) {
		this.referencesAndReccomendedLiterature = referencesAndReccomendedLiterature;
	}

	public String getTreatmentInformation() {
		return treatmentInformation;
	}

	public void setTreatmentInformation(String treatmentInformation) {
		this.treatmentInformation = treatmentInformation;
	}

	public String getManufactureInformation() {
		return manufactureInformation;
	}

	public void setManufactureInformation(String manufactureInformation) {
		this.manufactureInformation = manufactureInformation;
	}

	public Boolean getUnavailable() {
		return unavailable;
	}

	public void setUnavailable(Boolean unavailable) {
		this.unavailable = unavailable;
	}

	public Boolean getIsFood() {
		return isFood;
	}

	public void setIsFood(Boolean isFood) {
		this.isFood = isFood;
	}

	public Long getDrugCompanyKey() {
		return drugCompanyKey;
	}

	public void setDrugCompanyKey(Long drugCompanyKey) {
		this.drugCompanyKey = drugCompanyKey;
	}

	public Long getDrugPrescriptionTypeKey() {
		return drugPrescriptionTypeKey;
	}

	public void setDrugPrescriptionTypeKey(Long drugPrescriptionTypeKey) {
		this.drugPrescriptionTypeKey = drugPrescriptionTypeKey;
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
	@Override
	public CDPrimaryKey getENT() {
		// The key is read once, so the comparison and the load below use the same value even if
		// ENTKey changes meanwhile.
		Long __key = this.ENTKey;
		// Reloads when nothing has been resolved yet or the key changed. A null key is stored as a
		// null resolved key, so with a null ENTKey every call goes back to the DAO, and on a
		// detached entity it throws.
		if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
			__throwIfDetached();
			CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
			// The load runs outside the lock. Only the swap below is synchronized, so the cached
			// object and its key always change together.
			CDPrimaryKey ENTNew = targetDao.load(__key);
			synchronized (this) {
				ENT = ENTNew;
				ENT__resolvedKey = __key;
			}
		}
		return ENT;
	}

	@Override
	public void setENT(CDPrimaryKey ENT) {
		synchronized (this) {
			this.ENT = ENT;
			// The key comes from the target's getENT value. For a non-null target the key is
			// marked resolved at once, so the next getENT returns this object without a query.
			ENTKey = ENT == null ? null : ENT.getENT();
			ENT__resolvedKey = ENTKey;
		}
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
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
		return itemType;
	}

	@Override
	public void setItemType(CDItemType itemType) {
		synchronized (this) {
			this.itemType = itemType;
			// Unlike setENT, the key here is the target's PK.
			itemTypeKey = itemType == null ? null : itemType.getPK();
			itemType__resolvedKey = itemTypeKey;
		}
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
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
		return itemSubType;
	}

	@Override
	public void setItemSubType(CDItemSubType itemSubType) {
		synchronized (this) {
			this.itemSubType = itemSubType;
			// Clears the key when the subtype is null, so the next getItemSubType asks the DAO
			// with a null key.
			itemSubTypeKey = itemSubType == null ? null : itemSubType.getPK();
			itemSubType__resolvedKey = itemSubTypeKey;
		}
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
	public CDDrugCompany getDrugCompany() {
		// Same lazy pattern, keyed by drugCompanyKey. Many display and scope methods call this
		// repeatedly, and after the first load the cached company is returned without a query.
		Long __key = this.drugCompanyKey;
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
			// The key follows the company's PK, and the company is marked resolved, so no query
			// runs until drugCompanyKey is changed directly.
			drugCompanyKey = drugCompany == null ? null : drugCompany.getPK();
			drugCompany__resolvedKey = drugCompanyKey;
		}
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
	public CDPrescriptionType getDrugPrescriptionType() {
		// Same lazy pattern, keyed by drugPrescriptionTypeKey.
		Long __key = this.drugPrescriptionTypeKey;
		if (drugPrescriptionType__resolvedKey == null || !drugPrescriptionType__resolvedKey.equals(__key)) {
			__throwIfDetached();
			CDPrescriptionTypeDao targetDao = daoSession.getCDPrescriptionTypeDao();
			CDPrescriptionType drugPrescriptionTypeNew = targetDao.load(__key);
			synchronized (this) {
				drugPrescriptionType = drugPrescriptionTypeNew;
				drugPrescriptionType__resolvedKey = __key;
			}
		}
		return drugPrescriptionType;
	}

	public void setDrugPrescriptionType(CDPrescriptionType drugPrescriptionType) {
		synchronized (this) {
			this.drugPrescriptionType = drugPrescriptionType;
			// Keeps drugPrescriptionTypeKey and the cached type consistent, and clears both for a
			// null argument.
			drugPrescriptionTypeKey = drugPrescriptionType == null ? null : drugPrescriptionType.getPK();
			drugPrescriptionType__resolvedKey = drugPrescriptionTypeKey;
		}
	}

	/**
	 * Null means not loaded yet. An empty list is a loaded result and is kept until
	 * resetDrugRoutesOfAdministrations.
	 */
	private List<CDDrugRouteOfAdministration> drugRoutesOfAdministrations;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugRouteOfAdministration> getDrugRoutesOfAdministrations() {
		if (drugRoutesOfAdministrations == null) {
			__throwIfDetached();
			CDDrugRouteOfAdministrationDao targetDao = daoSession.getCDDrugRouteOfAdministrationDao();
			// The query by this PK runs outside the lock. The second null check inside keeps
			// whichever list was stored first when two threads load at once, and the other result
			// is dropped.
			List<CDDrugRouteOfAdministration> drugRoutesOfAdministrationsNew = targetDao
					._queryCDDrug_DrugRoutesOfAdministrations(PK);
			synchronized (this) {
				if (drugRoutesOfAdministrations == null) {
					drugRoutesOfAdministrations = drugRoutesOfAdministrationsNew;
				}
			}
		}
		return drugRoutesOfAdministrations;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugRoutesOfAdministrations() {
		// The next getter call queries again. Sorted copies already handed out keep their old
		// contents.
		drugRoutesOfAdministrations = null;
	}

	/**
	 * Load-once cache for the guaranteed analysis rows. Null means not loaded yet.
	 */
	private List<CDDrugGuaranteedAnalysis> drugGuaranteedAnalysis;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugGuaranteedAnalysis> getDrugGuaranteedAnalysis() {
		if (drugGuaranteedAnalysis == null) {
			__throwIfDetached();
			CDDrugGuaranteedAnalysisDao targetDao = daoSession.getCDDrugGuaranteedAnalysisDao();
			// Same double-checked load as getDrugRoutesOfAdministrations, queried by this PK.
			List<CDDrugGuaranteedAnalysis> drugGuaranteedAnalysisNew = targetDao._queryCDDrug_DrugGuaranteedAnalysis(PK);
			synchronized (this) {
				if (drugGuaranteedAnalysis == null) {
					drugGuaranteedAnalysis = drugGuaranteedAnalysisNew;
				}
			}
		}
		return drugGuaranteedAnalysis;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugGuaranteedAnalysis() {
		drugGuaranteedAnalysis = null;
	}

	/**
	 * Load-once cache for the additive rows, read by getListOfAdditives through its sorted copy.
	 */
	private List<CDDrugAdditive> drugAdditives;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugAdditive> getDrugAdditives() {
		if (drugAdditives == null) {
			__throwIfDetached();
			CDDrugAdditiveDao targetDao = daoSession.getCDDrugAdditiveDao();
			// Queried by PK, so a drug without a PK loads whatever rows the DAO returns for a null
			// key.
			List<CDDrugAdditive> drugAdditivesNew = targetDao._queryCDDrug_DrugAdditives(PK);
			synchronized (this) {
				if (drugAdditives == null) {
					drugAdditives = drugAdditivesNew;
				}
			}
		}
		return drugAdditives;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugAdditives() {
		drugAdditives = null;
	}

	/**
	 * Load-once cache for the ingredient links used by both active ingredient list builders.
	 */
	private List<CDDrugActiveIngredient> drugActiveIngredients;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugActiveIngredient> getDrugActiveIngredients() {
		if (drugActiveIngredients == null) {
			__throwIfDetached();
			CDDrugActiveIngredientDao targetDao = daoSession.getCDDrugActiveIngredientDao();
			// Same double-checked load pattern, queried by this PK.
			List<CDDrugActiveIngredient> drugActiveIngredientsNew = targetDao._queryCDDrug_DrugActiveIngredients(PK);
			synchronized (this) {
				if (drugActiveIngredients == null) {
					drugActiveIngredients = drugActiveIngredientsNew;
				}
			}
		}
		return drugActiveIngredients;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugActiveIngredients() {
		drugActiveIngredients = null;
	}

	/**
	 * Load-once cache for the ingredients that getRelatedDrugsForActiveIngredient walks to find
	 * other drugs.
	 */
	private List<CDActiveIngredient> relatedActiveIngredients;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDActiveIngredient> getRelatedActiveIngredients() {
		if (relatedActiveIngredients == null) {
			__throwIfDetached();
			CDActiveIngredientDao targetDao = daoSession.getCDActiveIngredientDao();
			// Same double-checked load pattern, queried by this PK.
			List<CDActiveIngredient> relatedActiveIngredientsNew = targetDao._queryCDDrug_RelatedActiveIngredients(PK);
			synchronized (this) {
				if (relatedActiveIngredients == null) {
					relatedActiveIngredients = relatedActiveIngredientsNew;
				}
			}
		}
		return relatedActiveIngredients;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetRelatedActiveIngredients() {
		relatedActiveIngredients = null;
	}

	/**
	 * Load-once cache for the classification links. The classification names, the main class and
	 * the same-classification scope all read it.
	 */
	private List<CDDrugClassification> drugClassifications;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugClassification> getDrugClassifications() {
		if (drugClassifications == null) {
			__throwIfDetached();
			CDDrugClassificationDao targetDao = daoSession.getCDDrugClassificationDao();
			// Same double-checked load pattern, queried by this PK.
			List<CDDrugClassification> drugClassificationsNew = targetDao._queryCDDrug_DrugClassifications(PK);
			synchronized (this) {
				if (drugClassifications == null) {
					drugClassifications = drugClassificationsNew;
				}
			}
		}
		return drugClassifications;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugClassifications() {
		drugClassifications = null;
	}

	/**
	 * Load-once cache for dosage rows, read only through getDrugDosagesSortedArray.
	 */
	private List<CDDrugDosage> drugDosages;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugDosage> getDrugDosages() {
		if (drugDosages == null) {
			__throwIfDetached();
			CDDrugDosageDao targetDao = daoSession.getCDDrugDosageDao();
			List<CDDrugDosage> drugDosagesNew = targetDao._queryCDDrug_DrugDosages(PK);
			synchronized (this) {
				if (drugDosages == null) {
					drugDosages = drugDosagesNew;
				}
			}
		}
		return drugDosages;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugDosages() {
		drugDosages = null;
	}

	/**
	 * Load-once cache for dosage forms. Both dosage form list builders check it for null and empty
	 * before formatting.
	 */
	private List<CDDrugDosageForm> drugDosageForms;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugDosageForm> getDrugDosageForms() {
		if (drugDosageForms == null) {
			__throwIfDetached();
			CDDrugDosageFormDao targetDao = daoSession.getCDDrugDosageFormDao();
			// Same double-checked load pattern, queried by this PK.
			List<CDDrugDosageForm> drugDosageFormsNew = targetDao._queryCDDrug_DrugDosageForms(PK);
			synchronized (this) {
				if (drugDosageForms == null) {
					drugDosageForms = drugDosageFormsNew;
				}
			}
		}
		return drugDosageForms;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugDosageForms() {
		drugDosageForms = null;
	}

	/**
	 * Load-once cache for interaction rows, exposed sorted by getDrugInteractionsSortedArray.
	 */
	private List<CDDrugInteraction> drugInteractions;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugInteraction> getDrugInteractions() {
		if (drugInteractions == null) {
			__throwIfDetached();
			CDDrugInteractionDao targetDao = daoSession.getCDDrugInteractionDao();
			List<CDDrugInteraction> drugInteractionsNew = targetDao._queryCDDrug_DrugInteractions(PK);
			synchronized (this) {
				if (drugInteractions == null) {
					drugInteractions = drugInteractionsNew;
				}
			}
		}
		return drugInteractions;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugInteractions() {
		drugInteractions = null;
	}

	/**
	 * Load-once cache for images. The sorted accessor hides them unless the company has a
	 * showroom.
	 */
	private List<CDDrugImage> drugImages;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugImage> getDrugImages() {
		if (drugImages == null) {
			__throwIfDetached();
			CDDrugImageDao targetDao = daoSession.getCDDrugImageDao();
			List<CDDrugImage> drugImagesNew = targetDao._queryCDDrug_DrugImages(PK);
			synchronized (this) {
				if (drugImages == null) {
					drugImages = drugImagesNew;
				}
			}
		}
		return drugImages;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugImages() {
		drugImages = null;
	}

	/**
	 * Load-once cache for energy rows formatted by getListOfMetabolizableEnergy.
	 */
	private List<CDDrugMetabolizableEnergy> drugMetabolizableEnergies;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugMetabolizableEnergy> getDrugMetabolizableEnergies() {
		if (drugMetabolizableEnergies == null) {
			__throwIfDetached();
			CDDrugMetabolizableEnergyDao targetDao = daoSession.getCDDrugMetabolizableEnergyDao();
			List<CDDrugMetabolizableEnergy> drugMetabolizableEnergiesNew = targetDao._queryCDDrug_DrugMetabolizableEnergies(PK);
			synchronized (this) {
				if (drugMetabolizableEnergies == null) {
					drugMetabolizableEnergies = drugMetabolizableEnergiesNew;
				}
			}
		}
		return drugMetabolizableEnergies;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugMetabolizableEnergies() {
		drugMetabolizableEnergies = null;
	}

	/**
	 * Load-once cache for product line links, used by the MarcaAmiga related-products scope.
	 */
	private List<CDDrugProductLine> drugProductLines;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CDDrugProductLine> getDrugProductLines() {
		if (drugProductLines == null) {
			__throwIfDetached();
			CDDrugProductLineDao targetDao = daoSession.getCDDrugProductLineDao();
			List<CDDrugProductLine> drugProductLinesNew = targetDao._queryCDDrug_DrugProductLines(PK);
			synchronized (this) {
				if (drugProductLines == null) {
					drugProductLines = drugProductLinesNew;
				}
			}
		}
		return drugProductLines;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetDrugProductLines() {
		drugProductLines = null;
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}.
	 * Entity must attached to an entity context.
	 */
	@Override
	public void delete() {
		// Checks attachment first, so a detached entity fails with DaoException instead of a null
		// myDao.
		__throwIfDetached();
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}.
	 * Entity must attached to an entity context.
	 */
	@Override
	public void update() {
		__throwIfDetached();
		// Writes this class's fields through this entity's own DAO.
		myDao.update(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}.
	 * Entity must attached to an entity context.
	 */
	@Override
	public void refresh() {
		__throwIfDetached();
		// Reloads the columns into this object. The cached relations and resolved keys are left as
		// they are, so to-one getters reload only if a key changed.
		myDao.refresh(this);
	}

	/**
	 * Detached means myDao is null, either because no session was ever set or because a null one
	 * was passed.
	 */
	private void __throwIfDetached() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
	}

	/**
	 * Finds the published drug with this item id. The conditions are itemId equal, publishedAt
	 * null or at most the current time as converted by VETUtil.dateForCoreData, and an item type
	 * with ItemTypeId 1 through a join on ItemTypeKey.
	 */
	public static CDDrug loadWithId(int itemId, DaoSession daoSession) {
		QueryBuilder<CDDrug> queryBuilder = DatabaseHelper.defaultDaoSection(daoSession).getCDDrugDao().queryBuilder();
		queryBuilder.where(CDDrugDao.Properties.ItemId.eq(itemId));
		// Top-level conditions of a QueryBuilder are ANDed, so this OR only covers the two
		// publishedAt cases.
		queryBuilder.whereOr(CDDrugDao.Properties.PublishedAt.isNull(), CDDrugDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
		queryBuilder.join(CDDrugDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(1));

		CDDrug drug = null;
		try {
			// unique throws DaoException when more than one row matches. That case falls through
			// to the list below, which keeps the last row in the query's default order because no
			// order is set.
			drug = queryBuilder.unique();
			if(drug != null) {	// copy data into the parent CDItem
				// Must run after loading, so CDItem code reading the parent's copies sees this
				// row, including its item features.
				drug.updateParent();
			}
		} catch (DaoException e) {
			BSLog.e(TAG, "loadWithId", e);	// more than one result: use the last one
			ArrayList<CDDrug> drugList = (ArrayList<CDDrug>)queryBuilder.list();
			if(drugList != null && !drugList.isEmpty()) {
				drug = drugList.get(drugList.size()-1);
				if(drug != null) {	// copy data into the parent CDItem
					drug.updateParent();
				}
			}
		} catch (Exception e) {
			// Other failures are only logged. drug is returned as assigned so far, which is null
			// when the query itself failed.
			BSLog.e(TAG, "loadWithId", e);
		}
		return drug;
	}
	public static CDDrug loadWithId(int itemId) {
		// Passes a null session, leaving the choice of session to
		// DatabaseHelper.defaultDaoSection.
		return loadWithId(itemId, null);
	}

	/**
	 * Applies the same published and item-type filters as loadWithId to a list of ids. It returns
	 * null for a null list, does not call updateParent on the results, and lets query exceptions
	 * propagate.
	 */
	public static ArrayList<CDDrug> loadAllDrugsWithIdList(ArrayList<Integer> drugIdList, DaoSession daoSession) {
		ArrayList<CDDrug> drugList = null;
		if(drugIdList != null) {
			QueryBuilder<CDDrug> queryBuilder = DatabaseHelper.defaultDaoSection(daoSession).getCDDrugDao().queryBuilder();
			queryBuilder.where(CDDrugDao.Properties.ItemId.in(drugIdList));
			queryBuilder.whereOr(CDDrugDao.Properties.PublishedAt.isNull(), CDDrugDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
			queryBuilder.join(CDDrugDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(1));

			drugList = (ArrayList<CDDrug>) queryBuilder.list();
		}
		return drugList;
	}
	public static ArrayList<CDDrug> loadAllDrugsWithIdList(ArrayList<Integer> drugIdList) {
		return loadAllDrugsWithIdList(drugIdList, null);
	}

	/**
	 * Builds an unsaved drug bound to the default session, so relation getters don't throw as
	 * detached. Only itemId is set and no row is inserted.
	 */
	public static CDDrug createWithId(int itemId, DaoSession daoSession) {
		CDDrug drug = new CDDrug();
		daoSession = DatabaseHelper.defaultDaoSection(daoSession);
		drug.__setDaoSession(daoSession);
		drug.setItemId(itemId);
		return drug;
	}
	public static CDDrug createWithId(int itemId) {
		return createWithId(itemId, null);
	}

	/**
	 * Builds the query shared by loadAllItems and countAllItems. Each non-null, non-empty filter
	 * adds a join or condition, and all of them are ANDed with the published and item-type rules.
	 */
	private static QueryBuilder<CDDrug> queryBuilder(DaoSession daoSession, Collection<Integer> drugCompanyIdList, Collection<Integer> drugClassIdList, Boolean onlyHighlights, Boolean onlyAvailableDrugs, Collection<FilterForDrugClassType> filtersList, Boolean showroomAvailableOnTop) {
		QueryBuilder<CDDrug> queryBuilder = DatabaseHelper.defaultDaoSection(daoSession).getCDDrugDao().queryBuilder();

		// Joins to classifications and features can return one row per matching child, so distinct
		// keeps each drug once.
		queryBuilder.distinct();

		// use COLLATE UNICODE for ORDER BY when the SQLite build supports it
		if(DatabaseHelper.getInstance().isUnicode61Available()) {
			queryBuilder.stringOrderCollation("COLLATE UNICODE");
		}

		// The same publishedAt rule as loadWithId: unpublished or future rows are left out.
		queryBuilder.whereOr(CDDrugDao.Properties.PublishedAt.isNull(), CDDrugDao.Properties.PublishedAt.le(VETUtil.dateForCoreData(new Date())));
		queryBuilder.join(CDDrugDao.Properties.ItemTypeKey, CDItemType.class, CDItemTypeDao.Properties.PK).where(CDItemTypeDao.Properties.ItemTypeId.eq(1));

		// A null or empty company list means no company restriction. Otherwise only drugs whose
		// company's DrugCompanyId is in the list remain.
		if(drugCompanyIdList != null && !drugCompanyIdList.isEmpty()) {
			queryBuilder.join(CDDrugDao.Properties.DrugCompanyKey, CDDrugCompany.class, CDDrugCompanyDao.Properties.PK).where(CDDrugCompanyDao.Properties.DrugCompanyId.in(drugCompanyIdList));
		}

		if(drugClassIdList != null && !drugClassIdList.isEmpty()) {
			// Two-step join from the drug to CDDrugClassification by DrugKey, then to
			// CDDrugClassType. A drug passes when any one of its class ids is in the list.
			queryBuilder.join(
					(Join) queryBuilder.join(CDDrugDao.Properties.PK, CDDrugClassification.class, CDDrugClassificationDao.Properties.DrugKey),
					CDDrugClassificationDao.Properties.DrugClassTypeKey,
					CDDrugClassType.class,
					CDDrugClassTypeDao.Properties.PK
			).where(CDDrugClassTypeDao.Properties.DrugClassId.in(drugClassIdList));
		}

		// Null skips the highlight filter. False keeps only non-highlighted drugs, and true keeps
		// highlighted drugs of showroom companies.
		if(onlyHighlights != null) {
			queryBuilder.where(CDDrugDao.Properties.ItemHighlight.eq(onlyHighlights));
			if(onlyHighlights == true) {	// only drugs from showroom available companies can be highlighted
				// This adds a second join to CDDrugCompany when a company list was also given, and
				// a drug must satisfy both.
				queryBuilder.join(CDDrugDao.Properties.DrugCompanyKey, CDDrugCompany.class, CDDrugCompanyDao.Properties.PK).where(CDDrugCompanyDao.Properties.ShowroomAvailable.eq(true));
			}
		}

		// Only true filters. Null and false both keep unavailable drugs in the result.
		if(onlyAvailableDrugs != null) {
			if(onlyAvailableDrugs == true) {
				queryBuilder.where(CDDrugDao.Properties.Unavailable.notEq(true));
			}
		}

		if(filtersList != null && !filtersList.isEmpty()) {
			for(FilterForDrugClassType filter : filtersList) {
				if(filter.isDrugCompanyFilter()) {
					// drug company filters are not applied here
				} else {
					// And and Unique filters add one separate feature join per selected feature,
					// so a drug needs every selected feature. For example, selecting A and B adds
					// two joins, and only drugs carrying both pass.
					if(filter.getFilterType() == FilterTypeForFeatureType.And || filter.getFilterType() == FilterTypeForFeatureType.Unique) {
						for(FeatureForDrugClassType feature: filter.getAvailableFeatures()) {
							// Unselected features and features without an id add nothing.
							if(feature.isSelectedForFilter() && !TextUtils.isEmpty(feature.getFeatureId())) {
								queryBuilder.join(
										(Join) queryBuilder.join(CDDrugDao.Properties.PK, CDItemFeature.class, CDItemFeatureDao.Properties.ItemKey),
										CDItemFeatureDao.Properties.FeatureKey,
										CDFeature.class,
										CDFeatureDao.Properties.PK
								).where(CDFeatureDao.Properties.FeatureId.eq(feature.getFeatureId()));
							}
						}
					} else if(filter.getFilterType() == FilterTypeForFeatureType.Or) {
						// Or filters gather the selected ids into one join with IN, so any single
						// selected feature is enough. With none selected the filter adds no
						// condition at all.
						Collection<String> featureIdList = new ArrayList<>();
						for(FeatureForDrugClassType feature: filter.getAvailableFeatures()) {
							// collect the selected features of this "or" filter
							if(feature.isSelectedForFilter() && !TextUtils.isEmpty(feature.getFeatureId())) {
								featureIdList.add(feature.getFeatureId());
							}
						}
						if(!featureIdList.isEmpty()) {
							queryBuilder.join(
									(Join) queryBuilder.join(CDDrugDao.Properties.PK, CDItemFeature.class, CDItemFeatureDao.Properties.ItemKey),
									CDItemFeatureDao.Properties.FeatureKey,
									CDFeature.class,
									CDFeatureDao.Properties.PK
							).where(CDFeatureDao.Properties.FeatureId.in(featureIdList));
						}
					}
				}
			}
		}
		// Name order, using the Unicode collation when it was set above.
		queryBuilder.orderAsc(CDDrugDao.Properties.ItemName);

		return queryBuilder;
	}
	// Get All drugs!!!
	public static ArrayList<CDDrug> loadAllItems(DaoSession daoSession, Collection<Integer> drugCompanyIdList, Collection<Integer> drugClassIdList, Boolean onlyHighlights, Boolean onlyAvailableDrugs, Collection<FilterForDrugClassType> filtersList) {
		// Keeps the query's name order, with no showroom reordering.
		return loadAllItems(daoSession, drugCompanyIdList, drugClassIdList, onlyHighlights, onlyAvailableDrugs, filtersList, null);
	}
	public static ArrayList<CDDrug> loadAllItems(DaoSession daoSession, Collection<Integer> drugCompanyIdList, Collection<Integer> drugClassIdList, Boolean onlyHighlights, Boolean onlyAvailableDrugs, Collection<FilterForDrugClassType> filtersList, Boolean showroomAvailableOnTop) {
		QueryBuilder<CDDrug> queryBuilder = queryBuilder(daoSession, drugCompanyIdList, drugClassIdList, onlyHighlights, onlyAvailableDrugs, filtersList, showroomAvailableOnTop);
		try {
			// The query's name order is kept unless the reordering below runs.
			ArrayList<CDDrug> result = (ArrayList<CDDrug>)queryBuilder.list();

			if(showroomAvailableOnTop != null && showroomAvailableOnTop) {
				// The showroom reordering happens in CDDrugKotlin after the list is loaded.
				result = CDDrugKotlin.Companion.sortedDrugsWithShowroomAvailableOnTop(result);
			}

			return result;
		} catch (Exception e) {
			// Any failure, including in the cast or the reordering, gives an empty list, so
			// callers can't tell an error from no matches.
			return new ArrayList<>();
		}
	}

	// Get All drugs!!!
	public static long countAllItems(DaoSession daoSession, Collection<Integer> drugCompanyIdList, Collection<Integer> drugClassIdList, Boolean onlyHighlights, Boolean onlyAvailableDrugs, Collection<FilterForDrugClassType> filtersList) {
		// Uses the same filters as loadAllItems and passes null for ordering, which a count
		// doesn't need.
		QueryBuilder<CDDrug> queryBuilder = queryBuilder(daoSession, drugCompanyIdList, drugClassIdList, onlyHighlights, onlyAvailableDrugs, filtersList, null);

		try {
			return queryBuilder.count();
		} catch (Exception e) {
			// Returns 0 on any failure, the same as an empty match.
			return 0;
		}
	}

	public static void loadDrugWithIdInBackground(int itemId, OnSingleDrugLoadComplete completion) {
		// Delegates to CDDrugKotlin, passing the completion through unchanged.
		CDDrugKotlin.Companion.loadWithIdInBackground(itemId, completion);
	}

	public static void loadAllItemsInBackground(List<Integer> drugCompanyIdList, List<Integer> drugClassIdList, Boolean onlyHighlights, Boolean onlyAvailableDrugs, List<FilterForDrugClassType> filtersList, OnMultipleDrugLoadComplete completion) {
		// Delegates to CDDrugKotlin with the same filters loadAllItems takes, minus the session.
		CDDrugKotlin.Companion.loadAllItemsInBackground(drugCompanyIdList, drugClassIdList, onlyHighlights, onlyAvailableDrugs, filtersList, completion);
	}


	/** copies this entity's fields into the parent CDItem */
	private void updateParent() {
		// The parent gets this entity's session first, then each shared column. Fields that exist
		// only in this class are not copied.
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
		// Runs last, after the parent already holds this row's PK and session.
		super.copyItemFeatures(getItemFeatures());
	}

	/**
	 * False when there is no company. Otherwise it returns the company's showroom flag. It gates
	 * images and product lines.
	 */
	private boolean localShowroomAvailable() {
		if(this.getDrugCompany() != null) {
			return this.getDrugCompany().getShowroomAvailable();
		} else {
			return false;
		}
	}

	/**
	 * Returns a sorted copy, so the cached relation list keeps its query order and callers can
	 * change the copy freely. The result is never null.
	 */
	public ArrayList<CDDrugClassification> getDrugClassificationsSortedArray() {
		if(getDrugClassifications() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugClassification> arrayToSort = new ArrayList<>(getDrugClassifications());
		arrayToSort.sort(new CDDrugClassification.CDDrugClassificationComparator());
		return arrayToSort;
	}

	/**
	 * Same copy-and-sort pattern. Both dosage form list builders iterate over this copy.
	 */
	public ArrayList<CDDrugDosageForm> getDrugDosageFormsSortedArray() {
		if(getDrugDosageForms() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugDosageForm> arrayToSort = new ArrayList<>(getDrugDosageForms());
		arrayToSort.sort(new CDDrugDosageForm.CDDrugDosageFormComparator());
		return arrayToSort;
	}

	/**
	 * Same copy-and-sort pattern, using CDDrugDosageComparator.
	 */
	public ArrayList<CDDrugDosage> getDrugDosagesSortedArray() {
		if(getDrugDosages() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugDosage> arrayToSort = new ArrayList<>(getDrugDosages());
		arrayToSort.sort(new CDDrugDosage.CDDrugDosageComparator());
		return arrayToSort;
	}

	/**
	 * Reads the dosages kept by CustomDrugDosageList for this item id rather than a database
	 * relation. The result is empty when itemId is null.
	 */
	public List<CustomDrugDosage> getCustomDrugDosagesSortedArray() {
		if(getItemId() == null) {
			return new ArrayList<>();
		}
		return CustomDrugDosageList.Instance.INSTANCE.customDrugDosagesForItemId(getItemId());
	}

	/**
	 * Same copy-and-sort pattern, using CDDrugInteractionComparator.
	 */
	public ArrayList<CDDrugInteraction> getDrugInteractionsSortedArray() {
		if(getDrugInteractions() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugInteraction> arrayToSort = new ArrayList<>(getDrugInteractions());
		arrayToSort.sort(new CDDrugInteraction.CDDrugInteractionComparator());
		return arrayToSort;
	}

	/**
	 * Same copy-and-sort pattern. Both the route text and the video list are built from this
	 * order.
	 */
	public ArrayList<CDDrugRouteOfAdministration> getDrugRoutesOfAdministrationsSortedArray() {
		if(getDrugRoutesOfAdministrations() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugRouteOfAdministration> arrayToSort = new ArrayList<>(getDrugRoutesOfAdministrations());
		arrayToSort.sort(new CDDrugRouteOfAdministration.CDDrugRouteOfAdministrationComparator());
		return arrayToSort;
	}


	public ArrayList<CDDrugImage> getDrugImagesSortedArray() {
		if(this.getDrugImages() == null) {
			return new ArrayList<>();
		}
		// Images are hidden, as an empty list, when the company has no showroom or there is no
		// company at all.
		if(!localShowroomAvailable()) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugImage> arrayToSort = new ArrayList<>(getDrugImages());
		arrayToSort.sort(new CDDrugImage.CDDrugImageComparator());
		return arrayToSort;
	}

	public ArrayList<CDDrugProductLine> getDrugProductLinesSortedArray() {
		if(this.getDrugProductLines() == null) {
			return new ArrayList<>();
		}
		// Product lines use the same showroom gate as images.
		if(!localShowroomAvailable()) {
			return new ArrayList<>();
		}

		// sorting by name first, then by sort sequence
		ArrayList<CDDrugProductLine> arrayToSort = new ArrayList<>(getDrugProductLines());
		// List.sort is stable, so after the second sort, ties in sort sequence stay in name order.
		// For example, sequences 1, 1, 2 with names B, A, C end as A, B, C.
		arrayToSort.sort(new CDDrugProductLine.CDDrugProductLineComparatorName());
		arrayToSort.sort(new CDDrugProductLine.CDDrugProductLineComparatorSortSequence());
		return arrayToSort;
	}

	/**
	 * Same copy-and-sort pattern. The active ingredient list builders read from here.
	 */
	public ArrayList<CDDrugActiveIngredient> getDrugActiveIngredientsSortedArray() {
		if(this.getDrugActiveIngredients() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugActiveIngredient> arrayToSort = new ArrayList<>(getDrugActiveIngredients());
		arrayToSort.sort(new CDDrugActiveIngredient.CDDrugActiveIngredientComparator());
		return arrayToSort;
	}

	/**
	 * Same copy-and-sort pattern. getRelatedDrugsForActiveIngredient visits the ingredients in
	 * this order.
	 */
	public ArrayList<CDActiveIngredient> getRelatedActiveIngredientsSortedArray() {
		if(this.getRelatedActiveIngredients() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDActiveIngredient> arrayToSort = new ArrayList<>(getRelatedActiveIngredients());
		arrayToSort.sort(new CDActiveIngredient.CDActiveIngredientComparator());
		return arrayToSort;
	}

	/**
	 * Same copy-and-sort pattern, using CDDrugGuaranteedAnalysisComparator.
	 */
	public ArrayList<CDDrugGuaranteedAnalysis> getDrugGuaranteedAnalysisSortedArray() {
		if(this.getDrugGuaranteedAnalysis() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugGuaranteedAnalysis> arrayToSort = new ArrayList<>(getDrugGuaranteedAnalysis());
		arrayToSort.sort(new CDDrugGuaranteedAnalysis.CDDrugGuaranteedAnalysisComparator());
		return arrayToSort;
	}

	/**
	 * Same copy-and-sort pattern, using CDDrugAdditiveComparator.
	 */
	public ArrayList<CDDrugAdditive> getDrugAdditivesSortedArray() {
		if(this.getDrugAdditives() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugAdditive> arrayToSort = new ArrayList<>(getDrugAdditives());
		arrayToSort.sort(new CDDrugAdditive.CDDrugAdditiveComparator());
		return arrayToSort;
	}

	/**
	 * Same copy-and-sort pattern, using CDDrugMetabolizableEnergyComparator.
	 */
	public ArrayList<CDDrugMetabolizableEnergy> getDrugMetabolizableEnergiesSortedArray() {
		if(this.getDrugMetabolizableEnergies() == null) {
			return new ArrayList<>();
		}
		ArrayList<CDDrugMetabolizableEnergy> arrayToSort = new ArrayList<>(getDrugMetabolizableEnergies());
		arrayToSort.sort(new CDDrugMetabolizableEnergy.CDDrugMetabolizableEnergyComparator());
		return arrayToSort;
	}

	/**
	 * Copies the feature list in its existing order. The result is empty when the list is null.
	 */
	public ArrayList<CDItemFeature> getItemFeaturesSortedArray() {
		if(this.getItemFeatures() == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(getItemFeatures());
	}

	/**
	 * Keeps entries published at or before now and not marked unavailable, then sorts them with
	 * CDItemCaseInsensitiveComparator. toCollection(ArrayList::new) produces the ArrayList the
	 * cast expects. A null collection is not accepted.
	 */
	static public ArrayList<CDDrug> filterArrayForValidContentAndSortByDrugNameAscending(Collection<CDDrug> drugArray) {
		return (ArrayList<CDDrug>) drugArray.stream()
				.filter(n -> n.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date()))
				.filter(n -> n.getUnavailable() == null || n.getUnavailable() == false)
				.sorted(new CDItemCaseInsensitiveComparator())
				.collect(Collectors.toCollection(ArrayList::new));
	}

	// food companies (main class id 2) get the food icon
	@Override
	public int getImageForItemType() {
		// Looks only at the first sorted company classification. Each step of the chain is
		// null-checked, so a missing company, classification, class type or id falls back to the
		// drugs icon.
		if(getDrugCompany() != null && !getDrugCompany().getDrugCompanyClassificationsSortedArray().isEmpty() && getDrugCompany().getDrugCompanyClassificationsSortedArray().get(0).getDrugCompanyClassType() != null && getDrugCompany().getDrugCompanyClassificationsSortedArray().get(0).getDrugCompanyClassType().getDrugCompanyClassId() != null && getDrugCompany().getDrugCompanyClassificationsSortedArray().get(0).getDrugCompanyClassType().getDrugCompanyClassId().equals(2)) {
			return R.drawable.item_type_01_food;
		}
		return R.drawable.item_type_01_drugs;
	}

	/**
	 * result is the list os drug classifications for a given drug
	 * @return String with the list of Classifications for a given drug
	 */
	public String getListOfDrugClassification() {
		// Joins class names with ", ". Classifications without a class type or name are skipped,
		// so no leading or doubled separator appears.
		StringBuilder result = new StringBuilder("");

		// The sorted copy is rebuilt for the condition and for each element read. The copies line
		// up because the underlying relation list is cached after its first load.
		for(int i = 0; i < getDrugClassificationsSortedArray().size(); i++) {
			CDDrugClassification drugClassification = getDrugClassificationsSortedArray().get(i);
			if(drugClassification != null && drugClassification.getDrugClassType() != null && drugClassification.getDrugClassType().getDrugClassName() != null) {
				if(result.length() > 0) {
					result.append(", ");
				}
				result.append(drugClassification.getDrugClassType().getDrugClassName());
			}
		}
		return result.toString();
	}

	public CDDrugClassType getMainDrugClassification() {
		// First classification in comparator order. The result can still be null when that
		// classification has no class type.
		if(!getDrugClassificationsSortedArray().isEmpty()){
			return getDrugClassificationsSortedArray().get(0).getDrugClassType();
		}
		return null;
	}

	/**
	 * Returns an empty string instead of null, whether there is no main class or its name is
	 * empty.
	 */
	public String getMainDrugClassificationName() {
		if(getMainDrugClassification() != null) {
			String result = getMainDrugClassification().getDrugClassName();
			if (!TextUtils.isEmpty(result)) {
				return result;
			}
		}
		return "";
	}

	public CDDrugClassType getMainDrugClassificationTopLevel() {
		// Walks up the parent chain once and stores the top class found.
		if (cachedMainDrugClassificationTopLevel == null) {
			CDDrugClassType result = this.getMainDrugClassification();
			// Stops at a class without a parent id, or when the parent can't be loaded, and keeps
			// the last class that did load. For example, C with parent B and B with parent A,
			// where A has no parent, gives A.
			while (result != null && result.getParentClassTypeId() != null) {
				// walk up to the parent classification
				CDDrugClassType nextResult = null;
				nextResult = CDDrugClassType.loadWithId(result.getParentClassTypeId());
				if (nextResult == null) {
					break;
				}
				result = nextResult;
			}
			cachedMainDrugClassificationTopLevel = result;
		}
		return cachedMainDrugClassificationTopLevel;
	}

	/**
	 * Plural names of the animal types this drug is for, joined with " e " when both apply
	 * @return String with the animal types, or an empty string
	 */
	public String getListOfAnimalTypeDrug() {
		String result = "";
		// Boolean.TRUE.equals treats null flags as false without unboxing.
		if(Boolean.TRUE.equals(getAnimalType1Drug()) && Boolean.TRUE.equals(getAnimalType2Drug())) {	// both
			result = VETAnimalType.type1.getTypeNamePlural() + " e " + VETAnimalType.type2.getTypeNamePlural();
		} else if(Boolean.TRUE.equals(getAnimalType1Drug())) {	// only type1 drug
			result = VETAnimalType.type1.getTypeNamePlural();
		} else if(Boolean.TRUE.equals(getAnimalType2Drug())) {	// only type2 drug
			result = VETAnimalType.type2.getTypeNamePlural();
		}
		return result;
	}

	/**
	 * result is the drug dosage form displayed. It can also be a bulleted list of many dosage forms
	 * Falls back to the plain dosageForm when there are no dosage forms
	 * @return String with the bulleted list
	 */
	public String getListOfDrugDosageForms() {
		// Both a null and an empty relation fall back to the plain dosageForm column, which may
		// itself be null.
		if(getDrugDosageForms() == null) {
			return getDosageForm();
		}

		if(getDrugDosageForms().isEmpty()) {
			return getDosageForm();
		}

		String bulletString = "";
		StringBuilder result = new StringBuilder("");
		// Bullets appear only with two or more forms, and a single form is shown bare. For
		// example, two forms give "• X", a line break, then "• Y".
		if(getDrugDosageForms().size() > 1) {
			bulletString = "\u2022 ";
		}
		for(CDDrugDosageForm drugDosageForm: getDrugDosageFormsSortedArray()) {
			// add line break before adding another drug dosage form
			if(result.length() > 0) {
				result.append("\n");
			}
			// The text of each form comes from getFormattedDrugDosageFormFull, one per line.
			result.append(bulletString).append(drugDosageForm.getFormattedDrugDosageFormFull());
		}

		return result.toString();
	}

	/**
	 * result is the food dosage form displayed. It can also be a commalist of many dosage forms
	 * The commalist is added to any one drug dosage form quantity
	 * @return String with the commalist or null
	 */
	public String getListOfDrugDosageFormsForFood() {
		// Same fallback to dosageForm as getListOfDrugDosageForms when there are no forms.
		if(getDrugDosageForms() == null) {
			return getDosageForm();
		}

		if(getDrugDosageForms().isEmpty()) {
			return getDosageForm();
		}

		ArrayList<String> quantityList = new ArrayList<>();
		// Collects non-empty quantities in sorted order. Forms without a quantity are left out.
		for(CDDrugDosageForm drugDosageForm: getDrugDosageFormsSortedArray()) {
			String drugQuantity = drugDosageForm.getQuantity();
			if(!TextUtils.isEmpty(drugQuantity)) {
				quantityList.add(drugQuantity);
			}
		}
		if(!quantityList.isEmpty()) {
			StringBuilder result = new StringBuilder("Disponível em");
			// The first quantity follows a space, middle ones follow ", ", and the last follows "
			// e ". For example, 1 kg, 3 kg and 10 kg give "Disponível em 1 kg, 3 kg e 10 kg", and
			// a single quantity gives "Disponível em 1 kg".
			for (int i = 0; i < quantityList.size(); i++) {
				String quantity = quantityList.get(i);
				if(i == 0) {
					result.append(" ").append(quantity);
				} else if(i == quantityList.size()-1) {
					result.append(" e ").append(quantity);
				} else {
					result.append(", ").append(quantity);
				}
			}
			return result.toString();
		} else {
			// Returns null when forms exist but none has a quantity, unlike the dosageForm
			// fallback used when there are no forms.
			return null;
		}
	}

	/**
	 * result is the drug route of administration displayed. It can also be a bulleted list of many routes
	 * @return String with the bulleted list
	 */
	public String getListOfDrugRoutesOfAdministrations() {
		// An empty string, not null, when there are no routes.
		if(getDrugRoutesOfAdministrations() == null) {
			return "";
		}

		if(getDrugRoutesOfAdministrations().isEmpty()) {
			return "";
		}

		String bulletString = "";
		StringBuilder result = new StringBuilder("");
		// Same bullet rule as the dosage forms: a prefix only for two or more routes.
		if(getDrugRoutesOfAdministrations().size() > 1) {
			bulletString = "\u2022 ";
		}
		for(CDDrugRouteOfAdministration drugRouteOfAdministration : getDrugRoutesOfAdministrationsSortedArray()) {
			// add line break before adding another drug route of administration
			if(result.length() > 0) {
				result.append("\n");
			}
			// Each route is formatted by getFormattedDrugRouteOfAdministration with true, one per
			// line.
			result.append(bulletString).append(drugRouteOfAdministration.getFormattedDrugRouteOfAdministration(true));
		}

		return result.toString();
	}

	/**
	 * result is the list of activeIngredients without showing any links, separated by "; "
	 * For food items the animal types are returned instead
	 * @return String with the list of activeIngredients
	 */
	public String getListOfActiveIngredientsWithoutLinks() {
		// isFood must be exactly true. Null or false takes the ingredient path.
		if(getIsFood() != null && getIsFood() == true) {	// food
			return getListOfAnimalTypeDrug();
		} else {	// drug
			if(getDrugActiveIngredients() == null) {
				return "";
			}

			if(getDrugActiveIngredients().isEmpty()) {
				return "";
			}

			StringBuilder result = new StringBuilder("");
			// Entries follow the sorted order and are separated by "; ". Each shows the trimmed
			// name, then any notes in parentheses, so name A with notes 10 mg gives "A (10 mg)".
			for(CDDrugActiveIngredient drugActiveIngredient: getDrugActiveIngredientsSortedArray()) {
				if(result.length() > 0) {
					result.append("; ");
				}
				if(drugActiveIngredient.getActiveIngredient() != null && !TextUtils.isEmpty(drugActiveIngredient.getActiveIngredient().getActiveIngredientName())) {
					result.append(drugActiveIngredient.getActiveIngredient().getActiveIngredientName().trim());
				}
				if (!TextUtils.isEmpty(drugActiveIngredient.getNotes())) {
					result.append(" (").append(drugActiveIngredient.getNotes().trim()).append(")");
				}
			}

			return result.toString();
		}
	}

	/**
	 * result is the list os activeIngredients for a given drug, as HTML with links to the main drug of each ingredient
	 * @return String with the list of activeIngredients
	 */
	public String getListOfActiveIngredientsWithLinks(){
		// Null and empty relations give an empty string, not null.
		if(getDrugActiveIngredients() == null) {
			return "";
		}

		if(getDrugActiveIngredients().isEmpty()) {
			return "";
		}

		StringBuilder result = new StringBuilder("");
		StringBuilder bulletString = new StringBuilder("");
		// Bullet prefix only for two or more ingredients, as in the other lists.
		if(getDrugActiveIngredients().size() > 1) {
			bulletString = new StringBuilder("\u2022 ");
		}

		for(CDDrugActiveIngredient drugActiveIngredient: getDrugActiveIngredientsSortedArray()) {
			// add line break before adding another active ingredient
			if(!TextUtils.isEmpty(result.toString())) {
				// Entries are separated by <br> because the result is HTML.
				result.append("<br>");
			}

			// add list of bullets before anything
			if(drugActiveIngredient.getActiveIngredient() != null && (!TextUtils.isEmpty(drugActiveIngredient.getActiveIngredient().getActiveIngredientName()) || !TextUtils.isEmpty(drugActiveIngredient.getNotes()))) {
				result.append(bulletString);
			}

			if(drugActiveIngredient.getActiveIngredient() != null && !TextUtils.isEmpty(drugActiveIngredient.getActiveIngredient().getActiveIngredientName())) {
				// The link points to the ingredient's main drug. Without a main drug, or when
				// VETUrlData gives no Uri, the plain trimmed name is written. For example, a
				// linked entry reads <a href='uri'>Name</a> followed by " (notes)".
				CDDrug relatedMGADrug = drugActiveIngredient.getActiveIngredient().getMainDrug();
				if(relatedMGADrug != null) {
					Uri urlToUse = VETUrlData.Companion.uriForItemId(relatedMGADrug.getItemId());
					if(urlToUse != null) {
						result.append("<a href='").append(urlToUse).append("'>").append(drugActiveIngredient.getActiveIngredient().getActiveIngredientName().trim()).append("</a>");
					} else {
						result.append(drugActiveIngredient.getActiveIngredient().getActiveIngredientName().trim());
					}
				} else {
					result.append(drugActiveIngredient.getActiveIngredient().getActiveIngredientName().trim());
				}
			}
			// Non-empty notes are appended even when the ingredient itself is null.
			if (!TextUtils.isEmpty(drugActiveIngredient.getNotes())) {
				result.append(" (").append(drugActiveIngredient.getNotes().trim()).append(")");
			}
		}

		return result.toString();
	}

	/**
	 * Return the videos to show for the routes of administration, skipping videos with an URL already added
	 * @return list of videos, or null when there are no routes of administration
	 */
	public ArrayList<CDRouteOfAdministrationVideo> getListOfVideosOfRoutesOfAdministrations(){
		// Returns null rather than an empty list when there are no routes, so callers must check
		// for null.
		if(getDrugRoutesOfAdministrations() == null) {
			return null;
		}

		if(getDrugRoutesOfAdministrations().isEmpty()) {
			return null;
		}

		ArrayList<CDRouteOfAdministrationVideo> resultVideos = new ArrayList<>();
		boolean goodToAdd = false;
		// Routes are visited in sorted order and each route's videos in its own sorted order, so
		// the first occurrence of a URL decides its position.
		for(CDDrugRouteOfAdministration drugRouteOfAdministration: getDrugRoutesOfAdministrationsSortedArray()) {
			if(drugRouteOfAdministration.getRouteOfAdministration() != null) {
				for(CDRouteOfAdministrationVideo routeOfAdministrationVideo : drugRouteOfAdministration.getRouteOfAdministration().getVideosSortedArray()) {
					goodToAdd = true;
					// A linear scan over the videos already kept decides whether this URL is new.
					for (CDRouteOfAdministrationVideo videoItem : resultVideos) {
						if (videoItem.getVideoURL().equals(routeOfAdministrationVideo.getVideoURL())) {
							goodToAdd = false;
							break;
						}
					}
					if(goodToAdd) {
						resultVideos.add(routeOfAdministrationVideo);
					}
				}
			}
		}

		return resultVideos;
	}

	/**
	 * Builds one line per energy row. Rows with neither a value nor info are skipped without
	 * adding a line break.
	 */
	public String getListOfMetabolizableEnergy(){
		if(getDrugMetabolizableEnergies() == null) {
			return "";
		}

		if(getDrugMetabolizableEnergies().isEmpty()) {
			return "";
		}

		StringBuilder result = new StringBuilder("");
		for(CDDrugMetabolizableEnergy drugMetabolizableEnergy: getDrugMetabolizableEnergiesSortedArray()) {
			// A new formatter for each row uses the default locale, with at least one integer
			// digit, up to ten decimals and grouping on. With English symbols, 3500.5 formats as
			// "3,500.5".
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMinimumIntegerDigits(1);
			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(10);
			nf.setGroupingUsed(true);

			String myValue = null, myUnitOfMeasurement = null, myReferenceValue = null, myReferenceUnitOfMeasurement = null, myInfo = null;

			// myValue
			if(drugMetabolizableEnergy.getValue() != null) {
				myValue = nf.format(drugMetabolizableEnergy.getValue());
			}
			// With a value, the line is the value and unit plus any reference and info. Without
			// one, only the trimmed info is shown.
			if(myValue != null) {
				// myUnitOfMeasurement
				if(!TextUtils.isEmpty(drugMetabolizableEnergy.getUnitOfMeasurement())) {
					myUnitOfMeasurement = drugMetabolizableEnergy.getUnitOfMeasurement().trim();
				}

				// myReferenceValue
				if(drugMetabolizableEnergy.getReferenceValue() != null) {
					myReferenceValue = nf.format(drugMetabolizableEnergy.getReferenceValue());
				}

				// myReferenceUnitOfMeasurement
				if(!TextUtils.isEmpty(drugMetabolizableEnergy.getReferenceUnitOfMeasurement())) {
					myReferenceUnitOfMeasurement = drugMetabolizableEnergy.getReferenceUnitOfMeasurement().trim();
				}

				// myInfo
				if(!TextUtils.isEmpty(drugMetabolizableEnergy.getInfo())) {
					myInfo = drugMetabolizableEnergy.getInfo().trim();
				}

				if(result.length() > 0) {
					result.append("\n");
				}

				// A space follows the value even when no unit follows.
				result.append(myValue).append(" ");
				if (myUnitOfMeasurement != null) {
					result.append(myUnitOfMeasurement);
				}

				// The reference part needs both a reference value and a unit. A formatted value of
				// exactly "1" gives "/unit", and any other gives " / value unit". For example,
				// 3500 kcal per 1 kg gives "3,500 kcal/kg", and per 100 g gives "3,500 kcal / 100
				// g".
				if (myReferenceValue != null && myReferenceUnitOfMeasurement != null) {
					if(myReferenceValue.equalsIgnoreCase("1")) {
						result.append("/").append(myReferenceUnitOfMeasurement);
					} else {
						result.append(" / ").append(myReferenceValue).append(" ").append(myReferenceUnitOfMeasurement);
					}
				}

				if (myInfo != null) {
					result.append(" (").append(myInfo).append(")");
				}
			} else {
				// myInfo
				if(!TextUtils.isEmpty(drugMetabolizableEnergy.getInfo())) {
					myInfo = drugMetabolizableEnergy.getInfo().trim();
				}
				// The info line gets its own break only when something was written before it.
				if(myInfo != null) {
					if(result.length() > 0) {
						result.append("\n");
					}
					result.append(myInfo);
				}
			}
		}
		return result.toString();
	}

	public String getListOfGuaranteedAnalysis(){
		if(getDrugGuaranteedAnalysis() == null) {
			return "";
		}

		if(getDrugGuaranteedAnalysis().isEmpty()) {
			return "";
		}

		StringBuilder result = new StringBuilder("");
		// Each row is formatted by concatenateFormattedChemicalComponent. Rows without a component
		// name return null and are skipped, so no blank lines appear.
		for(CDDrugGuaranteedAnalysis drugGuaranteedAnalysis: getDrugGuaranteedAnalysisSortedArray()) {
			String concatenationResult = concatenateFormattedChemicalComponent(drugGuaranteedAnalysis.getChemicalComponent(), drugGuaranteedAnalysis.getType(), drugGuaranteedAnalysis.getValueText(), drugGuaranteedAnalysis.getValue(), drugGuaranteedAnalysis.getUnitOfMeasurment(), drugGuaranteedAnalysis.getPercentage());
			if(concatenationResult != null) {
				if(result.length() > 0) {
					result.append("\n");
				}
				result.append(concatenationResult);
			}
		}
		return result.toString();
	}

	public String getListOfAdditives(){
		if(getDrugAdditives() == null) {
			return "";
		}

		if(getDrugAdditives().isEmpty()) {
			return "";
		}

		StringBuilder result = new StringBuilder("");
		// Uses the same per-component format and skipping rule as getListOfGuaranteedAnalysis.
		for(CDDrugAdditive drugAdditive: getDrugAdditivesSortedArray()) {
			String concatenationResult = concatenateFormattedChemicalComponent(drugAdditive.getChemicalComponent(), drugAdditive.getType(), drugAdditive.getValueText(), drugAdditive.getValue(), drugAdditive.getUnitOfMeasurment(), drugAdditive.getPercentage());
			if(concatenationResult != null) {
				if(result.length() > 0) {
					result.append("\n");
				}
				result.append(concatenationResult);
			}
		}
		return result.toString();
	}

	/**
	 * Builds "name (type) value unit (percentage%)" for a chemical component
	 * @return concatenation result, or null when the component has no name
	 */
	private String concatenateFormattedChemicalComponent(CDChemicalComponent sourceComponent, String type, String valueText, Double valDouble, String unitOfMeasurement, Double percentage) {
		// Needs a component with a non-empty name. Otherwise it returns null, which the callers
		// skip.
		if(sourceComponent != null && !TextUtils.isEmpty(sourceComponent.getComponentName())) {
			StringBuilder chemicalComponent = new StringBuilder(sourceComponent.getComponentName().trim());

			if(type != null && !TextUtils.isEmpty(type)) {
				// The keywords min, max and total, in any case, become the Portuguese labels. Any
				// other type text is shown trimmed as given.
				if(type.equalsIgnoreCase("min")) {
					type = "mín.";
				} else if(type.equalsIgnoreCase("max")) {
					type = "máx.";
				} else if(type.equalsIgnoreCase("total")) {
					type = "totais";
				}
				if(!TextUtils.isEmpty(type)) {
					chemicalComponent.append(" (").append(type.trim()).append(")");
				}
			}

			String myValueString = "";
			String myPercentageString = "";
			// valueText takes priority. The numeric value is formatted only when the text is
			// empty.
			if(valueText != null && !TextUtils.isEmpty(valueText)) {
				myValueString = valueText.trim();
			}
			// Same formatter settings as the energy list: default locale, up to ten decimals,
			// grouping on.
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMinimumIntegerDigits(1);
			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(10);
			nf.setGroupingUsed(true);

			if(TextUtils.isEmpty(myValueString) && valDouble != null) {
				String tempValueString = nf.format(valDouble);
				if(tempValueString != null) {
					myValueString = tempValueString;
				}
			}
			if(!TextUtils.isEmpty(myValueString)) {
				chemicalComponent.append(" ").append(myValueString.trim());
			}

			if(unitOfMeasurement != null && !TextUtils.isEmpty(unitOfMeasurement)) {
				chemicalComponent.append(" ").append(unitOfMeasurement.trim());
			}

			// The percentage uses the same formatter and is appended as " (n%)". For example, name
			// X, type max, no valueText, value 12.5, unit g/kg and percentage 1.25 give "X (máx.)
			// 12.5 g/kg (1.25%)" with English symbols.
			if(percentage != null) {
				String tempPercentageString = nf.format(percentage);
				if(tempPercentageString != null) {
					myPercentageString = tempPercentageString;
				}
				if(!TextUtils.isEmpty(myPercentageString)) {
					chemicalComponent.append(" (").append(myPercentageString).append("%)");
				}
			}

			return chemicalComponent.toString();

		} else {
			return null;
		}
	}


	/**
	 * Drops unavailable entries and this product itself. Entries without an item id are dropped
	 * too, and all entries are dropped when this product has no item id. The rest are then
	 * optionally shuffled and optionally grouped with showroom companies first.
	 */
	private ArrayList<CDDrug> getFilteredRelatedProducts(ArrayList<CDDrug> sourceArray, boolean onlyShuffleInScopeRelatedProducts, boolean priorizeProductsFromShowroomAvailableCompaniesAtTheStartOfTheList) {
		ArrayList<CDDrug> result;
		// filter for not available
		result = sourceArray.stream()
				.filter(n -> n.getUnavailable() == null || n.getUnavailable() == false)
				.collect(Collectors.toCollection(ArrayList::new));
		// filter for item id not equal to the product used to request content
		result = result.stream()
				.filter(n -> n.getItemId() != null && this.getItemId() != null && n.getItemId().intValue() != this.getItemId().intValue())
				.collect(Collectors.toCollection(ArrayList::new));

		if(onlyShuffleInScopeRelatedProducts) {
			// The shuffle runs before the grouping sort, so within each group the order is random.
			Collections.shuffle(result);
		}

		if(priorizeProductsFromShowroomAvailableCompaniesAtTheStartOfTheList) {
			// List.sort is stable, so the shuffled order survives inside each group. Drugs without
			// a company rank with the non-showroom ones.
			result.sort((o1, o2) -> {
				Integer c1 = 0, c2 = 0;
				if(o1.getDrugCompany()!= null) {
					c1 = o1.getDrugCompany().getShowroomAvailable() ? 1 : 0;
				}
				if(o2.getDrugCompany()!= null) {
					c2 = o2.getDrugCompany().getShowroomAvailable() ? 1 : 0;
				}

				return c2.compareTo(c1);	// forming descending order list with showroom available companies at the start of the list
			});
		}
		return result;
	}

	private ArrayList<CDDrug> getFilteredDrugContentRelationWithType(ContentRelationType contentRelationType) {
		ArrayList<CDDrug> sourceArray = new ArrayList<>();
		// Looks up related items of the given relation type for this item id as a string with the
		// Drug content type, and keeps only the CDDrug instances.
		CDContentRelation.loadAllRelatedItems(null, contentRelationType, ContentRelationContentType.Drug, String.valueOf(this.getItemId())).forEach(item -> {
			if(item instanceof CDDrug) {
				sourceArray.add((CDDrug) item);
			}
		});
		// Content relations always get the shuffle and the showroom-first grouping.
		return getFilteredRelatedProducts(sourceArray, true, true);
	}

	/**
	 * The items related to this product through content relations
	 * @return Expected new result
	 */
	private ArrayList<CDDrug> getListOfDrugRelationsShuffled() {
		return getFilteredDrugContentRelationWithType(ContentRelationType.Relation);
	}

	/**
	 * The items similar to this product through content relations
	 * @return Expected new result
	 */
	private ArrayList<CDDrug> getListOfDrugSimilarsShuffled() {
		// Used by getRelatedDrugsForProduct only in the scope of veterinary products without a
		// showroom, ahead of complementaries and same-classification drugs.
		return getFilteredDrugContentRelationWithType(ContentRelationType.Similar);
	}

	/**
	 * The items complementary to this product through content relations
	 * @return Expected new result
	 */
	private ArrayList<CDDrug> getListOfDrugComplementariesShuffled() {
		// Second list in that veterinary scope, so its drugs come after the similars.
		return getFilteredDrugContentRelationWithType(ContentRelationType.Complementary);
	}

	/**
	 * The products from the same product lines as this product
	 * @return Expected new result
	 */
	private ArrayList<CDDrug> getListOfDrugSameCompanyProductLinesShuffled() {
		ArrayList<CDDrug> sourceList = new ArrayList<>();
		// The source stays empty unless the MarcaAmiga scope holds. The product lines come through
		// the showroom gate of getDrugProductLinesSortedArray.
		if(isRelatedDrugsForProductMarcaAmiga()) {
			this.getDrugProductLinesSortedArray().forEach(drugProductLine -> {
				if (drugProductLine.getCompanyProductLine() != null && drugProductLine.getCompanyProductLine().getDrugsForProductLineSortedArray() != null) {
					// Drugs from several lines can repeat here. The repeats are removed later by
					// appendContentsOfOneArrayIntoAnotherOneWithoutDuplicates.
					sourceList.addAll(drugProductLine.getCompanyProductLine().getDrugsForProductLineSortedArray());
				}
			});
		}
		return getFilteredRelatedProducts(sourceList, true, true);
	}

	/**
	 * The products from the same company as this product
	 * @return Expected new result
	 */
	private ArrayList<CDDrug> getListOfDrugSameCompanyShuffled() {
		ArrayList<CDDrug> sourceList = new ArrayList<>();
		if(isRelatedDrugsForProductMarcaAmiga()) {
			// getDrugCompany is non-null here because isRelatedDrugsForProductMarcaAmiga requires
			// a company.
			if(this.getDrugCompany().getDrugsSortedArray() != null) {
				sourceList.addAll(this.getDrugCompany().getDrugsSortedArray());
			}
		}
		return getFilteredRelatedProducts(sourceList, true, true);
	}

	/**
	 * The products with the same active ingredient as this product
	 * @return Expected new result
	 */
	private ArrayList<CDDrug> getListOfDrugSameActiveIngredientShuffled() {
		ArrayList<CDDrug> sourceList = new ArrayList<>();
		if(isRelatedDrugsForProductActiveIngredient()) {
			// The list comes back already in campaign, showroom, rest order, each group shuffled.
			sourceList.addAll(getRelatedDrugsForActiveIngredient(true));
		}
		// already grouped and shuffled, so no further shuffle or showroom sort here
		return getFilteredRelatedProducts(sourceList, false, false);
	}

	/**
	 * The products with the same classification as this product
	 * @return Expected new result
	 */
	private ArrayList<CDDrug> getListOfDrugSameClassificationsShuffled() {
		ArrayList<CDDrug> sourceList = new ArrayList<>();
		// Collects every drug classified under any of this drug's class types, this drug included.
		// getFilteredRelatedProducts then removes it by item id.
		if(isRelatedDrugsForProductVeterinaryButNotMarcaAmiga()) {
			this.getDrugClassificationsSortedArray().forEach(drugClassification -> {
				if(drugClassification.getDrugClassType() != null && drugClassification.getDrugClassType().getDrugClassificationsSortedArray() != null) {
					drugClassification.getDrugClassType().getDrugClassificationsSortedArray().forEach(drugClassificationOfClassification -> {
						if(drugClassificationOfClassification.getDrug() != null) {
							sourceList.add(drugClassificationOfClassification.getDrug());
						}
					});
				}
			});
		}
		return getFilteredRelatedProducts(sourceList, true, true);
	}


	public boolean isDrugInAnyCurrentCampaign() {
		// No item id, no company, or a company without a showroom means not in a campaign,
		// whatever CampaignList holds.
		if(this.getItemId() == null || this.getDrugCompany()== null || this.getDrugCompany().getShowroomAvailable() == false) {
			return false;
		}
		// Membership is checked against the item ids CampaignList reports for current campaigns. A
		// null collection gives false.
		return CampaignList.Instance.INSTANCE.getItemIdsInCurrentCampaignsForSearchPriority() != null && CampaignList.Instance.INSTANCE.getItemIdsInCurrentCampaignsForSearchPriority().contains(this.getItemId());
	}

	/**
	 * @return false for the company ids 997, 998 and 999 or a null id, true otherwise
	 */
	static public Boolean isVeterinaryDrug(Integer drugCompanyId) {
		if(drugCompanyId == null) {
			return false;
		}
		if(drugCompanyId == 998 || drugCompanyId == 999 || drugCompanyId == 997) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Together with isVeterinaryDrug and isActiveIngredientDrug this splits company ids: 997 is
	 * human, 998 and 999 are active ingredient, and any other non-null id is veterinary. Null fits
	 * none of them.
	 */
	static public Boolean isHumanDrug(Integer drugCompanyId) {
		if(drugCompanyId == null) {
			return false;
		}
		return drugCompanyId == 997;
	}

	static public Boolean isActiveIngredientDrug(Integer drugCompanyId) {
		if(drugCompanyId == null) {
			return false;
		}
		return drugCompanyId == 998 || drugCompanyId == 999;
	}

	/**
	 * Resource name strings matching the drawables returned by getIndicatorMarcaAmigaImage and
	 * getIndicatorUnavailableImage.
	 */
	static public String getIndicatorMarcaAmigaImageName() {
		return "indicator_marca_amiga";
	}

	static public String getIndicatorUnavailableImageName() {
		return "indicator_unavailable";
	}

	public CDDrugImage getMainProductImage() {
		// First image after sorting. Because images are hidden without a showroom, the result is
		// null then too.
		if(!getDrugImagesSortedArray().isEmpty()) {
			return getDrugImagesSortedArray().get(0);
		}
		return null;
	}

	public Uri getFinalMainProductImageUri() {
		// Null when there is no main image, including for companies without a showroom.
		if (getMainProductImage() != null) {
			return getMainProductImage().getFinalImageURL();
		} else {
			return null;
		}
	}

	public boolean isRelatedDrugsForProductMarcaAmiga() {
		// MarcaAmiga scope: no campaign shown on the detail view and a company with a showroom.
		return getCampaignToDisplayOnItemDetailView() == null && getDrugCompany() != null && getDrugCompany().getShowroomAvailable();
	}


	/**
	 * true for a veterinary product whose company has no showroom, only if there is no campaign to display
	 * @return true if product is a veterinary product without showroom
	 */
	public boolean isRelatedDrugsForProductVeterinaryButNotMarcaAmiga() {
		if(getCampaignToDisplayOnItemDetailView() == null) {
			if(getDrugCompany() != null && getDrugCompany().getShowroomAvailable()) {
				return false;
			} else {
				return getDrugCompany() != null && isVeterinaryDrug(getDrugCompany().getDrugCompanyId());
			}
		}
		return false;
	}

	/**
	 * Active ingredient scope: no campaign, no showroom, and either no company or a company id
	 * that isVeterinaryDrug rejects. With no campaign exactly one of the three scope checks is
	 * true, and with a campaign none is.
	 */
	public boolean isRelatedDrugsForProductActiveIngredient() {
		if(getCampaignToDisplayOnItemDetailView() == null) {
			if(getDrugCompany() != null && getDrugCompany().getShowroomAvailable()) {
				return false;
			} else {
				return getDrugCompany() == null || !isVeterinaryDrug(getDrugCompany().getDrugCompanyId());
			}
		}
		return false;
	}


	/**
	 * Veterinary drugs sharing this entry's active ingredients: drugs in a current campaign first, then drugs from
	 * showroom companies, then the rest, without duplicates. Empty unless this is an active ingredient entry
	 * @param shuffle shuffle each group instead of sorting it by name
	 * @return ArrayList with the related drugs
	 */
	public ArrayList<CDDrug> getRelatedDrugsForActiveIngredient(boolean shuffle) {
		// Only entries whose company id passes isActiveIngredientDrug list related drugs. Every
		// other entry gets an empty list.
		if(this.getDrugCompany() == null || !isActiveIngredientDrug(this.getDrugCompany().getDrugCompanyId())) {
			return new ArrayList<>();
		}
		List<CDDrug> withCampaignResultArray = new ArrayList<>();
		List<CDDrug> withoutCampaignButWithShowroomResultArray = new ArrayList<>();
		List<CDDrug> withoutCampaignAndWithoutShowroomResultArray = new ArrayList<>();
		// Every drug containing any related ingredient is a candidate. A drug that shares two
		// ingredients is seen twice until the duplicate step below.
		for(CDActiveIngredient activeIngredient: getRelatedActiveIngredientsSortedArray()) {
			for(CDDrugActiveIngredient drugActiveIngredient: activeIngredient.getDrugActiveIngredientsSortedArray()) {
				if(drugActiveIngredient.getDrug() != null) {
					CDDrug drug = drugActiveIngredient.getDrug();
					// A candidate needs a veterinary company, a different item id, not to be
					// marked unavailable, and a publish time at or before now.
					if(drug.getDrugCompany() != null && isVeterinaryDrug(drug.getDrugCompany().getDrugCompanyId()) && !drug.getItemId().equals(this.getItemId()) && (drug.getUnavailable() == null || drug.getUnavailable() == false) && drug.getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date())) {
						if(drug.getDrugCompany().getShowroomAvailable()) {
							if(drug.isDrugInAnyCurrentCampaign()) {
								withCampaignResultArray.add(drug);
							} else {
								withoutCampaignButWithShowroomResultArray.add(drug);
							}
						} else {
							withoutCampaignAndWithoutShowroomResultArray.add(drug);
						}
					}
				}
			}
		}

		// Each group is shuffled or name-sorted on its own, so the group order campaign, showroom,
		// rest always holds.
		if(shuffle) {
			Collections.shuffle(withCampaignResultArray);
			Collections.shuffle(withoutCampaignButWithShowroomResultArray);
			Collections.shuffle(withoutCampaignAndWithoutShowroomResultArray);
		} else {
			withCampaignResultArray.sort(new CDItemCaseInsensitiveComparator());
			withoutCampaignButWithShowroomResultArray.sort(new CDItemCaseInsensitiveComparator());
			withoutCampaignAndWithoutShowroomResultArray.sort(new CDItemCaseInsensitiveComparator());
		}

		List<CDDrug> finalResultArray = new ArrayList<>();
		finalResultArray.addAll(withCampaignResultArray);
		finalResultArray.addAll(withoutCampaignButWithShowroomResultArray);
		finalResultArray.addAll(withoutCampaignAndWithoutShowroomResultArray);

		// remove duplicates
		ArrayList<CDDrug> uniqueArrayList = new ArrayList<>();
		// Keeps the first occurrence by item id. A drug always falls into the same group, so
		// removing repeats never moves it between groups.
		for(CDDrug candidate : finalResultArray) {
			boolean found = false;
			for(CDDrug added: uniqueArrayList) {
				if(added.getItemId().equals(candidate.getItemId())) {
					found = true;
					break;
				}
			}
			if(!found) {
				uniqueArrayList.add(candidate);
			}
		}

		return uniqueArrayList;
	}

	public String getRelatedDrugsForProductSectionHeader() {
		// Calls getRelatedDrugsForProduct, which may compute and cache the related list, and
		// returns null when it finds nothing.
		if(getRelatedDrugsForProduct() != null) {
			if (isRelatedDrugsForProductMarcaAmiga()) {
				return "Produtos da mesma marca/linha";
			} else if (isRelatedDrugsForProductVeterinaryButNotMarcaAmiga()) {
				return "Produtos semelhantes";
			} else if (isRelatedDrugsForProductActiveIngredient()) {
				// Example: ingredient text "A; B" gives "Opções Veterinárias com A; B". Without
				// ingredient text only "Opções Veterinárias" is returned. For food entries the
				// text is the animal types.
				return "Opções Veterinárias" + (!TextUtils.isEmpty(this.getListOfActiveIngredientsWithoutLinks()) ? " com " + this.getListOfActiveIngredientsWithoutLinks() : "");
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String getRelatedDrugsForProductSourceDetailForTracker() {
		// Builds "RelatedProduct - scope" from VETLogContent raw values. It is null when there are
		// no related products or no scope applies.
		if(getRelatedDrugsForProduct() != null) {
			if (isRelatedDrugsForProductMarcaAmiga()) {
				return VETLogContent.RelatedProduct.getRawValue() + " - " + VETLogContent.CompanyProduct.getRawValue();
			} else if (isRelatedDrugsForProductVeterinaryButNotMarcaAmiga()) {
				return VETLogContent.RelatedProduct.getRawValue() + " - " + VETLogContent.SimilarProduct.getRawValue();
			} else if (isRelatedDrugsForProductActiveIngredient()) {
				if (this.getListOfActiveIngredientsWithoutLinks() != null) {
					// the active ingredients are not part of the tracker value
					String activeIngredientsSuffix = " com " + this.getListOfActiveIngredientsWithoutLinks();
				}
				return VETLogContent.RelatedProduct.getRawValue() + " - " + VETLogContent.VeterinaryProduct.getRawValue();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String getRelatedDrugsForProductViewAllProductsButtonTitle() {
		// The button appears only in the MarcaAmiga scope with at least one related product.
		if (getRelatedDrugsForProduct() != null && isRelatedDrugsForProductMarcaAmiga()) {
			return "VER TODOS DA MESMA EMPRESA";
		}
		return null;
	}

	/**
	 * This method glues the contents of one array into another one avoiding duplicates by item id
	 * @param array01 principal array used as a base
	 * @param array02 array whose items not yet in array01 are appended
	 * @return combination of both arrays handling duplicates
	 */
	private ArrayList<CDDrug> appendContentsOfOneArrayIntoAnotherOneWithoutDuplicates(ArrayList<CDDrug> array01, final ArrayList<CDDrug> array02) {
		// Starts from a copy of array01, so neither argument is changed. An array02 item is added
		// when no item already in the result has the same non-null item id, so repeats inside
		// array02 are dropped too, while items without an item id are always added.
		ArrayList<CDDrug> result = new ArrayList<>(array01);
		array02.forEach(item -> {
			List<CDDrug> duplicates = result.stream().filter(n -> n.getItemId() != null && item.getItemId() != null && n.getItemId().intValue() == item.getItemId().intValue()).collect(Collectors.toCollection(ArrayList::new));
			if(duplicates.isEmpty()) {
				result.add(item);
			}
		});
		return result;
	}
	/**
	 * This method returns the list of related drugs for various scopes (mga, same classifications, etc)
	 * @return New arrayList with a max of 10 related products without duplicates, or null if there are none. The result is cached after the first non-empty call.
	 */
	public ArrayList<CDDrug> getRelatedDrugsForProduct() {
		// Recomputes while the cache is empty, so a product with no related drugs runs the full
		// lookup on every call. Because of shuffling, the first non-empty result is the one that
		// sticks.
		if(cachedRelatedDrugsForProduct.isEmpty()) {
			ArrayList<CDDrug> combinedList = new ArrayList<>();
			if(this.isRelatedDrugsForProductMarcaAmiga()) {
				// Within a scope, earlier lists take precedence: a drug found in both keeps its
				// earlier position.
				combinedList = appendContentsOfOneArrayIntoAnotherOneWithoutDuplicates(combinedList, this.getListOfDrugSameCompanyProductLinesShuffled());
				combinedList = appendContentsOfOneArrayIntoAnotherOneWithoutDuplicates(combinedList, this.getListOfDrugSameCompanyShuffled());
			} else if (this.isRelatedDrugsForProductVeterinaryButNotMarcaAmiga()) {
				combinedList = appendContentsOfOneArrayIntoAnotherOneWithoutDuplicates(combinedList, this.getListOfDrugSimilarsShuffled());
				combinedList = appendContentsOfOneArrayIntoAnotherOneWithoutDuplicates(combinedList, this.getListOfDrugComplementariesShuffled());
				combinedList = appendContentsOfOneArrayIntoAnotherOneWithoutDuplicates(combinedList, this.getListOfDrugSameClassificationsShuffled());
			} else if (this.isRelatedDrugsForProductActiveIngredient()) {
				combinedList = appendContentsOfOneArrayIntoAnotherOneWithoutDuplicates(combinedList, this.getListOfDrugSameActiveIngredientShuffled());
			}

			if(!combinedList.isEmpty()) {
				// Example: 23 combined candidates keep the first 10, and 4 candidates keep all 4.
				int thisMaxNumberOfRelatedProducts = 10;
				int finalListSize = Math.min(thisMaxNumberOfRelatedProducts, combinedList.size());
				// Copies the subList, so the cache doesn't share storage with combinedList.
				cachedRelatedDrugsForProduct = new ArrayList<>(combinedList.subList(0, finalListSize));
			}
		}
		// Returns null rather than an empty list when nothing qualifies. The header, tracker and
		// button methods use that null as the no-section signal.
		return cachedRelatedDrugsForProduct.isEmpty()? null : cachedRelatedDrugsForProduct;
	}

	public static int getActiveIngredientDrugIndicatorImage() {
		return R.drawable.indicator_product_active_ingredient;
	}

	public static int getHumanDrugIndicatorImage() {
		return R.drawable.indicator_product_human;
	}

	public static int getIndicatorMarcaAmigaImage() {
		return R.drawable.indicator_marca_amiga;
	}

	public static int getIndicatorUnavailableImage() {
		return R.drawable.indicator_unavailable;
	}

	public static int getVeterinaryDrugIndicatorImage() {
		return R.drawable.indicator_product_vet;
	}

	/**
	 * Completion handed to loadDrugWithIdInBackground and passed on unchanged to CDDrugKotlin.
	 */
	public interface OnSingleDrugLoadComplete {
		void done(CDDrug drug);
	}

	/**
	 * Completion handed to loadAllItemsInBackground and passed on unchanged to CDDrugKotlin.
	 */
	public interface OnMultipleDrugLoadComplete {
		void done(List<CDDrug> cdDrugListResult);
	}

	/**
	 * Orders by itemHighlightSortSequence ascending, with null counted as 0. For example, null, 2
	 * and -1 sort as -1, null, 2.
	 */
	public static class CDDrugItemHighlightSortSequenceComparator implements Comparator<CDDrug>
	{
		@Override
		public int compare(CDDrug left, CDDrug right) {
			return Integer.valueOf(left.getItemHighlightSortSequence() == null ? 0 : left.getItemHighlightSortSequence()).compareTo(Integer.valueOf(right.getItemHighlightSortSequence() == null ? 0 : right.getItemHighlightSortSequence()));
		}
	}
}
