/*
 * Maps CDDrug objects to and from rows of the SQLite table ZCDITEM through the greenDAO base class
 * AbstractDao, which calls the bind and read methods here whenever it inserts, updates, loads or
 * refreshes a drug. A single column order runs through the whole class: the ordinal in each
 * Property, the column list in createTable, the 1-based parameter index in both bindValues methods
 * and the 0-based cursor index in both readEntity methods. Besides plain loads, it builds two
 * cached, parameterized queries that list drugs by company or prescription type. A "deep" path
 * joins five related tables in one SELECT and fills the related objects from consecutive column
 * ranges of the same cursor row. That path and attachEntity read the DaoSession field, which only
 * the two-argument constructor sets.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ZCDITEM".
*/
public class CDDrugDao extends AbstractDao<CDDrug, Long> {

    /**
     * Table name shared by the DDL in createTable and dropTable and by the FROM clause of the deep
     * select; any change must be made in all of these string literals too, since they spell the
     * name out instead of using this constant.
     */
    public static final String TABLENAME = "ZCDITEM";

    /**
     * Properties of entity CDDrug.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, property name, primary-key flag, column name).
         * The ordinal is the column's position: itemName has ordinal 5, so it is cursor column
         * offset+5 in readEntity and statement parameter 6 in bindValues. Only Z_PK is flagged as
         * the primary key, which is what getPkColumns and loadDeep rely on.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ItemId = new Property(3, Integer.class, "itemId", false, "ZITEMID");
        public final static Property ItemImageURL = new Property(4, String.class, "itemImageURL", false, "ZITEMIMAGEURL");
        public final static Property ItemName = new Property(5, String.class, "itemName", false, "ZITEMNAME");
        public final static Property ItemNameShort = new Property(6, String.class, "itemNameShort", false, "ZITEMNAMESHORT");
        public final static Property ItemDescription = new Property(7, String.class, "itemDescription", false, "ZITEMDESCRIPTION");
        /**
         * Boolean properties map to INTEGER columns holding 1 or 0; see the conversions in
         * bindValues and readEntity.
         */
        public final static Property ItemHighlight = new Property(8, Boolean.class, "itemHighlight", false, "ZITEMHIGHLIGHT");
        public final static Property PublishedAt = new Property(9, Long.class, "publishedAt", false, "ZPUBLISHEDAT");
        public final static Property Keywords = new Property(10, String.class, "keywords", false, "ZKEYWORDS");
        /**
         * Holds the Z_PK of a row in ZCDITEMTYPE; getSelectDeep joins on it to load the related
         * item type.
         */
        public final static Property ItemTypeKey = new Property(11, Long.class, "itemTypeKey", false, "ZITEMTYPE");
        public final static Property ItemSubTypeKey = new Property(12, Long.class, "itemSubTypeKey", false, "ZITEMSUBTYPE");
        public final static Property ItemHighlightSortSequence = new Property(13, Integer.class, "itemHighlightSortSequence", false, "ZITEMHIGHLIGHTSORTSEQUENCE");
        public final static Property DosageForm = new Property(14, String.class, "dosageForm", false, "ZDOSAGEFORM");
        public final static Property Indications = new Property(15, String.class, "indications", false, "ZINDICATIONS");
        public final static Property ContraIndications = new Property(16, String.class, "contraIndications", false, "ZCONTRAINDICATIONS");
        public final static Property DosageInterval = new Property(17, String.class, "dosageInterval", false, "ZDOSAGEINTERVAL");
        public final static Property TreatmentDuration = new Property(18, String.class, "treatmentDuration", false, "ZTREATMENTDURATION");
        public final static Property Notes = new Property(19, String.class, "notes", false, "ZNOTES");
        public final static Property AssuranceLevels = new Property(20, String.class, "assuranceLevels", false, "ZASSURANCELEVELS");
        public final static Property ResidueWarnings = new Property(21, String.class, "residueWarnings", false, "ZRESIDUEWARNINGS");
        public final static Property WarningText = new Property(22, String.class, "warningText", false, "ZWARNINGTEXT");
        public final static Property ProductDescription = new Property(23, String.class, "productDescription", false, "ZPRODUCTDESCRIPTION");
        public final static Property Technology = new Property(24, String.class, "technology", false, "ZTECHNOLOGY");
        public final static Property ResultTime = new Property(25, String.class, "resultTime", false, "ZRESULTTIME");
        public final static Property Species = new Property(26, String.class, "species", false, "ZSPECIES");
        public final static Property WhenToPerformTheTest = new Property(27, String.class, "whenToPerformTheTest", false, "ZWHENTOPERFORMTHETEST");
        public final static Property ClinicSoftwareCompatibility = new Property(28, String.class, "clinicSoftwareCompatibility", false, "ZCLINICSOFTWARECOMPATIBILITY");
        public final static Property Sample = new Property(29, String.class, "sample", false, "ZSAMPLE");
        public final static Property Storage = new Property(30, String.class, "storage", false, "ZSTORAGE");
        public final static Property SampleConjugate = new Property(31, String.class, "sampleConjugate", false, "ZSAMPLECONJUGATE");
        public final static Property Sensibility = new Property(32, String.class, "sensibility", false, "ZSENSIBILITY");
        public final static Property Specificity = new Property(33, String.class, "specificity", false, "ZSPECIFICITY");
        public final static Property Parameters = new Property(34, String.class, "parameters", false, "ZPARAMETERS");
        public final static Property OtherBenefits = new Property(35, String.class, "otherBenefits", false, "ZOTHERBENEFITS");
        public final static Property Goal = new Property(36, String.class, "goal", false, "ZGOAL");
        public final static Property ProductionSystem = new Property(37, String.class, "productionSystem", false, "ZPRODUCTIONSYSTEM");
        public final static Property PeriodOfUse = new Property(38, String.class, "periodOfUse", false, "ZPERIODOFUSE");
        public final static Property CreationPhase = new Property(39, String.class, "creationPhase", false, "ZCREATIONPHASE");
        public final static Property Programs = new Property(40, String.class, "programs", false, "ZPROGRAMS");
        public final static Property AnimalType1Drug = new Property(41, Boolean.class, "animalType1Drug", false, "ZANIMALTYPE1DRUG");
        public final static Property AnimalType2Drug = new Property(42, Boolean.class, "animalType2Drug", false, "ZANIMALTYPE2DRUG");
        public final static Property HowToUse = new Property(43, String.class, "howToUse", false, "ZHOWTOUSE");
        public final static Property BasicComposition = new Property(44, String.class, "basicComposition", false, "ZBASICCOMPOSITION");
        public final static Property MetabolizableEnergy = new Property(45, String.class, "metabolizableEnergy", false, "ZMETABOLIZABLEENERGY");
        public final static Property TechnicalManager = new Property(46, String.class, "technicalManager", false, "ZTECHNICALMANAGER");
        public final static Property RegistrationMAPA = new Property(47, String.class, "registrationMAPA", false, "ZREGISTRATIONMAPA");
        public final static Property Pharmacodynamics = new Property(48, String.class, "pharmacodynamics", false, "ZPHARMACODYNAMICS");
        public final static Property Pharmacokinetics = new Property(49, String.class, "pharmacokinetics", false, "ZPHARMACOKINETICS");
        public final static Property AdverseEffects = new Property(50, String.class, "adverseEffects", false, "ZADVERSEEFFECTS");
        public final static Property ReproductionPregnancyLactation = new Property(51, String.class, "reproductionPregnancyLactation", false, "ZREPRODUCTIONPREGNANCYLACTATION");
        public final static Property Overdosage = new Property(52, String.class, "overdosage", false, "ZOVERDOSAGE");
        public final static Property LaboratoryConsiderations = new Property(53, String.class, "laboratoryConsiderations", false, "ZLABORATORYCONSIDERATIONS");
        public final static Property Monitoring = new Property(54, String.class, "monitoring", false, "ZMONITORING");
        public final static Property CustomerInformation = new Property(55, String.class, "customerInformation", false, "ZCUSTOMERINFORMATION");
        public final static Property Composition = new Property(56, String.class, "composition", false, "ZCOMPOSITION");
        public final static Property Compatibility = new Property(57, String.class, "compatibility", false, "ZCOMPATIBILITY");
        public final static Property ReferencesAndReccomendedLiterature = new Property(58, String.class, "referencesAndReccomendedLiterature", false, "ZREFERENCESANDRECCOMENDEDLITERATURE");
        public final static Property TreatmentInformation = new Property(59, String.class, "treatmentInformation", false, "ZTREATMENTINFORMATION");
        public final static Property ManufactureInformation = new Property(60, String.class, "manufactureInformation", false, "ZMANUFACTUREINFORMATION");
        public final static Property Unavailable = new Property(61, Boolean.class, "unavailable", false, "ZUNAVAILABLE");
        public final static Property IsFood = new Property(62, Boolean.class, "isFood", false, "ZISFOOD");
        /**
         * This key and the next are the two foreign keys used both by the relation queries below
         * and by the T3 and T4 joins in the deep select; ordinals 63 and 64 are the last two, so
         * the table has 65 columns in all.
         */
        public final static Property DrugCompanyKey = new Property(63, Long.class, "drugCompanyKey", false, "ZDRUGCOMPANY");
        public final static Property DrugPrescriptionTypeKey = new Property(64, Long.class, "drugPrescriptionTypeKey", false, "ZDRUGPRESCRIPTIONTYPE");
    }

    /**
     * Session this DAO belongs to; stays null when the one-argument constructor is used, and then
     * attachEntity hands entities a null session and the deep-load methods cannot reach the other
     * DAOs.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use by _queryCDDrugCompany_Drugs and then reused for every later call,
     * with only its bound parameter changing.
     */
    private Query<CDDrug> cDDrugCompany_DrugsQuery;
    /**
     * Same lazily built, reused query for _queryCDPrescriptionType_Drugs, filtering on the
     * prescription-type key instead of the company key.
     */
    private Query<CDDrug> cDPrescriptionType_DrugsQuery;
    /**
     * Cached text of the joined SELECT built by getSelectDeep; computed on first request and then
     * reused unchanged.
     */
    private String selectDeep;

    /**
     * Builds a DAO without a session; plain inserts and loads work, but the deep-load methods need
     * the session-taking constructor below.
     */
    public CDDrugDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session, because attachEntity and the deep-load methods need
     * the concrete DaoSession type to reach the other DAOs.
     */
    public CDDrugDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ZCDITEM" (...),
        // so calling it against an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order and carry no NOT NULL constraints, which matches the
        // code below that leaves any null field unbound. Z_PK is declared INTEGER PRIMARY KEY, so
        // in SQLite it is the rowid alias and gets a value assigned when a row is inserted with it
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDITEM\" (" +
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZITEMID\" INTEGER," + // 3: itemId
                "\"ZITEMIMAGEURL\" TEXT," + // 4: itemImageURL
                "\"ZITEMNAME\" TEXT," + // 5: itemName
                "\"ZITEMNAMESHORT\" TEXT," + // 6: itemNameShort
                "\"ZITEMDESCRIPTION\" TEXT," + // 7: itemDescription
                "\"ZITEMHIGHLIGHT\" INTEGER," + // 8: itemHighlight
                "\"ZPUBLISHEDAT\" INTEGER," + // 9: publishedAt
                "\"ZKEYWORDS\" TEXT," + // 10: keywords
                "\"ZITEMTYPE\" INTEGER," + // 11: itemTypeKey
                "\"ZITEMSUBTYPE\" INTEGER," + // 12: itemSubTypeKey
                "\"ZITEMHIGHLIGHTSORTSEQUENCE\" INTEGER," + // 13: itemHighlightSortSequence
                "\"ZDOSAGEFORM\" TEXT," + // 14: dosageForm
                "\"ZINDICATIONS\" TEXT," + // 15: indications
                "\"ZCONTRAINDICATIONS\" TEXT," + // 16: contraIndications
                "\"ZDOSAGEINTERVAL\" TEXT," + // 17: dosageInterval
                "\"ZTREATMENTDURATION\" TEXT," + // 18: treatmentDuration
                "\"ZNOTES\" TEXT," + // 19: notes
                "\"ZASSURANCELEVELS\" TEXT," + // 20: assuranceLevels
                "\"ZRESIDUEWARNINGS\" TEXT," + // 21: residueWarnings
                "\"ZWARNINGTEXT\" TEXT," + // 22: warningText
                "\"ZPRODUCTDESCRIPTION\" TEXT," + // 23: productDescription
                "\"ZTECHNOLOGY\" TEXT," + // 24: technology
                "\"ZRESULTTIME\" TEXT," + // 25: resultTime
                "\"ZSPECIES\" TEXT," + // 26: species
                "\"ZWHENTOPERFORMTHETEST\" TEXT," + // 27: whenToPerformTheTest
                "\"ZCLINICSOFTWARECOMPATIBILITY\" TEXT," + // 28: clinicSoftwareCompatibility
                "\"ZSAMPLE\" TEXT," + // 29: sample
                "\"ZSTORAGE\" TEXT," + // 30: storage
                "\"ZSAMPLECONJUGATE\" TEXT," + // 31: sampleConjugate
                "\"ZSENSIBILITY\" TEXT," + // 32: sensibility
                "\"ZSPECIFICITY\" TEXT," + // 33: specificity
                "\"ZPARAMETERS\" TEXT," + // 34: parameters
                "\"ZOTHERBENEFITS\" TEXT," + // 35: otherBenefits
                "\"ZGOAL\" TEXT," + // 36: goal
                "\"ZPRODUCTIONSYSTEM\" TEXT," + // 37: productionSystem
                "\"ZPERIODOFUSE\" TEXT," + // 38: periodOfUse
                "\"ZCREATIONPHASE\" TEXT," + // 39: creationPhase
                "\"ZPROGRAMS\" TEXT," + // 40: programs
                "\"ZANIMALTYPE1DRUG\" INTEGER," + // 41: animalType1Drug
                "\"ZANIMALTYPE2DRUG\" INTEGER," + // 42: animalType2Drug
                "\"ZHOWTOUSE\" TEXT," + // 43: howToUse
                "\"ZBASICCOMPOSITION\" TEXT," + // 44: basicComposition
                "\"ZMETABOLIZABLEENERGY\" TEXT," + // 45: metabolizableEnergy
                "\"ZTECHNICALMANAGER\" TEXT," + // 46: technicalManager
                "\"ZREGISTRATIONMAPA\" TEXT," + // 47: registrationMAPA
                "\"ZPHARMACODYNAMICS\" TEXT," + // 48: pharmacodynamics
                "\"ZPHARMACOKINETICS\" TEXT," + // 49: pharmacokinetics
                "\"ZADVERSEEFFECTS\" TEXT," + // 50: adverseEffects
                "\"ZREPRODUCTIONPREGNANCYLACTATION\" TEXT," + // 51: reproductionPregnancyLactation
                "\"ZOVERDOSAGE\" TEXT," + // 52: overdosage
                "\"ZLABORATORYCONSIDERATIONS\" TEXT," + // 53: laboratoryConsiderations
                "\"ZMONITORING\" TEXT," + // 54: monitoring
                "\"ZCUSTOMERINFORMATION\" TEXT," + // 55: customerInformation
                "\"ZCOMPOSITION\" TEXT," + // 56: composition
                "\"ZCOMPATIBILITY\" TEXT," + // 57: compatibility
                "\"ZREFERENCESANDRECCOMENDEDLITERATURE\" TEXT," + // 58: referencesAndReccomendedLiterature
                "\"ZTREATMENTINFORMATION\" TEXT," + // 59: treatmentInformation
                "\"ZMANUFACTUREINFORMATION\" TEXT," + // 60: manufactureInformation
                "\"ZUNAVAILABLE\" INTEGER," + // 61: unavailable
                "\"ZISFOOD\" INTEGER," + // 62: isFood
                "\"ZDRUGCOMPANY\" INTEGER," + // 63: drugCompanyKey
                "\"ZDRUGPRESCRIPTIONTYPE\" INTEGER);"); // 64: drugPrescriptionTypeKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true the
        // drop is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEM\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the insert or update statement in the greenDAO
     * DatabaseStatement form. Parameter indices are 1-based, so each is the property ordinal plus
     * one, from 1 for Z_PK to 65 for ZDRUGPRESCRIPTIONTYPE.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrug entity) {
        // Statements are reused across entities, so earlier values must be cleared; otherwise a
        // field that is null now would keep the previous entity's value, since null fields are
        // skipped rather than bound.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // A null PK is left unbound and so goes in as NULL; on insert SQLite then picks the
            // next rowid, which updateKeyAfterInsert copies back into the entity.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // The Integer is unboxed and widened to long; bindLong is the only integer binder, so
            // OPT 3 is stored as 3L.
            stmt.bindLong(3, OPT);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(4, itemId);
        }
 
        String itemImageURL = entity.getItemImageURL();
        if (itemImageURL != null) {
            // Strings are bound as given, including empty strings; only null is skipped and
            // becomes SQL NULL.
            stmt.bindString(5, itemImageURL);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(6, itemName);
        }
 
        String itemNameShort = entity.getItemNameShort();
        if (itemNameShort != null) {
            stmt.bindString(7, itemNameShort);
        }
 
        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(8, itemDescription);
        }
 
        Boolean itemHighlight = entity.getItemHighlight();
        if (itemHighlight != null) {
            // Booleans are stored as 1L for true and 0L for false; readEntity turns any nonzero
            // value back into true.
            stmt.bindLong(9, itemHighlight ? 1L: 0L);
        }
 
        Long publishedAt = entity.getPublishedAt();
        if (publishedAt != null) {
            // Stored as a raw long with no conversion in either direction.
            stmt.bindLong(10, publishedAt);
        }
 
        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(11, keywords);
        }
 
        Long itemTypeKey = entity.getItemTypeKey();
        if (itemTypeKey != null) {
            // Foreign key into ZCDITEMTYPE; only the key number is written, the related CDItemType
            // object itself is not saved by this DAO.
            stmt.bindLong(12, itemTypeKey);
        }
 
        Long itemSubTypeKey = entity.getItemSubTypeKey();
        if (itemSubTypeKey != null) {
            // Foreign key into ZCDITEMSUBTYPE, handled the same way as the item type key above.
            stmt.bindLong(13, itemSubTypeKey);
        }
 
        Integer itemHighlightSortSequence = entity.getItemHighlightSortSequence();
        if (itemHighlightSortSequence != null) {
            // Integer widened to long like OPT; null leaves the column NULL.
            stmt.bindLong(14, itemHighlightSortSequence);
        }
 
        String dosageForm = entity.getDosageForm();
        if (dosageForm != null) {
            stmt.bindString(15, dosageForm);
        }
 
        String indications = entity.getIndications();
        if (indications != null) {
            stmt.bindString(16, indications);
        }
 
        String contraIndications = entity.getContraIndications();
        if (contraIndications != null) {
            stmt.bindString(17, contraIndications);
        }
 
        String dosageInterval = entity.getDosageInterval();
        if (dosageInterval != null) {
            stmt.bindString(18, dosageInterval);
        }
 
        String treatmentDuration = entity.getTreatmentDuration();
        if (treatmentDuration != null) {
            stmt.bindString(19, treatmentDuration);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(20, notes);
        }
 
        String assuranceLevels = entity.getAssuranceLevels();
        if (assuranceLevels != null) {
            stmt.bindString(21, assuranceLevels);
        }
 
        String residueWarnings = entity.getResidueWarnings();
        if (residueWarnings != null) {
            stmt.bindString(22, residueWarnings);
        }
 
        String warningText = entity.getWarningText();
        if (warningText != null) {
            stmt.bindString(23, warningText);
        }
 
        String productDescription = entity.getProductDescription();
        if (productDescription != null) {
            stmt.bindString(24, productDescription);
        }
 
        String technology = entity.getTechnology();
        if (technology != null) {
            stmt.bindString(25, technology);
        }
 
        String resultTime = entity.getResultTime();
        if (resultTime != null) {
            stmt.bindString(26, resultTime);
        }
 
        String species = entity.getSpecies();
        if (species != null) {
            stmt.bindString(27, species);
        }
 
        String whenToPerformTheTest = entity.getWhenToPerformTheTest();
        if (whenToPerformTheTest != null) {
            stmt.bindString(28, whenToPerformTheTest);
        }
 
        String clinicSoftwareCompatibility = entity.getClinicSoftwareCompatibility();
        if (clinicSoftwareCompatibility != null) {
            stmt.bindString(29, clinicSoftwareCompatibility);
        }
 
        String sample = entity.getSample();
        if (sample != null) {
            stmt.bindString(30, sample);
        }
 
        String storage = entity.getStorage();
        if (storage != null) {
            stmt.bindString(31, storage);
        }
 
        String sampleConjugate = entity.getSampleConjugate();
        if (sampleConjugate != null) {
            stmt.bindString(32, sampleConjugate);
        }
 
        String sensibility = entity.getSensibility();
        if (sensibility != null) {
            stmt.bindString(33, sensibility);
        }
 
        String specificity = entity.getSpecificity();
        if (specificity != null) {
            stmt.bindString(34, specificity);
        }
 
        String parameters = entity.getParameters();
        if (parameters != null) {
            stmt.bindString(35, parameters);
        }
 
        String otherBenefits = entity.getOtherBenefits();
        if (otherBenefits != null) {
            stmt.bindString(36, otherBenefits);
        }
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(37, goal);
        }
 
        String productionSystem = entity.getProductionSystem();
        if (productionSystem != null) {
            stmt.bindString(38, productionSystem);
        }
 
        String periodOfUse = entity.getPeriodOfUse();
        if (periodOfUse != null) {
            stmt.bindString(39, periodOfUse);
        }
 
        String creationPhase = entity.getCreationPhase();
        if (creationPhase != null) {
            stmt.bindString(40, creationPhase);
        }
 
        String programs = entity.getPrograms();
        if (programs != null) {
            stmt.bindString(41, programs);
        }
 
        Boolean animalType1Drug = entity.getAnimalType1Drug();
        if (animalType1Drug != null) {
            // Two adjacent Boolean columns, ordinals 41 and 42, bound to parameters 42 and 43 with
            // the same 1/0 encoding as itemHighlight.
            stmt.bindLong(42, animalType1Drug ? 1L: 0L);
        }
 
        Boolean animalType2Drug = entity.getAnimalType2Drug();
        if (animalType2Drug != null) {
            stmt.bindLong(43, animalType2Drug ? 1L: 0L);
        }
 
        String howToUse = entity.getHowToUse();
        if (howToUse != null) {
            stmt.bindString(44, howToUse);
        }
 
        String basicComposition = entity.getBasicComposition();
        if (basicComposition != null) {
            stmt.bindString(45, basicComposition);
        }
 
        String metabolizableEnergy = entity.getMetabolizableEnergy();
        if (metabolizableEnergy != null) {
            stmt.bindString(46, metabolizableEnergy);
        }
 
        String technicalManager = entity.getTechnicalManager();
        if (technicalManager != null) {
            stmt.bindString(47, technicalManager);
        }
 
        String registrationMAPA = entity.getRegistrationMAPA();
        if (registrationMAPA != null) {
            stmt.bindString(48, registrationMAPA);
        }
 
        String pharmacodynamics = entity.getPharmacodynamics();
        if (pharmacodynamics != null) {
            stmt.bindString(49, pharmacodynamics);
        }
 
        String pharmacokinetics = entity.getPharmacokinetics();
        if (pharmacokinetics != null) {
            stmt.bindString(50, pharmacokinetics);
        }
 
        String adverseEffects = entity.getAdverseEffects();
        if (adverseEffects != null) {
            stmt.bindString(51, adverseEffects);
        }
 
        String reproductionPregnancyLactation = entity.getReproductionPregnancyLactation();
        if (reproductionPregnancyLactation != null) {
            stmt.bindString(52, reproductionPregnancyLactation);
        }
 
        String overdosage = entity.getOverdosage();
        if (overdosage != null) {
            stmt.bindString(53, overdosage);
        }
 
        String laboratoryConsiderations = entity.getLaboratoryConsiderations();
        if (laboratoryConsiderations != null) {
            stmt.bindString(54, laboratoryConsiderations);
        }
 
        String monitoring = entity.getMonitoring();
        if (monitoring != null) {
            stmt.bindString(55, monitoring);
        }
 
        String customerInformation = entity.getCustomerInformation();
        if (customerInformation != null) {
            stmt.bindString(56, customerInformation);
        }
 
        String composition = entity.getComposition();
        if (composition != null) {
            stmt.bindString(57, composition);
        }
 
        String compatibility = entity.getCompatibility();
        if (compatibility != null) {
            stmt.bindString(58, compatibility);
        }
 
        String referencesAndReccomendedLiterature = entity.getReferencesAndReccomendedLiterature();
        if (referencesAndReccomendedLiterature != null) {
            stmt.bindString(59, referencesAndReccomendedLiterature);
        }
 
        String treatmentInformation = entity.getTreatmentInformation();
        if (treatmentInformation != null) {
            stmt.bindString(60, treatmentInformation);
        }
 
        String manufactureInformation = entity.getManufactureInformation();
        if (manufactureInformation != null) {
            stmt.bindString(61, manufactureInformation);
        }
 
        Boolean unavailable = entity.getUnavailable();
        if (unavailable != null) {
            // Also a Boolean flag stored as 1 or 0, at parameter 62 for ordinal 61.
            stmt.bindLong(62, unavailable ? 1L: 0L);
        }
 
        Boolean isFood = entity.getIsFood();
        if (isFood != null) {
            stmt.bindLong(63, isFood ? 1L: 0L);
        }
 
        Long drugCompanyKey = entity.getDrugCompanyKey();
        if (drugCompanyKey != null) {
            // The company key written here is the value _queryCDDrugCompany_Drugs filters on, so a
            // drug appears in a company's list only after this column is saved.
            stmt.bindLong(64, drugCompanyKey);
        }
 
        Long drugPrescriptionTypeKey = entity.getDrugPrescriptionTypeKey();
        if (drugPrescriptionTypeKey != null) {
            // Parameter 65 is the last one and matches the 65th column declared in createTable;
            // adding a column means adding a binding in both bindValues methods at the next index.
            stmt.bindLong(65, drugPrescriptionTypeKey);
        }
    }

    /**
     * Same bindings as the method above, for the Android SQLiteStatement type; the base class may
     * use either one depending on the statement it holds, so the two must keep identical indices
     * and conversions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrug entity) {
        // Cleared for the same reason as in the other bindValues: values left from the previous
        // entity would survive wherever a field is now null.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // A null PK is left unbound here too, so an insert lets SQLite assign the rowid.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            stmt.bindLong(3, OPT);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(4, itemId);
        }
 
        String itemImageURL = entity.getItemImageURL();
        if (itemImageURL != null) {
            stmt.bindString(5, itemImageURL);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(6, itemName);
        }
 
        String itemNameShort = entity.getItemNameShort();
        if (itemNameShort != null) {
            stmt.bindString(7, itemNameShort);
        }
 
        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(8, itemDescription);
        }
 
        Boolean itemHighlight = entity.getItemHighlight();
        if (itemHighlight != null) {
            // Same true to 1L, false to 0L encoding as the DatabaseStatement version.
            stmt.bindLong(9, itemHighlight ? 1L: 0L);
        }
 
        Long publishedAt = entity.getPublishedAt();
        if (publishedAt != null) {
            stmt.bindLong(10, publishedAt);
        }
 
        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(11, keywords);
        }
 
        Long itemTypeKey = entity.getItemTypeKey();
        if (itemTypeKey != null) {
            // Key of the related item type; only the number is stored.
            stmt.bindLong(12, itemTypeKey);
        }
 
        Long itemSubTypeKey = entity.getItemSubTypeKey();
        if (itemSubTypeKey != null) {
            stmt.bindLong(13, itemSubTypeKey);
        }
 
        Integer itemHighlightSortSequence = entity.getItemHighlightSortSequence();
        if (itemHighlightSortSequence != null) {
            stmt.bindLong(14, itemHighlightSortSequence);
        }
 
        String dosageForm = entity.getDosageForm();
        if (dosageForm != null) {
            stmt.bindString(15, dosageForm);
        }
 
        String indications = entity.getIndications();
        if (indications != null) {
            stmt.bindString(16, indications);
        }
 
        String contraIndications = entity.getContraIndications();
        if (contraIndications != null) {
            stmt.bindString(17, contraIndications);
        }
 
        String dosageInterval = entity.getDosageInterval();
        if (dosageInterval != null) {
            stmt.bindString(18, dosageInterval);
        }
 
        String treatmentDuration = entity.getTreatmentDuration();
        if (treatmentDuration != null) {
            stmt.bindString(19, treatmentDuration);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(20, notes);
        }
 
        String assuranceLevels = entity.getAssuranceLevels();
        if (assuranceLevels != null) {
            stmt.bindString(21, assuranceLevels);
        }
 
        String residueWarnings = entity.getResidueWarnings();
        if (residueWarnings != null) {
            stmt.bindString(22, residueWarnings);
        }
 
        String warningText = entity.getWarningText();
        if (warningText != null) {
            stmt.bindString(23, warningText);
        }
 
        String productDescription = entity.getProductDescription();
        if (productDescription != null) {
            stmt.bindString(24, productDescription);
        }
 
        String technology = entity.getTechnology();
        if (technology != null) {
            stmt.bindString(25, technology);
        }
 
        String resultTime = entity.getResultTime();
        if (resultTime != null) {
            stmt.bindString(26, resultTime);
        }
 
        String species = entity.getSpecies();
        if (species != null) {
            stmt.bindString(27, species);
        }
 
        String whenToPerformTheTest = entity.getWhenToPerformTheTest();
        if (whenToPerformTheTest != null) {
            stmt.bindString(28, whenToPerformTheTest);
        }
 
        String clinicSoftwareCompatibility = entity.getClinicSoftwareCompatibility();
        if (clinicSoftwareCompatibility != null) {
            stmt.bindString(29, clinicSoftwareCompatibility);
        }
 
        String sample = entity.getSample();
        if (sample != null) {
            stmt.bindString(30, sample);
        }
 
        String storage = entity.getStorage();
        if (storage != null) {
            stmt.bindString(31, storage);
        }
 
        String sampleConjugate = entity.getSampleConjugate();
        if (sampleConjugate != null) {
            stmt.bindString(32, sampleConjugate);
        }
 
        String sensibility = entity.getSensibility();
        if (sensibility != null) {
            stmt.bindString(33, sensibility);
        }
 
        String specificity = entity.getSpecificity();
        if (specificity != null) {
            stmt.bindString(34, specificity);
        }
 
        String parameters = entity.getParameters();
        if (parameters != null) {
            stmt.bindString(35, parameters);
        }
 
        String otherBenefits = entity.getOtherBenefits();
        if (otherBenefits != null) {
            stmt.bindString(36, otherBenefits);
        }
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(37, goal);
        }
 
        String productionSystem = entity.getProductionSystem();
        if (productionSystem != null) {
            stmt.bindString(38, productionSystem);
        }
 
        String periodOfUse = entity.getPeriodOfUse();
        if (periodOfUse != null) {
            stmt.bindString(39, periodOfUse);
        }
 
        String creationPhase = entity.getCreationPhase();
        if (creationPhase != null) {
            stmt.bindString(40, creationPhase);
        }
 
        String programs = entity.getPrograms();
        if (programs != null) {
            stmt.bindString(41, programs);
        }
 
        Boolean animalType1Drug = entity.getAnimalType1Drug();
        if (animalType1Drug != null) {
            // Flag columns 42 and 43 are encoded identically in both methods.
            stmt.bindLong(42, animalType1Drug ? 1L: 0L);
        }
 
        Boolean animalType2Drug = entity.getAnimalType2Drug();
        if (animalType2Drug != null) {
            stmt.bindLong(43, animalType2Drug ? 1L: 0L);
        }
 
        String howToUse = entity.getHowToUse();
        if (howToUse != null) {
            stmt.bindString(44, howToUse);
        }
 
        String basicComposition = entity.getBasicComposition();
        if (basicComposition != null) {
            stmt.bindString(45, basicComposition);
        }
 
        String metabolizableEnergy = entity.getMetabolizableEnergy();
        if (metabolizableEnergy != null) {
            stmt.bindString(46, metabolizableEnergy);
        }
 
        String technicalManager = entity.getTechnicalManager();
        if (technicalManager != null) {
            stmt.bindString(47, technicalManager);
        }
 
        String registrationMAPA = entity.getRegistrationMAPA();
        if (registrationMAPA != null) {
            stmt.bindString(48, registrationMAPA);
        }
 
        String pharmacodynamics = entity.getPharmacodynamics();
        if (pharmacodynamics != null) {
            stmt.bindString(49, pharmacodynamics);
        }
 
        String pharmacokinetics = entity.getPharmacokinetics();
        if (pharmacokinetics != null) {
            stmt.bindString(50, pharmacokinetics);
        }
 
        String adverseEffects = entity.getAdverseEffects();
        if (adverseEffects != null) {
            stmt.bindString(51, adverseEffects);
        }
 
        String reproductionPregnancyLactation = entity.getReproductionPregnancyLactation();
        if (reproductionPregnancyLactation != null) {
            stmt.bindString(52, reproductionPregnancyLactation);
        }
 
        String overdosage = entity.getOverdosage();
        if (overdosage != null) {
            stmt.bindString(53, overdosage);
        }
 
        String laboratoryConsiderations = entity.getLaboratoryConsiderations();
        if (laboratoryConsiderations != null) {
            stmt.bindString(54, laboratoryConsiderations);
        }
 
        String monitoring = entity.getMonitoring();
        if (monitoring != null) {
            stmt.bindString(55, monitoring);
        }
 
        String customerInformation = entity.getCustomerInformation();
        if (customerInformation != null) {
            stmt.bindString(56, customerInformation);
        }
 
        String composition = entity.getComposition();
        if (composition != null) {
            stmt.bindString(57, composition);
        }
 
        String compatibility = entity.getCompatibility();
        if (compatibility != null) {
            stmt.bindString(58, compatibility);
        }
 
        String referencesAndReccomendedLiterature = entity.getReferencesAndReccomendedLiterature();
        if (referencesAndReccomendedLiterature != null) {
            stmt.bindString(59, referencesAndReccomendedLiterature);
        }
 
        String treatmentInformation = entity.getTreatmentInformation();
        if (treatmentInformation != null) {
            stmt.bindString(60, treatmentInformation);
        }
 
        String manufactureInformation = entity.getManufactureInformation();
        if (manufactureInformation != null) {
            stmt.bindString(61, manufactureInformation);
        }
 
        Boolean unavailable = entity.getUnavailable();
        if (unavailable != null) {
            stmt.bindLong(62, unavailable ? 1L: 0L);
        }
 
        Boolean isFood = entity.getIsFood();
        if (isFood != null) {
            stmt.bindLong(63, isFood ? 1L: 0L);
        }
 
        Long drugCompanyKey = entity.getDrugCompanyKey();
        if (drugCompanyKey != null) {
            // Company key at parameter 64, matching the DatabaseStatement version.
            stmt.bindLong(64, drugCompanyKey);
        }
 
        Long drugPrescriptionTypeKey = entity.getDrugPrescriptionTypeKey();
        if (drugPrescriptionTypeKey != null) {
            // Final parameter 65, the prescription type key; both methods end at the same index.
            stmt.bindLong(65, drugPrescriptionTypeKey);
        }
    }

    /**
     * Runs after the base class registers the entity, then gives it this DAO's session so the
     * entity can reach other DAOs; with the one-argument constructor the session passed is null.
     */
    @Override
    protected final void attachEntity(CDDrug entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of the row block starting at offset, since Z_PK has
        // ordinal 0; a NULL there yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrug readEntity(Cursor cursor, int offset) {
        // Builds a new CDDrug from the row block that starts at cursor column offset, passing all
        // 65 values positionally in ordinal order. Offset is 0 for a plain query; in the deep path
        // it is where this table's columns begin within the joined row. Each column is tested with
        // isNull first, because getLong or getInt would return 0 for NULL and lose the difference.
        // Booleans are read with getShort and compared to zero, so a stored 2 also reads as true.
        CDDrug entity = new CDDrug(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemImageURL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemNameShort
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // itemDescription
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // itemHighlight
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // publishedAt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // keywords
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // itemTypeKey
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // itemSubTypeKey
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // itemHighlightSortSequence
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dosageForm
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // indications
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // contraIndications
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // dosageInterval
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // treatmentDuration
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // notes
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // assuranceLevels
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // residueWarnings
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // warningText
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // productDescription
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // technology
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // resultTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // species
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // whenToPerformTheTest
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // clinicSoftwareCompatibility
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // sample
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // storage
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // sampleConjugate
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // sensibility
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // specificity
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // parameters
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // otherBenefits
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // goal
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // productionSystem
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // periodOfUse
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // creationPhase
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // programs
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // animalType1Drug
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // animalType2Drug
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // howToUse
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // basicComposition
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // metabolizableEnergy
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // technicalManager
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // registrationMAPA
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // pharmacodynamics
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // pharmacokinetics
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // adverseEffects
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // reproductionPregnancyLactation
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // overdosage
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // laboratoryConsiderations
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // monitoring
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // customerInformation
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // composition
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // compatibility
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // referencesAndReccomendedLiterature
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // treatmentInformation
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // manufactureInformation
            cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0, // unavailable
            cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0, // isFood
            cursor.isNull(offset + 63) ? null : cursor.getLong(offset + 63), // drugCompanyKey
            cursor.isNull(offset + 64) ? null : cursor.getLong(offset + 64) // drugPrescriptionTypeKey
        );
        // The new entity is returned without being attached; the base class's load path does the
        // identity-scope and attachEntity work.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrug entity, int offset) {
        // Refills an existing entity from the row, overwriting all 65 fields including the primary
        // key; a NULL column sets the field to null rather than leaving the old value.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemNameShort(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value becomes true, zero becomes false, NULL becomes null.
        entity.setItemHighlight(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPublishedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setKeywords(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemTypeKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setItemSubTypeKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setItemHighlightSortSequence(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDosageForm(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIndications(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setContraIndications(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDosageInterval(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTreatmentDuration(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNotes(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAssuranceLevels(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setResidueWarnings(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWarningText(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setProductDescription(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTechnology(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setResultTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSpecies(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWhenToPerformTheTest(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setClinicSoftwareCompatibility(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSample(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setStorage(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSampleConjugate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSensibility(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setSpecificity(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setParameters(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setOtherBenefits(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setGoal(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setProductionSystem(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPeriodOfUse(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCreationPhase(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPrograms(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setAnimalType1Drug(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setAnimalType2Drug(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setHowToUse(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setBasicComposition(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setMetabolizableEnergy(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTechnicalManager(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setRegistrationMAPA(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setPharmacodynamics(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setPharmacokinetics(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setAdverseEffects(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setReproductionPregnancyLactation(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setOverdosage(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setLaboratoryConsiderations(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setMonitoring(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setCustomerInformation(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setComposition(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setCompatibility(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setReferencesAndReccomendedLiterature(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setTreatmentInformation(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setManufactureInformation(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setUnavailable(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setIsFood(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0);
        entity.setDrugCompanyKey(cursor.isNull(offset + 63) ? null : cursor.getLong(offset + 63));
        // Last of the 65 columns, at offset+64; this must stay in step with the constructor call
        // in the other readEntity.
        entity.setDrugPrescriptionTypeKey(cursor.isNull(offset + 64) ? null : cursor.getLong(offset + 64));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrug entity, long rowId) {
        // Called after an insert with the rowid SQLite reports; because Z_PK is INTEGER PRIMARY
        // KEY the rowid is the key itself, so an entity inserted with a null PK that receives
        // rowid 42 ends up with PK 42.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrug entity) {
        // Returns null for a null entity, and also for an entity whose PK is still null because it
        // has not been inserted.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDDrug entity) {
        // Dereferences the entity directly, so callers must pass a non-null one; true once a PK
        // has been set or assigned on insert.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that rows of this type may be updated in place.
        return true;
    }
    
    /** Internal query to resolve the "Drugs" to-many relationship of CDDrugCompany. */
    public List<CDDrug> _queryCDDrugCompany_Drugs(Long drugCompanyKey) {
        // Locking on the DAO means two threads that both see the field null on first use cannot
        // build and store two different queries; later calls only check the field.
        synchronized (this) {
            if (cDDrugCompany_DrugsQuery == null) {
                QueryBuilder<CDDrug> queryBuilder = queryBuilder();
                // eq(null) only creates the single "=?" placeholder for the company column; the
                // actual value is supplied per call through setParameter below.
                queryBuilder.where(Properties.DrugCompanyKey.eq(null));
                cDDrugCompany_DrugsQuery = queryBuilder.build();
            }
        }
        // The shared query is not used directly: forCurrentThread returns an instance for the
        // calling thread, so setting its parameter does not disturb another thread running the
        // same query.
        Query<CDDrug> query = cDDrugCompany_DrugsQuery.forCurrentThread();
        // Parameter 0 is the one placeholder created by the where clause above.
        query.setParameter(0, drugCompanyKey);
        // Runs the query and returns every drug whose ZDRUGCOMPANY equals the given key, as loaded
        // CDDrug objects.
        return query.list();
    }

    /** Internal query to resolve the "Drugs" to-many relationship of CDPrescriptionType. */
    public List<CDDrug> _queryCDPrescriptionType_Drugs(Long drugPrescriptionTypeKey) {
        // Same lazy, locked construction as the company query, for the prescription-type relation.
        synchronized (this) {
            if (cDPrescriptionType_DrugsQuery == null) {
                QueryBuilder<CDDrug> queryBuilder = queryBuilder();
                // Placeholder for ZDRUGPRESCRIPTIONTYPE, filled per call with the given key.
                queryBuilder.where(Properties.DrugPrescriptionTypeKey.eq(null));
                cDPrescriptionType_DrugsQuery = queryBuilder.build();
            }
        }
        // Per-thread copy, so concurrent callers with different keys do not share parameter state.
        Query<CDDrug> query = cDPrescriptionType_DrugsQuery.forCurrentThread();
        query.setParameter(0, drugPrescriptionTypeKey);
        return query.list();
    }

    /**
     * Builds once and caches a SELECT over ZCDITEM joined to five related tables. Columns are
     * listed in the order T, T0, T1, T2, T3, T4, and loadCurrentDeep reads them back in exactly
     * this order by advancing an offset, so reordering either side breaks every deep load. Needs
     * the session-taking constructor, since it asks daoSession for the other DAOs' columns.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Every column is prefixed with its alias, such as T."Z_PK", because several joined
            // tables have columns of the same name, such as Z_PK and Z_ENT.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDItemTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDItemSubTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCDDrugCompanyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getCDPrescriptionTypeDao().getAllColumns());
            builder.append(" FROM ZCDITEM T");
            // LEFT JOINs keep a drug row even when a key is NULL or matches nothing; the related
            // table's columns then come back empty for that row.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEMTYPE T1 ON T.\"ZITEMTYPE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEMSUBTYPE T2 ON T.\"ZITEMSUBTYPE\"=T2.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T3 ON T.\"ZDRUGCOMPANY\"=T3.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDPRESCRIPTIONTYPE T4 ON T.\"ZDRUGPRESCRIPTIONTYPE\"=T4.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." straight onto the cached text, as
            // loadDeep and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Splits one joined row into the drug and its five related objects. The drug occupies columns
     * 0 to 64, so offset starts at 65; after each related object is read, offset moves past that
     * DAO's column count to reach the next table's block, following the order used in
     * getSelectDeep.
     */
    protected CDDrug loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is forwarded to the base class's loadCurrent: true when this is a single load,
        // false when the caller already holds the identity-scope lock for a whole list.
        CDDrug entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // Z_PRIMARYKEY is joined on Z_ENT rather than on the drug's key, and its result goes into
        // the ENT relation.
        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDItemType itemType = loadCurrentOther(daoSession.getCDItemTypeDao(), cursor, offset);
        entity.setItemType(itemType);
        offset += daoSession.getCDItemTypeDao().getAllColumns().length;

        CDItemSubType itemSubType = loadCurrentOther(daoSession.getCDItemSubTypeDao(), cursor, offset);
        entity.setItemSubType(itemSubType);
        offset += daoSession.getCDItemSubTypeDao().getAllColumns().length;

        CDDrugCompany drugCompany = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        entity.setDrugCompany(drugCompany);
        offset += daoSession.getCDDrugCompanyDao().getAllColumns().length;

        // No offset advance follows the last table because nothing is read after it.
        CDPrescriptionType drugPrescriptionType = loadCurrentOther(daoSession.getCDPrescriptionTypeDao(), cursor, offset);
        entity.setDrugPrescriptionType(drugPrescriptionType);

        return entity;    
    }

    /**
     * Loads one drug and its related objects by primary key in a single query; a null key returns
     * null without touching the database.
     */
    public CDDrug loadDeep(Long key) {
        // Checks that the DAO has exactly one primary-key column, because the WHERE clause built
        // below binds only one value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."Z_PK"=? for the single key column, qualified with T so it refers to the drug
        // table and not to a joined table's Z_PK.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal string, for example 42L becomes "42", since rawQuery
        // takes only string arguments.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means no drug with that key, which returns null; more than one row would mean
            // the key is not unique and raises IllegalStateException reporting the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in every case, including after the exception above.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrug objects. */
    public List<CDDrug> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized from the cursor's row count up front; an empty cursor skips the loop
        // and the identity-scope lock and returns an empty list.
        int count = cursor.getCount();
        List<CDDrug> list = new ArrayList<CDDrug>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole list and room is reserved for
                // count entries, which is why each row is then read with lock set to false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws partway
                // through the list.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Convenience wrapper for callers that own the cursor: reads all rows deeply and closes the
     * cursor whether or not reading succeeds.
     */
    protected List<CDDrug> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrug> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the cached select, so it must include the
        // WHERE keyword itself, and columns should be qualified, for example "WHERE
        // T.\"ZISFOOD\"=?", because the joined tables share column names. selectionArg values fill
        // the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
