/*
 * Maps CDActiveIngredient entities to the ZCDACTIVEINGREDIENT table for greenDAO. The Properties
 * ordinals fix the column order that createTable, both bindValues overloads and both readEntity
 * methods must share. Inserts copy the SQLite row id back into PK, and attachEntity gives loaded
 * or inserted entities the DaoSession their lazy relations need. Deep loading builds one SELECT
 * that left-joins the ENT and main-drug tables, then reads each joined row as three consecutive
 * column blocks. A cached parameterized query serves CDDrug's related-ingredients relation by
 * ZMAINDRUG.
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
 * DAO for table "ZCDACTIVEINGREDIENT".
*/
public class CDActiveIngredientDao extends AbstractDao<CDActiveIngredient, Long> {

    public static final String TABLENAME = "ZCDACTIVEINGREDIENT";

    /**
     * Properties of entity CDActiveIngredient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's offset within the entity's block of a cursor row, and that
         * ordinal plus one is its bind index in bindValues. PK is the only property flagged as
         * primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ActiveIngredientId = new Property(3, Integer.class, "activeIngredientId", false, "ZACTIVEINGREDIENTID");
        public final static Property ActiveIngredientName = new Property(4, String.class, "activeIngredientName", false, "ZACTIVEINGREDIENTNAME");
        public final static Property MainActiveIngredientName = new Property(5, String.class, "mainActiveIngredientName", false, "ZMAINACTIVEINGREDIENTNAME");
        public final static Property CompoundActiveIngredient = new Property(6, Boolean.class, "compoundActiveIngredient", false, "ZCOMPOUNDACTIVEINGREDIENT");
        /**
         * Stored in column ZMAINDRUG, which getSelectDeep joins to ZCDITEM.Z_PK.
         */
        public final static Property MainDrugKey = new Property(7, Long.class, "mainDrugKey", false, "ZMAINDRUG");
    };

    private DaoSession daoSession;

    /**
     * Built on first use and then reused; every thread takes its own copy through
     * forCurrentThread.
     */
    private Query<CDActiveIngredient> cDDrug_RelatedActiveIngredientsQuery;

    /**
     * Cached SELECT-with-joins prefix for deep queries, built once by getSelectDeep.
     */
    private String selectDeep;

    public CDActiveIngredientDao(DaoConfig config) {
        super(config);
    }
    
    public CDActiveIngredientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here so attachEntity and the deep loaders can reach the session and the other DAOs.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order. Declaring Z_PK as INTEGER PRIMARY KEY makes it
        // SQLite's row id, which updateKeyAfterInsert copies into PK.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDACTIVEINGREDIENT\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZACTIVEINGREDIENTID\" INTEGER," + // 3: activeIngredientId
                "\"ZACTIVEINGREDIENTNAME\" TEXT," + // 4: activeIngredientName
                "\"ZMAINACTIVEINGREDIENTNAME\" TEXT," + // 5: mainActiveIngredientName
                "\"ZCOMPOUNDACTIVEINGREDIENT\" INTEGER," + // 6: compoundActiveIngredient
                "\"ZMAINDRUG\" INTEGER);"); // 7: mainDrugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDACTIVEINGREDIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDActiveIngredient entity) {
        // The statement is reused and null fields are skipped below. Clearing first makes a
        // skipped field bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // The bind index is the Properties ordinal plus one; for example, PK (ordinal 0) binds
            // at 1 and mainDrugKey (ordinal 7) binds at 8.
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
 
        Integer activeIngredientId = entity.getActiveIngredientId();
        if (activeIngredientId != null) {
            stmt.bindLong(4, activeIngredientId);
        }
 
        String activeIngredientName = entity.getActiveIngredientName();
        if (activeIngredientName != null) {
            stmt.bindString(5, activeIngredientName);
        }
 
        String mainActiveIngredientName = entity.getMainActiveIngredientName();
        if (mainActiveIngredientName != null) {
            stmt.bindString(6, mainActiveIngredientName);
        }
 
        Boolean compoundActiveIngredient = entity.getCompoundActiveIngredient();
        if (compoundActiveIngredient != null) {
            // Booleans are stored as INTEGER 1 or 0.
            stmt.bindLong(7, compoundActiveIngredient ? 1L: 0L);
        }
 
        Long mainDrugKey = entity.getMainDrugKey();
        if (mainDrugKey != null) {
            stmt.bindLong(8, mainDrugKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDActiveIngredient entity) {
        // Same binding as the DatabaseStatement overload; the two overloads must be kept in step.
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
 
        Integer activeIngredientId = entity.getActiveIngredientId();
        if (activeIngredientId != null) {
            stmt.bindLong(4, activeIngredientId);
        }
 
        String activeIngredientName = entity.getActiveIngredientName();
        if (activeIngredientName != null) {
            stmt.bindString(5, activeIngredientName);
        }
 
        String mainActiveIngredientName = entity.getMainActiveIngredientName();
        if (mainActiveIngredientName != null) {
            stmt.bindString(6, mainActiveIngredientName);
        }
 
        Boolean compoundActiveIngredient = entity.getCompoundActiveIngredient();
        if (compoundActiveIngredient != null) {
            stmt.bindLong(7, compoundActiveIngredient ? 1L: 0L);
        }
 
        Long mainDrugKey = entity.getMainDrugKey();
        if (mainDrugKey != null) {
            stmt.bindLong(8, mainDrugKey);
        }
    }

    @Override
    protected final void attachEntity(CDActiveIngredient entity) {
        super.attachEntity(entity);
        // Gives the entity its session after the base attach, so its relation getters, delete,
        // update and refresh stop throwing the detached error.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDActiveIngredient readEntity(Cursor cursor, int offset) {
        // The offset lets the reader start mid-row; loadCurrentDeep reads this entity from offset
        // 0 of a joined row, and the joined tables' columns follow it.
        CDActiveIngredient entity = new CDActiveIngredient( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // activeIngredientId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activeIngredientName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mainActiveIngredientName
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // compoundActiveIngredient
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // mainDrugKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDActiveIngredient entity, int offset) {
        // Overwrites every column field in place, nulls included, and leaves the cached relation
        // objects untouched. A changed key therefore makes the next relation getter reload.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setActiveIngredientId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setActiveIngredientName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMainActiveIngredientName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompoundActiveIngredient(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMainDrugKey(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDActiveIngredient entity, long rowId) {
        // The SQLite row id becomes the PK, because Z_PK is an alias for it.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDActiveIngredient entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDActiveIngredient entity) {
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "relatedActiveIngredients" to-many relationship of CDDrug. */
    public List<CDActiveIngredient> _queryCDDrug_RelatedActiveIngredients(Long mainDrugKey) {
        synchronized (this) {
            // The query is built once under the DAO's lock. eq(null) only reserves parameter 0,
            // which setParameter fills on each call.
            if (cDDrug_RelatedActiveIngredientsQuery == null) {
                QueryBuilder<CDActiveIngredient> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MainDrugKey.eq(null));
                cDDrug_RelatedActiveIngredientsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own instance, so setting the parameter does not
        // disturb the same query running on another thread.
        Query<CDActiveIngredient> query = cDDrug_RelatedActiveIngredientsQuery.forCurrentThread();
        query.setParameter(0, mainDrugKey);
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column blocks are appended in the order T, T0, T1, which loadCurrentDeep relies on
            // when it advances its offset.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDACTIVEINGREDIENT T");
            // LEFT JOINs keep active-ingredient rows that have no matching ENT or drug row.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEM T1 ON T.\"ZMAINDRUG\"=T1.\"Z_PK\"");
            // The trailing space lets callers append WHERE or other clauses directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDActiveIngredient loadCurrentDeep(Cursor cursor, boolean lock) {
        CDActiveIngredient entity = loadCurrent(cursor, 0, lock);
        // Offsets follow the column order of getSelectDeep. For example, with this entity's 8
        // columns the CDPrimaryKey block starts at 8, and the drug block starts at 8 plus
        // CDPrimaryKey's column count.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        // setENT stores the joined object together with its key, so later getENT calls need no
        // further query.
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrug mainDrug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setMainDrug(mainDrug);

        return entity;    
    }

    public CDActiveIngredient loadDeep(Long key) {
        // Guards the single-column key condition built below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the equality test on the single key column of alias T; the key is then bound as
        // a string argument.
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
            // Passes lock true because no batch lock is held here, unlike in
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDActiveIngredient objects. */
    public List<CDActiveIngredient> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDActiveIngredient> list = new ArrayList<CDActiveIngredient>(count);
        
        // An empty cursor yields an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count rows,
            // which is why each row below is loaded with lock false.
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
     * Closes the cursor even when reading throws; loadAllDeepFromCursor itself leaves the cursor
     * open.
     */
    protected List<CDActiveIngredient> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDActiveIngredient> queryDeep(String where, String... selectionArg) {
        // The where string is appended straight after the joined SELECT, so it must begin with a
        // clause such as WHERE and refer to columns through the aliases T, T0 and T1. selectionArg
        // fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
