/*
 * Serves lists of clinical experiences from the Parse cloud function "getClinicalExperiences" and
 * keeps the results in a process-wide in-memory cache keyed by query. Each public loader builds a
 * cache key and request parameters and hands them to loadClinicalExperiences. That method answers
 * from the cache when it can, and otherwise checks connectivity and calls the server. A successful
 * response replaces the cache entry for that key and starts background rating loads. Either way,
 * results are sorted first and then filtered before the callback gets them.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.rating.model.RatingList
import com.parse.FunctionCallback
import com.parse.ParseCloud
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class ClinicalExperienceList {
    object Instance {
        /**
         * One entry per cache key, each holding the list that query returned;
         * loadClinicalExperiences removes the old entry for a key before adding the new one.
         */
        private var _cachedClinicalExperience = ArrayList<ClinicalExperienceCache>()

        private val TAG = "ClinicalExperienceList"

        /**
         * Reads only the cache and never the network, so it returns null until some earlier load
         * has brought in an item with this objectId.
         */
        internal fun cachedClinicalExperienceWithId(objectId: String): ClinicalExperience? {
            val list = this.cachedData(objectId = objectId)

            if (list.isNotEmpty()) {
                return list.first()
            }
            return null
        }

        /**
         * After clearing, the next load of any key goes to the server.
         */
        fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - ClinicalExperienceList")
            _cachedClinicalExperience.clear()
        }

        fun defaultParams(
            objectIds: List<String>?,
            contentType: ClinicalExperienceRelatedContentType?,
            contentId: String? = null,
        ):HashMap<String, Any>{
            val params: HashMap<String, Any> = hashMapOf()

            // The flag is the inverse of isPublicRelease, so a non-public build sends true.
            params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
            params["appContentType"] = VETAppControl.getAppContentType()
            params["appVersionName"] = VETAppControl.getAppVersionName()
            params["deviceType"] = "android"
            // Null arguments are left out of the map rather than sent as null; contentType is sent
            // as its lowercase enum name, e.g. Product becomes "product".
            objectIds?.let {
                params["objectIds"] = objectIds
            }

            contentType?.let {
                params["contentType"] =
                    contentType.name.lowercase()
            }

            contentId?.let {
                params["contentId"] = contentId
            }

            return params
        }

        private fun loadClinicalExperiences(
            cacheKey: String,
            objectIds: List<String>?,
            contentType: ClinicalExperienceRelatedContentType?,
            contentId: String?,
            sortType: ClinicalExperienceListSortType,
            filterType: ClinicalExperienceListFilterType,
            ignoreCache: Boolean? = false,
            callback: (
                List<ClinicalExperience>,
                VETException?) -> Unit
        ) {


            // This runs on every call, cache hits included, before the cache is consulted.
            ClinicalExperienceRelatedContentData.Instance.reloadAllAvailableRelatedDataIfNeededInBackground()

            // se não ignorar o cache
            if (ignoreCache != true) {
                val cachedClinicalExperiences = cachedData(key = cacheKey, objectIds = objectIds)

                // verificar se tem experiências clínicas em cache
                if (cachedClinicalExperiences.isNotEmpty()) {
                    BSLog.v(TAG, "loadClinicalExperience - found in cache")

                    callbackAfterLoadNoErrorWithContent(
                        loadedItems = cachedClinicalExperiences,
                        sortType = sortType,
                        filterType = filterType,
                        callback = callback,
                    )
                    return
                }
            }

            // Checked after the cache, so cached results are still served while offline. An
            // offline error is delivered with an empty list.
            VETException.noInternetConnectionValidation?.let { error ->
                callbackOnLoadClinicalExperiencesOnMainThreadInBackground(
                    clinicalExperiences = null,
                    error = error,
                    callback = callback,
                )
                return
            }

            // The response callback edits this copy and then swaps it in as a whole, rather than
            // changing the shared list in place.
            val parseCache: ArrayList<ClinicalExperienceCache> =
                ArrayList(this._cachedClinicalExperience)

            val params = this.defaultParams(
                objectIds = objectIds,
                contentType = contentType,
                contentId = contentId
            )

            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getClinicalExperiences - start")
            ParseCloud.callFunctionInBackground("getClinicalExperiences", params,
                FunctionCallback<List<ClinicalExperience>> { clinicalExperiencesObjects, e ->

                    BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getClinicalExperiences - finish${if (e == null) "" else " - error: "+e.code +" - "+e.localizedMessage}")

                    if (e != null) {
                        callbackOnLoadClinicalExperiencesOnMainThreadInBackground(null, VETException(code = VETExceptionCode.UnknownError, throwable = e), callback)
                        return@FunctionCallback
                    } else if (clinicalExperiencesObjects != null) {
                        // The old entry for this key is dropped even when the new result is empty,
                        // so an empty response leaves no entry for the key.
                        parseCache.removeAll { it.key == cacheKey }

                        if (clinicalExperiencesObjects.isNotEmpty()) {
                            for (clinicalExperience in clinicalExperiencesObjects) {
                                // Each item is prepared before it is cached, so later cache hits
                                // get the prepared objects.
                                clinicalExperience.loadAllArraysFromJSONObjectArrays()
                            }
                            parseCache.add(
                                ClinicalExperienceCache(
                                    key = cacheKey,
                                    clinicalExperiences = clinicalExperiencesObjects,
                                )
                            )

                            loadRatingStatusForEachLoadedClinicalExperienceInBackground(
                                loadedItems = clinicalExperiencesObjects
                            )
                        }

                        this._cachedClinicalExperience = ArrayList(parseCache)

                        callbackAfterLoadNoErrorWithContent(
                            loadedItems = clinicalExperiencesObjects,
                            sortType = sortType,
                            filterType = filterType,
                            callback = callback
                        )
                    } else {
                        // This is reached when there is no error but also no body.
                        callbackOnLoadClinicalExperiencesOnMainThreadInBackground(null, VETException(code = VETExceptionCode.ResponseBodyNull), callback)
                    }
                })
        }

        private fun callbackAfterLoadNoErrorWithContent(
            loadedItems: List<ClinicalExperience>?,
            sortType: ClinicalExperienceListSortType,
            filterType: ClinicalExperienceListFilterType,
            callback: (
                List<ClinicalExperience>,
                VETException?) -> Unit,
        ) {
            val finalArray = this.sortAndFilterContent(
                loadedItems = loadedItems,
                sortType = sortType,
                filterType = filterType,
            )

            callbackOnLoadClinicalExperiencesOnMainThreadInBackground(
                clinicalExperiences = finalArray,
                error = null,
                callback,
            )
        }

        fun sortAndFilterContent(
            loadedItems: List<ClinicalExperience>?,
            sortType: ClinicalExperienceListSortType,
            filterType: ClinicalExperienceListFilterType,
        ): List<ClinicalExperience>{
            loadedItems?.let {
                // The list is sorted first and filtered second, and the result is a new list, so
                // callers never get the cached list itself; the items are still shared. A null
                // input gives an empty list.
                val sortedArray = ArrayList(sortType.sortArray(it))
                return ArrayList(filterType.filterArray(sortedArray))
            }
            return ArrayList()
        }

        private fun cachedData(
            key: String? = null,
            objectIds: List<String>? = null,
            objectId: String? = null
        ): List<ClinicalExperience> {

            var objectId = objectId
            var cache = ArrayList(this._cachedClinicalExperience)
            var cleanArray = ArrayList<ClinicalExperience>()

            // When exactly one id is passed, the lookup switches to a per-object search across
            // every cache entry, so a copy loaded by any query can satisfy it. Two or more ids
            // fall back to the key lookup.
            if (objectId == null && objectIds != null && objectIds.size == 1) {
                objectId = objectIds.first()
            }

            if (objectId != null) {
                val allCachedClinicalExperiences = cache.flatMap { it.getClinicalExperiences() }
                // the most recently updated copy comes first
                val clinicalExperience =
                    allCachedClinicalExperiences.filter { it.objectId == objectId }.sortedWith(
                        compareByDescending<ClinicalExperience> { if (it.updatedAt != null) DateTime(it.updatedAt) else DateTime.now() }
                    )
                if (clinicalExperience.isNotEmpty()) {
                    cleanArray.add(clinicalExperience.first())
                }
            } else if (key != null) {
                cache.find { it.key == key }?.let {
                    cleanArray.addAll(it.getClinicalExperiences())
                }
            }

            return cleanArray
        }

        fun loadRatingStatusForEachLoadedClinicalExperienceInBackground(
            loadedItems: List<ClinicalExperience>?,
        ) {
            // A new IO scope is made per call and nothing is kept to cancel it, so the rating
            // loads are fire-and-forget.
            val coroutine = CoroutineScope(Dispatchers.IO)

            coroutine.launch {
                loadedItems?.let {
                    for (item in it) {
                        // Items without an objectId are skipped. Ratings are always fetched from
                        // the server because ignoreCache is true, and with a null callback nothing
                        // is reported back here.
                        item.objectId?.let { objectId ->
                            RatingList.Instance.loadClinicalExperienceRatingsByUser(
                                objectId = objectId,
                                ignoreCache = true,
                                callback = null,
                            )
                        }
                    }
                }
            }
        }

        internal fun loadAllClinicalExperiences(
            sortType: ClinicalExperienceListSortType,
            filterType: ClinicalExperienceListFilterType,
            ignoreCache: Boolean? = false,
            callback: (
                List<ClinicalExperience>,
                VETException?) -> Unit
        ) {
            // Every caller shares the fixed key "AllClinicalExperiences", so one cached full list
            // serves all sort and filter choices.
            this.loadClinicalExperiences(
                cacheKey = "AllClinicalExperiences",
                objectIds = null,
                contentType = null,
                contentId = null,
                sortType = sortType,
                filterType = filterType,
                ignoreCache = ignoreCache,
                callback = callback,
            )
        }

        @Deprecated("Use VETLoader's loadDrugInfo function instead", level = DeprecationLevel.WARNING)
        fun loadDrugClinicalExperiences(
            itemId: Int,
            sortType: ClinicalExperienceListSortType,
            filterType: ClinicalExperienceListFilterType,
            ignoreCache: Boolean? = false,
            callback: (
                List<ClinicalExperience>,
                VETException?) -> Unit,
        ) {
            this.loadClinicalExperiences(
                cacheKey = "${ClinicalExperienceRelatedContentType.Product.name.lowercase()}_${itemId.toString()}",
                objectIds = null,
                contentType = ClinicalExperienceRelatedContentType.Product,
                contentId = itemId.toString(),
                sortType = sortType,
                filterType = filterType,
                ignoreCache = ignoreCache,
                callback = callback,
            )
        }

        fun loadClinicalExperiencesWithObjectId(
            objectId: String,
            ignoreCache: Boolean? = false,
            callback: (
                List<ClinicalExperience>,
                VETException?) -> Unit
        ) {
            // The key is written to on load, but reads go through the single-id branch of
            // cachedData. That means the item may come from a list cached under another key.
            this.loadClinicalExperiences(
                cacheKey = "objectId_$objectId",
                objectIds = arrayListOf(objectId),
                contentType = null,
                contentId = null,
                sortType = ClinicalExperienceListSortType.MostRecentFirst,
                filterType = ClinicalExperienceListFilterType.AllClinicalExperiences,
                ignoreCache = ignoreCache,
                callback = callback,
            )
        }

        fun loadClinicalExperiencesWithMultipleObjectIds(
            objectIds: List<String>,
            sortType: ClinicalExperienceListSortType,
            filterType: ClinicalExperienceListFilterType,
            callback: (
                List<ClinicalExperience>,
                VETException?) -> Unit
        ) {
            this.loadClinicalExperiences(
                cacheKey = "objectIds_${objectIds.joinToString("_")}",
                objectIds = objectIds,
                contentType = null,
                contentId = null,
                sortType = sortType,
                filterType = filterType,
                ignoreCache = true,
                callback = callback,
            )
        }
    }
}
