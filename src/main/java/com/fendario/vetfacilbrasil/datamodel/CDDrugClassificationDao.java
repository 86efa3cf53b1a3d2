/*
 * Maps rows of the ZCDDRUGCLASSIFICATION table to CDDrugClassification objects through greenDAO's
 * AbstractDao. bindValues writes an entity's six fields into statement slots 1 to 6, and
 * readEntity reads them back from a cursor at a given offset, in the same column order that
 * createTable declares. Two lazily built, parameterised queries return the rows that point at one
 * drug class type or one drug, for those entities' to-many lists. The "deep" methods build a
 * single LEFT JOIN select over this table and three related tables, then split each cursor row by
 * column counts into the entity and its related objects. They rely on daoSession, which only the
 * two-argument constructor sets.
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
 * DAO for table "ZCDDRUGCLASSIFICATION".
*/
public class CDDrugClassificationDao extends AbstractDao<CDDrugClassification, Long> {

    public static final String TABLENAME = "ZCDDRUGCLASSIFICATION";

    /**
     * Properties of entity CDDrugClassification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in createTable; bindValues uses ordinal +
         * 1 as the bind slot and readEntity uses offset + ordinal, so reordering one of these
         * breaks the others.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property DrugClassTypeKey = new Property(4, Long.class, "drugClassTypeKey", false, "ZDRUGCLASSTYPE");
        public final static Property DrugKey = new Property(5, Long.class, "drugKey", false, "ZDRUG");
    }

    /**
     * Stays null when the one-argument constructor is used, and getSelectDeep, loadCurrentDeep and
     * attachEntity all pass it on or dereference it.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then shared by every thread; each call takes a per-thread copy before
     * setting its parameter.
     */
    private Query<CDDrugClassification> cDDrugClassType_DrugClassificationsQuery;
    private Query<CDDrugClassification> cDDrug_DrugClassificationsQuery;

    public CDDrugClassificationDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugClassificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCLASSIFICATION\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZDRUGCLASSTYPE\" INTEGER," + // 4: drugClassTypeKey
                "\"ZDRUG\" INTEGER);"); // 5: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCLASSIFICATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugClassification entity) {
        // The statement object is reused between rows, so old bindings are cleared first; a field
        // that is null is left unbound and SQLite stores NULL for that column.
        stmt.clearBindings();
 
        // A null PK leaves slot 1 as NULL, and for an INTEGER PRIMARY KEY column SQLite then
        // assigns the next rowid on insert.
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
            // Integer fields are widened to long because the statement only binds integers as
            // long.
            stmt.bindLong(3, OPT);
        }
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        Long drugClassTypeKey = entity.getDrugClassTypeKey();
        if (drugClassTypeKey != null) {
            stmt.bindLong(5, drugClassTypeKey);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(6, drugKey);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugClassification entity) {
        // Same binding as the DatabaseStatement overload, for callers that hand over Android's
        // SQLiteStatement directly; the two must be kept in step.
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
 
        Long drugClassTypeKey = entity.getDrugClassTypeKey();
        if (drugClassTypeKey != null) {
            stmt.bindLong(5, drugClassTypeKey);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(6, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugClassification entity) {
        super.attachEntity(entity);
        // Handing the session to the entity lets its lazy relation getters and its delete, update
        // and refresh shortcuts reach the DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset + 0 even when other
        // tables' columns come earlier in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugClassification readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader parse this entity's columns out of a wider joined row;
        // loadCurrentDeep reads from offset 0.
        CDDrugClassification entity = new CDDrugClassification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // drugClassTypeKey
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // drugKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugClassification entity, int offset) {
        // Used to refresh an existing object: every field is overwritten, and a NULL column sets
        // the field to null rather than keeping the old value.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDrugClassTypeKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDrugKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugClassification entity, long rowId) {
        // Z_PK is declared INTEGER PRIMARY KEY, so it is the SQLite rowid and the rowid returned
        // by the insert is the new key.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugClassification entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDDrugClassification entity) {
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "drugClassifications" to-many relationship of CDDrugClassType. */
    public List<CDDrugClassification> _queryCDDrugClassType_DrugClassifications(Long drugClassTypeKey) {
        // The lock only guards the one-time build; the eq(null) placeholder becomes parameter 0
        // and is filled on each call.
        synchronized (this) {
            if (cDDrugClassType_DrugClassificationsQuery == null) {
                QueryBuilder<CDDrugClassification> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DrugClassTypeKey.eq(null));
                cDDrugClassType_DrugClassificationsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setParameter here
        // cannot change a query running on another thread.
        Query<CDDrugClassification> query = cDDrugClassType_DrugClassificationsQuery.forCurrentThread();
        query.setParameter(0, drugClassTypeKey);
        return query.list();
    }

    /** Internal query to resolve the "drugClassifications" to-many relationship of CDDrug. */
    public List<CDDrugClassification> _queryCDDrug_DrugClassifications(Long drugKey) {
        synchronized (this) {
            if (cDDrug_DrugClassificationsQuery == null) {
                QueryBuilder<CDDrugClassification> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugClassificationsQuery = queryBuilder.build();
            }
        }
        Query<CDDrugClassification> query = cDDrug_DrugClassificationsQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }

    /**
     * Cached join prefix, built once per DAO instance on first deep load.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns are listed as T, then T0, T1 and T2, and loadCurrentDeep reads them back in
            // exactly that order by adding up column counts.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugClassTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGCLASSIFICATION T");
            // LEFT JOIN keeps a classification row even when its referenced row is absent; the
            // joined columns for it are then NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDDRUGCLASSTYPE T1 ON T.\"ZDRUGCLASSTYPE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEM T2 ON T.\"ZDRUG\"=T2.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." or any other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugClassification loadCurrentDeep(Cursor cursor, boolean lock) {
        // Single-row loads take the identity-scope lock per entity; the bulk path passes false
        // because loadAllDeepFromCursor already holds it for the whole loop.
        CDDrugClassification entity = loadCurrent(cursor, 0, lock);
        // Example: this entity has 6 columns, so the CDPrimaryKey columns start at cursor index 6,
        // and the class type columns start at 6 plus the CDPrimaryKey column count.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrugClassType drugClassType = loadCurrentOther(daoSession.getCDDrugClassTypeDao(), cursor, offset);
        entity.setDrugClassType(drugClassType);
        offset += daoSession.getCDDrugClassTypeDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugClassification loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."Z_PK"=? so the key is bound as a string argument instead of being placed into
        // the SQL text.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws, although a primary-key match should
            // yield at most one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugClassification objects. */
    public List<CDDrugClassification> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list and the identity scope up front, so neither has to grow while
        // rows are read.
        int count = cursor.getCount();
        List<CDDrugClassification> list = new ArrayList<CDDrugClassification>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // Held across the whole loop so that every entity in the batch is registered under
                // one lock, and always released in the finally block, even if reading a row
                // throws.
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
    
    protected List<CDDrugClassification> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed even when reading it throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugClassification> queryDeep(String where, String... selectionArg) {
        // The where text goes straight after the join prefix, so it must start with a clause
        // keyword such as WHERE, and selectionArg fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
