/*
 * Loads streamings from the getStreamings_v2 cloud function, sorts them and publishes the
 * available ones through a state flow. Instance is one shared loader: loadData checks the
 * inherited cache rules and calls the function in the background. The callback passes the results
 * to parseStreamings, which stores the full list through setStreamings and reports a status to the
 * base loader. Readers observe availableStreamings or look up items by object id, and the flow
 * holds null until the first load finishes.
 */
package com.fendario.vetfacilbrasil.streaming.model

import android.net.Uri
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

class StreamingList {
    object Instance : ListLoaderWithCacheControl() {
        private val TAG = "StreamingList"

        // Properties
        private var streamings = arrayListOf<Streaming>()
        /**
         * Null until the first load completes; after that it holds only the streamings whose
         * isStreamingAvailable was true when the list was set.
         */
        var availableStreamings: MutableStateFlow<ArrayList<Streaming>?> = MutableStateFlow(null)

        // Setters
        private fun setStreamings(value: ArrayList<Streaming>) {
            // Every assignment republishes the filtered list, which keeps the flow in step with
            // streamings.
            streamings = value

            availableStreamings.value = ArrayList(value.filter { it.isStreamingAvailable })
        }

        // Methods
        fun streamingForObjectId(objectId: String): Streaming? {
            // Searches only the published available list, so a hidden or not-yet-loaded streaming
            // gives null.
            return availableStreamings.value?.find { it.objectId == objectId }
        }

        /**
         * Empties only the full list; availableStreamings keeps its last published value until the
         * next load.
         */
        override fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - StreamingList")
            streamings.clear()
        }

        /**
         * Builds the cloud function arguments. A filter map is attached only when companies or
         * drugs is given, so defaultParams(true) sends onlyRecent as true with no filter.
         */
        fun defaultParams(onlyRecent: Boolean? = null, companies: List<Int>? = null, drugs: List<Int>? = null): HashMap<String, Any> {
            //-- Parse Params.
            val params = HashMap<String, Any>()

            //-- Standard params.
            // Create params to send to cloud function.
            params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
            params["appContentType"] = VETAppControl.getAppContentType()
            params["appVersionName"] = VETAppControl.getAppVersionName()
            params["deviceType"] = "android"

            onlyRecent?.let {
                params["onlyRecent"] = it
            }

            // Filter params.
            val filter = HashMap<String, Any>()
            companies?.let {
                filter["companies"] = it
            }
            drugs?.let {
                filter["drugs"] = it
            }
            if (filter.keys.isNotEmpty()) {
                params["filter"] = filter
            }

            return params
        }

        /**
         * When the cache rules say no refresh is needed, Loaded is reported with false and no call
         * is made; otherwise startLoadingProcess runs before the request is sent.
         */
        override fun loadData() {
            //-- Check if refresh is really needed.
            if (!shouldLoadData(false)) {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
                return
            }
            startLoadingProcess()

            // Create default params.
            val params = Instance.defaultParams(true)

            //-- Cloud function call (start)
            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getStreamings_v2 - start")
            // The callback gets either the loaded list or an error, and in both cases it passes
            // them on to parseStreamings.
            ParseCloud.callFunctionInBackground("getStreamings_v2", params, FunctionCallback<List<Streaming>> { loadedItems: List<Streaming>?, parseError: ParseException? ->
                val errorDetails = if (parseError != null) { " - error: ${parseError.code} - ${parseError.localizedMessage}" } else {""}
                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getStreamings_v2 - finish$errorDetails")
                parseStreamings(loadedItems, parseError)
            })
            //-- Cloud function call (end).
        }

        private fun parseStreamings(loadedItems: List<Streaming>?, error: ParseException?) {
            //-- Step 1: copy and sort loaded streamings
            var validStreamings = arrayListOf<Streaming>()
            if (loadedItems != null ) {
                validStreamings.addAll(loadedItems)

                // Sort streamings
                val fallbackDate = DateTime().minusYears(5)
                // Streamings airing today come first, and the rest sort newest first. A missing
                // date counts as five years before now, which puts it after newer dated items.
                validStreamings.sortWith { lhs, rhs ->
                    val lhsToday = lhs.airingStatus == StreamingAiringStatus.Today
                    if (lhsToday != (rhs.airingStatus == StreamingAiringStatus.Today)) {
                        return@sortWith if (lhsToday) -1 else 1
                    }

                    val lhsDate = lhs.date ?: fallbackDate
                    val rhsDate = rhs.date ?: fallbackDate
                    rhsDate.compareTo(lhsDate)
                }
            }

            // Store streamings and publish the available ones.
            setStreamings(validStreamings)

            //-- Handle error if needed.
            if (error != null) {
                // The list is stored before this check, so a failed call with no items publishes
                // an empty list while the status goes back to Initial.
                didLoadDataWithStatus(ListLoaderStatus.Initial, false)
                return
            }
            // Success reports Loaded with true, whereas the skipped-load path in loadData passes
            // false.
            didLoadDataWithStatus(ListLoaderStatus.Loaded, true)
        }

        /**
         * Builds a new link object on each access; any exception while parsing or building gives
         * null.
         */
        val seeAllVetUrlData get() : VETUrlData? {
            try {
                val uri: Uri = Uri.parse("https://www.lecture-portal.example/tv/palestras")

                val data = VETUrlData.createWithContentURL(uri)
                data?.queryURL = "?token=<token>"
                data?.title = "Palestras"
                data?.displayAsExternalContent = true

                return data
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Writes each published streaming's fields to the log, printing missing values as empty
         * text and dates in the UTC null-pattern form.
         */
        private fun logAllLoadedStreamings() {
            availableStreamings.value?.forEach { streaming ->
                BSLog.v(TAG, "----------")
                BSLog.v(TAG, "ObjectId   : " + (streaming.objectId ?: ""))
                BSLog.v(TAG, "StreamingID: " + (streaming.streamingId ?: ""))
                BSLog.v(TAG, "Title      : " + (streaming.title ?: ""))
                BSLog.v(TAG, "Date       : " + (streaming.dateWithPattern(null) ?: ""))
                BSLog.v(TAG, "Available U: " + (streaming.availableUntilWithPattern(null) ?: ""))
                BSLog.v(TAG, "Airing Stat: " + streaming.airingStatus)
                BSLog.v(TAG, "YouTube ID : " + (streaming.youTubeId ?: ""))
                BSLog.v(TAG, "Speakers   : " + (streaming.speakersListName ?: ""))
                BSLog.v(TAG, "Duration   : " + (streaming.formattedDuration ?: ""))
                BSLog.v(TAG, "----------")
            }
        }
    }
}
