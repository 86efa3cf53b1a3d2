/*
 * Maps rows of the ZCDDRUGCLASSTYPEFEATURE table to CDDrugClassTypeFeature objects through
 * greenDAO, pairing a feature key with a drug class type key. Entities are written through the
 * bindValues methods and read back through the readEntity methods, which all use the same
 * five-column order. attachEntity hands the DaoSession to each entity so it can resolve its
 * relations lazily. The two _query methods fetch all rows for one feature or one drug class type.
 * The deep-load methods instead join the related tables into one SELECT and fill the to-one
 * relations from a single cursor row.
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
 * DAO for table "ZCDDRUGCLASSTYPEFEATURE".
*/
public class CDDrugClassTypeFeatureDao extends AbstractDao<CDDrugClassTypeFeature, Long> {

    public static final String TABLENAME = "ZCDDRUGCLASSTYPEFEATURE";

    /**
     * Properties of entity CDDrugClassTypeFeature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: readEntity reads offset plus this number
         * and bindValues binds this number plus one, so reordering here must be matched in
         * createTable and in both bindValues and readEntity pairs.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property FeatureKey = new Property(3, Long.class, "featureKey", false, "ZFEATURE");
        public final static Property DrugClassTypeKey = new Property(4, Long.class, "drugClassTypeKey", false, "ZDRUGCLASSTYPE");
    };

    /**
     * Only the two-argument constructor sets this; attachEntity, getSelectDeep and loadCurrentDeep
     * all take it for granted.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use by the matching _query method and then reused for every call.
     */
    private Query<CDDrugClassTypeFeature> cDFeature_DrugClassTypeFeaturesQuery;
    private Query<CDDrugClassTypeFeature> cDDrugClassType_AvailableFeaturesQuery;
    /**
     * Cached SELECT ... FROM ... LEFT JOIN prefix shared by loadDeep and queryDeep, built once by
     * getSelectDeep.
     */
    private String selectDeep;

    public CDDrugClassTypeFeatureDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugClassTypeFeatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCLASSTYPEFEATURE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZFEATURE\" INTEGER," + // 3: featureKey
                "\"ZDRUGCLASSTYPE\" INTEGER);"); // 4: drugClassTypeKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCLASSTYPEFEATURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugClassTypeFeature entity) {
        // Clearing first means any parameter skipped below for a null field is NULL, not a value
        // left over from the previous entity bound to this statement.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // A null PK stays NULL so the database assigns the row id on insert, which
            // updateKeyAfterInsert then copies back into the entity.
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
 
        Long featureKey = entity.getFeatureKey();
        if (featureKey != null) {
            stmt.bindLong(4, featureKey);
        }
 
        Long drugClassTypeKey = entity.getDrugClassTypeKey();
        if (drugClassTypeKey != null) {
            stmt.bindLong(5, drugClassTypeKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugClassTypeFeature entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; the two
        // must stay identical.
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
 
        Long featureKey = entity.getFeatureKey();
        if (featureKey != null) {
            stmt.bindLong(4, featureKey);
        }
 
        Long drugClassTypeKey = entity.getDrugClassTypeKey();
        if (drugClassTypeKey != null) {
            stmt.bindLong(5, drugClassTypeKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugClassTypeFeature entity) {
        super.attachEntity(entity);
        // Without the session, the entity's lazy relation getters and its delete, update and
        // refresh calls throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDrugClassTypeFeature readEntity(Cursor cursor, int offset) {
        // The offset lets this read the entity from any column range; loadCurrentDeep reads it at
        // offset 0 ahead of the joined columns.
        CDDrugClassTypeFeature entity = new CDDrugClassTypeFeature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // featureKey
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // drugClassTypeKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDrugClassTypeFeature entity, int offset) {
        // Refresh variant: overwrites every field in place, setting it to null where the column is
        // NULL.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFeatureKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDrugClassTypeKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDrugClassTypeFeature entity, long rowId) {
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugClassTypeFeature entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugClassTypeFeature entity) {
        // A null PK marks an entity not yet inserted.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "drugClassTypeFeatures" to-many relationship of CDFeature. */
    public List<CDDrugClassTypeFeature> _queryCDFeature_DrugClassTypeFeatures(Long featureKey) {
        // The lock keeps two threads from both building the cached query; eq(null) only reserves
        // the parameter slot that is filled per call.
        synchronized (this) {
            if (cDFeature_DrugClassTypeFeaturesQuery == null) {
                QueryBuilder<CDDrugClassTypeFeature> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FeatureKey.eq(null));
                cDFeature_DrugClassTypeFeaturesQuery = queryBuilder.build();
            }
        }
        // A per-thread copy lets setParameter run without changing the parameter another thread is
        // using.
        Query<CDDrugClassTypeFeature> query = cDFeature_DrugClassTypeFeaturesQuery.forCurrentThread();
        query.setParameter(0, featureKey);
        return query.list();
    }

    /** Internal query to resolve the "availableFeatures" to-many relationship of CDDrugClassType. */
    public List<CDDrugClassTypeFeature> _queryCDDrugClassType_AvailableFeatures(Long drugClassTypeKey) {
        synchronized (this) {
            if (cDDrugClassType_AvailableFeaturesQuery == null) {
                QueryBuilder<CDDrugClassTypeFeature> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DrugClassTypeKey.eq(null));
                cDDrugClassType_AvailableFeaturesQuery = queryBuilder.build();
            }
        }
        Query<CDDrugClassTypeFeature> query = cDDrugClassType_AvailableFeaturesQuery.forCurrentThread();
        // Parameter 0 is the only WHERE argument, here the drug class type key.
        query.setParameter(0, drugClassTypeKey);
        return query.list();
    }


    /** Resolves given to-one relations eagerly along this path: */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column groups go in the order T, T0, T1, T2, and loadCurrentDeep reads them at
            // increasing offsets in exactly that order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDFeatureDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDDrugClassTypeDao().getAllColumns());
            builder.append(" FROM ZCDDRUGCLASSTYPEFEATURE T");
            // The primary-key table is joined on Z_ENT rather than on a primary key; LEFT JOINs
            // keep a row even when a referenced row is missing.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDFEATURE T1 ON T.\"ZFEATURE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDDRUGCLASSTYPE T2 ON T.\"ZDRUGCLASSTYPE\"=T2.\"Z_PK\"");
            // The trailing space lets loadDeep append "WHERE " and queryDeep append the caller's
            // clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugClassTypeFeature loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDrugClassTypeFeature entity = loadCurrent(cursor, 0, lock);
        // Related columns start after this entity's own columns, e.g. at index 5 for the five
        // columns above, then advance by each related DAO's column count.
        int offset = getAllColumns().length;

        // The setters also reset the entity's foreign keys from the loaded objects and mark them
        // resolved, so the lazy getters do not query again.
        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDFeature feature = loadCurrentOther(daoSession.getCDFeatureDao(), cursor, offset);
        entity.setFeature(feature);
        offset += daoSession.getCDFeatureDao().getAllColumns().length;

        CDDrugClassType drugClassType = loadCurrentOther(daoSession.getCDDrugClassTypeDao(), cursor, offset);
        entity.setDrugClassType(drugClassType);

        return entity;    
    }

    public CDDrugClassTypeFeature loadDeep(Long key) {
        // Deep loading by key requires a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text for the single placeholder that appendColumnsEqValue adds for
        // Z_PK.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; a first row that is not also the last means more than one match,
            // which throws.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugClassTypeFeature objects. */
    public List<CDDrugClassTypeFeature> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDrugClassTypeFeature> list = new ArrayList<CDDrugClassTypeFeature>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for all rows, so
            // each loadCurrentDeep call passes lock=false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor even if reading throws, so the caller never has to.
     */
    protected List<CDDrugClassTypeFeature> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugClassTypeFeature> queryDeep(String where, String... selectionArg) {
        // The where text is appended to the SELECT as given, so it must begin with its own keyword
        // such as WHERE, and selectionArg fills its placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
