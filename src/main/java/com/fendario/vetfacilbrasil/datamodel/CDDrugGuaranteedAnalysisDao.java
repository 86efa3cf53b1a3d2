/*
 * Maps CDDrugGuaranteedAnalysis objects to and from the ZCDDRUGGUARANTEEDANALYSIS SQLite table as
 * a greenDAO AbstractDao. Properties fixes each column's ordinal, which gives both the cursor
 * offset in readEntity and (plus one) the bind index in bindValues. attachEntity hands the
 * DaoSession to each entity so its lazy relations can load. Two cached parameterised queries
 * return the rows for a given chemical component or drug. The deep-load methods build one cached
 * SELECT that LEFT JOINs the three related tables and split each cursor row into the entity and
 * its related objects, in the same column order.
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
 * DAO for table "ZCDDRUGGUARANTEEDANALYSIS".
*/
public class CDDrugGuaranteedAnalysisDao extends AbstractDao<CDDrugGuaranteedAnalysis, Long> {

    public static final String TABLENAME = "ZCDDRUGGUARANTEEDANALYSIS";

    /**
     * Properties of entity CDDrugGuaranteedAnalysis.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it is the cursor offset used by readEntity and, plus
         * one, the bind index in bindValues; true marks the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property Type = new Property(4, String.class, "type", false, "ZTYPE");
        public final static Property Value = new Property(5, Double.class, "value", false, "ZVALUE");
        public final static Property ValueText = new Property(6, String.class, "valueText", false, "ZVALUETEXT");
        /**
         * The property name and the column name are spelled differently here; the column name is
         * what appears in the SQL.
         */
        public final static Property UnitOfMeasurment = new Property(7, String.class, "unitOfMeasurment", false, "ZUNITOFMEASUREMENT");
        public final static Property Percentage = new Property(8, Double.class, "percentage", false, "ZPERCENTAGE");
        public final static Property ChemicalComponentKey = new Property(9, Long.class, "chemicalComponentKey", false, "ZCHEMICALCOMPONENT");
        public final static Property DrugKey = new Property(10, Long.class, "drugKey", false, "ZDRUG");
    }

    /**
     * Used to reach the other DAOs for deep loads and handed to each attached entity; only the
     * two-argument constructor sets it.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built on first use by getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    public CDDrugGuaranteedAnalysisDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugGuaranteedAnalysisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring Z_PK as INTEGER PRIMARY KEY makes it the SQLite rowid, which
        // updateKeyAfterInsert copies back after an insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGGUARANTEEDANALYSIS\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZTYPE\" TEXT," + // 4: type
                "\"ZVALUE\" REAL," + // 5: value
                "\"ZVALUETEXT\" TEXT," + // 6: valueText
                "\"ZUNITOFMEASUREMENT\" TEXT," + // 7: unitOfMeasurment
                "\"ZPERCENTAGE\" REAL," + // 8: percentage
                "\"ZCHEMICALCOMPONENT\" INTEGER," + // 9: chemicalComponentKey
                "\"ZDRUG\" INTEGER);"); // 10: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGGUARANTEEDANALYSIS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugGuaranteedAnalysis entity) {
        // The statement is reused, and a null field is simply not bound, so without this clear it
        // would keep the previous entity's value instead of becoming NULL.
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
            // Integer fields are widened to long for binding; SQLite stores them as INTEGER either
            // way.
            stmt.bindLong(3, OPT);
        }
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(6, value);
        }
 
        String valueText = entity.getValueText();
        if (valueText != null) {
            stmt.bindString(7, valueText);
        }
 
        String unitOfMeasurment = entity.getUnitOfMeasurment();
        if (unitOfMeasurment != null) {
            stmt.bindString(8, unitOfMeasurment);
        }
 
        Double percentage = entity.getPercentage();
        if (percentage != null) {
            stmt.bindDouble(9, percentage);
        }
 
        Long chemicalComponentKey = entity.getChemicalComponentKey();
        if (chemicalComponentKey != null) {
            stmt.bindLong(10, chemicalComponentKey);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(11, drugKey);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugGuaranteedAnalysis entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
        // must stay in step with the column order in Properties.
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
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(6, value);
        }
 
        String valueText = entity.getValueText();
        if (valueText != null) {
            stmt.bindString(7, valueText);
        }
 
        String unitOfMeasurment = entity.getUnitOfMeasurment();
        if (unitOfMeasurment != null) {
            stmt.bindString(8, unitOfMeasurment);
        }
 
        Double percentage = entity.getPercentage();
        if (percentage != null) {
            stmt.bindDouble(9, percentage);
        }
 
        Long chemicalComponentKey = entity.getChemicalComponentKey();
        if (chemicalComponentKey != null) {
            stmt.bindLong(10, chemicalComponentKey);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(11, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugGuaranteedAnalysis entity) {
        // After the base class registers the entity, the session is injected so that the lazy
        // relation getters and delete, update and refresh work on it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key is the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugGuaranteedAnalysis readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong, getInt and getDouble would not
        // return null for a NULL column; a NULL sortSequence, for example, stays null here.
        CDDrugGuaranteedAnalysis entity = new CDDrugGuaranteedAnalysis( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // value
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // valueText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unitOfMeasurment
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // percentage
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // chemicalComponentKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // drugKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugGuaranteedAnalysis entity, int offset) {
        // Refills an existing object in place, in the same column order, instead of creating a new
        // one.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setValueText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnitOfMeasurment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPercentage(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setChemicalComponentKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDrugKey(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugGuaranteedAnalysis entity, long rowId) {
        // Writes the SQLite row id back as the primary key, so an entity inserted with a null PK
        // ends up holding its assigned id.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugGuaranteedAnalysis entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDDrugGuaranteedAnalysis entity) {
        // Reports whether a PK has been assigned; the entity itself must not be null here.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update() to be used on these entities.
        return true;
    }
    
    /** Internal query to resolve the "drugGuaranteedAnalysis" to-many relationship of CDChemicalComponent. */
    public List<CDDrugGuaranteedAnalysis> _queryCDChemicalComponent_DrugGuaranteedAnalysis(Long chemicalComponentKey) {
        synchronized (this) {
            // The query is built once, under the DAO's lock; eq(null) only reserves parameter slot
            // 0, which each call then fills with the real key.
            if (cDChemicalComponent_DrugGuaranteedAnalysisQuery == null) {
                QueryBuilder<CDDrugGuaranteedAnalysis> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ChemicalComponentKey.eq(null));
                cDChemicalComponent_DrugGuaranteedAnalysisQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter does
        // not interfere with other threads using the shared query.
        Query<CDDrugGuaranteedAnalysis> query = cDChemicalComponent_DrugGuaranteedAnalysisQuery.forCurrentThread();
        query.setParameter(0, chemicalComponentKey);
        return query.list();
    }
 
    /** Internal query to resolve the "drugGuaranteedAnalysis" to-many relationship of CDDrug. */
    public List<CDDrugGuaranteedAnalysis> _queryCDDrug_DrugGuaranteedAnalysis(Long drugKey) {
        synchronized (this) {
            // Same lazy pattern as the chemical-component query, but filtering on the ZDRUG
            // column.
            if (cDDrug_DrugGuaranteedAnalysisQuery == null) {
                QueryBuilder<CDDrugGuaranteedAnalysis> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugGuaranteedAnalysisQuery = queryBuilder.build();
            }
        }
        Query<CDDrugGuaranteedAnalysis> query = cDDrug_DrugGuaranteedAnalysisQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }
    
    protected String getSelectDeep() {
        // Built once. The column order T, T0, T1, T2 is the order in which loadCurrentDeep reads
        // the cursor, so the two must change together.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", this.getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDChemicalComponentDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGGUARANTEEDANALYSIS T");
            // LEFT JOINs keep analysis rows whose related rows are missing; the joined columns for
            // those rows come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDCHEMICALCOMPONENT T1 ON T.\"ZCHEMICALCOMPONENT\"=T1.\"Z_PK\"");
            // CDDrug rows are read from the ZCDITEM table.
            builder.append(" LEFT JOIN ZCDITEM T2 ON T.\"ZDRUG\"=T2.\"Z_PK\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugGuaranteedAnalysis loadCurrentDeep(Cursor cursor, boolean lock) {
        // The analysis columns come first, starting at offset 0.
        CDDrugGuaranteedAnalysis entity = loadCurrent(cursor, 0, lock);
        // Offset of the next block: this table has 11 columns, so T0 starts at 11, and each later
        // block starts after the previous DAO's column count.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        // The object setter also rewrites the key field from the loaded object and marks it
        // resolved, so the getter does not query again.
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDChemicalComponent chemicalComponent = loadCurrentOther(daoSession.getCDChemicalComponentDao(), cursor, offset);
        entity.setChemicalComponent(chemicalComponent);
        offset += daoSession.getCDChemicalComponentDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugGuaranteedAnalysis loadDeep(Long key) {
        // Deep loading by a single key requires exactly one primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the primary-key column under alias T, with a ? placeholder
        // that keyArray fills.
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
            // lock is true because this single load is not inside a batch that already holds the
            // identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugGuaranteedAnalysis objects. */
    public List<CDDrugGuaranteedAnalysis> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDrugGuaranteedAnalysis> list = new ArrayList<CDDrugGuaranteedAnalysis>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch, with room reserved for count entries,
            // which is why loadCurrentDeep is then called with lock set to false.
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
     * Closes the cursor whether loading succeeds or throws.
     */
    protected List<CDDrugGuaranteedAnalysis> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugGuaranteedAnalysis> queryDeep(String where, String... selectionArg) {
        // where is appended right after the SELECT and JOIN text, so it must begin with its own
        // clause keyword and refer to this table's columns through alias T; selectionArg fills its
        // ? placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
    /**
     * Cached queries for the two to-many lookups, created on first use by their query methods.
     */
    private Query<CDDrugGuaranteedAnalysis> cDChemicalComponent_DrugGuaranteedAnalysisQuery;

    private Query<CDDrugGuaranteedAnalysis> cDDrug_DrugGuaranteedAnalysisQuery;

}
