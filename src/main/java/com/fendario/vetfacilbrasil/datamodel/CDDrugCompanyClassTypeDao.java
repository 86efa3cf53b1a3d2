/*
 * Maps CDDrugCompanyClassType entities to and from the ZCDDRUGCOMPANYCLASSTYPE table on top of
 * greenDAO's AbstractDao. Properties, createTable, bindValues and readEntity all use the same
 * six-column order, so a column change must be made in all four places. Writes go through
 * bindValues and reads through readEntity, and updateKeyAfterInsert copies the SQLite row id back
 * into PK. Deep loading left-joins Z_PRIMARYKEY on Z_ENT, so one query fills both the entity and
 * its ENT relation. The cached SELECT prefix from getSelectDeep is shared by loadDeep and
 * queryDeep.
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
 * DAO for table "ZCDDRUGCOMPANYCLASSTYPE".
*/
public class CDDrugCompanyClassTypeDao extends AbstractDao<CDDrugCompanyClassType, Long> {

    /**
     * The same name is also written out literally in createTable, dropTable and getSelectDeep, so
     * renaming the table means editing all of them.
     */
    public static final String TABLENAME = "ZCDDRUGCOMPANYCLASSTYPE";

    /**
     * Properties of entity CDDrugCompanyClassType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it must match the column's position in
         * createTable, its 1-based bind index minus one, and its cursor offset in readEntity. PK
         * is the only property flagged as the key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property DrugCompanyClassId = new Property(3, Integer.class, "drugCompanyClassId", false, "ZDRUGCOMPANYCLASSID");
        public final static Property DrugCompanyClassName = new Property(4, String.class, "drugCompanyClassName", false, "ZDRUGCOMPANYCLASSNAME");
        public final static Property DrugCompanyClassNamePlural = new Property(5, String.class, "drugCompanyClassNamePlural", false, "ZDRUGCOMPANYCLASSNAMEPLURAL");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity and every deep-loading
     * method read this field, so those paths need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    public CDDrugCompanyClassTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugCompanyClassTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the row id, so inserting with PK left
        // unbound lets SQLite assign the key.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCOMPANYCLASSTYPE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZDRUGCOMPANYCLASSID\" INTEGER," + // 3: drugCompanyClassId
                "\"ZDRUGCOMPANYCLASSNAME\" TEXT," + // 4: drugCompanyClassName
                "\"ZDRUGCOMPANYCLASSNAMEPLURAL\" TEXT);"); // 5: drugCompanyClassNamePlural
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCOMPANYCLASSTYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugCompanyClassType entity) {
        // Clearing first stops a reused statement from keeping the previous entity's value for a
        // field that is null now; parameters that are skipped stay NULL.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Bind indexes are 1-based, so each index is the Property ordinal plus one.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // Integer fields are widened and bound with bindLong, because there is no separate int
            // binding.
            stmt.bindLong(3, OPT);
        }
 
        Integer drugCompanyClassId = entity.getDrugCompanyClassId();
        if (drugCompanyClassId != null) {
            stmt.bindLong(4, drugCompanyClassId);
        }
 
        String drugCompanyClassName = entity.getDrugCompanyClassName();
        if (drugCompanyClassName != null) {
            stmt.bindString(5, drugCompanyClassName);
        }
 
        String drugCompanyClassNamePlural = entity.getDrugCompanyClassNamePlural();
        if (drugCompanyClassNamePlural != null) {
            stmt.bindString(6, drugCompanyClassNamePlural);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugCompanyClassType entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // keep the two in step.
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
 
        Integer drugCompanyClassId = entity.getDrugCompanyClassId();
        if (drugCompanyClassId != null) {
            stmt.bindLong(4, drugCompanyClassId);
        }
 
        String drugCompanyClassName = entity.getDrugCompanyClassName();
        if (drugCompanyClassName != null) {
            stmt.bindString(5, drugCompanyClassName);
        }
 
        String drugCompanyClassNamePlural = entity.getDrugCompanyClassNamePlural();
        if (drugCompanyClassNamePlural != null) {
            stmt.bindString(6, drugCompanyClassNamePlural);
        }
    }

    @Override
    protected final void attachEntity(CDDrugCompanyClassType entity) {
        super.attachEntity(entity);
        // Giving the entity the session lets its lazy relation getters and its
        // delete/update/refresh calls reach the DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the Z_PK column at offset+0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugCompanyClassType readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL column becomes null rather than a
        // number; the arguments follow column order 0 to 5.
        CDDrugCompanyClassType entity = new CDDrugCompanyClassType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // drugCompanyClassId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // drugCompanyClassName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // drugCompanyClassNamePlural
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugCompanyClassType entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor path
        // above.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDrugCompanyClassId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDrugCompanyClassName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDrugCompanyClassNamePlural(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugCompanyClassType entity, long rowId) {
        // The row id returned by the insert becomes the key; for example, an insert returning 42
        // leaves getPK() equal to 42.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugCompanyClassType entity) {
        // A null entity yields a null key rather than an exception; hasKey below expects a
        // non-null entity.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugCompanyClassType entity) {
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing rows of this table.
        return true;
    }
    
    /**
     * Selects this table's columns under alias T, followed by the CDPrimaryKey columns under alias
     * T0. The LEFT JOIN keeps rows that have no matching Z_ENT, and their T0 columns come back
     * NULL. The trailing space lets callers append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(" FROM ZCDDRUGCOMPANYCLASSTYPE T");
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugCompanyClassType loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDrugCompanyClassType entity = loadCurrent(cursor, 0, lock);
        // The offset equals this entity's column count, 6, so the joined CDPrimaryKey is read
        // starting at cursor column 6.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);

        return entity;    
    }

    public CDDrugCompanyClassType loadDeep(Long key) {
        // The WHERE clause built below binds only one key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder for each key column under alias T; the key
        // is supplied as a string argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows returns null. More than one row throws an IllegalStateException that
            // reports the count. The finally block closes the cursor on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock=true because a single load has no outer lock held, unlike
            // loadAllDeepFromCursor, which locks once and passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugCompanyClassType objects. */
    public List<CDDrugCompanyClassType> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDrugCompanyClassType> list = new ArrayList<CDDrugCompanyClassType>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope may be null. When present, it is locked once for the whole loop,
            // sized for count entries, and unlocked in finally even if a row throws.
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
        // An empty cursor returns an empty list and never takes the lock.
        return list;
    }
    
    protected List<CDDrugCompanyClassType> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor even if reading throws, so the caller must not use the cursor
            // afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugCompanyClassType> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the prefix's trailing space, so it must include
        // the WHERE keyword and refer to columns through T or T0. For example, queryDeep("WHERE
        // T.\"ZDRUGCOMPANYCLASSID\"=?", "3") passes the value through a placeholder.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
