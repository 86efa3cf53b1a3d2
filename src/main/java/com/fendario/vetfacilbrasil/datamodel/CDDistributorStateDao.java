/*
 * Maps CDDistributorState objects to the five-column ZCDDISTRIBUTORSTATE table for greenDAO's
 * AbstractDao. The Properties ordinals, the CREATE TABLE column order, the bind indices (each
 * ordinal plus one) and the cursor offsets all follow one column order and must change together.
 * bindValues moves entity fields into insert or update statements, and readEntity builds or
 * refills entities from cursor rows. _queryCDDistributor_AvailableForStates returns the rows whose
 * ZDISTRIBUTOR equals a given distributor key, using a query built once and then copied for each
 * thread.
 */
package com.fendario.vetfacilbrasil.datamodel;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ZCDDISTRIBUTORSTATE".
*/
public class CDDistributorStateDao extends AbstractDao<CDDistributorState, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ZCDDISTRIBUTORSTATE";

    /**
     * Properties of entity CDDistributorState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes PK the primary key; ordinal 0 matches the first column and offset +
         * 0 in readEntity.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property StateId = new Property(3, String.class, "stateId", false, "ZSTATEID");
        /**
         * The filter property for _queryCDDistributor_AvailableForStates.
         */
        public final static Property DistributorKey = new Property(4, Long.class, "distributorKey", false, "ZDISTRIBUTOR");
    }

    /**
     * Stays null unless the two-argument constructor is used, and attachEntity passes it on as it
     * is.
     */
    private DaoSession daoSession;

    /**
     * Created lazily under synchronized (this) and shared by every later lookup.
     */
    private Query<CDDistributorState> cDDistributor_AvailableForStatesQuery;

    public CDDistributorStateDao(DaoConfig config) {
        super(config);
    }
    
    public CDDistributorStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes Z_PK the SQLite row id, so inserting a NULL key gets an id
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDISTRIBUTORSTATE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSTATEID\" TEXT," + // 3: stateId
                "\"ZDISTRIBUTOR\" INTEGER);"); // 4: distributorKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDISTRIBUTORSTATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDistributorState entity) {
        // After clearBindings, each null field that is skipped below is stored as SQL NULL rather
        // than a stale earlier value.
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
 
        String stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindString(4, stateId);
        }
 
        Long distributorKey = entity.getDistributorKey();
        if (distributorKey != null) {
            // distributorKey has ordinal 4, so it binds at index 5.
            stmt.bindLong(5, distributorKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDistributorState entity) {
        // Must stay identical to the DatabaseStatement overload above, index for index.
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
 
        String stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindString(4, stateId);
        }
 
        Long distributorKey = entity.getDistributorKey();
        if (distributorKey != null) {
            stmt.bindLong(5, distributorKey);
        }
    }

    @Override
    protected final void attachEntity(CDDistributorState entity) {
        // After the superclass bookkeeping, the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0, and a NULL key yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDistributorState readEntity(Cursor cursor, int offset) {
        // Columns offset + 0 through offset + 4 are read in property order, and NULL becomes null
        // for each one.
        CDDistributorState entity = new CDDistributorState( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stateId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // distributorKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDistributorState entity, int offset) {
        // Refills the given entity from the same five columns instead of creating a new one.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStateId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistributorKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDistributorState entity, long rowId) {
        // The insert's row id is the Z_PK value, so it becomes the entity's key; a row stored as
        // id 5 leaves getPK() returning 5.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDistributorState entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDistributorState entity) {
        // The caller must pass a non-null entity, since it is read without a check.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "availableForStates" to-many relationship of CDDistributor. */
    public List<CDDistributorState> _queryCDDistributor_AvailableForStates(Long distributorKey) {
        // Locking keeps concurrent first callers from building the query twice.
        synchronized (this) {
            if (cDDistributor_AvailableForStatesQuery == null) {
                QueryBuilder<CDDistributorState> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 for the key that each call sets.
                queryBuilder.where(Properties.DistributorKey.eq(null));
                cDDistributor_AvailableForStatesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so its setParameter cannot clash with other threads.
        Query<CDDistributorState> query = cDDistributor_AvailableForStatesQuery.forCurrentThread();
        // A key of 3 selects the rows with ZDISTRIBUTOR = 3; if there are none, the list is empty.
        query.setParameter(0, distributorKey);
        return query.list();
    }

}
