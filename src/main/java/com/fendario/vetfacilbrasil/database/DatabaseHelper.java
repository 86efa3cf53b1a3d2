package com.fendario.vetfacilbrasil.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VersionComparison;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType;
import com.fendario.vetfacilbrasil.datamodel.DaoMaster;
import com.fendario.vetfacilbrasil.datamodel.DaoSession;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.fendario.vetfacilbrasil.universalsearch.model.UniversalSearchManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Process-wide holder of the app's SQLite database. Its schema and data come from a file bundled
 * in the assets. The copy's name includes the app version code, so each new version code gets a
 * fresh copy.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = "DatabaseHelper";

	private static volatile DatabaseHelper instance = null;
	private static String DB_PATH = "";
	private static int DB_VERSION;
	private static String DB_NAME = "";
	private SQLiteDatabase mDatabase;
	private Boolean _unicode61Available;
    private boolean hasTriedToRecoverFromCrashCopyingDatabaseFromResourcesOnceAgain = false;


	/**
	 * Constructor
	 * Only one instance may exist; use getInstance().
	 */

	private DatabaseHelper() {
		// DB_NAME and DB_VERSION are statics filled in by getInstance() before this runs. super()
		// reads them, so those assignments must come first.
		super(getContext().getApplicationContext(), DB_NAME, null, DB_VERSION);
		// Refuses a second construction even if one is attempted outside getInstance().
		if (DatabaseHelper.instance != null) {
			throw new RuntimeException(
					"Use getInstance() method to get the single instance of this class.");
		}
	}

    private static Context getContext() {
        return MyApplication.Companion.getInstance();
    }

    public static DatabaseHelper getInstance() {
		if (DatabaseHelper.instance == null) {

			// Double-checked locking. The volatile field makes the finished instance visible to
			// other threads.
			synchronized (DatabaseHelper.class) {
				if (DatabaseHelper.instance == null) {
					DB_PATH = MyApplication.Companion.getInstance().getApplicationInfo().dataDir + "/databases/";
					DB_VERSION = VETAppControl.getAppVersionCode();
					// For a resource name "base" and version code 57 this gives "base_57.sqlite".
					DB_NAME = VETAppControl.getOriginalResourceDatabaseNameForURL() + "_" + VETAppControl.getAppVersionCode() + ".sqlite";
					DatabaseHelper.instance = new DatabaseHelper();
				}
			}
		}

		return DatabaseHelper.instance;
	}

	protected DatabaseHelper readResolve() {
		return DatabaseHelper.getInstance();
	}

	/**
	 * Left empty because the tables arrive with the copied file, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Copies only when the file for the current name is missing. Exceptions are logged and
			// swallowed, but an Error from a failed copy still propagates.
			createDataBase();
		} catch (Exception e) {
			String errorDescription = VETAppControl.getAppVersionName() + "(" + VETAppControl.getAppVersionCode() + ") - " + e.getLocalizedMessage();
			VETTracker.Companion.trackAction(VETLogAction.Error, TAG, "onUpgrade(_, " + oldVersion + ", " + newVersion + ")", null, null, null, null, errorDescription);
			BSLog.e(TAG, "onUpgrade", e);
		}
    }

    private String databaseFullPath() {
        return DB_PATH + DB_NAME;
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     */
    private boolean checkDataBase() {
        // Only existence is checked, so a truncated or damaged file counts as present.
        File dbFile = new File(databaseFullPath());
        return dbFile.exists();
    }

	/**
	 * Copies the bundled database to the device when it isn't there yet.
	 */
    private void createDataBase() throws Exception {
        boolean dbExist = checkDataBase();
        if ( ! dbExist) {
            try {
                copyDatabase();
            } catch (IOException e) {
                String errorDescription = VETAppControl.getAppVersionName() + "(" + VETAppControl.getAppVersionCode() + ") - " +  e.getLocalizedMessage();
                VETTracker.Companion.trackAction(VETLogAction.Error, TAG, "createDataBase()", null, null, null, null, errorDescription);
                BSLog.e(TAG, "createDataBase", e);
                // Thrown as Error, so it passes through the catch (Exception) blocks in
                // getDatabase() and onUpgrade().
                throw new Error("Não foi possível copiar o banco de dados");
            }
        }

    }

    private void copyDatabase() throws IOException {
        // Delete all old databases
        File databasePath =  new File(DB_PATH);
        // listFiles() returns null when the directory doesn't exist yet, as on first launch.
        File[] databases = databasePath.listFiles();
        if (databases != null && ! TextUtils.isEmpty(VETAppControl.getOriginalResourceDatabaseNameForURL())) {
            for (File file : databases) {
                // Runs before the copy. Older versioned files and any file with a matching name,
                // including the current one, are removed first.
                if (file.getName().contains(VETAppControl.getOriginalResourceDatabaseNameForURL()) || file.getName().contains("vetfacil")) {
                    file.delete();
                }
            }
        }

        // Open your local db as the input stream
        String appUrlDatabase = VETAppControl.getOriginalResourceDatabaseNameForURL();
        // Without a resource name nothing is copied and no file is created.
        if (TextUtils.isEmpty(appUrlDatabase)) {
            return;
        }
        databasePath.mkdirs();
        // Creates or truncates the target file.
        OutputStream myOutput = new FileOutputStream(databaseFullPath());
		InputStream myInput = null;
        try {
            myInput = getContext().getAssets().open("database/" + appUrlDatabase + ".sqlite");
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read() returns -1 at end of stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            // Close the streams
            myOutput.close();
            if (myInput != null) {
                myInput.close();
            }
        }
    }

    /* Create and open the database.

         @return The database open for read and write.
     */
	public synchronized SQLiteDatabase getDatabase() {

        // Opens and verifies once. Later calls reuse the open handle.
        try {
            // Verify if the db is open
            if (this.mDatabase == null || ! this.mDatabase.isOpen()) {

                // Create and copy the database files if they does not exists
                this.createDataBase();

                // Open the database
                this.mDatabase = SQLiteDatabase.openDatabase(this.databaseFullPath(), null, SQLiteDatabase.OPEN_READWRITE);
                this.mDatabase.enableWriteAheadLogging();

                // One call to realize if the database is still accessible.
                try {
                    long count = CDDrugClassType.countAllItems(null, null);
                    BSLog.v(TAG, "CDDrugClassType.countAllItems: " + count);

                } catch (SQLiteException e) {
                    BSLog.e(TAG, "getDatabase", e);

                    // Try to re-copy the database once again if it´s the first try
                    if ( ! hasTriedToRecoverFromCrashCopyingDatabaseFromResourcesOnceAgain) {
                        hasTriedToRecoverFromCrashCopyingDatabaseFromResourcesOnceAgain = true;
                        resetDatabase();
                        return mDatabase;
                    }
                }
                // Full-text search tables are set up on every fresh open, after the probe.
                UniversalSearchManager.getInstance().createFTSTables();
            }

            return this.mDatabase;
        } catch (Exception e) {
            String errorDescription = VETAppControl.getAppVersionName() + "(" + VETAppControl.getAppVersionCode() + ") - " + e.getLocalizedMessage();
            VETTracker.Companion.trackAction(VETLogAction.Error, TAG, "getDatabase()", null, null, null, null, errorDescription);
            BSLog.e(TAG, "getDatabase", e);
        }

		// Reached only after an exception above. A fallback handle is stored in mDatabase.
		if (this.mDatabase == null || ! this.mDatabase.isOpen()) {
			this.mDatabase = this.getWritableDatabase();
		}
		return this.mDatabase;
	}

    /**
     * Cirar uma sessão do DaoMaster. Caso a sessão já tenha sido criada, retornar a sessão criada
     * anteriormente.
     *
     * @return Sessão do DaoMaster criada.
     */
    private DaoSession daoSession;
	/**
	 * Returns the cached session and rebuilds it whenever the database handle is missing or
	 * closed, so a session never outlives its database.
	 */
	public synchronized DaoSession getSession() {

        // A session whose database reference is null is dropped and the database reopened.
        if (daoSession != null && daoSession.getDatabase() == null) {
            daoSession = null;
            this.mDatabase = null;
            DatabaseHelper.getInstance().getDatabase();
        }

		if (mDatabase != null) {
            if ( ! mDatabase.isOpen()) {
                daoSession = null;
                this.mDatabase = null;
                DatabaseHelper.getInstance().getDatabase();
            }
        } else {
            daoSession = null;
            DatabaseHelper.getInstance().getDatabase();
        }

		if (daoSession == null) {
			DaoMaster daoMaster = new DaoMaster(mDatabase);
			daoSession = daoMaster.newSession();
		}

		return daoSession;
	}

    /**
     * Falls back to the shared session when null is passed.
     */
    public static DaoSession defaultDaoSection(DaoSession daoSession) {
        return (daoSession != null) ? daoSession : DatabaseHelper.getInstance().getSession();
    }

    /**
     * Closes, recopies the bundled file and reopens it. A copy failure is thrown as Error.
     */
    public void resetDatabase() {
        // Clear session and database
        this.closeDatabase();
        this.daoSession = null;
        this.mDatabase = null;

        // Copy files again
        try {
            copyDatabase();
        } catch (IOException e) {
            String errorDescription = VETAppControl.getAppVersionName() + "(" + VETAppControl.getAppVersionCode() + ") - " + e.getLocalizedMessage();
            VETTracker.Companion.trackAction(VETLogAction.Error, TAG, "resetDatabase()", null, null, null, null, errorDescription);
            BSLog.e(TAG, "resetDatabase", e);
            throw new Error("Não foi possível copiar o banco de dados");
        }

        // Open database again
        DatabaseHelper.getInstance().getDatabase();
    }

	/**
	 * Also drops the session so the next getSession() builds one on the new handle.
	 */
	public void closeDatabase() {
		if (this.mDatabase != null) {
            if (this.mDatabase.isOpen()) {
                this.mDatabase.close();
            }
			this.daoSession = null;
            this.mDatabase = null;
		}
	}
	
	// MARK: - Check SQLITE compatibility with unicode61
	/**
	 * Get the SQLITE local version
	 * @return the sqlite version string of the device
	 */
	private String localSQLiteVersion() {
		// Uses an in-memory database so the version can be read without touching the app's file.
		SQLiteDatabase dbTemp = SQLiteDatabase.openOrCreateDatabase(":memory:",null);
		String queryVersion = "select sqlite_version() AS sqlite_version";
		String version = "";
		Cursor cTemp = dbTemp.rawQuery(queryVersion, null);
		if (cTemp.moveToNext()) {
			version = cTemp.getString(0);
		}
		cTemp.close();
		cTemp = null;
		dbTemp.close();
		return version;
	}
	
	/**
	 * Check if the unicode 61 tokenizer is available
	 * @return do we have access to unicode61?
	 */
	public boolean isUnicode61Available() {
		// Computed once and cached. setUnicode61Available() overrides the cached value.
		if (this._unicode61Available == null) {
			this._unicode61Available = false;
			String version = this.localSQLiteVersion();
			if (version != null) {
				// True for 3.7.13 or later: "3.8.2" passes, "3.7.11" does not.
				if (VersionComparison.compare(version, "3.7.13") >= 0) {
					this._unicode61Available = true;
				}
			} else {
				this._unicode61Available = true;
			}
		}
		
		return this._unicode61Available;
	}
	
	/**
	 * Force de unicode61 tokenizer availability
	 * @param available force the value to the tokenizer availability
	 */
	public void setUnicode61Available(boolean available) {
		this._unicode61Available = available;
	}
}
