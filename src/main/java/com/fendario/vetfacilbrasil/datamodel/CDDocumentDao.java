/*
 * Maps CDDocument entities to rows of the ZCDITEM SQLite table through greenDAO's AbstractDao,
 * which calls the bind and read methods here to turn entity fields into statement parameters and
 * cursor columns back into objects. The 19 columns keep one fixed order, set by the Properties
 * indexes, that the CREATE TABLE statement, both bindValues overloads (1-based parameters) and
 * both readEntity overloads (0-based cursor offsets) must all follow. Two lazily built queries
 * return the documents whose category key or company key equals a given value. The "deep" methods
 * build one LEFT JOIN over five related tables, so a document and its linked objects come from a
 * single cursor row, and they reach the other DAOs through the session held here.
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
public class CDDocumentDao extends AbstractDao<CDDocument, Long> {

    /**
     * The name is also written out literally in createTable, dropTable and the FROM clause of
     * getSelectDeep, so a rename has to touch all of them.
     */
    public static final String TABLENAME = "ZCDITEM";

    /**
     * Properties of entity CDDocument.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which the cursor offsets in readEntity and
         * the bind indexes (position + 1) depend on; the true flag marks Z_PK as the only
         * primary-key column.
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
         * Declared Boolean but stored in an INTEGER column as 1 or 0, converted in bindValues and
         * readEntity.
         */
        public final static Property ItemHighlight = new Property(8, Boolean.class, "itemHighlight", false, "ZITEMHIGHLIGHT");
        public final static Property PublishedAt = new Property(9, Long.class, "publishedAt", false, "ZPUBLISHEDAT");
        public final static Property Keywords = new Property(10, String.class, "keywords", false, "ZKEYWORDS");
        public final static Property ItemTypeKey = new Property(11, Long.class, "itemTypeKey", false, "ZITEMTYPE");
        public final static Property ItemSubTypeKey = new Property(12, Long.class, "itemSubTypeKey", false, "ZITEMSUBTYPE");
        public final static Property FileURL = new Property(13, String.class, "fileURL", false, "ZFILEURL");
        public final static Property HtmlDocumentURL = new Property(14, String.class, "htmlDocumentURL", false, "ZHTMLDOCUMENTURL");
        public final static Property PreferredFormat = new Property(15, String.class, "preferredFormat", false, "ZPREFERREDFORMAT");
        public final static Property DocumentType = new Property(16, String.class, "documentType", false, "ZDOCUMENTTYPE");
        public final static Property DocumentCategoryKey = new Property(17, Long.class, "documentCategoryKey", false, "ZDOCUMENTCATEGORY");
        public final static Property DocumentCompanyKey = new Property(18, Long.class, "documentCompanyKey", false, "ZDOCUMENTCOMPANY");
    }

    /**
     * Set only by the two-argument constructor; attachEntity hands it to each loaded entity, and
     * the deep methods get the related DAOs from it.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then reused by every caller; creation is guarded by
     * synchronized(this) in the matching _query method.
     */
    private Query<CDDocument> cDDocumentCategory_DocumentsQuery;
    private Query<CDDocument> cDDrugCompany_DocumentsQuery;

    /**
     * Cached SELECT ... FROM ... LEFT JOIN prefix, built once by getSelectDeep and shared by
     * loadDeep and queryDeep.
     */
    private String selectDeep;

    public CDDocumentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Use this constructor when the deep loads or the entity-session link are needed, since only
     * it stores the session.
     */
    public CDDocumentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; readEntity reads by position, so a
        // reordered column would load into the wrong field.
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
                "\"ZFILEURL\" TEXT," + // 13: fileURL
                "\"ZHTMLDOCUMENTURL\" TEXT," + // 14: htmlDocumentURL
                "\"ZPREFERREDFORMAT\" TEXT," + // 15: preferredFormat
                "\"ZDOCUMENTTYPE\" TEXT," + // 16: documentType
                "\"ZDOCUMENTCATEGORY\" INTEGER," + // 17: documentCategoryKey
                "\"ZDOCUMENTCOMPANY\" INTEGER);"); // 18: documentCompanyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDocument entity) {
        // Clearing first stops a value bound for a previous entity from staying at an index whose
        // field is null now; indexes left unbound are written as NULL, so a null PK lets SQLite
        // assign the row id on insert.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Each bind index is the property ordinal plus one, e.g. itemId has ordinal 3 and
            // binds at index 4.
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
            // true is stored as 1 and false as 0; a null Boolean leaves index 9 unbound, so the
            // column is NULL.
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
 
        String fileURL = entity.getFileURL();
        if (fileURL != null) {
            stmt.bindString(14, fileURL);
        }
 
        String htmlDocumentURL = entity.getHtmlDocumentURL();
        if (htmlDocumentURL != null) {
            stmt.bindString(15, htmlDocumentURL);
        }
 
        String preferredFormat = entity.getPreferredFormat();
        if (preferredFormat != null) {
            stmt.bindString(16, preferredFormat);
        }
 
        String documentType = entity.getDocumentType();
        if (documentType != null) {
            stmt.bindString(17, documentType);
        }
 
        Long documentCategoryKey = entity.getDocumentCategoryKey();
        if (documentCategoryKey != null) {
            stmt.bindLong(18, documentCategoryKey);
        }
 
        Long documentCompanyKey = entity.getDocumentCompanyKey();
        if (documentCompanyKey != null) {
            stmt.bindLong(19, documentCompanyKey);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but for the Android SQLiteStatement type; a
     * change to one overload has to be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDocument entity) {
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
 
        String fileURL = entity.getFileURL();
        if (fileURL != null) {
            stmt.bindString(14, fileURL);
        }
 
        String htmlDocumentURL = entity.getHtmlDocumentURL();
        if (htmlDocumentURL != null) {
            stmt.bindString(15, htmlDocumentURL);
        }
 
        String preferredFormat = entity.getPreferredFormat();
        if (preferredFormat != null) {
            stmt.bindString(16, preferredFormat);
        }
 
        String documentType = entity.getDocumentType();
        if (documentType != null) {
            stmt.bindString(17, documentType);
        }
 
        Long documentCategoryKey = entity.getDocumentCategoryKey();
        if (documentCategoryKey != null) {
            stmt.bindLong(18, documentCategoryKey);
        }
 
        Long documentCompanyKey = entity.getDocumentCompanyKey();
        if (documentCompanyKey != null) {
            stmt.bindLong(19, documentCompanyKey);
        }
    }

    @Override
    protected final void attachEntity(CDDocument entity) {
        super.attachEntity(entity);
        // Gives the entity the session, which it needs to load its related objects.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0 and
        // returns null when Z_PK is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDocument readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; loadCurrentDeep reads it
        // at 0, followed by the joined tables' columns. With offset 0, column 8 gives
        // itemHighlight and column 18 gives documentCompanyKey.
        CDDocument entity = new CDDocument( //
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
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fileURL
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // htmlDocumentURL
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // preferredFormat
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // documentType
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // documentCategoryKey
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // documentCompanyKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDocument entity, int offset) {
        // Refreshes an existing instance in place from the same column positions the constructor
        // form uses, so both overloads must change together.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemNameShort(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads as true, zero as false, and NULL stays null.
        entity.setItemHighlight(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPublishedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setKeywords(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemTypeKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setItemSubTypeKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setFileURL(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHtmlDocumentURL(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPreferredFormat(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDocumentType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDocumentCategoryKey(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setDocumentCompanyKey(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDocument entity, long rowId) {
        // Copies the row id SQLite assigned on insert into PK, so the entity has its key
        // afterwards and the key is also returned to the caller.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDocument entity) {
        // A null entity gives a null key rather than failing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDocument entity) {
        // The entity counts as having a key exactly when PK is non-null.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity.
        return true;
    }
    
    /** Internal query to resolve the documents to-many relationship of CDDocumentCategory. */
    public List<CDDocument> _queryCDDocumentCategory_Documents(Long DocumentCategoryKey) {
        // The lock only covers building the shared query, so two threads calling at once cannot
        // both build and assign it.
        synchronized (this) {
            if (cDDocumentCategory_DocumentsQuery == null) {
                QueryBuilder<CDDocument> queryBuilder = queryBuilder();
                // eq(null) only reserves the parameter slot; the real key is set for each call
                // through setParameter.
                queryBuilder.where(Properties.DocumentCategoryKey.eq(null));
                cDDocumentCategory_DocumentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance owned by the calling thread, so setting its
        // parameter does not change the query another thread is running.
        Query<CDDocument> query = cDDocumentCategory_DocumentsQuery.forCurrentThread();
        // Index 0 is the only parameter, the one reserved by the where clause above.
        query.setParameter(0, DocumentCategoryKey);
        // Returns every document whose ZDOCUMENTCATEGORY equals the given key, as a new list.
        return query.list();
    }

    /** Internal query to resolve the documents to-many relationship of CDDrugCompany. */
    public List<CDDocument> _queryCDDrugCompany_Documents(Long DocumentCompanyKey) {
        // Same lazy, lock-guarded building as the category query, but matching on
        // ZDOCUMENTCOMPANY.
        synchronized (this) {
            if (cDDrugCompany_DocumentsQuery == null) {
                QueryBuilder<CDDocument> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DocumentCompanyKey.eq(null));
                cDDrugCompany_DocumentsQuery = queryBuilder.build();
            }
        }
        Query<CDDocument> query = cDDrugCompany_DocumentsQuery.forCurrentThread();
        query.setParameter(0, DocumentCompanyKey);
        return query.list();
    }

    /**
     * The column groups are written in the order T, T0, T1, T2, T3, T4, and loadCurrentDeep reads
     * them back in that same order by adding up each DAO's column count, so the two methods must
     * stay in step.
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
            SqlUtils.appendColumns(builder, "T3", daoSession.getCDDocumentCategoryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getCDDrugCompanyDao().getAllColumns());
            builder.append(" FROM ZCDITEM T");
            // LEFT JOIN keeps a document whose foreign key has no matching row; the joined columns
            // for that table are then all NULL. T0 is matched on Z_ENT, the others on their Z_PK.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEMTYPE T1 ON T.\"ZITEMTYPE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEMSUBTYPE T2 ON T.\"ZITEMSUBTYPE\"=T2.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDDOCUMENTCATEGORY T3 ON T.\"ZDOCUMENTCATEGORY\"=T3.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T4 ON T.\"ZDOCUMENTCOMPANY\"=T4.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." or any other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDocument loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's own columns, which start the row at position 0.
        CDDocument entity = loadCurrent(cursor, 0, lock);
        // The related groups start right after this table's columns: with 19 columns here, the T0
        // group begins at position 19, and each later start adds the previous DAO's column count.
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

        CDDocumentCategory documentCategory = loadCurrentOther(daoSession.getCDDocumentCategoryDao(), cursor, offset);
        entity.setDocumentCategory(documentCategory);
        offset += daoSession.getCDDocumentCategoryDao().getAllColumns().length;

        // The last group needs no offset increase because nothing is read after it.
        CDDrugCompany documentCompany = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        entity.setDocumentCompany(documentCompany);

        return entity;    
    }
    

    public CDDocument loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column, since the WHERE clause
        // below binds a single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds a condition of the form T."Z_PK"=? for the key column, using the alias from
        // getSelectDeep.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument bound to the single placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row for the key returns null; more than one joined row raises
            // IllegalStateException with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because a single load does not hold the identity scope lock the way
            // loadAllDeepFromCursor does.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDocument objects. */
    public List<CDDocument> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized from the cursor count so adding rows does not grow it.
        int count = cursor.getCount();
        List<CDDocument> list = new ArrayList<CDDocument>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and room is reserved for count
            // entries, which is why loadCurrentDeep is called with lock false for each row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The caller hands over the cursor; it is closed here whether loading succeeds or throws.
     */
    protected List<CDDocument> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDocument> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space of the deep select, so it must start
        // with its own keyword such as WHERE or ORDER BY and refer to columns through the aliases
        // T and T0 to T4; selectionArg values fill its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
