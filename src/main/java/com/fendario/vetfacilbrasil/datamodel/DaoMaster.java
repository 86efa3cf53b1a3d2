/*
 * Defines the greenDAO schema, version 1, for the app's local SQLite store. Static helpers create
 * or drop every entity table through its DAO. OpenHelper fills a brand-new database with those
 * tables, and DevOpenHelper rebuilds them from scratch whenever Android reports a version change.
 * Constructing a DaoMaster registers each DAO class, so the sessions it hands out share that
 * configuration map and the same database handle. The usual order is to open a helper, take its
 * writable database, wrap it in a DaoMaster and call newSession; newDevSession does all of this in
 * one call.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the Android open helper and the superclass. Raising it makes Android call
     * onUpgrade on any existing database file, and with DevOpenHelper that wipes all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE statement. When ifNotExists is true, tables that
        // already exist are left alone, so calling this on a populated database keeps its data.
        // When it is false, an existing table makes the statement fail.
        CDPrimaryKeyDao.createTable(db, ifNotExists);
        CDInstallationDao.createTable(db, ifNotExists);
        CDItemTypeDao.createTable(db, ifNotExists);
        CDItemSubTypeDao.createTable(db, ifNotExists);
        CDItemDao.createTable(db, ifNotExists);
        CDFeatureTypeDao.createTable(db, ifNotExists);
        CDFeatureDao.createTable(db, ifNotExists);
        CDItemFeatureDao.createTable(db, ifNotExists);
        CDCalculatorDao.createTable(db, ifNotExists);
        CDDrugCompanyClassTypeDao.createTable(db, ifNotExists);
        CDDrugCompanyClassificationDao.createTable(db, ifNotExists);
        CDDrugCompanyDao.createTable(db, ifNotExists);
        CDDrugCompanyContactDao.createTable(db, ifNotExists);
        CDDrugCompanyShowroomSubmenuDao.createTable(db, ifNotExists);
        CDDrugCompanyShowroomSubmenuContentDao.createTable(db, ifNotExists);
        CDCompanyProductLineDao.createTable(db, ifNotExists);
        CDDistributorDao.createTable(db, ifNotExists);
        CDDistributorContactDao.createTable(db, ifNotExists);
        CDDistributorStateDao.createTable(db, ifNotExists);
        CDDrugClassTypeDao.createTable(db, ifNotExists);
        CDDrugClassTypeFeatureDao.createTable(db, ifNotExists);
        CDPrescriptionTypeDao.createTable(db, ifNotExists);
        CDRouteOfAdministrationDao.createTable(db, ifNotExists);
        CDRouteOfAdministrationVideoDao.createTable(db, ifNotExists);
        CDChemicalComponentDao.createTable(db, ifNotExists);
        CDActiveIngredientDao.createTable(db, ifNotExists);
        CDDrugDao.createTable(db, ifNotExists);
        CDDrugClassificationDao.createTable(db, ifNotExists);
        CDDrugDosageDao.createTable(db, ifNotExists);
        CDDrugDosageFormDao.createTable(db, ifNotExists);
        CDRelatedDosageFormDao.createTable(db, ifNotExists);
        CDDrugInteractionDao.createTable(db, ifNotExists);
        CDDrugRouteOfAdministrationDao.createTable(db, ifNotExists);
        CDDrugGuaranteedAnalysisDao.createTable(db, ifNotExists);
        CDDrugAdditiveDao.createTable(db, ifNotExists);
        CDDrugActiveIngredientDao.createTable(db, ifNotExists);
        CDDrugImageDao.createTable(db, ifNotExists);
        CDDrugMetabolizableEnergyDao.createTable(db, ifNotExists);
        CDDrugProductLineDao.createTable(db, ifNotExists);
        CDDocumentCategoryDao.createTable(db, ifNotExists);
        CDDocumentDao.createTable(db, ifNotExists);
        CDVideoDao.createTable(db, ifNotExists);
        CDDiseaseCategoryDao.createTable(db, ifNotExists);
        CDDiseaseCategoryLinkDao.createTable(db, ifNotExists);
        CDDiseaseDao.createTable(db, ifNotExists);
        CDBreedDao.createTable(db, ifNotExists);
        CDContentRelationDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables and touches the same tables. When ifExists is true, a table that
        // is absent is skipped. When it is false, dropping an absent table raises an error. All
        // rows go with the tables.
        CDPrimaryKeyDao.dropTable(db, ifExists);
        CDInstallationDao.dropTable(db, ifExists);
        CDItemTypeDao.dropTable(db, ifExists);
        CDItemSubTypeDao.dropTable(db, ifExists);
        CDItemDao.dropTable(db, ifExists);
        CDFeatureTypeDao.dropTable(db, ifExists);
        CDFeatureDao.dropTable(db, ifExists);
        CDItemFeatureDao.dropTable(db, ifExists);
        CDCalculatorDao.dropTable(db, ifExists);
        CDDrugCompanyClassTypeDao.dropTable(db, ifExists);
        CDDrugCompanyClassificationDao.dropTable(db, ifExists);
        CDDrugCompanyDao.dropTable(db, ifExists);
        CDDrugCompanyContactDao.dropTable(db, ifExists);
        CDDrugCompanyShowroomSubmenuDao.dropTable(db, ifExists);
        CDDrugCompanyShowroomSubmenuContentDao.dropTable(db, ifExists);
        CDCompanyProductLineDao.dropTable(db, ifExists);
        CDDistributorDao.dropTable(db, ifExists);
        CDDistributorContactDao.dropTable(db, ifExists);
        CDDistributorStateDao.dropTable(db, ifExists);
        CDDrugClassTypeDao.dropTable(db, ifExists);
        CDDrugClassTypeFeatureDao.dropTable(db, ifExists);
        CDPrescriptionTypeDao.dropTable(db, ifExists);
        CDRouteOfAdministrationDao.dropTable(db, ifExists);
        CDRouteOfAdministrationVideoDao.dropTable(db, ifExists);
        CDChemicalComponentDao.dropTable(db, ifExists);
        CDActiveIngredientDao.dropTable(db, ifExists);
        CDDrugDao.dropTable(db, ifExists);
        CDDrugClassificationDao.dropTable(db, ifExists);
        CDDrugDosageDao.dropTable(db, ifExists);
        CDDrugDosageFormDao.dropTable(db, ifExists);
        CDRelatedDosageFormDao.dropTable(db, ifExists);
        CDDrugInteractionDao.dropTable(db, ifExists);
        CDDrugRouteOfAdministrationDao.dropTable(db, ifExists);
        CDDrugGuaranteedAnalysisDao.dropTable(db, ifExists);
        CDDrugAdditiveDao.dropTable(db, ifExists);
        CDDrugActiveIngredientDao.dropTable(db, ifExists);
        CDDrugImageDao.dropTable(db, ifExists);
        CDDrugMetabolizableEnergyDao.dropTable(db, ifExists);
        CDDrugProductLineDao.dropTable(db, ifExists);
        CDDocumentCategoryDao.dropTable(db, ifExists);
        CDDocumentDao.dropTable(db, ifExists);
        CDVideoDao.dropTable(db, ifExists);
        CDDiseaseCategoryDao.dropTable(db, ifExists);
        CDDiseaseCategoryLinkDao.dropTable(db, ifExists);
        CDDiseaseDao.dropTable(db, ifExists);
        CDBreedDao.dropTable(db, ifExists);
        CDContentRelationDao.dropTable(db, ifExists);
    }

    /** Opens a writable database through a DevOpenHelper and starts a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Because this opens through DevOpenHelper, a file stored with a different schema version
        // has all its tables dropped and recreated empty before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Binds the Android open helper to SCHEMA_VERSION and builds the tables for a new database.
     * Behaviour on a version change is left to subclasses such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Android compares this version with the one stored in the database file to decide
            // whether onCreate or onUpgrade runs when the database is opened.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine here, since onCreate runs only for a database with no stored
            // version, where none of these tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Use this helper only where losing local data on a schema change is acceptable, because
         * every upgrade discards all rows.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true means tables missing from the old schema do not abort the upgrade.
            // onCreate then rebuilds every table empty, whatever oldVersion and newVersion are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the raw Android database in greenDAO's StandardDatabase adapter and hands it to the
     * Database constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a configuration for that DAO and stores it in daoConfigMap,
        // which newSession hands to every DaoSession. A DAO left out of this list gets no
        // configuration here, so sessions cannot serve it.
        registerDaoClass(CDPrimaryKeyDao.class);
        registerDaoClass(CDInstallationDao.class);
        registerDaoClass(CDItemTypeDao.class);
        registerDaoClass(CDItemSubTypeDao.class);
        registerDaoClass(CDItemDao.class);
        registerDaoClass(CDFeatureTypeDao.class);
        registerDaoClass(CDFeatureDao.class);
        registerDaoClass(CDItemFeatureDao.class);
        registerDaoClass(CDCalculatorDao.class);
        registerDaoClass(CDDrugCompanyClassTypeDao.class);
        registerDaoClass(CDDrugCompanyClassificationDao.class);
        registerDaoClass(CDDrugCompanyDao.class);
        registerDaoClass(CDDrugCompanyContactDao.class);
        registerDaoClass(CDDrugCompanyShowroomSubmenuDao.class);
        registerDaoClass(CDDrugCompanyShowroomSubmenuContentDao.class);
        registerDaoClass(CDCompanyProductLineDao.class);
        registerDaoClass(CDDistributorDao.class);
        registerDaoClass(CDDistributorContactDao.class);
        registerDaoClass(CDDistributorStateDao.class);
        registerDaoClass(CDDrugClassTypeDao.class);
        registerDaoClass(CDDrugClassTypeFeatureDao.class);
        registerDaoClass(CDPrescriptionTypeDao.class);
        registerDaoClass(CDRouteOfAdministrationDao.class);
        registerDaoClass(CDRouteOfAdministrationVideoDao.class);
        registerDaoClass(CDChemicalComponentDao.class);
        registerDaoClass(CDActiveIngredientDao.class);
        registerDaoClass(CDDrugDao.class);
        registerDaoClass(CDDrugClassificationDao.class);
        registerDaoClass(CDDrugDosageDao.class);
        registerDaoClass(CDDrugDosageFormDao.class);
        registerDaoClass(CDRelatedDosageFormDao.class);
        registerDaoClass(CDDrugInteractionDao.class);
        registerDaoClass(CDDrugRouteOfAdministrationDao.class);
        registerDaoClass(CDDrugGuaranteedAnalysisDao.class);
        registerDaoClass(CDDrugAdditiveDao.class);
        registerDaoClass(CDDrugActiveIngredientDao.class);
        registerDaoClass(CDDrugImageDao.class);
        registerDaoClass(CDDrugMetabolizableEnergyDao.class);
        registerDaoClass(CDDrugProductLineDao.class);
        registerDaoClass(CDDocumentCategoryDao.class);
        registerDaoClass(CDDocumentDao.class);
        registerDaoClass(CDVideoDao.class);
        registerDaoClass(CDDiseaseCategoryDao.class);
        registerDaoClass(CDDiseaseCategoryLinkDao.class);
        registerDaoClass(CDDiseaseDao.class);
        registerDaoClass(CDBreedDao.class);
        registerDaoClass(CDContentRelationDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities by key for the life of the session, so reading the same
        // row twice yields the same object. Use the overload taking IdentityScopeType.None to skip
        // that cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
