/*
 * Maps CDInstallation objects to and from the ZCDINSTALLATION SQLite table through greenDAO's
 * AbstractDao, keyed by the Long in Z_PK. Writes go through bindValues, which binds the eleven
 * columns by 1-based position; reads go through readKey and readEntity, which read the same
 * columns by 0-based offset. Deep loads join Z_PRIMARYKEY on Z_ENT. getSelectDeep builds that join
 * SQL once and caches it, and loadCurrentDeep reads this table's columns and then the joined
 * columns that follow them in the same row. Deep loads and attachEntity use the session, which
 * only the two-argument constructor sets.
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
 * DAO for table "ZCDINSTALLATION".
*/
public class CDInstallationDao extends AbstractDao<CDInstallation, Long> {

    public static final String TABLENAME = "ZCDINSTALLATION";

    /**
     * Properties of entity CDInstallation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal, 0 to 10, is the cursor offset used in readEntity and one less than the
         * bind position used in bindValues. Only PK is flagged as the primary key.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property PackageDate = new Property(3, Long.class, "packageDate", false, "ZPACKAGEDATE");
        public final static Property PackageUpdateDate = new Property(4, Long.class, "packageUpdateDate", false, "ZPACKAGEUPDATEDATE");
        public final static Property PackageVersion = new Property(5, Integer.class, "packageVersion", false, "ZPACKAGEVERSION");
        public final static Property DiseaseMandatoryNotificationURL = new Property(6, String.class, "diseaseMandatoryNotificationURL", false, "ZDISEASEMANDATORYNOTIFICATIONURL");
        public final static Property ProductImageBaseURL = new Property(7, String.class, "productImageBaseURL", false, "ZPRODUCTIMAGEBASEURL");
        public final static Property CompanyLogoBaseURL = new Property(8, String.class, "companyLogoBaseURL", false, "ZCOMPANYLOGOBASEURL");
        public final static Property IpLocationURL = new Property(9, String.class, "ipLocationURL", false, "ZIPLOCATIONURL");
        public final static Property IpLocationParameterMap = new Property(10, String.class, "ipLocationParameterMap", false, "ZIPLOCATIONPARAMETERMAP");
    }

    /**
     * Stays null when the one-argument constructor is used; getSelectDeep and loadCurrentDeep
     * dereference it, so deep loads need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Join SQL, built on the first call to getSelectDeep and reused after that.
     */
    private String selectDeep;

    public CDInstallationDao(DaoConfig config) {
        super(config);
    }
    
    public CDInstallationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets this run against a database that already has the table without raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so an insert that leaves
        // Z_PK NULL gets a rowid assigned, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDINSTALLATION\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZPACKAGEDATE\" INTEGER," + // 3: packageDate
                "\"ZPACKAGEUPDATEDATE\" INTEGER," + // 4: packageUpdateDate
                "\"ZPACKAGEVERSION\" INTEGER," + // 5: packageVersion
                "\"ZDISEASEMANDATORYNOTIFICATIONURL\" TEXT," + // 6: diseaseMandatoryNotificationURL
                "\"ZPRODUCTIMAGEBASEURL\" TEXT," + // 7: productImageBaseURL
                "\"ZCOMPANYLOGOBASEURL\" TEXT," + // 8: companyLogoBaseURL
                "\"ZIPLOCATIONURL\" TEXT," + // 9: ipLocationURL
                "\"ZIPLOCATIONPARAMETERMAP\" TEXT);"); // 10: ipLocationParameterMap
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDINSTALLATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDInstallation entity) {
        // Resets every parameter to NULL first, so a field skipped below because it is null stores
        // NULL rather than a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // When PK is null, parameter 1 stays NULL and SQLite picks the rowid on insert.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // Integer fields are widened to long, because the statement binds integers only as
            // long.
            stmt.bindLong(3, OPT);
        }
 
        Long packageDate = entity.getPackageDate();
        if (packageDate != null) {
            stmt.bindLong(4, packageDate);
        }
 
        Long packageUpdateDate = entity.getPackageUpdateDate();
        if (packageUpdateDate != null) {
            stmt.bindLong(5, packageUpdateDate);
        }
 
        Integer packageVersion = entity.getPackageVersion();
        if (packageVersion != null) {
            stmt.bindLong(6, packageVersion);
        }
 
        String diseaseMandatoryNotificationURL = entity.getDiseaseMandatoryNotificationURL();
        if (diseaseMandatoryNotificationURL != null) {
            stmt.bindString(7, diseaseMandatoryNotificationURL);
        }
 
        String productImageBaseURL = entity.getProductImageBaseURL();
        if (productImageBaseURL != null) {
            stmt.bindString(8, productImageBaseURL);
        }
 
        String companyLogoBaseURL = entity.getCompanyLogoBaseURL();
        if (companyLogoBaseURL != null) {
            stmt.bindString(9, companyLogoBaseURL);
        }
 
        String ipLocationURL = entity.getIpLocationURL();
        if (ipLocationURL != null) {
            stmt.bindString(10, ipLocationURL);
        }
 
        String ipLocationParameterMap = entity.getIpLocationParameterMap();
        if (ipLocationParameterMap != null) {
            stmt.bindString(11, ipLocationParameterMap);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDInstallation entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // keep the column order that createTable uses.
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
 
        Long packageDate = entity.getPackageDate();
        if (packageDate != null) {
            stmt.bindLong(4, packageDate);
        }
 
        Long packageUpdateDate = entity.getPackageUpdateDate();
        if (packageUpdateDate != null) {
            stmt.bindLong(5, packageUpdateDate);
        }
 
        Integer packageVersion = entity.getPackageVersion();
        if (packageVersion != null) {
            stmt.bindLong(6, packageVersion);
        }
 
        String diseaseMandatoryNotificationURL = entity.getDiseaseMandatoryNotificationURL();
        if (diseaseMandatoryNotificationURL != null) {
            stmt.bindString(7, diseaseMandatoryNotificationURL);
        }
 
        String productImageBaseURL = entity.getProductImageBaseURL();
        if (productImageBaseURL != null) {
            stmt.bindString(8, productImageBaseURL);
        }
 
        String companyLogoBaseURL = entity.getCompanyLogoBaseURL();
        if (companyLogoBaseURL != null) {
            stmt.bindString(9, companyLogoBaseURL);
        }
 
        String ipLocationURL = entity.getIpLocationURL();
        if (ipLocationURL != null) {
            stmt.bindString(10, ipLocationURL);
        }
 
        String ipLocationParameterMap = entity.getIpLocationParameterMap();
        if (ipLocationParameterMap != null) {
            stmt.bindString(11, ipLocationParameterMap);
        }
    }

    @Override
    protected final void attachEntity(CDInstallation entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null if the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset; a NULL Z_PK gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDInstallation readEntity(Cursor cursor, int offset) {
        // The offset lets this read a row whose columns for this table start anywhere. Each isNull
        // check keeps a NULL column as null instead of reading it as a number.
        CDInstallation entity = new CDInstallation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // packageDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // packageUpdateDate
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // packageVersion
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // diseaseMandatoryNotificationURL
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productImageBaseURL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyLogoBaseURL
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ipLocationURL
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // ipLocationParameterMap
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDInstallation entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor form above.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPackageDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPackageUpdateDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPackageVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDiseaseMandatoryNotificationURL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductImageBaseURL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyLogoBaseURL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIpLocationURL(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIpLocationParameterMap(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CDInstallation entity, long rowId) {
        // The rowid from the insert becomes the key; for example, an insert with PK null that
        // SQLite assigns rowid 7 leaves the entity with PK 7.
        entity.setPK(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CDInstallation entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CDInstallation entity) {
        // True once PK has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getPK() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces SELECT with all T columns, a comma, all T0 columns, then FROM and the join,
            // ending in a space.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(" FROM ZCDINSTALLATION T");
            // LEFT JOIN keeps installation rows that have no matching Z_PRIMARYKEY row; in those
            // rows every T0 column reads as NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            // The trailing space lets loadDeep append "WHERE " and queryDeep append the caller's
            // clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDInstallation loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns come first in the deep SELECT, so they are read from offset 0.
        CDInstallation entity = loadCurrent(cursor, 0, lock);
        // The T0 columns begin right after this table's eleven, at offset 11.
        int offset = getAllColumns().length;

        CDPrimaryKey cDPrimaryKey = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(cDPrimaryKey);

        return entity;    
    }

    public CDInstallation loadDeep(Long key) {
        // Fails if the entity has more than one key column; this table has only Z_PK.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."Z_PK"=? with a placeholder, which is filled from keyArray as a string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null. More than one row throws; for example, if two Z_PRIMARYKEY rows
            // share the installation's Z_ENT, the join returns two rows.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the return of null and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDInstallation objects. */
    public List<CDInstallation> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized from the row count, so adding rows does not grow the list.
        List<CDInstallation> list = new ArrayList<CDInstallation>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, and each row is then loaded
            // with lock false so it does not lock again; reserveRoom sizes the scope for count
            // rows first.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally, so an exception partway through does not leave the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<CDInstallation> loadDeepAllAndCloseCursor(Cursor cursor) {
        // loadAllDeepFromCursor leaves the cursor open, so this wrapper closes it, even if reading
        // fails.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDInstallation> queryDeep(String where, String... selectionArg) {
        // The clause is concatenated straight after the join, so it must begin with its own
        // keyword and refer to columns through the T or T0 aliases, for example "WHERE
        // T.\"ZPACKAGEVERSION\">?" with argument "3".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
