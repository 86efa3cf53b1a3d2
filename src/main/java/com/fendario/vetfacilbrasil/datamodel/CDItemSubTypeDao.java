/*
 * Maps CDItemSubType objects to rows of the SQLite table ZCDITEMSUBTYPE through greenDAO's
 * AbstractDao, keyed by the Long column Z_PK. Writes go through the two bindValues overloads, and
 * reads go through readKey and the readEntity overloads. All of them depend on the column order
 * declared in Properties and createTable. The deep-load methods build one SELECT that LEFT JOINs
 * Z_PRIMARYKEY on Z_ENT, so each result row gives both the subtype and a related CDPrimaryKey. The
 * deep path and attachEntity use the DaoSession passed to the two-argument constructor.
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
 * DAO for table "ZCDITEMSUBTYPE".
*/
public class CDItemSubTypeDao extends AbstractDao<CDItemSubType, Long> {

    public static final String TABLENAME = "ZCDITEMSUBTYPE";

    /**
     * Properties of entity CDItemSubType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the property ordinal. It is also the cursor offset
         * used by readEntity, and plus one it is the bind index used by bindValues, so reordering
         * one place means reordering all three.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ItemSubTypeId = new Property(3, String.class, "itemSubTypeId", false, "ZITEMSUBTYPEID");
        public final static Property ItemSubTypeName = new Property(4, String.class, "itemSubTypeName", false, "ZITEMSUBTYPENAME");
        public final static Property ItemSubTypeIcon = new Property(5, String.class, "itemSubTypeIcon", false, "ZITEMSUBTYPEICON");
    }

    /**
     * Stays null when the one-argument constructor is used; getSelectDeep and loadCurrentDeep
     * dereference it, so deep loads need the two-argument constructor.
     */
    private DaoSession daoSession;


    public CDItemSubTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CDItemSubTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDITEMSUBTYPE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZITEMSUBTYPEID\" TEXT," + // 3: itemSubTypeId
                "\"ZITEMSUBTYPENAME\" TEXT," + // 4: itemSubTypeName
                "\"ZITEMSUBTYPEICON\" TEXT);"); // 5: itemSubTypeIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEMSUBTYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDItemSubType entity) {
        // A null field is skipped below, so clearing first makes it bind as NULL instead of
        // keeping a value left from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Bind indexes are one-based, so each is the Properties ordinal plus one: PK (ordinal
            // 0) binds at 1 and itemSubTypeIcon (ordinal 5) binds at 6.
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
 
        String itemSubTypeId = entity.getItemSubTypeId();
        if (itemSubTypeId != null) {
            stmt.bindString(4, itemSubTypeId);
        }
 
        String itemSubTypeName = entity.getItemSubTypeName();
        if (itemSubTypeName != null) {
            stmt.bindString(5, itemSubTypeName);
        }
 
        String itemSubTypeIcon = entity.getItemSubTypeIcon();
        if (itemSubTypeIcon != null) {
            stmt.bindString(6, itemSubTypeIcon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDItemSubType entity) {
        // Same bindings as the DatabaseStatement overload, here for Android's SQLiteStatement; the
        // two overloads must stay identical.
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
 
        String itemSubTypeId = entity.getItemSubTypeId();
        if (itemSubTypeId != null) {
            stmt.bindString(4, itemSubTypeId);
        }
 
        String itemSubTypeName = entity.getItemSubTypeName();
        if (itemSubTypeName != null) {
            stmt.bindString(5, itemSubTypeName);
        }
 
        String itemSubTypeIcon = entity.getItemSubTypeIcon();
        if (itemSubTypeIcon != null) {
            stmt.bindString(6, itemSubTypeIcon);
        }
    }

    @Override
    protected final void attachEntity(CDItemSubType entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has attached it; with the
        // one-argument constructor that session is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset; the isNull check turns a NULL Z_PK into
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDItemSubType readEntity(Cursor cursor, int offset) {
        // Reads six columns starting at offset in Properties order, so the same reader works when
        // this entity's columns begin later in a wider row.
        CDItemSubType entity = new CDItemSubType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemSubTypeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemSubTypeName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // itemSubTypeIcon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDItemSubType entity, int offset) {
        // Overwrites every field of an existing instance, setting fields to null for NULL columns,
        // so no value from before the refresh survives.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemSubTypeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemSubTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemSubTypeIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDItemSubType entity, long rowId) {
        // Z_PK is declared INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so the
        // rowid returned by the insert is the new primary key and is stored on the entity.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDItemSubType entity) {
        // Accepts a null entity, unlike hasKey below, which calls getPK directly and so requires a
        // non-null entity.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDItemSubType entity) {
        // A null PK marks an entity that has no row yet, as before its first insert.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    private String selectDeep;
    
    /**
     * Builds the joined SELECT once and caches it in selectDeep. This table's columns come first
     * under alias T, then the CDPrimaryKey columns under alias T0; loadCurrentDeep relies on that
     * order.
     */
    protected String getSelectDeep() {
    if (selectDeep == null) {
    StringBuilder builder = new StringBuilder("SELECT ");
    SqlUtils.appendColumns(builder, "T", getAllColumns());
    builder.append(',');
    SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
    builder.append(" FROM ZCDITEMSUBTYPE T");
    // LEFT JOIN keeps subtype rows whose Z_ENT has no match in Z_PRIMARYKEY; their T0 columns come
    // back NULL.
    builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
    // The trailing space lets loadDeep and queryDeep append their clause directly.
    builder.append(' ');
    selectDeep = builder.toString();
    }
    return selectDeep;
    }
    
    protected CDItemSubType loadCurrentDeep(Cursor cursor, boolean lock) {
    CDItemSubType entity = loadCurrent(cursor, 0, lock);
    // The related columns start right after this entity's own. The six ZCDITEMSUBTYPE columns sit
    // at indexes 0 to 5, so the CDPrimaryKey columns begin at 6.
    int offset = getAllColumns().length;

    CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
    entity.setENT(ENT);

    return entity;    
    }
    
    public CDItemSubType loadDeep(Long key) {
    // Loading by a single Long key only works with exactly one primary-key column, which
    // assertSinglePk checks before the key is used.
    assertSinglePk();
    if (key == null) {
      return null;
    }

    StringBuilder builder = new StringBuilder(getSelectDeep());
    builder.append("WHERE ");
    // Appends an equality test with a ? placeholder on T's primary-key column; the key fills it
    // below in its string form.
    SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
    String sql = builder.toString();
    
    String[] keyArray = new String[] { key.toString() };
    Cursor cursor = db.rawQuery(sql, keyArray);
    
    try {
    boolean available = cursor.moveToFirst();
    if (!available) {
    return null;
    } else if (!cursor.isLast()) {
    throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
    }
    // lock is true because this single load does not run inside an identity scope already locked
    // here, unlike the loop in loadAllDeepFromCursor.
    return loadCurrentDeep(cursor, true);
    } finally {
    // Closing in finally releases the cursor on every path, including the empty-result return and
    // the exception.
    cursor.close();
    }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new CDItemSubType objects. */
    public List<CDItemSubType> loadAllDeepFromCursor(Cursor cursor) {
    // Does not close the cursor and starts from its first row whatever its current position. An
    // empty cursor returns an empty list without touching the identity scope.
    int count = cursor.getCount();
    List<CDItemSubType> list = new ArrayList<CDItemSubType>(count);
    
    if (cursor.moveToFirst()) {
    // The identity scope is locked once for the whole loop, with room reserved for count entries,
    // so each row loads with lock false; the finally block unlocks even if a row fails.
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
    
    protected List<CDItemSubType> loadDeepAllAndCloseCursor(Cursor cursor) {
    try {
    return loadAllDeepFromCursor(cursor);
    } finally {
    // This method owns the cursor and closes it whether reading succeeds or throws.
    cursor.close();
    }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDItemSubType> queryDeep(String where, String... selectionArg) {
    // where is appended right after the join, so it must carry its own keyword, as in WHERE
    // T.ZITEMSUBTYPEID = ?, and name columns through the T and T0 aliases; selectionArg fills the
    // ? placeholders in order.
    Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
    return loadDeepAllAndCloseCursor(cursor);
    }
 
}
