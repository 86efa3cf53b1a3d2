/*
 * Maps the entity to its SQLite table for greenDAO. The Properties ordinals fix each column's
 * position. The bindValues overloads write fields to statement parameters 1 to 9 in that order,
 * and the readEntity methods read them back from a cursor starting at a given offset. attachEntity
 * hands each managed entity the session so its lazy relation getters and active-record calls work.
 * The deep methods build one SELECT that left-joins both related tables and split each row into
 * the entity and its two related objects. _queryCDDrugCompanyShowroomSubmenu_Contents lists
 * contents by submenu key.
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
 * DAO for table "ZCDDRUGCOMPANYSHOWROOMSUBMENUCONTENT".
*/
public class CDDrugCompanyShowroomSubmenuContentDao extends AbstractDao<CDDrugCompanyShowroomSubmenuContent, Long> {

    public static final String TABLENAME = "ZCDDRUGCOMPANYSHOWROOMSUBMENUCONTENT";

    /**
     * Properties of entity CDDrugCompanyShowroomSubmenuContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position: bindValues uses ordinal plus one as
         * parameter index, and readEntity reads at offset plus ordinal. The fourth argument marks
         * PK as the only primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, int.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property Title = new Property(4, String.class, "title", false, "ZTITLE");
        public final static Property HtmlContent = new Property(5, String.class, "htmlContent", false, "ZHTMLCONTENT");
        public final static Property CtaTitle = new Property(6, String.class, "ctaTitle", false, "ZCTATITLE");
        public final static Property CtaDestination = new Property(7, String.class, "ctaDestination", false, "ZCTADESTINATION");
        public final static Property SubmenuKey = new Property(8, Long.class, "submenuKey", false, "ZSUBMENU");
    }

    /**
     * Stays null when the single-argument constructor is used; attachEntity and every deep-load
     * method read it.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then shared; each call takes a per-thread copy before setting
     * its parameter.
     */
    private Query<CDDrugCompanyShowroomSubmenuContent> cDDrugCompanyShowroomSubmenu_ContentsQuery;

    /**
     * Deep SELECT text, built on first use and reused afterwards.
     */
    private String selectDeep;

    public CDDrugCompanyShowroomSubmenuContentDao(DaoConfig config) {
        super(config);
    }

    public CDDrugCompanyShowroomSubmenuContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and fills it in
        // when an insert leaves it NULL. ZSORTSEQUENCE is the only NOT NULL column, matching the
        // entity's primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCOMPANYSHOWROOMSUBMENUCONTENT\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER NOT NULL ," + // 3: sortSequence
                "\"ZTITLE\" TEXT," + // 4: title
                "\"ZHTMLCONTENT\" TEXT," + // 5: htmlContent
                "\"ZCTATITLE\" TEXT," + // 6: ctaTitle
                "\"ZCTADESTINATION\" TEXT," + // 7: ctaDestination
                "\"ZSUBMENU\" INTEGER);"); // 8: submenuKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCOMPANYSHOWROOMSUBMENUCONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugCompanyShowroomSubmenuContent entity) {
        // Clearing first matters because null fields are skipped below. An unbound parameter is
        // NULL in SQLite, but without the clear it would keep the previous entity's value.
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
        // Always bound, since an int cannot be null.
        stmt.bindLong(4, entity.getSortSequence());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String htmlContent = entity.getHtmlContent();
        if (htmlContent != null) {
            stmt.bindString(6, htmlContent);
        }
 
        String ctaTitle = entity.getCtaTitle();
        if (ctaTitle != null) {
            stmt.bindString(7, ctaTitle);
        }
 
        String ctaDestination = entity.getCtaDestination();
        if (ctaDestination != null) {
            stmt.bindString(8, ctaDestination);
        }
 
        Long submenuKey = entity.getSubmenuKey();
        if (submenuKey != null) {
            stmt.bindLong(9, submenuKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugCompanyShowroomSubmenuContent entity) {
        // Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement type.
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
        stmt.bindLong(4, entity.getSortSequence());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String htmlContent = entity.getHtmlContent();
        if (htmlContent != null) {
            stmt.bindString(6, htmlContent);
        }
 
        String ctaTitle = entity.getCtaTitle();
        if (ctaTitle != null) {
            stmt.bindString(7, ctaTitle);
        }
 
        String ctaDestination = entity.getCtaDestination();
        if (ctaDestination != null) {
            stmt.bindString(8, ctaDestination);
        }
 
        Long submenuKey = entity.getSubmenuKey();
        if (submenuKey != null) {
            stmt.bindLong(9, submenuKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugCompanyShowroomSubmenuContent entity) {
        super.attachEntity(entity);
        // Without this, entities loaded through this DAO would have no session, and their relation
        // getters would throw.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column 0 relative to offset, matching the PK ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDrugCompanyShowroomSubmenuContent readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader work on a joined row where this table's columns don't
        // start at 0. The sortSequence column is read without a null check because it is NOT NULL.
        CDDrugCompanyShowroomSubmenuContent entity = new CDDrugCompanyShowroomSubmenuContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // htmlContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ctaTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ctaDestination
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // submenuKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDrugCompanyShowroomSubmenuContent entity, int offset) {
        // Overwrites an existing object in place. Cached relations are not cleared, but the
        // getters reload whenever the new key differs from the resolved one.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHtmlContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCtaTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCtaDestination(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubmenuKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDrugCompanyShowroomSubmenuContent entity, long rowId) {
        // Because Z_PK is the row-id alias, the row id SQLite returns for the insert is the new
        // primary key.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugCompanyShowroomSubmenuContent entity) {
        // A null entity yields null instead of an exception.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugCompanyShowroomSubmenuContent entity) {
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh through readEntity into an existing object.
        return true;
    }
    
    /** Internal query to resolve the "contents" to-many relationship of CDDrugCompanyShowroomSubmenu. */
    public List<CDDrugCompanyShowroomSubmenuContent> _queryCDDrugCompanyShowroomSubmenu_Contents(Long submenuKey) {
        // The query is built under the DAO's lock so two threads can't both build it. eq(null)
        // only reserves parameter 0, which is replaced on every call.
        synchronized (this) {
            if (cDDrugCompanyShowroomSubmenu_ContentsQuery == null) {
                QueryBuilder<CDDrugCompanyShowroomSubmenuContent> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SubmenuKey.eq(null));
                cDDrugCompanyShowroomSubmenu_ContentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own instance, so setting the parameter here
        // doesn't change it for other threads.
        Query<CDDrugCompanyShowroomSubmenuContent> query = cDDrugCompanyShowroomSubmenu_ContentsQuery.forCurrentThread();
        query.setParameter(0, submenuKey);
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Columns are appended in the order T, T0, T1, the same order loadCurrentDeep reads
            // them, so the offsets line up.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugCompanyShowroomSubmenuDao().getAllColumns());
            builder.append(" FROM ZCDDRUGCOMPANYSHOWROOMSUBMENUCONTENT T");
            // Left joins keep content rows whose Z_ENT or ZSUBMENU has no match; those rows come
            // back with the joined columns NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANYSHOWROOMSUBMENU T1 ON T.\"ZSUBMENU\"=T1.\"Z_PK\"");
            // The trailing space lets callers append a WHERE clause straight onto the text.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugCompanyShowroomSubmenuContent loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's columns from index 0. For example, with 9 own columns, T0 starts at
        // index 9 and T1 at 9 plus the number of CDPrimaryKey columns.
        CDDrugCompanyShowroomSubmenuContent entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        // setENT also rewrites ENTKey from the loaded object and marks it resolved, so getENT
        // won't query again.
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrugCompanyShowroomSubmenu submenu = loadCurrentOther(daoSession.getCDDrugCompanyShowroomSubmenuDao(), cursor, offset);
        entity.setSubmenu(submenu);

        return entity;    
    }

    public CDDrugCompanyShowroomSubmenuContent loadDeep(Long key) {
        // A null key returns null without touching the database.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the primary-key condition on alias T with a placeholder, which keyArray binds as
        // the key's decimal text.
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
            // Passing true lets loadCurrent take the identity-scope lock itself for this single
            // row.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugCompanyShowroomSubmenuContent objects. */
    public List<CDDrugCompanyShowroomSubmenuContent> loadAllDeepFromCursor(Cursor cursor) {
        // The count presizes the list and reserves identity-scope room before any row is read.
        int count = cursor.getCount();
        List<CDDrugCompanyShowroomSubmenuContent> list = new ArrayList<CDDrugCompanyShowroomSubmenuContent>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // One lock is held for the whole loop, which is why each row below is loaded with
                // lock set to false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even when a row fails to load.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<CDDrugCompanyShowroomSubmenuContent> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed here whether or not loading throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugCompanyShowroomSubmenuContent> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT's trailing space. It must
        // therefore start with its own keyword, such as WHERE, and can refer to columns through
        // the aliases T, T0 and T1.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
