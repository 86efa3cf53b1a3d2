/*
 * Maps rows of table ZCDCHEMICALCOMPONENT to and from CDChemicalComponent entities for greenDAO.
 * The static createTable and dropTable methods manage the schema, the two bindValues overloads
 * write an entity's six fields into statement slots 1 to 6, and the readEntity overloads read them
 * back from a cursor starting at a given column offset. Z_PK is both the row key and the entity's
 * PK, and it is copied back into the entity after an insert. The deep methods build one SELECT
 * that left-joins Z_PRIMARYKEY on Z_ENT, so a single query fills both the entity and its ENT
 * relation; they need the DaoSession given to the two-argument constructor.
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
 * DAO for table "ZCDCHEMICALCOMPONENT".
 */
public class CDChemicalComponentDao extends AbstractDao<CDChemicalComponent, Long> {

    public static final String TABLENAME = "ZCDCHEMICALCOMPONENT";

    /**
     * Properties of entity CDChemicalComponent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It must match the column order in
         * createTable, the bind index minus one in bindValues, and the cursor offset in
         * readEntity; PK is the only property flagged as the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ComponentId = new Property(3, Integer.class, "componentId", false, "ZCOMPONENTID");
        public final static Property ComponentName = new Property(4, String.class, "componentName", false, "ZCOMPONENTNAME");
        public final static Property ComponentDescr = new Property(5, String.class, "componentDescr", false, "ZCOMPONENTDESCR");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then hands entities a
     * null session and the deep queries need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Cached SQL prefix, built on the first call to getSelectDeep and reused after that.
     */
    private String selectDeep;


    public CDChemicalComponentDao(DaoConfig config) {
        super(config);
    }

    public CDChemicalComponentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a repeated call on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK declared INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert with no PK gets
        // a generated id that updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDCHEMICALCOMPONENT\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZCOMPONENTID\" INTEGER," + // 3: componentId
                "\"ZCOMPONENTNAME\" TEXT," + // 4: componentName
                "\"ZCOMPONENTDESCR\" TEXT);"); // 5: componentDescr
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "ZCDCHEMICALCOMPONENT".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDCHEMICALCOMPONENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDChemicalComponent entity) {
        // Statements are reused, so old bindings are cleared first; a null field then leaves its
        // slot unbound, which writes SQL NULL instead of the previous entity's value.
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
            // Integer fields are widened to long because the statement only binds longs for
            // integer columns.
            stmt.bindLong(3, OPT);
        }
 
        Integer componentId = entity.getComponentId();
        if (componentId != null) {
            stmt.bindLong(4, componentId);
        }
 
        String componentName = entity.getComponentName();
        if (componentName != null) {
            stmt.bindString(5, componentName);
        }
 
        String componentDescr = entity.getComponentDescr();
        if (componentDescr != null) {
            stmt.bindString(6, componentDescr);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both
     * overloads must keep the same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDChemicalComponent entity) {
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
 
        Integer componentId = entity.getComponentId();
        if (componentId != null) {
            stmt.bindLong(4, componentId);
        }
 
        String componentName = entity.getComponentName();
        if (componentName != null) {
            stmt.bindString(5, componentName);
        }
 
        String componentDescr = entity.getComponentDescr();
        if (componentDescr != null) {
            stmt.bindString(6, componentDescr);
        }
    }

    @Override
    protected final void attachEntity(CDChemicalComponent entity) {
        super.attachEntity(entity);
        // Giving the entity this session lets its lazy relation getters and its delete, update and
        // refresh calls work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row block that starts at offset; a NULL column yields
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDChemicalComponent readEntity(Cursor cursor, int offset) {
        // Offsets +0 to +5 follow the Property ordinals; in a deep query offset is 0, so columns 0
        // to 5 are this table's.
        CDChemicalComponent entity = new CDChemicalComponent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // componentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // componentName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // componentDescr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDChemicalComponent entity, int offset) {
        // Refills an existing instance in place, field by field in the same column order as the
        // constructor form.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setComponentId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setComponentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setComponentDescr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDChemicalComponent entity, long rowId) {
        // The rowId returned by the insert becomes the PK, because Z_PK aliases the rowid.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDChemicalComponent entity) {
        // A null entity yields a null key instead of an exception, unlike hasKey, which
        // dereferences the entity.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDChemicalComponent entity) {
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True allows updates, since rows are addressed by the Z_PK primary key.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The result looks like SELECT T."Z_PK",...,T0.... FROM ZCDCHEMICALCOMPONENT T LEFT
            // JOIN Z_PRIMARYKEY T0 ON T."Z_ENT"=T0."Z_ENT", with this table's columns first.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(" FROM ZCDCHEMICALCOMPONENT T");
            // LEFT JOIN keeps components with no matching Z_PRIMARYKEY row; the T0 columns are
            // then NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            // The trailing space lets callers append WHERE directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDChemicalComponent loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns are read from offset 0; the joined CDPrimaryKey columns begin right
        // after them, at offset 6 for the six columns here.
        CDChemicalComponent entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);

        return entity;    
    }

    public CDChemicalComponent loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."Z_PK"=? and binds the key as its string form, e.g. key 42 becomes "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null; more than one row, which the join gives if Z_PRIMARYKEY holds
            // duplicate Z_ENT values, throws.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor on the null, exception and success paths
            // alike.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDChemicalComponent objects. */
    public List<CDChemicalComponent> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDChemicalComponent> list = new ArrayList<CDChemicalComponent>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, which is why loadCurrentDeep
            // is called with lock false; reserveRoom sizes it for count entries.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<CDChemicalComponent> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDChemicalComponent> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the trailing space of the SELECT, so it must
        // start with its own keyword, e.g. queryDeep("WHERE T.\"ZCOMPONENTID\"=?", "5").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
