/*
 * Maps CDFeature objects to rows of the ZCDFEATURE table for greenDAO. It creates and drops the
 * table, binds entity fields to statement parameters for writes, and reads cursor rows back into
 * entities. It also builds a "deep" SELECT that left-joins each feature's Z_PRIMARYKEY row and its
 * ZCDFEATURETYPE row, so one query fills the entity and both related objects. The column order 0
 * to 9 must match across Properties, createTable, both bindValues (1-based) and both readEntity
 * methods (offset-based). The session-taking constructor is needed for attaching entities, the
 * relation query and deep loading, because those dereference daoSession.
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
 * The key type is Long, taken from the Z_PK column.
 */
public class CDFeatureDao extends AbstractDao<CDFeature, Long> {

    public static final String TABLENAME = "ZCDFEATURE";
    /**
     * This is null when the single-argument constructor is used, and getSelectDeep,
     * loadCurrentDeep and the deep loaders dereference it. Deep loading therefore needs an
     * instance built with a session.
     */
    private final DaoSession daoSession;

    /**
     * Properties of entity CDFeature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset used in readEntity and is one less than the bind
         * index in bindValues. PK is the primary key and maps to Z_PK.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property FeatureId = new Property(3, String.class, "featureId", false, "ZFEATUREID");
        public final static Property DisplayNameSingular = new Property(4, String.class, "displayNameSingular", false, "ZDISPLAYNAMESINGULAR");
        public final static Property DisplayNamePlural = new Property(5, String.class, "displayNamePlural", false, "ZDISPLAYNAMEPLURAL");
        public final static Property InternalName = new Property(6, String.class, "internalName", false, "ZINTERNALNAME");
        public final static Property IconImageSelectedURL = new Property(7, String.class, "iconImageSelectedURL", false, "ZICONIMAGESELECTEDURL");
        public final static Property IconImageUnselectedURL = new Property(8, String.class, "iconImageUnselectedURL", false, "ZICONIMAGEUNSELECTEDURL");
        /**
         * Holds the Z_PK of the owning CDFeatureType. The relation query filters on this column
         * and the deep select joins on it.
         */
        public final static Property FeatureTypeKey = new Property(9, Long.class, "featureTypeKey", false, "ZFEATURETYPE");
    }

    /**
     * Built lazily once and then shared; callers get a per-thread copy through forCurrentThread.
     */
    private Query<CDFeature> cDFeatureType_FeaturesQuery;
    /**
     * Cached SQL prefix of the deep select, built on first use by getSelectDeep.
     */
    private String selectDeep;

    public CDFeatureDao(DaoConfig config) {
        super(config);
        daoSession = null;
    }

    public CDFeatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement starts "CREATE TABLE IF NOT EXISTS ", so running it
        // again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid.
        // updateKeyAfterInsert depends on this when it copies the returned rowId into PK.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDFEATURE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZFEATUREID\" TEXT," + // 3: featureId
                "\"ZDISPLAYNAMESINGULAR\" TEXT," + // 4: displayNameSingular
                "\"ZDISPLAYNAMEPLURAL\" TEXT," + // 5: displayNamePlural
                "\"ZINTERNALNAME\" TEXT," + // 6: internalName
                "\"ZICONIMAGESELECTEDURL\" TEXT," + // 7: iconImageSelectedURL
                "\"ZICONIMAGEUNSELECTEDURL\" TEXT," + // 8: iconImageUnselectedURL
                "\"ZFEATURETYPE\" INTEGER);"); // 9: featureTypeKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDFEATURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDFeature entity) {
        // Clearing first matters when a statement is reused. Any field that is null now is left
        // unbound and so written as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long PK = entity.getPK();
        // A null PK leaves parameter 1 as NULL. On insert SQLite then assigns a new rowid for the
        // INTEGER PRIMARY KEY column.
        if (PK != null) {
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // The Integer is widened to long, because statements only bind 64-bit integers.
            stmt.bindLong(3, OPT);
        }
 
        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(4, featureId);
        }
 
        String displayNameSingular = entity.getDisplayNameSingular();
        if (displayNameSingular != null) {
            stmt.bindString(5, displayNameSingular);
        }
 
        String displayNamePlural = entity.getDisplayNamePlural();
        if (displayNamePlural != null) {
            stmt.bindString(6, displayNamePlural);
        }
 
        String internalName = entity.getInternalName();
        if (internalName != null) {
            stmt.bindString(7, internalName);
        }
 
        String iconImageSelectedURL = entity.getIconImageSelectedURL();
        if (iconImageSelectedURL != null) {
            stmt.bindString(8, iconImageSelectedURL);
        }
 
        String iconImageUnselectedURL = entity.getIconImageUnselectedURL();
        if (iconImageUnselectedURL != null) {
            stmt.bindString(9, iconImageUnselectedURL);
        }
 
        Long featureTypeKey = entity.getFeatureTypeKey();
        if (featureTypeKey != null) {
            stmt.bindLong(10, featureTypeKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDFeature entity) {
        // Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement; the
        // two must stay identical.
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
 
        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(4, featureId);
        }
 
        String displayNameSingular = entity.getDisplayNameSingular();
        if (displayNameSingular != null) {
            stmt.bindString(5, displayNameSingular);
        }
 
        String displayNamePlural = entity.getDisplayNamePlural();
        if (displayNamePlural != null) {
            stmt.bindString(6, displayNamePlural);
        }
 
        String internalName = entity.getInternalName();
        if (internalName != null) {
            stmt.bindString(7, internalName);
        }
 
        String iconImageSelectedURL = entity.getIconImageSelectedURL();
        if (iconImageSelectedURL != null) {
            stmt.bindString(8, iconImageSelectedURL);
        }
 
        String iconImageUnselectedURL = entity.getIconImageUnselectedURL();
        if (iconImageUnselectedURL != null) {
            stmt.bindString(9, iconImageUnselectedURL);
        }
 
        Long featureTypeKey = entity.getFeatureTypeKey();
        if (featureTypeKey != null) {
            stmt.bindLong(10, featureTypeKey);
        }
    }

    @Override
    protected final void attachEntity(CDFeature entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, it receives this DAO's session so its lazy
        // relation getters and delete/update/refresh work. A DAO without a session hands it null,
        // which leaves the entity detached.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read the key from a joined row, where this entity's columns may not
        // start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDFeature readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong/getInt return 0 for NULL and
        // would turn missing values into 0.
        CDFeature entity = new CDFeature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // featureId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // displayNameSingular
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayNamePlural
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // internalName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconImageSelectedURL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // iconImageUnselectedURL
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // featureTypeKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDFeature entity, int offset) {
        // Fills an existing object instead of creating one (used for refresh); it uses the same
        // offsets as the constructor-based variant.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFeatureId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayNameSingular(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisplayNamePlural(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInternalName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIconImageSelectedURL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIconImageUnselectedURL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFeatureTypeKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDFeature entity, long rowId) {
        // Because Z_PK aliases the rowid, the rowId returned by the insert is exactly the new
        // primary key.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDFeature entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDFeature entity) {
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity.
        return true;
    }
    
    /** Internal query to resolve the "features" to-many relationship of CDFeatureType. */
    public List<CDFeature> _queryCDFeatureType_Features(Long featureTypeKey) {
        // Only the one-time build is locked, so two threads cannot both create the shared query.
        // The eq(null) value is just a parameter slot that is filled on each call.
        synchronized (this) {
            if (cDFeatureType_FeaturesQuery == null) {
                QueryBuilder<CDFeature> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FeatureTypeKey.eq(null));
                cDFeatureType_FeaturesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setParameter here does not change the
        // parameter another thread is using. Parameter 0 is the single FeatureTypeKey condition.
        Query<CDFeature> query = cDFeatureType_FeaturesQuery.forCurrentThread();
        query.setParameter(0, featureTypeKey);
        return query.list();
    }

    /**
     * Builds the SELECT once with columns in a fixed order: T (this table), then T0 (primary key
     * table), then T1 (feature type). loadCurrentDeep reads the columns by position in that order.
     * LEFT JOIN keeps features whose Z_ENT or ZFEATURETYPE has no match; the joined columns are
     * then NULL. The trailing space lets callers append "WHERE ..." directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDFeatureTypeDao().getAllColumns());
            builder.append(" FROM ZCDFEATURE T");
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDFEATURETYPE T1 ON T.\"ZFEATURETYPE\"=T1.\"Z_PK\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Offsets follow the deep select's column order. CDFeature has 10 columns, so the CDPrimaryKey
     * columns start at offset 10 and the feature type columns start at 10 plus the CDPrimaryKey
     * column count.
     */
    protected CDFeature loadCurrentDeep(Cursor cursor, boolean lock) {
        CDFeature entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDFeatureType featureType = loadCurrentOther(daoSession.getCDFeatureTypeDao(), cursor, offset);
        entity.setFeatureType(featureType);

        return entity;    
    }

    public CDFeature loadDeep(Long key) {
        // A null key returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // The WHERE clause compares T's primary key column with a ? placeholder, and the key is
        // bound as its decimal string, e.g. key 42 becomes "42".
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws with the count. A single row is loaded
            // with lock true, so the identity scope is locked for this single read.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in finally, so it is released even if loading throws.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDFeature objects. */
    public List<CDFeature> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the cursor count. An empty cursor skips the loop and the locking
        // and returns an empty list.
        int count = cursor.getCount();
        List<CDFeature> list = new ArrayList<CDFeature>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope stays locked for the whole loop, so each row is loaded with
                // lock false. Room for count entries is reserved up front.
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
     * Closes the cursor even when loading throws, so the caller gives up ownership of it.
     */
    protected List<CDFeature> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDFeature> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the prefix's trailing space. It must therefore
        // start with "WHERE" (or a further clause), refer to columns through the T, T0 and T1
        // aliases, and use ? placeholders that match selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
