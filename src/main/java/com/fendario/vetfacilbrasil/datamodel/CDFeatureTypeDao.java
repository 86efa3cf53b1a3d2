/*
 * Maps CDFeatureType entities to and from rows of the ZCDFEATURETYPE table. greenDAO's AbstractDao
 * drives inserts, updates and loads through the binding and reading hooks defined here. The column
 * order is fixed by the Properties ordinals: bindValues writes statement slots 1–14, and readKey
 * and readEntity read cursor columns offset+0 to offset+13, so all of them must stay in step with
 * createTable. The session passed to the two-argument constructor is handed to each attached
 * entity, and the "deep" methods use it to join Z_PRIMARYKEY on Z_ENT. The joined columns are read
 * directly after this table's own.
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
 * DAO for table "ZCDFEATURETYPE".
*/
public class CDFeatureTypeDao extends AbstractDao<CDFeatureType, Long> {

    /**
     * Must match the table name in createTable, dropTable and the FROM clause built in
     * getSelectDeep.
     */
    public static final String TABLENAME = "ZCDFEATURETYPE";

    /**
     * Properties of entity CDFeatureType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal (0–13) is the cursor offset that readEntity uses and is one less than the
         * bind slot in bindValues. Only PK is flagged as the primary key, and it maps to Z_PK.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property SortSequence = new Property(3, Integer.class, "sortSequence", false, "ZSORTSEQUENCE");
        public final static Property FeatureTypeId = new Property(4, String.class, "featureTypeId", false, "ZFEATURETYPEID");
        public final static Property FilterType = new Property(5, String.class, "filterType", false, "ZFILTERTYPE");
        public final static Property DisplayNameSingular = new Property(6, String.class, "displayNameSingular", false, "ZDISPLAYNAMESINGULAR");
        public final static Property DisplayNamePlural = new Property(7, String.class, "displayNamePlural", false, "ZDISPLAYNAMEPLURAL");
        public final static Property InternalName = new Property(8, String.class, "internalName", false, "ZINTERNALNAME");
        public final static Property IconImageAllSelectedURL = new Property(9, String.class, "iconImageAllSelectedURL", false, "ZICONIMAGEALLSELECTEDURL");
        public final static Property IconImageAllUnselectedURL = new Property(10, String.class, "iconImageAllUnselectedURL", false, "ZICONIMAGEALLUNSELECTEDURL");
        public final static Property NameForAllOption = new Property(11, String.class, "nameForAllOption", false, "ZNAMEFORALLOPTION");
        public final static Property NameForFilterView = new Property(12, String.class, "nameForFilterView", false, "ZNAMEFORFILTERVIEW");
        public final static Property DescriptionText = new Property(13, String.class, "descriptionText", false, "ZDESCRIPTIONTEXT");
    }

    /**
     * Set only by the two-argument constructor. getSelectDeep and loadCurrentDeep call into it, so
     * the deep queries need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built on the first call to getSelectDeep and reused after that.
     */
    private String selectDeep;

    public CDFeatureTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CDFeatureTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table leaves the statement a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Z_PK is an INTEGER PRIMARY KEY, so SQLite treats it as the rowid and assigns one when
        // slot 1 is left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDFEATURETYPE\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZSORTSEQUENCE\" INTEGER," + // 3: sortSequence
                "\"ZFEATURETYPEID\" TEXT," + // 4: featureTypeId
                "\"ZFILTERTYPE\" TEXT," + // 5: filterType
                "\"ZDISPLAYNAMESINGULAR\" TEXT," + // 6: displayNameSingular
                "\"ZDISPLAYNAMEPLURAL\" TEXT," + // 7: displayNamePlural
                "\"ZINTERNALNAME\" TEXT," + // 8: internalName
                "\"ZICONIMAGEALLSELECTEDURL\" TEXT," + // 9: iconImageAllSelectedURL
                "\"ZICONIMAGEALLUNSELECTEDURL\" TEXT," + // 10: iconImageAllUnselectedURL
                "\"ZNAMEFORALLOPTION\" TEXT," + // 11: nameForAllOption
                "\"ZNAMEFORFILTERVIEW\" TEXT," + // 12: nameForFilterView
                "\"ZDESCRIPTIONTEXT\" TEXT);"); // 13: descriptionText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDFEATURETYPE\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are skipped rather than bound, and unbound parameters are NULL in SQLite. For
     * example, an entity with PK null leaves slot 1 NULL, so SQLite picks the rowid.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDFeatureType entity) {
        // Must come first: the statement may be reused, and a skipped null field would otherwise
        // keep the previous entity's bound value.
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
            // The Integer is widened to long, since statements bind all integers through bindLong.
            stmt.bindLong(3, OPT);
        }
 
        Integer sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindLong(4, sortSequence);
        }
 
        String featureTypeId = entity.getFeatureTypeId();
        if (featureTypeId != null) {
            stmt.bindString(5, featureTypeId);
        }
 
        String filterType = entity.getFilterType();
        if (filterType != null) {
            stmt.bindString(6, filterType);
        }
 
        String displayNameSingular = entity.getDisplayNameSingular();
        if (displayNameSingular != null) {
            stmt.bindString(7, displayNameSingular);
        }
 
        String displayNamePlural = entity.getDisplayNamePlural();
        if (displayNamePlural != null) {
            stmt.bindString(8, displayNamePlural);
        }
 
        String internalName = entity.getInternalName();
        if (internalName != null) {
            stmt.bindString(9, internalName);
        }
 
        String iconImageAllSelectedURL = entity.getIconImageAllSelectedURL();
        if (iconImageAllSelectedURL != null) {
            stmt.bindString(10, iconImageAllSelectedURL);
        }
 
        String iconImageAllUnselectedURL = entity.getIconImageAllUnselectedURL();
        if (iconImageAllUnselectedURL != null) {
            stmt.bindString(11, iconImageAllUnselectedURL);
        }
 
        String nameForAllOption = entity.getNameForAllOption();
        if (nameForAllOption != null) {
            stmt.bindString(12, nameForAllOption);
        }
 
        String nameForFilterView = entity.getNameForFilterView();
        if (nameForFilterView != null) {
            stmt.bindString(13, nameForFilterView);
        }
 
        String descriptionText = entity.getDescriptionText();
        if (descriptionText != null) {
            stmt.bindString(14, descriptionText);
        }
    }

    /**
     * Same slot mapping as the DatabaseStatement overload, for Android's SQLiteStatement. A column
     * change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDFeatureType entity) {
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
 
        String featureTypeId = entity.getFeatureTypeId();
        if (featureTypeId != null) {
            stmt.bindString(5, featureTypeId);
        }
 
        String filterType = entity.getFilterType();
        if (filterType != null) {
            stmt.bindString(6, filterType);
        }
 
        String displayNameSingular = entity.getDisplayNameSingular();
        if (displayNameSingular != null) {
            stmt.bindString(7, displayNameSingular);
        }
 
        String displayNamePlural = entity.getDisplayNamePlural();
        if (displayNamePlural != null) {
            stmt.bindString(8, displayNamePlural);
        }
 
        String internalName = entity.getInternalName();
        if (internalName != null) {
            stmt.bindString(9, internalName);
        }
 
        String iconImageAllSelectedURL = entity.getIconImageAllSelectedURL();
        if (iconImageAllSelectedURL != null) {
            stmt.bindString(10, iconImageAllSelectedURL);
        }
 
        String iconImageAllUnselectedURL = entity.getIconImageAllUnselectedURL();
        if (iconImageAllUnselectedURL != null) {
            stmt.bindString(11, iconImageAllUnselectedURL);
        }
 
        String nameForAllOption = entity.getNameForAllOption();
        if (nameForAllOption != null) {
            stmt.bindString(12, nameForAllOption);
        }
 
        String nameForFilterView = entity.getNameForFilterView();
        if (nameForFilterView != null) {
            stmt.bindString(13, nameForFilterView);
        }
 
        String descriptionText = entity.getDescriptionText();
        if (descriptionText != null) {
            stmt.bindString(14, descriptionText);
        }
    }

    @Override
    protected final void attachEntity(CDFeatureType entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which its delete, update, refresh and lazy ENT
        // lookup depend on. A null session leaves it detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Z_PK is read from offset+0. A NULL column yields a null key instead of being read as a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDFeatureType readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 14 consecutive columns beginning at offset. This lets the same
        // code read this table's part of a wider joined row.
        CDFeatureType entity = new CDFeatureType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // featureTypeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filterType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayNameSingular
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // displayNamePlural
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // internalName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iconImageAllSelectedURL
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // iconImageAllUnselectedURL
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nameForAllOption
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nameForFilterView
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // descriptionText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDFeatureType entity, int offset) {
        // Overwrites every field of an existing entity, PK included, and sets fields to null where
        // the column is NULL.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFeatureTypeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilterType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayNameSingular(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayNamePlural(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInternalName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIconImageAllSelectedURL(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIconImageAllUnselectedURL(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNameForAllOption(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNameForFilterView(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDescriptionText(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDFeatureType entity, long rowId) {
        // For a Z_PK INTEGER PRIMARY KEY table the insert's rowId is the key itself. For example,
        // inserting with PK null and getting rowId 7 leaves getPK() returning 7.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDFeatureType entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDFeatureType entity) {
        // Unlike getKey, this dereferences entity, so it must be non-null.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh for this entity type.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces "SELECT T.<14 columns>,T0.<primary-key columns> FROM ZCDFEATURETYPE T LEFT
            // JOIN Z_PRIMARYKEY T0 ON T."Z_ENT"=T0."Z_ENT" ". The column order set here is what
            // loadCurrentDeep relies on.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(" FROM ZCDFEATURETYPE T");
            // The LEFT JOIN keeps feature-type rows that have no matching Z_PRIMARYKEY row, and
            // their T0 columns come back NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            // The trailing space lets loadDeep and queryDeep append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDFeatureType loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns start at 0, and the joined columns start at getAllColumns().length,
        // which is 14 here.
        CDFeatureType entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // The joined columns are read with the CDPrimaryKey DAO and set as the entity's ENT, so no
        // separate lookup is needed later.
        CDPrimaryKey eNT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(eNT);

        return entity;    
    }

    public CDFeatureType loadDeep(Long key) {
        // Requires the entity to have exactly one primary-key column. A null key returns null
        // without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."Z_PK"=? as the condition. The key is bound as text, so key 42 is passed as
        // "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row, as when the join matches several Z_PRIMARYKEY
            // rows, throws with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // true makes loadCurrent take the identity-scope lock itself, since none is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the uniqueness exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDFeatureType objects. */
    public List<CDFeatureType> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count. An empty cursor returns an empty list, never null.
        int count = cursor.getCount();
        List<CDFeatureType> list = new ArrayList<CDFeatureType>(count);
        
        if (cursor.moveToFirst()) {
            // The identity-scope lock is held once for the whole loop, with room reserved for
            // count entries, so each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception partway through the rows from leaving
                // the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<CDFeatureType> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // loadAllDeepFromCursor does not close the cursor, so closing is done here even when
            // loading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDFeatureType> queryDeep(String where, String... selectionArg) {
        // where is appended after the trailing space of the deep SELECT, so it needs its own
        // keyword and the T/T0 aliases. For example, queryDeep("WHERE T.\"ZFILTERTYPE\"=?", "x").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
