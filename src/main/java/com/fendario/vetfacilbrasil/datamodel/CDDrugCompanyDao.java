/*
 * Maps CDDrugCompany objects to and from rows of the ZCDDRUGCOMPANY table on top of greenDAO's
 * AbstractDao. The two bindValues overloads write an entity into statement slots 1 to 14 in the
 * column order of createTable, and the two readEntity methods read the same columns back by cursor
 * offset, so Properties, createTable, binding and reading must keep one column order. The deep
 * methods build a SELECT that left-joins Z_PRIMARYKEY on Z_ENT, read the company columns first and
 * the joined CDPrimaryKey columns after them, and attach the joined object with setENT.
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
 * DAO for table "ZCDDRUGCOMPANY".
*/
public class CDDrugCompanyDao extends AbstractDao<CDDrugCompany, Long> {

    public static final String TABLENAME = "ZCDDRUGCOMPANY";

    /**
     * Set only by the two-argument constructor and null otherwise; attachEntity passes it to
     * entities, and the deep query methods use it to reach the CDPrimaryKey DAO.
     */
    private DaoSession daoSession;


    /**
     * Properties of entity CDDrugCompany.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset used by readEntity and is one less than the bind
         * index in bindValues; the true flag marks Z_PK as the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        /**
         * Primitive int matches the NOT NULL column, so there is no null case when reading or
         * binding it.
         */
        public final static Property DrugCompanyId = new Property(3, int.class, "drugCompanyId", false, "ZDRUGCOMPANYID");
        public final static Property DrugCompanyName = new Property(4, String.class, "drugCompanyName", false, "ZDRUGCOMPANYNAME");
        /**
         * Booleans are stored in INTEGER columns as 1 or 0.
         */
        public final static Property ShowroomAvailable = new Property(5, boolean.class, "showroomAvailable", false, "ZSHOWROOMAVAILABLE");
        public final static Property FeedAvailable = new Property(6, boolean.class, "feedAvailable", false, "ZFEEDAVAILABLE");
        public final static Property CompanyImageURL = new Property(7, String.class, "companyImageURL", false, "ZCOMPANYIMAGEURL");
        public final static Property CompanyHeaderImageURL = new Property(8, String.class, "companyHeaderImageURL", false, "ZCOMPANYHEADERIMAGEURL");
        public final static Property CompanyHeaderImageURLMobile = new Property(9, String.class, "companyHeaderImageURLMobile", false, "ZCOMPANYHEADERIMAGEURLMOBILE");
        public final static Property ShowroomPriority = new Property(10, Integer.class, "showroomPriority", false, "ZSHOWROOMPRIORITY");
        public final static Property ShowroomViewType = new Property(11, String.class, "showroomViewType", false, "ZSHOWROOMVIEWTYPE");
        public final static Property OtherAppDrugCompanyId = new Property(12, Integer.class, "otherAppDrugCompanyId", false, "ZOTHERAPPDRUGCOMPANYID");
        public final static Property About = new Property(13, String.class, "about", false, "ZABOUT");
    }


    public CDDrugCompanyDao(DaoConfig config) {
        super(config);
    }

    public CDDrugCompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS ", so it does
        // nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns 3 to 6 are NOT NULL, matching the fields that bindValues binds with no null
        // check.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCOMPANY\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZDRUGCOMPANYID\" INTEGER NOT NULL ," + // 3: drugCompanyId
                "\"ZDRUGCOMPANYNAME\" TEXT NOT NULL ," + // 4: drugCompanyName
                "\"ZSHOWROOMAVAILABLE\" INTEGER NOT NULL ," + // 5: showroomAvailable
                "\"ZFEEDAVAILABLE\" INTEGER NOT NULL ," + // 6: feedAvailable
                "\"ZCOMPANYIMAGEURL\" TEXT," + // 7: companyImageURL
                "\"ZCOMPANYHEADERIMAGEURL\" TEXT," + // 8: companyHeaderImageURL
                "\"ZCOMPANYHEADERIMAGEURLMOBILE\" TEXT," + // 9: companyHeaderImageURLMobile
                "\"ZSHOWROOMPRIORITY\" INTEGER," + // 10: showroomPriority
                "\"ZSHOWROOMVIEWTYPE\" TEXT," + // 11: showroomViewType
                "\"ZOTHERAPPDRUGCOMPANYID\" INTEGER," + // 12: otherAppDrugCompanyId
                "\"ZABOUT\" TEXT);"); // 13: about
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "ZCDDRUGCOMPANY".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCOMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugCompany entity) {
        // Clearing first means a reused statement keeps no value from the previous entity in the
        // slots skipped below for null fields; those slots are then bound as SQL NULL.
        stmt.clearBindings();

        // A null PK leaves slot 1 NULL, so SQLite assigns the INTEGER PRIMARY KEY on insert, and
        // updateKeyAfterInsert copies that row id back into the entity.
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
        // The id and both flags are primitives and are always bound.
        stmt.bindLong(4, entity.getDrugCompanyId());
        // The name column is NOT NULL, so it has no null branch.
        stmt.bindString(5, entity.getDrugCompanyName());
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getShowroomAvailable() ? 1L : 0L);
        stmt.bindLong(7, entity.getFeedAvailable() ? 1L : 0L);

        String companyImageURL = entity.getCompanyImageURL();
        if (companyImageURL != null) {
            stmt.bindString(8, companyImageURL);
        }

        String companyHeaderImageURL = entity.getCompanyHeaderImageURL();
        if (companyHeaderImageURL != null) {
            stmt.bindString(9, companyHeaderImageURL);
        }

        String companyHeaderImageURLMobile = entity.getCompanyHeaderImageURLMobile();
        if (companyHeaderImageURLMobile != null) {
            stmt.bindString(10, companyHeaderImageURLMobile);
        }

        Integer showroomPriority = entity.getShowroomPriority();
        if (showroomPriority != null) {
            stmt.bindLong(11, showroomPriority);
        }

        String showroomViewType = entity.getShowroomViewType();
        if (showroomViewType != null) {
            stmt.bindString(12, showroomViewType);
        }

        Integer otherAppDrugCompanyId = entity.getOtherAppDrugCompanyId();
        if (otherAppDrugCompanyId != null) {
            stmt.bindLong(13, otherAppDrugCompanyId);
        }

        String about = entity.getAbout();
        if (about != null) {
            stmt.bindString(14, about);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugCompany entity) {
        // Same bindings as the DatabaseStatement overload but for Android's SQLiteStatement; the
        // two must stay identical, slot for slot.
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
        stmt.bindLong(4, entity.getDrugCompanyId());
        stmt.bindString(5, entity.getDrugCompanyName());
        stmt.bindLong(6, entity.getShowroomAvailable() ? 1L : 0L);
        stmt.bindLong(7, entity.getFeedAvailable() ? 1L : 0L);

        String companyImageURL = entity.getCompanyImageURL();
        if (companyImageURL != null) {
            stmt.bindString(8, companyImageURL);
        }

        String companyHeaderImageURL = entity.getCompanyHeaderImageURL();
        if (companyHeaderImageURL != null) {
            stmt.bindString(9, companyHeaderImageURL);
        }

        String companyHeaderImageURLMobile = entity.getCompanyHeaderImageURLMobile();
        if (companyHeaderImageURLMobile != null) {
            stmt.bindString(10, companyHeaderImageURLMobile);
        }

        Integer showroomPriority = entity.getShowroomPriority();
        if (showroomPriority != null) {
            stmt.bindLong(11, showroomPriority);
        }

        String showroomViewType = entity.getShowroomViewType();
        if (showroomViewType != null) {
            stmt.bindString(12, showroomViewType);
        }

        Integer otherAppDrugCompanyId = entity.getOtherAppDrugCompanyId();
        if (otherAppDrugCompanyId != null) {
            stmt.bindLong(13, otherAppDrugCompanyId);
        }

        String about = entity.getAbout();
        if (about != null) {
            stmt.bindString(14, about);
        }
    }

    @Override
    protected final void attachEntity(CDDrugCompany entity) {
        super.attachEntity(entity);
        // Giving the entity the session lets its lazy relation getters and its delete, update and
        // refresh methods reach the DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the PK column at the given offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CDDrugCompany readEntity(Cursor cursor, int offset) {
        // The offset lets the row start partway through a cursor, which is how loadCurrentDeep
        // reads the company from offset 0 and the joined columns after it.
        CDDrugCompany entity = new CDDrugCompany( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
                cursor.getInt(offset + 3), // drugCompanyId
                cursor.getString(offset + 4), // drugCompanyName
                cursor.getShort(offset + 5) != 0, // showroomAvailable
                cursor.getShort(offset + 6) != 0, // feedAvailable
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companyImageURL
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyHeaderImageURL
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // companyHeaderImageURLMobile
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // showroomPriority
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // showroomViewType
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // otherAppDrugCompanyId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // about
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CDDrugCompany entity, int offset) {
        // Overwrites every field of an existing object in place, using the same null rules as the
        // constructor path above.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDrugCompanyId(cursor.getInt(offset + 3));
        entity.setDrugCompanyName(cursor.getString(offset + 4));
        entity.setShowroomAvailable(cursor.getShort(offset + 5) != 0);
        entity.setFeedAvailable(cursor.getShort(offset + 6) != 0);
        entity.setCompanyImageURL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyHeaderImageURL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyHeaderImageURLMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowroomPriority(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setShowroomViewType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOtherAppDrugCompanyId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAbout(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(CDDrugCompany entity, long rowId) {
        // The row id from the insert becomes the key; for example, row id 42 sets PK to 42 and
        // returns 42.
        entity.setPK(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CDDrugCompany entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugCompany entity) {
        // True once a PK is set, for example after updateKeyAfterInsert has stored a row id.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this table.
        return true;
    }

    /**
     * Deep SELECT text, built on the first getSelectDeep call and reused after that.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // T columns come first, then T0 columns; loadCurrentDeep relies on this order. With 14
            // company columns, the CDPrimaryKey columns start at offset 14.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(" FROM ZCDDRUGCOMPANY T");
            // LEFT JOIN keeps companies that have no matching Z_PRIMARYKEY row; their T0 columns
            // come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            // The trailing space lets loadDeep and queryDeep append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected CDDrugCompany loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the company columns from offset 0 and passes the lock flag on; the joined entity
        // is then read starting right after the company's columns.
        CDDrugCompany entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);

        return entity;
    }

    public CDDrugCompany loadDeep(Long key) {
        // Requires a single primary-key column; a null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary key, and the key is then bound as a string
        // argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null, more than one row throws IllegalStateException with the row
            // count, and the finally block closes the cursor on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true so the single load takes the identity-scope lock itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new CDDrugCompany objects.
     */
    public List<CDDrugCompany> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count; an empty cursor returns an empty list without
        // touching the identity scope.
        int count = cursor.getCount();
        List<CDDrugCompany> list = new ArrayList<CDDrugCompany>(count);

        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole loop and reserves room for count
            // entries, so each row is read with lock false; the finally block unlocks even if a
            // row fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                }
                while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected List<CDDrugCompany> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed even if reading a row throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<CDDrugCompany> queryDeep(String where, String... selectionArg) {
        // The where text is appended as written after the deep SELECT and its trailing space, and
        // selectionArg fills its ? placeholders; for example, queryDeep("WHERE
        // T.\"ZFEEDAVAILABLE\"=?", "1").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
