/*
 * Sets up one greenDAO session over a single database, with 47 data access objects, one per entity
 * type, all built in the constructor and never replaced. For each type, the constructor takes the
 * shared template config from the map passed in and clones it. It gives the clone an identity
 * scope of the requested kind, builds the DAO from that clone and this session, and registers the
 * DAO under its entity class. Entity-typed calls inherited from AbstractDaoSession then reach the
 * right DAO. clear() empties every per-session cache at once, and the getters return the DAOs.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config field holds this session's own clone of a template config, with its identity
     * scope attached. The scope is the cache of already loaded entities for that table, so each
     * config here is paired with exactly one DAO below and outlives none of them.
     */
    private final DaoConfig cDPrimaryKeyDaoConfig;
    /**
     * Like every config field, this one is written once in the constructor and read again only by
     * clear(). Renaming or dropping one means editing the clone, DAO, register and clear lines
     * that use it.
     */
    private final DaoConfig cDInstallationDaoConfig;
    private final DaoConfig cDItemTypeDaoConfig;
    private final DaoConfig cDItemSubTypeDaoConfig;
    private final DaoConfig cDItemDaoConfig;
    private final DaoConfig cDFeatureTypeDaoConfig;
    private final DaoConfig cDFeatureDaoConfig;
    private final DaoConfig cDItemFeatureDaoConfig;
    private final DaoConfig cDCalculatorDaoConfig;
    private final DaoConfig cDDrugCompanyClassTypeDaoConfig;
    private final DaoConfig cDDrugCompanyClassificationDaoConfig;
    private final DaoConfig cDDrugCompanyDaoConfig;
    private final DaoConfig cDDrugCompanyContactDaoConfig;
    private final DaoConfig cDDrugCompanyShowroomSubmenuDaoConfig;
    private final DaoConfig cDDrugCompanyShowroomSubmenuContentDaoConfig;
    private final DaoConfig cDCompanyProductLineDaoConfig;
    private final DaoConfig cDDistributorDaoConfig;
    private final DaoConfig cDDistributorContactDaoConfig;
    private final DaoConfig cDDistributorStateDaoConfig;
    private final DaoConfig cDDrugClassTypeDaoConfig;
    private final DaoConfig cDDrugClassTypeFeatureDaoConfig;
    private final DaoConfig cDPrescriptionTypeDaoConfig;
    private final DaoConfig cDRouteOfAdministrationDaoConfig;
    private final DaoConfig cDRouteOfAdministrationVideoDaoConfig;
    private final DaoConfig cDChemicalComponentDaoConfig;
    private final DaoConfig cDActiveIngredientDaoConfig;
    private final DaoConfig cDDrugDaoConfig;
    private final DaoConfig cDDrugClassificationDaoConfig;
    private final DaoConfig cDDrugDosageDaoConfig;
    private final DaoConfig cDDrugDosageFormDaoConfig;
    private final DaoConfig cDRelatedDosageFormDaoConfig;
    private final DaoConfig cDDrugInteractionDaoConfig;
    private final DaoConfig cDDrugRouteOfAdministrationDaoConfig;
    private final DaoConfig cDDrugGuaranteedAnalysisDaoConfig;
    private final DaoConfig cDDrugAdditiveDaoConfig;
    private final DaoConfig cDDrugActiveIngredientDaoConfig;
    private final DaoConfig cDDrugImageDaoConfig;
    private final DaoConfig cDDrugMetabolizableEnergyDaoConfig;
    private final DaoConfig cDDrugProductLineDaoConfig;
    private final DaoConfig cDDocumentCategoryDaoConfig;
    private final DaoConfig cDDocumentDaoConfig;
    private final DaoConfig cDVideoDaoConfig;
    private final DaoConfig cDDiseaseCategoryDaoConfig;
    private final DaoConfig cDDiseaseCategoryLinkDaoConfig;
    private final DaoConfig cDDiseaseDaoConfig;
    private final DaoConfig cDBreedDaoConfig;
    private final DaoConfig cDContentRelationDaoConfig;

    /**
     * Each DAO field is created once from its matching config and handed out unchanged by its
     * getter. Callers that keep a DAO reference therefore keep this session's cache too.
     */
    private final CDPrimaryKeyDao cDPrimaryKeyDao;
    private final CDInstallationDao cDInstallationDao;
    private final CDItemTypeDao cDItemTypeDao;
    private final CDItemSubTypeDao cDItemSubTypeDao;
    private final CDItemDao cDItemDao;
    private final CDFeatureTypeDao cDFeatureTypeDao;
    private final CDFeatureDao cDFeatureDao;
    private final CDItemFeatureDao cDItemFeatureDao;
    private final CDCalculatorDao cDCalculatorDao;
    private final CDDrugCompanyClassTypeDao cDDrugCompanyClassTypeDao;
    private final CDDrugCompanyClassificationDao cDDrugCompanyClassificationDao;
    private final CDDrugCompanyDao cDDrugCompanyDao;
    private final CDDrugCompanyContactDao cDDrugCompanyContactDao;
    private final CDDrugCompanyShowroomSubmenuDao cDDrugCompanyShowroomSubmenuDao;
    private final CDDrugCompanyShowroomSubmenuContentDao cDDrugCompanyShowroomSubmenuContentDao;
    private final CDCompanyProductLineDao cDCompanyProductLineDao;
    private final CDDistributorDao cDDistributorDao;
    private final CDDistributorContactDao cDDistributorContactDao;
    private final CDDistributorStateDao cDDistributorStateDao;
    private final CDDrugClassTypeDao cDDrugClassTypeDao;
    private final CDDrugClassTypeFeatureDao cDDrugClassTypeFeatureDao;
    private final CDPrescriptionTypeDao cDPrescriptionTypeDao;
    private final CDRouteOfAdministrationDao cDRouteOfAdministrationDao;
    private final CDRouteOfAdministrationVideoDao cDRouteOfAdministrationVideoDao;
    private final CDChemicalComponentDao cDChemicalComponentDao;
    private final CDActiveIngredientDao cDActiveIngredientDao;
    private final CDDrugDao cDDrugDao;
    private final CDDrugClassificationDao cDDrugClassificationDao;
    private final CDDrugDosageDao cDDrugDosageDao;
    private final CDDrugDosageFormDao cDDrugDosageFormDao;
    private final CDRelatedDosageFormDao cDRelatedDosageFormDao;
    private final CDDrugInteractionDao cDDrugInteractionDao;
    private final CDDrugRouteOfAdministrationDao cDDrugRouteOfAdministrationDao;
    private final CDDrugGuaranteedAnalysisDao cDDrugGuaranteedAnalysisDao;
    private final CDDrugAdditiveDao cDDrugAdditiveDao;
    private final CDDrugActiveIngredientDao cDDrugActiveIngredientDao;
    private final CDDrugImageDao cDDrugImageDao;
    private final CDDrugMetabolizableEnergyDao cDDrugMetabolizableEnergyDao;
    private final CDDrugProductLineDao cDDrugProductLineDao;
    private final CDDocumentCategoryDao cDDocumentCategoryDao;
    private final CDDocumentDao cDDocumentDao;
    private final CDVideoDao cDVideoDao;
    private final CDDiseaseCategoryDao cDDiseaseCategoryDao;
    private final CDDiseaseCategoryLinkDao cDDiseaseCategoryLinkDao;
    private final CDDiseaseDao cDDiseaseDao;
    private final CDBreedDao cDBreedDao;
    private final CDContentRelationDao cDContentRelationDao;

    /**
     * Preconditions: daoConfigMap must hold an entry for every one of the 47 DAO classes used
     * below. A missing key makes get return null, and the clone call then throws
     * NullPointerException, so no session is built. The type argument decides which identity scope
     * each clone gets, for example IdentityScopeType.None for no caching or Session for one cache
     * per table in this session. The same type applies to every table.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db as the database that every DAO created below reaches through
        // this session. It must run first, as Java requires.
        super(db);

        // Clone before initIdentityScope so the scope lands on a session-private copy, not on the
        // map entry that other sessions built from the same map also read. Without the clone, two
        // sessions would share or overwrite one cache. Worked trace: with type Session, this pair
        // yields a fresh config whose cache is empty. The DAO built from it at the matching
        // constructor line then fills that cache as rows are loaded.
        cDPrimaryKeyDaoConfig = daoConfigMap.get(CDPrimaryKeyDao.class).clone();
        // The scope must be set before the DAO is constructed, because greenDAO's AbstractDao
        // reads the config's identity scope in its constructor and keeps that reference. A scope
        // set later would not be seen by an already built DAO.
        cDPrimaryKeyDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pair as above, repeated for each table. The order of these pairs
        // among themselves does not matter, since each config is independent of the others.
        cDInstallationDaoConfig = daoConfigMap.get(CDInstallationDao.class).clone();
        cDInstallationDaoConfig.initIdentityScope(type);

        cDItemTypeDaoConfig = daoConfigMap.get(CDItemTypeDao.class).clone();
        cDItemTypeDaoConfig.initIdentityScope(type);

        cDItemSubTypeDaoConfig = daoConfigMap.get(CDItemSubTypeDao.class).clone();
        cDItemSubTypeDaoConfig.initIdentityScope(type);

        cDItemDaoConfig = daoConfigMap.get(CDItemDao.class).clone();
        cDItemDaoConfig.initIdentityScope(type);

        cDFeatureTypeDaoConfig = daoConfigMap.get(CDFeatureTypeDao.class).clone();
        cDFeatureTypeDaoConfig.initIdentityScope(type);

        cDFeatureDaoConfig = daoConfigMap.get(CDFeatureDao.class).clone();
        cDFeatureDaoConfig.initIdentityScope(type);

        cDItemFeatureDaoConfig = daoConfigMap.get(CDItemFeatureDao.class).clone();
        cDItemFeatureDaoConfig.initIdentityScope(type);

        cDCalculatorDaoConfig = daoConfigMap.get(CDCalculatorDao.class).clone();
        cDCalculatorDaoConfig.initIdentityScope(type);

        cDDrugCompanyClassTypeDaoConfig = daoConfigMap.get(CDDrugCompanyClassTypeDao.class).clone();
        cDDrugCompanyClassTypeDaoConfig.initIdentityScope(type);

        cDDrugCompanyClassificationDaoConfig = daoConfigMap.get(CDDrugCompanyClassificationDao.class).clone();
        cDDrugCompanyClassificationDaoConfig.initIdentityScope(type);

        cDDrugCompanyDaoConfig = daoConfigMap.get(CDDrugCompanyDao.class).clone();
        cDDrugCompanyDaoConfig.initIdentityScope(type);

        cDDrugCompanyContactDaoConfig = daoConfigMap.get(CDDrugCompanyContactDao.class).clone();
        cDDrugCompanyContactDaoConfig.initIdentityScope(type);

        cDDrugCompanyShowroomSubmenuDaoConfig = daoConfigMap.get(CDDrugCompanyShowroomSubmenuDao.class).clone();
        cDDrugCompanyShowroomSubmenuDaoConfig.initIdentityScope(type);

        cDDrugCompanyShowroomSubmenuContentDaoConfig = daoConfigMap.get(CDDrugCompanyShowroomSubmenuContentDao.class).clone();
        cDDrugCompanyShowroomSubmenuContentDaoConfig.initIdentityScope(type);

        cDCompanyProductLineDaoConfig = daoConfigMap.get(CDCompanyProductLineDao.class).clone();
        cDCompanyProductLineDaoConfig.initIdentityScope(type);

        cDDistributorDaoConfig = daoConfigMap.get(CDDistributorDao.class).clone();
        cDDistributorDaoConfig.initIdentityScope(type);

        cDDistributorContactDaoConfig = daoConfigMap.get(CDDistributorContactDao.class).clone();
        cDDistributorContactDaoConfig.initIdentityScope(type);

        cDDistributorStateDaoConfig = daoConfigMap.get(CDDistributorStateDao.class).clone();
        cDDistributorStateDaoConfig.initIdentityScope(type);

        cDDrugClassTypeDaoConfig = daoConfigMap.get(CDDrugClassTypeDao.class).clone();
        cDDrugClassTypeDaoConfig.initIdentityScope(type);

        cDDrugClassTypeFeatureDaoConfig = daoConfigMap.get(CDDrugClassTypeFeatureDao.class).clone();
        cDDrugClassTypeFeatureDaoConfig.initIdentityScope(type);

        cDPrescriptionTypeDaoConfig = daoConfigMap.get(CDPrescriptionTypeDao.class).clone();
        cDPrescriptionTypeDaoConfig.initIdentityScope(type);

        cDRouteOfAdministrationDaoConfig = daoConfigMap.get(CDRouteOfAdministrationDao.class).clone();
        cDRouteOfAdministrationDaoConfig.initIdentityScope(type);

        cDRouteOfAdministrationVideoDaoConfig = daoConfigMap.get(CDRouteOfAdministrationVideoDao.class).clone();
        cDRouteOfAdministrationVideoDaoConfig.initIdentityScope(type);

        cDChemicalComponentDaoConfig = daoConfigMap.get(CDChemicalComponentDao.class).clone();
        cDChemicalComponentDaoConfig.initIdentityScope(type);

        cDActiveIngredientDaoConfig = daoConfigMap.get(CDActiveIngredientDao.class).clone();
        cDActiveIngredientDaoConfig.initIdentityScope(type);

        // The drug table gets its own config and therefore its own cache. Clearing or replacing
        // another table's scope leaves loaded drug entities untouched.
        cDDrugDaoConfig = daoConfigMap.get(CDDrugDao.class).clone();
        cDDrugDaoConfig.initIdentityScope(type);

        cDDrugClassificationDaoConfig = daoConfigMap.get(CDDrugClassificationDao.class).clone();
        cDDrugClassificationDaoConfig.initIdentityScope(type);

        cDDrugDosageDaoConfig = daoConfigMap.get(CDDrugDosageDao.class).clone();
        cDDrugDosageDaoConfig.initIdentityScope(type);

        cDDrugDosageFormDaoConfig = daoConfigMap.get(CDDrugDosageFormDao.class).clone();
        cDDrugDosageFormDaoConfig.initIdentityScope(type);

        cDRelatedDosageFormDaoConfig = daoConfigMap.get(CDRelatedDosageFormDao.class).clone();
        cDRelatedDosageFormDaoConfig.initIdentityScope(type);

        cDDrugInteractionDaoConfig = daoConfigMap.get(CDDrugInteractionDao.class).clone();
        cDDrugInteractionDaoConfig.initIdentityScope(type);

        cDDrugRouteOfAdministrationDaoConfig = daoConfigMap.get(CDDrugRouteOfAdministrationDao.class).clone();
        cDDrugRouteOfAdministrationDaoConfig.initIdentityScope(type);

        cDDrugGuaranteedAnalysisDaoConfig = daoConfigMap.get(CDDrugGuaranteedAnalysisDao.class).clone();
        cDDrugGuaranteedAnalysisDaoConfig.initIdentityScope(type);

        cDDrugAdditiveDaoConfig = daoConfigMap.get(CDDrugAdditiveDao.class).clone();
        cDDrugAdditiveDaoConfig.initIdentityScope(type);

        cDDrugActiveIngredientDaoConfig = daoConfigMap.get(CDDrugActiveIngredientDao.class).clone();
        cDDrugActiveIngredientDaoConfig.initIdentityScope(type);

        cDDrugImageDaoConfig = daoConfigMap.get(CDDrugImageDao.class).clone();
        cDDrugImageDaoConfig.initIdentityScope(type);

        cDDrugMetabolizableEnergyDaoConfig = daoConfigMap.get(CDDrugMetabolizableEnergyDao.class).clone();
        cDDrugMetabolizableEnergyDaoConfig.initIdentityScope(type);

        cDDrugProductLineDaoConfig = daoConfigMap.get(CDDrugProductLineDao.class).clone();
        cDDrugProductLineDaoConfig.initIdentityScope(type);

        cDDocumentCategoryDaoConfig = daoConfigMap.get(CDDocumentCategoryDao.class).clone();
        cDDocumentCategoryDaoConfig.initIdentityScope(type);

        cDDocumentDaoConfig = daoConfigMap.get(CDDocumentDao.class).clone();
        cDDocumentDaoConfig.initIdentityScope(type);

        cDVideoDaoConfig = daoConfigMap.get(CDVideoDao.class).clone();
        cDVideoDaoConfig.initIdentityScope(type);

        cDDiseaseCategoryDaoConfig = daoConfigMap.get(CDDiseaseCategoryDao.class).clone();
        cDDiseaseCategoryDaoConfig.initIdentityScope(type);

        cDDiseaseCategoryLinkDaoConfig = daoConfigMap.get(CDDiseaseCategoryLinkDao.class).clone();
        cDDiseaseCategoryLinkDaoConfig.initIdentityScope(type);

        cDDiseaseDaoConfig = daoConfigMap.get(CDDiseaseDao.class).clone();
        cDDiseaseDaoConfig.initIdentityScope(type);

        cDBreedDaoConfig = daoConfigMap.get(CDBreedDao.class).clone();
        cDBreedDaoConfig.initIdentityScope(type);

        // Last config pair. Every config must be prepared before the first DAO is constructed on
        // the line after the blank, so a new table's pair belongs in this block, not after it.
        cDContentRelationDaoConfig = daoConfigMap.get(CDContentRelationDao.class).clone();
        cDContentRelationDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs exist. Each receives this session so it can reach
        // the shared database and, for relations, the other DAOs through the getters. Passing this
        // from inside the constructor is fine here only because the fields it needs were set
        // above. A DAO that used a getter for a DAO created later in this list during its own
        // construction would see null.
        cDPrimaryKeyDao = new CDPrimaryKeyDao(cDPrimaryKeyDaoConfig, this);
        cDInstallationDao = new CDInstallationDao(cDInstallationDaoConfig, this);
        cDItemTypeDao = new CDItemTypeDao(cDItemTypeDaoConfig, this);
        cDItemSubTypeDao = new CDItemSubTypeDao(cDItemSubTypeDaoConfig, this);
        cDItemDao = new CDItemDao(cDItemDaoConfig, this);
        cDFeatureTypeDao = new CDFeatureTypeDao(cDFeatureTypeDaoConfig, this);
        cDFeatureDao = new CDFeatureDao(cDFeatureDaoConfig, this);
        cDItemFeatureDao = new CDItemFeatureDao(cDItemFeatureDaoConfig, this);
        cDCalculatorDao = new CDCalculatorDao(cDCalculatorDaoConfig, this);
        cDDrugCompanyClassTypeDao = new CDDrugCompanyClassTypeDao(cDDrugCompanyClassTypeDaoConfig, this);
        cDDrugCompanyClassificationDao = new CDDrugCompanyClassificationDao(cDDrugCompanyClassificationDaoConfig, this);
        cDDrugCompanyDao = new CDDrugCompanyDao(cDDrugCompanyDaoConfig, this);
        cDDrugCompanyContactDao = new CDDrugCompanyContactDao(cDDrugCompanyContactDaoConfig, this);
        cDDrugCompanyShowroomSubmenuDao = new CDDrugCompanyShowroomSubmenuDao(cDDrugCompanyShowroomSubmenuDaoConfig, this);
        cDDrugCompanyShowroomSubmenuContentDao = new CDDrugCompanyShowroomSubmenuContentDao(cDDrugCompanyShowroomSubmenuContentDaoConfig, this);
        cDCompanyProductLineDao = new CDCompanyProductLineDao(cDCompanyProductLineDaoConfig, this);
        cDDistributorDao = new CDDistributorDao(cDDistributorDaoConfig, this);
        cDDistributorContactDao = new CDDistributorContactDao(cDDistributorContactDaoConfig, this);
        cDDistributorStateDao = new CDDistributorStateDao(cDDistributorStateDaoConfig, this);
        cDDrugClassTypeDao = new CDDrugClassTypeDao(cDDrugClassTypeDaoConfig, this);
        cDDrugClassTypeFeatureDao = new CDDrugClassTypeFeatureDao(cDDrugClassTypeFeatureDaoConfig, this);
        cDPrescriptionTypeDao = new CDPrescriptionTypeDao(cDPrescriptionTypeDaoConfig, this);
        cDRouteOfAdministrationDao = new CDRouteOfAdministrationDao(cDRouteOfAdministrationDaoConfig, this);
        cDRouteOfAdministrationVideoDao = new CDRouteOfAdministrationVideoDao(cDRouteOfAdministrationVideoDaoConfig, this);
        cDChemicalComponentDao = new CDChemicalComponentDao(cDChemicalComponentDaoConfig, this);
        cDActiveIngredientDao = new CDActiveIngredientDao(cDActiveIngredientDaoConfig, this);
        // The drug DAO is bound to the drug config cloned above. Mixing up a config and a DAO of
        // different tables here would give the DAO the wrong table metadata.
        cDDrugDao = new CDDrugDao(cDDrugDaoConfig, this);
        cDDrugClassificationDao = new CDDrugClassificationDao(cDDrugClassificationDaoConfig, this);
        cDDrugDosageDao = new CDDrugDosageDao(cDDrugDosageDaoConfig, this);
        cDDrugDosageFormDao = new CDDrugDosageFormDao(cDDrugDosageFormDaoConfig, this);
        cDRelatedDosageFormDao = new CDRelatedDosageFormDao(cDRelatedDosageFormDaoConfig, this);
        cDDrugInteractionDao = new CDDrugInteractionDao(cDDrugInteractionDaoConfig, this);
        cDDrugRouteOfAdministrationDao = new CDDrugRouteOfAdministrationDao(cDDrugRouteOfAdministrationDaoConfig, this);
        cDDrugGuaranteedAnalysisDao = new CDDrugGuaranteedAnalysisDao(cDDrugGuaranteedAnalysisDaoConfig, this);
        cDDrugAdditiveDao = new CDDrugAdditiveDao(cDDrugAdditiveDaoConfig, this);
        cDDrugActiveIngredientDao = new CDDrugActiveIngredientDao(cDDrugActiveIngredientDaoConfig, this);
        cDDrugImageDao = new CDDrugImageDao(cDDrugImageDaoConfig, this);
        cDDrugMetabolizableEnergyDao = new CDDrugMetabolizableEnergyDao(cDDrugMetabolizableEnergyDaoConfig, this);
        cDDrugProductLineDao = new CDDrugProductLineDao(cDDrugProductLineDaoConfig, this);
        cDDocumentCategoryDao = new CDDocumentCategoryDao(cDDocumentCategoryDaoConfig, this);
        cDDocumentDao = new CDDocumentDao(cDDocumentDaoConfig, this);
        cDVideoDao = new CDVideoDao(cDVideoDaoConfig, this);
        cDDiseaseCategoryDao = new CDDiseaseCategoryDao(cDDiseaseCategoryDaoConfig, this);
        cDDiseaseCategoryLinkDao = new CDDiseaseCategoryLinkDao(cDDiseaseCategoryLinkDaoConfig, this);
        cDDiseaseDao = new CDDiseaseDao(cDDiseaseDaoConfig, this);
        cDBreedDao = new CDBreedDao(cDBreedDaoConfig, this);
        // Last DAO created. From here on all 47 DAO fields are non-null, which the registrations
        // below rely on.
        cDContentRelationDao = new CDContentRelationDao(cDContentRelationDaoConfig, this);

        // registerDao maps an entity class to its DAO inside AbstractDaoSession. Generic session
        // calls such as insert(entity) or load(Class, key) look up the DAO by the entity's class.
        // An entity class left out of this list cannot be handled through those session-level
        // methods even though its getter still works.
        registerDao(CDPrimaryKey.class, cDPrimaryKeyDao);
        registerDao(CDInstallation.class, cDInstallationDao);
        registerDao(CDItemType.class, cDItemTypeDao);
        registerDao(CDItemSubType.class, cDItemSubTypeDao);
        registerDao(CDItem.class, cDItemDao);
        registerDao(CDFeatureType.class, cDFeatureTypeDao);
        registerDao(CDFeature.class, cDFeatureDao);
        registerDao(CDItemFeature.class, cDItemFeatureDao);
        registerDao(CDCalculator.class, cDCalculatorDao);
        registerDao(CDDrugCompanyClassType.class, cDDrugCompanyClassTypeDao);
        registerDao(CDDrugCompanyClassification.class, cDDrugCompanyClassificationDao);
        registerDao(CDDrugCompany.class, cDDrugCompanyDao);
        registerDao(CDDrugCompanyContact.class, cDDrugCompanyContactDao);
        registerDao(CDDrugCompanyShowroomSubmenu.class, cDDrugCompanyShowroomSubmenuDao);
        registerDao(CDDrugCompanyShowroomSubmenuContent.class, cDDrugCompanyShowroomSubmenuContentDao);
        registerDao(CDCompanyProductLine.class, cDCompanyProductLineDao);
        registerDao(CDDistributor.class, cDDistributorDao);
        registerDao(CDDistributorContact.class, cDDistributorContactDao);
        registerDao(CDDistributorState.class, cDDistributorStateDao);
        registerDao(CDDrugClassType.class, cDDrugClassTypeDao);
        registerDao(CDDrugClassTypeFeature.class, cDDrugClassTypeFeatureDao);
        registerDao(CDPrescriptionType.class, cDPrescriptionTypeDao);
        registerDao(CDRouteOfAdministration.class, cDRouteOfAdministrationDao);
        registerDao(CDRouteOfAdministrationVideo.class, cDRouteOfAdministrationVideoDao);
        registerDao(CDChemicalComponent.class, cDChemicalComponentDao);
        registerDao(CDActiveIngredient.class, cDActiveIngredientDao);
        // Registers the drug DAO for CDDrug objects, so a CDDrug passed to a session-level method
        // is written through the drug DAO and its cache.
        registerDao(CDDrug.class, cDDrugDao);
        registerDao(CDDrugClassification.class, cDDrugClassificationDao);
        registerDao(CDDrugDosage.class, cDDrugDosageDao);
        registerDao(CDDrugDosageForm.class, cDDrugDosageFormDao);
        registerDao(CDRelatedDosageForm.class, cDRelatedDosageFormDao);
        registerDao(CDDrugInteraction.class, cDDrugInteractionDao);
        registerDao(CDDrugRouteOfAdministration.class, cDDrugRouteOfAdministrationDao);
        registerDao(CDDrugGuaranteedAnalysis.class, cDDrugGuaranteedAnalysisDao);
        registerDao(CDDrugAdditive.class, cDDrugAdditiveDao);
        registerDao(CDDrugActiveIngredient.class, cDDrugActiveIngredientDao);
        registerDao(CDDrugImage.class, cDDrugImageDao);
        registerDao(CDDrugMetabolizableEnergy.class, cDDrugMetabolizableEnergyDao);
        registerDao(CDDrugProductLine.class, cDDrugProductLineDao);
        registerDao(CDDocumentCategory.class, cDDocumentCategoryDao);
        registerDao(CDDocument.class, cDDocumentDao);
        registerDao(CDVideo.class, cDVideoDao);
        registerDao(CDDiseaseCategory.class, cDDiseaseCategoryDao);
        registerDao(CDDiseaseCategoryLink.class, cDDiseaseCategoryLinkDao);
        registerDao(CDDisease.class, cDDiseaseDao);
        registerDao(CDBreed.class, cDBreedDao);
        // Last registration. The constructor ends with every table's config scoped, DAO built and
        // DAO registered, in that order.
        registerDao(CDContentRelation.class, cDContentRelationDao);
    }
    
    /**
     * Empties the identity scope of every table by going through the config that owns it, since
     * the DAOs keep the same scope objects. After this, loading a key already held by a caller
     * yields a new object, not the previously returned instance, and rows changed outside these
     * DAOs are read again. Cached objects callers still hold are not updated or detached, only
     * forgotten by the session.
     */
    public void clear() {
        // One call per config field, in declaration order. A table added to the session needs its
        // own line here, or its cache survives clear().
        cDPrimaryKeyDaoConfig.clearIdentityScope();
        cDInstallationDaoConfig.clearIdentityScope();
        cDItemTypeDaoConfig.clearIdentityScope();
        cDItemSubTypeDaoConfig.clearIdentityScope();
        cDItemDaoConfig.clearIdentityScope();
        cDFeatureTypeDaoConfig.clearIdentityScope();
        cDFeatureDaoConfig.clearIdentityScope();
        cDItemFeatureDaoConfig.clearIdentityScope();
        cDCalculatorDaoConfig.clearIdentityScope();
        cDDrugCompanyClassTypeDaoConfig.clearIdentityScope();
        cDDrugCompanyClassificationDaoConfig.clearIdentityScope();
        cDDrugCompanyDaoConfig.clearIdentityScope();
        cDDrugCompanyContactDaoConfig.clearIdentityScope();
        cDDrugCompanyShowroomSubmenuDaoConfig.clearIdentityScope();
        cDDrugCompanyShowroomSubmenuContentDaoConfig.clearIdentityScope();
        cDCompanyProductLineDaoConfig.clearIdentityScope();
        cDDistributorDaoConfig.clearIdentityScope();
        cDDistributorContactDaoConfig.clearIdentityScope();
        cDDistributorStateDaoConfig.clearIdentityScope();
        cDDrugClassTypeDaoConfig.clearIdentityScope();
        cDDrugClassTypeFeatureDaoConfig.clearIdentityScope();
        cDPrescriptionTypeDaoConfig.clearIdentityScope();
        cDRouteOfAdministrationDaoConfig.clearIdentityScope();
        cDRouteOfAdministrationVideoDaoConfig.clearIdentityScope();
        cDChemicalComponentDaoConfig.clearIdentityScope();
        cDActiveIngredientDaoConfig.clearIdentityScope();
        cDDrugDaoConfig.clearIdentityScope();
        cDDrugClassificationDaoConfig.clearIdentityScope();
        cDDrugDosageDaoConfig.clearIdentityScope();
        cDDrugDosageFormDaoConfig.clearIdentityScope();
        cDRelatedDosageFormDaoConfig.clearIdentityScope();
        cDDrugInteractionDaoConfig.clearIdentityScope();
        cDDrugRouteOfAdministrationDaoConfig.clearIdentityScope();
        cDDrugGuaranteedAnalysisDaoConfig.clearIdentityScope();
        cDDrugAdditiveDaoConfig.clearIdentityScope();
        cDDrugActiveIngredientDaoConfig.clearIdentityScope();
        cDDrugImageDaoConfig.clearIdentityScope();
        cDDrugMetabolizableEnergyDaoConfig.clearIdentityScope();
        cDDrugProductLineDaoConfig.clearIdentityScope();
        cDDocumentCategoryDaoConfig.clearIdentityScope();
        cDDocumentDaoConfig.clearIdentityScope();
        cDVideoDaoConfig.clearIdentityScope();
        cDDiseaseCategoryDaoConfig.clearIdentityScope();
        cDDiseaseCategoryLinkDaoConfig.clearIdentityScope();
        cDDiseaseDaoConfig.clearIdentityScope();
        cDBreedDaoConfig.clearIdentityScope();
        // Last table cleared. No DAO or config is recreated, so the session stays usable with the
        // same DAO instances after clear() returns.
        cDContentRelationDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, the same object on every call.
     * Loads through it share this session's cache with session-level calls for the same entity
     * class.
     */
    public CDPrimaryKeyDao getCDPrimaryKeyDao() {
        return cDPrimaryKeyDao;
    }

    public CDInstallationDao getCDInstallationDao() {
        return cDInstallationDao;
    }

    public CDItemTypeDao getCDItemTypeDao() {
        return cDItemTypeDao;
    }

    public CDItemSubTypeDao getCDItemSubTypeDao() {
        return cDItemSubTypeDao;
    }

    public CDItemDao getCDItemDao() {
        return cDItemDao;
    }

    public CDFeatureTypeDao getCDFeatureTypeDao() {
        return cDFeatureTypeDao;
    }

    public CDFeatureDao getCDFeatureDao() {
        return cDFeatureDao;
    }

    public CDItemFeatureDao getCDItemFeatureDao() {
        return cDItemFeatureDao;
    }

    public CDCalculatorDao getCDCalculatorDao() {
        return cDCalculatorDao;
    }

    public CDDrugCompanyClassTypeDao getCDDrugCompanyClassTypeDao() {
        return cDDrugCompanyClassTypeDao;
    }

    public CDDrugCompanyClassificationDao getCDDrugCompanyClassificationDao() {
        return cDDrugCompanyClassificationDao;
    }

    public CDDrugCompanyDao getCDDrugCompanyDao() {
        return cDDrugCompanyDao;
    }

    public CDDrugCompanyContactDao getCDDrugCompanyContactDao() {
        return cDDrugCompanyContactDao;
    }

    public CDDrugCompanyShowroomSubmenuDao getCDDrugCompanyShowroomSubmenuDao() {
        return cDDrugCompanyShowroomSubmenuDao;
    }

    public CDDrugCompanyShowroomSubmenuContentDao getCDDrugCompanyShowroomSubmenuContentDao() {
        return cDDrugCompanyShowroomSubmenuContentDao;
    }

    public CDCompanyProductLineDao getCDCompanyProductLineDao() {
        return cDCompanyProductLineDao;
    }

    public CDDistributorDao getCDDistributorDao() {
        return cDDistributorDao;
    }

    public CDDistributorContactDao getCDDistributorContactDao() {
        return cDDistributorContactDao;
    }

    public CDDistributorStateDao getCDDistributorStateDao() {
        return cDDistributorStateDao;
    }

    public CDDrugClassTypeDao getCDDrugClassTypeDao() {
        return cDDrugClassTypeDao;
    }

    public CDDrugClassTypeFeatureDao getCDDrugClassTypeFeatureDao() {
        return cDDrugClassTypeFeatureDao;
    }

    public CDPrescriptionTypeDao getCDPrescriptionTypeDao() {
        return cDPrescriptionTypeDao;
    }

    public CDRouteOfAdministrationDao getCDRouteOfAdministrationDao() {
        return cDRouteOfAdministrationDao;
    }

    public CDRouteOfAdministrationVideoDao getCDRouteOfAdministrationVideoDao() {
        return cDRouteOfAdministrationVideoDao;
    }

    public CDChemicalComponentDao getCDChemicalComponentDao() {
        return cDChemicalComponentDao;
    }

    public CDActiveIngredientDao getCDActiveIngredientDao() {
        return cDActiveIngredientDao;
    }

    /**
     * Returns the drug DAO registered for CDDrug, so reading through this getter and through
     * load(CDDrug.class, key) on the session goes through the same DAO and cache.
     */
    public CDDrugDao getCDDrugDao() {
        return cDDrugDao;
    }

    public CDDrugClassificationDao getCDDrugClassificationDao() {
        return cDDrugClassificationDao;
    }

    public CDDrugDosageDao getCDDrugDosageDao() {
        return cDDrugDosageDao;
    }

    public CDDrugDosageFormDao getCDDrugDosageFormDao() {
        return cDDrugDosageFormDao;
    }

    public CDRelatedDosageFormDao getCDRelatedDosageFormDao() {
        return cDRelatedDosageFormDao;
    }

    public CDDrugInteractionDao getCDDrugInteractionDao() {
        return cDDrugInteractionDao;
    }

    public CDDrugRouteOfAdministrationDao getCDDrugRouteOfAdministrationDao() {
        return cDDrugRouteOfAdministrationDao;
    }

    public CDDrugGuaranteedAnalysisDao getCDDrugGuaranteedAnalysisDao() {
        return cDDrugGuaranteedAnalysisDao;
    }

    public CDDrugAdditiveDao getCDDrugAdditiveDao() {
        return cDDrugAdditiveDao;
    }

    public CDDrugActiveIngredientDao getCDDrugActiveIngredientDao() {
        return cDDrugActiveIngredientDao;
    }

    public CDDrugImageDao getCDDrugImageDao() {
        return cDDrugImageDao;
    }

    public CDDrugMetabolizableEnergyDao getCDDrugMetabolizableEnergyDao() {
        return cDDrugMetabolizableEnergyDao;
    }

    public CDDrugProductLineDao getCDDrugProductLineDao() {
        return cDDrugProductLineDao;
    }

    public CDDocumentCategoryDao getCDDocumentCategoryDao() {
        return cDDocumentCategoryDao;
    }

    public CDDocumentDao getCDDocumentDao() {
        return cDDocumentDao;
    }

    public CDVideoDao getCDVideoDao() {
        return cDVideoDao;
    }

    public CDDiseaseCategoryDao getCDDiseaseCategoryDao() {
        return cDDiseaseCategoryDao;
    }

    public CDDiseaseCategoryLinkDao getCDDiseaseCategoryLinkDao() {
        return cDDiseaseCategoryLinkDao;
    }

    public CDDiseaseDao getCDDiseaseDao() {
        return cDDiseaseDao;
    }

    public CDBreedDao getCDBreedDao() {
        return cDBreedDao;
    }

    /**
     * Last getter. Like the others it cannot return null once construction has finished, because
     * every DAO field is final and assigned in the constructor.
     */
    public CDContentRelationDao getCDContentRelationDao() {
        return cDContentRelationDao;
    }

}
