/*
 * Maps CDDrugInteraction objects to rows of the ZCDDRUGINTERACTION SQLite table through greenDAO's
 * AbstractDao, keyed by the Long in Z_PK. Writes go through bindValues, which fills statement
 * slots 1 to 11 in the column order that createTable declares and that readEntity reads back by
 * cursor offset, so these three must change together. Entities read through a session are attached
 * to it, so their lazy to-one getters can fetch related rows. The deep-load methods build one
 * SELECT that left-joins the primary-key and drug tables, so an interaction and both of its
 * relations come from a single cursor row.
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
 * DAO for table "ZCDDRUGINTERACTION".
*/
public class CDDrugInteractionDao extends AbstractDao<CDDrugInteraction, Long> {

    public static final String TABLENAME = "ZCDDRUGINTERACTION";

    /**
     * Properties of entity CDDrugInteraction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It must equal the bind slot minus one in
         * bindValues and the cursor offset in readEntity. Only PK is flagged as the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property Ingredient = new Property(3, String.class, "ingredient", false, "ZINGREDIENT");
        public final static Property Type = new Property(4, String.class, "type", false, "ZTYPE");
        public final static Property Degree = new Property(5, String.class, "degree", false, "ZDEGREE");
        public final static Property ClinicalEffect = new Property(6, String.class, "clinicalEffect", false, "ZCLINICALEFFECT");
        public final static Property MechanismOfAction = new Property(7, String.class, "mechanismOfAction", false, "ZMECHANISMOFACTION");
        public final static Property Actions = new Property(8, String.class, "actions", false, "ZACTIONS");
        public final static Property Notes = new Property(9, String.class, "notes", false, "ZNOTES");
        public final static Property DrugKey = new Property(10, Long.class, "drugKey", false, "ZDRUG");
    }

    /**
     * Set only by the two-argument constructor. attachEntity hands it to each entity, and the
     * deep-load methods get the related DAOs from it.
     */
    private DaoSession daoSession;

    /**
     * Built once by _queryCDDrug_DrugInteractions and then reused; each thread works on its own
     * copy obtained through forCurrentThread.
     */
    private Query<CDDrugInteraction> cDDrug_DrugInteractionsQuery;

    public CDDrugInteractionDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugInteractionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid. An insert with a
        // null PK gets a fresh rowid, which updateKeyAfterInsert then copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGINTERACTION\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZINGREDIENT\" TEXT," + // 3: ingredient
                "\"ZTYPE\" TEXT," + // 4: type
                "\"ZDEGREE\" TEXT," + // 5: degree
                "\"ZCLINICALEFFECT\" TEXT," + // 6: clinicalEffect
                "\"ZMECHANISMOFACTION\" TEXT," + // 7: mechanismOfAction
                "\"ZACTIONS\" TEXT," + // 8: actions
                "\"ZNOTES\" TEXT," + // 9: notes
                "\"ZDRUG\" INTEGER);"); // 10: drugKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGINTERACTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugInteraction entity) {
        // Statements are reused and a null field skips its bind call, so without this clear a null
        // field would silently keep the previous entity's value; after clearing, the slot binds as
        // SQL NULL.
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
            // The Integer is widened to long because the statement only offers a long bind for
            // integers.
            stmt.bindLong(3, OPT);
        }
 
        String ingredient = entity.getIngredient();
        if (ingredient != null) {
            stmt.bindString(4, ingredient);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String degree = entity.getDegree();
        if (degree != null) {
            stmt.bindString(6, degree);
        }
 
        String clinicalEffect = entity.getClinicalEffect();
        if (clinicalEffect != null) {
            stmt.bindString(7, clinicalEffect);
        }
 
        String mechanismOfAction = entity.getMechanismOfAction();
        if (mechanismOfAction != null) {
            stmt.bindString(8, mechanismOfAction);
        }
 
        String actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(9, actions);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(10, notes);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(11, drugKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugInteraction entity) {
        // Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement;
        // slot numbers in both overloads must stay identical.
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
 
        String ingredient = entity.getIngredient();
        if (ingredient != null) {
            stmt.bindString(4, ingredient);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String degree = entity.getDegree();
        if (degree != null) {
            stmt.bindString(6, degree);
        }
 
        String clinicalEffect = entity.getClinicalEffect();
        if (clinicalEffect != null) {
            stmt.bindString(7, clinicalEffect);
        }
 
        String mechanismOfAction = entity.getMechanismOfAction();
        if (mechanismOfAction != null) {
            stmt.bindString(8, mechanismOfAction);
        }
 
        String actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(9, actions);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(10, notes);
        }
 
        Long drugKey = entity.getDrugKey();
        if (drugKey != null) {
            stmt.bindLong(11, drugKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugInteraction entity) {
        super.attachEntity(entity);
        // Gives the entity the session so that getENT, getDrug and its own update, delete and
        // refresh calls can work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row. offset is nonzero when the row starts later
        // in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDrugInteraction readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so SQL NULL becomes Java null instead of a
        // primitive default such as 0.
        CDDrugInteraction entity = new CDDrugInteraction( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ingredient
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // degree
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // clinicalEffect
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mechanismOfAction
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // actions
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // notes
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // drugKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDrugInteraction entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor-based readEntity above.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIngredient(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDegree(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClinicalEffect(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMechanismOfAction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActions(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNotes(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDrugKey(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDrugInteraction entity, long rowId) {
        // Stores the new rowid as PK, so the inserted object can be updated or deleted through
        // this DAO afterwards.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugInteraction entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugInteraction entity) {
        // An entity whose PK is still null counts as not yet inserted.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates and refreshes on existing rows.
        return true;
    }
    
    /** Internal query to resolve the "CDDrug_DrugInteractions" to-many relationship of CDDrug. */
    public List<CDDrugInteraction> _queryCDDrug_DrugInteractions(Long drugKey) {
        // The lock stops two threads from building the shared query at the same time; the build
        // happens only on the first call.
        synchronized (this) {
            if (cDDrug_DrugInteractionsQuery == null) {
                QueryBuilder<CDDrugInteraction> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which setParameter replaces with the
                // caller's drugKey on each call.
                queryBuilder.where(Properties.DrugKey.eq(null));
                cDDrug_DrugInteractionsQuery = queryBuilder.build();
            }
        }
        // A per-thread instance keeps setParameter on one thread from changing the parameter
        // another thread is about to run with.
        Query<CDDrugInteraction> query = cDDrug_DrugInteractionsQuery.forCurrentThread();
        query.setParameter(0, drugKey);
        return query.list();
    }

    /**
     * Cached SELECT ... FROM ... prefix without a WHERE clause, built on first use by
     * getSelectDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column order is T's 11 columns, then T0's, then T1's; loadCurrentDeep walks the row
            // in this same order using column counts as offsets.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugDao().getAllColumns());
            builder.append(" FROM ZCDDRUGINTERACTION T");
            // LEFT JOIN keeps interactions that have no matching row; the joined columns for that
            // relation are then NULL. Drug columns come from ZCDITEM, matched on ZDRUG.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDITEM T1 ON T.\"ZDRUG\"=T1.\"Z_PK\"");
            // The trailing space lets loadDeep and queryDeep append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugInteraction loadCurrentDeep(Cursor cursor, boolean lock) {
        // The interaction itself occupies the row from offset 0; lock is passed through to the
        // base class's identity-scope handling.
        CDDrugInteraction entity = loadCurrent(cursor, 0, lock);
        // With 11 columns here, the CDPrimaryKey columns start at offset 11.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        // Moves past the primary-key columns, so the drug columns are read from 11 plus that DAO's
        // column count.
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrug drug = loadCurrentOther(daoSession.getCDDrugDao(), cursor, offset);
        entity.setDrug(drug);

        return entity;    
    }

    public CDDrugInteraction loadDeep(Long key) {
        // Requires a single primary-key column, since only one argument is bound below.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T."Z_PK" with a ? placeholder, filled by key.toString()
        // through rawQuery's selection arguments.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws IllegalStateException with the row
            // count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the exception above.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugInteraction objects. */
    public List<CDDrugInteraction> loadAllDeepFromCursor(Cursor cursor) {
        // The count is used to size the list up front and to reserve room in the identity scope.
        int count = cursor.getCount();
        List<CDDrugInteraction> list = new ArrayList<CDDrugInteraction>(count);
        
        // An empty cursor returns an empty list without locking the identity scope.
        if (cursor.moveToFirst()) {
            // The lock is held across the whole loop and released in finally, which is why each
            // row is loaded with lock set to false.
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
     * loadAllDeepFromCursor leaves the cursor open; this wrapper closes it even when loading
     * throws.
     */
    protected List<CDDrugInteraction> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugInteraction> queryDeep(String where, String... selectionArg) {
        // where is appended right after the prefix's trailing space, so it must start with a
        // keyword such as WHERE and may use the aliases T, T0 and T1. Its ? placeholders take
        // selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
