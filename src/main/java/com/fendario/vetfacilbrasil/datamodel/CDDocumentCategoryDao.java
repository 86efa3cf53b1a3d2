/*
 * Maps CDDocumentCategory objects to the five-column ZCDDOCUMENTCATEGORY table for greenDAO's
 * AbstractDao: bindValues writes entity fields to statements, and readEntity reads cursor rows
 * back into entities. The Properties ordinals, the CREATE TABLE order, the bind indices (each
 * ordinal plus one) and the cursor offsets all share one column order. Z_PK is the SQLite row id,
 * so an entity inserted without a key gets the assigned row id through updateKeyAfterInsert.
 * Unlike the contact DAOs, it has no relationship query.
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
 * DAO for table "ZCDDOCUMENTCATEGORY".
*/
public class CDDocumentCategoryDao extends AbstractDao<CDDocumentCategory, Long> {

    /**
     * Kept equal to the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ZCDDOCUMENTCATEGORY";

    /**
     * Properties of entity CDDocumentCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as primary key by the true flag; ordinal 0 is the first column and offset + 0 on
         * read.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        /**
         * documentCategoryId is a separate Integer column, distinct from the PK row id.
         */
        public final static Property DocumentCategoryId = new Property(3, Integer.class, "documentCategoryId", false, "ZDOCUMENTCATEGORYID");
        public final static Property DocumentCategoryName = new Property(4, String.class, "documentCategoryName", false, "ZDOCUMENTCATEGORYNAME");
    }

    /**
     * Assigned only by the two-argument constructor; otherwise it is null when attachEntity passes
     * it to entities.
     */
    private DaoSession daoSession;

    public CDDocumentCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CDDocumentCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets setup run against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK as INTEGER PRIMARY KEY is the row id, which SQLite fills in when a NULL key is
        // inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDOCUMENTCATEGORY\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZDOCUMENTCATEGORYID\" INTEGER," + // 3: documentCategoryId
                "\"ZDOCUMENTCATEGORYNAME\" TEXT);"); // 4: documentCategoryName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping a missing table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDOCUMENTCATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDocumentCategory entity) {
        // Clearing makes every skipped null field bind as SQL NULL instead of a value from an
        // earlier use of the statement.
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
 
        // The Integer id is widened to long for bindLong at index 4, one above its ordinal 3.
        Integer documentCategoryId = entity.getDocumentCategoryId();
        if (documentCategoryId != null) {
            stmt.bindLong(4, documentCategoryId);
        }
 
        String documentCategoryName = entity.getDocumentCategoryName();
        if (documentCategoryName != null) {
            stmt.bindString(5, documentCategoryName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDocumentCategory entity) {
        // Mirrors the DatabaseStatement overload above for Android's SQLiteStatement; both must
        // use the same indices.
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
 
        Integer documentCategoryId = entity.getDocumentCategoryId();
        if (documentCategoryId != null) {
            stmt.bindLong(4, documentCategoryId);
        }
 
        String documentCategoryName = entity.getDocumentCategoryName();
        if (documentCategoryName != null) {
            stmt.bindString(5, documentCategoryName);
        }
    }

    @Override
    protected final void attachEntity(CDDocumentCategory entity) {
        // The superclass bookkeeping runs first, and then this DAO's session is set on the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at this entity's first cursor column, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDocumentCategory readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 to offset + 4 in column order; documentCategoryId uses getInt to match
        // its Integer type.
        CDDocumentCategory entity = new CDDocumentCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // documentCategoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // documentCategoryName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDocumentCategory entity, int offset) {
        // Updates the entity in place from the same five columns.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDocumentCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDocumentCategoryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDocumentCategory entity, long rowId) {
        // Copies the new row id into PK; a category stored as row 12 then reports getPK() as 12.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDocumentCategory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDocumentCategory entity) {
        // Requires a non-null entity, since it dereferences it without a check.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    }
