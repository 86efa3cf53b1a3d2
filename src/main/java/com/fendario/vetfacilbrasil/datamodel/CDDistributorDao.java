/*
 * Data access object that maps CDDistributor entities to the 14 columns of the ZCDDISTRIBUTOR
 * table. Entity fields are written into statements by 1-based parameter position and read back
 * from cursors by 0-based column offset. Both follow the same order as Properties, so a column
 * change must be made in Properties, createTable, both bindValues and both readEntity together.
 * Loaded entities are attached to the DaoSession so their lazy relations can resolve. A cached
 * parameterized query lists the distributors of one drug company, and the "deep" methods left-join
 * Z_PRIMARYKEY and ZCDDRUGCOMPANY so one cursor row fills the distributor and both to-one
 * relations. attachEntity and the deep methods read daoSession, so they need the two-argument
 * constructor.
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
 * DAO for table "ZCDDISTRIBUTOR".
 */
public class CDDistributorDao extends AbstractDao<CDDistributor, Long> {

    public static final String TABLENAME = "ZCDDISTRIBUTOR";

    /**
     * Properties of entity CDDistributor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which must match the column order in
         * createTable, the bind index minus one in bindValues, and the cursor offset in
         * readEntity. The boolean marks PK as the primary key, stored in Z_PK.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property DistributorId = new Property(3, Integer.class, "distributorId", false, "ZDISTRIBUTORID");
        public final static Property DistributorName = new Property(4, String.class, "distributorName", false, "ZDISTRIBUTORNAME");
        public final static Property ContactName = new Property(5, String.class, "contactName", false, "ZCONTACTNAME");
        public final static Property StreetAddress = new Property(6, String.class, "streetAddress", false, "ZSTREETADDRESS");
        public final static Property Neighborhood = new Property(7, String.class, "neighborhood", false, "ZNEIGHBORHOOD");
        public final static Property CityName = new Property(8, String.class, "cityName", false, "ZCITYNAME");
        public final static Property StateId = new Property(9, String.class, "stateId", false, "ZSTATEID");
        public final static Property ZipCode = new Property(10, String.class, "zipCode", false, "ZZIPCODE");
        public final static Property AvailableForRegions = new Property(11, String.class, "availableForRegions", false, "ZAVAILABLEFORREGIONS");
        public final static Property CountryId = new Property(12, String.class, "countryId", false, "ZCOUNTRYID");
        /**
         * Holds the Z_PK of a ZCDDRUGCOMPANY row; it is the filter of
         * _queryCDDrugCompany_Distributors and the join column of the deep select.
         */
        public final static Property DistributorCompanyKey = new Property(13, Long.class, "distributorCompanyKey", false, "ZDISTRIBUTORCOMPANY");
    }

    /**
     * Stays null when the one-argument constructor is used. In that case attachEntity hands
     * entities a null session, and getSelectDeep and loadCurrentDeep fail on their first
     * dereference.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relation lookup and then shared by all threads, which is why its
     * creation is guarded by synchronized(this).
     */
    private Query<CDDistributor> cDDrugCompany_DistributorsQuery;

    public CDDistributorDao(DaoConfig config) {
        super(config);
    }

    public CDDistributorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so calling it
        // on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Z_PK is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias. Inserting
        // with an unbound (NULL) PK therefore lets SQLite choose the key, and updateKeyAfterInsert
        // then copies it back.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDISTRIBUTOR\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZDISTRIBUTORID\" INTEGER," + // 3: distributorId
                "\"ZDISTRIBUTORNAME\" TEXT," + // 4: distributorName
                "\"ZCONTACTNAME\" TEXT," + // 5: contactName
                "\"ZSTREETADDRESS\" TEXT," + // 6: streetAddress
                "\"ZNEIGHBORHOOD\" TEXT," + // 7: neighborhood
                "\"ZCITYNAME\" TEXT," + // 8: cityName
                "\"ZSTATEID\" TEXT," + // 9: stateId
                "\"ZZIPCODE\" TEXT," + // 10: zipCode
                "\"ZAVAILABLEFORREGIONS\" TEXT," + // 11: availableForRegions
                "\"ZCOUNTRYID\" TEXT," + // 12: countryId
                "\"ZDISTRIBUTORCOMPANY\" INTEGER);"); // 13: distributorCompanyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDISTRIBUTOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDistributor entity) {
        // Statements are reused across entities, and null fields are skipped below instead of
        // being bound. Clearing first makes every skipped parameter SQL NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        Long PK = entity.getPK();
        if (PK != null) {
            // The parameter index is the Property ordinal plus one, for example PK ordinal 0 binds
            // at 1 and distributorCompanyKey ordinal 13 binds at 14.
            stmt.bindLong(1, PK);
        }
 
        Long ENTKey = entity.getENTKey();
        if (ENTKey != null) {
            stmt.bindLong(2, ENTKey);
        }
 
        Integer OPT = entity.getOPT();
        if (OPT != null) {
            // Integer fields are widened to long because SQLite statements only offer bindLong for
            // integers.
            stmt.bindLong(3, OPT);
        }
 
        Integer distributorId = entity.getDistributorId();
        if (distributorId != null) {
            stmt.bindLong(4, distributorId);
        }
 
        String distributorName = entity.getDistributorName();
        if (distributorName != null) {
            stmt.bindString(5, distributorName);
        }
 
        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(6, contactName);
        }
 
        String streetAddress = entity.getStreetAddress();
        if (streetAddress != null) {
            stmt.bindString(7, streetAddress);
        }
 
        String neighborhood = entity.getNeighborhood();
        if (neighborhood != null) {
            stmt.bindString(8, neighborhood);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }
 
        String stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindString(10, stateId);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(11, zipCode);
        }
 
        String availableForRegions = entity.getAvailableForRegions();
        if (availableForRegions != null) {
            stmt.bindString(12, availableForRegions);
        }
 
        String countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindString(13, countryId);
        }
 
        Long distributorCompanyKey = entity.getDistributorCompanyKey();
        if (distributorCompanyKey != null) {
            stmt.bindLong(14, distributorCompanyKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDistributor entity) {
        // Same binding as the DatabaseStatement variant, for the Android SQLiteStatement type; the
        // two must be kept identical.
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
 
        Integer distributorId = entity.getDistributorId();
        if (distributorId != null) {
            stmt.bindLong(4, distributorId);
        }
 
        String distributorName = entity.getDistributorName();
        if (distributorName != null) {
            stmt.bindString(5, distributorName);
        }
 
        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(6, contactName);
        }
 
        String streetAddress = entity.getStreetAddress();
        if (streetAddress != null) {
            stmt.bindString(7, streetAddress);
        }
 
        String neighborhood = entity.getNeighborhood();
        if (neighborhood != null) {
            stmt.bindString(8, neighborhood);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }
 
        String stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindString(10, stateId);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(11, zipCode);
        }
 
        String availableForRegions = entity.getAvailableForRegions();
        if (availableForRegions != null) {
            stmt.bindString(12, availableForRegions);
        }
 
        String countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindString(13, countryId);
        }
 
        Long distributorCompanyKey = entity.getDistributorCompanyKey();
        if (distributorCompanyKey != null) {
            stmt.bindLong(14, distributorCompanyKey);
        }
    }

    @Override
    protected final void attachEntity(CDDistributor entity) {
        super.attachEntity(entity);
        // Gives the entity the session, which its lazy relation getters and its own delete, update
        // and refresh calls need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0 because offset is where this entity's columns start in the
        // row. It is 0 for a plain select, and later for another table's joined columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDistributor readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because Cursor.getLong and getInt return 0 for
        // a SQL NULL; this keeps NULL columns null in the entity.
        CDDistributor entity = new CDDistributor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // distributorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // distributorName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // streetAddress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // neighborhood
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cityName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // stateId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // zipCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // availableForRegions
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // countryId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // distributorCompanyKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDistributor entity, int offset) {
        // Overwrites every field of an existing entity in place, including setting fields to null
        // where the column is NULL, so no earlier value survives.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDistributorId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDistributorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStreetAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNeighborhood(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCityName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStateId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setZipCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAvailableForRegions(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCountryId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDistributorCompanyKey(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDistributor entity, long rowId) {
        // rowId is the value SQLite assigned on insert. For example, inserting with PK null into a
        // table whose largest Z_PK is 6 typically yields 7, which becomes the entity's PK.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDistributor entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDistributor entity) {
        // True only when PK is set, so an entity with a null PK reports no key.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "distributors" to-many relationship of CDDrugCompany. */
    public List<CDDistributor> _queryCDDrugCompany_Distributors(Long distributorCompanyKey) {
        // Locking on the DAO makes sure only one thread builds the shared query, even when several
        // ask for it at the same time.
        synchronized (this) {
            if (cDDrugCompany_DistributorsQuery == null) {
                QueryBuilder<CDDistributor> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; the real company key is
                // set on every call below.
                queryBuilder.where(Properties.DistributorCompanyKey.eq(null));
                cDDrugCompany_DistributorsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setParameter on one thread cannot change
        // the parameter another thread is using.
        Query<CDDistributor> query = cDDrugCompany_DistributorsQuery.forCurrentThread();
        query.setParameter(0, distributorCompanyKey);
        return query.list();
    }

    /**
     * Caches the deep SELECT text, which is built only once because the column lists do not
     * change.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns come in blocks: all distributor columns under alias T, then CDPrimaryKey
            // columns under T0, then CDDrugCompany columns under T1. loadCurrentDeep reads the
            // blocks in the same order by offset.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCDPrimaryKeyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCDDrugCompanyDao().getAllColumns());
            builder.append(" FROM ZCDDISTRIBUTOR T");
            // LEFT JOINs keep a distributor row even when no matching Z_PRIMARYKEY or
            // ZCDDRUGCOMPANY row exists; that block's columns are then NULL.
            builder.append(" LEFT JOIN Z_PRIMARYKEY T0 ON T.\"Z_ENT\"=T0.\"Z_ENT\"");
            builder.append(" LEFT JOIN ZCDDRUGCOMPANY T1 ON T.\"ZDISTRIBUTORCOMPANY\"=T1.\"Z_PK\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected CDDistributor loadCurrentDeep(Cursor cursor, boolean lock) {
        CDDistributor entity = loadCurrent(cursor, 0, lock);
        // The distributor block has 14 columns, so the CDPrimaryKey columns start at offset 14.
        // Adding CDPrimaryKey's column count gives the start of the CDDrugCompany block.
        int offset = getAllColumns().length;

        CDPrimaryKey ENT = loadCurrentOther(daoSession.getCDPrimaryKeyDao(), cursor, offset);
        entity.setENT(ENT);
        offset += daoSession.getCDPrimaryKeyDao().getAllColumns().length;

        CDDrugCompany distributorCompany = loadCurrentOther(daoSession.getCDDrugCompanyDao(), cursor, offset);
        entity.setDistributorCompany(distributorCompany);

        return entity;    
    }
    
    public CDDistributor loadDeep(Long key) {
        // Only one key value is bound below, so the entity must have exactly one primary key
        // column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."Z_PK"=? so the joined row is chosen by the distributor's own key.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows returns null, and more than one row throws. For example, a cursor with 2
            // rows reports "count was 2".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load has not locked the identity scope itself,
            // unlike loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit path, including the null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CDDistributor objects. */
    public List<CDDistributor> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CDDistributor> list = new ArrayList<CDDistributor>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and room is reserved for count
            // entries, which is why each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even when reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, even if reading fails; callers must not use it afterwards.
     */
    protected List<CDDistributor> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CDDistributor> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the deep SELECT, so it must contain the WHERE keyword
        // itself, for example "WHERE T.\"ZCITYNAME\"=?". Column names should be qualified with T,
        // T0 or T1, because the joined tables share names such as Z_ENT.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
