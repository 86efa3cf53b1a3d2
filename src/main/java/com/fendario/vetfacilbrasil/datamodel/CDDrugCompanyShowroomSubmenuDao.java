/*
 * Maps CDDrugCompanyShowroomSubmenu entities to the ZCDDRUGCOMPANYSHOWROOMSUBMENU table through
 * greenDAO. The static methods create and drop the table. bindValues writes an entity's fields
 * into statement slots 1-6, and readKey and readEntity read them back from a cursor starting at a
 * column offset. After an insert, updateKeyAfterInsert copies the new row id into PK. A cached
 * parameterized query returns a drug company's submenus. The "deep" methods build one SELECT that
 * left-joins Z_PRIMARYKEY and ZCDDRUGCOMPANY, so a submenu and both of its to-one targets come
 * back from a single cursor row.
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
 * DAO for table "ZCDDRUGCOMPANYSHOWROOMSUBMENU".
*/
public class CDDrugCompanyShowroomSubmenuDao extends AbstractDao<CDDrugCompanyShowroomSubmenu, Long> {
    
    /**
     * Set only by the two-argument constructor and null with the other one. attachEntity and every
     * deep method read it, so those paths need a DAO built with a session.
     */
    private DaoSession daoSession;

    public static final String TABLENAME = "ZCDDRUGCOMPANYSHOWROOMSUBMENU";

    /**
     * Properties of entity CDDrugCompanyShowroomSubmenu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0-5 are the cursor column positions used in readEntity. Adding one gives the
         * statement slot used in bindValues. Z_PK is the only primary-key column.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, int.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property Title = new Property(4, String.class, "title", false, "ZTITLE");
        public final static Property DrugCompanyKey = new Property(5, Long.class, "drugCompanyKey", false, "ZDRUGCOMPANY");
    }

    /**
     * Built on the first call to _queryCDDrugCompany_ShowroomSubmenus and reused after that. It is
     * created under synchronized(this) on this DAO.
     */
    private Query<CDDrugCompanyShowroomSubmenu> cDDrugCompany_ShowroomSubmenusQuery;

    public CDDrugCompanyShowroomSubmenuDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugCompanyShowroomSubmenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table changes nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals, because the readers and binders
        // address columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCOMPANYSHOWROOMSUBMENU\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER NOT NULL ," + // 3: sortSequence
                "\"ZTITLE\" TEXT NOT NULL ," + // 4: title
                "\"ZDRUGCOMPANY\" INTEGER);"); // 5: drugCompanyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCOMPANYSHOWROOMSUBMENU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugCompanyShowroomSubmenu entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's values into
        // slots that the null checks below leave unbound. Unbound slots are NULL in SQLite.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        // A null PK leaves slot 1 NULL, so on insert SQLite picks the INTEGER PRIMARY KEY value,
        // which updateKeyAfterInsert then stores.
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
        // These two fill NOT NULL columns and are bound with no null check, unlike the nullable
        // fields around them.
        stmt.bindLong(4, entity.getSortSequence());
        stmt.bindString(5, entity.getTitle());
 
        Long drugCompanyKey = entity.getDrugCompanyKey();
        if (drugCompanyKey != null) {
            stmt.bindLong(6, drugCompanyKey);
        }
    }

    /**
     * Same slot layout for Android's SQLiteStatement. Both overloads must change together or the
     * two statement paths will write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugCompanyShowroomSubmenu entity) {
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
        stmt.bindString(5, entity.getTitle());
 
        Long drugCompanyKey = entity.getDrugCompanyKey();
        if (drugCompanyKey != null) {
            stmt.bindLong(6, drugCompanyKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugCompanyShowroomSubmenu entity) {
        super.attachEntity(entity);
        // Gives the entity the session its own relation getters and active-entity calls use.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this reader work inside a joined row where this entity's columns do not
        // start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDrugCompanyShowroomSubmenu readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so SQL NULL becomes Java null rather
        // than 0.
        CDDrugCompanyShowroomSubmenu entity = new CDDrugCompanyShowroomSubmenu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.getInt(offset + 3), // sortSequence
            cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // drugCompanyKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDrugCompanyShowroomSubmenu entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one. The column
        // positions match the constructor version above.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.getInt(offset + 3));
        entity.setTitle(cursor.getString(offset + 4));
        entity.setDrugCompanyKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDrugCompanyShowroomSubmenu entity, long rowId) {
        // Example: insert with PK null, SQLite assigns row id 42, and PK becomes 42, which is also
        // returned as the key.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugCompanyShowroomSubmenu entity) {
        // A null entity yields a null key here, while hasKey below dereferences its argument
        // without a check.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugCompanyShowroomSubmenu entity) {
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "cDDrugCompany_ShowroomSubmenus" to-many relationship of CDDrugCompany. */
    public List<CDDrugCompanyShowroomSubmenu> _queryCDDrugCompany_ShowroomSubmenus(Long drugCompanyKey) {
        // The lock keeps two threads from building the shared query at the same time.
        synchronized (this) {
            if (cDDrugCompany_ShowroomSubmenusQuery == null) {
                QueryBuilder<CDDrugCompanyShowroomSubmenu> queryBuilder = queryBuilder();
                // The condition is compiled once with parameter 0. setParameter fills it with the
                // company key on each call.
                queryBuilder.where(Properties.DrugCompanyKey.eq(null));
                cDDrugCompany_ShowroomSubmenusQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting the parameter does
        // not disturb callers on other threads.
        Query<CDDrugCompanyShowroomSubmenu> query = cDDrugCompany_ShowroomSubmenusQuery.forCurrentThread();
        query.setParameter(0, drugCompanyKey);
        return query.list();
    }

    /**
     * Cached SQL prefix, built once by getSelectDeep and shared by loadDeep and queryDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns are listed as T, then T0, then T1. loadCurrentDeep's offsets depend on
            // exactly this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugCompanyDao().getAllColumns());
            builder.append(" FROM ZCDDRUGCOMPANYSHOWROOMSUBMENU T");
            // LEFT JOIN keeps submenu rows whose Z_ENT or ZDRUGCOMPANY has no match. The joined
            // columns then come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T1 ON T.\"ZDRUGCOMPANY\"=T1.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugCompanyShowroomSubmenu loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDrugCompanyShowroomSubmenu entity = loadCurrent(cursor, 0, lock);
        // This entity's six columns occupy indexes 0-5, so the CDPrimaryKey columns begin at index
        // 6. The drug company columns begin right after them.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrugCompany drugCompany = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        entity.setDrugCompany(drugCompany);

        return entity;    
    }

    public CDDrugCompanyShowroomSubmenu loadDeep(Long key) {
        // Requires a single-column primary key, which is Z_PK here.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string bind argument for the Z_PK equality condition.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row returns null. More than one row throws with the actual row count.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not run under loadAllDeepFromCursor's
            // identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including when the exception above is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugCompanyShowroomSubmenu objects. */
    public List<CDDrugCompanyShowroomSubmenu> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDrugCompanyShowroomSubmenu> list = new ArrayList<CDDrugCompanyShowroomSubmenu>(count);
        
        if (cursor.moveToFirst()) {
            // identityScope is null when no identity caching is configured. The lock is held for
            // the whole loop, which is why each row loads with lock false.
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
     * Unlike loadAllDeepFromCursor, which leaves the cursor open for the caller, this closes it.
     */
    protected List<CDDrugCompanyShowroomSubmenu> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugCompanyShowroomSubmenu> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the join prefix. It must start with WHERE, use
        // ? for each argument, and qualify columns by alias, e.g. queryDeep("WHERE T.\"ZTITLE\" =
        // ?", title).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
