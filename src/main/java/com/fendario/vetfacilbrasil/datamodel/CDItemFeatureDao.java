/*
 * Maps CDItemFeature entities to the ZCDITEMFEATURE table through greenDAO. Each row links a
 * feature key and an item key, alongside Z_ENT and Z_OPT columns. Column positions in Properties,
 * createTable, both bindValues methods and readEntity must agree: index 0 is the primary key, then
 * ENT, OPT, feature and item. The two _query methods each build a parameterized query once and
 * reuse it per thread to list rows for one feature or one item. The deep-load path builds a single
 * SELECT that left-joins the primary-key, feature and item tables, then slices each cursor row by
 * each DAO's column count to fill the entity and its three related objects.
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

public class CDItemFeatureDao extends AbstractDao<CDItemFeature, Long> {

    /**
     * createTable, dropTable and the deep SELECT spell this name out literally instead of reading
     * this constant, so a rename must touch all of them.
     */
    public static final String TABLENAME = "ZCDITEMFEATURE";

    /**
     * The first Property argument is the cursor column index and is one less than the bind index
     * used in bindValues; only PK is flagged as the primary key, mapped to Z_PK.
     */
    public static class Properties {
        public final static Property PK = new Property(0, Long.class, "PK",
            true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey",
            false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT",
            false, "Z_OPT");
        public final static Property FeatureKey = new Property(3, Long.class, "featureKey",
            false, "ZFEATURE");
        public final static Property ItemKey = new Property(4, Long.class, "itemKey",
            false, "ZITEM");
    }

    /**
     * Stays null when the config-only constructor is used; getSelectDeep and loadCurrentDeep
     * dereference it, so deep loading needs the session constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on first use under the DAO's lock and then reused, one per relationship direction.
     */
    private Query<CDItemFeature> cDFeature_ItemFeaturesQuery;
    private Query<CDItemFeature> cDItem_ItemFeaturesQuery;

    /**
     * Cached SQL prefix for deep loads, built on first call to getSelectDeep.
     */
    private String selectDeep;

    public CDItemFeatureDao(DaoConfig config) {
        super(config);
    }

    public CDItemFeatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias: an insert
        // with PK left unbound gets a fresh id, which updateKeyAfterInsert copies back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDITEMFEATURE\" (" + //
            "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
            "\"Z_ENT\" INTEGER," + // 1: ENTKey
            "\"Z_OPT\" INTEGER," + // 2: OPT
            "\"ZFEATURE\" INTEGER," + // 3: featureKey
            "\"ZITEM\" INTEGER);"); // 4: itemKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEMFEATURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDItemFeature entity) {
        // Clearing first means any null field below stays bound as SQL NULL instead of keeping a
        // value from an earlier bind of this statement.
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
            // The Integer is widened to long, since SQLite binds all integers as 64-bit.
            stmt.bindLong(3, OPT);
        }
 
        Long featureKey = entity.getFeatureKey();
        if (featureKey != null) {
            stmt.bindLong(4, featureKey);
        }
 
        Long itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindLong(5, itemKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDItemFeature entity) {
        // Same bindings as the DatabaseStatement variant for the Android statement type; the two
        // must keep identical indexes.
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
 
        Long itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindLong(5, itemKey);
        }
    }

    @Override
    protected final void attachEntity(CDItemFeature entity) {
        super.attachEntity(entity);
        // The base attach runs first, then the entity receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, null when Z_PK is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDItemFeature readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the same code serves a plain row (offset 0) and
        // a joined row where this table's columns start later.
        CDItemFeature entity = new CDItemFeature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // featureKey
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // itemKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDItemFeature entity, int offset) {
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFeatureKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setItemKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDItemFeature entity, long rowId) {
        // rowId is the new Z_PK, because Z_PK aliases the rowid.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDItemFeature entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CDItemFeature entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "itemFeatures" to-many relationship of CDFeature. */
    public List<CDItemFeature> _queryCDFeature_ItemFeatures(Long featureKey) {
        // Only the one-time build is synchronized; forCurrentThread returns a per-thread copy, so
        // setParameter on one thread does not change another thread's query.
        synchronized (this) {
            if (cDFeature_ItemFeaturesQuery == null) {
                QueryBuilder<CDItemFeature> queryBuilder = queryBuilder();
                // The null value only creates parameter 0, which setParameter fills on each call;
                // e.g. featureKey 7 lists rows whose ZFEATURE is 7.
                queryBuilder.where(Properties.FeatureKey.eq(null));
                cDFeature_ItemFeaturesQuery = queryBuilder.build();
            }
        }
        Query<CDItemFeature> query = cDFeature_ItemFeaturesQuery.forCurrentThread();
        query.setParameter(0, featureKey);
        return query.list();
    }

    /** Internal query to resolve the "itemFeatures" to-many relationship of CDItem. */
    public List<CDItemFeature> _queryCDItem_ItemFeatures(Long itemKey) {
        synchronized (this) {
            if (cDItem_ItemFeaturesQuery == null) {
                QueryBuilder<CDItemFeature> queryBuilder = queryBuilder();
                // Same pattern as the feature query, keyed on ZITEM.
                queryBuilder.where(Properties.ItemKey.eq(null));
                cDItem_ItemFeaturesQuery = queryBuilder.build();
            }
        }
        Query<CDItemFeature> query = cDItem_ItemFeaturesQuery.forCurrentThread();
        query.setParameter(0, itemKey);
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Column groups go in the order T, T0, T1, T2, which loadCurrentDeep relies on when it
            // advances its offset.
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDFeatureDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDItemDao().getAllColumns());
            builder.append(" FROM ZCDITEMFEATURE T");
            // LEFT JOIN keeps the item-feature row even when no related row matches; that part's
            // columns then come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDFEATURE T1 ON T.\"ZFEATURE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEM T2 ON T.\"ZITEM\"=T2.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDItemFeature loadCurrentDeep(Cursor cursor, boolean lock) {
        CDItemFeature entity = loadCurrent(cursor, 0, lock);
        // This table has 5 columns, so the primary-key columns start at index 5; feature columns
        // start after those by CDPrimaryKeyDao's column count, and item columns after the feature
        // ones.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDFeature feature = loadCurrentOther(daoSession.getCDFeatureDao(), cursor, offset);
        entity.setFeature(feature);
        offset += daoSession.getCDFeatureDao().getAllColumns().length;

        CDItem item = loadCurrentOther(daoSession.getCDItemDao(), cursor, offset);
        entity.setItem(item);

        return entity;    
    }
    
    public CDItemFeature loadDeep(Long key) {
        // Fails unless the table has exactly one primary-key column, since a single key value is
        // bound.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as a string argument to the single "?" produced by
        // appendColumnsEqValue.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every exit, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDItemFeature objects. */
    public List<CDItemFeature> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDItemFeature> list = new ArrayList<CDItemFeature>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch and sized for count entries, which is
            // why each row is loaded with lock set to false.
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
                    // Unlocks even if a row fails to load.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<CDItemFeature> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDItemFeature> queryDeep(String where, String... selectionArg) {
        // The caller supplies the full clause, including the WHERE keyword, because getSelectDeep
        // ends without one; e.g. queryDeep("WHERE T.\"ZITEM\"=?", "3").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
