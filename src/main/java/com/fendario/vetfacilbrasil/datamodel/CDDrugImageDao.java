/*
 * Maps CDDrugImage objects to the ZCDDRUGIMAGE table through greenDAO's AbstractDao. It can create
 * and drop the table, bind an entity's nine fields into statements, and rebuild entities from
 * cursor rows in the same column order. When it attaches an entity, it hands that entity the
 * DaoSession, which the entity's lazy to-one getters and its delete, update and refresh need. A
 * cached parameterized query fetches the images of one drug. The deep-load methods run a single
 * SELECT that left-joins the CDPrimaryKey and CDDrug tables, then fill both relations from each
 * row, using column offsets computed from the other DAOs.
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
 * DAO for table "ZCDDRUGIMAGE".
*/
public class CDDrugImageDao extends AbstractDao<CDDrugImage, Long> {

    /**
     * Name used by the DDL below and by the deep SELECT's FROM clause.
     */
    public static final String TABLENAME = "ZCDDRUGIMAGE";

    /**
     * Properties of entity CDDrugImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the 0-based column ordinal used by readEntity, while
         * statement binding below uses ordinal + 1. Z_PK is the only column flagged as primary
         * key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property ImageName = new Property(4, String.class, "imageName", false, "ZIMAGENAME");
        public final static Property Subtitle1 = new Property(5, String.class, "subtitle1", false, "ZSUBTITLE1");
        public final static Property Subtitle2 = new Property(6, String.class, "subtitle2", false, "ZSUBTITLE2");
        public final static Property Padding = new Property(7, Boolean.class, "padding", false, "ZPADDING");
        public final static Property DrugKey = new Property(8, Long.class, "drugKey", false, "ZDRUG");
    }

    /**
     * Set only by the two-argument constructor; attachEntity, the deep-load helpers and
     * getSelectDeep read it, so they need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Built once by _queryCDDrug_DrugImages and then reused with a new parameter on each call.
     */
    private Query<CDDrugImage> cDDrug_DrugImagesQuery;

    public CDDrugImageDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGIMAGE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZIMAGENAME\" TEXT," + // 4: imageName
                "\"ZSUBTITLE1\" TEXT," + // 5: subtitle1
                "\"ZSUBTITLE2\" TEXT," + // 6: subtitle2
                "\"ZPADDING\" INTEGER," + // 7: padding
                "\"ZDRUG\" INTEGER);"); // 8: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGIMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugImage entity) {
        // Clearing first matters because null fields below are skipped rather than bound, so they
        // must not keep values from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Statement parameters are 1-based, so the PK at column ordinal 0 goes to index 1, and
            // so on up to drugKey at 9.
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
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(5, imageName);
        }
 
        String subtitle1 = entity.getSubtitle1();
        if (subtitle1 != null) {
            stmt.bindString(6, subtitle1);
        }
 
        String subtitle2 = entity.getSubtitle2();
        if (subtitle2 != null) {
            stmt.bindString(7, subtitle2);
        }
 
        Boolean padding = entity.getPadding();
        if (padding != null) {
            // Booleans are stored as INTEGER 1 or 0; readEntity maps any non-zero value back to
            // true.
            stmt.bindLong(8, padding ? 1L: 0L);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(9, drugKey);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement type;
     * both overloads must be changed together if a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugImage entity) {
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
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(5, imageName);
        }
 
        String subtitle1 = entity.getSubtitle1();
        if (subtitle1 != null) {
            stmt.bindString(6, subtitle1);
        }
 
        String subtitle2 = entity.getSubtitle2();
        if (subtitle2 != null) {
            stmt.bindString(7, subtitle2);
        }
 
        Boolean padding = entity.getPadding();
        if (padding != null) {
            stmt.bindLong(8, padding ? 1L: 0L);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(9, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugImage entity) {
        super.attachEntity(entity);
        // This gives the entity its session, so its lazy getters and its delete, update and
        // refresh calls work after a load or insert.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, matching PK's ordinal; a SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugImage readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the same method serves plain rows
        // (offset 0) and joined rows where this entity's columns start later.
        CDDrugImage entity = new CDDrugImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subtitle2
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // padding
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // drugKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugImage entity, int offset) {
        // Overwrites every field of an existing instance, including nulls, so no value from before
        // the read survives.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setImageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubtitle2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPadding(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDrugKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugImage entity, long rowId) {
        // Z_PK is declared INTEGER PRIMARY KEY, which in SQLite aliases the row id, so the
        // returned row id is the new primary key.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugImage entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDDrugImage entity) {
        // An entity with a null PK is treated as not yet inserted.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the images belonging to a CDDrug. */
    public List<CDDrugImage> _queryCDDrug_DrugImages(Long drugKey) {
        // The lock only guards the one-time build of the shared query; the per-thread copy below
        // is used without it.
        synchronized (this) {
            if (cDDrug_DrugImagesQuery == null) {
                QueryBuilder<CDDrugImage> queryBuilder = queryBuilder();
                // eq(null) only sets up a parameter slot at index 0; the real drug key is supplied
                // by setParameter on each call.
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query copy owned by the calling thread, so concurrent callers
        // setting different parameters do not interfere.
        Query<CDDrugImage> query = cDDrug_DrugImagesQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }

    private String selectDeep;

    /**
     * The SQL is built on first use and then cached; it ends with a space so callers can append a
     * WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns are listed in the order this table (T), CDPrimaryKey (T0), CDDrug (T1);
            // loadCurrentDeep depends on exactly this order to compute its offsets.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGIMAGE T");
            // LEFT JOINs keep image rows that have no matching CDPrimaryKey or drug row; those
            // relations then come back empty.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            // The drug columns are taken from ZCDITEM, joined on that table's Z_PK, using the
            // column list of the CDDrug DAO.
            builder.append(" LEFT JOIN ZCDITEM T1 ON T.\"ZDRUG\"=T1.\"Z_PK\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugImage loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDrugImage entity = loadCurrent(cursor, 0, lock);
        // Related columns start right after this table's nine; for example, if CDPrimaryKey had 3
        // columns, the CDDrug columns would start at 9 + 3 = 12.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        // setENT also rewrites ENTKey from the joined object and marks it resolved, so getENT will
        // not query again for the same key.
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        // setDrug likewise sets drugKey from the joined drug's PK and marks it resolved.
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugImage loadDeep(Long key) {
        // Deep loading by key is allowed only when the entity has a single primary key column.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bound string argument to the single placeholder produced by
        // appendColumnsEqValue.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The identity scope is locked for this single load; the cursor is closed in the
            // finally block on every path, including the null and exception exits.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugImage objects. */
    public List<CDDrugImage> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the cursor's row count, and the same count reserves room in the
        // identity scope.
        int count = cursor.getCount();
        List<CDDrugImage> list = new ArrayList<CDDrugImage>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, so each row is loaded with
            // lock set to false; the finally block releases it even if a row fails.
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
     * Closes the cursor whether reading succeeds or throws; callers must not use the cursor
     * afterwards.
     */
    protected List<CDDrugImage> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugImage> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the deep SELECT, so it must begin with WHERE
        // (or another clause), use T, T0 and T1 as aliases, and pass its values through
        // selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
