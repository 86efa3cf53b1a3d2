/*
 * Maps CDDrugProductLine entities to ZCDDRUGPRODUCTLINE rows through greenDAO's AbstractDao.
 * bindValues writes the five fields into statement slots, and the read methods take them back by
 * column offset; both follow the ordinal order in Properties. The DaoSession is handed to each
 * attached entity so that its lazy to-one getters can reach other DAOs. The deep methods run one
 * SELECT that left-joins three related tables and split each row into the entity and its related
 * objects, so the column order in getSelectDeep and the offsets in loadCurrentDeep must match.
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
 * DAO for table "ZCDDRUGPRODUCTLINE".
*/
public class CDDrugProductLineDao extends AbstractDao<CDDrugProductLine, Long> {

    public static final String TABLENAME = "ZCDDRUGPRODUCTLINE";

    /**
     * Properties of entity CDDrugProductLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at offset plus this value
         * and bindValues binds it at this value plus one. Reordering these entries or the CREATE
         * TABLE columns breaks both.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property DrugKey = new Property(3, Long.class, "drugKey", false, "ZDRUG");
        public final static Property CompanyProductLineKey = new Property(4, Long.class, "companyProductLineKey", false, "ZCOMPANYPRODUCTLINE");
    }

    private DaoSession daoSession;

    private Query<CDDrugProductLine> cDDrug_DrugProductLinesQuery;
    private Query<CDDrugProductLine> cDCompanyProductLine_DrugProductLinesQuery;
    private String selectDeep;

    public CDDrugProductLineDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugProductLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid alias, so
        // updateKeyAfterInsert can copy the insert's rowId straight into PK.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGPRODUCTLINE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZDRUG\" INTEGER," + // 3: drugKey
                "\"ZCOMPANYPRODUCTLINE\" INTEGER);"); // 4: companyProductLineKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGPRODUCTLINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugProductLine entity) {
        // Statements are reused across entities, so old bindings are cleared first. Each null
        // field below is then skipped and stays bound as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Slot numbers are ordinal plus one: PK goes to 1, ENTKey to 2, OPT to 3, drugKey to 4 and
        // companyProductLineKey to 5.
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
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(4, drugKey);
        }
 
        Long companyProductLineKey = entity.getCompanyProductLineKey();
        if (companyProductLineKey != null) {
            stmt.bindLong(5, companyProductLineKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugProductLine entity) {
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
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(4, drugKey);
        }
 
        Long companyProductLineKey = entity.getCompanyProductLineKey();
        if (companyProductLineKey != null) {
            stmt.bindLong(5, companyProductLineKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugProductLine entity) {
        super.attachEntity(entity);
        // Hands the session to the entity so its to-one getters and its delete, update and refresh
        // methods work after loading.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugProductLine readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so this also works for a row whose columns for
        // this table start later than 0. Each NULL column becomes a null field.
        CDDrugProductLine entity = new CDDrugProductLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // drugKey
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // companyProductLineKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugProductLine entity, int offset) {
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDrugKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCompanyProductLineKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugProductLine entity, long rowId) {
        // Keeps the entity's PK equal to the row id SQLite assigned, so a later update or delete
        // of this object targets the inserted row.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugProductLine entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDDrugProductLine entity) {
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "drugProductLines" to-many relationship of CDDrug. */
    public List<CDDrugProductLine> _queryCDDrug_DrugProductLines(Long drugKey) {
        synchronized (this) {
            if (cDDrug_DrugProductLinesQuery == null) {
                QueryBuilder<CDDrugProductLine> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real key is set on each call below.
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugProductLinesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by this thread, so setting parameter 0 does not
        // disturb other threads using the query built once above under the lock.
        Query<CDDrugProductLine> query = cDDrug_DrugProductLinesQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }

    /** Internal query to resolve the "drugProductLines" to-many relationship of CDCompanyProductLine. */
    public List<CDDrugProductLine> _queryCDCompanyProductLine_DrugProductLines(Long companyProductLineKey) {
        synchronized (this) {
            if (cDCompanyProductLine_DrugProductLinesQuery == null) {
                QueryBuilder<CDDrugProductLine> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CompanyProductLineKey.eq(null));
                cDCompanyProductLine_DrugProductLinesQuery = queryBuilder.build();
            }
        }
        Query<CDDrugProductLine> query = cDCompanyProductLine_DrugProductLinesQuery.forCurrentThread();
        query.setParameter(0, companyProductLineKey);
        return query.list();
    }

    /**
     * Builds the shared prefix of every deep query once and caches it in selectDeep.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column groups are appended in the order T, T0, T1, T2, and loadCurrentDeep reads
            // them back in that order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDCompanyProductLineDao().getAllColumns());
            // LEFT JOIN keeps a row even when its Z_ENT, ZDRUG or ZCOMPANYPRODUCTLINE has no
            // match; that group's columns then come back NULL. The trailing space lets callers
            // append a clause directly.
            builder.append(" FROM ZCDDRUGPRODUCTLINE T");
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEM T1 ON T.\"ZDRUG\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDCOMPANYPRODUCTLINE T2 ON T.\"ZCOMPANYPRODUCTLINE\"=T2.\"Z_PK\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugProductLine loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDrugProductLine entity = loadCurrent(cursor, 0, lock);
        // Related columns start right after this table's. With this table's 5 columns the T0 group
        // starts at index 5, and each later group starts after the previous DAO's column count.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);
        offset += daoSession.getCDDrugDao().getAllColumns().length;

        CDCompanyProductLine companyProductLine = loadCurrentOther(daoSession.getCDCompanyProductLineDao(), cursor, offset);
        entity.setCompanyProductLine(companyProductLine);

        return entity;    
    }

    public CDDrugProductLine loadDeep(Long key) {
        // Deep loading by key needs exactly one primary key column, since the WHERE clause binds a
        // single string value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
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
            // Passes lock true because no identity scope lock is held here. The finally block
            // closes the cursor on every path, including the null return and the exception.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugProductLine objects. */
    public List<CDDrugProductLine> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDrugProductLine> list = new ArrayList<CDDrugProductLine>(count);
        
        if (cursor.moveToFirst()) {
            // For a non-empty cursor the identity scope is locked once for the whole loop and
            // sized for count entries. An empty cursor skips this and yields an empty list; the
            // cursor is left open here.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // lock is false because the scope lock is already held. The finally block
                    // releases it even if a row fails to load.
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
    
    protected List<CDDrugProductLine> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugProductLine> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the deep prefix, so it must start with a
        // clause such as WHERE and can use the aliases T, T0, T1 or T2. selectionArg fills its ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
