/*
 * Pulls content packages from a Parse Cloud function and applies them to the local greenDAO
 * database, one package at a time. updateCurrentDatabase starts a run. The cloud callback checks
 * the returned CDInterface objects and sorts them into a package queue. Each package's JSON file
 * is then downloaded, split by parseClassName and written group by group, and the package is
 * recorded as the installed version before the next one is taken from the head of the queue. Work
 * moves off the main thread through AsyncTask wherever a callback may land there, and the ending
 * branches all reach postDidUpdateNotificationWithError, which broadcasts the result and releases
 * the run's shared state (busy flag, session, queue, counters).
 */
package com.fendario.vetfacilbrasil.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.fendario.BSNetwork;
import com.fendario.vetfacilbrasil.common.VETJSONReader;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.database.VETDOUContent.EntityClass;
import com.fendario.vetfacilbrasil.database.VETDOUContent.StatusOptionList;
import com.fendario.vetfacilbrasil.datamodel.CDInstallation;
import com.fendario.vetfacilbrasil.datamodel.DaoMaster;
import com.fendario.vetfacilbrasil.datamodel.DaoSession;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogCategory;
import com.fendario.vetfacilbrasil.parse.BSParse;
import com.fendario.vetfacilbrasil.push.VETPushNotificationManager;
import com.fendario.vetfacilbrasil.universalsearch.model.UniversalSearchManager;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.json.JSONObject;

/**
 * One instance per process, reached through getInstance; it holds the state of at most one running
 * update at a time, guarded by isUpdatingDatabase.
 */
public class VETDatabaseOnlineUpdate {

     ////////////////////////////////////////////////////////////////////////////
    // ATRIBUTOS
    ////////////////////////////////////////////////////////////////////////////

    // CONSTANTES
    private static final String TAG = VETDatabaseOnlineUpdate.class.getSimpleName();

    /**
     * Maps each content group to the class name used by the server payload. Incoming names are
     * compared with equalsIgnoreCase, so differences in letter case still match. interfaces is
     * used only to check the top-level objects returned by the cloud function.
     */
    private enum ParseClass {
        interfaces("CDInterface"),
        itemSubType("CDItemSubType"),
        featureType("CDFeatureType"),
        feature("CDFeature"),
        calculator("CDCalculator"),
        drugCompanyClassType("CDDrugCompanyClassType"),
        drugCompany("CDDrugCompany"),
        distributor("CDDistributor"),
        drugClassType("CDDrugClassType"),
        prescriptionType("CDPrescriptionType"),
        routeOfAdministration("CDRouteOfAdministration"),
        activeIngredient("CDActiveIngredient"),
        drug("CDDrug"),
        documentCategory("CDDocumentCategory"),
        document("CDDocument"),
        video("CDVideo"),
        diseaseCategory("CDDiseaseCategory"),
        disease("CDDisease"),
        breed("CDBreed"),
        contentRelation("ContentRelation"),
        config("CDConfig"),
        companyProductLine("CDCompanyProductLine"),
        chemicalComponent("CDChemicalComponent");

        private final String parseClass;
        ParseClass(String parseClassName) {
            parseClass = parseClassName;
        }

        public String getClassName() {
            return parseClass;
        }
    }

    /**
     * Keys recognised in CDConfig entries; entries with any other configName are ignored when a
     * package is applied.
     */
    private enum ConfigKey {
        diseaseMandatoryNotificationURL("diseaseMandatoryNotificationURL");

        private final String configKey;
        ConfigKey(String configKeyValue) {
            configKey = configKeyValue;
        }

        public String getKey() {
            return configKey;
        }
    }

    /**
     * User-facing texts sent in the closing broadcast. The two success texts begin with a space
     * because they are appended to the item count, e.g. a count of 1 gives "1 conteúdo
     * atualizado." and a count of 3 gives "3 conteúdos atualizados.".
     */
    public enum ResultMessage {
        error("A atualização do banco de dados falhou, tente novamente mais tarde."),
        invalidContent("Não foi possível ler os dados encontrados no servidor."),
        successNoUpdate("Não existem atualizações disponíveis."),
        successSingular(" conteúdo atualizado."),
        successPlural(" conteúdos atualizados.");

        private final String resultMessage;
        ResultMessage(String resultMessageText) {
            resultMessage = resultMessageText;
        }

        public String getMessage() {
            return resultMessage;
        }
    }

    /**
     * Action of the local broadcast sent when a run ends; its extra under
     * VS_DATABASE_ONLINE_UPDATE_EXTRA_KEY is a HashMap<String, String> with the error and
     * pull-to-refresh flags as "true"/"false" strings plus an optional message.
     */
    public static final String VS_DATABASE_ONLINE_UPDATE_DID_UPDATE = "VSDatabaseOnlineUpdateDidUpdateNotification";
    public static final String VS_DATABASE_ONLINE_UPDATE_EXTRA_KEY = "VSDatabaseOnlineUpdateExtraKey";
    public static final String VS_DATABASE_ONLINE_UPDATE_ERROR_KEY = "VSDatabaseOnlineUpdateErrorKey";
    public static final String VS_DATABASE_ONLINE_UPDATE_MESSAGE_KEY = "VSDatabaseOnlineUpdateMessageKey";
    public static final String VS_DATABASE_ONLINE_UPDATE_PULL_TO_REFRESH_KEY = "VSDatabaseOnlineUpdatePullToRefreshKey";

    /**
     * Minimum gap used by shouldUpdateDatabaseAutomatically; the comparison there is strictly
     * greater, so exactly 3600 seconds is not yet enough.
     */
    private static final int VS_SECONDS_BEFORE_UPDATING_AUTOMATICALLY = 3600; // one hour
    private final boolean fullLogWithThreadInfo = false;

    // OBJETOS
    private static volatile VETDatabaseOnlineUpdate instance;

    // VARIÁVEIS
    // DATAS
    private DateTime lastCheckedForUpdateContent;
    // INTEIROS
    private int numberOfInterfaceFilesLoaded;
    /**
     * Reset when the server answer arrives; a failed download ends the run right after
     * incrementing it, so within one run it reaches at most 1.
     */
    private int numberOfInterfaceFilesNotLoadedBecauseOfError;
    // BOOLENADOS
    private boolean localPullToRefresh;
    /**
     * Busy flag for the whole run: set just before the cloud request and cleared in
     * postDidUpdateNotificationWithError. While it is true, updateCurrentDatabase returns at once
     * and the cached package version is not reloaded from the database.
     */
    public boolean isUpdatingDatabase;
    // LISTAS
    private ArrayList<VETDOUInterfacePackage> interfacePackages;
    // INSTANCES
    private DaoSession localDaoSession;

    /**
     * Cached installed package version; null until it is loaded from CDInstallation or set when a
     * package is recorded.
     */
    private Integer _databaseLastPackageVersion = null;
    /**
     * Returns only the cache, so it can be null even when the database already holds a version.
     */
    public Integer databaseLastPackageVersionWithoutLoading() { return _databaseLastPackageVersion; }
    /**
     * Reads CDInstallation through localDaoSession only when nothing is cached and no run is
     * active; otherwise returns the cache as it is, which may still be null.
     */
    private Integer databaseLastPackageVersionLoadingIfNeeded() {
        if (_databaseLastPackageVersion == null && !isUpdatingDatabase) {
            CDInstallation cdInstallation = CDInstallation.load(localDaoSession);
            if (cdInstallation != null) {
                _databaseLastPackageVersion = cdInstallation.getPackageVersion();
            }
        }
        return _databaseLastPackageVersion;
    }

    /**
     * Per-run counters, reset when the server answer arrives. Writes and deletes flagged
     * countAsUpdate add to them, and concludeUpdateCurrentDatabaseProcess builds the final message
     * from both.
     */
    private int numberOfUpdatedItemsSuccess = 0;
    private int numberOfUpdatedItemsError = 0;

    /**
     * Application context from MyApplication, used for the network check and for
     * LocalBroadcastManager.
     */
    private static Context getContext() {
        return MyApplication.Companion.getInstance();
    }

    ////////////////////////////////////////////////////////////////////////////
    // INITIALIZE
    ////////////////////////////////////////////////////////////////////////////

    private VETDatabaseOnlineUpdate() {
        // Throws when an instance already exists, so no second object can be built even by calling
        // the private constructor reflectively.
        interfacePackages = new ArrayList<>();
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Double-checked locking on the volatile field: the outer check skips synchronization once the
     * object exists, and the inner check stops two threads that both saw null from each building
     * one.
     */
    public static VETDatabaseOnlineUpdate getInstance() {
        if (instance == null) {
            synchronized (VETDatabaseOnlineUpdate.class) {
                if (instance == null) {
                    instance = new VETDatabaseOnlineUpdate();
                }
            }
        }
        return instance;
    }

    /**
     * Hands back the shared instance in place of the object being resolved, following the Java
     * readResolve convention.
     */
    protected VETDatabaseOnlineUpdate readResolve() {
        return getInstance();
    }

    ////////////////////////////////////////////////////////////////////////////
    // DATABASE UPDATE INFO
    // Keeps the information about the current Cloud Package imported into database.
    ////////////////////////////////////////////////////////////////////////////

    private boolean updateDatabaseLastPackageInfo(Integer packageVersion, DateTime packageDate) {

        // Returns false when there is no installation row or no session. The in-memory version is
        // set before the save, so databaseLastPackageVersionWithoutLoading reports the new value
        // even when the write then fails. The save uses countAsUpdate false, so it never changes
        // the run counters.
        CDInstallation cdInstallation = CDInstallation.load(localDaoSession);
        if (cdInstallation == null) { return false; }

        _databaseLastPackageVersion = packageVersion;
        cdInstallation.setPackageVersion(packageVersion);
        cdInstallation.setPackageDate(VETUtil.dateForCoreData(packageDate.toDate()));
        cdInstallation.setPackageUpdateDate(VETUtil.dateForCoreData(DateTime.now().toDate()));

        if (localDaoSession == null) { return false; }
        return insertOrReplaceDatabaseObject(cdInstallation, false, localDaoSession);
    }

    /**
     * Success is judged by the row id greenDAO returns: a positive id counts as success, anything
     * else as failure. The run counters change only when countAsUpdate is true; the return value
     * tells the caller whether the write succeeded.
     */
    boolean insertOrReplaceDatabaseObject(@Nullable Object databaseObject, boolean countAsUpdate, @NonNull DaoSession daoSession) {
        long insertedRowId = daoSession.insertOrReplace(databaseObject);
        if (insertedRowId > 0) {
            if (countAsUpdate) { numberOfUpdatedItemsSuccess++; }
            return true;
        } else {
            if (countAsUpdate) { numberOfUpdatedItemsError++; }
            return false;
        }
    }

    /**
     * Same counting rule as insertOrReplaceDatabaseObject, but with a plain insert.
     */
    boolean insertDatabaseObject(@Nullable Object databaseObject, boolean countAsUpdate, @NonNull DaoSession daoSession) {
        long insertedRowId = daoSession.insert(databaseObject);
        if (insertedRowId > 0) {
            if (countAsUpdate) { numberOfUpdatedItemsSuccess++; }
            return true;
        } else {
            if (countAsUpdate) { numberOfUpdatedItemsError++; }
            return false;
        }
    }

    /**
     * The delete happens only when a local object was found, yet a counted delete always adds one
     * success, so a delete for an item never stored locally still counts as updated.
     */
    void deleteDatabaseObject(@Nullable Object databaseObject, boolean countAsUpdate, @NonNull DaoSession daoSession) {
        if(databaseObject != null) {
            daoSession.delete(databaseObject);
        }

        if (countAsUpdate) { numberOfUpdatedItemsSuccess++; }
    }

    /**
     * Reads the entry's status; for delete it removes the local object, if any, and returns true
     * so the caller skips creating and updating that entry.
     */
    private boolean didDeleteObject(@Nullable Object databaseObject, JSONObject dict, @NonNull DaoSession daoSession) {
        StatusOptionList status = VETDOUContent.StatusOptionList.getStatusFromDict(dict);
        if (status == StatusOptionList.delete) {
            deleteDatabaseObject(databaseObject, true, daoSession);
            return true;
        }
        return false;
    }

    /**
     * True when no run is active and either no run has started yet or more than an hour has passed
     * since the last start; e.g. 3601 seconds gives true, 3600 gives false.
     */
    public boolean shouldUpdateDatabaseAutomatically() {
        BSLog.v(TAG, "shouldUpdateDatabaseAutomatically");
        if (!isUpdatingDatabase) {
            if (lastCheckedForUpdateContent == null) { return true; }
            int seconds = Seconds.secondsBetween(lastCheckedForUpdateContent, DateTime.now()).getSeconds();
            if (seconds > VS_SECONDS_BEFORE_UPDATING_AUTOMATICALLY) {
                return true;
            }
        }
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////
    // BEM VINDOS
    // Método de ponto de entrada, para iniciar a obtenção dos dados da nuvem para importar dados para a base local.
    ////////////////////////////////////////////////////////////////////////////

    public void updateCurrentDatabase(boolean pullToRefresh) {

        // Stored before the busy check, so a pull-to-refresh request made while a run is already
        // going marks that run's closing broadcast as pull-to-refresh.
        localPullToRefresh = pullToRefresh;

        if (isUpdatingDatabase) { return; }

         // Conexão com a Internet?
        if (!BSNetwork.Companion.isNetworkAvailable(getContext())) {
            BSLog.v(TAG, "DatabaseOnlineUpdate - No Internet Connection");
            return;
        }

        // Qual a última versão lida do Cloud?
        Integer lastPackageVersion = databaseLastPackageVersionLoadingIfNeeded();
        // Without a known installed version there is nothing to send as lastPackageVersion, so no
        // run starts and no broadcast is sent.
        if (lastPackageVersion == null) { return; }

        // Recorded before the request, so the hour in shouldUpdateDatabaseAutomatically counts
        // from the start of any attempt, whether it succeeds or not.
        lastCheckedForUpdateContent = DateTime.now();

        VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Iniciou Atualização");

        // A fresh session is opened for each run; postDidUpdateNotificationWithError clears and
        // drops it.
        SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        localDaoSession = daoMaster.newSession();
        // Set only after every early return above, so those returns leave the flag false and post
        // no broadcast.
        isUpdatingDatabase = true;
         // Chamada de servidor para obter os pacotes de interface não lidos até o momento
        HashMap<String, Object> param = new HashMap<>();
        // developmentEnvironment is true for non-public builds; lastPackageVersion is the version
        // read above.
        param.put("developmentEnvironment", !VETAppControl.isPublicRelease());
        param.put("appVersionName", VETAppControl.getAppVersionName());
        param.put("deviceType", "android");
        param.put("appContentType", VETAppControl.getAppContentType());
        param.put("lastPackageVersion", lastPackageVersion);

        BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getUpdatedDataForDatabase - start");
        // The callback receives the result as a list of ParseObject plus the error, and passes
        // both on unchanged.
        ParseCloud.callFunctionInBackground("getUpdatedDataForDatabase", param, (List<ParseObject> objects, ParseException e) -> {
            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getUpdatedDataForDatabase - finish" +
                    (e == null ? "" : " - error: " + e.getCode()+ " - " + e.getLocalizedMessage()));
            didLoadDatabaseUpdatesInBackground(objects, e);

        });
    }

    /**
     * Runs the processing on AsyncTask's executor when called on the main looper, otherwise
     * inline, so the database work stays off the UI thread.
     */
    private void didLoadDatabaseUpdatesInBackground(List<ParseObject> objects, ParseException error) {
        boolean isMainThread = Looper.getMainLooper().isCurrentThread();
        if (isMainThread) {
            AsyncTask.execute(() -> actuallyProcessLoadedDatabaseUpdates(objects, error));
        } else {
            actuallyProcessLoadedDatabaseUpdates(objects, error);
        }
    }

    /**
     * Checks the cloud answer, turns each CDInterface object into a VETDOUInterfacePackage and
     * starts the package queue. Any invalid element ends the whole run with invalidContent before
     * anything is written.
     */
    private void actuallyProcessLoadedDatabaseUpdates(List<ParseObject> objects, ParseException error) {

         // Algum erro foi gerado no servidor?
        if (error != null) {
            BSParse.handleParseError(error);
            BSLog.v(TAG, ResultMessage.error.getMessage());
            postDidUpdateNotificationWithError(true, ResultMessage.error.getMessage());
            VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro na Atualização", "Erro ao receber dados do servidor - (" + error.getCode() + ") " + error.getLocalizedMessage());
            return;
        }

        // Objetos inválidos foram recebidos?
        if (objects == null) {
            BSLog.v(TAG, ResultMessage.invalidContent.getMessage());
            postDidUpdateNotificationWithError(true, ResultMessage.invalidContent.getMessage());
            VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro na Atualização", "Erro ao receber dados do servidor - Recebeu null no lugar de um Array");
            return;
        }

        // State from an earlier run is discarded only here, after the error and null checks, so
        // those two endings leave the previous queue and counters untouched.
        interfacePackages = new ArrayList<>();
        numberOfInterfaceFilesLoaded = 0;
        numberOfInterfaceFilesNotLoadedBecauseOfError = 0;
        numberOfUpdatedItemsSuccess = 0;
        numberOfUpdatedItemsError = 0;

         // Tem novos pacotes disponíveis?
        if (objects.isEmpty()) {
            BSLog.v(TAG, ResultMessage.successNoUpdate.getMessage());
            postDidUpdateNotificationWithError(false, ResultMessage.successNoUpdate.getMessage());
            VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Sucesso na Atualização", "Não existem atualizações disponíveis");
            return;
        }

         // Obter os arquivos das Interfaces descritas nos pacotes disponíveis
        for (Object object : objects) {

            // VERIFICA SE ESTÁ OK
            if (!(object instanceof ParseObject)) {
                BSLog.v(TAG, ResultMessage.invalidContent.getMessage());
                postDidUpdateNotificationWithError(true, ResultMessage.invalidContent.getMessage());
                VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro na Atualização", "Erro ao receber dados do servidor - Recebeu " + object.getClass().getSimpleName() + " no lugar de um PFObject");
                return;
            }
            ParseObject parseObject = (ParseObject) object;
            if (!parseObject.getClassName().equalsIgnoreCase(ParseClass.interfaces.getClassName())) {
                BSLog.v(TAG, ResultMessage.invalidContent.getMessage());
                postDidUpdateNotificationWithError(true, ResultMessage.invalidContent.getMessage());
                VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro na Atualização", "Erro ao receber dados do servidor - Recebeu " + parseObject.getClassName() + " no lugar de um CDInterface");
                return;
            }

            // Each package carries its version, its date and the Parse file that holds its JSON
            // content.
            Integer packagesVersion = parseObject.getInt("packageVersion");
            DateTime packageDate = new DateTime(parseObject.getDate("packageDate"));
            ParseFile packageParseFile = parseObject.getParseFile("updatedContentFile");

            interfacePackages.add(new VETDOUInterfacePackage(packagesVersion,packageDate,packageParseFile));
        }

        // Packages are applied in the order given by VETDOUInterfacePackageComparator. Each
        // applied package overwrites the stored version, so the last one applied is what the next
        // run sends.
        if (!interfacePackages.isEmpty()) {
            interfacePackages.sort(new VETDOUInterfacePackage.VETDOUInterfacePackageComparator());
        }

        processNextLoadedInterfacePackagesInBackground();
    }

    /**
     * Same thread hop as didLoadDatabaseUpdatesInBackground; called once to start the queue and
     * again after each package is applied.
     */
    private void processNextLoadedInterfacePackagesInBackground() {
        boolean isMainThread = Looper.getMainLooper().isCurrentThread();
        if (isMainThread) {
            AsyncTask.execute(() -> actuallyProcessNextLoadedInterfacePackages());
        } else {
            actuallyProcessNextLoadedInterfacePackages();
        }
    }

    /**
     * Handles the head of the queue: a missing or empty queue concludes the run; otherwise the
     * head's file is downloaded and applied, and applyInterfaceFileToDatabase removes it and comes
     * back here.
     */
    private void actuallyProcessNextLoadedInterfacePackages() {
        if (interfacePackages == null) { concludeUpdateCurrentDatabaseProcess(); return; }
        if (interfacePackages.isEmpty()) { concludeUpdateCurrentDatabaseProcess(); return; }

        // PEGAR O PACKAGE DA PRIMEIRA POSIÇÃO
        VETDOUInterfacePackage arrayPackage = interfacePackages.get(0);
        // A head package without version, date or file ends the run with invalidContent, and the
        // packages behind it are not applied.
        if (arrayPackage == null || arrayPackage.getPackageVersion() == null || arrayPackage.getPackageDate() == null || arrayPackage.getPackageInterfaceFile() == null) { postDidUpdateNotificationWithError(true, ResultMessage.invalidContent.getMessage()); return; }

         // Carregar o arquivo JSON da Interface
        arrayPackage.getPackageInterfaceFile().getDataInBackground((data, error) -> {

            if (error == null) {
                numberOfInterfaceFilesLoaded++;
                arrayPackage.setPackageFileContentWithData(data);
                BSLog.v(TAG,"Loaded - File Version: " + arrayPackage.getPackageVersion() + " - Items: " + arrayPackage.getPackageFileContent().size());
            } else {
                BSParse.handleParseError(error);
                // A failed download ends the run with the generic error. Packages applied before
                // it stay in the database with their version recorded, so the next request sends
                // the last applied version.
                numberOfInterfaceFilesNotLoadedBecauseOfError++;
                VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro no Pacote", "Não conseguiu baixar o arquivo do pacote " + arrayPackage.getPackageVersion() + " - (" + error.getCode() + ") " + error.getLocalizedMessage());

                BSLog.v(TAG, ResultMessage.error.getMessage()); // NOTE: Error
                postDidUpdateNotificationWithError(true, ResultMessage.error.getMessage());
                VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro na Atualização", "Erro ao baixar o arquivo JSON do pacote " + arrayPackage.getPackageVersion());
                return;
            }

            applyInterfaceFileToDatabaseInBackground(arrayPackage);
        });
    }

    /**
     * The download callback may arrive on the main looper, in which case the writes are moved to
     * AsyncTask's executor.
     */
    private void applyInterfaceFileToDatabaseInBackground(VETDOUInterfacePackage arrayPackage) {
        boolean isMainThread = Looper.getMainLooper().isCurrentThread();
        if (isMainThread) {
            AsyncTask.execute(() -> applyInterfaceFileToDatabase(arrayPackage));
        } else {
            applyInterfaceFileToDatabase(arrayPackage);
        }
    }

    /**
     * Applies one package: buckets its entries by parseClassName, logs the per-class totals,
     * writes the groups in a fixed order, refreshes item features, stores the config URL, records
     * the package version and moves on to the next package.
     */
    private void applyInterfaceFileToDatabase(VETDOUInterfacePackage arrayPackage) {
        ArrayList<JSONObject> itemSubType_dictArray = new ArrayList<>();
        ArrayList<JSONObject> featureType_dictArray = new ArrayList<>();
        ArrayList<JSONObject> feature_dictArray = new ArrayList<>();
        ArrayList<JSONObject> drugCompanyClassType_dictArray = new ArrayList<>();
        ArrayList<JSONObject> drugCompany_dictArray = new ArrayList<>();
        ArrayList<JSONObject> companyProductLine_dictArray = new ArrayList<>();
        ArrayList<JSONObject> distributor_dictArray = new ArrayList<>();
        ArrayList<JSONObject> calculator_dictArray = new ArrayList<>();
        ArrayList<JSONObject> drugClassType_dictArray = new ArrayList<>();
        ArrayList<JSONObject> prescriptionType_dictArray = new ArrayList<>();
        ArrayList<JSONObject> routeOfAdministration_dictArray = new ArrayList<>();
        ArrayList<JSONObject> chemicalComponent_dictArray = new ArrayList<>();
        ArrayList<JSONObject> activeItnredient_dictArray = new ArrayList<>();
        ArrayList<JSONObject> drug_dictArray = new ArrayList<>();
        ArrayList<JSONObject> documentCategory_dictArray = new ArrayList<>();
        ArrayList<JSONObject> document_dictArray = new ArrayList<>();
        ArrayList<JSONObject> video_dictArray = new ArrayList<>();
        ArrayList<JSONObject> diseaseCategory_dictArray = new ArrayList<>();
        ArrayList<JSONObject> disease_dictArray = new ArrayList<>();
        ArrayList<JSONObject> breed_dictArray = new ArrayList<>();
        ArrayList<JSONObject> contentRelation_dictArray = new ArrayList<>();
        ArrayList<JSONObject> config_dictArray = new ArrayList<>();

        // Entries that are not JSONObject are skipped without being counted.
        for (Object object : arrayPackage.getPackageFileContent()) {

            JSONObject dict = null;
            if(object instanceof JSONObject) {
                dict = (JSONObject) object;
            } else {
                continue;
            }

            String objectClass = VETJSONReader.getString(dict, "parseClassName", null);
            // A missing class name becomes an empty string, which matches no bucket, so the entry
            // is dropped like any unknown class.
            if (objectClass == null) { objectClass = ""; }

             // NOTE: Ler o nome da classe do objeto.
            // Armazenar dictArray de acordo com a classe.
            if (objectClass.equalsIgnoreCase(ParseClass.itemSubType.getClassName())) {
                itemSubType_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.featureType.getClassName()))  {
                featureType_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.feature.getClassName()))  {
                feature_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.drugCompanyClassType.getClassName()))  {
                drugCompanyClassType_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.drugCompany.getClassName()))  {
                drugCompany_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.companyProductLine.getClassName()))  {
                companyProductLine_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.calculator.getClassName()))  {
                calculator_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.distributor.getClassName()))  {
                distributor_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.drugClassType.getClassName()))  {
                drugClassType_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.prescriptionType.getClassName()))  {
                prescriptionType_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.routeOfAdministration.getClassName()))  {
                routeOfAdministration_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.chemicalComponent.getClassName()))  {
                chemicalComponent_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.activeIngredient.getClassName()))  {
                activeItnredient_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.drug.getClassName()))  {
                drug_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.documentCategory.getClassName()))  {
                documentCategory_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.document.getClassName()))  {
                document_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.video.getClassName()))  {
                video_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.diseaseCategory.getClassName()))  {
                diseaseCategory_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.disease.getClassName()))  {
                disease_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.breed.getClassName()))  {
                breed_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.contentRelation.getClassName()))  {
                contentRelation_dictArray.add(dict);
            } else if (objectClass.equalsIgnoreCase(ParseClass.config.getClassName()))  {
                config_dictArray.add(dict);
            }
        }

         // NOTE: Somar o resultado para o Log

        BSLog.v(TAG, "*****************************************************************");
        BSLog.v(TAG, "INTERFACE PACKAGE VERSION: " + arrayPackage.getPackageVersion());
        BSLog.v(TAG, "*****************************************************************");

        if (itemSubType_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Item Sub Type:           " + itemSubType_dictArray.size()); }
        if (featureType_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Feature Type:            " + featureType_dictArray.size()); }
        if (feature_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Feature:                 " + feature_dictArray.size()); }
        if (drugCompanyClassType_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Drug Company Class Type: " + drugCompanyClassType_dictArray.size()); }
        if (drugCompany_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Drug Company:            " + drugCompany_dictArray.size()); }
        if (companyProductLine_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Company Product Line:    " + companyProductLine_dictArray.size()); }
        if (calculator_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Calculator:              " + calculator_dictArray.size()); }
        if (distributor_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Distributor:             " + distributor_dictArray.size()); }
        if (drugClassType_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Drug Class Type:         " + drugClassType_dictArray.size()); }
        if (prescriptionType_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Prescription Type:       " + prescriptionType_dictArray.size()); }
        if (routeOfAdministration_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Route of Administration: " + routeOfAdministration_dictArray.size()); }
        if (chemicalComponent_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Chemical Component:      " + chemicalComponent_dictArray.size()); }
        if (activeItnredient_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Active Ingredient:       " + activeItnredient_dictArray.size()); }
        if (drug_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Drug:                    " + drug_dictArray.size()); }
        if (documentCategory_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Document Category:       " + documentCategory_dictArray.size()); }
        if (document_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Document:                " + document_dictArray.size()); }
        if (video_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Video:                   " + video_dictArray.size()); }
        if (diseaseCategory_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Disease Category:        " + diseaseCategory_dictArray.size()); }
        if (disease_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Disease:                 " + disease_dictArray.size()); }
        if (breed_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Breed:                   " + breed_dictArray.size()); }
        if (contentRelation_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Content Relation:        " + contentRelation_dictArray.size()); }
        if (config_dictArray.size() > 0) { BSLog.v(TAG, "TOTAL - Config:                  " + config_dictArray.size()); }

        BSLog.v(TAG, "-----------------------------------------------------------------");


         // Atualizar novos registros e conteúdos editados

        processArray(itemSubType_dictArray, EntityClass.itemSubType);
        processArray(featureType_dictArray, EntityClass.featureType);
        processArray(feature_dictArray, EntityClass.feature);
        processArray(drugCompanyClassType_dictArray, EntityClass.drugCompanyClassType);
        processArray(drugCompany_dictArray, EntityClass.drugCompany);
        processArray(companyProductLine_dictArray, EntityClass.companyProductLine);
        processArray(calculator_dictArray, EntityClass.calculator);
        processArray(distributor_dictArray, EntityClass.distributor);
        processArray(drugClassType_dictArray, EntityClass.drugClassType);
        processArray(prescriptionType_dictArray, EntityClass.prescriptionType);
        processArray(routeOfAdministration_dictArray, EntityClass.routeOfAdministration);
        processArray(chemicalComponent_dictArray, EntityClass.chemicalComponent);
        // Active ingredients get two passes: this one with onlyIfSelectedContent false before
        // drugs, and a second one with true after drugs, so that second pass runs with this
        // package's drugs already written.
        processArray(activeItnredient_dictArray, EntityClass.activeIngredient, false);
        processArray(drug_dictArray, EntityClass.drug);
        processArray(activeItnredient_dictArray, EntityClass.activeIngredient, true);
        processArray(documentCategory_dictArray, EntityClass.documentCategory);
        processArray(document_dictArray, EntityClass.document);
        processArray(video_dictArray, EntityClass.video);
        processArray(diseaseCategory_dictArray, EntityClass.diseaseCategory);
        processArray(disease_dictArray, EntityClass.disease);
        processArray(breed_dictArray, EntityClass.breed);
        processArray(contentRelation_dictArray, EntityClass.contentRelation);

        // Item features run after every processArray call, so items created above already exist;
        // only the six item kinds listed here get this step.
        androidOnlyProcessArrayForItemFeatures(calculator_dictArray, EntityClass.calculator);
        androidOnlyProcessArrayForItemFeatures(drug_dictArray, EntityClass.drug);
        androidOnlyProcessArrayForItemFeatures(document_dictArray, EntityClass.document);
        androidOnlyProcessArrayForItemFeatures(video_dictArray, EntityClass.video);
        androidOnlyProcessArrayForItemFeatures(disease_dictArray, EntityClass.disease);
        androidOnlyProcessArrayForItemFeatures(breed_dictArray, EntityClass.breed);

        // Only the diseaseMandatoryNotificationURL entry is used. An empty value leaves the stored
        // URL unchanged, and a saved change counts as one updated item.
        for (JSONObject dict : config_dictArray) {
            String configName = VETJSONReader.getString(dict, "configName");
            if (!TextUtils.isEmpty(configName)) {
                if (configName.equalsIgnoreCase(ConfigKey.diseaseMandatoryNotificationURL.getKey())) {
                    String configValue = VETJSONReader.getString(dict, "configValue");
                    if(!TextUtils.isEmpty(configValue)) {
                        CDInstallation cdInstallation = CDInstallation.load(localDaoSession);
                        if (cdInstallation != null) {
                            cdInstallation.setDiseaseMandatoryNotificationURL(configValue);
                            if (localDaoSession != null) {
                                insertOrReplaceDatabaseObject(cdInstallation, true, localDaoSession);
                            }
                        }
                    }
                }
            }
        }

         // Atualizar a versão do pacote com sucesso na base local
        BSLog.v(TAG, "Package: " + arrayPackage.getPackageVersion());
        // shouldConclude is true when recording the package failed; the failure is logged, but the
        // run still goes on to the next package.
        boolean shouldConclude = !updateDatabaseLastPackageInfo(arrayPackage.getPackageVersion(), arrayPackage.getPackageDate());

        if (shouldConclude) {
            BSLog.v(TAG, "Could not save Installation data.");
            VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro no Pacote", "Erro ao salvar Installation do pacote " + arrayPackage.getPackageVersion());
        }

        // Encerrar o processamento do pacote e seguir para o próximo
        if (interfacePackages.size() > 0) { interfacePackages.remove(0); }
        processNextLoadedInterfacePackagesInBackground();
    }

    /**
     * Convenience overload that passes onlyIfSelectedContent as false.
     */
    private void processArray(ArrayList<JSONObject> dictArray, EntityClass entityClass) {
        processArray(dictArray, entityClass, false);
    }

    /**
     * For each entry, loads the local object, deletes it when the entry's status is delete,
     * otherwise creates it when absent, then updates it. Loading, creating and deleting run
     * outside any transaction; only the update is wrapped, one greenDAO transaction per entry.
     */
    private void processArray(ArrayList<JSONObject> dictArray, EntityClass entityClass, boolean onlyIfSelectedContent) {
        for (JSONObject dict : dictArray) {
            Object object = null;

            // Without a session every entry is skipped.
            if (localDaoSession != null) {
            object = VETDOUContent.loadObjectWithEntityAndDictionary(entityClass, dict, localDaoSession);

                if (didDeleteObject(object, dict, localDaoSession)) { continue; }

                if (object == null) { object = VETDOUContent.createObjectWithEntityAndDictionary(entityClass, dict, localDaoSession); }
            } else {
                continue;
            }

            VETDOUContentParameter parameter = new VETDOUContentParameter(localDaoSession, object, dict);

            // onlyIfSelectedContent is passed to VETDOUContent.updateSelectedContent unchanged.
            localDaoSession.runInTx(() -> VETDOUContent.updateSelectedContent(entityClass, parameter, onlyIfSelectedContent));
        }
    }

    /**
     * Refreshes item features only for entries that are not deletions and whose object already
     * exists locally; no object is created here.
     */
    private void androidOnlyProcessArrayForItemFeatures(ArrayList<JSONObject> dictArray, EntityClass entityClass) {
        for (JSONObject dict : dictArray) {
            StatusOptionList status = VETDOUContent.StatusOptionList.getStatusFromDict(dict);
            if (status == StatusOptionList.delete) { continue; }

            Object object = null;

            if (localDaoSession != null) {
                object = VETDOUContent.loadObjectWithEntityAndDictionary(entityClass, dict, localDaoSession);
                if (object == null) { continue; }
            } else {
                continue;
            }

            VETDOUContentParameter parameter = new VETDOUContentParameter(localDaoSession, object, dict);

            localDaoSession.runInTx(() -> VETDOUContent.updateItemFeaturesForSelectedItem(parameter));
        }
    }

    /**
     * Picks the closing broadcast from the counters. Any success with no error gives the count
     * message, e.g. 2 successes and 0 errors give "2 conteúdos atualizados.". Any error gives the
     * generic error, e.g. 5 successes and 1 error. With both at 0 it reports an error with an
     * empty message, which is then left out of the extras.
     */
    private void concludeUpdateCurrentDatabaseProcess() {
         // NOTE: Chamada de encerramento do processo de atualização, que irá exibir o status para o usuário

        BSLog.v(TAG, "Arquivos de Interface carregados: " + numberOfInterfaceFilesLoaded + "!");

        if (numberOfUpdatedItemsSuccess > 0 && numberOfUpdatedItemsError <= 0) {
            String message = String.valueOf(numberOfUpdatedItemsSuccess) +
                    ((numberOfUpdatedItemsSuccess > 1) ? ResultMessage.successPlural.getMessage() : ResultMessage.successSingular.getMessage());
            postDidUpdateNotificationWithError(false, message);
            VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Sucesso na Atualização", "Pacote atualizado com sucesso");
            BSLog.v(TAG, message); // NOTE: success
        } else if (numberOfUpdatedItemsError > 0){
            postDidUpdateNotificationWithError(true, ResultMessage.error.getMessage());
            VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro na Atualização", "Falha ao salvar as atualizações de um pacote");

        } else {
            postDidUpdateNotificationWithError(true, "");
            VETAnalytics.logEvent(VETLogCategory.DatabaseUpdate, "Erro na Atualização", "Nenhum item atualizado com sucesso ou erro");
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // NOTIFICATION TO NOTIFY THAT CONTENT HAS UPDATED
    ////////////////////////////////////////////////////////////////////////////

    private void postDidUpdateNotificationWithError(boolean error, String message) {
        // Values are stored as strings, so receivers read the flags as "true" or "false".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(VS_DATABASE_ONLINE_UPDATE_ERROR_KEY, String.valueOf(error));
        hashMap.put(VS_DATABASE_ONLINE_UPDATE_PULL_TO_REFRESH_KEY, String.valueOf(localPullToRefresh));

        // A null or empty message adds no message key.
        if (!TextUtils.isEmpty(message)) { hashMap.put(VS_DATABASE_ONLINE_UPDATE_MESSAGE_KEY, message); }

        Intent notification = new Intent(VS_DATABASE_ONLINE_UPDATE_DID_UPDATE);
        notification.putExtra(VS_DATABASE_ONLINE_UPDATE_EXTRA_KEY, hashMap);
        // LocalBroadcastManager delivers the intent only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(notification);
        // Cleared here on every ending, success or not, so a new run can start from this point on.
        isUpdatingDatabase = false;

        // Clearing both the run's session and the shared DatabaseHelper session drops cached
        // entities, so later reads see the rows written by this run.
        if (localDaoSession != null) { localDaoSession.clear(); }
        localDaoSession = null;

        DatabaseHelper.getInstance().getSession().clear();

        // These follow-up refreshes run after every ending, including errors and the no-update
        // case.
        VETPushNotificationManager.Companion.updateParseInstallationDataIfNeeded();

        UniversalSearchManager.getInstance().reloadAllContentIntoFTSTableInBackground();
    }

}
