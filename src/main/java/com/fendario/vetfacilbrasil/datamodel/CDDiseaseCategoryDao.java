/*
 * Maps CDDiseaseCategory entities to and from the ZCDDISEASECATEGORY table for greenDAO's
 * AbstractDao. Properties fixes the column order, and bindValues, readKey and both readEntity
 * methods all rely on that order: table column n is property ordinal n and statement parameter n +
 * 1. Rows that it loads or inserts are attached to the session through attachEntity, which enables
 * the entities' lazy relations. The deep-load methods build one SELECT that left-joins
 * Z_PRIMARYKEY on Z_ENT. They read the category columns first and the joined columns after them,
 * then hand the joined row to setENT so that getENT does not query again.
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
 * DAO for table "ZCDDISEASECATEGORY".
*/
public class CDDiseaseCategoryDao extends AbstractDao<CDDiseaseCategory, Long> {

    public static final String TABLENAME = "ZCDDISEASECATEGORY";

    /**
     * Properties of entity CDDiseaseCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match the CREATE TABLE column order and the offsets used by readKey
         * and readEntity.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property DiseaseCategoryId = new Property(3, Integer.class, "diseaseCategoryId", false, "ZDISEASECATEGORYID");
        public final static Property DiseaseCategoryName = new Property(4, String.class, "diseaseCategoryName", false, "ZDISEASECATEGORYNAME");
    }

    /**
     * Kept because attachEntity and the deep-load methods need the session's other DAOs; it stays
     * null when the single-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built once by getSelectDeep and then reused for every deep query.
     */
    private String selectDeep;

    public CDDiseaseCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CDDiseaseCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS, so an existing
        // table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert
        // without a PK gets one assigned and updateKeyAfterInsert copies it back.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDISEASECATEGORY\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZDISEASECATEGORYID\" INTEGER," + // 3: diseaseCategoryId
                "\"ZDISEASECATEGORYNAME\" TEXT);"); // 4: diseaseCategoryName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDISEASECATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDiseaseCategory entity) {
        // Clearing first matters because statements are reused: a null field skips its bind and
        // must end up as NULL, not as the previous entity's value.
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
 
        Integer diseaseCategoryId = entity.getDiseaseCategoryId();
        if (diseaseCategoryId != null) {
            stmt.bindLong(4, diseaseCategoryId);
        }
 
        String diseaseCategoryName = entity.getDiseaseCategoryName();
        if (diseaseCategoryName != null) {
            stmt.bindString(5, diseaseCategoryName);
        }
    }

    /**
     * Binds the same parameters as the DatabaseStatement version, for Android's SQLiteStatement
     * type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDiseaseCategory entity) {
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
 
        Integer diseaseCategoryId = entity.getDiseaseCategoryId();
        if (diseaseCategoryId != null) {
            stmt.bindLong(4, diseaseCategoryId);
        }
 
        String diseaseCategoryName = entity.getDiseaseCategoryName();
        if (diseaseCategoryName != null) {
            stmt.bindString(5, diseaseCategoryName);
        }
    }

    @Override
    protected final void attachEntity(CDDiseaseCategory entity) {
        super.attachEntity(entity);
        // Gives the entity its session so that its relation getters and delete, update and refresh
        // work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose entity columns do not start at 0, as
        // in the deep select.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDiseaseCategory readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so a NULL column becomes a null field rather than
        // a number.
        CDDiseaseCategory entity = new CDDiseaseCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // diseaseCategoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // diseaseCategoryName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDiseaseCategory entity, int offset) {
        // Overwrites an existing entity in place from the same five columns, PK included.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDiseaseCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDiseaseCategoryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(CDDiseaseCategory entity, long rowId) {
        // Stores the SQLite row id as PK so that the entity can be updated or deleted right after
        // the insert.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDiseaseCategory entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDiseaseCategory entity) {
        // A null PK means the entity has not been inserted yet.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Category columns get alias T and CDPrimaryKey columns get alias T0, so each row
            // holds the five category columns first and the CDPrimaryKey columns after them.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(" FROM ZCDDISEASECATEGORY T");
            // LEFT JOIN keeps categories that have no matching Z_PRIMARYKEY row; their T0 columns
            // are all NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDiseaseCategory loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDiseaseCategory entity = loadCurrent(cursor, 0, lock);
        // Joined columns start right after this entity's own, so with five category columns the
        // CDPrimaryKey is read from offset 5.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        // setENT takes ENTKey from the loaded object, so it replaces the value read from the
        // category's own Z_ENT column.
        entity.setENT(ENT);

        return entity;    
    }
 
    public CDDiseaseCategory loadDeep(Long key) {
        // Requires exactly one primary key column, which Properties provides through Z_PK.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the T-aliased Z_PK column compared with a placeholder, so the key is passed as
        // the only bind argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // The join can return several rows for one category when Z_PRIMARYKEY has more
                // than one row with the same Z_ENT; that case throws here.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock as true because no identity-scope lock is held around this single load,
            // unlike in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor on the empty, throwing and successful paths
            // alike.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDiseaseCategory objects. */
    public List<CDDiseaseCategory> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDiseaseCategory> list = new ArrayList<CDDiseaseCategory>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, which is why loadCurrentDeep
            // is called with lock false inside the loop.
            if (identityScope != null) {
                identityScope.lock();
                // Sizes the scope for count entries before the loop fills it.
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocking in finally ensures an exception while reading a row cannot leave
                    // the scope locked.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Takes ownership of the cursor and closes it even when reading fails.
     */
    protected List<CDDiseaseCategory> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDiseaseCategory> queryDeep(String where, String... selectionArg) {
        // where is appended right after the join text, so it must carry its own keyword and use
        // the T or T0 alias; for example, pass WHERE T.ZDISEASECATEGORYID=? with the id as the
        // selection argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
