/*
 * Maps CDDrugAdditive objects to and from the ZCDDRUGADDITIVE table on top of greenDAO's
 * AbstractDao. Properties fixes each field's column index and name, and createTable, bindValues
 * and readEntity all follow that same 0 to 10 order, so a column change must be made in every one
 * of them. attachEntity passes the DaoSession to entities so their lazy relations work, two cached
 * queries list additives by chemical component or by drug, and the deep methods join the three
 * related tables in one SELECT and split each row back into the entity and its related objects by
 * column offset.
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
 * DAO for table "ZCDDRUGADDITIVE".
*/
public class CDDrugAdditiveDao extends AbstractDao<CDDrugAdditive, Long> {

    public static final String TABLENAME = "ZCDDRUGADDITIVE";

    /**
     * Properties of entity CDDrugAdditive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: it is the cursor offset in readEntity and,
         * plus one, the bind index in bindValues; only PK is marked as the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property Type = new Property(4, String.class, "type", false, "ZTYPE");
        public final static Property Value = new Property(5, Double.class, "value", false, "ZVALUE");
        public final static Property ValueText = new Property(6, String.class, "valueText", false, "ZVALUETEXT");
        /**
         * The column name is spelled differently from the field name, so queries should go through
         * this Property instead of a hand-written column name.
         */
        public final static Property UnitOfMeasurment = new Property(7, String.class, "unitOfMeasurment", false, "ZUNITOFMEASUREMENT");
        public final static Property Percentage = new Property(8, Double.class, "percentage", false, "ZPERCENTAGE");
        public final static Property ChemicalComponentKey = new Property(9, Long.class, "chemicalComponentKey", false, "ZCHEMICALCOMPONENT");
        public final static Property DrugKey = new Property(10, Long.class, "drugKey", false, "ZDRUG");
    }

    /**
     * Set only by the two-argument constructor; attachEntity and every deep-loading method read
     * the related DAOs from it.
     */
    private DaoSession daoSession;

    /**
     * Each query is built once on first use and then reused by the matching _query method.
     */
    private Query<CDDrugAdditive> cDChemicalComponent_DrugAdditivesQuery;
    private Query<CDDrugAdditive> cDDrug_DrugAdditivesQuery;

    public CDDrugAdditiveDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugAdditiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "ZCDDRUGADDITIVE" (...), so
        // running it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGADDITIVE\" (" + //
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGADDITIVE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugAdditive entity) {
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Bind index is the Property ordinal plus one, since SQLite parameters are 1-based.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }

        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // Integer fields go through bindLong, matching the INTEGER column type.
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

    /**
     * Same binding as the DatabaseStatement overload, for the platform statement type; the two
     * must stay identical or the two write paths would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugAdditive entity) {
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
    protected final void attachEntity(CDDrugAdditive entity) {
        super.attachEntity(entity);
        // Gives each attached entity this DAO's session, which its relation getters and delete,
        // refresh and update need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDrugAdditive readEntity(Cursor cursor, int offset) {
        // offset is nonzero when this entity's columns are not first in the row; SQL NULL maps
        // back to a Java null so unset fields do not turn into 0 or an empty value.
        CDDrugAdditive entity = new CDDrugAdditive( //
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
     
    @Override
    public void readEntity(Cursor cursor, CDDrugAdditive entity, int offset) {
        // Overwrites every field in place, including setting fields back to null, so a refreshed
        // entity matches the row exactly.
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
    
    @Override
    protected final Long updateKeyAfterInsert(CDDrugAdditive entity, long rowId) {
        // Stores SQLite's row id as PK; for an INTEGER PRIMARY KEY column the row id and the key
        // are the same value.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugAdditive entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugAdditive entity) {
        // True once PK is set, either by the caller or by updateKeyAfterInsert.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on this entity type.
        return true;
    }

    /** Internal query to resolve the "drugAdditives" to-many relationship of CDChemicalComponent. */
    public List<CDDrugAdditive> _queryCDChemicalComponent_DrugAdditives(Long chemicalComponentKey) {
        // The query is built once under the DAO's lock; eq(null) only reserves parameter 0 for the
        // key bound below.
        synchronized (this) {
            if (cDChemicalComponent_DrugAdditivesQuery == null) {
                QueryBuilder<CDDrugAdditive> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ChemicalComponentKey.eq(null));
                cDChemicalComponent_DrugAdditivesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query, so setting the parameter here
        // does not disturb another thread using the same cached query.
        Query<CDDrugAdditive> query = cDChemicalComponent_DrugAdditivesQuery.forCurrentThread();
        query.setParameter(0, chemicalComponentKey);
        return query.list();
    }

    /** Internal query to resolve the "drugAdditives" to-many relationship of CDDrug. */
    public List<CDDrugAdditive> _queryCDDrug_DrugAdditives(Long drugKey) {
        // Same caching as the chemical component query, filtered on the ZDRUG column.
        synchronized (this) {
            if (cDDrug_DrugAdditivesQuery == null) {
                QueryBuilder<CDDrugAdditive> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugAdditivesQuery = queryBuilder.build();
            }
        }
        Query<CDDrugAdditive> query = cDDrug_DrugAdditivesQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }

    /**
     * Cached deep SELECT text, built lazily by getSelectDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column order here, this table as T, then T0, T1 and T2, must match the offsets
            // loadCurrentDeep walks.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDChemicalComponentDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGADDITIVE T");
            // LEFT JOIN keeps additives whose related row is missing, with that row's columns
            // coming back NULL; this join matches on Z_ENT rather than a primary key.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDCHEMICALCOMPONENT T1 ON T.\"ZCHEMICALCOMPONENT\"=T1.\"Z_PK\"");
            // The drug relation is read from ZCDITEM, whose columns CDDrugDao supplied above.
            builder.append(" LEFT JOIN ZCDITEM T2 ON T.\"ZDRUG\"=T2.\"Z_PK\"");
            // The trailing space lets loadDeep and queryDeep append their WHERE text directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugAdditive loadCurrentDeep(Cursor cursor, boolean lock) {
        // Columns arrive in the order getSelectDeep wrote them. Example: this table has 11
        // columns, so the CDPrimaryKey columns start at offset 11 and the chemical component's at
        // 11 plus the CDPrimaryKey column count.
        CDDrugAdditive entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        // The relation setters also mark each key as resolved, so the entity's getters return
        // these objects without another load.
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDChemicalComponent chemicalComponent = loadCurrentOther(daoSession.getCDChemicalComponentDao(), cursor, offset);
        entity.setChemicalComponent(chemicalComponent);
        offset += daoSession.getCDChemicalComponentDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugAdditive loadDeep(Long key) {
        // Deep loading by key requires a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string bind argument for the placeholder built from the PK
        // column.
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
            // identity scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed on every path, including the early null return and the exception.
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugAdditive objects. */
    public List<CDDrugAdditive> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDrugAdditive> list = new ArrayList<CDDrugAdditive>(count);
        
        // An empty cursor skips the loop and returns an empty list.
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
    
    protected List<CDDrugAdditive> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugAdditive> queryDeep(String where, String... selectionArg) {
        // where is appended right after the deep select's trailing space, so it must begin with
        // WHERE or another clause keyword and name columns by the T, T0, T1 and T2 aliases; the
        // helper closes the cursor.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
