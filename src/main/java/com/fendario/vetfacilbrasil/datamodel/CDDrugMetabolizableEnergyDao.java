/*
 * Maps rows of the ZCDDRUGMETABOLIZABLEENERGY table to CDDrugMetabolizableEnergy entities and back
 * for greenDAO. The column order is fixed by the Properties indices: bindValues writes fields to
 * statement slots 1–10 and readEntity reads cursor columns offset+0 to offset+9, so all three must
 * agree. Entities passing through attachEntity receive the shared DaoSession so they can resolve
 * their relations later. Deep loading builds one SELECT that left-joins Z_PRIMARYKEY on Z_ENT and
 * ZCDITEM on ZDRUG, and loadCurrentDeep splits each joined row into the entity, its CDPrimaryKey
 * and its CDDrug by column offsets. A cached, parameterised query serves the lookup of all records
 * for one drug key.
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
 * DAO for table "ZCDDRUGMETABOLIZABLEENERGY".
*/
public class CDDrugMetabolizableEnergyDao extends AbstractDao<CDDrugMetabolizableEnergy, Long> {

    public static final String TABLENAME = "ZCDDRUGMETABOLIZABLEENERGY";

    /**
     * Properties of entity CDDrugMetabolizableEnergy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each index is the column's position inside this entity's block of a cursor and, plus
         * one, its bind slot in bindValues; only Z_PK is flagged as the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property Value = new Property(4, Double.class, "value", false, "ZVALUE");
        public final static Property UnitOfMeasurement = new Property(5, String.class, "unitOfMeasurement", false, "ZUNITOFMEASUREMENT");
        public final static Property ReferenceValue = new Property(6, Double.class, "referenceValue", false, "ZREFERENCEVALUE");
        public final static Property ReferenceUnitOfMeasurement = new Property(7, String.class, "referenceUnitOfMeasurement", false, "ZREFERENCEUNITOFMEASUREMENT");
        public final static Property Info = new Property(8, String.class, "info", false, "ZINFO");
        /**
         * Column ZDRUG holds the Z_PK of the related CDDrug row in ZCDITEM, as the deep-select
         * join uses it.
         */
        public final static Property DrugKey = new Property(9, Long.class, "drugKey", false, "ZDRUG");
    }

    /**
     * Handed to every attached entity and used to reach the other DAOs for deep loads; it stays
     * null with the single-argument constructor, so getSelectDeep and loadCurrentDeep need the
     * two-argument one.
     */
    private DaoSession daoSession;

    /**
     * Built lazily once and then reused for every drug key; only the bound parameter changes
     * between calls.
     */
    private Query<CDDrugMetabolizableEnergy> cDDrug_DrugMetabolizableEnergiesQuery;
    /**
     * Deep SELECT text, built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    public CDDrugMetabolizableEnergyDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugMetabolizableEnergyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so a
        // repeated call does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is an INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid and assigns it
        // on insert when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGMETABOLIZABLEENERGY\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZVALUE\" REAL," + // 4: value
                "\"ZUNITOFMEASUREMENT\" TEXT," + // 5: unitOfMeasurement
                "\"ZREFERENCEVALUE\" REAL," + // 6: referenceValue
                "\"ZREFERENCEUNITOFMEASUREMENT\" TEXT," + // 7: referenceUnitOfMeasurement
                "\"ZINFO\" TEXT," + // 8: info
                "\"ZDRUG\" INTEGER);"); // 9: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGMETABOLIZABLEENERGY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugMetabolizableEnergy entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field
        // below is then skipped and its slot binds as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Slot numbers are the Properties index plus one, e.g. PK at index 0 binds to slot 1
            // and drugKey at index 9 binds to slot 10.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // Integer values are widened to long, since SQLite stores both as INTEGER.
            stmt.bindLong(3, OPT);
        }
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(5, value);
        }
 
        String unitOfMeasurement = entity.getUnitOfMeasurement();
        if (unitOfMeasurement != null) {
            stmt.bindString(6, unitOfMeasurement);
        }
 
        Double referenceValue = entity.getReferenceValue();
        if (referenceValue != null) {
            stmt.bindDouble(7, referenceValue);
        }
 
        String referenceUnitOfMeasurement = entity.getReferenceUnitOfMeasurement();
        if (referenceUnitOfMeasurement != null) {
            stmt.bindString(8, referenceUnitOfMeasurement);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(9, info);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(10, drugKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugMetabolizableEnergy entity) {
        // Same bindings as the DatabaseStatement variant, for the platform SQLiteStatement; both
        // must change together when a column is added or reordered.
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
 
        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(5, value);
        }
 
        String unitOfMeasurement = entity.getUnitOfMeasurement();
        if (unitOfMeasurement != null) {
            stmt.bindString(6, unitOfMeasurement);
        }
 
        Double referenceValue = entity.getReferenceValue();
        if (referenceValue != null) {
            stmt.bindDouble(7, referenceValue);
        }
 
        String referenceUnitOfMeasurement = entity.getReferenceUnitOfMeasurement();
        if (referenceUnitOfMeasurement != null) {
            stmt.bindString(8, referenceUnitOfMeasurement);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(9, info);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(10, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugMetabolizableEnergy entity) {
        super.attachEntity(entity);
        // After the base class has handled the entity, it receives the session so its relation
        // getters and delete, update and refresh can work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it sits at offset itself; a NULL
        // column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDrugMetabolizableEnergy readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which matches column indices 0–9; offset shifts
        // every read so the same code reads the entity's block inside a joined row.
        CDDrugMetabolizableEnergy entity = new CDDrugMetabolizableEnergy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // value
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // unitOfMeasurement
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // referenceValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // referenceUnitOfMeasurement
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // info
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // drugKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDrugMetabolizableEnergy entity, int offset) {
        // Refreshes an existing instance in place; a NULL column sets the field to null rather
        // than leaving its old value.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setUnitOfMeasurement(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReferenceValue(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setReferenceUnitOfMeasurement(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDrugKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDrugMetabolizableEnergy entity, long rowId) {
        // The new rowid becomes PK; because Z_PK is an INTEGER PRIMARY KEY the two are the same
        // value.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugMetabolizableEnergy entity) {
        // A null entity gives a null key here, while hasKey below expects a non-null entity.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugMetabolizableEnergy entity) {
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "drugMetabolizableEnergies" to-many relationship of CDDrug. */
    public List<CDDrugMetabolizableEnergy> _queryCDDrug_DrugMetabolizableEnergies(Long drugKey) {
        // The lock covers only the lazy build, so concurrent first calls create the query once.
        synchronized (this) {
            if (cDDrug_DrugMetabolizableEnergiesQuery == null) {
                QueryBuilder<CDDrugMetabolizableEnergy> queryBuilder = queryBuilder();
                // eq(null) only places a bind placeholder; the real drug key is set through
                // parameter 0 on each call.
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugMetabolizableEnergiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setting the parameter does not
        // disturb other threads sharing the cached query.
        Query<CDDrugMetabolizableEnergy> query = cDDrug_DrugMetabolizableEnergiesQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        // Example: drugKey 5 returns every row whose ZDRUG is 5.
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns appear as this entity under T, then CDPrimaryKey under T0, then CDDrug under
            // T1, the order loadCurrentDeep reads back by offset.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGMETABOLIZABLEENERGY T");
            // LEFT JOIN keeps rows whose Z_ENT or ZDRUG has no match; the joined columns then come
            // back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEM T1 ON T.\"ZDRUG\"=T1.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugMetabolizableEnergy loadCurrentDeep(Cursor cursor, boolean lock) {
        // This entity is read from offset 0; lock chooses whether the identity scope is locked for
        // this single read.
        CDDrugMetabolizableEnergy entity = loadCurrent(cursor, 0, lock);
        // Example: this entity has 10 columns, so the CDPrimaryKey block starts at column 10 and
        // the CDDrug block starts 10 plus the CDPrimaryKey column count.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugMetabolizableEnergy loadDeep(Long key) {
        // The WHERE clause binds a single key value, so only a single-column primary key is
        // accepted.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality with a placeholder on T's primary-key column, filled from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row yields null; more than one row throws, e.g. "Expected unique result, but
            // count was 2".
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the throw above.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugMetabolizableEnergy objects. */
    public List<CDDrugMetabolizableEnergy> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and reserves identity-scope room before reading.
        int count = cursor.getCount();
        List<CDDrugMetabolizableEnergy> list = new ArrayList<CDDrugMetabolizableEnergy>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope stays locked for the whole loop and is released in finally even
            // if a row fails; rows are read with lock false because the lock is already held.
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
    
    protected List<CDDrugMetabolizableEnergy> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor even when reading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugMetabolizableEnergy> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the deep SELECT's trailing space, so it must start with
        // its own keyword, e.g. "WHERE T.\"ZDRUG\"=?" with the drug key as argument; columns need
        // the T, T0 or T1 aliases.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
