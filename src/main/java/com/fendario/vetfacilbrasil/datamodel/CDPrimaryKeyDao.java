/*
 * Maps CDPrimaryKey objects to rows of Z_PRIMARYKEY, keyed by Z_ENT, through greenDAO's
 * AbstractDao. bindValues writes the four fields by ordinal, readEntity and readKey read them back
 * from a cursor offset, and updateKeyAfterInsert copies the new rowid into ENT.
 * CDPrescriptionTypeDao uses this DAO's columns and readers when it joins Z_PRIMARYKEY in its deep
 * queries.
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
 * DAO mapping entity CDPrimaryKey to table "Z_PRIMARYKEY".
 */
public class CDPrimaryKeyDao extends AbstractDao<CDPrimaryKey, Long> {

  public static final String TABLENAME = "Z_PRIMARYKEY";

  /**
   * Properties of entity CDPrimaryKey.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    public final static Property ENT = new Property(0, Long.class, "ENT", true, "Z_ENT");
    public final static Property MAX = new Property(1, Integer.class, "MAX", false, "Z_MAX");
    public final static Property NAME = new Property(2, String.class, "NAME", false, "Z_NAME");
    /**
     * SUPER is stored in column Z_INT, so queries must use this Property rather than a column name
     * built from the field name.
     */
    public final static Property SUPER = new Property(3, Integer.class, "SUPER", false, "Z_INT");
  }


  public CDPrimaryKeyDao(DaoConfig config) {
    super(config);
  }
  
  /**
   * This DAO keeps no session: CDPrimaryKey has no relations to resolve and no session setter to
   * receive one.
   */
  public CDPrimaryKeyDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    db.execSQL("CREATE TABLE " + constraint + "\"Z_PRIMARYKEY\" (" + //
        "\"Z_ENT\" INTEGER PRIMARY KEY ," + // 0: ENT
        "\"Z_MAX\" INTEGER," + // 1: MAX
        "\"Z_NAME\" TEXT," + // 2: NAME
        "\"Z_INT\" INTEGER);"); // 3: SUPER
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Z_PRIMARYKEY\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, CDPrimaryKey entity) {
    // Clearing first turns a null field into SQL NULL on a reused statement; the indices are the
    // Properties ordinals plus one, 1 to 4.
    stmt.clearBindings();
 
    Long ENT = entity.getENT();
    if (ENT != null) {
      stmt.bindLong(1, ENT);
    }
 
    Integer MAX = entity.getMAX();
    if (MAX != null) {
      stmt.bindLong(2, MAX);
    }
 
    String NAME = entity.getNAME();
    if (NAME != null) {
      stmt.bindString(3, NAME);
    }
 
    Integer SUPER = entity.getSUPER();
    if (SUPER != null) {
      stmt.bindLong(4, SUPER);
    }
  }

  /**
   * Same bindings for Android's SQLiteStatement; keep it in step with the DatabaseStatement
   * overload.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, CDPrimaryKey entity) {
    stmt.clearBindings();
 
    Long ENT = entity.getENT();
    if (ENT != null) {
      stmt.bindLong(1, ENT);
    }
 
    Integer MAX = entity.getMAX();
    if (MAX != null) {
      stmt.bindLong(2, MAX);
    }
 
    String NAME = entity.getNAME();
    if (NAME != null) {
      stmt.bindString(3, NAME);
    }
 
    Integer SUPER = entity.getSUPER();
    if (SUPER != null) {
      stmt.bindLong(4, SUPER);
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // Z_ENT is this entity's column 0, so in the prescription type deep join, at offset 7, the key
    // is read from index 7.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  @Override
  public CDPrimaryKey readEntity(Cursor cursor, int offset) {
    CDPrimaryKey entity = new CDPrimaryKey( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ENT
        cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // MAX
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // NAME
        cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // SUPER
    );
    return entity;
  }
   
  @Override
  public void readEntity(Cursor cursor, CDPrimaryKey entity, int offset) {
    entity.setENT(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setMAX(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    entity.setNAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setSUPER(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
   }
 
  @Override
  protected final Long updateKeyAfterInsert(CDPrimaryKey entity, long rowId) {
    // Z_ENT is INTEGER PRIMARY KEY, so the rowid SQLite assigned on insert is the key itself.
    entity.setENT(rowId);
    return rowId;
  }

  @Override
  public Long getKey(CDPrimaryKey entity) {
    if(entity != null) {
      return entity.getENT();
    } else {
      return null;
    }
  }
  @Override
  public boolean hasKey(CDPrimaryKey entity) {
    // A null ENT means the entity has no key yet, and an insert will supply one.
    return entity.getENT() != null;
  }
  
  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
}
