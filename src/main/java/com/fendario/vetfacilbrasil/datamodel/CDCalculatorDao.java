/*
 * Maps CDCalculator objects to and from rows of the ZCDITEM table for greenDAO, and adds "deep"
 * reads that pull each item together with its related rows in one query. Each Properties ordinal
 * fixes three things at once: the column's place in createTable, its SQL parameter index in
 * bindValues (ordinal + 1), and its cursor position in readEntity (offset + ordinal).
 * getSelectDeep builds a single SELECT that joins three other tables, and loadCurrentDeep walks
 * the cursor's column blocks in that same order. Only the two-argument constructor stores the
 * session that attachEntity and every deep method use.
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
 * DAO for table "ZCDITEM".
*/
public class CDCalculatorDao extends AbstractDao<CDCalculator, Long> {

    /**
     * Table name also written out literally in createTable, dropTable and getSelectDeep, so a
     * rename must touch all of them.
     */
    public static final String TABLENAME = "ZCDITEM";

    /**
     * Properties of entity CDCalculator.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the row key, so it is bound as parameter 1 and read at offset + 0; changing
         * any ordinal means updating createTable, both bindValues and both readEntity methods
         * together.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        /**
         * Z_ENT is also the join column to Z_PRIMARYKEY in getSelectDeep.
         */
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ItemId = new Property(3, Integer.class, "itemId", false, "ZITEMID");
        public final static Property ItemImageURL = new Property(4, String.class, "itemImageURL", false, "ZITEMIMAGEURL");
        public final static Property ItemName = new Property(5, String.class, "itemName", false, "ZITEMNAME");
        public final static Property ItemNameShort = new Property(6, String.class, "itemNameShort", false, "ZITEMNAMESHORT");
        public final static Property ItemDescription = new Property(7, String.class, "itemDescription", false, "ZITEMDESCRIPTION");
        /**
         * Boolean stored as INTEGER: bindValues writes 1 or 0, and readEntity turns any nonzero
         * value into true.
         */
        public final static Property ItemHighlight = new Property(8, Boolean.class, "itemHighlight", false, "ZITEMHIGHLIGHT");
        public final static Property PublishedAt = new Property(9, Long.class, "publishedAt", false, "ZPUBLISHEDAT");
        public final static Property Keywords = new Property(10, String.class, "keywords", false, "ZKEYWORDS");
        /**
         * ZITEMTYPE and ZITEMSUBTYPE hold Z_PK values of ZCDITEMTYPE and ZCDITEMSUBTYPE, which the
         * deep query joins on.
         */
        public final static Property ItemTypeKey = new Property(11, Long.class, "itemTypeKey", false, "ZITEMTYPE");
        public final static Property ItemSubTypeKey = new Property(12, Long.class, "itemSubTypeKey", false, "ZITEMSUBTYPE");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity would then hand entities
     * a null session, and the deep methods dereference it directly.
     */
    private DaoSession daoSession;


    public CDCalculatorDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own copy of the session because the deep queries need the other DAOs it provides.
     */
    public CDCalculatorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, a second call on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals; Z_PK as INTEGER PRIMARY KEY makes
        // it the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDITEM\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZITEMID\" INTEGER," + // 3: itemId
                "\"ZITEMIMAGEURL\" TEXT," + // 4: itemImageURL
                "\"ZITEMNAME\" TEXT," + // 5: itemName
                "\"ZITEMNAMESHORT\" TEXT," + // 6: itemNameShort
                "\"ZITEMDESCRIPTION\" TEXT," + // 7: itemDescription
                "\"ZITEMHIGHLIGHT\" INTEGER," + // 8: itemHighlight
                "\"ZPUBLISHEDAT\" INTEGER," + // 9: publishedAt
                "\"ZKEYWORDS\" TEXT," + // 10: keywords
                "\"ZITEMTYPE\" INTEGER," + // 11: itemTypeKey
                "\"ZITEMSUBTYPE\" INTEGER);"); // 12: itemSubTypeKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDCalculator entity) {
        // The statement is reused for each entity and null fields are skipped rather than bound,
        // so without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        // A null PK leaves parameter 1 unbound (NULL), so SQLite picks the rowid on insert and
        // updateKeyAfterInsert copies it back.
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
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(4, itemId);
        }
 
        String itemImageURL = entity.getItemImageURL();
        if (itemImageURL != null) {
            stmt.bindString(5, itemImageURL);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(6, itemName);
        }
 
        String itemNameShort = entity.getItemNameShort();
        if (itemNameShort != null) {
            stmt.bindString(7, itemNameShort);
        }
 
        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(8, itemDescription);
        }
 
        Boolean itemHighlight = entity.getItemHighlight();
        if (itemHighlight != null) {
            // true is stored as 1 and false as 0; null leaves the column NULL.
            stmt.bindLong(9, itemHighlight ? 1L: 0L);
        }
 
        Long publishedAt = entity.getPublishedAt();
        if (publishedAt != null) {
            stmt.bindLong(10, publishedAt);
        }
 
        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(11, keywords);
        }
 
        Long itemTypeKey = entity.getItemTypeKey();
        if (itemTypeKey != null) {
            stmt.bindLong(12, itemTypeKey);
        }
 
        Long itemSubTypeKey = entity.getItemSubTypeKey();
        if (itemSubTypeKey != null) {
            stmt.bindLong(13, itemSubTypeKey);
        }
    }

    /**
     * Same column mapping as the DatabaseStatement overload, for Android's own SQLiteStatement;
     * both must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDCalculator entity) {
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
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(4, itemId);
        }
 
        String itemImageURL = entity.getItemImageURL();
        if (itemImageURL != null) {
            stmt.bindString(5, itemImageURL);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(6, itemName);
        }
 
        String itemNameShort = entity.getItemNameShort();
        if (itemNameShort != null) {
            stmt.bindString(7, itemNameShort);
        }
 
        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(8, itemDescription);
        }
 
        Boolean itemHighlight = entity.getItemHighlight();
        if (itemHighlight != null) {
            stmt.bindLong(9, itemHighlight ? 1L: 0L);
        }
 
        Long publishedAt = entity.getPublishedAt();
        if (publishedAt != null) {
            stmt.bindLong(10, publishedAt);
        }
 
        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(11, keywords);
        }
 
        Long itemTypeKey = entity.getItemTypeKey();
        if (itemTypeKey != null) {
            stmt.bindLong(12, itemTypeKey);
        }
 
        Long itemSubTypeKey = entity.getItemSubTypeKey();
        if (itemSubTypeKey != null) {
            stmt.bindLong(13, itemSubTypeKey);
        }
    }

    @Override
    protected final void attachEntity(CDCalculator entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session; without it the entity's session-based calls have
        // nothing to work with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the Z_PK column of the block that starts at offset; a NULL key comes back as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public CDCalculator readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; each column is tested with isNull first so that SQL NULL
        // becomes a Java null rather than being read as a number.
        CDCalculator entity = new CDCalculator( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemImageURL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemNameShort
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // itemDescription
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // itemHighlight
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // publishedAt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // keywords
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // itemTypeKey
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // itemSubTypeKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDCalculator entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, so a NULL column clears
        // the field instead of leaving the old value.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemNameShort(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A stored 1 yields true and 0 yields false; NULL yields null.
        entity.setItemHighlight(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPublishedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setKeywords(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemTypeKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setItemSubTypeKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDCalculator entity, long rowId) {
        // The rowid returned by the insert becomes the PK; because Z_PK is INTEGER PRIMARY KEY,
        // the rowid and Z_PK are the same value.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDCalculator entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CDCalculator entity) {
        // Unlike getKey this does not check for a null entity; the caller must pass one.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    
    /**
     * Deep SELECT text, built once on first use and then reused by loadDeep and queryDeep.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        // Built lazily because it needs the session's other DAOs; their column lists are read
        // once, at this point.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column blocks are appended in the order T, T0, T1, T2, which is exactly the
            // order loadCurrentDeep reads them back.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDItemTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDItemSubTypeDao().getAllColumns());
            builder.append(" FROM ZCDITEM T");
            // LEFT JOINs keep the item row even when no related row matches; the joined columns
            // are then all NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEMTYPE T1 ON T.\"ZITEMTYPE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEMSUBTYPE T2 ON T.\"ZITEMSUBTYPE\"=T2.\"Z_PK\"");
            // Trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDCalculator loadCurrentDeep(Cursor cursor, boolean lock) {
        // This entity's own columns occupy the cursor from position 0.
        CDCalculator entity = loadCurrent(cursor, 0, lock);
        // The next block starts right after this entity's columns: with the 13 columns above, T0
        // begins at 13 and T1 at 13 plus the CDPrimaryKey column count.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDItemType itemType = loadCurrentOther(daoSession.getCDItemTypeDao(), cursor, offset);
        entity.setItemType(itemType);
        offset += daoSession.getCDItemTypeDao().getAllColumns().length;

        CDItemSubType itemSubType = loadCurrentOther(daoSession.getCDItemSubTypeDao(), cursor, offset);
        entity.setItemSubType(itemSubType);

        return entity;    
    }

    public CDCalculator loadDeep(Long key) {
        // The lookup below assumes a single key column.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds a condition on T's key column with a ? placeholder that keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument and bound to that placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws with the row count, since a key lookup
            // must match at most one item.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock = true because, unlike loadAllDeepFromCursor, no identity-scope lock is
            // held at this point.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the exception above.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDCalculator objects. */
    public List<CDCalculator> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized from the row count; an empty cursor returns an empty list.
        int count = cursor.getCount();
        List<CDCalculator> list = new ArrayList<CDCalculator>(count);
        
        if (cursor.moveToFirst()) {
            // The identity-scope lock is held across the whole loop and room is reserved for count
            // entries, which is why each row is loaded with lock = false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the lock even if a row fails to load.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Owns the cursor: it is closed after reading, even on failure.
     */
    protected List<CDCalculator> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDCalculator> queryDeep(String where, String... selectionArg) {
        // The clause is appended as-is after the trailing space, so it must carry its own keyword,
        // e.g. "WHERE T.\"ZITEMID\"=?" with selectionArg "5"; columns should use the T aliases
        // because Z_PK appears in more than one joined table.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
