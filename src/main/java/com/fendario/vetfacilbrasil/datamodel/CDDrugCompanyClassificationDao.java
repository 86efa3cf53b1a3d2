/*
 * Maps CDDrugCompanyClassification entities to rows of a six-column SQLite table through greenDAO.
 * On write it binds entity fields to statement parameters, and on read it rebuilds entities from
 * cursor columns. The Properties ordinals, the bind positions, the readEntity offsets and the
 * createTable column list all follow the same order, 0 to 5. Two cached parameterized queries fill
 * the to-many lists that the class-type and drug-company entities hold. The "deep" methods run one
 * LEFT JOIN select over this table and three related tables, then split each cursor row by column
 * counts so the related entities are attached in one pass.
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
 * DAO for table "ZCDDRUGCOMPANYCLASSIFICATION".
*/
public class CDDrugCompanyClassificationDao extends AbstractDao<CDDrugCompanyClassification, Long> {

    public static final String TABLENAME = "ZCDDRUGCOMPANYCLASSIFICATION";

    /**
     * Properties of entity CDDrugCompanyClassification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is one less than the bind position and
         * equal to the cursor offset used in readEntity. Only PK is flagged as the primary key,
         * and it maps to Z_PK.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property DrugCompanyClassTypeKey = new Property(4, Long.class, "drugCompanyClassTypeKey", false, "ZDRUGCOMPANYCLASSTYPE");
        public final static Property DrugCompanyKey = new Property(5, Long.class, "drugCompanyKey", false, "ZDRUGCOMPANY");
    }

    /**
     * Set only by the two-argument constructor. attachEntity hands it to entities, and the
     * deep-load methods call its DAO getters, so those paths need a DAO created with a session.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use under the DAO's monitor, then reused for every later call. Each
     * call takes a per-thread copy before setting its parameter.
     */
    private Query<CDDrugCompanyClassification> cDDrugCompanyClassType_DrugCompanyClassificationsQuery;
    private Query<CDDrugCompanyClassification> cDDrugCompany_DrugCompanyClassificationsQuery;

    public CDDrugCompanyClassificationDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugCompanyClassificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it against an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCOMPANYCLASSIFICATION\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZDRUGCOMPANYCLASSTYPE\" INTEGER," + // 4: drugCompanyClassTypeKey
                "\"ZDRUGCOMPANY\" INTEGER);"); // 5: drugCompanyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCOMPANYCLASSIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugCompanyClassification entity) {
        // The statement is reused across entities and null fields are skipped below. Clearing
        // first makes a skipped field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind positions are 1-based: PK binds at 1 and drugCompanyKey at 6.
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
            // Integer fields are widened to long for binding and come back through getInt when
            // read.
            stmt.bindLong(3, OPT);
        }
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        Long drugCompanyClassTypeKey = entity.getDrugCompanyClassTypeKey();
        if (drugCompanyClassTypeKey != null) {
            stmt.bindLong(5, drugCompanyClassTypeKey);
        }
 
        Long drugCompanyKey = entity.getDrugCompanyKey();
        if (drugCompanyKey != null) {
            stmt.bindLong(6, drugCompanyKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugCompanyClassification entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path.
        // Both overloads must change together when a column is added.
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
 
        Long drugCompanyClassTypeKey = entity.getDrugCompanyClassTypeKey();
        if (drugCompanyClassTypeKey != null) {
            stmt.bindLong(5, drugCompanyClassTypeKey);
        }
 
        Long drugCompanyKey = entity.getDrugCompanyKey();
        if (drugCompanyKey != null) {
            stmt.bindLong(6, drugCompanyKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugCompanyClassification entity) {
        super.attachEntity(entity);
        // Handing the session to the entity is what lets its lazy relation getters and its own
        // update, delete and refresh calls work after a load.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this reader work when this table's columns start partway through a
        // joined row. In loadCurrentDeep this table's columns start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDrugCompanyClassification readEntity(Cursor cursor, int offset) {
        // Argument order follows column order. Each SQL NULL becomes a Java null rather than the 0
        // that getLong and getInt would return.
        CDDrugCompanyClassification entity = new CDDrugCompanyClassification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // drugCompanyClassTypeKey
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // drugCompanyKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDrugCompanyClassification entity, int offset) {
        // Overwrites every field of an existing instance in place, so an object already in memory
        // can be refreshed from a row.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDrugCompanyClassTypeKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDrugCompanyKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDrugCompanyClassification entity, long rowId) {
        // rowId is the new row's SQLite rowid. Because Z_PK is the rowid alias, this is also the
        // value stored in the key column.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDrugCompanyClassification entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CDDrugCompanyClassification entity) {
        // An entity whose PK is null is treated as not yet stored.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "drugCompanyClassifications" to-many relationship of CDDrugCompanyClassType. */
    public List<CDDrugCompanyClassification> _queryCDDrugCompanyClassType_DrugCompanyClassifications(Long drugCompanyClassTypeKey) {
        // Locking on the DAO lets only one thread build and assign the shared query. After it is
        // assigned, the query is read outside the lock.
        synchronized (this) {
            if (cDDrugCompanyClassType_DrugCompanyClassificationsQuery == null) {
                QueryBuilder<CDDrugCompanyClassification> queryBuilder = queryBuilder();
                // eq(null) only installs a placeholder, and the real key is set at index 0 on each
                // call, so one cached query serves any key. For example, passing 7L lists the rows
                // whose ZDRUGCOMPANYCLASSTYPE is 7.
                queryBuilder.where(Properties.DrugCompanyClassTypeKey.eq(null));
                cDDrugCompanyClassType_DrugCompanyClassificationsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting parameter 0 does
        // not disturb other threads using the same cached query.
        Query<CDDrugCompanyClassification> query = cDDrugCompanyClassType_DrugCompanyClassificationsQuery.forCurrentThread();
        query.setParameter(0, drugCompanyClassTypeKey);
        return query.list();
    }

    /** Internal query to resolve the "drugCompanyClassifications" to-many relationship of CDDrugCompany. */
    public List<CDDrugCompanyClassification> _queryCDDrugCompany_DrugCompanyClassifications(Long drugCompanyKey) {
        synchronized (this) {
            if (cDDrugCompany_DrugCompanyClassificationsQuery == null) {
                QueryBuilder<CDDrugCompanyClassification> queryBuilder = queryBuilder();
                // Same placeholder pattern as above, filtering on ZDRUGCOMPANY instead.
                queryBuilder.where(Properties.DrugCompanyKey.eq(null));
                cDDrugCompany_DrugCompanyClassificationsQuery = queryBuilder.build();
            }
        }
        Query<CDDrugCompanyClassification> query = cDDrugCompany_DrugCompanyClassificationsQuery.forCurrentThread();
        query.setParameter(0, drugCompanyKey);
        return query.list();
    }

    /**
     * Cached SQL prefix, built once, that ends in a space so callers can append a WHERE clause
     * directly.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns are emitted in a fixed order: this table as T, then T0, T1 and T2.
            // loadCurrentDeep reads the row slices in exactly this order, so the two must change
            // together.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugCompanyClassTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDDrugCompanyDao().getAllColumns());
            builder.append(" FROM ZCDDRUGCOMPANYCLASSIFICATION T");
            // A LEFT JOIN keeps the base row even when no related row matches; in that case the
            // related columns are NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANYCLASSTYPE T1 ON T.\"ZDRUGCOMPANYCLASSTYPE\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T2 ON T.\"ZDRUGCOMPANY\"=T2.\"Z_PK\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDrugCompanyClassification loadCurrentDeep(Cursor cursor, boolean lock) {
        // The base entity occupies columns 0 to 5, so the next slice starts at offset 6. If
        // CDPrimaryKeyDao has N columns, the class-type slice then starts at 6 + N.
        CDDrugCompanyClassification entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        // Advancing by each related DAO's own column count keeps the next slice aligned. A wrong
        // count would shift the columns of every later entity.
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrugCompanyClassType drugCompanyClassType = loadCurrentOther(daoSession.getCDDrugCompanyClassTypeDao(), cursor, offset);
        entity.setDrugCompanyClassType(drugCompanyClassType);
        offset += daoSession.getCDDrugCompanyClassTypeDao().getAllColumns().length;

        CDDrugCompany drugCompany = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        // The offset is not advanced here because no slice follows the drug company.
        entity.setDrugCompany(drugCompany);

        return entity;    
    }

    public CDDrugCompanyClassification loadDeep(Long key) {
        // Lookup by a single key value requires a single-column primary key; here that key is Z_PK
        // alone.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument bound to the one placeholder that
        // appendColumnsEqValue added for Z_PK.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No matching row returns null. More than one row throws, reporting the count, because
            // a primary-key lookup must be unique.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // true makes loadCurrent take the identity-scope lock for this single row. The list
            // loader below instead holds the lock once around its whole loop and passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDrugCompanyClassification objects. */
    public List<CDDrugCompanyClassification> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is pre-sized to the row count; an empty cursor skips the loop and returns an
        // empty list.
        List<CDDrugCompanyClassification> list = new ArrayList<CDDrugCompanyClassification>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // Locking once and reserving room for count entries avoids a lock per row. The
                // finally block always releases the lock, even if loading a row throws.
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
     * Takes ownership of the cursor and closes it after reading, whether or not reading throws.
     */
    protected List<CDDrugCompanyClassification> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDrugCompanyClassification> queryDeep(String where, String... selectionArg) {
        // where is appended after the deep select's trailing space. It must start with a clause
        // keyword and may refer to the aliases T, T0, T1 and T2, while selectionArg fills its
        // placeholders. For example, queryDeep("WHERE T.\"ZDRUGCOMPANY\"=?", "5") returns the
        // classifications of company 5 with their relations attached.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
