/*
 * Maps CDCompanyProductLine entities to and from the ZCDCOMPANYPRODUCTLINE table through
 * greenDAO's AbstractDao, keyed by the Long Z_PK column. Writes go through bindValues, which fills
 * seven statement slots in the same column order that Properties and createTable use. Reads go
 * through readEntity, which expects those seven columns starting at a cursor offset. attachEntity
 * hands each attached entity the DaoSession so its to-one getters and its delete, update and
 * refresh calls work. The deep-load methods build one cached SELECT that left-joins the
 * primary-key table and the drug-company table, then read each row's three column blocks in the
 * order they were selected.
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
 * DAO for table "ZCDCOMPANYPRODUCTLINE".
*/
public class CDCompanyProductLineDao extends AbstractDao<CDCompanyProductLine, Long> {

    public static final String TABLENAME = "ZCDCOMPANYPRODUCTLINE";

    /**
     * Properties of entity CDCompanyProductLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and the number readEntity adds to
         * its offset; bindValues uses ordinal plus one because statement parameters start at 1.
         * Adding or moving a column means changing all four places together.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property ProductLineId = new Property(4, Integer.class, "productLineId", false, "ZPRODUCTLINEID");
        public final static Property ProductLineName = new Property(5, String.class, "productLineName", false, "ZPRODUCTLINENAME");
        /**
         * ZCOMPANY is the column getSelectDeep joins to ZCDDRUGCOMPANY.Z_PK and the column
         * _queryCDDrugCompany_ProductLines filters on.
         */
        public final static Property CompanyKey = new Property(6, Long.class, "companyKey", false, "ZCOMPANY");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it to entities and the
     * deep-load methods use it to reach the other DAOs.
     */
    private DaoSession daoSession;

    /**
     * Built once, on the first relationship lookup, and then reused; each call works on a
     * per-thread copy of it.
     */
    private Query<CDCompanyProductLine> cDDrugCompany_ProductLinesQuery;
    /**
     * Cached SELECT prefix, built on the first call to getSelectDeep.
     */
    private String selectDeep;

    public CDCompanyProductLineDao(DaoConfig config) {
        super(config);
    }
    
    public CDCompanyProductLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table makes the statement do nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the bind indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDCOMPANYPRODUCTLINE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZPRODUCTLINEID\" INTEGER," + // 4: productLineId
                "\"ZPRODUCTLINENAME\" TEXT," + // 5: productLineName
                "\"ZCOMPANY\" INTEGER);"); // 6: companyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDCOMPANYPRODUCTLINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDCompanyProductLine entity) {
        // Statements are reused, and a null field skips its bind. Clearing first makes that slot
        // SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // When PK is null, slot 1 stays NULL and SQLite assigns a rowid to the INTEGER PRIMARY
            // KEY column; updateKeyAfterInsert then copies that rowid back.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // Integer fields are widened to long, because the statement only offers bindLong for
            // whole numbers.
            stmt.bindLong(3, OPT);
        }
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        Integer productLineId = entity.getProductLineId();
        if (productLineId != null) {
            stmt.bindLong(5, productLineId);
        }
 
        String productLineName = entity.getProductLineName();
        if (productLineName != null) {
            stmt.bindString(6, productLineName);
        }
 
        Long companyKey = entity.getCompanyKey();
        if (companyKey != null) {
            stmt.bindLong(7, companyKey);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement. The
     * two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDCompanyProductLine entity) {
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
 
        Integer productLineId = entity.getProductLineId();
        if (productLineId != null) {
            stmt.bindLong(5, productLineId);
        }
 
        String productLineName = entity.getProductLineName();
        if (productLineName != null) {
            stmt.bindString(6, productLineName);
        }
 
        Long companyKey = entity.getCompanyKey();
        if (companyKey != null) {
            stmt.bindLong(7, companyKey);
        }
    }

    @Override
    protected final void attachEntity(CDCompanyProductLine entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity, so any entity it returns can resolve
        // relations and use its own delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the block at offset. isNull is checked so that a NULL key
        // reads as null and not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDCompanyProductLine readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order. The offset lets this read the entity's block
        // of a joined row; the deep loader uses offset 0.
        CDCompanyProductLine entity = new CDCompanyProductLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // productLineId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productLineName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // companyKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDCompanyProductLine entity, int offset) {
        // Overwrites every field, clearing a field to null when its column is NULL, so a refreshed
        // instance matches the row exactly.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProductLineId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setProductLineName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDCompanyProductLine entity, long rowId) {
        // The rowId returned by the insert becomes PK, so hasKey is true from then on.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDCompanyProductLine entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDCompanyProductLine entity) {
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "cDDrugCompany_ProductLines" to-many relationship of CDDrugCompany. */
    public List<CDCompanyProductLine> _queryCDDrugCompany_ProductLines(Long companyKey) {
        // The lock covers only the lazy build, so concurrent first calls do not both build the
        // query.
        synchronized (this) {
            if (cDDrugCompany_ProductLinesQuery == null) {
                QueryBuilder<CDCompanyProductLine> queryBuilder = queryBuilder();
                // The null value is a placeholder for parameter 0, which setParameter replaces on
                // every call.
                queryBuilder.where(Properties.CompanyKey.eq(null));
                cDDrugCompany_ProductLinesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter here
        // cannot change another thread's query.
        Query<CDCompanyProductLine> query = cDDrugCompany_ProductLinesQuery.forCurrentThread();
        query.setParameter(0, companyKey);
        // For example, a companyKey of 5 returns every row whose ZCOMPANY is 5. No ordering is
        // applied here.
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns are selected as this table (T), then Z_PRIMARYKEY (T0), then ZCDDRUGCOMPANY
            // (T1). loadCurrentDeep reads them by that same order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugCompanyDao().getAllColumns());
            builder.append(" FROM ZCDCOMPANYPRODUCTLINE T");
            // LEFT JOIN keeps product lines that have no matching key row or company; the joined
            // columns for those rows come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T1 ON T.\"ZCOMPANY\"=T1.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDCompanyProductLine loadCurrentDeep(Cursor cursor, boolean lock) {
        CDCompanyProductLine entity = loadCurrent(cursor, 0, lock);
        // The offset starts at this DAO's column count (7): T fills columns 0 to 6, T0 starts at
        // 7, and T1 starts after T0's columns.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrugCompany company = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        entity.setCompany(company);

        return entity;    
    }

    public CDCompanyProductLine loadDeep(Long key) {
        // assertSinglePk throws unless the entity has exactly one primary-key column, because the
        // WHERE below binds a single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument to the column equality that appendColumnsEqValue
        // appended.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // A second row is an error. The finally block still closes the cursor.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDCompanyProductLine objects. */
    public List<CDCompanyProductLine> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDCompanyProductLine> list = new ArrayList<CDCompanyProductLine>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop. Each row is then loaded with
            // lock set to false, and unlock runs in finally even if a row fails.
            if (identityScope != null) {
                identityScope.lock();
                // The row count, taken before the loop, presizes both the list and the identity
                // scope.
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
    
    protected List<CDCompanyProductLine> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDCompanyProductLine> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the prefix's trailing space, so it must include
        // the WHERE keyword. It may use the aliases T, T0 and T1 and ? placeholders filled from
        // selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
