/*
 * Maps CDPrescriptionType objects to rows of ZCDPRESCRIPTIONTYPE through greenDAO's AbstractDao.
 * Properties fixes each field's column and ordinal, bindValues writes an entity into a statement
 * in that order, and readEntity and readKey read it back from a cursor at a given offset.
 * attachEntity hands the DaoSession to each entity it manages, which lets the entity resolve
 * getENT and getDrugs and call update, delete and refresh. The deep methods join each row to
 * Z_PRIMARYKEY on Z_ENT in one query, read both entities from the same cursor row, and pre-fill
 * the ENT relation.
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

/**
 * DAO mapping entity CDPrescriptionType to table "ZCDPRESCRIPTIONTYPE".
 */
public class CDPrescriptionTypeDao extends AbstractDao<CDPrescriptionType, Long> {

  public static final String TABLENAME = "ZCDPRESCRIPTIONTYPE";

  /**
   * Properties of entity CDPrescriptionType.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * The first argument is the column ordinal: bindValues binds ordinal plus one and readEntity
     * reads offset plus ordinal, so adding or reordering a column means changing these and
     * createTable together.
     */
    public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
    public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
    public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
    public final static Property PrescriptionTypeId = new Property(3, String.class, "prescriptionTypeId", false, "ZPRESCRIPTIONTYPEID");
    public final static Property PrescriptionTypeName = new Property(4, String.class, "prescriptionTypeName", false, "ZPRESCRIPTIONTYPENAME");
    public final static Property PrescriptionTypeDescr = new Property(5, String.class, "prescriptionTypeDescr", false, "ZPRESCRIPTIONTYPEDESCR");
    public final static Property SortSequence  = new Property(6, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
  }

  /**
   * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep all
   * read it, so attaching and deep queries need that constructor.
   */
  private DaoSession daoSession;

  private String selectDeep;

  public CDPrescriptionTypeDao(DaoConfig config) {
    super(config);
  }

  public CDPrescriptionTypeDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    this.daoSession = daoSession;
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on an
    // existing schema does nothing instead of failing.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    db.execSQL("CREATE TABLE " + constraint + "\"ZCDPRESCRIPTIONTYPE\" (" + //
        "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
        "\"Z_ENT\" INTEGER," + // 1: ENTKey
        "\"Z_OPT\" INTEGER," + // 2: OPT
        "\"ZPRESCRIPTIONTYPEID\" TEXT," + // 3: prescriptionTypeId
        "\"ZPRESCRIPTIONTYPENAME\" TEXT," + // 4: prescriptionTypeName
        "\"ZPRESCRIPTIONTYPEDESCR\" TEXT," + // 5: prescriptionTypeDescr
        "\"ZSORTSEQUENCE\" INTEGER);"); // 6: sortSequence
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDPRESCRIPTIONTYPE\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, CDPrescriptionType entity) {
    // Statements are reused between entities, so clearing first is what leaves a null field as SQL
    // NULL instead of the previous entity's value.
    stmt.clearBindings();

    // When PK is null, Z_PK stays unbound and SQLite's INTEGER PRIMARY KEY picks a new rowid,
    // which updateKeyAfterInsert copies back.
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

    String prescriptionTypeId = entity.getPrescriptionTypeId();
    if (prescriptionTypeId != null) {
      stmt.bindString(4, prescriptionTypeId);
    }

    String prescriptionTypeName = entity.getPrescriptionTypeName();
    if (prescriptionTypeName != null) {
      stmt.bindString(5, prescriptionTypeName);
    }

    String prescriptionTypeDescr = entity.getPrescriptionTypeDescr();
    if (prescriptionTypeDescr != null) {
      stmt.bindString(6, prescriptionTypeDescr);
    }

    Integer sortSequence = entity.getSortSequence();
    if (sortSequence != null) {
      stmt.bindLong(7, sortSequence);
    }
  }

  /**
   * Same bindings against Android's SQLiteStatement; keep index and order identical to the
   * DatabaseStatement overload.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, CDPrescriptionType entity) {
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

    String prescriptionTypeId = entity.getPrescriptionTypeId();
    if (prescriptionTypeId != null) {
      stmt.bindString(4, prescriptionTypeId);
    }

    String prescriptionTypeName = entity.getPrescriptionTypeName();
    if (prescriptionTypeName != null) {
      stmt.bindString(5, prescriptionTypeName);
    }

    String prescriptionTypeDescr = entity.getPrescriptionTypeDescr();
    if (prescriptionTypeDescr != null) {
      stmt.bindString(6, prescriptionTypeDescr);
    }

    Integer sortSequence = entity.getSortSequence();
    if (sortSequence != null) {
      stmt.bindLong(7, sortSequence);
    }
  }

  @Override
  protected final void attachEntity(CDPrescriptionType entity) {
    super.attachEntity(entity);
    // Without this the entity's myDao stays null and its lazy relations and update, delete and
    // refresh throw the detached DaoException.
    entity.__setDaoSession(daoSession);
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // Z_PK is this entity's column 0, so the key sits at offset + 0 even inside a wider joined
    // cursor row.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  @Override
  public CDPrescriptionType readEntity(Cursor cursor, int offset) {
    // Arguments follow the full constructor's order, matching ordinals 0 to 6; an SQL NULL becomes
    // a Java null, not 0.
    CDPrescriptionType entity = new CDPrescriptionType( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
        cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
        cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prescriptionTypeId
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // prescriptionTypeName
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // prescriptionTypeDescr
        cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // sortSequence
    );
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, CDPrescriptionType entity, int offset) {
    entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    entity.setPrescriptionTypeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setPrescriptionTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setPrescriptionTypeDescr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setSortSequence(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
   }

  @Override
  protected final Long updateKeyAfterInsert(CDPrescriptionType entity, long rowId) {
    // Because Z_PK is INTEGER PRIMARY KEY, the rowid returned by the insert is the key itself, so
    // the entity's PK now matches its row.
    entity.setPK(rowId);
    return rowId;
  }

  @Override
  public Long getKey(CDPrescriptionType entity) {
    if(entity != null) {
      return entity.getPK();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(CDPrescriptionType entity) {
    // A null PK marks an entity that has not yet been inserted.
    return entity.getPK() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }

  protected String getSelectDeep() {
    // Built once and cached; the T columns come first and the T0 columns after, the layout
    // loadCurrentDeep relies on.
    if (selectDeep == null) {
      StringBuilder builder = new StringBuilder("SELECT ");
      SqlUtils.appendColumns(builder, "T", getAllColumns());
      builder.append(',');
      SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
      builder.append(" FROM ZCDPRESCRIPTIONTYPE T");
      // LEFT JOIN keeps prescription types whose Z_ENT has no Z_PRIMARYKEY row; the trailing space
      // lets callers append a clause directly.
      builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
      builder.append(' ');
      selectDeep = builder.toString();
    }
    return selectDeep;
  }

  protected CDPrescriptionType loadCurrentDeep(Cursor cursor, boolean lock) {
    CDPrescriptionType entity = loadCurrent(cursor, 0, lock);
    // The entity's own 7 columns fill indices 0 to 6, so the joined CDPrimaryKey is read from
    // indices 7 to 10.
    int offset = getAllColumns().length;

    CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
    // When the join found a row, setENT marks its key as resolved, so a later getENT returns it
    // without another query.
    entity.setENT(ENT);

    return entity;
  }

  public CDPrescriptionType loadDeep(Long key) {
    // Only a single-column primary key is supported; a null key returns null without touching the
    // database.
    assertSinglePk();
    if (key == null) {
      return null;
    }

    StringBuilder builder = new StringBuilder(getSelectDeep());
    builder.append("WHERE ");
    // Appends T."Z_PK"=?, so the key is passed as a bound argument, turned into a string because
    // rawQuery takes only strings.
    SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
    String sql = builder.toString();

    String[] keyArray = new String[] { key.toString() };
    Cursor cursor = db.rawQuery(sql, keyArray);

    try {
      // No row gives null and more than one row throws with the real count; the finally block
      // closes the cursor on every path, including the throw.
      boolean available = cursor.moveToFirst();
      if (!available) {
        return null;
      } else if (!cursor.isLast()) {
        throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
      }
      return loadCurrentDeep(cursor, true);
    } finally {
      cursor.close();
    }
  }

  /** Reads all available rows from the given cursor and returns a list of new CDPrescriptionType objects. */
  public List<CDPrescriptionType> loadAllDeepFromCursor(Cursor cursor) {
    int count = cursor.getCount();
    List<CDPrescriptionType> list = new ArrayList<CDPrescriptionType>(count);

    if (cursor.moveToFirst()) {
      // For a batch the identity scope is locked once and sized for count entries, each row then
      // loads with lock false, and the finally block unlocks even when a row fails. An empty
      // cursor skips this and returns an empty list.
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

  protected List<CDPrescriptionType> loadDeepAllAndCloseCursor(Cursor cursor) {
    try {
      return loadAllDeepFromCursor(cursor);
    } finally {
      cursor.close();
    }
  }

  /** A raw-style query where you can pass any WHERE clause and arguments. */
  public List<CDPrescriptionType> queryDeep(String where, String... selectionArg) {
    // where is appended right after the join, so it must begin with a clause such as WHERE and
    // name columns through the T or T0 aliases; selectionArg fills its ? placeholders in order.
    Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
    return loadDeepAllAndCloseCursor(cursor);
  }

}
