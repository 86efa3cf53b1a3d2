/*
 * Maps CDDistributorContact objects to rows of the ZCDDISTRIBUTORCONTACT SQLite table for
 * greenDAO's AbstractDao, which calls these overrides when it inserts, loads, refreshes and looks
 * up keys. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indices and
 * the cursor offsets all describe the same seven columns in the same order, so adding or moving a
 * column means changing all four together. Writes go from the entity through bindValues into a
 * statement. Reads go from a cursor through readEntity into an entity, and attachEntity then gives
 * that entity the session. _queryCDDistributor_Contacts lists the contacts whose ZDISTRIBUTOR
 * column equals a given distributor key, and it reuses one cached query to do so.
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
 * DAO for table "ZCDDISTRIBUTORCONTACT".
*/
public class CDDistributorContactDao extends AbstractDao<CDDistributorContact, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ZCDDISTRIBUTORCONTACT";

    /**
     * Properties of entity CDDistributorContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key; each ordinal must equal the
         * column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ContactName = new Property(3, String.class, "contactName", false, "ZCONTACTNAME");
        public final static Property ContactType = new Property(4, String.class, "contactType", false, "ZCONTACTTYPE");
        public final static Property ContactValue = new Property(5, String.class, "contactValue", false, "ZCONTACTVALUE");
        /**
         * The owning distributor's key; _queryCDDistributor_Contacts filters on this property.
         */
        public final static Property DistributorKey = new Property(6, Long.class, "distributorKey", false, "ZDISTRIBUTOR");
    }

    /**
     * Only the two-argument constructor sets this field, so with the config-only constructor it
     * stays null and attachEntity hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first relationship lookup and reused by every later one.
     */
    private Query<CDDistributorContact> cDDistributor_ContactsQuery;

    public CDDistributorContactDao(DaoConfig config) {
        super(config);
    }
    
    public CDDistributorContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS "ZCDDISTRIBUTORCONTACT"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because Z_PK is declared INTEGER PRIMARY KEY, SQLite uses it as the row id and assigns
        // one when a row is inserted with a NULL key.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDISTRIBUTORCONTACT\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZCONTACTNAME\" TEXT," + // 3: contactName
                "\"ZCONTACTTYPE\" TEXT," + // 4: contactType
                "\"ZCONTACTVALUE\" TEXT," + // 5: contactValue
                "\"ZDISTRIBUTOR\" INTEGER);"); // 6: distributorKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDISTRIBUTORCONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDistributorContact entity) {
        // Clearing first leaves every parameter NULL. A field skipped below because it is null is
        // therefore written as SQL NULL, not as a value left over from an earlier bind on this
        // statement.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above each property ordinal: PK (ordinal 0) goes to index
        // 1 and distributorKey (ordinal 6) goes to index 7. A null PK stays unbound, so SQLite
        // picks a new row id on insert.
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
            // The Integer is widened to long, because bindLong is the only integer binder.
            stmt.bindLong(3, OPT);
        }
 
        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(4, contactName);
        }
 
        String contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindString(5, contactType);
        }
 
        String contactValue = entity.getContactValue();
        if (contactValue != null) {
            stmt.bindString(6, contactValue);
        }
 
        Long distributorKey = entity.getDistributorKey();
        if (distributorKey != null) {
            stmt.bindLong(7, distributorKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDistributorContact entity) {
        // This repeats the DatabaseStatement overload above for Android's SQLiteStatement; both
        // must bind the same indices so rows are written the same way on either path.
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
 
        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(4, contactName);
        }
 
        String contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindString(5, contactType);
        }
 
        String contactValue = entity.getContactValue();
        if (contactValue != null) {
            stmt.bindString(6, contactValue);
        }
 
        Long distributorKey = entity.getDistributorKey();
        if (distributorKey != null) {
            stmt.bindLong(7, distributorKey);
        }
    }

    @Override
    protected final void attachEntity(CDDistributorContact entity) {
        // The superclass does its bookkeeping first, and then the entity gets this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is at offset + 0.
        // The isNull check returns null for a NULL key instead of relying on what getLong gives
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDistributorContact readEntity(Cursor cursor, int offset) {
        // The arguments read columns offset + 0 through offset + 6 in order; each isNull check
        // keeps SQL NULL as Java null, so a row with no ZCONTACTNAME gives a null contactName
        // rather than an empty string.
        CDDistributorContact entity = new CDDistributorContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactValue
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // distributorKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDistributorContact entity, int offset) {
        // Fills an existing entity in place from the same seven columns, in the same order as the
        // constructor call above.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContactName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDistributorKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDistributorContact entity, long rowId) {
        // Because Z_PK is the row id, the id returned by the insert is the key itself. For
        // example, a contact inserted with a null PK that SQLite stores as row 42 ends up with
        // getPK() returning 42.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDistributorContact entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDistributorContact entity) {
        // Unlike getKey, this reads entity directly, so the caller must pass a non-null entity.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "contacts" to-many relationship of CDDistributor. */
    public List<CDDistributorContact> _queryCDDistributor_Contacts(Long distributorKey) {
        // Locking on the DAO makes concurrent first calls build the shared query only once.
        synchronized (this) {
            if (cDDistributor_ContactsQuery == null) {
                QueryBuilder<CDDistributorContact> queryBuilder = queryBuilder();
                // eq(null) creates placeholder parameter 0, which each call fills with the real
                // key below.
                queryBuilder.where(Properties.DistributorKey.eq(null));
                cDDistributor_ContactsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter cannot disturb a lookup running on another thread.
        Query<CDDistributorContact> query = cDDistributor_ContactsQuery.forCurrentThread();
        // For example, distributorKey 7 makes the condition ZDISTRIBUTOR = 7 and returns every
        // contact row with that value, or an empty list if there are none.
        query.setParameter(0, distributorKey);
        return query.list();
    }

}
