/*
 * Maps CDDrugDosage objects to and from rows of the ZCDDRUGDOSAGE SQLite table through greenDAO's
 * AbstractDao. The column order is fixed by the Properties ordinals, and createTable, both
 * bindValues methods (1-based indices) and both readEntity methods (0-based offsets) must agree
 * with it. Deep loading runs one SELECT that left-joins Z_PRIMARYKEY on Z_ENT and ZCDITEM on
 * ZDRUG. It then reads this entity's columns first and each joined DAO's columns at the cursor
 * offsets that follow. The daoSession field, set only by the two-argument constructor, is used by
 * attachEntity and by every deep-loading path.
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
 * DAO for table "ZCDDRUGDOSAGE".
*/
public class CDDrugDosageDao extends AbstractDao<CDDrugDosage, Long> {

    public static final String TABLENAME = "ZCDDRUGDOSAGE";

    /**
     * Properties of entity CDDrugDosage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark Z_PK as the primary key; each ordinal here equals the
         * column's position in createTable and its cursor index in readEntity.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        /**
         * Z_ENT is also the column getSelectDeep joins on to reach Z_PRIMARYKEY.
         */
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        /**
         * Boolean properties are stored as INTEGER 0 or 1, as bindValues and readEntity show.
         */
        public final static Property AnimalType1Dosage = new Property(3, Boolean.class, "animalType1Dosage", false, "ZANIMALTYPE1DOSAGE");
        public final static Property AnimalType2Dosage = new Property(4, Boolean.class, "animalType2Dosage", false, "ZANIMALTYPE2DOSAGE");
        public final static Property DosageGroup = new Property(5, String.class, "dosageGroup", false, "ZDOSAGEGROUP");
        public final static Property DosageSubGroup = new Property(6, String.class, "dosageSubGroup", false, "ZDOSAGESUBGROUP");
        public final static Property DosageUnitOfMeasure = new Property(7, String.class, "dosageUnitOfMeasure", false, "ZDOSAGEUNITOFMEASURE");
        public final static Property DrugDosageId = new Property(8, Integer.class, "drugDosageId", false, "ZDRUGDOSAGEID");
        public final static Property MaxDosage = new Property(9, Double.class, "maxDosage", false, "ZMAXDOSAGE");
        public final static Property MinDosage = new Property(10, Double.class, "minDosage", false, "ZMINDOSAGE");
        public final static Property ReferenceUnitOfMeasure = new Property(11, String.class, "referenceUnitOfMeasure", false, "ZREFERENCEUNITOFMEASURE");
        public final static Property ReferenceValue = new Property(12, String.class, "referenceValue", false, "ZREFERENCEVALUE");
        /**
         * ZDRUG holds the owning drug's key; the deep select joins it to ZCDITEM.Z_PK, and
         * _queryCDDrug_DrugDosages filters on it.
         */
        public final static Property DrugKey = new Property(13, Long.class, "drugKey", false, "ZDRUG");
    }

    /**
     * Stays null when the one-argument constructor is used, so the deep-loading methods, which
     * call methods on it, need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use under a lock on this DAO, then reused for every drug key.
     */
    private Query<CDDrugDosage> cDDrug_DrugDosagesQuery;

    public CDDrugDosageDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugDosageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ZCDDRUGDOSAGE"
        // (...), so creating an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, so SQLite makes it the rowid and generates it when
        // left unbound on insert; updateKeyAfterInsert then copies that id back.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGDOSAGE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZANIMALTYPE1DOSAGE\" INTEGER," + // 3: animalType1Dosage
                "\"ZANIMALTYPE2DOSAGE\" INTEGER," + // 4: animalType2Dosage
                "\"ZDOSAGEGROUP\" TEXT," + // 5: dosageGroup
                "\"ZDOSAGESUBGROUP\" TEXT," + // 6: dosageSubGroup
                "\"ZDOSAGEUNITOFMEASURE\" TEXT," + // 7: dosageUnitOfMeasure
                "\"ZDRUGDOSAGEID\" INTEGER," + // 8: drugDosageId
                "\"ZMAXDOSAGE\" REAL," + // 9: maxDosage
                "\"ZMINDOSAGE\" REAL," + // 10: minDosage
                "\"ZREFERENCEUNITOFMEASURE\" TEXT," + // 11: referenceUnitOfMeasure
                "\"ZREFERENCEVALUE\" TEXT," + // 12: referenceValue
                "\"ZDRUG\" INTEGER);"); // 13: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGDOSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugDosage entity) {
        // Statements are reused and null fields are skipped rather than bound, so without
        // clearing, a null field would keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Bind indices are 1-based, one more than the Property ordinal, so PK (ordinal 0)
            // binds at index 1.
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
 
        Boolean animalType1Dosage = entity.getAnimalType1Dosage();
        if (animalType1Dosage != null) {
            // true is written as 1 and false as 0; a null Boolean stays unbound and so is stored
            // as NULL.
            stmt.bindLong(4, animalType1Dosage ? 1L: 0L);
        }
 
        Boolean animalType2Dosage = entity.getAnimalType2Dosage();
        if (animalType2Dosage != null) {
            stmt.bindLong(5, animalType2Dosage ? 1L: 0L);
        }
 
        String dosageGroup = entity.getDosageGroup();
        if (dosageGroup != null) {
            stmt.bindString(6, dosageGroup);
        }
 
        String dosageSubGroup = entity.getDosageSubGroup();
        if (dosageSubGroup != null) {
            stmt.bindString(7, dosageSubGroup);
        }
 
        String dosageUnitOfMeasure = entity.getDosageUnitOfMeasure();
        if (dosageUnitOfMeasure != null) {
            stmt.bindString(8, dosageUnitOfMeasure);
        }
 
        Integer drugDosageId = entity.getDrugDosageId();
        if (drugDosageId != null) {
            stmt.bindLong(9, drugDosageId);
        }
 
        Double maxDosage = entity.getMaxDosage();
        if (maxDosage != null) {
            stmt.bindDouble(10, maxDosage);
        }
 
        Double minDosage = entity.getMinDosage();
        if (minDosage != null) {
            stmt.bindDouble(11, minDosage);
        }
 
        String referenceUnitOfMeasure = entity.getReferenceUnitOfMeasure();
        if (referenceUnitOfMeasure != null) {
            stmt.bindString(12, referenceUnitOfMeasure);
        }
 
        String referenceValue = entity.getReferenceValue();
        if (referenceValue != null) {
            stmt.bindString(13, referenceValue);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(14, drugKey);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both must
     * change together when a column is added or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugDosage entity) {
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
 
        Boolean animalType1Dosage = entity.getAnimalType1Dosage();
        if (animalType1Dosage != null) {
            stmt.bindLong(4, animalType1Dosage ? 1L: 0L);
        }
 
        Boolean animalType2Dosage = entity.getAnimalType2Dosage();
        if (animalType2Dosage != null) {
            stmt.bindLong(5, animalType2Dosage ? 1L: 0L);
        }
 
        String dosageGroup = entity.getDosageGroup();
        if (dosageGroup != null) {
            stmt.bindString(6, dosageGroup);
        }
 
        String dosageSubGroup = entity.getDosageSubGroup();
        if (dosageSubGroup != null) {
            stmt.bindString(7, dosageSubGroup);
        }
 
        String dosageUnitOfMeasure = entity.getDosageUnitOfMeasure();
        if (dosageUnitOfMeasure != null) {
            stmt.bindString(8, dosageUnitOfMeasure);
        }
 
        Integer drugDosageId = entity.getDrugDosageId();
        if (drugDosageId != null) {
            stmt.bindLong(9, drugDosageId);
        }
 
        Double maxDosage = entity.getMaxDosage();
        if (maxDosage != null) {
            stmt.bindDouble(10, maxDosage);
        }
 
        Double minDosage = entity.getMinDosage();
        if (minDosage != null) {
            stmt.bindDouble(11, minDosage);
        }
 
        String referenceUnitOfMeasure = entity.getReferenceUnitOfMeasure();
        if (referenceUnitOfMeasure != null) {
            stmt.bindString(12, referenceUnitOfMeasure);
        }
 
        String referenceValue = entity.getReferenceValue();
        if (referenceValue != null) {
            stmt.bindString(13, referenceValue);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(14, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugDosage entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null if the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read where this entity's columns do not start at column 0; in
        // a deep join they do start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugDosage readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first, so SQL NULL becomes Java null rather than 0 or false;
        // for example, a NULL Z_OPT gives OPT null, not 0.
        CDDrugDosage entity = new CDDrugDosage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // animalType1Dosage
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // animalType2Dosage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dosageGroup
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dosageSubGroup
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dosageUnitOfMeasure
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // drugDosageId
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // maxDosage
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // minDosage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // referenceUnitOfMeasure
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // referenceValue
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // drugKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugDosage entity, int offset) {
        // Refreshes an existing instance in place and overwrites every field, including setting a
        // field to null where the column is NULL.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAnimalType1Dosage(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setAnimalType2Dosage(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setDosageGroup(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDosageSubGroup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDosageUnitOfMeasure(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDrugDosageId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMaxDosage(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setMinDosage(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setReferenceUnitOfMeasure(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReferenceValue(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDrugKey(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugDosage entity, long rowId) {
        // The insert's rowId becomes the key; an insert that returns row 42 leaves getPK() equal
        // to 42.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugDosage entity) {
        // Returns null for a null entity, whereas hasKey below calls a method on its argument and
        // so needs a non-null entity.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugDosage entity) {
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run UPDATE statements for this entity.
        return true;
    }

    /** Internal query to resolve the "drugDosages" to-many relationship of CDDrug. */
    public List<CDDrugDosage> _queryCDDrug_DrugDosages(Long drugKey) {
        // The lock only guards lazy creation of the shared query; forCurrentThread then gives each
        // thread its own instance, so setParameter here does not affect other threads.
        synchronized (this) {
            if (cDDrug_DrugDosagesQuery == null) {
                QueryBuilder<CDDrugDosage> queryBuilder = queryBuilder();
                // eq(null) creates the single parameter slot (index 0) that setParameter fills
                // with the drug key on each call.
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugDosagesQuery = queryBuilder.build();
            }
        }
        Query<CDDrugDosage> query = cDDrug_DrugDosagesQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }

    /**
     * Cached SELECT ... FROM ... LEFT JOIN prefix, built once by getSelectDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Columns are listed in the order T (this table), T0 (primary key table), T1 (drug
            // table), which is the order loadCurrentDeep reads them by offset.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGDOSAGE T");
            // LEFT JOIN means a dosage with no matching Z_PRIMARYKEY or ZCDITEM row still comes
            // back, with the joined columns NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEM T1 ON T.\"ZDRUG\"=T1.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." directly to the prefix.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugDosage loadCurrentDeep(Cursor cursor, boolean lock) {
        // This DAO has 14 columns, so the primary-key columns start at offset 14, and the drug
        // columns start at 14 plus the number of CDPrimaryKey columns.
        CDDrugDosage entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey cDPKey = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(cDPKey);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugDosage loadDeep(Long key) {
        // Throws if the entity does not have exactly one primary-key column, since the WHERE
        // clause below binds a single key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."Z_PK"=? so the one string argument below selects the row by key.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No first row means no match, so null is returned; a first row that is not also the
            // last means more than one match, which raises an exception carrying the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path: found, not found or exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugDosage objects. */
    public List<CDDrugDosage> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count; an empty cursor skips the loop and returns an
        // empty list without taking the lock.
        int count = cursor.getCount();
        List<CDDrugDosage> list = new ArrayList<CDDrugDosage>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for all rows and presized with reserveRoom, which
            // is why loadCurrentDeep is called with lock false inside the loop.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception while reading a row from leaving the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, including when reading throws.
     */
    protected List<CDDrugDosage> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugDosage> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the prefix, so it must start with WHERE (or another
        // clause) and use the T, T0 and T1 aliases; selectionArg values fill its ? placeholders in
        // order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
