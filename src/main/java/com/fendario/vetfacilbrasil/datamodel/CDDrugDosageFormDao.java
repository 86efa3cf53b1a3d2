/*
 * Maps CDDrugDosageForm entities to and from rows of ZCDDRUGDOSAGEFORM through greenDAO's
 * AbstractDao. The column order set by Properties (ordinals 0 to 12) must agree with createTable,
 * with the 1-based parameter indices in both bindValues variants and with the cursor offsets in
 * readEntity. attachEntity gives each loaded entity the shared DaoSession, so that entity's
 * relation getters can reach other DAOs. Deep loading builds one SELECT that LEFT JOINs the
 * primary-key and item tables, then reads this entity's columns first and each joined entity's
 * columns after them, in that order. _queryCDDrug_DrugDosageForms serves the drug's list of dosage
 * forms, filtered by ZDRUG.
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
 * DAO for table "ZCDDRUGDOSAGEFORM".
*/
public class CDDrugDosageFormDao extends AbstractDao<CDDrugDosageForm, Long> {

    public static final String TABLENAME = "ZCDDRUGDOSAGEFORM";

    /**
     * Properties of entity CDDrugDosageForm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is this column's position in the row, and so its cursor offset in
         * readEntity; its bind index is the ordinal plus one. The boolean marks the primary key
         * and the last argument is the SQL column name.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property DosageFormId = new Property(4, String.class, "dosageFormId", false, "ZDOSAGEFORMID");
        public final static Property BrandName = new Property(5, String.class, "brandName", false, "ZBRANDNAME");
        public final static Property Name = new Property(6, String.class, "name", false, "ZNAME");
        public final static Property Concentration = new Property(7, String.class, "concentration", false, "ZCONCENTRATION");
        public final static Property Type = new Property(8, String.class, "type", false, "ZTYPE");
        public final static Property Quantity = new Property(9, String.class, "quantity", false, "ZQUANTITY");
        public final static Property Info = new Property(10, String.class, "info", false, "ZINFO");
        public final static Property Barcode = new Property(11, String.class, "barcode", false, "ZBARCODE");
        public final static Property DrugKey = new Property(12, Long.class, "drugKey", false, "ZDRUG");
    }

    /**
     * Set only by the two-argument constructor. attachEntity and every deep-loading method reach
     * other DAOs through it.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relation query and then reused; every call reads its own
     * per-thread copy of it.
     */
    private Query<CDDrugDosageForm> cDDrug_DrugDosageFormsQuery;

    public CDDrugDosageFormDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugDosageFormDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the row layout that the Properties ordinals and the
        // readEntity offsets rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGDOSAGEFORM\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZDOSAGEFORMID\" TEXT," + // 4: dosageFormId
                "\"ZBRANDNAME\" TEXT," + // 5: brandName
                "\"ZNAME\" TEXT," + // 6: name
                "\"ZCONCENTRATION\" TEXT," + // 7: concentration
                "\"ZTYPE\" TEXT," + // 8: type
                "\"ZQUANTITY\" TEXT," + // 9: quantity
                "\"ZINFO\" TEXT," + // 10: info
                "\"ZBARCODE\" TEXT," + // 11: barcode
                "\"ZDRUG\" INTEGER);"); // 12: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGDOSAGEFORM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugDosageForm entity) {
        // Bindings are cleared first because a null field is skipped rather than bound. A reused
        // statement would otherwise keep the previous entity's value where SQLite should see NULL.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // The bind index is the property ordinal plus one: PK (ordinal 0) binds to 1, drugKey
            // (ordinal 12) binds to 13.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // Integer fields are widened and bound with bindLong, because the statement has no int
            // binder.
            stmt.bindLong(3, OPT);
        }
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        String dosageFormId = entity.getDosageFormId();
        if (dosageFormId != null) {
            stmt.bindString(5, dosageFormId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(6, brandName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String concentration = entity.getConcentration();
        if (concentration != null) {
            stmt.bindString(8, concentration);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(10, quantity);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(11, info);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(12, barcode);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(13, drugKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugDosageForm entity) {
        // Same binding as the DatabaseStatement variant, for the Android SQLiteStatement path; the
        // two must stay in step when columns change.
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
 
        String dosageFormId = entity.getDosageFormId();
        if (dosageFormId != null) {
            stmt.bindString(5, dosageFormId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(6, brandName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String concentration = entity.getConcentration();
        if (concentration != null) {
            stmt.bindString(8, concentration);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(10, quantity);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(11, info);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(12, barcode);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(13, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugDosageForm entity) {
        // The superclass step runs first, then the session is set; without the session, getDrug
        // and the other relation getters throw a detached-entity DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0 because PK has ordinal 0. The offset is not zero when this
        // entity's columns follow other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugDosageForm readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong and getInt return 0 for SQL
        // NULL, and a 0 would be taken for a real key or sort value.
        CDDrugDosageForm entity = new CDDrugDosageForm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dosageFormId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brandName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // concentration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // quantity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // info
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // barcode
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // drugKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugDosageForm entity, int offset) {
        // Overwrites every field of an existing instance, setting null where the column is NULL,
        // so no field keeps its old value.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDosageFormId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConcentration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuantity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBarcode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDrugKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugDosageForm entity, long rowId) {
        // The row id returned by the insert becomes the PK. Z_PK is declared INTEGER PRIMARY KEY,
        // so in SQLite it is the same value as the rowid.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugDosageForm entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugDosageForm entity) {
        // Only a non-null PK counts as having a key. Unlike getKey, a null entity here throws
        // NullPointerException.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits the update and refresh operations on this entity type.
        return true;
    }
    
    /** Internal query to resolve the to-many relationship of CDDrug to its dosage forms. */
    public List<CDDrugDosageForm> _queryCDDrug_DrugDosageForms(Long drugKey) {
        // The lock guards only the one-time build, so that two threads cannot both create the
        // query. The null in eq(null) is a placeholder for parameter 0, which is set on each call.
        synchronized (this) {
            if (cDDrug_DrugDosageFormsQuery == null) {
                QueryBuilder<CDDrugDosageForm> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugDosageFormsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter cannot
        // race with other threads using the shared query.
        Query<CDDrugDosageForm> query = cDDrug_DrugDosageFormsQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }

    private String selectDeep;

    protected String getSelectDeep() {
        // Built once and cached. Columns appear in the order T, T0, T1, which is the order
        // loadCurrentDeep reads them; with 13 columns in T, the T0 columns start at offset 13.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGDOSAGEFORM T");
            // LEFT JOIN keeps dosage forms with no matching Z_ENT or ZDRUG row; their joined
            // columns come back as NULL. Drugs are read from ZCDITEM, joined on its Z_PK.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEM T1 ON T.\"ZDRUG\"=T1.\"Z_PK\"");
            // The trailing space keeps a WHERE clause appended later from running into the join
            // text.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugDosageForm loadCurrentDeep(Cursor cursor, boolean lock) {
        // This entity's own columns come first, at offset 0.
        CDDrugDosageForm entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        // setENT also sets ENTKey and the resolved-key cache, so a later getENT returns this
        // object without another query.
        entity.setENT(ENT);
        // Moves past the CDPrimaryKey columns, because the drug's columns come after them.
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugDosageForm loadDeep(Long key) {
        // Fails when the entity has more than one primary-key column, because the WHERE clause
        // below binds exactly one key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."Z_PK"=? for the single key column; the key is passed as the query's string
        // argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null and more than one row throws; the finally block closes the
            // cursor on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load has not locked the identity scope itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugDosageForm objects. */
    public List<CDDrugDosageForm> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDrugDosageForm> list = new ArrayList<CDDrugDosageForm>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch and sized for count
                // entities, which is why each row is loaded with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even when reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether or not reading succeeds, so callers of queryDeep never have to
     * close it.
     */
    protected List<CDDrugDosageForm> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugDosageForm> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the deep SELECT, which ends in a space. It
        // must name columns with the T, T0 or T1 aliases, and its ? placeholders take selectionArg
        // in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
