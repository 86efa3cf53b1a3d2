/*
 * Maps CDDisease objects to rows of the SQLite table ZCDITEM for greenDAO's AbstractDao, which
 * calls the methods here. bindValues writes an entity's 34 fields into an insert or update
 * statement, readEntity and readKey turn a cursor row back into fields, and updateKeyAfterInsert
 * copies the new row id into the entity. All of these share one column order, set by the ordinals
 * in Properties and the column list in createTable, so a column must be added or moved in all of
 * them together. The deep-load methods build one cached SELECT that LEFT JOINs four related
 * tables, then split each result row back into the disease and its related objects using running
 * column offsets. The session given to the constructor is passed to each attached entity and is
 * needed by every deep-load path.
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
public class CDDiseaseDao extends AbstractDao<CDDisease, Long> {

    /**
     * createTable, dropTable and getSelectDeep spell the table name out literally rather than
     * reading this constant, so renaming the table means changing all four places.
     */
    public static final String TABLENAME = "ZCDITEM";

    /**
     * Properties of entity CDDisease.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal: the cursor offset used by readEntity, one
         * less than the bind index in bindValues, and the column's position in createTable. Only
         * PK passes true, which marks Z_PK as the key that readKey, getKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        /**
         * Z_ENT is the column that getSelectDeep joins to the table Z_PRIMARYKEY; loadCurrentDeep
         * reads the matched row into a CDPrimaryKey.
         */
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ItemId = new Property(3, Integer.class, "itemId", false, "ZITEMID");
        public final static Property ItemImageURL = new Property(4, String.class, "itemImageURL", false, "ZITEMIMAGEURL");
        public final static Property ItemName = new Property(5, String.class, "itemName", false, "ZITEMNAME");
        public final static Property ItemNameShort = new Property(6, String.class, "itemNameShort", false, "ZITEMNAMESHORT");
        public final static Property ItemDescription = new Property(7, String.class, "itemDescription", false, "ZITEMDESCRIPTION");
        /**
         * Boolean columns such as this one are stored as INTEGER 1 or 0 and are read back as true
         * for any non-zero value; a null Boolean is stored as SQL NULL and read back as null.
         */
        public final static Property ItemHighlight = new Property(8, Boolean.class, "itemHighlight", false, "ZITEMHIGHLIGHT");
        public final static Property PublishedAt = new Property(9, Long.class, "publishedAt", false, "ZPUBLISHEDAT");
        public final static Property Keywords = new Property(10, String.class, "keywords", false, "ZKEYWORDS");
        /**
         * ZITEMTYPE and ZITEMSUBTYPE hold Z_PK values of rows in ZCDITEMTYPE and ZCDITEMSUBTYPE,
         * and getSelectDeep joins on them.
         */
        public final static Property ItemTypeKey = new Property(11, Long.class, "itemTypeKey", false, "ZITEMTYPE");
        public final static Property ItemSubTypeKey = new Property(12, Long.class, "itemSubTypeKey", false, "ZITEMSUBTYPE");
        public final static Property AnimalType1Disease = new Property(13, Boolean.class, "animalType1Disease", false, "ZANIMALTYPE1DISEASE");
        public final static Property AnimalType2Disease = new Property(14, Boolean.class, "animalType2Disease", false, "ZANIMALTYPE2DISEASE");
        public final static Property HtmlDiseaseURL = new Property(15, String.class, "htmlDiseaseURL", false, "ZHTMLDISEASEURL");
        public final static Property DiseaseSpecies = new Property(16, String.class, "diseaseSpecies", false, "ZDISEASESPECIES");
        public final static Property DiseaseEmergency = new Property(17, Boolean.class, "diseaseEmergency", false, "ZDISEASEEMERGENCY");
        public final static Property DiseaseEmergencyText = new Property(18, String.class, "diseaseEmergencyText", false, "ZDISEASEEMERGENCYTEXT");
        public final static Property DiseaseSymptoms = new Property(19, String.class, "diseaseSymptoms", false, "ZDISEASESYMPTOMS");
        public final static Property DiseaseIntroduction = new Property(20, String.class, "diseaseIntroduction", false, "ZDISEASEINTRODUCTION");
        public final static Property DiseaseEpidemiology = new Property(21, String.class, "diseaseEpidemiology", false, "ZDISEASEEPIDEMIOLOGY");
        public final static Property DiseaseEtiologyAndCharacteristics = new Property(22, String.class, "diseaseEtiologyAndCharacteristics", false, "ZDISEASEETIOLOGYANDCHARACTERISTICS");
        public final static Property DiseaseTransmission = new Property(23, String.class, "diseaseTransmission", false, "ZDISEASETRANSMISSION");
        public final static Property DiseasePathogenesis = new Property(24, String.class, "diseasePathogenesis", false, "ZDISEASEPATHOGENESIS");
        public final static Property DiseaseClinicalSigns = new Property(25, String.class, "diseaseClinicalSigns", false, "ZDISEASECLINICALSIGNS");
        public final static Property DiseaseDiagnosis = new Property(26, String.class, "diseaseDiagnosis", false, "ZDISEASEDIAGNOSIS");
        public final static Property DiseaseTreatment = new Property(27, String.class, "diseaseTreatment", false, "ZDISEASETREATMENT");
        public final static Property DiseasePrevention = new Property(28, String.class, "diseasePrevention", false, "ZDISEASEPREVENTION");
        public final static Property DiseaseControlAndProphylaxis = new Property(29, String.class, "diseaseControlAndProphylaxis", false, "ZDISEASECONTROLANDPROPHYLAXIS");
        public final static Property DiseaseBibliographicReferences = new Property(30, String.class, "diseaseBibliographicReferences", false, "ZDISEASEBIBLIOGRAPHICREFERENCES");
        public final static Property MandatoryNotification = new Property(31, Boolean.class, "mandatoryNotification", false, "ZMANDATORYNOTIFICATION");
        public final static Property MandatoryNotificationText = new Property(32, String.class, "mandatoryNotificationText", false, "ZMANDATORYNOTIFICATIONTEXT");
        /**
         * ZDISEASECOMPANY holds the Z_PK of a ZCDDRUGCOMPANY row. It is both the join column for
         * the deep load and the filter used by _queryCDDrugCompany_Diseases.
         */
        public final static Property DiseaseCompanyKey = new Property(33, Long.class, "diseaseCompanyKey", false, "ZDISEASECOMPANY");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * so attachEntity hands entities a null session and the deep-load paths cannot reach the
     * related DAOs.
     */
    private DaoSession daoSession;

    /**
     * Built at most once, on the first call to _queryCDDrugCompany_Diseases, and reused afterwards
     * with a new parameter on each call.
     */
    private Query<CDDisease> cDDrugCompany_DiseasesQuery;
    /**
     * Cached deep SELECT text, built on first use by getSelectDeep. It is built from the column
     * lists of all five DAOs, so it stays correct only while those lists stay fixed.
     */
    private String selectDeep;

    /**
     * Builds a DAO without a session. Entities it loads are attached with a null session, and the
     * deep-load methods need a session to run.
     */
    public CDDiseaseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao and keeps its own reference for attachEntity and for
     * looking up the related DAOs during deep loads.
     */
    public CDDiseaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts with CREATE TABLE IF NOT EXISTS, so running
        // it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals noted at the end of each line.
        // Z_PK is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row id,
        // so an insert with no bound PK gets a fresh id that updateKeyAfterInsert then stores
        // back.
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
                "\"ZANIMALTYPE1DISEASE\" INTEGER," + // 13: animalType1Disease
                "\"ZANIMALTYPE2DISEASE\" INTEGER," + // 14: animalType2Disease
                "\"ZHTMLDISEASEURL\" TEXT," + // 15: htmlDiseaseURL
                "\"ZDISEASESPECIES\" TEXT," + // 16: diseaseSpecies
                "\"ZDISEASEEMERGENCY\" INTEGER," + // 17: diseaseEmergency
                "\"ZDISEASEEMERGENCYTEXT\" TEXT," + // 18: diseaseEmergencyText
                "\"ZDISEASESYMPTOMS\" TEXT," + // 19: diseaseSymptoms
                "\"ZDISEASEINTRODUCTION\" TEXT," + // 20: diseaseIntroduction
                "\"ZDISEASEEPIDEMIOLOGY\" TEXT," + // 21: diseaseEpidemiology
                "\"ZDISEASEETIOLOGYANDCHARACTERISTICS\" TEXT," + // 22: diseaseEtiologyAndCharacteristics
                "\"ZDISEASETRANSMISSION\" TEXT," + // 23: diseaseTransmission
                "\"ZDISEASEPATHOGENESIS\" TEXT," + // 24: diseasePathogenesis
                "\"ZDISEASECLINICALSIGNS\" TEXT," + // 25: diseaseClinicalSigns
                "\"ZDISEASEDIAGNOSIS\" TEXT," + // 26: diseaseDiagnosis
                "\"ZDISEASETREATMENT\" TEXT," + // 27: diseaseTreatment
                "\"ZDISEASEPREVENTION\" TEXT," + // 28: diseasePrevention
                "\"ZDISEASECONTROLANDPROPHYLAXIS\" TEXT," + // 29: diseaseControlAndProphylaxis
                "\"ZDISEASEBIBLIOGRAPHICREFERENCES\" TEXT," + // 30: diseaseBibliographicReferences
                "\"ZMANDATORYNOTIFICATION\" INTEGER," + // 31: mandatoryNotification
                "\"ZMANDATORYNOTIFICATIONTEXT\" TEXT," + // 32: mandatoryNotificationText
                "\"ZDISEASECOMPANY\" INTEGER);"); // 33: diseaseCompanyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true the
        // statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement through greenDAO's Database abstraction. Bind
     * indexes are one-based, so each field goes to its Property ordinal plus one: PK to 1 and
     * diseaseCompanyKey to 34.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDisease entity) {
        // Statements are reused between calls, so old bindings are cleared first. A null field is
        // then simply skipped, and its parameter stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // A null PK leaves parameter 1 NULL, which lets SQLite choose the new row id on
            // insert.
            stmt.bindLong(1, PK);
        }
 
        // ENTKey and OPT are written like any other column; nothing in this DAO sets or increments
        // them.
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
            // Booleans are written as 1L or 0L, matching the getShort(...) != 0 check in
            // readEntity.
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
 
        Boolean animalType1Disease = entity.getAnimalType1Disease();
        if (animalType1Disease != null) {
            stmt.bindLong(14, animalType1Disease ? 1L: 0L);
        }
 
        Boolean animalType2Disease = entity.getAnimalType2Disease();
        if (animalType2Disease != null) {
            stmt.bindLong(15, animalType2Disease ? 1L: 0L);
        }
 
        String htmlDiseaseURL = entity.getHtmlDiseaseURL();
        if (htmlDiseaseURL != null) {
            stmt.bindString(16, htmlDiseaseURL);
        }
 
        String diseaseSpecies = entity.getDiseaseSpecies();
        if (diseaseSpecies != null) {
            stmt.bindString(17, diseaseSpecies);
        }
 
        Boolean diseaseEmergency = entity.getDiseaseEmergency();
        if (diseaseEmergency != null) {
            stmt.bindLong(18, diseaseEmergency ? 1L: 0L);
        }
 
        String diseaseEmergencyText = entity.getDiseaseEmergencyText();
        if (diseaseEmergencyText != null) {
            stmt.bindString(19, diseaseEmergencyText);
        }
 
        String diseaseSymptoms = entity.getDiseaseSymptoms();
        if (diseaseSymptoms != null) {
            stmt.bindString(20, diseaseSymptoms);
        }
 
        String diseaseIntroduction = entity.getDiseaseIntroduction();
        if (diseaseIntroduction != null) {
            stmt.bindString(21, diseaseIntroduction);
        }
 
        String diseaseEpidemiology = entity.getDiseaseEpidemiology();
        if (diseaseEpidemiology != null) {
            stmt.bindString(22, diseaseEpidemiology);
        }
 
        String diseaseEtiologyAndCharacteristics = entity.getDiseaseEtiologyAndCharacteristics();
        if (diseaseEtiologyAndCharacteristics != null) {
            stmt.bindString(23, diseaseEtiologyAndCharacteristics);
        }
 
        String diseaseTransmission = entity.getDiseaseTransmission();
        if (diseaseTransmission != null) {
            stmt.bindString(24, diseaseTransmission);
        }
 
        String diseasePathogenesis = entity.getDiseasePathogenesis();
        if (diseasePathogenesis != null) {
            stmt.bindString(25, diseasePathogenesis);
        }
 
        String diseaseClinicalSigns = entity.getDiseaseClinicalSigns();
        if (diseaseClinicalSigns != null) {
            stmt.bindString(26, diseaseClinicalSigns);
        }
 
        String diseaseDiagnosis = entity.getDiseaseDiagnosis();
        if (diseaseDiagnosis != null) {
            stmt.bindString(27, diseaseDiagnosis);
        }
 
        String diseaseTreatment = entity.getDiseaseTreatment();
        if (diseaseTreatment != null) {
            stmt.bindString(28, diseaseTreatment);
        }
 
        String diseasePrevention = entity.getDiseasePrevention();
        if (diseasePrevention != null) {
            stmt.bindString(29, diseasePrevention);
        }
 
        String diseaseControlAndProphylaxis = entity.getDiseaseControlAndProphylaxis();
        if (diseaseControlAndProphylaxis != null) {
            stmt.bindString(30, diseaseControlAndProphylaxis);
        }
 
        String diseaseBibliographicReferences = entity.getDiseaseBibliographicReferences();
        if (diseaseBibliographicReferences != null) {
            stmt.bindString(31, diseaseBibliographicReferences);
        }
 
        Boolean mandatoryNotification = entity.getMandatoryNotification();
        if (mandatoryNotification != null) {
            stmt.bindLong(32, mandatoryNotification ? 1L: 0L);
        }
 
        String mandatoryNotificationText = entity.getMandatoryNotificationText();
        if (mandatoryNotificationText != null) {
            stmt.bindString(33, mandatoryNotificationText);
        }
 
        Long diseaseCompanyKey = entity.getDiseaseCompanyKey();
        if (diseaseCompanyKey != null) {
            // Parameter 34 is the last one and maps to ordinal 33. A new column would need its
            // bind added after this one with index 35, in both overloads.
            stmt.bindLong(34, diseaseCompanyKey);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for AbstractDao paths that pass a raw
     * Android SQLiteStatement. The two bodies must be changed together, or the two write paths
     * would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDisease entity) {
        // Cleared for the same reason as in the other overload, so that skipped null fields bind
        // as NULL.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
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
 
        Boolean animalType1Disease = entity.getAnimalType1Disease();
        if (animalType1Disease != null) {
            stmt.bindLong(14, animalType1Disease ? 1L: 0L);
        }
 
        Boolean animalType2Disease = entity.getAnimalType2Disease();
        if (animalType2Disease != null) {
            stmt.bindLong(15, animalType2Disease ? 1L: 0L);
        }
 
        String htmlDiseaseURL = entity.getHtmlDiseaseURL();
        if (htmlDiseaseURL != null) {
            stmt.bindString(16, htmlDiseaseURL);
        }
 
        String diseaseSpecies = entity.getDiseaseSpecies();
        if (diseaseSpecies != null) {
            stmt.bindString(17, diseaseSpecies);
        }
 
        Boolean diseaseEmergency = entity.getDiseaseEmergency();
        if (diseaseEmergency != null) {
            stmt.bindLong(18, diseaseEmergency ? 1L: 0L);
        }
 
        String diseaseEmergencyText = entity.getDiseaseEmergencyText();
        if (diseaseEmergencyText != null) {
            stmt.bindString(19, diseaseEmergencyText);
        }
 
        String diseaseSymptoms = entity.getDiseaseSymptoms();
        if (diseaseSymptoms != null) {
            stmt.bindString(20, diseaseSymptoms);
        }
 
        String diseaseIntroduction = entity.getDiseaseIntroduction();
        if (diseaseIntroduction != null) {
            stmt.bindString(21, diseaseIntroduction);
        }
 
        String diseaseEpidemiology = entity.getDiseaseEpidemiology();
        if (diseaseEpidemiology != null) {
            stmt.bindString(22, diseaseEpidemiology);
        }
 
        String diseaseEtiologyAndCharacteristics = entity.getDiseaseEtiologyAndCharacteristics();
        if (diseaseEtiologyAndCharacteristics != null) {
            stmt.bindString(23, diseaseEtiologyAndCharacteristics);
        }
 
        String diseaseTransmission = entity.getDiseaseTransmission();
        if (diseaseTransmission != null) {
            stmt.bindString(24, diseaseTransmission);
        }
 
        String diseasePathogenesis = entity.getDiseasePathogenesis();
        if (diseasePathogenesis != null) {
            stmt.bindString(25, diseasePathogenesis);
        }
 
        String diseaseClinicalSigns = entity.getDiseaseClinicalSigns();
        if (diseaseClinicalSigns != null) {
            stmt.bindString(26, diseaseClinicalSigns);
        }
 
        String diseaseDiagnosis = entity.getDiseaseDiagnosis();
        if (diseaseDiagnosis != null) {
            stmt.bindString(27, diseaseDiagnosis);
        }
 
        String diseaseTreatment = entity.getDiseaseTreatment();
        if (diseaseTreatment != null) {
            stmt.bindString(28, diseaseTreatment);
        }
 
        String diseasePrevention = entity.getDiseasePrevention();
        if (diseasePrevention != null) {
            stmt.bindString(29, diseasePrevention);
        }
 
        String diseaseControlAndProphylaxis = entity.getDiseaseControlAndProphylaxis();
        if (diseaseControlAndProphylaxis != null) {
            stmt.bindString(30, diseaseControlAndProphylaxis);
        }
 
        String diseaseBibliographicReferences = entity.getDiseaseBibliographicReferences();
        if (diseaseBibliographicReferences != null) {
            stmt.bindString(31, diseaseBibliographicReferences);
        }
 
        Boolean mandatoryNotification = entity.getMandatoryNotification();
        if (mandatoryNotification != null) {
            stmt.bindLong(32, mandatoryNotification ? 1L: 0L);
        }
 
        String mandatoryNotificationText = entity.getMandatoryNotificationText();
        if (mandatoryNotificationText != null) {
            stmt.bindString(33, mandatoryNotificationText);
        }
 
        Long diseaseCompanyKey = entity.getDiseaseCompanyKey();
        if (diseaseCompanyKey != null) {
            stmt.bindLong(34, diseaseCompanyKey);
        }
    }

    /**
     * Called by AbstractDao when it attaches an entity. After the base bookkeeping, the entity
     * receives this DAO's session so it can resolve its related objects itself.
     */
    @Override
    protected final void attachEntity(CDDisease entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is column 0 of the disease block, read at offset so that the method works when the
     * disease columns do not start the row. A NULL Z_PK yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDisease readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 33 in Property ordinal order,
        // which must match the parameter order of the CDDisease constructor. Each NULL column
        // gives a null field. Boolean columns are read as a short and become true for any non-zero
        // value, so a stored 2 reads back as true.
        CDDisease entity = new CDDisease( //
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
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // animalType1Disease
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // animalType2Disease
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // htmlDiseaseURL
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // diseaseSpecies
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // diseaseEmergency
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // diseaseEmergencyText
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // diseaseSymptoms
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // diseaseIntroduction
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // diseaseEpidemiology
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // diseaseEtiologyAndCharacteristics
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // diseaseTransmission
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // diseasePathogenesis
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // diseaseClinicalSigns
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // diseaseDiagnosis
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // diseaseTreatment
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // diseasePrevention
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // diseaseControlAndProphylaxis
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // diseaseBibliographicReferences
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // mandatoryNotification
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // mandatoryNotificationText
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33) // diseaseCompanyKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDisease entity, int offset) {
        // Overwrites every field of an existing entity from the row, PK included. NULL columns set
        // fields back to null rather than leaving the old values in place.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemNameShort(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItemHighlight(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPublishedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setKeywords(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemTypeKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setItemSubTypeKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setAnimalType1Disease(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setAnimalType2Disease(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setHtmlDiseaseURL(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDiseaseSpecies(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDiseaseEmergency(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setDiseaseEmergencyText(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDiseaseSymptoms(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDiseaseIntroduction(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDiseaseEpidemiology(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDiseaseEtiologyAndCharacteristics(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDiseaseTransmission(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDiseasePathogenesis(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDiseaseClinicalSigns(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDiseaseDiagnosis(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDiseaseTreatment(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDiseasePrevention(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDiseaseControlAndProphylaxis(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDiseaseBibliographicReferences(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setMandatoryNotification(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setMandatoryNotificationText(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDiseaseCompanyKey(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDisease entity, long rowId) {
        // rowId is the id SQLite gave the inserted row, and because Z_PK aliases the row id it is
        // also the new PK. For example, inserting an entity with a null PK into an empty table
        // gives rowId 1, and the entity's PK becomes 1.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDisease entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDDisease entity) {
        // Unlike getKey, this calls getPK directly and so does not accept a null entity. A false
        // result means the entity has no row id yet.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity.
        return true;
    }
    
    /** Internal query to resolve the "diseases" to-many relationship of CDDrugCompany. */
    public List<CDDisease> _queryCDDrugCompany_Diseases(Long diseaseCompanyKey) {
        // The lock guards only the one-time build, so two threads cannot both create the shared
        // query; the null check sits inside it for that reason.
        synchronized (this) {
            if (cDDrugCompany_DiseasesQuery == null) {
                QueryBuilder<CDDisease> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real key is set on each call below.
                queryBuilder.where(Properties.DiseaseCompanyKey.eq(null));
                cDDrugCompany_DiseasesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter does not disturb another thread that is using the shared query at the same
        // moment.
        Query<CDDisease> query = cDDrugCompany_DiseasesQuery.forCurrentThread();
        // Replaces parameter 0 with the company key. For example, passing 5 lists every disease
        // whose ZDISEASECOMPANY is 5.
        query.setParameter(0, diseaseCompanyKey);
        // Runs at once and returns a list of entities loaded through the plain, non-joined select,
        // so their related objects are not filled in here.
        return query.list();
    }

    /**
     * Builds the SELECT once and caches it. It reaches the four related DAOs through daoSession,
     * which must not be null.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Result columns come in the order T, T0, T1, T2, T3. loadCurrentDeep relies on
            // exactly this order to compute where each block starts.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDItemTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDItemSubTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCDDrugCompanyDao().getAllColumns());
            // LEFT JOINs keep a disease row even when its related row is missing or its key column
            // is NULL; the related columns then come back NULL.
            builder.append(" FROM ZCDITEM T");
            // T0 is matched on Z_ENT rather than on a primary key. Several Z_PRIMARYKEY rows
            // sharing one Z_ENT would repeat the disease row once per match, and loadDeep would
            // then throw because it expects a single row.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEMTYPE T1 ON T.\"ZITEMTYPE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEMSUBTYPE T2 ON T.\"ZITEMSUBTYPE\"=T2.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T3 ON T.\"ZDISEASECOMPANY\"=T3.\"Z_PK\"");
            // The trailing space lets callers append WHERE or other clauses directly after this
            // text.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDisease loadCurrentDeep(Cursor cursor, boolean lock) {
        // The disease's own columns start at 0, and lock true makes loadCurrent take the identity
        // scope lock itself.
        CDDisease entity = loadCurrent(cursor, 0, lock);
        // The first T0 column sits right after the 34 disease columns, so at index 34. Each later
        // block starts after the previous DAO's column count; for example, if CDPrimaryKey had 3
        // columns, T1 would start at 37.
        int offset = getAllColumns().length;

        // The four reads must follow the SELECT's T0 to T3 order, since each one advances the
        // offset past the block it just read.
        CDPrimaryKey ent = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ent);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDItemType itemType = loadCurrentOther(daoSession.getCDItemTypeDao(), cursor, offset);
        entity.setItemType(itemType);
        offset += daoSession.getCDItemTypeDao().getAllColumns().length;

        CDItemSubType itemSubType = loadCurrentOther(daoSession.getCDItemSubTypeDao(), cursor, offset);
        entity.setItemSubType(itemSubType);
        offset += daoSession.getCDItemSubTypeDao().getAllColumns().length;

        // No offset step follows this read because T3 is the last block in the row.
        CDDrugCompany diseaseCompany = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        entity.setDiseaseCompany(diseaseCompany);

        return entity;    
    }

    public CDDisease loadDeep(Long key) {
        // Fails unless the entity has exactly one primary-key column, since the WHERE clause below
        // binds a single key.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality on the key column under alias T with a single ? placeholder, which the
        // key argument below fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes only string arguments, so the Long key is sent as its decimal text, for
        // example 42L as "42". SQLite applies the INTEGER column's affinity to the text when
        // comparing.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row, which the T0 join can produce, is reported as
            // an IllegalStateException carrying the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because nothing on this path holds the identity scope yet.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDisease objects. */
    public List<CDDisease> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the cursor's row count up front. An empty cursor returns an empty
        // list without locking anything.
        int count = cursor.getCount();
        List<CDDisease> list = new ArrayList<CDDisease>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and told how many entities are
            // coming, which is why each row below is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally means a failing row cannot leave the scope locked for other
                // threads.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open for the caller to close, as loadDeepAllAndCloseCursor does.
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor so the cursor is closed whether loading succeeds or throws.
     */
    protected List<CDDisease> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDisease> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the SELECT text, so it must begin with a clause keyword
        // such as WHERE and refer to columns by alias. For example, WHERE T."ZITEMNAME" LIKE ?
        // takes one selection argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        // The cursor is closed once all rows are read, or when reading fails.
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
