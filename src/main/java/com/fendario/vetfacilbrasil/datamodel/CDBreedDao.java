/*
 * Maps CDBreed objects to rows of the ZCDITEM SQLite table through greenDAO's AbstractDao, with
 * one column per Properties entry in ordinal order from 0 to 70. Writes go through the two
 * bindValues overloads, which put each non-null field at parameter ordinal + 1. Reads go through
 * readKey and the two readEntity methods, which take column offset + ordinal. After that, the base
 * class calls updateKeyAfterInsert and attachEntity to store the new row id and hand the entity
 * the shared DaoSession. The deep-load methods build one cached SELECT that LEFT JOINs four
 * related tables, then split each cursor row into the breed and its related objects by moving a
 * column offset forward. Column positions, bind indexes and constructor argument order all hang on
 * the same ordinals, so adding or moving a column means changing Properties, createTable, both
 * bindValues and both readEntity methods together.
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
public class CDBreedDao extends AbstractDao<CDBreed, Long> {

    /**
     * Table name used by the base class for its generated statements; createTable, dropTable and
     * the FROM clause of getSelectDeep spell the same name out literally, so renaming the table
     * means editing each of those as well.
     */
    public static final String TABLENAME = "ZCDITEM";

    /**
     * Properties of entity CDBreed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property whose primary-key flag, the fourth argument, is true.
         * Its column is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id, and
         * readKey, getKey, hasKey and updateKeyAfterInsert all work on this one value. Every
         * ordinal in this class equals the cursor column index that readEntity reads, and is one
         * less than the parameter index that bindValues binds.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        /**
         * Its column Z_ENT is the column matched against Z_PRIMARYKEY in getSelectDeep; the row
         * found there becomes the entity's ENT object in loadCurrentDeep, while this property only
         * holds the number.
         */
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        /**
         * Stored in an INTEGER column and read back with getInt; both bind methods widen it to a
         * long because the statements only offer bindLong for whole numbers.
         */
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ItemId = new Property(3, Integer.class, "itemId", false, "ZITEMID");
        public final static Property ItemImageURL = new Property(4, String.class, "itemImageURL", false, "ZITEMIMAGEURL");
        public final static Property ItemName = new Property(5, String.class, "itemName", false, "ZITEMNAME");
        public final static Property ItemNameShort = new Property(6, String.class, "itemNameShort", false, "ZITEMNAMESHORT");
        public final static Property ItemDescription = new Property(7, String.class, "itemDescription", false, "ZITEMDESCRIPTION");
        /**
         * Boolean properties, this one and the two animal-type flags, are kept as INTEGER columns
         * holding 1 or 0; readEntity turns any non-zero stored value back into true and a NULL
         * into null, so the field has three states, not two.
         */
        public final static Property ItemHighlight = new Property(8, Boolean.class, "itemHighlight", false, "ZITEMHIGHLIGHT");
        /**
         * Kept as a plain Long in an INTEGER column; no unit or conversion is applied anywhere
         * here, so whatever number is set is written and read back unchanged.
         */
        public final static Property PublishedAt = new Property(9, Long.class, "publishedAt", false, "ZPUBLISHEDAT");
        public final static Property Keywords = new Property(10, String.class, "keywords", false, "ZKEYWORDS");
        /**
         * Holds the Z_PK of a ZCDITEMTYPE row; getSelectDeep joins on it to fill the entity's
         * itemType object, and an unmatched or null value leaves the joined columns NULL.
         */
        public final static Property ItemTypeKey = new Property(11, Long.class, "itemTypeKey", false, "ZITEMTYPE");
        /**
         * Same pattern as ItemTypeKey, pointing at a ZCDITEMSUBTYPE row through its Z_PK and
         * resolved into itemSubType by loadCurrentDeep.
         */
        public final static Property ItemSubTypeKey = new Property(12, Long.class, "itemSubTypeKey", false, "ZITEMSUBTYPE");
        /**
         * The two animal-type flags are separate columns, so a row may have both, either or
         * neither of them set; nothing in this class ties them together.
         */
        public final static Property AnimalType1Breed = new Property(13, Boolean.class, "animalType1Breed", false, "ZANIMALTYPE1BREED");
        public final static Property AnimalType2Breed = new Property(14, Boolean.class, "animalType2Breed", false, "ZANIMALTYPE2BREED");
        public final static Property HtmlBreedURL = new Property(15, String.class, "htmlBreedURL", false, "ZHTMLBREEDURL");
        /**
         * From this ordinal to 69 every property is a String stored as TEXT, with no length limit
         * imposed by the table definition.
         */
        public final static Property BreedOfficialName = new Property(16, String.class, "breedOfficialName", false, "ZBREEDOFFICIALNAME");
        public final static Property BreedCountryOfOrigin = new Property(17, String.class, "breedCountryOfOrigin", false, "ZBREEDCOUNTRYOFORIGIN");
        public final static Property BreedCBKCClass = new Property(18, String.class, "breedCBKCClass", false, "ZBREEDCBKCCLASS");
        public final static Property BreedSize = new Property(19, String.class, "breedSize", false, "ZBREEDSIZE");
        public final static Property BreedHeight = new Property(20, String.class, "breedHeight", false, "ZBREEDHEIGHT");
        public final static Property BreedWeight = new Property(21, String.class, "breedWeight", false, "ZBREEDWEIGHT");
        public final static Property BreedFur = new Property(22, String.class, "breedFur", false, "ZBREEDFUR");
        public final static Property BreedCoat = new Property(23, String.class, "breedCoat", false, "ZBREEDCOAT");
        public final static Property BreedAptitude = new Property(24, String.class, "breedAptitude", false, "ZBREEDAPTITUDE");
        public final static Property BreedExerciseNeeds = new Property(25, String.class, "breedExerciseNeeds", false, "ZBREEDEXERCISENEEDS");
        public final static Property BreedTemper = new Property(26, String.class, "breedTemper", false, "ZBREEDTEMPER");
        public final static Property BreedTamability = new Property(27, String.class, "breedTamability", false, "ZBREEDTAMABILITY");
        public final static Property BreedProductivity = new Property(28, String.class, "breedProductivity", false, "ZBREEDPRODUCTIVITY");
        public final static Property BreedAlsoKnownAs = new Property(29, String.class, "breedAlsoKnownAs", false, "ZBREEDALSOKNOWNAS");
        public final static Property BreedIntroduction = new Property(30, String.class, "breedIntroduction", false, "ZBREEDINTRODUCTION");
        public final static Property BreedOrigin = new Property(31, String.class, "breedOrigin", false, "ZBREEDORIGIN");
        public final static Property BreedCuriosities = new Property(32, String.class, "breedCuriosities", false, "ZBREEDCURIOSITIES");
        public final static Property BreedRacialAspects = new Property(33, String.class, "breedRacialAspects", false, "ZBREEDRACIALASPECTS");
        public final static Property BreedReproductiveAspects = new Property(34, String.class, "breedReproductiveAspects", false, "ZBREEDREPRODUCTIVEASPECTS");
        public final static Property BreedSanity = new Property(35, String.class, "breedSanity", false, "ZBREEDSANITY");
        public final static Property BreedBehaviorAndCare = new Property(36, String.class, "breedBehaviorAndCare", false, "ZBREEDBEHAVIORANDCARE");
        public final static Property BreedDrugSensitivity = new Property(37, String.class, "breedDrugSensitivity", false, "ZBREEDDRUGSENSITIVITY");
        public final static Property BreedVaccinationAndWorming = new Property(38, String.class, "breedVaccinationAndWorming", false, "ZBREEDVACCINATIONANDWORMING");
        public final static Property BreedManagementBreedSpecific = new Property(39, String.class, "breedManagementBreedSpecific", false, "ZBREEDMANAGEMENTBREEDSPECIFIC");
        public final static Property BreedManagementFood = new Property(40, String.class, "breedManagementFood", false, "ZBREEDMANAGEMENTFOOD");
        public final static Property BreedManagementCaskingAndBraking = new Property(41, String.class, "breedManagementCaskingAndBraking", false, "ZBREEDMANAGEMENTCASKINGANDBRAKING");
        public final static Property BreedManagementConfinement = new Property(42, String.class, "breedManagementConfinement", false, "ZBREEDMANAGEMENTCONFINEMENT");
        public final static Property BreedManagementNutritional = new Property(43, String.class, "breedManagementNutritional", false, "ZBREEDMANAGEMENTNUTRITIONAL");
        public final static Property BreedManagementDentistry = new Property(44, String.class, "breedManagementDentistry", false, "ZBREEDMANAGEMENTDENTISTRY");
        public final static Property BreedPredispositionToDiseases = new Property(45, String.class, "breedPredispositionToDiseases", false, "ZBREEDPREDISPOSITIONTODISEASES");
        public final static Property BreedConditionCardiovascular = new Property(46, String.class, "breedConditionCardiovascular", false, "ZBREEDCONDITIONCARDIOVASCULAR");
        public final static Property BreedConditionCongenital = new Property(47, String.class, "breedConditionCongenital", false, "ZBREEDCONDITIONCONGENITAL");
        public final static Property BreedConditionDermatological = new Property(48, String.class, "breedConditionDermatological", false, "ZBREEDCONDITIONDERMATOLOGICAL");
        public final static Property BreedConditionEndocrine = new Property(49, String.class, "breedConditionEndocrine", false, "ZBREEDCONDITIONENDOCRINE");
        public final static Property BreedConditionPhysiological = new Property(50, String.class, "breedConditionPhysiological", false, "ZBREEDCONDITIONPHYSIOLOGICAL");
        public final static Property BreedConditionGastrointestinal = new Property(51, String.class, "breedConditionGastrointestinal", false, "ZBREEDCONDITIONGASTROINTESTINAL");
        public final static Property BreedConditionGenetics = new Property(52, String.class, "breedConditionGenetics", false, "ZBREEDCONDITIONGENETICS");
        public final static Property BreedConditionHematologicAndImmunological = new Property(53, String.class, "breedConditionHematologicAndImmunological", false, "ZBREEDCONDITIONHEMATOLOGICANDIMMUNOLOGICAL");
        public final static Property BreedConditionHepatobiliary = new Property(54, String.class, "breedConditionHepatobiliary", false, "ZBREEDCONDITIONHEPATOBILIARY");
        public final static Property BreedConditionInfectious = new Property(55, String.class, "breedConditionInfectious", false, "ZBREEDCONDITIONINFECTIOUS");
        public final static Property BreedConditionMetabolic = new Property(56, String.class, "breedConditionMetabolic", false, "ZBREEDCONDITIONMETABOLIC");
        public final static Property BreedConditionMusculoskeletal = new Property(57, String.class, "breedConditionMusculoskeletal", false, "ZBREEDCONDITIONMUSCULOSKELETAL");
        public final static Property BreedConditionNeonatal = new Property(58, String.class, "breedConditionNeonatal", false, "ZBREEDCONDITIONNEONATAL");
        public final static Property BreedConditionNeoplastic = new Property(59, String.class, "breedConditionNeoplastic", false, "ZBREEDCONDITIONNEOPLASTIC");
        public final static Property BreedConditionNeurological = new Property(60, String.class, "breedConditionNeurological", false, "ZBREEDCONDITIONNEUROLOGICAL");
        public final static Property BreedConditionNutritional = new Property(61, String.class, "breedConditionNutritional", false, "ZBREEDCONDITIONNUTRITIONAL");
        public final static Property BreedConditionDentistry = new Property(62, String.class, "breedConditionDentistry", false, "ZBREEDCONDITIONDENTISTRY");
        public final static Property BreedConditionOphthalmic = new Property(63, String.class, "breedConditionOphthalmic", false, "ZBREEDCONDITIONOPHTHALMIC");
        public final static Property BreedConditionOtological = new Property(64, String.class, "breedConditionOtological", false, "ZBREEDCONDITIONOTOLOGICAL");
        public final static Property BreedConditionPancreatic = new Property(65, String.class, "breedConditionPancreatic", false, "ZBREEDCONDITIONPANCREATIC");
        public final static Property BreedConditionRenalAndUrinary = new Property(66, String.class, "breedConditionRenalAndUrinary", false, "ZBREEDCONDITIONRENALANDURINARY");
        public final static Property BreedConditionReproductive = new Property(67, String.class, "breedConditionReproductive", false, "ZBREEDCONDITIONREPRODUCTIVE");
        public final static Property BreedConditionRespiratoryAndPneumological = new Property(68, String.class, "breedConditionRespiratoryAndPneumological", false, "ZBREEDCONDITIONRESPIRATORYANDPNEUMOLOGICAL");
        public final static Property BreedBibliographicReferences = new Property(69, String.class, "breedBibliographicReferences", false, "ZBREEDBIBLIOGRAPHICREFERENCES");
        /**
         * Holds the Z_PK of a ZCDDRUGCOMPANY row. It is the filter column of
         * _queryCDDrugCompany_Breeds and the join column for breedCompany in loadCurrentDeep. As
         * the last ordinal, 70, it is bound at index 71 and read at offset + 70.
         */
        public final static Property BreedCompanyKey = new Property(70, Long.class, "breedCompanyKey", false, "ZBREEDCOMPANY");
    }

    /**
     * Session passed to the two-argument constructor; it stays null with the one-argument
     * constructor. attachEntity hands it to every attached entity, and the deep-load code asks it
     * for the four related DAOs, so deep loading needs the session constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryCDDrugCompany_Breeds and reused on every later call; each
     * call only takes a per-thread copy and changes its single parameter.
     */
    private Query<CDBreed> cDDrugCompany_BreedsQuery;

    /**
     * Builds the DAO without a session, leaving daoSession null; getSelectDeep and loadCurrentDeep
     * read related DAOs through that field, so they need the other constructor.
     */
    public CDBreedDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session both in the base class and in this class's own field, which attachEntity
     * and the deep-load methods read directly.
     */
    public CDBreedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has ZCDITEM leaves the existing table and its rows alone instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, 0 to 70, matching Properties. Apart from Z_PK, no
        // column carries NOT NULL, DEFAULT or foreign key constraints, so every field may be NULL,
        // and ZITEMTYPE, ZITEMSUBTYPE and ZBREEDCOMPANY are plain integers the database does not
        // check against other tables. Z_PK as INTEGER PRIMARY KEY aliases SQLite's row id, which
        // is why an insert without a key still gets one.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDITEM\" (" + //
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
                "\"ZANIMALTYPE1BREED\" INTEGER," + // 13: animalType1Breed
                "\"ZANIMALTYPE2BREED\" INTEGER," + // 14: animalType2Breed
                "\"ZHTMLBREEDURL\" TEXT," + // 15: htmlBreedURL
                "\"ZBREEDOFFICIALNAME\" TEXT," + // 16: breedOfficialName
                "\"ZBREEDCOUNTRYOFORIGIN\" TEXT," + // 17: breedCountryOfOrigin
                "\"ZBREEDCBKCCLASS\" TEXT," + // 18: breedCBKCClass
                "\"ZBREEDSIZE\" TEXT," + // 19: breedSize
                "\"ZBREEDHEIGHT\" TEXT," + // 20: breedHeight
                "\"ZBREEDWEIGHT\" TEXT," + // 21: breedWeight
                "\"ZBREEDFUR\" TEXT," + // 22: breedFur
                "\"ZBREEDCOAT\" TEXT," + // 23: breedCoat
                "\"ZBREEDAPTITUDE\" TEXT," + // 24: breedAptitude
                "\"ZBREEDEXERCISENEEDS\" TEXT," + // 25: breedExerciseNeeds
                "\"ZBREEDTEMPER\" TEXT," + // 26: breedTemper
                "\"ZBREEDTAMABILITY\" TEXT," + // 27: breedTamability
                "\"ZBREEDPRODUCTIVITY\" TEXT," + // 28: breedProductivity
                "\"ZBREEDALSOKNOWNAS\" TEXT," + // 29: breedAlsoKnownAs
                "\"ZBREEDINTRODUCTION\" TEXT," + // 30: breedIntroduction
                "\"ZBREEDORIGIN\" TEXT," + // 31: breedOrigin
                "\"ZBREEDCURIOSITIES\" TEXT," + // 32: breedCuriosities
                "\"ZBREEDRACIALASPECTS\" TEXT," + // 33: breedRacialAspects
                "\"ZBREEDREPRODUCTIVEASPECTS\" TEXT," + // 34: breedReproductiveAspects
                "\"ZBREEDSANITY\" TEXT," + // 35: breedSanity
                "\"ZBREEDBEHAVIORANDCARE\" TEXT," + // 36: breedBehaviorAndCare
                "\"ZBREEDDRUGSENSITIVITY\" TEXT," + // 37: breedDrugSensitivity
                "\"ZBREEDVACCINATIONANDWORMING\" TEXT," + // 38: breedVaccinationAndWorming
                "\"ZBREEDMANAGEMENTBREEDSPECIFIC\" TEXT," + // 39: breedManagementBreedSpecific
                "\"ZBREEDMANAGEMENTFOOD\" TEXT," + // 40: breedManagementFood
                "\"ZBREEDMANAGEMENTCASKINGANDBRAKING\" TEXT," + // 41: breedManagementCaskingAndBraking
                "\"ZBREEDMANAGEMENTCONFINEMENT\" TEXT," + // 42: breedManagementConfinement
                "\"ZBREEDMANAGEMENTNUTRITIONAL\" TEXT," + // 43: breedManagementNutritional
                "\"ZBREEDMANAGEMENTDENTISTRY\" TEXT," + // 44: breedManagementDentistry
                "\"ZBREEDPREDISPOSITIONTODISEASES\" TEXT," + // 45: breedPredispositionToDiseases
                "\"ZBREEDCONDITIONCARDIOVASCULAR\" TEXT," + // 46: breedConditionCardiovascular
                "\"ZBREEDCONDITIONCONGENITAL\" TEXT," + // 47: breedConditionCongenital
                "\"ZBREEDCONDITIONDERMATOLOGICAL\" TEXT," + // 48: breedConditionDermatological
                "\"ZBREEDCONDITIONENDOCRINE\" TEXT," + // 49: breedConditionEndocrine
                "\"ZBREEDCONDITIONPHYSIOLOGICAL\" TEXT," + // 50: breedConditionPhysiological
                "\"ZBREEDCONDITIONGASTROINTESTINAL\" TEXT," + // 51: breedConditionGastrointestinal
                "\"ZBREEDCONDITIONGENETICS\" TEXT," + // 52: breedConditionGenetics
                "\"ZBREEDCONDITIONHEMATOLOGICANDIMMUNOLOGICAL\" TEXT," + // 53: breedConditionHematologicAndImmunological
                "\"ZBREEDCONDITIONHEPATOBILIARY\" TEXT," + // 54: breedConditionHepatobiliary
                "\"ZBREEDCONDITIONINFECTIOUS\" TEXT," + // 55: breedConditionInfectious
                "\"ZBREEDCONDITIONMETABOLIC\" TEXT," + // 56: breedConditionMetabolic
                "\"ZBREEDCONDITIONMUSCULOSKELETAL\" TEXT," + // 57: breedConditionMusculoskeletal
                "\"ZBREEDCONDITIONNEONATAL\" TEXT," + // 58: breedConditionNeonatal
                "\"ZBREEDCONDITIONNEOPLASTIC\" TEXT," + // 59: breedConditionNeoplastic
                "\"ZBREEDCONDITIONNEUROLOGICAL\" TEXT," + // 60: breedConditionNeurological
                "\"ZBREEDCONDITIONNUTRITIONAL\" TEXT," + // 61: breedConditionNutritional
                "\"ZBREEDCONDITIONDENTISTRY\" TEXT," + // 62: breedConditionDentistry
                "\"ZBREEDCONDITIONOPHTHALMIC\" TEXT," + // 63: breedConditionOphthalmic
                "\"ZBREEDCONDITIONOTOLOGICAL\" TEXT," + // 64: breedConditionOtological
                "\"ZBREEDCONDITIONPANCREATIC\" TEXT," + // 65: breedConditionPancreatic
                "\"ZBREEDCONDITIONRENALANDURINARY\" TEXT," + // 66: breedConditionRenalAndUrinary
                "\"ZBREEDCONDITIONREPRODUCTIVE\" TEXT," + // 67: breedConditionReproductive
                "\"ZBREEDCONDITIONRESPIRATORYANDPNEUMOLOGICAL\" TEXT," + // 68: breedConditionRespiratoryAndPneumological
                "\"ZBREEDBIBLIOGRAPHICREFERENCES\" TEXT," + // 69: breedBibliographicReferences
                "\"ZBREEDCOMPANY\" INTEGER);"); // 70: breedCompanyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds silently; with false,
        // execSQL raises an error when ZCDITEM is absent. Either way all stored rows go with the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement from one entity, using greenDAO's own statement
     * wrapper; the SQLiteStatement overload below does the same for Android's statement type, and
     * both must bind the same value at the same index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDBreed entity) {
        // Compiled statements are reused for many entities, so earlier bindings are cleared first.
        // Null fields below are simply left unbound, and an unbound parameter reads as NULL;
        // without this clear, a field that is null now would inherit the previous entity's value.
        stmt.clearBindings();
 
        // A null PK leaves parameter 1 unbound, so an insert passes NULL for Z_PK and SQLite
        // assigns the row id, which updateKeyAfterInsert then copies into the entity; a non-null
        // PK inserts the row under exactly that key.
        Long PK = entity.getPK();
        if (PK != null) {
            stmt.bindLong(1, PK);
        }
 
        // Link keys such as this one are bound as they stand; no lookup confirms that the
        // referenced row exists before the statement runs.
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // The Integer is widened to long for bindLong; an OPT of 3 is bound as 3L at index 3,
            // one past its ordinal of 2.
            stmt.bindLong(3, OPT);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(4, itemId);
        }
 
        String itemImageURL = entity.getItemImageURL();
        if (itemImageURL != null) {
            // Strings are bound as text exactly as given; only a null field produces a NULL
            // column, so an empty string stays distinct from a missing value when read back.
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
            // Booleans become 1L or 0L to fit the INTEGER column; readEntity reverses this with
            // getShort != 0, so true written here always reads back as true.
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
            // Only the key number is written here; a related object set on the entity reaches the
            // table solely through this value, so changing the link means changing the key.
            stmt.bindLong(12, itemTypeKey);
        }
 
        Long itemSubTypeKey = entity.getItemSubTypeKey();
        if (itemSubTypeKey != null) {
            stmt.bindLong(13, itemSubTypeKey);
        }
 
        Boolean animalType1Breed = entity.getAnimalType1Breed();
        if (animalType1Breed != null) {
            stmt.bindLong(14, animalType1Breed ? 1L: 0L);
        }
 
        Boolean animalType2Breed = entity.getAnimalType2Breed();
        if (animalType2Breed != null) {
            stmt.bindLong(15, animalType2Breed ? 1L: 0L);
        }
 
        String htmlBreedURL = entity.getHtmlBreedURL();
        if (htmlBreedURL != null) {
            stmt.bindString(16, htmlBreedURL);
        }
 
        String breedOfficialName = entity.getBreedOfficialName();
        if (breedOfficialName != null) {
            // From here to index 70 every value is text bound at its ordinal plus one;
            // breedOfficialName, ordinal 16, goes to index 17.
            stmt.bindString(17, breedOfficialName);
        }
 
        String breedCountryOfOrigin = entity.getBreedCountryOfOrigin();
        if (breedCountryOfOrigin != null) {
            stmt.bindString(18, breedCountryOfOrigin);
        }
 
        String breedCBKCClass = entity.getBreedCBKCClass();
        if (breedCBKCClass != null) {
            stmt.bindString(19, breedCBKCClass);
        }
 
        String breedSize = entity.getBreedSize();
        if (breedSize != null) {
            stmt.bindString(20, breedSize);
        }
 
        String breedHeight = entity.getBreedHeight();
        if (breedHeight != null) {
            stmt.bindString(21, breedHeight);
        }
 
        String breedWeight = entity.getBreedWeight();
        if (breedWeight != null) {
            stmt.bindString(22, breedWeight);
        }
 
        String breedFur = entity.getBreedFur();
        if (breedFur != null) {
            stmt.bindString(23, breedFur);
        }
 
        String breedCoat = entity.getBreedCoat();
        if (breedCoat != null) {
            stmt.bindString(24, breedCoat);
        }
 
        String breedAptitude = entity.getBreedAptitude();
        if (breedAptitude != null) {
            stmt.bindString(25, breedAptitude);
        }
 
        String breedExerciseNeeds = entity.getBreedExerciseNeeds();
        if (breedExerciseNeeds != null) {
            stmt.bindString(26, breedExerciseNeeds);
        }
 
        String breedTemper = entity.getBreedTemper();
        if (breedTemper != null) {
            stmt.bindString(27, breedTemper);
        }
 
        String breedTamability = entity.getBreedTamability();
        if (breedTamability != null) {
            stmt.bindString(28, breedTamability);
        }
 
        String breedProductivity = entity.getBreedProductivity();
        if (breedProductivity != null) {
            stmt.bindString(29, breedProductivity);
        }
 
        String breedAlsoKnownAs = entity.getBreedAlsoKnownAs();
        if (breedAlsoKnownAs != null) {
            stmt.bindString(30, breedAlsoKnownAs);
        }
 
        String breedIntroduction = entity.getBreedIntroduction();
        if (breedIntroduction != null) {
            stmt.bindString(31, breedIntroduction);
        }
 
        String breedOrigin = entity.getBreedOrigin();
        if (breedOrigin != null) {
            stmt.bindString(32, breedOrigin);
        }
 
        String breedCuriosities = entity.getBreedCuriosities();
        if (breedCuriosities != null) {
            stmt.bindString(33, breedCuriosities);
        }
 
        String breedRacialAspects = entity.getBreedRacialAspects();
        if (breedRacialAspects != null) {
            stmt.bindString(34, breedRacialAspects);
        }
 
        String breedReproductiveAspects = entity.getBreedReproductiveAspects();
        if (breedReproductiveAspects != null) {
            stmt.bindString(35, breedReproductiveAspects);
        }
 
        String breedSanity = entity.getBreedSanity();
        if (breedSanity != null) {
            stmt.bindString(36, breedSanity);
        }
 
        String breedBehaviorAndCare = entity.getBreedBehaviorAndCare();
        if (breedBehaviorAndCare != null) {
            stmt.bindString(37, breedBehaviorAndCare);
        }
 
        String breedDrugSensitivity = entity.getBreedDrugSensitivity();
        if (breedDrugSensitivity != null) {
            stmt.bindString(38, breedDrugSensitivity);
        }
 
        String breedVaccinationAndWorming = entity.getBreedVaccinationAndWorming();
        if (breedVaccinationAndWorming != null) {
            stmt.bindString(39, breedVaccinationAndWorming);
        }
 
        String breedManagementBreedSpecific = entity.getBreedManagementBreedSpecific();
        if (breedManagementBreedSpecific != null) {
            // Indexes run without gaps, so adding a column in the middle would shift every later
            // index in both bindValues methods, in createTable and in both readEntity methods.
            stmt.bindString(40, breedManagementBreedSpecific);
        }
 
        String breedManagementFood = entity.getBreedManagementFood();
        if (breedManagementFood != null) {
            stmt.bindString(41, breedManagementFood);
        }
 
        String breedManagementCaskingAndBraking = entity.getBreedManagementCaskingAndBraking();
        if (breedManagementCaskingAndBraking != null) {
            stmt.bindString(42, breedManagementCaskingAndBraking);
        }
 
        String breedManagementConfinement = entity.getBreedManagementConfinement();
        if (breedManagementConfinement != null) {
            stmt.bindString(43, breedManagementConfinement);
        }
 
        String breedManagementNutritional = entity.getBreedManagementNutritional();
        if (breedManagementNutritional != null) {
            stmt.bindString(44, breedManagementNutritional);
        }
 
        String breedManagementDentistry = entity.getBreedManagementDentistry();
        if (breedManagementDentistry != null) {
            stmt.bindString(45, breedManagementDentistry);
        }
 
        String breedPredispositionToDiseases = entity.getBreedPredispositionToDiseases();
        if (breedPredispositionToDiseases != null) {
            stmt.bindString(46, breedPredispositionToDiseases);
        }
 
        String breedConditionCardiovascular = entity.getBreedConditionCardiovascular();
        if (breedConditionCardiovascular != null) {
            stmt.bindString(47, breedConditionCardiovascular);
        }
 
        String breedConditionCongenital = entity.getBreedConditionCongenital();
        if (breedConditionCongenital != null) {
            stmt.bindString(48, breedConditionCongenital);
        }
 
        String breedConditionDermatological = entity.getBreedConditionDermatological();
        if (breedConditionDermatological != null) {
            stmt.bindString(49, breedConditionDermatological);
        }
 
        String breedConditionEndocrine = entity.getBreedConditionEndocrine();
        if (breedConditionEndocrine != null) {
            stmt.bindString(50, breedConditionEndocrine);
        }
 
        String breedConditionPhysiological = entity.getBreedConditionPhysiological();
        if (breedConditionPhysiological != null) {
            stmt.bindString(51, breedConditionPhysiological);
        }
 
        String breedConditionGastrointestinal = entity.getBreedConditionGastrointestinal();
        if (breedConditionGastrointestinal != null) {
            stmt.bindString(52, breedConditionGastrointestinal);
        }
 
        String breedConditionGenetics = entity.getBreedConditionGenetics();
        if (breedConditionGenetics != null) {
            stmt.bindString(53, breedConditionGenetics);
        }
 
        String breedConditionHematologicAndImmunological = entity.getBreedConditionHematologicAndImmunological();
        if (breedConditionHematologicAndImmunological != null) {
            stmt.bindString(54, breedConditionHematologicAndImmunological);
        }
 
        String breedConditionHepatobiliary = entity.getBreedConditionHepatobiliary();
        if (breedConditionHepatobiliary != null) {
            stmt.bindString(55, breedConditionHepatobiliary);
        }
 
        String breedConditionInfectious = entity.getBreedConditionInfectious();
        if (breedConditionInfectious != null) {
            stmt.bindString(56, breedConditionInfectious);
        }
 
        String breedConditionMetabolic = entity.getBreedConditionMetabolic();
        if (breedConditionMetabolic != null) {
            stmt.bindString(57, breedConditionMetabolic);
        }
 
        String breedConditionMusculoskeletal = entity.getBreedConditionMusculoskeletal();
        if (breedConditionMusculoskeletal != null) {
            stmt.bindString(58, breedConditionMusculoskeletal);
        }
 
        String breedConditionNeonatal = entity.getBreedConditionNeonatal();
        if (breedConditionNeonatal != null) {
            stmt.bindString(59, breedConditionNeonatal);
        }
 
        String breedConditionNeoplastic = entity.getBreedConditionNeoplastic();
        if (breedConditionNeoplastic != null) {
            stmt.bindString(60, breedConditionNeoplastic);
        }
 
        String breedConditionNeurological = entity.getBreedConditionNeurological();
        if (breedConditionNeurological != null) {
            stmt.bindString(61, breedConditionNeurological);
        }
 
        String breedConditionNutritional = entity.getBreedConditionNutritional();
        if (breedConditionNutritional != null) {
            stmt.bindString(62, breedConditionNutritional);
        }
 
        String breedConditionDentistry = entity.getBreedConditionDentistry();
        if (breedConditionDentistry != null) {
            stmt.bindString(63, breedConditionDentistry);
        }
 
        String breedConditionOphthalmic = entity.getBreedConditionOphthalmic();
        if (breedConditionOphthalmic != null) {
            stmt.bindString(64, breedConditionOphthalmic);
        }
 
        String breedConditionOtological = entity.getBreedConditionOtological();
        if (breedConditionOtological != null) {
            stmt.bindString(65, breedConditionOtological);
        }
 
        String breedConditionPancreatic = entity.getBreedConditionPancreatic();
        if (breedConditionPancreatic != null) {
            stmt.bindString(66, breedConditionPancreatic);
        }
 
        String breedConditionRenalAndUrinary = entity.getBreedConditionRenalAndUrinary();
        if (breedConditionRenalAndUrinary != null) {
            stmt.bindString(67, breedConditionRenalAndUrinary);
        }
 
        String breedConditionReproductive = entity.getBreedConditionReproductive();
        if (breedConditionReproductive != null) {
            stmt.bindString(68, breedConditionReproductive);
        }
 
        String breedConditionRespiratoryAndPneumological = entity.getBreedConditionRespiratoryAndPneumological();
        if (breedConditionRespiratoryAndPneumological != null) {
            stmt.bindString(69, breedConditionRespiratoryAndPneumological);
        }
 
        String breedBibliographicReferences = entity.getBreedBibliographicReferences();
        if (breedBibliographicReferences != null) {
            // breedBibliographicReferences, ordinal 69, is the last text value and lands at index
            // 70.
            stmt.bindString(70, breedBibliographicReferences);
        }
 
        Long breedCompanyKey = entity.getBreedCompanyKey();
        if (breedCompanyKey != null) {
            // The final parameter, 71, equals the table's column count, so an insert statement
            // needs exactly 71 placeholders in Properties order for these indexes to line up.
            stmt.bindLong(71, breedCompanyKey);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. The base class calls
     * whichever overload matches the statement it holds, so any change to one overload must be
     * repeated here with the same indexes and null checks, or the two paths would store different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDBreed entity) {
        // Cleared for the same reason as in the other overload: the compiled statement is shared
        // between calls, and null fields rely on unbound slots reading as NULL.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Same key rule as the other overload: a null PK leaves Z_PK to SQLite's row id
            // assignment.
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
            // Same 1/0 encoding as the other overload, so both statement types store identical
            // values for the flag.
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
            stmt.bindLong(12, itemTypeKey);
        }
 
        Long itemSubTypeKey = entity.getItemSubTypeKey();
        if (itemSubTypeKey != null) {
            stmt.bindLong(13, itemSubTypeKey);
        }
 
        Boolean animalType1Breed = entity.getAnimalType1Breed();
        if (animalType1Breed != null) {
            stmt.bindLong(14, animalType1Breed ? 1L: 0L);
        }
 
        Boolean animalType2Breed = entity.getAnimalType2Breed();
        if (animalType2Breed != null) {
            stmt.bindLong(15, animalType2Breed ? 1L: 0L);
        }
 
        String htmlBreedURL = entity.getHtmlBreedURL();
        if (htmlBreedURL != null) {
            stmt.bindString(16, htmlBreedURL);
        }
 
        String breedOfficialName = entity.getBreedOfficialName();
        if (breedOfficialName != null) {
            stmt.bindString(17, breedOfficialName);
        }
 
        String breedCountryOfOrigin = entity.getBreedCountryOfOrigin();
        if (breedCountryOfOrigin != null) {
            stmt.bindString(18, breedCountryOfOrigin);
        }
 
        String breedCBKCClass = entity.getBreedCBKCClass();
        if (breedCBKCClass != null) {
            stmt.bindString(19, breedCBKCClass);
        }
 
        String breedSize = entity.getBreedSize();
        if (breedSize != null) {
            stmt.bindString(20, breedSize);
        }
 
        String breedHeight = entity.getBreedHeight();
        if (breedHeight != null) {
            stmt.bindString(21, breedHeight);
        }
 
        String breedWeight = entity.getBreedWeight();
        if (breedWeight != null) {
            stmt.bindString(22, breedWeight);
        }
 
        String breedFur = entity.getBreedFur();
        if (breedFur != null) {
            stmt.bindString(23, breedFur);
        }
 
        String breedCoat = entity.getBreedCoat();
        if (breedCoat != null) {
            stmt.bindString(24, breedCoat);
        }
 
        String breedAptitude = entity.getBreedAptitude();
        if (breedAptitude != null) {
            stmt.bindString(25, breedAptitude);
        }
 
        String breedExerciseNeeds = entity.getBreedExerciseNeeds();
        if (breedExerciseNeeds != null) {
            stmt.bindString(26, breedExerciseNeeds);
        }
 
        String breedTemper = entity.getBreedTemper();
        if (breedTemper != null) {
            stmt.bindString(27, breedTemper);
        }
 
        String breedTamability = entity.getBreedTamability();
        if (breedTamability != null) {
            stmt.bindString(28, breedTamability);
        }
 
        String breedProductivity = entity.getBreedProductivity();
        if (breedProductivity != null) {
            stmt.bindString(29, breedProductivity);
        }
 
        String breedAlsoKnownAs = entity.getBreedAlsoKnownAs();
        if (breedAlsoKnownAs != null) {
            stmt.bindString(30, breedAlsoKnownAs);
        }
 
        String breedIntroduction = entity.getBreedIntroduction();
        if (breedIntroduction != null) {
            stmt.bindString(31, breedIntroduction);
        }
 
        String breedOrigin = entity.getBreedOrigin();
        if (breedOrigin != null) {
            stmt.bindString(32, breedOrigin);
        }
 
        String breedCuriosities = entity.getBreedCuriosities();
        if (breedCuriosities != null) {
            stmt.bindString(33, breedCuriosities);
        }
 
        String breedRacialAspects = entity.getBreedRacialAspects();
        if (breedRacialAspects != null) {
            stmt.bindString(34, breedRacialAspects);
        }
 
        String breedReproductiveAspects = entity.getBreedReproductiveAspects();
        if (breedReproductiveAspects != null) {
            stmt.bindString(35, breedReproductiveAspects);
        }
 
        String breedSanity = entity.getBreedSanity();
        if (breedSanity != null) {
            // breedSanity, ordinal 35, binds at index 36, as in the DatabaseStatement overload.
            stmt.bindString(36, breedSanity);
        }
 
        String breedBehaviorAndCare = entity.getBreedBehaviorAndCare();
        if (breedBehaviorAndCare != null) {
            stmt.bindString(37, breedBehaviorAndCare);
        }
 
        String breedDrugSensitivity = entity.getBreedDrugSensitivity();
        if (breedDrugSensitivity != null) {
            stmt.bindString(38, breedDrugSensitivity);
        }
 
        String breedVaccinationAndWorming = entity.getBreedVaccinationAndWorming();
        if (breedVaccinationAndWorming != null) {
            stmt.bindString(39, breedVaccinationAndWorming);
        }
 
        String breedManagementBreedSpecific = entity.getBreedManagementBreedSpecific();
        if (breedManagementBreedSpecific != null) {
            stmt.bindString(40, breedManagementBreedSpecific);
        }
 
        String breedManagementFood = entity.getBreedManagementFood();
        if (breedManagementFood != null) {
            stmt.bindString(41, breedManagementFood);
        }
 
        String breedManagementCaskingAndBraking = entity.getBreedManagementCaskingAndBraking();
        if (breedManagementCaskingAndBraking != null) {
            stmt.bindString(42, breedManagementCaskingAndBraking);
        }
 
        String breedManagementConfinement = entity.getBreedManagementConfinement();
        if (breedManagementConfinement != null) {
            stmt.bindString(43, breedManagementConfinement);
        }
 
        String breedManagementNutritional = entity.getBreedManagementNutritional();
        if (breedManagementNutritional != null) {
            stmt.bindString(44, breedManagementNutritional);
        }
 
        String breedManagementDentistry = entity.getBreedManagementDentistry();
        if (breedManagementDentistry != null) {
            stmt.bindString(45, breedManagementDentistry);
        }
 
        String breedPredispositionToDiseases = entity.getBreedPredispositionToDiseases();
        if (breedPredispositionToDiseases != null) {
            stmt.bindString(46, breedPredispositionToDiseases);
        }
 
        String breedConditionCardiovascular = entity.getBreedConditionCardiovascular();
        if (breedConditionCardiovascular != null) {
            stmt.bindString(47, breedConditionCardiovascular);
        }
 
        String breedConditionCongenital = entity.getBreedConditionCongenital();
        if (breedConditionCongenital != null) {
            stmt.bindString(48, breedConditionCongenital);
        }
 
        String breedConditionDermatological = entity.getBreedConditionDermatological();
        if (breedConditionDermatological != null) {
            stmt.bindString(49, breedConditionDermatological);
        }
 
        String breedConditionEndocrine = entity.getBreedConditionEndocrine();
        if (breedConditionEndocrine != null) {
            stmt.bindString(50, breedConditionEndocrine);
        }
 
        String breedConditionPhysiological = entity.getBreedConditionPhysiological();
        if (breedConditionPhysiological != null) {
            stmt.bindString(51, breedConditionPhysiological);
        }
 
        String breedConditionGastrointestinal = entity.getBreedConditionGastrointestinal();
        if (breedConditionGastrointestinal != null) {
            stmt.bindString(52, breedConditionGastrointestinal);
        }
 
        String breedConditionGenetics = entity.getBreedConditionGenetics();
        if (breedConditionGenetics != null) {
            stmt.bindString(53, breedConditionGenetics);
        }
 
        String breedConditionHematologicAndImmunological = entity.getBreedConditionHematologicAndImmunological();
        if (breedConditionHematologicAndImmunological != null) {
            stmt.bindString(54, breedConditionHematologicAndImmunological);
        }
 
        String breedConditionHepatobiliary = entity.getBreedConditionHepatobiliary();
        if (breedConditionHepatobiliary != null) {
            stmt.bindString(55, breedConditionHepatobiliary);
        }
 
        String breedConditionInfectious = entity.getBreedConditionInfectious();
        if (breedConditionInfectious != null) {
            stmt.bindString(56, breedConditionInfectious);
        }
 
        String breedConditionMetabolic = entity.getBreedConditionMetabolic();
        if (breedConditionMetabolic != null) {
            stmt.bindString(57, breedConditionMetabolic);
        }
 
        String breedConditionMusculoskeletal = entity.getBreedConditionMusculoskeletal();
        if (breedConditionMusculoskeletal != null) {
            stmt.bindString(58, breedConditionMusculoskeletal);
        }
 
        String breedConditionNeonatal = entity.getBreedConditionNeonatal();
        if (breedConditionNeonatal != null) {
            stmt.bindString(59, breedConditionNeonatal);
        }
 
        String breedConditionNeoplastic = entity.getBreedConditionNeoplastic();
        if (breedConditionNeoplastic != null) {
            stmt.bindString(60, breedConditionNeoplastic);
        }
 
        String breedConditionNeurological = entity.getBreedConditionNeurological();
        if (breedConditionNeurological != null) {
            stmt.bindString(61, breedConditionNeurological);
        }
 
        String breedConditionNutritional = entity.getBreedConditionNutritional();
        if (breedConditionNutritional != null) {
            stmt.bindString(62, breedConditionNutritional);
        }
 
        String breedConditionDentistry = entity.getBreedConditionDentistry();
        if (breedConditionDentistry != null) {
            stmt.bindString(63, breedConditionDentistry);
        }
 
        String breedConditionOphthalmic = entity.getBreedConditionOphthalmic();
        if (breedConditionOphthalmic != null) {
            stmt.bindString(64, breedConditionOphthalmic);
        }
 
        String breedConditionOtological = entity.getBreedConditionOtological();
        if (breedConditionOtological != null) {
            stmt.bindString(65, breedConditionOtological);
        }
 
        String breedConditionPancreatic = entity.getBreedConditionPancreatic();
        if (breedConditionPancreatic != null) {
            stmt.bindString(66, breedConditionPancreatic);
        }
 
        String breedConditionRenalAndUrinary = entity.getBreedConditionRenalAndUrinary();
        if (breedConditionRenalAndUrinary != null) {
            stmt.bindString(67, breedConditionRenalAndUrinary);
        }
 
        String breedConditionReproductive = entity.getBreedConditionReproductive();
        if (breedConditionReproductive != null) {
            stmt.bindString(68, breedConditionReproductive);
        }
 
        String breedConditionRespiratoryAndPneumological = entity.getBreedConditionRespiratoryAndPneumological();
        if (breedConditionRespiratoryAndPneumological != null) {
            stmt.bindString(69, breedConditionRespiratoryAndPneumological);
        }
 
        String breedBibliographicReferences = entity.getBreedBibliographicReferences();
        if (breedBibliographicReferences != null) {
            stmt.bindString(70, breedBibliographicReferences);
        }
 
        Long breedCompanyKey = entity.getBreedCompanyKey();
        if (breedCompanyKey != null) {
            // Last bind, index 71, matching the DatabaseStatement overload exactly.
            stmt.bindLong(71, breedCompanyKey);
        }
    }

    /**
     * Runs when the base class registers an entity it has loaded or inserted. After the base
     * bookkeeping, the entity receives the session so it can reach other DAOs, for example to
     * fetch related objects on demand. With the one-argument constructor, the session handed over
     * is null.
     */
    @Override
    protected final void attachEntity(CDBreed entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, the same position readEntity uses for PK; the isNull test
        // turns a NULL column into a null key instead of relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDBreed readEntity(Cursor cursor, int offset) {
        // Reads one row into a new entity, taking each column at offset + ordinal; offset is 0 for
        // a plain query and larger when this entity's columns come after others in a joined row.
        // Arguments are positional and must follow the CDBreed constructor's order exactly; most
        // are Strings, so a swap would still compile but put text in the wrong field. Boolean
        // columns use getShort != 0: a stored 1 or 2 reads as true, 0 as false, NULL as null.
        CDBreed entity = new CDBreed( //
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
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // animalType1Breed
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // animalType2Breed
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // htmlBreedURL
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // breedOfficialName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // breedCountryOfOrigin
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // breedCBKCClass
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // breedSize
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // breedHeight
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // breedWeight
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // breedFur
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // breedCoat
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // breedAptitude
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // breedExerciseNeeds
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // breedTemper
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // breedTamability
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // breedProductivity
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // breedAlsoKnownAs
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // breedIntroduction
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // breedOrigin
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // breedCuriosities
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // breedRacialAspects
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // breedReproductiveAspects
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // breedSanity
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // breedBehaviorAndCare
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // breedDrugSensitivity
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // breedVaccinationAndWorming
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // breedManagementBreedSpecific
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // breedManagementFood
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // breedManagementCaskingAndBraking
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // breedManagementConfinement
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // breedManagementNutritional
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // breedManagementDentistry
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // breedPredispositionToDiseases
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // breedConditionCardiovascular
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // breedConditionCongenital
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // breedConditionDermatological
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // breedConditionEndocrine
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // breedConditionPhysiological
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // breedConditionGastrointestinal
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // breedConditionGenetics
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // breedConditionHematologicAndImmunological
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // breedConditionHepatobiliary
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // breedConditionInfectious
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // breedConditionMetabolic
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // breedConditionMusculoskeletal
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // breedConditionNeonatal
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // breedConditionNeoplastic
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // breedConditionNeurological
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // breedConditionNutritional
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // breedConditionDentistry
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // breedConditionOphthalmic
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // breedConditionOtological
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // breedConditionPancreatic
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // breedConditionRenalAndUrinary
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // breedConditionReproductive
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // breedConditionRespiratoryAndPneumological
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // breedBibliographicReferences
            cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70) // breedCompanyKey
        );
        // The new instance is returned unattached; the base class's load path attaches it
        // afterwards, which is when attachEntity gives it the session.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDBreed entity, int offset) {
        // Overwrites every field of an existing instance from the row, PK included, in the same
        // column order as the constructor-based reader, as when an entity already in memory is
        // refreshed. Columns that are NULL set their field to null instead of leaving the old
        // value in place.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemNameShort(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Same non-zero test as the constructor path, so both readers agree on which stored values
        // count as true.
        entity.setItemHighlight(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPublishedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setKeywords(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemTypeKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setItemSubTypeKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setAnimalType1Breed(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setAnimalType2Breed(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setHtmlBreedURL(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBreedOfficialName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBreedCountryOfOrigin(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBreedCBKCClass(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBreedSize(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBreedHeight(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBreedWeight(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBreedFur(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBreedCoat(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBreedAptitude(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBreedExerciseNeeds(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBreedTemper(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBreedTamability(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBreedProductivity(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBreedAlsoKnownAs(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBreedIntroduction(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBreedOrigin(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBreedCuriosities(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBreedRacialAspects(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setBreedReproductiveAspects(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBreedSanity(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setBreedBehaviorAndCare(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBreedDrugSensitivity(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setBreedVaccinationAndWorming(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setBreedManagementBreedSpecific(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setBreedManagementFood(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setBreedManagementCaskingAndBraking(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBreedManagementConfinement(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBreedManagementNutritional(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setBreedManagementDentistry(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBreedPredispositionToDiseases(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setBreedConditionCardiovascular(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setBreedConditionCongenital(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setBreedConditionDermatological(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setBreedConditionEndocrine(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setBreedConditionPhysiological(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setBreedConditionGastrointestinal(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setBreedConditionGenetics(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setBreedConditionHematologicAndImmunological(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setBreedConditionHepatobiliary(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setBreedConditionInfectious(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setBreedConditionMetabolic(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setBreedConditionMusculoskeletal(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setBreedConditionNeonatal(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setBreedConditionNeoplastic(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setBreedConditionNeurological(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setBreedConditionNutritional(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setBreedConditionDentistry(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setBreedConditionOphthalmic(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setBreedConditionOtological(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setBreedConditionPancreatic(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setBreedConditionRenalAndUrinary(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setBreedConditionReproductive(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setBreedConditionRespiratoryAndPneumological(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setBreedBibliographicReferences(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        // Last column, offset + 70, so each entity's slice of a row is 71 columns wide;
        // loadCurrentDeep relies on that width when it moves on to the joined tables.
        entity.setBreedCompanyKey(cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDBreed entity, long rowId) {
        // Called after an insert with the row id SQLite reports; since Z_PK is the row id alias,
        // that id is also the primary key, and storing it in PK makes the entity findable by key.
        // An entity inserted with PK 15 gets 15 back; one inserted with a null PK gets the
        // assigned id, usually one above the largest existing id.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDBreed entity) {
        // A null entity yields a null key instead of an exception; otherwise PK is returned
        // unchanged, which is null for an entity that has not been inserted and has no key set.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDBreed entity) {
        // True once the entity holds a PK, whether the caller set it or updateKeyAfterInsert wrote
        // it back after an insert.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class it may change entities in place, which it needs in
        // order to write the assigned row id into PK after inserts.
        return true;
    }
    
    /** Internal query to resolve the "breeds" to-many relationship of CDDrugCompany. */
    public List<CDBreed> _queryCDDrugCompany_Breeds(Long breedCompanyKey) {
        // The lock guards only the one-time build, so two threads cannot each create and store a
        // query; later calls find the field set and skip the block.
        synchronized (this) {
            if (cDDrugCompany_BreedsQuery == null) {
                QueryBuilder<CDBreed> queryBuilder = queryBuilder();
                // eq(null) is a placeholder: it only fixes that the query has one parameter, index
                // 0, which setParameter below replaces on every call.
                queryBuilder.where(Properties.BreedCompanyKey.eq(null));
                cDDrugCompany_BreedsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting the parameter
        // here cannot change the value another thread is about to run with.
        Query<CDBreed> query = cDDrugCompany_BreedsQuery.forCurrentThread();
        query.setParameter(0, breedCompanyKey);
        // Returns every ZCDITEM row whose ZBREEDCOMPANY equals the given key, in whatever order
        // the database yields them, because no ORDER BY is set; a key with no matching rows gives
        // an empty list.
        return query.list();
    }

    /**
     * Cached text of the deep SELECT, built by the first getSelectDeep call and reused by every
     * later loadDeep and queryDeep.
     */
    private String selectDeep;

    /**
     * Builds a SELECT of the column groups T, T0, T1, T2 and T3, then FROM ZCDITEM T and four LEFT
     * JOINs. loadCurrentDeep walks the groups in this same order, so the two must change together.
     * LEFT JOIN keeps a breed row even when a linked row is missing; that group's columns then
     * come back NULL. With 71 columns in T, T0's columns start at index 71 of every row.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The alias T prefixes each breed column, keeping names such as Z_PK and Z_ENT, which
            // also exist in the joined tables, unambiguous in the select list and in later WHERE
            // clauses.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDItemTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDItemSubTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCDDrugCompanyDao().getAllColumns());
            builder.append(" FROM ZCDITEM T");
            // Joins on Z_ENT rather than on a key; if several Z_PRIMARYKEY rows share one Z_ENT, a
            // single breed yields several result rows, which loadDeep reports as a non-unique
            // result.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEMTYPE T1 ON T.\"ZITEMTYPE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEMSUBTYPE T2 ON T.\"ZITEMSUBTYPE\"=T2.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T3 ON T.\"ZBREEDCOMPANY\"=T3.\"Z_PK\"");
            // The text ends with a space so callers can append a WHERE or other clause directly,
            // as loadDeep and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Turns one row of the deep SELECT into a breed plus its four related objects. The breed comes
     * from columns 0 to 70. The offset then starts at 71 and grows by each related DAO's column
     * count, in the order getSelectDeep listed the groups, so each loadCurrentOther reads exactly
     * its own slice. The lock flag is passed to the breed's own load.
     */
    protected CDBreed loadCurrentDeep(Cursor cursor, boolean lock) {
        CDBreed entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // The related object is set even when the LEFT JOIN found no match; whatever
        // loadCurrentOther returns for an all-NULL slice is what the entity receives.
        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        // Moving on by the related DAO's own column count keeps the offset right if that table
        // gains columns, provided getSelectDeep still lists its columns the same way.
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDItemType itemType = loadCurrentOther(daoSession.getCDItemTypeDao(), cursor, offset);
        entity.setItemType(itemType);
        offset += daoSession.getCDItemTypeDao().getAllColumns().length;

        CDItemSubType itemSubType = loadCurrentOther(daoSession.getCDItemSubTypeDao(), cursor, offset);
        entity.setItemSubType(itemSubType);
        offset += daoSession.getCDItemSubTypeDao().getAllColumns().length;

        // The last group needs no offset update, because no further columns follow it in the row.
        CDDrugCompany breedCompany = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        entity.setBreedCompany(breedCompany);

        return entity;    
    }

    /**
     * Loads one breed and its related objects by primary key with a single joined query rather
     * than a separate query per relation.
     */
    public CDBreed loadDeep(Long key) {
        // Fails unless the DAO has exactly one primary key column, since the WHERE clause built
        // below binds a single value.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds a T-qualified equality on Z_PK with one ? placeholder, so the key is compared with
        // the breed table and not with a joined table's Z_PK.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal text, for example 42L as "42"; the Z_PK column's
        // integer affinity converts the text for the comparison, so it matches the stored number.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // moveToFirst returns false when no row has that key, and the method then returns
            // null.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // A second row means the joins produced more than one row for the key; the count
                // in the message is the total number of rows the cursor holds.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no outer caller holds the identity scope here, unlike the list
            // loader, which locks once around its whole loop.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path: no row, an exception, or a successful load.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDBreed objects. */
    public List<CDBreed> loadAllDeepFromCursor(Cursor cursor) {
        // The list is pre-sized to the cursor's row count; an empty cursor skips both the loop and
        // the scope lock and yields an empty list.
        int count = cursor.getCount();
        List<CDBreed> list = new ArrayList<CDBreed>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope, when present, is locked once for the whole loop and told to
            // expect count entries, which is why each row below loads with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable for other threads even if reading a
                // row throws partway through.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open and positioned after the last row; closing it is the caller's
        // job, as loadDeepAllAndCloseCursor does.
        return list;
    }
    
    /**
     * Wraps the list loader so the cursor is closed whether loading finishes or throws.
     */
    protected List<CDBreed> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDBreed> queryDeep(String where, String... selectionArg) {
        // where is appended right after the SELECT text, which already ends in a space, so it
        // should begin with a clause such as WHERE or ORDER BY and name breed columns with the T
        // alias. Each ? is filled in order from selectionArg; for example queryDeep("WHERE
        // T.\"ZITEMTYPE\"=?", "3") returns the breeds whose item type key is 3, with their related
        // objects.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        // The cursor never reaches the caller; loadDeepAllAndCloseCursor builds the full list and
        // closes it before returning.
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
