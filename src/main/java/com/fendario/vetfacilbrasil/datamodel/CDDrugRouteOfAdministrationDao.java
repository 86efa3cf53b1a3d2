/*
 * Maps CDDrugRouteOfAdministration entities to and from rows of the ZCDDRUGROUTEOFADMINISTRATION
 * table through greenDAO's AbstractDao. Each Properties ordinal is the same position used in the
 * createTable column list, the 1-based bind index minus one, and the cursor column read at offset
 * + ordinal, so these four must change together. Two cached queries return the rows pointing at a
 * given route or drug, serving the to-many lists on those entities. Deep loading joins three
 * related tables in one SELECT and reads their columns in the same order they were appended. This
 * needs the DaoSession passed to the two-argument constructor.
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
 * DAO for table "ZCDDRUGROUTEOFADMINISTRATION".
 */
public class CDDrugRouteOfAdministrationDao extends AbstractDao<CDDrugRouteOfAdministration, Long> {

    /**
     * Same table name as the one written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "ZCDDRUGROUTEOFADMINISTRATION";

    /**
     * Properties of entity CDDrugRouteOfAdministration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only column flagged as primary key (the true argument), which readKey,
         * getKey and the WHERE built in loadDeep rely on.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property RouteText = new Property(3, String.class, "routeText", false, "ZROUTETEXT");
        public final static Property RouteNotes = new Property(4, String.class, "routeNotes", false, "ZROUTENOTES");
        public final static Property RouteOfAdministrationKey = new Property(5, Long.class, "routeOfAdministrationKey", false, "ZROUTEOFADMINISTRATION");
        public final static Property DrugKey = new Property(6, Long.class, "drugKey", false, "ZDRUG");
    };

    /**
     * Stays null when the one-argument constructor is used. attachEntity and all deep loading read
     * related DAOs through it.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use inside the synchronized blocks of the _query methods, then reused
     * with a new parameter per call.
     */
    private Query<CDDrugRouteOfAdministration> cDRouteOfAdministration_DrugRoutesQuery;
    private Query<CDDrugRouteOfAdministration> cDDrug_DrugRoutesOfAdministrationsQuery;

    public CDDrugRouteOfAdministrationDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugRouteOfAdministrationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this gives CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid. An insert with
        // no PK bound gets a rowid, which updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGROUTEOFADMINISTRATION\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZROUTETEXT\" TEXT," + // 3: routeText
                "\"ZROUTENOTES\" TEXT," + // 4: routeNotes
                "\"ZROUTEOFADMINISTRATION\" INTEGER," + // 5: routeOfAdministrationKey
                "\"ZDRUG\" INTEGER);"); // 6: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGROUTEOFADMINISTRATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugRouteOfAdministration entity) {
        // Null fields are skipped below rather than bound, so clearing first makes those slots
        // NULL. Otherwise a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one more than the Properties ordinal (PK is ordinal 0, index
        // 1).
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
            // The Integer OPT is widened to long because SQLite binds integers only as 64-bit
            // values.
            stmt.bindLong(3, OPT);
        }
 
        String routeText = entity.getRouteText();
        if (routeText != null) {
            stmt.bindString(4, routeText);
        }
 
        String routeNotes = entity.getRouteNotes();
        if (routeNotes != null) {
            stmt.bindString(5, routeNotes);
        }
 
        Long routeOfAdministrationKey = entity.getRouteOfAdministrationKey();
        if (routeOfAdministrationKey != null) {
            stmt.bindLong(6, routeOfAdministrationKey);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(7, drugKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugRouteOfAdministration entity) {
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
 
        String routeText = entity.getRouteText();
        if (routeText != null) {
            stmt.bindString(4, routeText);
        }
 
        String routeNotes = entity.getRouteNotes();
        if (routeNotes != null) {
            stmt.bindString(5, routeNotes);
        }
 
        Long routeOfAdministrationKey = entity.getRouteOfAdministrationKey();
        if (routeOfAdministrationKey != null) {
            stmt.bindLong(6, routeOfAdministrationKey);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(7, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugRouteOfAdministration entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its lazy relation getters and its active delete, update
        // and refresh can reach their DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset. A NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugRouteOfAdministration readEntity(Cursor cursor, int offset) {
        // Offset lets this entity's seven columns start anywhere in a row. Deep loading reads them
        // at 0, so the first related entity starts at 7.
        CDDrugRouteOfAdministration entity = new CDDrugRouteOfAdministration( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), // ENTKey
            cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // routeText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // routeNotes
            cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)), // routeOfAdministrationKey
            cursor.isNull(offset + 6) ? null : Long.valueOf(cursor.getLong(offset + 6)) // drugKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugRouteOfAdministration entity, int offset) {
        // Overwrites every field of an existing instance in the same column order, so a refresh
        // replaces stale values, including with null.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
        entity.setOPT(cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)));
        entity.setRouteText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRouteNotes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRouteOfAdministrationKey(cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)));
        entity.setDrugKey(cursor.isNull(offset + 6) ? null : Long.valueOf(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugRouteOfAdministration entity, long rowId) {
        // The rowid SQLite returns from the insert becomes the PK, because Z_PK aliases the rowid.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugRouteOfAdministration entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugRouteOfAdministration entity) {
        // Unlike getKey, this dereferences the entity, so it must be non-null.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "drugRoutes" to-many relationship of CDRouteOfAdministration. */
    public List<CDDrugRouteOfAdministration> _queryCDRouteOfAdministration_DrugRoutes(Long routeOfAdministrationKey) {
        // Locking on the DAO ensures only one Query object is built even if several threads arrive
        // first at once. eq(null) only reserves parameter 0, which setParameter fills below.
        synchronized (this) {
            if (cDRouteOfAdministration_DrugRoutesQuery == null) {
                QueryBuilder<CDDrugRouteOfAdministration> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RouteOfAdministrationKey.eq(null));
                cDRouteOfAdministration_DrugRoutesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb another thread running the same query.
        Query<CDDrugRouteOfAdministration> query = cDRouteOfAdministration_DrugRoutesQuery.forCurrentThread();
        query.setParameter(0, routeOfAdministrationKey);
        return query.list();
    }

    /** Internal query to resolve the "drugRoutesOfAdministrations" to-many relationship of CDDrug. */
    public List<CDDrugRouteOfAdministration> _queryCDDrug_DrugRoutesOfAdministrations(Long drugKey) {
        // Same lazy, locked build as the route query, but filtering on the ZDRUG column.
        synchronized (this) {
            if (cDDrug_DrugRoutesOfAdministrationsQuery == null) {
                QueryBuilder<CDDrugRouteOfAdministration> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugRoutesOfAdministrationsQuery = queryBuilder.build();
            }
        }
        Query<CDDrugRouteOfAdministration> query = cDDrug_DrugRoutesOfAdministrationsQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }

    /**
     * Cached SELECT prefix, built on first call to getSelectDeep and reused for every deep query.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column blocks go in the order T, T0, T1, T2. loadCurrentDeep advances its offset
            // through the same order, so reordering one without the other mixes up fields.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDRouteOfAdministrationDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGROUTEOFADMINISTRATION T");
            // LEFT JOINs keep a row even when no related row matches; the related columns then
            // come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDROUTEOFADMINISTRATION T1 ON T.\"ZROUTEOFADMINISTRATION\"=T1.\"Z_PK\"");
            // The drug side joins the ZCDITEM table, not a drug-named table, matching on ZDRUG =
            // Z_PK.
            builder.append(" LEFT JOIN ZCDITEM T2 ON T.\"ZDRUG\"=T2.\"Z_PK\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugRouteOfAdministration loadCurrentDeep(Cursor cursor, boolean lock) {
        // The main entity is read from offset 0 and registered under the identity-scope lock only
        // when lock is true.
        CDDrugRouteOfAdministration entity = loadCurrent(cursor, 0, lock);
        // Starts at this table's column count. With 7 columns here, the CDPrimaryKey block begins
        // at 7 and the route block at 7 plus that DAO's column count.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDRouteOfAdministration routeOfAdministration = loadCurrentOther(daoSession.getCDRouteOfAdministrationDao(), cursor, offset);
        entity.setRouteOfAdministration(routeOfAdministration);
        offset += daoSession.getCDRouteOfAdministrationDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugRouteOfAdministration loadDeep(Long key) {
        // Deep loading by key assumes exactly one primary-key column.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."Z_PK"=? so the key is bound as an argument, not concatenated into the SQL.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means no entity with that key, so null is returned. A second row means a join
            // matched several rows, which is treated as an error.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The lock is true here because only one entity is loaded outside any held lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugRouteOfAdministration objects. */
    public List<CDDrugRouteOfAdministration> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count, so it never grows while filling.
        int count = cursor.getCount();
        List<CDDrugRouteOfAdministration> list = new ArrayList<CDDrugRouteOfAdministration>(count);
        
        if (cursor.moveToFirst()) {
            // The identity-scope lock is taken once for the whole loop, and room is reserved for
            // count entries. That is why each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock is in finally so an exception while reading a row cannot leave the
                // scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor even if reading throws, so callers hand over ownership of it.
     */
    protected List<CDDrugRouteOfAdministration> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugRouteOfAdministration> queryDeep(String where, String... selectionArg) {
        // The where text is appended after the deep SELECT's trailing space, so it must include
        // its own keyword, e.g. "WHERE T.\"ZDRUG\"=?" with the key in selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
}
