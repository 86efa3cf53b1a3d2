/*
 * Maps CDDrugCompanyContact objects to rows of the seven-column ZCDDRUGCOMPANYCONTACT table for
 * greenDAO's AbstractDao, which relies on these overrides for insert, load, refresh and key
 * handling. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indices and
 * the cursor offsets all describe the same columns in the same order, so any column change must
 * touch all four. Data goes from the entity through bindValues into statements and from cursors
 * through readEntity back into entities, and attachEntity then hands over the session.
 * _queryCDDrugCompany_Contacts returns the contacts whose ZDRUGCOMPANY column equals a given drug
 * company key, using one cached query.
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
 * DAO for table "ZCDDRUGCOMPANYCONTACT".
*/
public class CDDrugCompanyContactDao extends AbstractDao<CDDrugCompanyContact, Long> {

    /**
     * Must stay equal to the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ZCDDRUGCOMPANYCONTACT";

    /**
     * Properties of entity CDDrugCompanyContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make PK the primary key; every ordinal must equal the
         * column's position in createTable and its offset in readEntity.
         */
        public final static Property PK = new Property(0, Long.class, "PK", true, "Z_PK");
        public final static Property ENTKey = new Property(1, Long.class, "ENTKey", false, "Z_ENT");
        public final static Property OPT = new Property(2, Integer.class, "OPT", false, "Z_OPT");
        public final static Property ContactName = new Property(3, String.class, "contactName", false, "ZCONTACTNAME");
        public final static Property ContactType = new Property(4, String.class, "contactType", false, "ZCONTACTTYPE");
        public final static Property ContactValue = new Property(5, String.class, "contactValue", false, "ZCONTACTVALUE");
        /**
         * The owning drug company's key; _queryCDDrugCompany_Contacts filters on it.
         */
        public final static Property DrugCompanyKey = new Property(6, Long.class, "drugCompanyKey", false, "ZDRUGCOMPANY");
    }

    /**
     * Only the two-argument constructor sets this field, so with the config-only constructor
     * attachEntity gives each entity null.
     */
    private DaoSession daoSession;

    /**
     * Built on the first relationship lookup and reused for every one after it.
     */
    private Query<CDDrugCompanyContact> cDDrugCompany_ContactsQuery;

    public CDDrugCompanyContactDao(DaoConfig config) {
        super(config);
    }
    
    public CDDrugCompanyContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS "ZCDDRUGCOMPANYCONTACT"
        // (...), so an existing table causes no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring Z_PK as INTEGER PRIMARY KEY makes it the SQLite row id, which is assigned when
        // a row is inserted with a NULL key.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCDDRUGCOMPANYCONTACT\" (" + //
                "\"Z_PK\" INTEGER PRIMARY KEY ," + // 0: PK
                "\"Z_ENT\" INTEGER," + // 1: ENTKey
                "\"Z_OPT\" INTEGER," + // 2: OPT
                "\"ZCONTACTNAME\" TEXT," + // 3: contactName
                "\"ZCONTACTTYPE\" TEXT," + // 4: contactType
                "\"ZCONTACTVALUE\" TEXT," + // 5: contactValue
                "\"ZDRUGCOMPANY\" INTEGER);"); // 6: drugCompanyKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCDDRUGCOMPANYCONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDrugCompanyContact entity) {
        // Clearing first leaves every parameter NULL, so each field skipped below for being null
        // is stored as SQL NULL and not as a value left from an earlier bind.
        stmt.clearBindings();
 
        // Indices are 1-based, one above each ordinal: PK (ordinal 0) binds at 1 and
        // drugCompanyKey (ordinal 6) at 7. An unbound null PK lets SQLite choose the row id.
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
            // OPT is widened from Integer to long, because bindLong is the integer binder.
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
 
        Long drugCompanyKey = entity.getDrugCompanyKey();
        if (drugCompanyKey != null) {
            stmt.bindLong(7, drugCompanyKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDrugCompanyContact entity) {
        // Same mapping as the DatabaseStatement overload above, for Android's SQLiteStatement; the
        // two must keep identical indices.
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
 
        Long drugCompanyKey = entity.getDrugCompanyKey();
        if (drugCompanyKey != null) {
            stmt.bindLong(7, drugCompanyKey);
        }
    }

    @Override
    protected final void attachEntity(CDDrugCompanyContact entity) {
        // The superclass does its bookkeeping first, and then the entity is given this DAO's
        // session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks this entity's first column in the cursor, so the key is at offset + 0. A
        // NULL key comes back as null rather than whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDDrugCompanyContact readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 6 in order. Each isNull check maps SQL NULL to Java
        // null, so a row without ZCONTACTVALUE gives a null contactValue.
        CDDrugCompanyContact entity = new CDDrugCompanyContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PK
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ENTKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OPT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactValue
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // drugCompanyKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDDrugCompanyContact entity, int offset) {
        // Refills an existing entity from the same seven columns, in the order used by the
        // constructor call above.
        entity.setPK(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setENTKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOPT(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContactName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDrugCompanyKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDDrugCompanyContact entity, long rowId) {
        // The insert's row id is the Z_PK value. For example, a contact saved with a null PK and
        // stored as row 42 then reports getPK() as 42.
        entity.setPK(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDDrugCompanyContact entity) {
        // A null entity gives a null key without throwing.
        if(entity != null) {
            return entity.getPK();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDDrugCompanyContact entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null one.
        return entity.getPK() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "contacts" to-many relationship of CDDrugCompany. */
    public List<CDDrugCompanyContact> _queryCDDrugCompany_Contacts(Long drugCompanyKey) {
        // Synchronizing on the DAO means simultaneous first calls create the shared query only
        // once.
        synchronized (this) {
            if (cDDrugCompany_ContactsQuery == null) {
                QueryBuilder<CDDrugCompanyContact> queryBuilder = queryBuilder();
                // eq(null) creates placeholder parameter 0, which each call replaces with the
                // actual key.
                queryBuilder.where(Properties.DrugCompanyKey.eq(null));
                cDDrugCompany_ContactsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so the setParameter below cannot
        // interfere with a lookup on another thread.
        Query<CDDrugCompanyContact> query = cDDrugCompany_ContactsQuery.forCurrentThread();
        // For example, drugCompanyKey 9 gives ZDRUGCOMPANY = 9 and returns all matching contacts,
        // or an empty list if none match.
        query.setParameter(0, drugCompanyKey);
        return query.list();
    }

}
