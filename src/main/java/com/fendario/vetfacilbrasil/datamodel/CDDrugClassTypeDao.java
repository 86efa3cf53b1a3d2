/*
 * Maps CDDrugClassType entities to rows of the ZCDDRUGCLASSTYPE table through greenDAO's
 * AbstractDao. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets all follow one twelve-column order, so adding or moving a column means changing
 * all four together. Writes go through bindValues, reads go through readEntity, and an insert
 * copies the new row id back into PK. The deep methods share one cached SELECT that left-joins
 * Z_PRIMARYKEY on Z_ENT, so each row's CDPrimaryKey comes back in the same query and is set on the
 * entity.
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
 * DAO for table "ZCDDRUGCLASSTYPE".
*/
public class CDDrugClassTypeDao extends AbstractDao<CDDrugClassType, Long> {

    public static final String TABLENAME = "ZCDDRUGCLASSTYPE";

    /**
     * Properties of entity CDDrugClassType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in cursor reads, and the true
         * flag marks Z_PK as the key column.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property DrugClassId = new Property(3, Integer.class, "drugClassId", false, "ZDRUGCLASSID");
        public final static Property DrugClassName = new Property(4, String.class, "drugClassName", false, "ZDRUGCLASSNAME");
        public final static Property DrugClassNamePlural = new Property(5, String.class, "drugClassNamePlural", false, "ZDRUGCLASSNAMEPLURAL");
        public final static Property DrugClassNameForList = new Property(6, String.class, "drugClassNameForList", false, "ZDRUGCLASSNAMEFORLIST");
        public final static Property ParentClassTypeId = new Property(7, Integer.class, "parentClassTypeId", false, "ZPARENTCLASSTYPEID");
        public final static Property IconImageName = new Property(8, String.class, "iconImageName", false, "ZICONIMAGENAME");
        public final static Property SortSequence = new Property(9, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        /**
         * A Boolean kept in an INTEGER column: bindValues writes 1 or 0, and readEntity treats any
         * nonzero value as true.
         */
        public final static Property IsFood = new Property(10, Boolean.class, "isFood", false, "ZISFOOD");
        public final static Property DisplayType = new Property(11, String.class, "displayType", false, "ZDISPLAYTYPE");
    }

    /**
     * Only the two-argument constructor sets this, and attachEntity and the deep-query methods use
     * it, so those paths need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Holds the deep SELECT text, built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    public CDDrugClassTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugClassTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, Z_PK as INTEGER PRIMARY KEY is the rowid, so inserting with PK left unbound
        // gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCLASSTYPE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZDRUGCLASSID\" INTEGER," + // 3: drugClassId
                "\"ZDRUGCLASSNAME\" TEXT," + // 4: drugClassName
                "\"ZDRUGCLASSNAMEPLURAL\" TEXT," + // 5: drugClassNamePlural
                "\"ZDRUGCLASSNAMEFORLIST\" TEXT," + // 6: drugClassNameForList
                "\"ZPARENTCLASSTYPEID\" INTEGER," + // 7: parentClassTypeId
                "\"ZICONIMAGENAME\" TEXT," + // 8: iconImageName
                "\"ZSORTSEQUENCE\" INTEGER," + // 9: sortSequence
                "\"ZISFOOD\" INTEGER," + // 10: isFood
                "\"ZDISPLAYTYPE\" TEXT);"); // 11: displayType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCLASSTYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugClassType entity) {
        // The statement is reused across entities, so earlier values are cleared first; a null
        // field then skips its bind and its column gets NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // SQLite parameters count from 1, so each bind index is the Properties ordinal plus
            // one (PK 0 becomes 1, DisplayType 11 becomes 12).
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
 
        Integer DrugClassId = entity.getDrugClassId();
        if (DrugClassId != null) {
            stmt.bindLong(4, DrugClassId);
        }
 
        String DrugClassName = entity.getDrugClassName();
        if (DrugClassName != null) {
            stmt.bindString(5, DrugClassName);
        }
 
        String DrugClassNamePlural = entity.getDrugClassNamePlural();
        if (DrugClassNamePlural != null) {
            stmt.bindString(6, DrugClassNamePlural);
        }
 
        String DrugClassNameForList = entity.getDrugClassNameForList();
        if (DrugClassNameForList != null) {
            stmt.bindString(7, DrugClassNameForList);
        }
 
        Integer ParentClassTypeId = entity.getParentClassTypeId();
        if (ParentClassTypeId != null) {
            stmt.bindLong(8, ParentClassTypeId);
        }
 
        String IconImageName = entity.getIconImageName();
        if (IconImageName != null) {
            stmt.bindString(9, IconImageName);
        }
 
        Integer SortSequence = entity.getSortSequence();
        if (SortSequence != null) {
            stmt.bindLong(10, SortSequence);
        }
 
        Boolean IsFood = entity.getIsFood();
        if (IsFood != null) {
            // true is stored as 1 and false as 0; a null IsFood leaves the column NULL.
            stmt.bindLong(11, IsFood ? 1L: 0L);
        }
 
        String DisplayType = entity.getDisplayType();
        if (DisplayType != null) {
            stmt.bindString(12, DisplayType);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugClassType entity) {
        // Same bindings for the platform SQLiteStatement, which must stay in step with the
        // DatabaseStatement version above.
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
 
        Integer DrugClassId = entity.getDrugClassId();
        if (DrugClassId != null) {
            stmt.bindLong(4, DrugClassId);
        }
 
        String DrugClassName = entity.getDrugClassName();
        if (DrugClassName != null) {
            stmt.bindString(5, DrugClassName);
        }
 
        String DrugClassNamePlural = entity.getDrugClassNamePlural();
        if (DrugClassNamePlural != null) {
            stmt.bindString(6, DrugClassNamePlural);
        }
 
        String DrugClassNameForList = entity.getDrugClassNameForList();
        if (DrugClassNameForList != null) {
            stmt.bindString(7, DrugClassNameForList);
        }
 
        Integer ParentClassTypeId = entity.getParentClassTypeId();
        if (ParentClassTypeId != null) {
            stmt.bindLong(8, ParentClassTypeId);
        }
 
        String IconImageName = entity.getIconImageName();
        if (IconImageName != null) {
            stmt.bindString(9, IconImageName);
        }
 
        Integer SortSequence = entity.getSortSequence();
        if (SortSequence != null) {
            stmt.bindLong(10, SortSequence);
        }
 
        Boolean IsFood = entity.getIsFood();
        if (IsFood != null) {
            stmt.bindLong(11, IsFood ? 1L: 0L);
        }
 
        String DisplayType = entity.getDisplayType();
        if (DisplayType != null) {
            stmt.bindString(12, DisplayType);
        }
    }

    @Override
    protected final void attachEntity(CDDrugClassType entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity, so an entity loaded or inserted here
        // carries this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns; the offset lets it be read from a joined
        // row. A NULL Z_PK gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugClassType readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so SQL NULL becomes Java null instead of 0 or
        // an empty string. The argument order must match the entity constructor, and isFood is
        // read as a short where any nonzero value is true.
        CDDrugClassType entity = new CDDrugClassType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // drugClassId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // drugClassName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // drugClassNamePlural
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // drugClassNameForList
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // parentClassTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // iconImageName
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sortSequence
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isFood
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // displayType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugClassType entity, int offset) {
        // Overwrites every field of an existing instance, including setting fields to null where
        // the row has NULL.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDrugClassId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDrugClassName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDrugClassNamePlural(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDrugClassNameForList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentClassTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIconImageName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSortSequence(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsFood(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setDisplayType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugClassType entity, long rowId) {
        // The rowid returned by the insert is the Z_PK value, so storing it keeps the entity's key
        // equal to the row's.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugClassType entity) {
        // A null entity gives a null key instead of throwing; hasKey below calls getPK directly on
        // its argument.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDDrugClassType entity) {
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates on this table.
        return true;
    }
    
    protected String getSelectDeep() {
        // The column lists never change, so the string is built once. It ends with a space so
        // callers can append a WHERE clause directly after FROM ... LEFT JOIN.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(" FROM ZCDDRUGCLASSTYPE T");
            // A LEFT JOIN keeps drug class rows that have no matching Z_PRIMARYKEY row; their T0
            // columns come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugClassType loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDrugClassType entity = loadCurrent(cursor, 0, lock);
        // The joined CDPrimaryKey columns start right after this table's twelve, so the first one
        // sits at offset 12.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);

        return entity;    
    }

    public CDDrugClassType loadDeep(Long key) {
        // Requires a single-column key, which holds here because only Z_PK is marked as the key.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."Z_PK"=? and binds the key as its decimal string, for example 42 as "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null, and more than one row throws with the actual count. Exactly one
            // row is read with lock true, and the finally block closes the cursor in all three
            // cases.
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
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugClassType objects. */
    public List<CDDrugClassType> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count; an empty cursor returns an empty list without
        // touching the identity scope.
        int count = cursor.getCount();
        List<CDDrugClassType> list = new ArrayList<CDDrugClassType>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, which is why rows are read
            // with lock false. The finally block unlocks it even if a row fails to load.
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
     * Closes the cursor whether reading succeeds or throws.
     */
    protected List<CDDrugClassType> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugClassType> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the SELECT's trailing space, so it must start
        // with its own keyword, such as "WHERE T.\"ZISFOOD\"=?". It may use the T and T0 aliases,
        // and selectionArg fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
