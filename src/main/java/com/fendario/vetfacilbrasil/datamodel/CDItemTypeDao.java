/*
 * Maps CDItemType objects to rows of the SQLite table ZCDITEMTYPE through greenDAO's AbstractDao,
 * keyed by Z_PK, with itemTypeId stored as an INTEGER column. The bindValues overloads write
 * fields in Properties order, and readKey and readEntity read them back from the same positions.
 * The deep-load methods LEFT JOIN Z_PRIMARYKEY on Z_ENT and attach the joined CDPrimaryKey through
 * CDItemType.setENT, which also sets ENTKey and marks the relation resolved. Those methods and
 * attachEntity use the DaoSession given to the two-argument constructor.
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
 * DAO for table "ZCDITEMTYPE".
*/
public class CDItemTypeDao extends AbstractDao<CDItemType, Long> {

    public static final String TABLENAME = "ZCDITEMTYPE";

    /**
     * Properties of entity CDItemType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here is the readEntity offset and one less than the bindValues index, and
         * it matches the column position in createTable.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ItemTypeId = new Property(3, Integer.class, "itemTypeId", false, "ZITEMTYPEID");
        public final static Property ItemTypeName = new Property(4, String.class, "itemTypeName", false, "ZITEMTYPENAME");
    }

    /**
     * Null when built with the one-argument constructor; deep loading dereferences it, and
     * attachEntity would then pass null and so detach entities.
     */
    private DaoSession daoSession;


    public CDItemTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CDItemTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if ZCDITEMTYPE already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDITEMTYPE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZITEMTYPEID\" INTEGER," + // 3: itemTypeId
                "\"ZITEMTYPENAME\" TEXT);"); // 4: itemTypeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEMTYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDItemType entity) {
        // Clearing first matters because null fields are skipped below; they bind as NULL only if
        // no older value remains on the statement.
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
 
        Integer itemTypeId = entity.getItemTypeId();
        if (itemTypeId != null) {
            // itemTypeId is an Integer but is bound with bindLong at index 4, matching the INTEGER
            // column ZITEMTYPEID.
            stmt.bindLong(4, itemTypeId);
        }
 
        String itemTypeName = entity.getItemTypeName();
        if (itemTypeName != null) {
            stmt.bindString(5, itemTypeName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDItemType entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must bind
        // the same indexes.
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
 
        Integer itemTypeId = entity.getItemTypeId();
        if (itemTypeId != null) {
            stmt.bindLong(4, itemTypeId);
        }
 
        String itemTypeName = entity.getItemTypeName();
        if (itemTypeName != null) {
            stmt.bindString(5, itemTypeName);
        }
    }

    @Override
    protected final void attachEntity(CDItemType entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which sets its myDao so that delete, update,
        // refresh and getENT stop throwing.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDItemType readEntity(Cursor cursor, int offset) {
        // Five columns are read from offset onward; OPT and itemTypeId use getInt because the
        // entity stores them as Integer.
        CDItemType entity = new CDItemType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemTypeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // itemTypeName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDItemType entity, int offset) {
        // Overwrites all five fields of an existing instance. ENTKey is replaced directly, so the
        // next getENT sees a changed key and reloads.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemTypeId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDItemType entity, long rowId) {
        // Because Z_PK is INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the inserted rowid
        // is stored back as the entity's PK.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDItemType entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDItemType entity) {
        // Requires a non-null entity; only getKey above accepts null.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    private String selectDeep;
    
    /**
     * Built once and cached. The five T columns come first and the T0 columns after them, ending
     * with a space so a clause can follow.
     */
    protected String getSelectDeep() {
    if (selectDeep == null) {
    StringBuilder builder = new StringBuilder("SELECT ");
    SqlUtils.appendColumns(builder, "T", getAllColumns());
    builder.append(',');
    SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
    builder.append(" FROM ZCDITEMTYPE T");
    // Subtypes with no matching Z_PRIMARYKEY row are still returned, with NULL T0 columns.
    builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
    builder.append(' ');
    selectDeep = builder.toString();
    }
    return selectDeep;
    }
    
    protected CDItemType loadCurrentDeep(Cursor cursor, boolean lock) {
    CDItemType entity = loadCurrent(cursor, 0, lock);
    // The CDPrimaryKey columns start after this entity's five columns, at index 5.
    int offset = getAllColumns().length;

    CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
    // setENT copies the joined object's key into ENTKey and marks it resolved, so getENT will not
    // query again.
    entity.setENT(ENT);

    return entity;    
    }
    
    public CDItemType loadDeep(Long key) {
    assertSinglePk();
    if (key == null) {
      return null;
    }

    StringBuilder builder = new StringBuilder(getSelectDeep());
    builder.append("WHERE ");
    // Adds an equality test with one ? placeholder on T's key column; the Long key is passed as a
    // string argument.
    SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
    String sql = builder.toString();
    
    String[] keyArray = new String[] { key.toString() };
    Cursor cursor = db.rawQuery(sql, keyArray);
    
    try {
    boolean available = cursor.moveToFirst();
    if (!available) {
    return null;
    } else if (!cursor.isLast()) {
    // A join that yields several rows for one key ends here with IllegalStateException rather than
    // returning the first.
    throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
    }
    return loadCurrentDeep(cursor, true);
    } finally {
    cursor.close();
    }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new CDItemType objects. */
    public List<CDItemType> loadAllDeepFromCursor(Cursor cursor) {
    // The cursor stays open, and reading starts from the first row. An empty cursor returns an
    // empty list with the identity scope left untouched.
    int count = cursor.getCount();
    List<CDItemType> list = new ArrayList<CDItemType>(count);
    
    if (cursor.moveToFirst()) {
    // The scope is locked once, with room reserved for count entries, so each row loads with lock
    // false; the finally block always unlocks.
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
    
    protected List<CDItemType> loadDeepAllAndCloseCursor(Cursor cursor) {
    try {
    return loadAllDeepFromCursor(cursor);
    } finally {
    // The cursor is closed even when reading throws.
    cursor.close();
    }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDItemType> queryDeep(String where, String... selectionArg) {
    // The caller's clause follows the join text directly, so it must include its own WHERE and use
    // the T and T0 aliases; selectionArg values fill its ? placeholders in order.
    Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
    return loadDeepAllAndCloseCursor(cursor);
    }
 
}
