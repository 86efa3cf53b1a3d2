/*
 * Keeps an in-memory copy of the logged-in user's favorites, fetched and changed through Parse
 * Cloud functions, and builds lists of favorite drugs and clinical experiences from it. loadData
 * replaces the cache with the result of "getFavorites". addFavorite and removeFavorite call their
 * cloud functions, update the cache and post an EventBus MessageEvent under
 * didLoadDataNotificationName so observers can refresh. The drug and clinical experience lists are
 * cached separately and rebuilt when their size no longer matches the number of matching favorite
 * ids. All state lives in the singleton Instance, and results are delivered through callbacks
 * passed to callbackOnMainThreadInBackground.
 */
package com.fendario.vetfacilbrasil.favorite.model

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceList
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceListFilterType
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceListSortType
import com.fendario.vetfacilbrasil.clinicalexperience.model.callbackOnLoadClinicalExperiencesOnMainThreadInBackground
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias.Companion.callbackOnMainThreadInBackground
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.events.MessageEvent
import com.fendario.vetfacilbrasil.user.User
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseObject
import org.greenrobot.eventbus.EventBus

/**
 * Holds no members of its own; every operation goes through the nested Instance object.
 */
class FavoriteList {

    /**
     * Singleton that extends ListLoaderWithCacheControl, which supplies shouldLoadData,
     * startLoadingProcess and didLoadDataWithStatus as used in loadData.
     */
    object Instance : ListLoaderWithCacheControl() {

        private const val TAG = "FavoriteList"

        /**
         * The same name is posted as an EventBus MessageEvent after a successful add or remove, so
         * listeners for this notification also hear about single edits.
         */
        override val didLoadDataNotificationName: String get() {
            return "VETFavoriteListDidLoad"
        }

        // Local Storage

        private var loadedFavorites: ArrayList<Favorite> = arrayListOf()
        /**
         * These two lists are built from loadedFavorites and are cleared whenever loadedFavorites
         * changes through load, add or remove. Clearing them forces getListOfFavoriteDrugs and
         * listOfFavoriteClinicalExperiences to rebuild. Apart from clearLocalCache, which clears
         * in place, loadedFavorites is changed by building a new list and reassigning the field.
         */
        private var loadedFavoritesDrugs: ArrayList<CDDrug> = arrayListOf()
        private var loadedFavoritesClinicalExperiences: ArrayList<ClinicalExperience> = arrayListOf()

        /**
         * Empties the favorites and both derived lists together. loadData calls this only after a
         * successful fetch, so the derived lists never outlive the favorites they were built from.
         */
        override fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - FavoriteList")
            loadedFavorites.clear()
            loadedFavoritesDrugs.clear()
            loadedFavoritesClinicalExperiences.clear()
        }

        // Parse Connection

        private fun defaultParams(content: String? = null, contentId: String? = null): HashMap<String, Any> {
            val params: HashMap<String, Any> = hashMapOf()
            params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
            params["appContentType"] = VETAppControl.getAppContentType()
            params["appVersionName"] = VETAppControl.getAppVersionName()
            params["deviceType"] = "android"
            content?.let {
                params["content"] = it
            }
            contentId?.let {
                params["contentId"] = it
            }
            return params
        }

        //////////////////
        // LOAD DATA - BEGIN \\
        //////////////////

        override fun loadData() {
            // The base class decides whether a fetch is needed. When it is not, the loader reports
            // Loaded with false and makes no network call.
            if (shouldLoadData(true)) {
                startLoadingProcess()

                val FUNCTION_NAME = "getFavorites"
                val params: HashMap<String, Any> = defaultParams()

                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $FUNCTION_NAME - start")

                // The result is typed as a list of Favorite, so the cloud function's objects are
                // used directly as Favorite entries.
                ParseCloud.callFunctionInBackground(FUNCTION_NAME, params, FunctionCallback<List<Favorite>> { objects, e ->

                    var errorString = ""

                    if (e != null) {
                        errorString = " - error: ${e.code} - ${e.localizedMessage}"
                    }

                    BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $FUNCTION_NAME - finish$errorString")

                    // On a failed call the status goes back to Initial and the existing cache is
                    // left untouched.
                    if (e != null) {
                        didLoadDataWithStatus(ListLoaderStatus.Initial, false)
                        return@FunctionCallback
                    }

                    // The cache is cleared only after a successful response, so a failed refresh
                    // keeps the previous favorites.
                    clearLocalCache()

                    objects?.let {
                        if (it.isNotEmpty()) {
                            // The cache was just cleared, so this copy starts empty and ends up
                            // holding exactly the returned list. A null or empty result leaves the
                            // cache empty but is still reported as Loaded.
                            val newFavorites: ArrayList<Favorite> = ArrayList(loadedFavorites)
                            newFavorites.addAll(it)
                            loadedFavorites = ArrayList(newFavorites)
                        }
                    }


                    didLoadDataWithStatus(ListLoaderStatus.Loaded, true)

                })
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
            }
        }

        //////////////////
        // LOAD DATA - END \\
        //////////////////

        ///////////////////////////////
        // ADD FAVORITE / REMOVE FAVORITE - BEGIN \\
        ///////////////////////////////

        private fun getCanSaveFavorite(): VETException? {

            // Login is checked before connectivity, so a logged-out user offline gets
            // NoLoggedInUser.
            if (!User.getInstance().isUserLoggedIn) {
                return VETException(VETExceptionCode.NoLoggedInUser)
            }

            val noInternetConnectionValidation = VETException.noInternetConnectionValidation
            if (noInternetConnectionValidation != null) {
                return noInternetConnectionValidation
            }

            return null
        }

        private fun addFavorite(
            content: String,
            contentId: String,
            callback: ((success: Boolean, error: VETException?) -> Unit)?,
        ) {
            // When a precondition fails, the error goes to the callback and the server is never
            // called.
            getCanSaveFavorite()?.let {
                callbackOnMainThreadInBackground(false, it, callback)
                return@addFavorite
            }

            val FUNCTION_NAME = "addFavorite"
            val params: HashMap<String, Any> = defaultParams(content, contentId)

            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $FUNCTION_NAME - start")

            ParseCloud.callFunctionInBackground(FUNCTION_NAME, params, FunctionCallback<ParseObject> { favorite, e ->

                var errorString = ""

                if (e != null) {
                    errorString = " - error: ${e.code} - ${e.localizedMessage}"
                }

                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $FUNCTION_NAME - finish$errorString")

                if (e != null) {
                    callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.AndroidException, e), callback)
                    return@FunctionCallback
                }

                // Only a non-null Favorite result updates the cache; a null result or another
                // ParseObject type falls through to the UnknownError at the end.
                favorite?.let { castedFavorite ->

                    if (castedFavorite is Favorite) {

                        // remove duplicates

                        findAndRemoveExistingFavoriteFromLocalArray(castedFavorite)

                        // update arrays

                        val newFavoritesArray: ArrayList<Favorite> = ArrayList(loadedFavorites)
                        // Any entries with the same content and contentId were removed just above,
                        // so favoriting an item twice leaves one entry, now at the end of the
                        // list.
                        newFavoritesArray.add(castedFavorite)
                        loadedFavorites = ArrayList(newFavoritesArray)

                        // Emptying the derived lists makes their size differ from the id count, as
                        // long as any matching favorite exists, which triggers a rebuild on the
                        // next read.
                        loadedFavoritesDrugs.clear()
                        loadedFavoritesClinicalExperiences.clear()

                        // notice observing classes that a new favorite was added/removed

                        EventBus.getDefault().post(MessageEvent(didLoadDataNotificationName))

                        callbackOnMainThreadInBackground(true, null, callback)

                        return@FunctionCallback
                    }
                }

                // Reached when the call succeeded but returned null or something other than a
                // Favorite.
                callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.UnknownError), callback)

            })
        }

        private fun removeFavorite(
            content: String,
            contentId: String,
            callback: ((success: Boolean, error: VETException?) -> Unit)?,
        ) {

            // Applies the same login and connectivity checks as addFavorite, before any network
            // call.
            getCanSaveFavorite()?.let {
                callbackOnMainThreadInBackground(false, it, callback)
                return@removeFavorite
            }

            val FUNCTION_NAME = "removeFavorite"
            val params: HashMap<String, Any> = defaultParams(content, contentId)

            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $FUNCTION_NAME - start")

            ParseCloud.callFunctionInBackground(FUNCTION_NAME, params, FunctionCallback<ParseObject> { favorite, e ->

                var errorString = ""

                if (e != null) {
                    errorString = " - error: ${e.code} - ${e.localizedMessage}"
                }

                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $FUNCTION_NAME - finish$errorString")

                if (e != null) {
                    callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.AndroidException, e), callback)
                    return@FunctionCallback
                }

                // Unlike addFavorite, any non-null result counts as success, even if it is not a
                // Favorite or had no local match. Only a null result produces UnknownError.
                favorite?.let { castedFavorite ->

                    if (castedFavorite is Favorite) {

                        // The derived lists are cleared and the event is posted only when the
                        // local cache actually held a matching entry.
                        if (findAndRemoveExistingFavoriteFromLocalArray(castedFavorite)) {

                            loadedFavoritesDrugs.clear()
                            loadedFavoritesClinicalExperiences.clear()

                            // notice observing classes that a new favorite was added/removed

                            EventBus.getDefault().post(MessageEvent(didLoadDataNotificationName))

                        }
                    }

                    callbackOnMainThreadInBackground(true, null, callback)

                    return@FunctionCallback
                }

                callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.UnknownError), callback)
            })
        }

        /**
         * Matches entries on the pair content and contentId and returns true if any were removed.
         * For example, with the cache [drug/5, drug/5, clinicalExperience/5], passing drug/5
         * removes both drug entries and returns true. Passing null returns false and leaves the
         * cache unchanged.
         */
        private fun findAndRemoveExistingFavoriteFromLocalArray(favorite: Favorite?): Boolean {

            val loadedFavoritesCopy = ArrayList(loadedFavorites)
            var removedFavorite: Favorite? = null

            favorite?.let { itFavorite ->
                for (itDrugFavorite in loadedFavoritesCopy) {
                    if ((itDrugFavorite.content == itFavorite.content) && (itDrugFavorite.contentId == itFavorite.contentId)) {
                        removedFavorite = itDrugFavorite
                        break
                    }
                }

                // The loop only confirms that a match exists. removeAll then drops every matching
                // entry, not just the first one found.
                removedFavorite?.let { itRemovedFavorite ->
                    loadedFavoritesCopy.removeAll { it.content == itFavorite.content && it.contentId == itFavorite.contentId }
                    loadedFavorites = ArrayList(loadedFavoritesCopy)
                    return true
                }
            }

            return false
        }

        ///////////////////////////////
        // ADD FAVORITE / REMOVE FAVORITE - END \\
        ///////////////////////////////

        ///////////////////////////////////////////
        // DRUGS - BEGIN \\
        ///////////////////////////////////////////

        private fun getLoadedFavoritesFilteredArrayForDrug(): List<Favorite> {
            // A drug favorite has content "drug" or "item", compared without regard to case, and a
            // contentId that VETUtil reads as a positive integer. For example, "Item"/"12" is kept
            // and "drug"/"0" is dropped.
            return ArrayList(loadedFavorites).filter { favorite ->
                (VETUtil.getIntegerFromString(favorite.contentId) > 0) && ((favorite.content.equals("drug", ignoreCase = true)) || (favorite.content.equals("item", ignoreCase = true)))
            }
        }

        /**
         * Ids come from the same integer conversion as the filter, so each is greater than zero.
         * Duplicate favorites produce duplicate ids.
         */
        private fun getLoadedFavoritesFilteredIdsArrayForDrug(): List<Int> {
            return getLoadedFavoritesFilteredArrayForDrug().map {
                VETUtil.getIntegerFromString(it.contentId)
            }
        }

        /**
         * True only if the id is among the favorite drug ids and CDDrug.loadWithId also finds a
         * drug for it.
         */
        fun isDrugFavorite(itemId: Int): Boolean {
            if (ArrayList(getLoadedFavoritesFilteredIdsArrayForDrug()).contains(itemId)) {
                if (CDDrug.loadWithId(itemId) != null) {
                    return true
                }
            }

            return false
        }

        /**
         * Returns an empty list at once when there are no favorites of any kind.
         */
        fun getListOfFavoriteDrugs(): List<CDDrug> {

            if (loadedFavorites.isEmpty())
                return arrayListOf()

            val ids = ArrayList(getLoadedFavoritesFilteredIdsArrayForDrug())

            val loadedFavoritesDrugsCopy: ArrayList<CDDrug> = ArrayList(loadedFavoritesDrugs)

            // The cache is judged valid by its size alone. Because add, remove and load all clear
            // it, a change made through those calls shows up as a size mismatch.
            if (ids.size == loadedFavoritesDrugsCopy.size) {
                // same number of ids as cached drugs: reuse the cache
                return loadedFavoritesDrugsCopy
            }

            // reload the drugs, 50 ids at a time

            loadedFavoritesDrugsCopy.clear()

            // Drugs are loaded in chunks of at most 50 ids. For example, 120 ids give three calls
            // of 50, 50 and 20. A null result for a chunk is skipped.
            ids.chunked(50).forEach { idList ->

                CDDrug.loadAllDrugsWithIdList(ArrayList(idList))?.let {

                    loadedFavoritesDrugsCopy.addAll(it)

                }

            }

            // The list is sorted without regard to case before it is cached, so the cached list
            // and the returned list share the same order. The field gets its own copy.
            loadedFavoritesDrugsCopy.sortWith(CDItem.CDItemCaseInsensitiveComparator())

            loadedFavoritesDrugs = ArrayList(loadedFavoritesDrugsCopy)

            return loadedFavoritesDrugsCopy
        }

        fun addFavoriteDrug(itemId: Int, callback: ((success: Boolean, error: VETException?) -> Unit)?) {
            // The id is stored as its decimal string under the "drug" content type, which the drug
            // filter above reads back.
            addFavorite("drug", itemId.toString(), callback)
        }

        fun removeFavoriteDrug(itemId: Int, callback: ((success: Boolean, error: VETException?) -> Unit)?) {
            removeFavorite("drug", itemId.toString(), callback)
        }

        ///////////////////////////////////////////
        // DRUGS - END \\
        ///////////////////////////////////////////

        ///////////////////////////////////////////
        // CLINICAL EXPERIENCES - BEGIN \\
        ///////////////////////////////////////////

        private fun getLoadedFavoritesFilteredArrayForClinicalExperience(): List<Favorite> {
            // Unlike the drug filter, this one does not check contentId, only that content equals
            // "clinicalExperience" without regard to case.
            return ArrayList(loadedFavorites).filter { favorite ->
                favorite.content.equals("clinicalExperience", ignoreCase = true)
            }
        }

        private fun getLoadedFavoritesFilteredIdsArrayForClinicalExperience(): List<String> {
            // A null contentId becomes an empty string in the id list.
            return getLoadedFavoritesFilteredArrayForClinicalExperience().map { it.contentId ?: "" }
        }

        /**
         * Checks the local favorite ids first. A listed id is then confirmed by loading it through
         * ClinicalExperienceList, and an error or empty result reports false.
         */
        fun isClinicalExperienceFavorite(objectId: String, callback: (isFavorite: Boolean) -> Unit) {

            if (ArrayList(getLoadedFavoritesFilteredIdsArrayForClinicalExperience()).contains(objectId)) {

                ClinicalExperienceList.Instance.loadClinicalExperiencesWithObjectId(objectId) { clinicalExperiences, error ->

                    if (error != null || clinicalExperiences.isNullOrEmpty()) {
                        callbackOnMainThreadInBackground(false, callback)
                        return@loadClinicalExperiencesWithObjectId
                    }

                    callbackOnMainThreadInBackground(true, callback)

                }
            } else {
                callbackOnMainThreadInBackground(false, callback)
            }
        }

        /**
         * Follows the same size-based cache rule as getListOfFavoriteDrugs, but loads
         * asynchronously and returns its result through the callback.
         */
        fun listOfFavoriteClinicalExperiences(callback: (clinicalExperiences: List<ClinicalExperience>, error: VETException?) -> Unit) {

            if (loadedFavorites.isEmpty()) {
                callbackOnLoadClinicalExperiencesOnMainThreadInBackground(arrayListOf(), null, callback)
                return
            }

            val ids = getLoadedFavoritesFilteredIdsArrayForClinicalExperience()

            val loadedFavoritesClinicalExperiencesCopy: ArrayList<ClinicalExperience> = ArrayList(loadedFavoritesClinicalExperiences)

            if (ids.size == loadedFavoritesClinicalExperiencesCopy.size) {
                // same number of ids as cached clinical experiences: reuse the cache
                callbackOnLoadClinicalExperiencesOnMainThreadInBackground(loadedFavoritesClinicalExperiencesCopy, null, callback)
                return
            }

            // reload the clinical experiences

            loadedFavoritesClinicalExperiencesCopy.clear()

            // All ids go in one request, sorted most recent first with no filtering by type.
            ClinicalExperienceList.Instance.loadClinicalExperiencesWithMultipleObjectIds(ArrayList(ids),
                ClinicalExperienceListSortType.MostRecentFirst,
                ClinicalExperienceListFilterType.AllClinicalExperiences,
                { clinicalExperiences, error ->

                    if (error != null || clinicalExperiences.isNullOrEmpty()) {
                        // On an error or an empty result the callback gets an empty list and the
                        // error, which may be null, and the cache is not updated.
                        callbackOnLoadClinicalExperiencesOnMainThreadInBackground(arrayListOf(), error, callback)
                        return@loadClinicalExperiencesWithMultipleObjectIds
                    }

                    loadedFavoritesClinicalExperiencesCopy.addAll(clinicalExperiences)

                    // The cache is set to a new list built from sortArray's result, while the
                    // callback receives the accumulated list itself.
                    loadedFavoritesClinicalExperiencesCopy.let { itFavoriteClinicalExperiences ->

                        val copy = ArrayList(ClinicalExperienceListSortType.MostRecentFirst.sortArray(itFavoriteClinicalExperiences))

                        loadedFavoritesClinicalExperiences = copy

                        callbackOnLoadClinicalExperiencesOnMainThreadInBackground(itFavoriteClinicalExperiences, null, callback)
                    }

                })
        }

        fun addFavoriteClinicalExperience(objectId: String, callback: ((success: Boolean, error: VETException?) -> Unit)?) {
            // Uses the clinical experience objectId directly as the favorite's contentId.
            addFavorite("clinicalExperience", objectId, callback)
        }

        fun removeFavoriteClinicalExperience(objectId: String, callback: ((success: Boolean, error: VETException?) -> Unit)?) {
            // Removes by the same content and contentId pair that addFavoriteClinicalExperience
            // stores.
            removeFavorite("clinicalExperience", objectId, callback)
        }

        ///////////////////////////////////////////
        // CLINICAL EXPERIENCES - END \\
        ///////////////////////////////////////////

    }

}
