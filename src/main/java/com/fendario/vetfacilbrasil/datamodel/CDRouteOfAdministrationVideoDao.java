/*
 * Maps CDRouteOfAdministrationVideo objects to and from the ZCDROUTEOFADMINISTRATIONVIDEO table
 * through greenDAO's AbstractDao, keyed by the Z_PK column. Writes go through bindValues, which
 * fills statement slots numbered one above each Properties ordinal. Reads go through readEntity,
 * which takes the same columns from a cursor starting at an offset. Deep loading runs one SELECT
 * with two LEFT JOINs and splits each row into the video, its CDPrimaryKey and its
 * CDRouteOfAdministration by column counts. The daoSession field, set only by the two-argument
 * constructor, is used by attachEntity and by every deep-load method.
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

public class CDRouteOfAdministrationVideoDao extends AbstractDao<CDRouteOfAdministrationVideo, Long> {

    /**
     * Must match the quoted table name that createTable, dropTable and the deep SELECT spell out
     * by hand.
     */
    public static final String TABLENAME = "ZCDROUTEOFADMINISTRATIONVIDEO";

    /**
     * Properties of entity CDRouteOfAdministrationVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its offset; true marks
         * Z_PK as the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property VideoTitle = new Property(3, String.class, "videoTitle", false, "ZVIDEOTITLE");
        public final static Property VideoURL = new Property(4, String.class, "videoURL", false, "ZVIDEOURL");
        public final static Property VideoThumbURL = new Property(5, String.class, "videoThumbURL", false, "ZVIDEOTHUMBURL");
        /**
         * Holds the Z_PK of the owning ZCDROUTEOFADMINISTRATION row, which is the value matched by
         * both the to-many query and the T1 join.
         */
        public final static Property RouteOfAdministrationKey = new Property(6, Long.class, "routeOfAdministrationKey", false, "ZROUTEOFADMINISTRATION");
    }

    /**
     * Built once on first use inside a synchronized block, then reused with a new parameter on
     * each call.
     */
    private Query<CDRouteOfAdministrationVideo> cDRouteOfAdministration_VideosQuery;
    /**
     * Cached SQL prefix for the deep joins, built lazily by getSelectDeep.
     */
    private String selectDeep;
    private DaoSession daoSession;

    public CDRouteOfAdministrationVideoDao(DaoConfig config) {
        super(config);
    }
    
    public CDRouteOfAdministrationVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDROUTEOFADMINISTRATIONVIDEO\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZVIDEOTITLE\" TEXT," + // 3: videoTitle
                "\"ZVIDEOURL\" TEXT," + // 4: videoURL
                "\"ZVIDEOTHUMBURL\" TEXT," + // 5: videoThumbURL
                "\"ZROUTEOFADMINISTRATION\" INTEGER);"); // 6: routeOfAdministrationKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDROUTEOFADMINISTRATIONVIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDRouteOfAdministrationVideo entity) {
        // Null fields skip their bind below, so clearing first makes them NULL rather than leaving
        // the value from the previous entity bound to a reused statement.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // A null PK stays unbound, so SQLite assigns a new rowid to the INTEGER PRIMARY KEY on
            // insert, and updateKeyAfterInsert copies it back.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // The Integer is widened to long because statements only bind 64-bit integers.
            stmt.bindLong(3, OPT);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(4, videoTitle);
        }
 
        String videoURL = entity.getVideoURL();
        if (videoURL != null) {
            stmt.bindString(5, videoURL);
        }
 
        String videoThumbURL = entity.getVideoThumbURL();
        if (videoThumbURL != null) {
            stmt.bindString(6, videoThumbURL);
        }
 
        Long routeOfAdministrationKey = entity.getRouteOfAdministrationKey();
        if (routeOfAdministrationKey != null) {
            stmt.bindLong(7, routeOfAdministrationKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDRouteOfAdministrationVideo entity) {
        // Same slot order as the DatabaseStatement overload, for Android's SQLiteStatement; the
        // two must change together.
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
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(4, videoTitle);
        }
 
        String videoURL = entity.getVideoURL();
        if (videoURL != null) {
            stmt.bindString(5, videoURL);
        }
 
        String videoThumbURL = entity.getVideoThumbURL();
        if (videoThumbURL != null) {
            stmt.bindString(6, videoThumbURL);
        }
 
        Long routeOfAdministrationKey = entity.getRouteOfAdministrationKey();
        if (routeOfAdministrationKey != null) {
            stmt.bindLong(7, routeOfAdministrationKey);
        }
    }

    @Override
    protected final void attachEntity(CDRouteOfAdministrationVideo entity) {
        super.attachEntity(entity);
        // Gives the entity the DAO's session, which is null when the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first of this entity's columns, so it sits at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDRouteOfAdministrationVideo readEntity(Cursor cursor, int offset) {
        // The offset lets the same mapping read this entity's seven columns from a wider joined
        // row; plain loads pass 0.
        CDRouteOfAdministrationVideo entity = new CDRouteOfAdministrationVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoURL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoThumbURL
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // routeOfAdministrationKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDRouteOfAdministrationVideo entity, int offset) {
        // Overwrites every field, including setting to null those whose column is NULL, so no
        // stale value survives a refresh.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVideoTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoThumbURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRouteOfAdministrationKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDRouteOfAdministrationVideo entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert rowId equals Z_PK, so it becomes the
        // entity's key.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDRouteOfAdministrationVideo entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDRouteOfAdministrationVideo entity) {
        // False means the entity has not been inserted and had no preset key.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "cD_RouteOfAdministration_Videos" to-many relationship of CDRouteOfAdministration. */
    public List<CDRouteOfAdministrationVideo> _queryCDRouteOfAdministration_Videos(Long routeOfAdministrationKey) {
        // The lock keeps two threads from both building the shared query; only the lazy build is
        // guarded.
        synchronized (this) {
            if (cDRouteOfAdministration_VideosQuery == null) {
                QueryBuilder<CDRouteOfAdministrationVideo> queryBuilder = queryBuilder();
                // eq(null) is a placeholder for parameter 0, filled in by setParameter on each
                // call.
                queryBuilder.where(Properties.RouteOfAdministrationKey.eq(null));
                cDRouteOfAdministration_VideosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter does not
        // disturb a query in use on another thread.
        Query<CDRouteOfAdministrationVideo> query = cDRouteOfAdministration_VideosQuery.forCurrentThread();
        query.setParameter(0, routeOfAdministrationKey);
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Columns come out in the order video (T), CDPrimaryKey (T0), route (T1), which
            // loadCurrentDeep relies on when it slices each row.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDRouteOfAdministrationDao().getAllColumns());
            builder.append(" FROM ZCDROUTEOFADMINISTRATIONVIDEO T");
            // LEFT JOIN keeps a video row even with no match; the joined columns then come back
            // NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDROUTEOFADMINISTRATION T1 ON T.\"ZROUTEOFADMINISTRATION\"=T1.\"Z_PK\"");
            // The trailing space lets callers append a clause such as WHERE directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDRouteOfAdministrationVideo loadCurrentDeep(Cursor cursor, boolean lock) {
        CDRouteOfAdministrationVideo entity = loadCurrent(cursor, 0, lock);
        // This entity has seven columns, so CDPrimaryKey's columns start at index 7, and the
        // route's start at 7 plus CDPrimaryKey's column count.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDRouteOfAdministration routeOfAdministration = loadCurrentOther(daoSession.getCDRouteOfAdministrationDao(), cursor, offset);
        entity.setRouteOfAdministration(routeOfAdministration);

        return entity;    
    }

    public CDRouteOfAdministrationVideo loadDeep(Long key) {
        // Deep load by key works only for a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument bound to the placeholder that
        // appendColumnsEqValue writes.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load does not hold the identity scope lock
            // itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDRouteOfAdministrationVideo objects. */
    public List<CDRouteOfAdministrationVideo> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDRouteOfAdministrationVideo> list = new ArrayList<CDRouteOfAdministrationVideo>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and rows are loaded with lock
            // false, so no row loader takes the lock again; reserveRoom prepares it for count
            // entries.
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
        // An empty cursor yields an empty list, not null.
        return list;
    }
    
    /**
     * This method owns the cursor and closes it even when mapping a row throws.
     */
    protected List<CDRouteOfAdministrationVideo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDRouteOfAdministrationVideo> queryDeep(String where, String... selectionArgs) {
        // The where text follows the trailing space of the prefix, so it must begin with its own
        // keyword, and its ? markers are filled from selectionArgs.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArgs);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
