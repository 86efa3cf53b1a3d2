/*
 * Builds SQLite full-text search tables that gather drugs, calculators, documents, videos,
 * diseases, breeds and companies into one searchable table, and runs searches against that table.
 * Setup drops and recreates two views, makes sure both a final FTS table and a working-copy FTS
 * table exist, and then refills them on a serial background task. Each refill loads rows into the
 * working copy first and copies them into the final table last. A search turns the user's text
 * into quoted prefix-match terms and queries on a thread-pool task. It groups the rows by content
 * type, caps each group, and posts the map and its type-ordered keys to the main looper through a
 * USMResultClosure. One lazily created shared instance holds the reload flags and a cached row
 * count.
 */
package com.fendario.vetfacilbrasil.universalsearch.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.common.VETUtilKt;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.config.VETInterface;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.database.VETDatabaseViews;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETTracker;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class UniversalSearchManager {

    private static final String TAG = "UniversalSearchManager";

    /**
     * Holds the single shared manager. It is volatile so the double-checked locking in
     * getInstance() never publishes a partly constructed object to another thread.
     */
    private static volatile UniversalSearchManager instance = null;

    /**
     * Caches the row count of fts_content for error messages. Null means the count is unknown. A
     * successful reload resets it to null so the next read counts again.
     */
    private Integer _totalOfItemsInFTSTable = null;

    /**
     * Set while a ContentLoadIntoFTSTableTask is queued or running. Reload requests that arrive
     * meanwhile only set needsToProcessContentIntoFTSTable instead of starting a second task.
     */
    private boolean isCurrentlyProcessingContentIntoFTSTable = false;

    /**
     * Records that at least one reload was requested during the current one. onPostExecute starts
     * exactly one more reload in that case, however many requests came in.
     */
    private boolean needsToProcessContentIntoFTSTable = false;

    /**
     * A trimmed search term of this many characters or fewer runs the limited query. For example,
     * "ab" (2 characters) is limited and "abc" (3 characters) is a full search.
     */
    private static final int minNumberOfCharsToUseFullSearchWithoutLimitations = 2;

    /**
     * Per-content-type result caps applied after grouping. A full search keeps at most 200 items
     * of each type and a limited search keeps at most 100.
     */
    private static final int maxNumberOfResultPerContentTypeForSearchWithoutLimitations = 200;
    private static final int maxNumberOfResultPerContentTypeForSearchWithLimitations = 100;

    /**
     * Receives a finished search: the term as the caller passed it, whether the query ran without
     * an exception, the items grouped by content type, and that map's keys sorted ascending by
     * USMContentType.getSortSequence().
     */
    public interface USMResultClosure {
        void filteredContent(final String searchTerm, final boolean wasFinishedWithoutErrors, final HashMap<USMContentType, ArrayList<USMSearchItem>> resultsDictionary, final ArrayList<USMContentType> sortedKeys);
    }

    /**
     * Delivers results through VETInterface.executeOnMainLooper, so the caller's closure runs on
     * the main looper. A null callback makes the whole search silently discard its results.
     */
    private static void callbackOnMainThreadInBackground(final String searchTerm, final boolean wasFinishedWithoutErrors, final HashMap<USMContentType, ArrayList<USMSearchItem>> resultsDictionary, final ArrayList<USMContentType> sortedKeys, final USMResultClosure callback) {
        if (callback != null) VETInterface.executeOnMainLooper(() -> {
            callback.filteredContent(searchTerm, wasFinishedWithoutErrors, resultsDictionary, sortedKeys);
        });
    }

    /**
     * Guards the singleton rule: once instance is set, any further construction throws instead of
     * creating a second manager with its own reload flags.
     */
    private UniversalSearchManager() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Uses double-checked locking. The unsynchronized first check keeps later calls lock-free, and
     * the second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static UniversalSearchManager getInstance() {
        if (instance == null) {
            synchronized (UniversalSearchManager.class) {
                if (instance == null) {
                    instance = new UniversalSearchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Java serialization calls readResolve on deserialized objects of serializable classes, so any
     * such copy would be swapped for the shared instance.
     */
    protected UniversalSearchManager readResolve() {
        return getInstance();
    }

    private void trackErrorFromFunctionName(String functionName, String errorMessage) {
        // Prefixes every tracked error with the app version name and code, giving "<versionName>
        // (<versionCode>) - <message>", so reports can be grouped by build.
        String errorItemMessage = VETAppControl.getAppVersionName() + " (" + VETAppControl.getAppVersionCode() + ") - " + errorMessage;
        VETTracker.Companion.trackAction(VETLogAction.Error, TAG, functionName, null, null, null, null, errorItemMessage);
    }

    private SQLiteDatabase getLocalDatabase() {
        return DatabaseHelper.getInstance().getDatabase();
    }

    /**
     * Must run before any search, because it creates the FTS tables that queries read. The order
     * is: drop both views, recreate them, make sure both FTS tables exist, then start a background
     * reload. Returns quietly when no database is open.
     */
    public void createFTSTables() {
        SQLiteDatabase db = getLocalDatabase();
        if (db == null) return;
        // Drop Views
        try {
            db.execSQL(VETDatabaseViews.Companion.drugClassTypeTreeHierarchyViewDropStatement());
            db.execSQL(VETDatabaseViews.Companion.drugWithClassificationViewDropStatement());
            BSLog.v(TAG, "Views Dropped");
        } catch (RuntimeException e) {
            BSLog.e(TAG, "createFTSTables", e);
        }
        // Create/Recreate Views
        try {
            db.execSQL(VETDatabaseViews.Companion.drugClassTypeTreeHierarchyViewCreationStatement());
            db.execSQL(VETDatabaseViews.Companion.drugWithClassificationViewCreationStatement());
            BSLog.v(TAG, "Views Created or Recreated");
        } catch (RuntimeException e) {
            BSLog.e(TAG, "createFTSTables", e);
            trackErrorFromFunctionName("createFTSTables", "Could not create Views - " + e.getLocalizedMessage());
        }
        // Create Virtual Table
        boolean vtFinalTable = createFTSTable(db, false);
        boolean vtWorkingCopy = createFTSTable(db, true);
        if (!vtFinalTable || !vtWorkingCopy) {
            trackErrorFromFunctionName("createFTSTables", "At least one Virtual Table could not be Created");
            return;
        }

        reloadAllContentIntoFTSTableInBackground();
    }

    /**
     * Returns true when the table already exists or was created, and false only when both creation
     * attempts threw. As a side effect it records in DatabaseHelper whether the created table uses
     * the unicode61 tokenizer.
     */
    private boolean createFTSTable(SQLiteDatabase db, boolean workingCopy) {
        // Querying a missing table throws, which means it has to be created
        try {
            // The probe's cursor is closed at once because only the absence of an exception
            // matters. Any RuntimeException, not only a missing-table error, leads into the
            // creation branch.
            db.rawQuery(USMSQLStatements.Companion.ftsQueryTableExistanceStatementForWorkingCopy(workingCopy), null).close();
            BSLog.v(TAG, "Virtual Table Exists");
            return true;
        } catch (RuntimeException e) {
            BSLog.v(TAG, "Will Create Virtual Table");
            try {
                db.execSQL(USMSQLStatements.Companion.ftsQueryTableCreationStatement(DatabaseHelper.getInstance().isUnicode61Available(), workingCopy));
                // Both branches write back the same flag value that was just used to build the
                // statement. The stored flag therefore always describes the tokenizer the new
                // table was created with.
                if (DatabaseHelper.getInstance().isUnicode61Available()) {
                    BSLog.v(TAG, "Virtual Table Created With Unicode61");
                    DatabaseHelper.getInstance().setUnicode61Available(true);
                } else {
                    BSLog.v(TAG, "Virtual Table Created Without Unicode61");
                    DatabaseHelper.getInstance().setUnicode61Available(false);
                }
                return true;
            } catch (RuntimeException e1) {
                BSLog.e(TAG, "createFTSTable", e1);
                // Retry Without Unicode61
                try {
                    // The second attempt always omits unicode61. A device whose SQLite rejects
                    // that tokenizer still gets a working table, and the flag is stored as false
                    // so later code knows this.
                    db.execSQL(USMSQLStatements.Companion.ftsQueryTableCreationStatement(false, workingCopy));
                    BSLog.v(TAG, "Virtual Table Created Without Unicode61");
                    DatabaseHelper.getInstance().setUnicode61Available(false);
                    return true;
                } catch (RuntimeException e2) {
                    BSLog.e(TAG, "createFTSTable", e2);
                    // The tracked message carries e1, the first failure, rather than e2. It names
                    // which of the two tables failed.
                    trackErrorFromFunctionName("createFTSTables", "Virtual Table could not be Created (" + (workingCopy ? "workingCopy" : "finalTable") + ") " + e1.getLocalizedMessage());
                    return false;
                }
            }
        }
    }

    // Load all records into the working copy, then copy them to the final table
    private void reloadAllContentIntoFTSTable() {
        SQLiteDatabase db = getLocalDatabase();
        if (db == null) {
            return;
        }
        // The final table is truncated only after every insert into the working copy has
        // succeeded. If any statement throws, the steps after it are skipped, so the final table
        // keeps its previous rows and the error is tracked.
        try {
            BSLog.v(TAG, "Reload All Content Into FTS Table - Starting");
            // Truncate Working Copy Default Table
            db.execSQL(USMSQLStatements.Companion.ftsQueryTableTruncateStatementForWorkingCopy(true));
            // Start Loading Data Into Working Copy Default Table
            // - Drugs
            db.execSQL(USMSQLStatements.Companion.ftsQueryInsertAllDrugsStatement());
            // - Calculators
            db.execSQL(USMSQLStatements.Companion.ftsQueryInsertAllCalculatorsStatement());
            // - Documents
            db.execSQL(USMSQLStatements.Companion.ftsQueryInsertAllDocumentsStatement());
            // - Videos
            db.execSQL(USMSQLStatements.Companion.ftsQueryInsertAllVideosStatement());
            // - Diseases
            db.execSQL(USMSQLStatements.Companion.ftsQueryInsertAllDiseasesStatement());
            // - Breeds
            db.execSQL(USMSQLStatements.Companion.ftsQueryInsertAllBreedsStatement());
            // - Companies
            db.execSQL(USMSQLStatements.Companion.ftsQueryInsertAllCompaniesStatement());
            // Truncate Default Table
            db.execSQL(USMSQLStatements.Companion.ftsQueryTableTruncateStatementForWorkingCopy(false));
            // Copy Working Copy Default Table Data to Default Table
            db.execSQL(USMSQLStatements.Companion.ftsQueryInsertAllDataFromWorkingCopyToFinalTable());
            // Resets the cached count only after a successful copy. The next
            // totalOfItemsInFTSTable() call then counts the refilled table.
            _totalOfItemsInFTSTable = null;
            BSLog.v(TAG, "Reload All Content Into FTS Table - Successfully Finished");
        } catch (RuntimeException e) {
            BSLog.e(TAG, "reloadAllContentIntoFTSTable", e);
            BSLog.v(TAG, "Reload All Content Into FTS Table - Error: " + e.getLocalizedMessage());
            trackErrorFromFunctionName("reloadAllContentIntoFTSTable", "Could not load content - " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns the cached count, counting rows again whenever the cache is null or not positive.
     * Only a non-zero count is cached, so an empty table is counted again on every call. With no
     * database it stores -2 and returns it, and because -2 is not positive the next call tries
     * again.
     */
    private int totalOfItemsInFTSTable() {
        if (_totalOfItemsInFTSTable == null || _totalOfItemsInFTSTable <= 0) {
            SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
            if (db != null) {
                // Counts the final table by name. A SQL error here is not caught in this method;
                // when it is reached from the search task, that task's catch block handles it.
                Cursor queryCursor = db.rawQuery("SELECT COUNT(*) TotalItems FROM fts_content", new String[0]);
                if (queryCursor != null && queryCursor.getCount() > 0) {
                    // COUNT(*) yields a single row, so this loop runs at most once.
                    while (queryCursor.moveToNext()) {
                        int tItemsColumnIndex = queryCursor.getColumnIndex("TotalItems");
                        if (tItemsColumnIndex >= 0) {
                            int totalItems = queryCursor.getInt(tItemsColumnIndex);
                            if (totalItems != 0) {
                                _totalOfItemsInFTSTable = totalItems;
                            }
                        }
                    }
                }
                if (queryCursor != null) queryCursor.close();
            } else {
                _totalOfItemsInFTSTable = -2;
            }
        }
        // A null cache, for example after a count of zero, is reported as 0.
        return _totalOfItemsInFTSTable != null ? _totalOfItemsInFTSTable : 0;
    }


    /**
     * Coalesces reload requests. When idle it clears the pending flag and queues a task on
     * AsyncTask.SERIAL_EXECUTOR. When busy it only marks a rerun. For example, three calls during
     * one reload lead to a single extra reload afterwards.
     */
    public void reloadAllContentIntoFTSTableInBackground() {
        if (!isCurrentlyProcessingContentIntoFTSTable) {
            isCurrentlyProcessingContentIntoFTSTable = true;
            needsToProcessContentIntoFTSTable = false;
            new ContentLoadIntoFTSTableTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            needsToProcessContentIntoFTSTable = true;
        }
    }

    /**
     * Runs reloadAllContentIntoFTSTable() off the main thread. It holds the manager only weakly,
     * so if the manager were collected the reload is skipped and the busy flag is never cleared.
     */
    static class ContentLoadIntoFTSTableTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<UniversalSearchManager> usm;

        ContentLoadIntoFTSTableTask(UniversalSearchManager usm) {
            this.usm = new WeakReference<>(usm);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if (usm.get() != null) {
                usm.get().reloadAllContentIntoFTSTable();
            }

            return null;
        }

        /**
         * Runs on the main thread after the reload ends, whether or not it succeeded. The busy
         * flag is cleared before the pending check, so the rerun call below takes the idle branch
         * and actually queues a new task.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (usm.get() != null) {
                usm.get().isCurrentlyProcessingContentIntoFTSTable = false;
                if (usm.get().needsToProcessContentIntoFTSTable) {
                    usm.get().reloadAllContentIntoFTSTableInBackground();
                }
            }

        }
    }

    /**
     * Logs four encodings for each sample term in this order: prefix-anchored original, contains
     * original, prefix-anchored filtered, contains filtered. This shows how quotes, apostrophes,
     * slashes and accented letters come through convertedSearchTerm.
     */
    public void testConvertedSearchTerm() {
        ArrayList<String> searchTerms = new ArrayList<String>();
        searchTerms.add("hills");
        searchTerms.add("hill's");
        searchTerms.add("hill\"s");
        searchTerms.add("hill”s");
        searchTerms.add("hill’s");
        searchTerms.add("hill’s a/d");
        searchTerms.add("hill's recuperação");
        searchTerms.add("nestlé a/d tênder lingüiça");
        searchTerms.forEach((item) -> BSLog.v(TAG, item + ": " + convertedSearchTerm(item, true, false) + " - " + convertedSearchTerm(item, false, false) + " - " + convertedSearchTerm(item, true, true) + " - " + convertedSearchTerm(item, false, true)));
    }

    /**
     * Builds an FTS match expression from space-separated words. Each word becomes "word*" for
     * prefix matching, and the first word gets a leading ^ when startsWithSearch is true. For
     * example, "hill's a/d" with startsWithSearch true and kleenSearch false gives "^hill's*"
     * "a/d*". With kleenSearch true, the term first passes through VETUtilKt's letters, numbers
     * and spaces filter.
     */
    private String convertedSearchTerm(String searchTerm, boolean startsWithSearch, boolean kleenSearch) {
        StringBuilder returnValue = new StringBuilder();
        String finalString;
        if (kleenSearch) {
            finalString = VETUtilKt.Companion.keepOnlyLettersNumbersAndSpacesFromString(searchTerm);
        } else {
            finalString = searchTerm;
        }
        String[] toSearchArray = finalString.split(" ");
        if (toSearchArray.length > 0) {
            for (String toSearch : toSearchArray) {
                // Repeated or edge spaces produce empty tokens when split, and this skips them.
                // The ^ marker therefore goes on the first real word, and a term of only spaces
                // yields an empty string.
                if (TextUtils.isEmpty(toSearch)) {
                    continue;
                }
                // An empty builder means no word has been written yet, so only the first non-empty
                // word can receive the ^ prefix.
                if (returnValue.toString().equals("")) {
                    returnValue.append("\"").append((startsWithSearch ? "^" : "")).append(toSearch.trim()).append("*\" ");
                } else {
                    returnValue.append("\"").append(toSearch.trim()).append("*\" ");
                }
            }
        }
        return returnValue.toString().trim();
    }

    /**
     * Starts an asynchronous search and always answers through callback, with an empty map when it
     * returns early. searchTerm must be non-null, because trim() is called on it directly. All
     * four match expressions are built here on the calling thread, and the task chooses which of
     * them to use.
     */
    public void filterContentWithSearchTerm(String searchTerm, USMContentType contentType, boolean onlyPrescription, USMResultClosure callback) {
        HashMap<USMContentType, ArrayList<USMSearchItem>> resultsDictionaryEmpty = new HashMap<>();
        // Empty search term
        if (searchTerm.trim().length() <= 0) {
            callbackOnMainThreadInBackground(searchTerm, true, resultsDictionaryEmpty, sortedKeysForHashMap(resultsDictionaryEmpty), callback);
            return;
        }
        final String searchTerms_startsWithOriginal = convertedSearchTerm(searchTerm, true, false);
        final String searchTerms_containsOriginal = convertedSearchTerm(searchTerm, false, false);
        final String searchTerms_startsWithStrippedButKeepingNumbers = convertedSearchTerm(searchTerm, true, true);
        final String searchTerms_containsStrippedButKeepingNumbers = convertedSearchTerm(searchTerm, false, true);

        SQLiteDatabase db = getLocalDatabase();
        if (db == null) {
            // With no database the search reports wasFinishedWithoutErrors false, which lets the
            // caller tell this case apart from a search that simply found nothing.
            callbackOnMainThreadInBackground(searchTerm, false, resultsDictionaryEmpty, sortedKeysForHashMap(resultsDictionaryEmpty), callback);
            return;
        }
        // THREAD_POOL_EXECUTOR lets searches run in parallel and not wait behind a queued reload
        // on the serial executor. Each task owns its result map, so concurrent searches do not
        // share state.
        new FilterWithSearchTermTask(this, searchTerm, contentType, onlyPrescription, callback, searchTerms_startsWithOriginal, searchTerms_containsOriginal, searchTerms_startsWithStrippedButKeepingNumbers, searchTerms_containsStrippedButKeepingNumbers).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static class FilterWithSearchTermTask extends AsyncTask<Void, Void, Void> {

        /**
         * Filled only in doInBackground and read in onPostExecute. A new map is made per task, so
         * results from one search never leak into another.
         */
        private final HashMap<USMContentType, ArrayList<USMSearchItem>> resultsDictionaryAsync = new HashMap<>();
        private final WeakReference<UniversalSearchManager> usm;
        private final String searchTerm;
        private final USMContentType contentType;
        private final boolean onlyPrescription;
        private final USMResultClosure callback;
        private final String startsWithTermOriginal;
        private final String containsTermOriginal;
        private final String startsWithTermStripped;
        private final String containsTermStripped;
        /**
         * Taken from DatabaseHelper when the task is constructed, separately from the null check
         * in filterContentWithSearchTerm.
         */
        private final SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        private boolean wasFinishedWithoutErrors;

        FilterWithSearchTermTask(UniversalSearchManager usm, String searchTerm, USMContentType contentType, boolean onlyPrescription, USMResultClosure callback, String startsWithTermOriginal, String containsTermOriginal, String startsWithTermStripped, String containsTermStripped) {
            this.usm = new WeakReference<>(usm);
            this.searchTerm = searchTerm;
            this.contentType = contentType;
            this.onlyPrescription = onlyPrescription;
            this.callback = callback;
            this.startsWithTermOriginal = startsWithTermOriginal;
            this.containsTermOriginal = containsTermOriginal;
            this.startsWithTermStripped = startsWithTermStripped;
            this.containsTermStripped = containsTermStripped;
        }

        /**
         * Formats a timestamp in GMT with the Brazilian locale as "yyyy-MM-dd HH:mm:ss", so
         * tracked messages show comparable times whatever the device's zone is.
         */
        private String getFormattedDateTime(DateTime dateTime) {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", VETUtil.localeBrazil());
            fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            return fmt.format(dateTime.toDate());
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Cursor cursor = null;
            try {
                // Terms of two trimmed characters or fewer use the limit statement with only the
                // filtered expressions. Longer terms pass all four expressions to the full
                // statement.
                boolean isLimitedSearch = searchTerm.trim().length() <= minNumberOfCharsToUseFullSearchWithoutLimitations;
                if (isLimitedSearch) {
                    String queryStmt = USMSQLStatements.Companion.ftsQuerySelectLimitStatement(contentType, startsWithTermStripped, containsTermStripped);
                    cursor = db.rawQuery(queryStmt, new String[0]);
                } else {
                    String queryStmt = USMSQLStatements.Companion.ftsQuerySelectStatement(contentType, startsWithTermOriginal, containsTermOriginal, startsWithTermStripped, containsTermStripped);
                    cursor = db.rawQuery(queryStmt, new String[0]);
                }
                // With no rows, or if the manager has been collected, the map stays empty. The
                // task still reaches the success flag below.
                if (cursor != null && cursor.getCount() > 0 && usm.get() != null) {
                    HashMap<USMField, Integer> cindexes = usm.get().columnIndexes(cursor);
                    int totalOfErrors = 0;
                    while (cursor.moveToNext()) {
                        // The type is read as a string and parsed. An empty or missing value stays
                        // -1, and getUSMContentTypeFromValue is expected to reject it, so that row
                        // is skipped.
                        Integer integerTypeValue = usm.get().getTypeValueFromCursor(cursor, cindexes);
                        USMContentType itemContentType = USMContentType.getUSMContentTypeFromValue(integerTypeValue);
                        if (itemContentType != null) {
                            USMSearchItem searchItem = usm.get().searchItemFromCursor(cursor, cindexes);
                            if (searchItem != null) {
                                // When onlyPrescription is set, drug rows whose field1 equals
                                // "224" (ignoring case) are dropped, unless
                                // VETAppControl.isVetSmartBE() returns true.
                                boolean needToSkipResult = onlyPrescription && itemContentType == USMContentType.drugs && !VETAppControl.isVetSmartBE() && searchItem.getField1().equalsIgnoreCase("224");
                                if (!needToSkipResult) {
                                    DateTime publishedAt;
                                    if (searchItem.getPublishedAt() != null) {
                                        publishedAt = new DateTime(searchItem.getPublishedAt());
                                    } else {
                                        // A row with no publish date is given a date twenty years
                                        // in the past, so it always passes the isBefore(now) check
                                        // and is kept.
                                        publishedAt = DateTime.now().minusYears(20);
                                    }
                                    DateTime now = DateTime.now();
                                    // Only content already published is returned. A row dated now
                                    // or later is left out and may be tracked instead.
                                    if (publishedAt.isBefore(now)) {
                                        ArrayList<USMSearchItem> dictionaryResults_Items = new ArrayList<>();
                                        // Reuses the type's existing list when there is one, or
                                        // starts a new list, so rows are appended in cursor order
                                        // within each content type.
                                        if (resultsDictionaryAsync.containsKey(itemContentType)) {
                                            dictionaryResults_Items = resultsDictionaryAsync.get(itemContentType);
                                            if (dictionaryResults_Items == null) {
                                                dictionaryResults_Items = new ArrayList<>();
                                            }
                                        }
                                        dictionaryResults_Items.add(searchItem);
                                        resultsDictionaryAsync.put(itemContentType, dictionaryResults_Items);
                                    } else {
                                        // At most 20 future-dated rows are tracked per search.
                                        // This keeps a large batch of such rows from flooding the
                                        // tracker, and each report includes the current table row
                                        // count.
                                        if (totalOfErrors < 20) {
                                            // Track Error
                                            if (usm.get() != null) {
                                                usm.get().trackErrorFromFunctionName("filterContentWithSearchTerm", "The content '" + integerTypeValue + "' [" + (searchItem.getObjectId() != null ? searchItem.getObjectId().toString() : "") + " - " + (searchItem.getTitle() != null ? searchItem.getTitle() : "") + "] is publishedAt " + getFormattedDateTime(publishedAt) + " which is not before " + getFormattedDateTime(now) + " (now) - total items in FTS Table: " + usm.get().totalOfItemsInFTSTable());
                                                totalOfErrors += 1;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (usm.get() != null) {
                    int resultsLimit;
                    if (isLimitedSearch) {
                        resultsLimit = maxNumberOfResultPerContentTypeForSearchWithLimitations;
                    } else {
                        resultsLimit = maxNumberOfResultPerContentTypeForSearchWithoutLimitations;
                    }
                    // The cap below keeps the first rows in cursor order. For example, 250 drug
                    // rows in a full search are cut to items 0 through 199. The trimmed list is a
                    // copy, not a subList view of the old list.
                    ArrayList<USMContentType> sortedKeys = usm.get().sortedKeysForHashMap(resultsDictionaryAsync);
                    for (USMContentType contentType_KEY : sortedKeys) {
                        ArrayList<USMSearchItem> resultItems = resultsDictionaryAsync.get(contentType_KEY);
                        if (resultItems == null) continue;
                        if (resultItems.size() > resultsLimit) {
                            ArrayList<USMSearchItem> boundedItems = new ArrayList<>(resultItems.subList(0, resultsLimit));
                            resultsDictionaryAsync.put(contentType_KEY, boundedItems);
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Reached only when nothing above threw, including the cursor close, so the flag
                // means the whole pass finished.
                wasFinishedWithoutErrors = true;

            } catch (RuntimeException re) {
                BSLog.e(TAG, "doInBackground", re);
                wasFinishedWithoutErrors = false;
                if (cursor != null) cursor.close();
                // Track Error
                if (usm.get() != null) {
                    usm.get().trackErrorFromFunctionName("filterContentWithSearchTerm", "Could not execute query - " + re.getLocalizedMessage());
                }
            }

            return null;
        }

        /**
         * Runs on the main thread and sorts the keys again after trimming. If the manager has been
         * collected, the callback is never called.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (usm.get() != null) {
                callbackOnMainThreadInBackground(searchTerm, wasFinishedWithoutErrors, resultsDictionaryAsync, usm.get().sortedKeysForHashMap(resultsDictionaryAsync), callback);
            }

        }
    }

    /**
     * Returns the map's content types in ascending getSortSequence() order, or a new empty list
     * for an empty map, so callers always get a non-null list.
     */
    private ArrayList<USMContentType> sortedKeysForHashMap(HashMap<USMContentType, ArrayList<USMSearchItem>> resultsDictionaryAsync) {
        if (resultsDictionaryAsync.keySet().size() > 0) {
            ArrayList<USMContentType> sortedKeys = new ArrayList<USMContentType>(resultsDictionaryAsync.keySet());
            sortedKeys.sort(new USMContentTypeComparator());
            return sortedKeys;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns -1 when the type column is missing or blank. Otherwise it returns whatever
     * VETUtil.getIntegerFromString gives for the stored text.
     */
    private Integer getTypeValueFromCursor(Cursor cursor, HashMap<USMField, Integer> cindexes) {
        Integer integerTypeValue = -1;
        if (cindexes.containsKey(USMField.type)) {
            Integer cindexType = cindexes.get(USMField.type);
            if (cindexType != null) {
                String stringTypeValue = cursor.getString(cindexType);
                if (stringTypeValue != null && stringTypeValue.trim().length() > 0) {
                    integerTypeValue = VETUtil.getIntegerFromString(stringTypeValue);
                }
            }
        }
        return integerTypeValue;
    }

    /**
     * Looks up each field's column once per cursor so the row loop does not search by name on
     * every row. Every USMField key is always present, and a column the cursor lacks is stored as
     * Cursor.getColumnIndex's -1.
     */
    public HashMap<USMField, Integer> columnIndexes(Cursor cursor) {
        HashMap<USMField, Integer> cindexes = new HashMap<USMField, Integer>();
        cindexes.put(USMField.type, cursor.getColumnIndex(USMField.type.getUSMField()));
        cindexes.put(USMField.typeSortSequence, cursor.getColumnIndex(USMField.typeSortSequence.getUSMField()));
        cindexes.put(USMField.typeName, cursor.getColumnIndex(USMField.typeName.getUSMField()));
        cindexes.put(USMField.publishedAt, cursor.getColumnIndex(USMField.publishedAt.getUSMField()));
        cindexes.put(USMField.objectId, cursor.getColumnIndex(USMField.objectId.getUSMField()));
        cindexes.put(USMField.title, cursor.getColumnIndex(USMField.title.getUSMField()));
        cindexes.put(USMField.subtitle, cursor.getColumnIndex(USMField.subtitle.getUSMField()));
        cindexes.put(USMField.companyName, cursor.getColumnIndex(USMField.companyName.getUSMField()));
        cindexes.put(USMField.showroomAvailable, cursor.getColumnIndex(USMField.showroomAvailable.getUSMField()));
        cindexes.put(USMField.unavailable, cursor.getColumnIndex(USMField.unavailable.getUSMField()));
        cindexes.put(USMField.keyWords, cursor.getColumnIndex(USMField.keyWords.getUSMField()));
        cindexes.put(USMField.iconName, cursor.getColumnIndex(USMField.iconName.getUSMField()));
        cindexes.put(USMField.field1, cursor.getColumnIndex(USMField.field1.getUSMField()));
        cindexes.put(USMField.field2, cursor.getColumnIndex(USMField.field2.getUSMField()));
        cindexes.put(USMField.field3, cursor.getColumnIndex(USMField.field3.getUSMField()));
        cindexes.put(USMField.field4, cursor.getColumnIndex(USMField.field4.getUSMField()));
        cindexes.put(USMField.field5, cursor.getColumnIndex(USMField.field5.getUSMField()));
        cindexes.put(USMField.field6, cursor.getColumnIndex(USMField.field6.getUSMField()));
        cindexes.put(USMField.field7, cursor.getColumnIndex(USMField.field7.getUSMField()));
        cindexes.put(USMField.field8, cursor.getColumnIndex(USMField.field8.getUSMField()));
        cindexes.put(USMField.field9, cursor.getColumnIndex(USMField.field9.getUSMField()));
        return cindexes;
    }

    /**
     * Builds one item from the current cursor row. It copies each non-blank value it finds, and
     * returns null if no field other than publishedAt was set, so an item with only a date is
     * treated as empty.
     */
    public USMSearchItem searchItemFromCursor(Cursor cursor, HashMap<USMField, Integer> cindexes) {
        USMSearchItem item = new USMSearchItem();
        boolean preenchido = false;
        if (cindexes.containsKey(USMField.publishedAt)) {
            Integer cindexPublishedAt = cindexes.get(USMField.publishedAt);
            if (cindexPublishedAt != null) {
                // The publish date is read as a long and converted by VETUtil.dateFromCoreData. A
                // null result leaves the item without a date, which the search task then treats as
                // long published.
                long forcaLong = cursor.getLong(cindexPublishedAt);
                Date publishedAt = VETUtil.dateFromCoreData(forcaLong);
                if (publishedAt != null) {
                    item.setPublishedAt(publishedAt);
                }
            }
        }
        if (cindexes.containsKey(USMField.type)) {
            Integer cindexType = cindexes.get(USMField.type);
            if (cindexType != null) {
                int forcaInt = cursor.getInt(cindexType);
                USMContentType itemContentType = USMContentType.getUSMContentTypeFromValue(forcaInt);
                if (itemContentType != null) {
                    item.setType(itemContentType);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.objectId)) {
            Integer cindexObjectId = cindexes.get(USMField.objectId);
            if (cindexObjectId != null) {
                String objectId = cursor.getString(cindexObjectId);
                if (objectId != null && objectId.trim().length() > 0) {
                    item.setObjectId(VETUtil.getIntegerFromString(objectId));
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.title)) {
            Integer cindexTitle = cindexes.get(USMField.title);
            if (cindexTitle != null) {
                String title = cursor.getString(cindexTitle);
                if (title != null && title.trim().length() > 0) {
                    item.setTitle(title);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.subtitle)) {
            Integer cindexSubtitle = cindexes.get(USMField.subtitle);
            if (cindexSubtitle != null) {
                String subtitle = cursor.getString(cindexSubtitle);
                if (subtitle != null && subtitle.trim().length() > 0) {
                    item.setSubtitle(subtitle);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.companyName)) {
            String companyName = cursor.getString(cindexes.get(USMField.companyName));
            if (companyName != null && companyName.trim().length() > 0) {
                item.setCompanyName(companyName);
                preenchido = true;
            }
        }
        if (cindexes.containsKey(USMField.showroomAvailable)) {
            Integer cindex = cindexes.get(USMField.showroomAvailable);
            if (cindex != null) {
                String showroomAvailable = cursor.getString(cindex);
                if (showroomAvailable != null && showroomAvailable.trim().length() > 0) {
                    // Flags are stored as text, and only a value that parses to 1 means true. Any
                    // other non-blank value sets false and still counts as filled.
                    item.setShowroomAvailable(VETUtil.getIntegerFromString(showroomAvailable) == 1);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.unavailable)) {
            Integer cindex = cindexes.get(USMField.unavailable);
            if (cindex != null) {
                String unavailable = cursor.getString(cindex);
                if (unavailable != null && unavailable.trim().length() > 0) {
                    item.setUnavailable(VETUtil.getIntegerFromString(unavailable) == 1);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.iconName)) {
            Integer cindexIconName = cindexes.get(USMField.iconName);
            if (cindexIconName != null) {
                String iconName = cursor.getString(cindexIconName);
                if (iconName != null && iconName.trim().length() > 0) {
                    item.setIconName(iconName);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.field1)) {
            Integer cField1 = cindexes.get(USMField.field1);
            if (cField1 != null) {
                String field1 = cursor.getString(cField1);
                if (field1 != null && field1.trim().length() > 0) {
                    item.setField1(field1);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.field2)) {
            Integer cField2 = cindexes.get(USMField.field2);
            if (cField2 != null) {
                String field2 = cursor.getString(cField2);
                if (field2 != null && field2.trim().length() > 0) {
                    item.setField2(field2);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.field3)) {
            Integer cField3 = cindexes.get(USMField.field3);
            if (cField3 != null) {
                String field3 = cursor.getString(cField3);
                if (field3 != null && field3.trim().length() > 0) {
                    item.setField3(field3);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.field4)) {
            Integer cField4 = cindexes.get(USMField.field4);
            if (cField4 != null) {
                String field4 = cursor.getString(cField4);
                if (field4 != null && field4.trim().length() > 0) {
                    item.setField4(field4);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.field6)) {
            Integer cIndex = cindexes.get(USMField.field6);
            if (cIndex != null) {
                String field = cursor.getString(cIndex);
                if (field != null && field.trim().length() > 0) {
                    item.setField6(field);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.field7)) {
            Integer cIndex = cindexes.get(USMField.field7);
            if (cIndex != null) {
                String field = cursor.getString(cIndex);
                if (field != null && field.trim().length() > 0) {
                    item.setField7(field);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.field8)) {
            Integer cIndex = cindexes.get(USMField.field8);
            if (cIndex != null) {
                String field = cursor.getString(cIndex);
                if (field != null && field.trim().length() > 0) {
                    item.setField8(field);
                    preenchido = true;
                }
            }
        }
        if (cindexes.containsKey(USMField.field9)) {
            Integer cField9 = cindexes.get(USMField.field9);
            if (cField9 != null) {
                String field9 = cursor.getString(cField9);
                if (field9 != null && field9.trim().length() > 0) {
                    item.setField9(field9);
                    preenchido = true;
                }
            }
        }
        if (preenchido) {
            return item;
        } else {
            return null;
        }
    }

    /**
     * Orders content types ascending by getSortSequence(). This fixes the order of result groups
     * on both the early-return path and the normal path.
     */
    private static class USMContentTypeComparator implements Comparator<USMContentType> {

        @Override
        public int compare(USMContentType o1, USMContentType o2) {
            return Integer.valueOf(o1.getSortSequence()).compareTo(o2.getSortSequence());
        }
    }

    /**
     * Runs a drugs search for the given term without the prescription filter, then logs a header,
     * then the item count for each content type in sorted order and each item's objectId, title
     * and field4.
     */
    private void testFilterContentWithSearchTerm(String searchTerm) {
        filterContentWithSearchTerm(searchTerm, USMContentType.drugs, false, (finishedSearchTerm, wasFinishedWithoutErrors, resultsDictionary, sortedKeys) -> {
            BSLog.v(TAG, finishedSearchTerm + " - Fim");
            for (USMContentType contentType : sortedKeys) {
                ArrayList<USMSearchItem> searchItems = resultsDictionary.get(contentType);
                if (searchItems != null) {
                    BSLog.v(TAG, finishedSearchTerm + " - " + searchItems.size() + " [" + contentType.getNamePlural() + "]");
                    for (USMSearchItem item : searchItems) {
                        BSLog.v(TAG, finishedSearchTerm + " - " + item.getObjectId() + " - " + item.getTitle() + " - " + item.getField4());
                    }
                }
            }
        });
    }

}
