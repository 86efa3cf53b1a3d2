/*
 * Maps CDDrugActiveIngredient entities to the ZCDDRUGACTIVEINGREDIENT table through greenDAO's
 * AbstractDao. It binds entity fields to statement parameters, builds entities from cursor rows,
 * and copies the SQLite row id back as the key after insert. Cached, per-thread queries answer the
 * to-many lookups that active ingredients and drugs make. The deep-load methods build one SELECT
 * that joins the three related tables. They then walk the combined row by column offsets, so the
 * related objects come back already attached without separate loads. Each relation that needs
 * daoSession, and the attachment of entities, requires the constructor that receives the session.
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
 * DAO for table "ZCDDRUGACTIVEINGREDIENT".
 */
public class CDDrugActiveIngredientDao extends AbstractDao<CDDrugActiveIngredient, Long> {

    /**
     * This table name is shared by createTable, dropTable and the FROM clause of the deep select.
     */
    public static final String TABLENAME = "ZCDDRUGACTIVEINGREDIENT";

    /**
     * Properties of entity CDDrugActiveIngredient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its column position. Bind indices are the ordinal plus one,
         * and cursor reads use offset plus the ordinal, so all three must stay in step with the
         * CREATE TABLE column order.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property Notes = new Property(4, String.class, "notes", false, "ZNOTES");
        public final static Property ActiveIngredientKey = new Property(5, Long.class, "activeIngredientKey", false, "ZACTIVEINGREDIENT");
        public final static Property DrugKey = new Property(6, Long.class, "drugKey", false, "ZDRUG");
    };

    /**
     * The session stays null when only the config constructor is used. attachEntity then passes
     * null on, which leaves attached entities unable to load relations or call delete, update or
     * refresh.
     */
    private DaoSession daoSession;

    /**
     * Each query is built once on first use and reused afterwards, with only its parameter changed
     * per call.
     */
    private Query<CDDrugActiveIngredient> cDActiveIngredient_DrugActiveIngredientsQuery;
    private Query<CDDrugActiveIngredient> cDDrug_DrugActiveIngredientsQuery;

    public CDDrugActiveIngredientDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugActiveIngredientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, which SQLite treats as the row id. An insert that
        // leaves it unbound therefore gets a new id, which updateKeyAfterInsert copies back into
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGACTIVEINGREDIENT\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZNOTES\" TEXT," + // 4: notes
                "\"ZACTIVEINGREDIENT\" INTEGER," + // 5: activeIngredientKey
                "\"ZDRUG\" INTEGER);"); // 6: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGACTIVEINGREDIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugActiveIngredient entity) {
        // Clearing the bindings first means a null field stays SQL NULL instead of keeping a value
        // bound for an earlier entity on this reused statement.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Indices run from 1 to 7 in the same order as the columns, so a PK of 42 binds to
            // parameter 1 and a drugKey binds to parameter 7.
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
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(5, notes);
        }
 
        Long activeIngredientKey = entity.getActiveIngredientKey();
        if (activeIngredientKey != null) {
            stmt.bindLong(6, activeIngredientKey);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(7, drugKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugActiveIngredient entity) {
        // This overload does the same binding for a raw Android SQLiteStatement; it must match the
        // DatabaseStatement version field for field.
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
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(5, notes);
        }
 
        Long activeIngredientKey = entity.getActiveIngredientKey();
        if (activeIngredientKey != null) {
            stmt.bindLong(6, activeIngredientKey);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(7, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugActiveIngredient entity) {
        super.attachEntity(entity);
        // Giving the entity the session is what lets its lazy relation getters and its delete,
        // update and refresh work. Without it they throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key is the first column of this entity's block, so it is read at offset plus
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugActiveIngredient readEntity(Cursor cursor, int offset) {
        // The offset lets this read an entity whose columns do not start at 0. loadCurrentDeep
        // relies on this to read the joined blocks that follow.
        CDDrugActiveIngredient entity = new CDDrugActiveIngredient( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notes
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // activeIngredientKey
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // drugKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugActiveIngredient entity, int offset) {
        // This refills an existing entity in place. Only the key columns change, so the lazy
        // relations reload the next time they are read if a key now differs from its resolved key.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNotes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActiveIngredientKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDrugKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugActiveIngredient entity, long rowId) {
        // The row id SQLite assigned becomes the entity's PK, so hasKey is true after insert.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugActiveIngredient entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugActiveIngredient entity) {
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh run for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "drugActiveIngredients" to-many relationship of CDActiveIngredient. */
    public List<CDDrugActiveIngredient> _queryCDActiveIngredient_DrugActiveIngredients(Long activeIngredientKey) {
        synchronized (this) {
            // The lock makes sure only one thread builds and stores the shared query.
            if (cDActiveIngredient_DrugActiveIngredientsQuery == null) {
                QueryBuilder<CDDrugActiveIngredient> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ActiveIngredientKey.eq(null));
                cDActiveIngredient_DrugActiveIngredientsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's copy, so setting the parameter does not affect
        // other threads using the same query.
        Query<CDDrugActiveIngredient> query = cDActiveIngredient_DrugActiveIngredientsQuery.forCurrentThread();
        // Parameter 0 is the single ZACTIVEINGREDIENT equality condition. The result is every link
        // row whose ZACTIVEINGREDIENT equals the given key.
        query.setParameter(0, activeIngredientKey);
        return query.list();
    }

    /** Internal query to resolve the "drugActiveIngredients" to-many relationship of CDDrug. */
    public List<CDDrugActiveIngredient> _queryCDDrug_DrugActiveIngredients(Long drugKey) {
        synchronized (this) {
            if (cDDrug_DrugActiveIngredientsQuery == null) {
                QueryBuilder<CDDrugActiveIngredient> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugActiveIngredientsQuery = queryBuilder.build();
            }
        }
        Query<CDDrugActiveIngredient> query = cDDrug_DrugActiveIngredientsQuery.forCurrentThread();
        // This works like the active-ingredient lookup but matches ZDRUG against the given drug
        // key.
        query.setParameter(0, drugKey);
        return query.list();
    }

    private String selectDeep;

    /**
     * The select is built once and cached. Its column blocks come in the order T, T0, T1, T2, and
     * loadCurrentDeep reads them back in that same order.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDActiveIngredientDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGACTIVEINGREDIENT T");
            // LEFT JOINs keep the link row even when a related row is missing; the missing side's
            // columns come back as null.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDACTIVEINGREDIENT T1 ON T.\"ZACTIVEINGREDIENT\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEM T2 ON T.\"ZDRUG\"=T2.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." or any other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugActiveIngredient loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDrugActiveIngredient entity = loadCurrent(cursor, 0, lock);
        // The offset starts after this entity's own 7 columns. The CDPrimaryKey block then begins
        // at 7, and each following block starts where the previous DAO's column count ends.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        // The relation setters also overwrite the key columns from the loaded objects. If a joined
        // row is missing and null comes back, the matching key on the entity becomes null even
        // though the link row stored a value.
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDActiveIngredient activeIngredient = loadCurrentOther(daoSession.getCDActiveIngredientDao(), cursor, offset);
        entity.setActiveIngredient(activeIngredient);
        offset += daoSession.getCDActiveIngredientDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }
 
    public CDDrugActiveIngredient loadDeep(Long key) {
        // assertSinglePk checks that the entity has exactly one primary-key column. A null key
        // returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }
 
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string selection argument for the single "?" that
        // appendColumnsEqValue writes for Z_PK.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because no outer identity-scope lock is held for this single row.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugActiveIngredient objects. */
    public List<CDDrugActiveIngredient> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor yields an empty list. The cursor is left open for the caller, unlike in
        // loadDeepAllAndCloseCursor.
        int count = cursor.getCount();
        List<CDDrugActiveIngredient> list = new ArrayList<CDDrugActiveIngredient>(count);
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once around the whole loop and sized for count
                // rows. That is why each row is loaded with lock set to false.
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
    
    protected List<CDDrugActiveIngredient> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The finally block closes the cursor even if reading a row throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugActiveIngredient> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the cached select. For example, "WHERE
        // T.\"ZDRUG\"=?" with the argument "5" returns the deep-loaded links of drug 5.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
