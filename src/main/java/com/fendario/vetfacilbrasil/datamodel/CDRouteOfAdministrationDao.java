/*
 * Maps CDRouteOfAdministration entities to and from the ZCDROUTEOFADMINISTRATION SQLite table
 * through greenDAO's AbstractDao, keyed by the Z_PK column. The bindValues overloads write entity
 * fields into statements by position, and readKey/readEntity read them back from a cursor starting
 * at a given column offset; both follow the index order declared in Properties. Deep loading joins
 * Z_PRIMARYKEY on Z_ENT so one query fills both the route and its CDPrimaryKey relation. It relies
 * on the constructor that takes a DaoSession, since attachEntity, getSelectDeep and
 * loadCurrentDeep all read the daoSession field.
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

/**
 * DAO for table "ZCDROUTEOFADMINISTRATION".
 */
public class CDRouteOfAdministrationDao extends AbstractDao<CDRouteOfAdministration, Long> {

    public static final String TABLENAME = "ZCDROUTEOFADMINISTRATION";

    /**
     * Properties of entity CDRouteOfAdministration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Indexes 0 to 5 are the positions used everywhere else: bindValues binds index+1 and
         * readEntity reads offset+index, so reordering a column here without changing those
         * methods misreads data. Only PK is flagged as the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property RouteId = new Property(3, String.class, "routeId", false, "ZROUTEID");
        public final static Property RouteName = new Property(4, String.class, "routeName", false, "ZROUTENAME");
        public final static Property RouteDescription = new Property(5, String.class, "routeDescription", false, "ZROUTEDESCRIPTION");
    }

    /**
     * Cached deep SELECT text, built on first use by getSelectDeep and reused for every later deep
     * query.
     */
    private String selectDeep;
    /**
     * Stays null when the one-argument constructor is used; deep queries then fail with a
     * NullPointerException and attached entities get a null session.
     */
    private DaoSession daoSession;


    public CDRouteOfAdministrationDao(DaoConfig config) {
        super(config);
    }
    
    public CDRouteOfAdministrationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDROUTEOFADMINISTRATION\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZROUTEID\" TEXT," + // 3: routeId
                "\"ZROUTENAME\" TEXT," + // 4: routeName
                "\"ZROUTEDESCRIPTION\" TEXT);"); // 5: routeDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDROUTEOFADMINISTRATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDRouteOfAdministration entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null field
        // then leaves its parameter unbound, which SQLite reads as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // SQL parameters are 1-based, so property index 0 binds at position 1.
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
 
        String routeId = entity.getRouteId();
        if (routeId != null) {
            stmt.bindString(4, routeId);
        }
 
        String routeName = entity.getRouteName();
        if (routeName != null) {
            stmt.bindString(5, routeName);
        }
 
        String routeDescription = entity.getRouteDescription();
        if (routeDescription != null) {
            stmt.bindString(6, routeDescription);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDRouteOfAdministration entity) {
        // Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement;
        // the two must stay in step.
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
 
        String routeId = entity.getRouteId();
        if (routeId != null) {
            stmt.bindString(4, routeId);
        }
 
        String routeName = entity.getRouteName();
        if (routeName != null) {
            stmt.bindString(5, routeName);
        }
 
        String routeDescription = entity.getRouteDescription();
        if (routeDescription != null) {
            stmt.bindString(6, routeDescription);
        }
    }

    @Override
    protected final void attachEntity(CDRouteOfAdministration entity) {
        super.attachEntity(entity);
        // Hands the session to the entity so its lazy relation getters and delete/update/refresh
        // can reach the DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row where this table's columns do not start at
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDRouteOfAdministration readEntity(Cursor cursor, int offset) {
        // Each column is null-checked so SQL NULL becomes Java null rather than whatever getLong,
        // getInt or getString yield for a NULL cell.
        CDRouteOfAdministration entity = new CDRouteOfAdministration( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // routeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // routeName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // routeDescription
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDRouteOfAdministration entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one, using the same
        // column order as the constructor path.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRouteId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRouteName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRouteDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDRouteOfAdministration entity, long rowId) {
        // Z_PK is declared INTEGER PRIMARY KEY, so it aliases SQLite's rowid; an insert that
        // returns rowId 42 sets PK to 42.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDRouteOfAdministration entity) {
        // A null entity yields a null key instead of throwing, unlike hasKey, which dereferences
        // its argument.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDRouteOfAdministration entity) {
        // False while PK is null, as for an entity built without a key that has not been inserted
        // yet.
        return entity.getPK() != null;
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces "SELECT <T columns>,<T0 columns> FROM ZCDROUTEOFADMINISTRATION T LEFT JOIN
            // Z_PRIMARYKEY T0 ON ... " ending in a space, so callers can append a WHERE clause
            // directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(" FROM ZCDROUTEOFADMINISTRATION T");
            // A LEFT JOIN keeps routes that have no matching Z_PRIMARYKEY row; the T0 columns are
            // then NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDRouteOfAdministration loadCurrentDeep(Cursor cursor, boolean lock) {
        // Route columns come first in the deep SELECT, so the joined columns start right after
        // them, at offset 6 for this six-column table.
        CDRouteOfAdministration entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey eNT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(eNT);

        return entity;    
    }

    public CDRouteOfAdministration loadDeep(Long key) {
        // Deep loading by key works only for entities with a single primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the T-qualified primary-key equality with a placeholder, bound below to the
        // key's string form.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; a first row that is not also the last means the key matched
            // several rows, which is reported with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Locks the identity scope for this single row; loadAllDeepFromCursor passes false
            // because it already holds the lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new CDRouteOfAdministration objects. */
    public List<CDRouteOfAdministration> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDRouteOfAdministration> list = new ArrayList<CDRouteOfAdministration>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                // One lock and one capacity reservation cover the whole cursor; the finally block
                // releases the lock even if reading a row throws.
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
    
    protected List<CDRouteOfAdministration> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed whether loading succeeds or throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDRouteOfAdministration> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the deep SELECT's trailing space, so it must
        // begin with its own keyword and qualify columns with T or T0, e.g. queryDeep("WHERE
        // T.\"ZROUTEID\"=?", id).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update operations on this entity type.
        return true;
    }
 
}
