/*
 * Fetches the extra content tied to one drug (average rating, clinical experiences, contact
 * request campaigns, and podcasts and streamings for the product and its company) with one
 * "getDrugInfo" Parse Cloud call, and publishes each list in its own MutableStateFlow.
 * loadDrugInfo first tries VETLoaderCache for a full load. Otherwise it nulls the flows it is
 * about to refill, builds one request from each list type's defaultParams, and writes the returned
 * lists back through a weak reference. A null flow value means "not loaded". After a successful
 * response the loader is added to the cache, and the result reaches the caller through
 * VETTypeAlias.callbackOnMainThreadInBackground.
 */
package com.fendario.vetfacilbrasil.parse

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceList
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContentType
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.contactrequest.model.ContactRequest
import com.fendario.vetfacilbrasil.contactrequest.model.ContactRequestList
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.podcasts.model.Podcast
import com.fendario.vetfacilbrasil.podcasts.model.PodcastList
import com.fendario.vetfacilbrasil.rating.model.RatingAverage
import com.fendario.vetfacilbrasil.rating.model.RatingList
import com.fendario.vetfacilbrasil.streaming.model.Streaming
import com.fendario.vetfacilbrasil.streaming.model.StreamingList
import com.parse.FunctionCallback
import com.parse.ParseCloud
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference

/**
 * Wraps a single drug. A network load needs both drug.itemId and drug.drugCompany to be non-null;
 * if either is missing, loadDrugInfo reports UnknownError.
 */
class VETLoader(val drug: CDDrug) {

    /**
     * rawValue is sent in the "requestedInfo" parameter, and each value matches the response key
     * that loadDrugInfo reads for that list.
     */
    enum class DrugInfoType(val rawValue: String) {
        AverageRating("averageRating"),
        ClinicalExperiences("clinicalExperiences"),
        ContactRequestCampaigns("contactRequestCampaigns"),
        PodcastsProduct("podcastsProduct"),
        PodcastsCompany("podcastsCompany"),
        StreamingsProduct("streamingsProduct"),
        StreamingsCompany("streamingsCompany")
    }
    private val TAG = "VETLoader"


    /**
     * For each of these flows, null means not loaded yet or just reset, while an empty list means
     * the server answered with no items.
     */
    val averageRating: MutableStateFlow<ArrayList<RatingAverage>?> = MutableStateFlow(null)
    val clinicalExperiences: MutableStateFlow<ArrayList<ClinicalExperience>?> = MutableStateFlow(null)
    val contactRequestCampaigns: MutableStateFlow<ArrayList<ContactRequest>?> = MutableStateFlow(null)
    val podcastsProduct: MutableStateFlow<ArrayList<Podcast>?> = MutableStateFlow(null)
    val podcastsCompany: MutableStateFlow<ArrayList<Podcast>?> = MutableStateFlow(null)
    val streamingsProduct: MutableStateFlow<ArrayList<Streaming>?> = MutableStateFlow(null)
    val streamingsCompany: MutableStateFlow<ArrayList<Streaming>?> = MutableStateFlow(null)
    /**
     * True only when all seven flows hold a list. loadDrugInfo checks it right after loadFromCache
     * to decide whether the cache alone can answer the call.
     */
    val loaded: Boolean
        get() = averageRating.value != null &&
                clinicalExperiences.value != null &&
                contactRequestCampaigns.value != null &&
                podcastsProduct.value != null &&
                podcastsCompany.value != null &&
                streamingsProduct.value != null &&
                streamingsCompany.value != null

    /**
     * Gates the verbose logging of request params and response counts.
     */
    private var logsEnabled : Boolean = true

    /**
     * Merges the defaultParams of each list type into one map; a null requestedInfo includes every
     * type. Because HashMap.putAll overwrites, if two blocks produce the same key, the block added
     * later wins.
     */
    private fun paramsForDrugInfo(itemId: Int, drugCompanyId: Int, requestedInfo: List<DrugInfoType>? = null): HashMap<String, Any> {
        val allParams = hashMapOf<String, Any>()

        if (requestedInfo == null || requestedInfo.contains(DrugInfoType.AverageRating)) {
            // Rating params are built for the "drug" type, with the item id passed as a string.
            allParams.putAll(RatingList.Instance.defaultParams(true, "drug", itemId.toString()))
        }
        if (requestedInfo == null || requestedInfo.contains(DrugInfoType.ClinicalExperiences)) {
            allParams.putAll(ClinicalExperienceList.Instance.defaultParams(null, ClinicalExperienceRelatedContentType.Product, itemId.toString()))
        }
        if (requestedInfo == null || requestedInfo.contains(DrugInfoType.ContactRequestCampaigns)) {
            allParams.putAll(ContactRequestList.Instance.defaultParams(itemId, drugCompanyId))
        }
        // A single podcast block covers both podcast types, passing the company id and the item id
        // together. For example, requestedInfo = [PodcastsProduct] still sends both id lists, but
        // the callback stores only the podcastsProduct key.
        if (requestedInfo == null || requestedInfo.contains(DrugInfoType.PodcastsCompany) || requestedInfo.contains(DrugInfoType.PodcastsProduct)) {
            allParams.putAll(PodcastList.Instance.defaultParams(null, listOf(drugCompanyId), listOf(itemId)))
        }
        if (requestedInfo == null || requestedInfo.contains(DrugInfoType.StreamingsCompany) || requestedInfo.contains(DrugInfoType.StreamingsProduct)) {
            allParams.putAll(StreamingList.Instance.defaultParams(null,listOf(drugCompanyId), listOf(itemId)))
        }
        // The "requestedInfo" key is added only for a subset request. For example, [AverageRating,
        // PodcastsCompany] is sent as ["averageRating", "podcastsCompany"], and a null
        // requestedInfo sends no such key.
        requestedInfo?.also {
            allParams.putAll(hashMapOf<String, Any>("requestedInfo" to  it.map{ it.rawValue}))
        }

        if (this.logsEnabled) {
            BSLog.v(TAG, "allParams:")
            logParseDict(allParams, "   ")
        }
        return allParams
    }

    /**
     * In every path the callback fires once: (true, null) on a cache hit or a non-null server
     * result, and (false, exception) otherwise. A null requestedInfo asks for all seven lists;
     * ignoreCache forces a network call.
     */
    fun loadDrugInfo(requestedInfo: List<DrugInfoType>? = null, ignoreCache: Boolean = false, callback: (Boolean, VETException?) -> Unit) {

        // The cache is consulted only for full loads that are not told to ignore it. If
        // loadFromCache leaves every flow non-null, the call ends without any network request.
        if ((requestedInfo == null) && !ignoreCache) {
            VETLoaderCache.Instance.loadFromCache(this)
            if (this.loaded) {
                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getDrugInfo - cache")
                VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)
                return
            }
        }

        // Resetting before the request lets observers see null (loading) for each requested list.
        // If the request then fails or returns nothing, those lists stay null and loaded stays
        // false.
        this.resetArraysIfNeededWithRequestedInfo(requestedInfo)

        // itemId is stored as a String; toInt() throws NumberFormatException if it is not numeric.
        drug.itemId?.also { itemIdString ->
            val itemId = itemIdString.toInt()
            drug.drugCompany?.also { drugCompany ->
                val params = this.paramsForDrugInfo(itemId, drugCompany.drugCompanyId, requestedInfo)

                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getDrugInfo - start")
                // The callback reaches the loader only through weakLoader.get(). If the loader has
                // been garbage-collected, the flow writes and caching are skipped, but the
                // caller's callback still runs.
                val weakLoader = WeakReference(this)
                ParseCloud.callFunctionInBackground(
                    "getDrugInfo",
                    params,
                    FunctionCallback<HashMap<String, Any>> { resultDrugInfo, parseException ->
                        BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getDrugInfo - finish${if (parseException == null) "" else " - error: ${parseException.code} - ${parseException.localizedMessage}"}")
                        // The checks run in order: a Parse exception comes first, then a null
                        // result map, and only after both do the keys get read.
                        if ((parseException == null)) {
                            if (resultDrugInfo != null) {

                                // Logs how many items came back under every returned key,
                                // including keys that were not requested.
                                if (weakLoader.get()?.logsEnabled == true) {
                                    resultDrugInfo.keys.forEach {
                                        val loadedData = resultDrugInfo[it] as List<*>?
                                        BSLog.v(TAG, "itemId: $itemId - loadedData: key: $it - count: ${loadedData?.size}")
                                    }
                                }

                                // For a full load each key is read unconditionally. For a subset,
                                // a key is read only if it was requested and is present. A missing
                                // or non-list value makes the safe cast yield null, so that flow
                                // keeps its reset null.
                                if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.AverageRating) && resultDrugInfo.keys.contains("averageRating"))) {
                                    val loadedData = resultDrugInfo["averageRating"] as? List<*>
                                    if (loadedData != null) {
                                        // Wrapping the data in ArrayList copies the element
                                        // references into a new list instance before it is
                                        // assigned to the flow.
                                        weakLoader.get()?.averageRating?.value = ArrayList(loadedData as List<RatingAverage>)
                                        if (weakLoader.get()?.logsEnabled == true) {
                                            BSLog.v(TAG, "itemId: $itemId - averageRating.size: ${weakLoader.get()?.averageRating?.value?.size ?: 0}")
                                        }
                                    }
                                }

                                if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.ClinicalExperiences) && resultDrugInfo.keys.contains("clinicalExperiences"))) {
                                    val loadedData = resultDrugInfo["clinicalExperiences"] as? List<*>
                                    if (loadedData != null) {
                                        // Each clinical experience unpacks its JSON arrays before
                                        // publication, and then rating status is fetched in the
                                        // background for the same objects. An empty list skips
                                        // both steps but is still published.
                                        if (loadedData.isNotEmpty()) {
                                            (loadedData as List<ClinicalExperience>).forEach {
                                                it.loadAllArraysFromJSONObjectArrays()
                                            }
                                            ClinicalExperienceList.Instance.loadRatingStatusForEachLoadedClinicalExperienceInBackground(loadedData)
                                        }
                                        weakLoader.get()?.clinicalExperiences?.value = ArrayList(loadedData as List<ClinicalExperience>)
                                        if (weakLoader.get()?.logsEnabled == true) {
                                            BSLog.v(TAG, "itemId: $itemId - clinicalExperiences.size: ${weakLoader.get()?.clinicalExperiences?.value?.size ?: 0}")
                                        }
                                    }
                                }

                                if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.ContactRequestCampaigns) && resultDrugInfo.keys.contains("contactRequestCampaigns"))) {
                                    val loadedData = resultDrugInfo["contactRequestCampaigns"] as? List<*>
                                    if (loadedData != null) {
                                        if (loadedData.isNotEmpty()) {
                                            (loadedData as List<ContactRequest>).forEach {
                                                // Links each campaign back to this loader's drug. If
                                                // the loader is gone, drug becomes null.
                                                it.drug = weakLoader.get()?.drug
                                            }
                                        }
                                        weakLoader.get()?.contactRequestCampaigns?.value = ArrayList(loadedData as List<ContactRequest>)
                                        if (weakLoader.get()?.logsEnabled == true) {
                                            BSLog.v(TAG, "itemId: $itemId - contactRequestCampaigns.size: ${weakLoader.get()?.contactRequestCampaigns?.value?.size ?: 0}")
                                        }
                                    }
                                }

                                // The company and product podcast lists come under separate
                                // response keys, even though one params block requested them.
                                if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.PodcastsCompany) && resultDrugInfo.keys.contains("podcastsCompany"))) {
                                    val loadedData = resultDrugInfo["podcastsCompany"] as? List<*>
                                    if (loadedData != null) {
                                        weakLoader.get()?.podcastsCompany?.value = ArrayList(loadedData as List<Podcast>)
                                        if (weakLoader.get()?.logsEnabled == true) {
                                            BSLog.v(TAG, "itemId: $itemId - podcastsCompany.size: ${weakLoader.get()?.podcastsCompany?.value?.size ?: 0}")
                                        }
                                    }
                                }

                                if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.PodcastsProduct) && resultDrugInfo.keys.contains("podcastsProduct"))) {
                                    val loadedData = resultDrugInfo["podcastsProduct"] as? List<*>
                                    if (loadedData != null) {
                                        weakLoader.get()?.podcastsProduct?.value = ArrayList(loadedData as List<Podcast>)
                                        if (weakLoader.get()?.logsEnabled == true) {
                                            BSLog.v(TAG, "itemId: $itemId - podcastsProduct.size: ${weakLoader.get()?.podcastsProduct?.value?.size ?: 0}")
                                        }
                                    }
                                }

                                if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.StreamingsCompany) && resultDrugInfo.keys.contains("streamingsCompany"))) {
                                    val loadedData = resultDrugInfo["streamingsCompany"] as? List<*>
                                    if (loadedData != null) {
                                        weakLoader.get()?.streamingsCompany?.value = ArrayList(loadedData as List<Streaming>)
                                        if (weakLoader.get()?.logsEnabled == true) {
                                            BSLog.v(TAG, "itemId: $itemId - streamingsCompany.size: ${weakLoader.get()?.streamingsCompany?.value?.size ?: 0}")
                                        }
                                    }
                                }

                                if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.StreamingsProduct) && resultDrugInfo.keys.contains("streamingsProduct"))) {
                                    val loadedData = resultDrugInfo["streamingsProduct"] as? List<*>
                                    if (loadedData != null) {
                                        weakLoader.get()?.streamingsProduct?.value = ArrayList(loadedData as List<Streaming>)
                                        if (weakLoader.get()?.logsEnabled == true) {
                                            BSLog.v(TAG, "itemId: $itemId - streamingsProduct.size: ${weakLoader.get()?.streamingsProduct?.value?.size ?: 0}")
                                        }
                                    }
                                }

                                // Caching happens only after all the flow updates, and also for
                                // subset loads. The cached loader can therefore combine fresh
                                // lists with ones kept from earlier loads.
                                weakLoader.get()?.also {
                                    VETLoaderCache.Instance.addToCache(it)
                                }
                            // Success is reported even when some requested keys were missing from
                            // the response.
                            VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)
                            } else {
                                // A null result without a Parse exception becomes UnknownError
                                // with no cause attached.
                                VETTypeAlias.callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.UnknownError), callback)
                            }
                        } else {
                            // The Parse exception is kept as the cause so its code and message
                            // remain available to the caller.
                            VETTypeAlias.callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.UnknownError, parseException), callback)
                        }
                    }
                )
                return
            }
        }

        // Reached when itemId or drugCompany is null. The flows were already reset above, so the
        // requested lists end up null.
        VETTypeAlias.callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.UnknownError), callback)
    }

    /**
     * Each list type has its own check, so only the requested flows are cleared; a null
     * requestedInfo clears all seven. Setting a StateFlow to null when it already holds null emits
     * nothing new.
     */
    private fun resetArraysIfNeededWithRequestedInfo(requestedInfo: List<DrugInfoType>?) {

            if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.AverageRating))) {
                averageRating.value = null

            }
            if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.ClinicalExperiences))) {
                clinicalExperiences.value = null

            }
            if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.ContactRequestCampaigns))) {
                contactRequestCampaigns.value = null

            }
            if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.PodcastsCompany))) {
                podcastsCompany.value = null

            }
            if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.PodcastsProduct))) {
                podcastsProduct.value = null

            }
            if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.StreamingsCompany))) {
                streamingsCompany.value = null

            }
            if ((requestedInfo == null) || (requestedInfo.contains(DrugInfoType.StreamingsProduct))) {
                streamingsProduct.value = null

            }

    }

    /**
     * Logs one line per entry and recurses into nested HashMap values, adding three spaces of
     * indent per level. Strings are quoted and other values are printed with toString. For
     * example, {"a": {"b": "x"}} with prefix "   " logs "   - a:" and then "      - b: \"x\"".
     */
    private fun logParseDict(dict: HashMap<String, Any>, prefix: String) {
        dict.keys.forEach {
            // Entries whose value is null are skipped entirely.
            dict[it]?.also { value ->
                if (value is String) {
                    BSLog.v(TAG, "$prefix- $it: \"$value\"")
                } else {
                    val dictValue = value as? HashMap<String, Any>
                    if (dictValue != null) {
                        BSLog.v(TAG, "$prefix- $it:")
                        logParseDict(dictValue, "   $prefix")
                    } else {
                        BSLog.v(TAG, "$prefix- $it: $value")
                    }
                }
            }
        }
    }

}
