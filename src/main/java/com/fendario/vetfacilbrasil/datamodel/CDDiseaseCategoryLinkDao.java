/*
 * Maps CDDiseaseCategoryLink objects to rows of the ZCDDISEASECATEGORYLINK table, which links
 * disease categories to diseases and holds a sort sequence. Writes bind the six fields to
 * statement slots 1–6, and reads take them from cursor columns at offset+0 to offset+5, so the
 * Properties ordinals, the CREATE TABLE column order and both directions must stay aligned. Two
 * lazily built queries list the link rows for one category key or one disease key. Deep loading
 * runs a single SELECT that LEFT JOINs the primary-key, category and item tables, then splits each
 * cursor row by running column counts. Deep loading and entity attachment both depend on the
 * DaoSession passed to the two-argument constructor.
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
 * DAO for table "ZCDDISEASECATEGORYLINK".
*/
public class CDDiseaseCategoryLinkDao extends AbstractDao<CDDiseaseCategoryLink, Long> {

    public static final String TABLENAME = "ZCDDISEASECATEGORYLINK";

    /**
     * Properties of entity CDDiseaseCategoryLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0–5 must match the column order in createTable, the cursor offsets in
         * readEntity and, plus one, the bind indexes in bindValues.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property DiseaseCategoryKey = new Property(4, Long.class, "diseaseCategoryKey", false, "ZDISEASECATEGORY");
        public final static Property DiseaseKey = new Property(5, Long.class, "diseaseKey", false, "ZDISEASE");
    };

    /**
     * Stays null when the one-argument constructor is used; attachEntity then hands entities a
     * null session, and getSelectDeep and loadCurrentDeep dereference it, so deep loading needs
     * the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built once under this DAO's monitor and then reused; each call works on a per-thread
     * instance obtained with forCurrentThread.
     */
    private Query<CDDiseaseCategoryLink> cDDiseaseCategory_DiseasesQuery;
    private Query<CDDiseaseCategoryLink> cDDisease_DiseaseCategoriesQuery;
    /**
     * Cached text of the joined SELECT, built on the first getSelectDeep call and reused
     * afterwards.
     */
    private String selectDeep;

    public CDDiseaseCategoryLinkDao(DaoConfig config) {
        super(config);
    }
    
    public CDDiseaseCategoryLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because Z_PK is declared INTEGER PRIMARY KEY, SQLite treats it as the row id, so
        // inserting with a null PK gets a fresh id that updateKeyAfterInsert writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDISEASECATEGORYLINK\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZDISEASECATEGORY\" INTEGER," + // 4: diseaseCategoryKey
                "\"ZDISEASE\" INTEGER);"); // 5: diseaseKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDISEASECATEGORYLINK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDiseaseCategoryLink entity) {
        // Null fields are skipped rather than bound, so clearing first leaves those slots as SQL
        // NULL; without it a reused statement would keep the previous entity's value in them.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // Statement indexes are 1-based: each column's ordinal plus one.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // The Integer is widened to long because the statement only offers bindLong for
            // integer columns.
            stmt.bindLong(3, OPT);
        }
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        Long diseaseCategoryKey = entity.getDiseaseCategoryKey();
        if (diseaseCategoryKey != null) {
            stmt.bindLong(5, diseaseCategoryKey);
        }
 
        Long diseaseKey = entity.getDiseaseKey();
        if (diseaseKey != null) {
            stmt.bindLong(6, diseaseKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDiseaseCategoryLink entity) {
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
 
        Long diseaseCategoryKey = entity.getDiseaseCategoryKey();
        if (diseaseCategoryKey != null) {
            stmt.bindLong(5, diseaseCategoryKey);
        }
 
        Long diseaseKey = entity.getDiseaseKey();
        if (diseaseKey != null) {
            stmt.bindLong(6, diseaseKey);
        }
    }

    @Override
    protected final void attachEntity(CDDiseaseCategoryLink entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so its lazy to-one getters and its delete, update
        // and refresh calls can work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a joined row where this entity's columns do not
        // start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDiseaseCategoryLink readEntity(Cursor cursor, int offset) {
        // Argument order follows the column order, and each NULL column becomes a null wrapper
        // rather than 0.
        CDDiseaseCategoryLink entity = new CDDiseaseCategoryLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // diseaseCategoryKey
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // diseaseKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDiseaseCategoryLink entity, int offset) {
        // Overwrites every field in place, including setting fields to null where the column is
        // NULL.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDiseaseCategoryKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDiseaseKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDDiseaseCategoryLink entity, long rowId) {
        // The row id returned by the insert equals Z_PK, since that column is the table's INTEGER
        // PRIMARY KEY.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDDiseaseCategoryLink entity) {
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDiseaseCategoryLink entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws
        // NullPointerException.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the diseases to-many relationship of CDDiseaseCategory. */
    public List<CDDiseaseCategoryLink> _queryCDDiseaseCategory_Diseases(Long diseaseCategoryKey) {
        // The monitor keeps two threads from both building the query; eq(null) only reserves
        // parameter 0, which setParameter fills per call. For example, passing 7 lists the rows
        // whose ZDISEASECATEGORY is 7.
        synchronized (this) {
            if (cDDiseaseCategory_DiseasesQuery == null) {
                QueryBuilder<CDDiseaseCategoryLink> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DiseaseCategoryKey.eq(null));
                cDDiseaseCategory_DiseasesQuery = queryBuilder.build();
            }
        }
        // The per-thread instance keeps this thread's parameter from clashing with a parallel call
        // on another thread.
        Query<CDDiseaseCategoryLink> query = cDDiseaseCategory_DiseasesQuery.forCurrentThread();
        query.setParameter(0, diseaseCategoryKey);
        return query.list();
    }

    /** Internal query to resolve the disease categories to-many relationship of CDDisease. */
    public List<CDDiseaseCategoryLink> _queryCDDisease_DiseaseCategories(Long diseaseKey) {
        synchronized (this) {
            if (cDDisease_DiseaseCategoriesQuery == null) {
                QueryBuilder<CDDiseaseCategoryLink> queryBuilder = queryBuilder();
                // Same pattern as the category query, with parameter 0 filled by the disease key
                // to match ZDISEASE.
                queryBuilder.where(Properties.DiseaseKey.eq(null));
                cDDisease_DiseaseCategoriesQuery = queryBuilder.build();
            }
        }
        Query<CDDiseaseCategoryLink> query = cDDisease_DiseaseCategoriesQuery.forCurrentThread();
        query.setParameter(0, diseaseKey);
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column lists are appended in the order T, T0, T1, T2, which is the order
            // loadCurrentDeep reads them back with its running offset.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDiseaseCategoryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCDDiseaseDao().getAllColumns());
            builder.append(" FROM ZCDDISEASECATEGORYLINK T");
            // LEFT JOINs keep link rows whose targets are missing, with the joined columns
            // returned as NULL; T0 is matched on Z_ENT, not on a primary key.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDDISEASECATEGORY T1 ON T.\"ZDISEASECATEGORY\"=T1.\"Z_PK\"");
            builder.append(" LEFT JOIN ZCDITEM T2 ON T.\"ZDISEASE\"=T2.\"Z_PK\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDiseaseCategoryLink loadCurrentDeep(Cursor cursor, boolean lock) {
        // This entity occupies the first getAllColumns().length columns; each related DAO's block
        // follows. For example, with 6 own columns and n primary-key columns, the category block
        // starts at 6 + n.
        CDDiseaseCategoryLink entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDiseaseCategory diseaseCategory = loadCurrentOther(daoSession.getCDDiseaseCategoryDao(), cursor, offset);
        entity.setDiseaseCategory(diseaseCategory);
        offset += daoSession.getCDDiseaseCategoryDao().getAllColumns().length;

        CDDisease disease = loadCurrentOther(daoSession.getCDDiseaseDao(), cursor, offset);
        entity.setDisease(disease);

        return entity;    
    }

    public CDDiseaseCategoryLink loadDeep(Long key) {
        // Throws unless the table has exactly one primary-key column, because only one key value
        // is bound below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument for the placeholder that appendColumnsEqValue
        // adds after WHERE.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock=true because no identity-scope lock is held on this single-row path.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDiseaseCategoryLink objects. */
    public List<CDDiseaseCategoryLink> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDiseaseCategoryLink> list = new ArrayList<CDDiseaseCategoryLink>(count);
        
        // An empty cursor returns the empty pre-sized list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and room is reserved for count entries,
            // so loadCurrentDeep is called with lock=false. The finally block unlocks even if
            // reading a row throws.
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
    
    protected List<CDDiseaseCategoryLink> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDiseaseCategoryLink> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the joined SELECT, so it must begin with its own
        // keyword and use the aliases T, T0, T1 and T2, for example queryDeep("WHERE
        // T.\"ZDISEASE\"=?", "5"); the cursor is closed after reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
