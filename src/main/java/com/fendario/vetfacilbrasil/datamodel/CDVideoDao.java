/*
 * Stores CDVideo objects as rows of the ZCDITEM table through greenDAO's AbstractDao. It creates
 * and drops the table, binds an entity's fields to 15 statement parameters, and reads cursor
 * columns back into entities. The same column order is used by the Property ordinals, the CREATE
 * TABLE column list, the bind indexes (ordinal + 1) and the cursor offsets, so all four must
 * change together. It also serves the drug company's video list through one cached query filtered
 * by videoCompanyKey. A deep SELECT left-joins four related tables so that one cursor row fills a
 * video together with its ENT, item type, subtype and company objects.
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
 * DAO for table "ZCDITEM".
 */
public class CDVideoDao extends AbstractDao<CDVideo, Long> {

    public static final String TABLENAME = "ZCDITEM";

    /**
     * Properties of entity CDVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position in every row this DAO reads or
         * binds; only PK is flagged as the primary key, mapped to Z_PK.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ItemId = new Property(3, Integer.class, "itemId", false, "ZITEMID");
        public final static Property ItemImageURL = new Property(4, String.class, "itemImageURL", false, "ZITEMIMAGEURL");
        public final static Property ItemName = new Property(5, String.class, "itemName", false, "ZITEMNAME");
        public final static Property ItemNameShort = new Property(6, String.class, "itemNameShort", false, "ZITEMNAMESHORT");
        public final static Property ItemDescription = new Property(7, String.class, "itemDescription", false, "ZITEMDESCRIPTION");
        /**
         * Boolean held in an INTEGER column as 1 or 0; see bindValues and readEntity for the
         * conversion in each direction.
         */
        public final static Property ItemHighlight = new Property(8, Boolean.class, "itemHighlight", false, "ZITEMHIGHLIGHT");
        public final static Property PublishedAt = new Property(9, Long.class, "publishedAt", false, "ZPUBLISHEDAT");
        public final static Property Keywords = new Property(10, String.class, "keywords", false, "ZKEYWORDS");
        /**
         * ZITEMTYPE holds the Z_PK of a ZCDITEMTYPE row, and getSelectDeep joins on exactly that
         * pair; ZITEMSUBTYPE and ZVIDEOCOMPANY work the same way for their tables.
         */
        public final static Property ItemTypeKey = new Property(11, Long.class, "itemTypeKey", false, "ZITEMTYPE");
        public final static Property ItemSubTypeKey = new Property(12, Long.class, "itemSubTypeKey", false, "ZITEMSUBTYPE");
        public final static Property VideoURL = new Property(13, String.class, "videoURL", false, "ZVIDEOURL");
        public final static Property VideoCompanyKey = new Property(14, Long.class, "videoCompanyKey", false, "ZVIDEOCOMPANY");
    }

    /**
     * Only the two-argument constructor sets this; attachEntity and all deep loading read it to
     * reach sibling DAOs.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relation lookup and shared by all threads afterwards, each of
     * which takes its own copy through forCurrentThread.
     */
    private Query<CDVideo> cDDrugCompany_VideosQuery;
    /**
     * Cached deep SELECT prefix, built on the first call to getSelectDeep and reused unchanged
     * after that.
     */
    private String selectDeep;

    /**
     * Leaves daoSession null, so attachEntity and the deep-loading methods get no session from
     * this constructor.
     */
    public CDVideoDao(DaoConfig config) {
        super(config);
    }
    
    public CDVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields CREATE TABLE IF NOT EXISTS "ZCDITEM" (...), which makes
        // repeated calls harmless; false makes a second call fail because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring Z_PK as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert with
        // Z_PK unbound gets a generated key, which updateKeyAfterInsert then copies into the
        // entity.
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
                "\"ZITEMSUBTYPE\" INTEGER," + // 12: itemSubTypeKey
                "\"ZVIDEOURL\" TEXT," + // 13: videoURL
                "\"ZVIDEOCOMPANY\" INTEGER);"); // 14: videoCompanyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEM\"";
        db.execSQL(sql);
    }

    /**
     * Bindings are cleared first so that a null field leaves its parameter unbound and stored as
     * NULL; without this, a reused statement would keep the previous entity's value. Each
     * parameter index is the Property ordinal plus one, because SQL parameters start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDVideo entity) {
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
            // true is stored as 1 and false as 0; null skips the bind, so the column is NULL.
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
 
        String videoURL = entity.getVideoURL();
        if (videoURL != null) {
            stmt.bindString(14, videoURL);
        }
 
        Long videoCompanyKey = entity.getVideoCompanyKey();
        if (videoCompanyKey != null) {
            stmt.bindLong(15, videoCompanyKey);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the Android statement type; the two
     * bodies must stay identical or the two paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDVideo entity) {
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
 
        String videoURL = entity.getVideoURL();
        if (videoURL != null) {
            stmt.bindString(14, videoURL);
        }
 
        Long videoCompanyKey = entity.getVideoCompanyKey();
        if (videoCompanyKey != null) {
            stmt.bindLong(15, videoCompanyKey);
        }
    }

    @Override
    protected final void attachEntity(CDVideo entity) {
        // The base attach runs first, then the entity is given this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL Z_PK gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDVideo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 14, and every NULL column becomes a null
        // field rather than 0 or false.
        CDVideo entity = new CDVideo( //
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
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // itemSubTypeKey
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // videoURL
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // videoCompanyKey
        );
        return entity;
    }
     
    /**
     * Overwrites an existing instance in place from the same column positions that the constructor
     * path in readEntity uses.
     */
    @Override
    public void readEntity(Cursor cursor, CDVideo entity, int offset) {
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemNameShort(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getShort(...) != 0 maps 1 to true, 0 to false and any other non-zero value to true; NULL
        // stays null.
        entity.setItemHighlight(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPublishedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setKeywords(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemTypeKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setItemSubTypeKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setVideoURL(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoCompanyKey(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDVideo entity, long rowId) {
        // The rowid returned by the insert becomes the PK, which matches Z_PK because that column
        // is the rowid alias.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDVideo entity) {
        // A null entity yields a null key instead of throwing, unlike hasKey, which calls getPK on
        // its argument directly.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDVideo entity) {
        // An entity whose PK is still null, for example one not yet inserted, has no key.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks CDVideo as updatable for the AbstractDao base class.
        return true;
    }
    
    /** Internal query to resolve the "cDDrugCompany_Videos" to-many relationship of CDDrugCompany. */
    public List<CDVideo> _queryCDDrugCompany_Videos(Long videoCompanyKey) {
        // Synchronizing on the DAO lets only one thread build the shared query; later calls see it
        // non-null and skip the block.
        synchronized (this) {
            if (cDDrugCompany_VideosQuery == null) {
                QueryBuilder<CDVideo> queryBuilder = queryBuilder();
                // The condition is built with no value, and parameter 0 is set on every call
                // below, so one compiled query serves every company key.
                queryBuilder.where(Properties.VideoCompanyKey.eq(null));
                cDDrugCompany_VideosQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets setParameter change only this thread's query, so concurrent
        // calls with different keys do not overwrite each other.
        Query<CDVideo> query = cDDrugCompany_VideosQuery.forCurrentThread();
        query.setParameter(0, videoCompanyKey);
        // For example, videoCompanyKey 7 returns every ZCDITEM row whose ZVIDEOCOMPANY equals 7.
        return query.list();
    }

    /**
     * The alias order T, T0, T1, T2, T3 fixes the order of the column blocks in each result row,
     * and loadCurrentDeep reads the blocks in that same order.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDItemTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDItemSubTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCDDrugCompanyDao().getAllColumns());
            builder.append(" FROM ZCDITEM T");
            // LEFT JOIN keeps a video that has no matching related row; that table's columns then
            // come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEMTYPE T1 ON T.\"ZITEMTYPE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEMSUBTYPE T2 ON T.\"ZITEMSUBTYPE\"=T2.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T3 ON T.\"ZVIDEOCOMPANY\"=T3.\"Z_PK\"");
            // The trailing space lets callers append a clause such as WHERE directly after the
            // final join.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDVideo loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns occupy positions 0 to 14 of the joined row.
        CDVideo entity = loadCurrent(cursor, 0, lock);
        // offset starts at 15 here and then advances by each related DAO's column count; a block
        // read out of step with getSelectDeep would fill objects from the wrong columns.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDItemType itemType = loadCurrentOther(daoSession.getCDItemTypeDao(), cursor, offset);
        entity.setItemType(itemType);
        offset += daoSession.getCDItemTypeDao().getAllColumns().length;

        CDItemSubType itemSubType = loadCurrentOther(daoSession.getCDItemSubTypeDao(), cursor, offset);
        entity.setItemSubType(itemSubType);
        offset += daoSession.getCDItemSubTypeDao().getAllColumns().length;

        // The company block is the last one, so offset is not advanced after it.
        CDDrugCompany videoCompany = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        entity.setVideoCompany(videoCompany);

        return entity;    
    }

    public CDVideo loadDeep(Long key) {
        // Throws unless the DAO has exactly one primary-key column; here that column is Z_PK.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder on T's Z_PK column, which keyArray fills
        // below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row returns null, and more than one row raises IllegalStateException with the row
            // count; only a single row is loaded.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not already hold the identity scope lock,
            // unlike the loop in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit, including the exception path.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDVideo objects. */
    public List<CDVideo> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count, and an empty cursor returns it empty without ever
        // locking.
        int count = cursor.getCount();
        List<CDVideo> list = new ArrayList<CDVideo>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries,
            // which is why each row is then loaded with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock is in finally, so an exception while loading a row does not leave the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike loadAllDeepFromCursor, which leaves the cursor open for its caller, this closes the
     * cursor even when loading throws.
     */
    protected List<CDVideo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDVideo> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the joins, e.g. queryDeep("WHERE T.\"ZITEMID\"=?",
        // "5"), and selectionArg fills its placeholders in order; columns should carry an alias,
        // because names such as Z_PK exist in several joined tables and SQLite rejects an
        // ambiguous reference.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
