/*
 * Maps CDContentRelation entities to rows of the ZCDCONTENTRELATION table through greenDAO.
 * Properties fixes each field's ordinal and column. The ordinal is the cursor offset used by both
 * readEntity methods, and, plus one, the statement index used by both bindValues methods, so all
 * of these must change together. Z_PK is the key: it is bound when set, and after an insert
 * updateKeyAfterInsert copies the new row id into the entity. Entities read or inserted through
 * this DAO receive the session in attachEntity.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ZCDCONTENTRELATION".
*/
public class CDContentRelationDao extends AbstractDao<CDContentRelation, Long> {

    /**
     * Name used by createTable and dropTable. The Properties column names refer to columns of this
     * table.
     */
    public static final String TABLENAME = "ZCDCONTENTRELATION";

    /**
     * Properties of entity CDContentRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes Z_PK the only key column. Ordinals 0 to 7
         * follow the column order in createTable.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property Type = new Property(3, String.class, "type", false, "ZTYPE");
        public final static Property ContentType = new Property(4, String.class, "contentType", false, "ZCONTENTTYPE");
        public final static Property ContentId = new Property(5, String.class, "contentId", false, "ZCONTENTID");
        public final static Property RelatedContentType = new Property(6, String.class, "relatedContentType", false, "ZRELATEDCONTENTTYPE");
        public final static Property RelatedContentId = new Property(7, String.class, "relatedContentId", false, "ZRELATEDCONTENTID");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    public CDContentRelationDao(DaoConfig config) {
        super(config);
    }
    
    public CDContentRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid and assigns it on
        // insert when it is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDCONTENTRELATION\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZTYPE\" TEXT," + // 3: type
                "\"ZCONTENTTYPE\" TEXT," + // 4: contentType
                "\"ZCONTENTID\" TEXT," + // 5: contentId
                "\"ZRELATEDCONTENTTYPE\" TEXT," + // 6: relatedContentType
                "\"ZRELATEDCONTENTID\" TEXT);"); // 7: relatedContentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDCONTENTRELATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDContentRelation entity) {
        // Clearing first leaves every parameter whose field is null unbound, and SQLite stores
        // NULL for it. Without this, a reused statement would keep the previous entity's values
        // for those columns.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // The parameter index is the property ordinal plus one, because statement parameters
            // count from 1. PK, ordinal 0, binds at 1, and relatedContentId, ordinal 7, binds at
            // 8.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // The Integer OPT is widened to long, since integers are bound only as long.
            stmt.bindLong(3, OPT);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(5, contentType);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(6, contentId);
        }
 
        String relatedContentType = entity.getRelatedContentType();
        if (relatedContentType != null) {
            stmt.bindString(7, relatedContentType);
        }
 
        String relatedContentId = entity.getRelatedContentId();
        if (relatedContentId != null) {
            stmt.bindString(8, relatedContentId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDContentRelation entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement. Any column
        // change must be made in both.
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
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(5, contentType);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(6, contentId);
        }
 
        String relatedContentType = entity.getRelatedContentType();
        if (relatedContentType != null) {
            stmt.bindString(7, relatedContentType);
        }
 
        String relatedContentId = entity.getRelatedContentId();
        if (relatedContentId != null) {
            stmt.bindString(8, relatedContentId);
        }
    }

    @Override
    protected final void attachEntity(CDContentRelation entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs for its own relation and DAO operations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is at offset + 0. A
        // plain select uses offset 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDContentRelation readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong or getInt on NULL returns 0.
        // Without the test, a missing value would turn into a real-looking zero.
        CDContentRelation entity = new CDContentRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // relatedContentType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // relatedContentId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDContentRelation entity, int offset) {
        // Refreshes an existing instance in place, reading columns in the same order as the
        // constructor call above.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRelatedContentType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRelatedContentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDContentRelation entity, long rowId) {
        // rowId equals Z_PK because the key column is the rowid alias, so the entity receives the
        // key SQLite assigned.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDContentRelation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDContentRelation entity) {
        // Unlike getKey, this throws a NullPointerException on a null entity.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls on these entities through this DAO.
        return true;
    }
    }
