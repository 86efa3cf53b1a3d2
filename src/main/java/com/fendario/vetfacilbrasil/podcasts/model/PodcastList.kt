/*
 * Keeps the app-wide podcast list in the singleton Instance, which fetches episodes through the
 * getPodcasts_v2 cloud function and publishes them to a StateFlow. loadData checks shouldLoadData
 * and calls the function with defaultParams. Its callback hands the result to parsePodcasts, which
 * sorts newest first, stores the list and reports a status to the base loader. Lookups by id read
 * the same published state.
 */
package com.fendario.vetfacilbrasil.podcasts.model

import android.net.Uri
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.parse.ParseCloud
import com.parse.ParseException
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

class PodcastList {
    object Instance : ListLoaderWithCacheControl() {
        private val TAG = "PodcastList"

        private var podcasts = ArrayList<Podcast>()
        /**
         * The flow receives a copy, so clearLocalCache emptying podcasts does not empty the list
         * collectors already hold.
         */
        private fun setPodcasts(list: ArrayList<Podcast>) {
            podcasts = list
            availablePodcasts.value = ArrayList(podcasts)
        }

        var availablePodcasts : MutableStateFlow<ArrayList<Podcast>?> = MutableStateFlow(null)

        /**
         * Linear search of the published list; returns the first match, or null when nothing is
         * loaded or no id matches.
         */
        fun podcastForObjectId(objectId: String): Podcast? {
            var podcast: Podcast? = null
            availablePodcasts.value?.forEach {
                if (it.objectId == objectId) {
                    podcast = it
                    return podcast
                }
            }
            return podcast
        }

        override fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - PodcastList")
            podcasts.clear()
        }

        /**
         * Always sends environment, content type, version name and device type. filter is nested
         * only when companies or drugs is given, so defaultParams(true) yields five keys and no
         * filter.
         */
        fun defaultParams(onlyRecent: Boolean? = null, companies: List<Int>? = null, drugs: List<Int>? = null) : HashMap<String, Any> {
            val params = HashMap<String, Any>()

            params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
            params["appContentType"] = VETAppControl.getAppContentType()
            params["appVersionName"] = VETAppControl.getAppVersionName()
            params["deviceType"] = "android"

            if (onlyRecent != null) {
                params["onlyRecent"] = onlyRecent
            }

            val fp = HashMap<String, Any>()
            if (companies != null) {
                fp["companies"] = companies
            }
            if (drugs != null) {
                fp["drugs"] = drugs
            }

            if (fp.keys.isNotEmpty()) {
                params["filter"] = fp
            }

            return params
        }

        override fun loadData() {
            // When no load is needed, the loader reports Loaded without touching the stored list.
            if (shouldLoadData(false)) {
                startLoadingProcess()
                val params = defaultParams(true)
                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getPodcasts_v2 - start")
                ParseCloud.callFunctionInBackground("getPodcasts_v2", params) { items: List<Podcast>?, error: ParseException? ->
                    BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getPodcasts_v2 - finish${if (error == null) { "" } else { " - error: ${error.code} - ${error.localizedMessage}"}}")
                    parsePodcasts(items, error)
                }
            } else
                didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
        }

        private fun parsePodcasts(loadedItems: List<Podcast>?, error: ParseException?) {
            val products = ArrayList<Podcast>()
            loadedItems?.let {
                products.addAll(loadedItems)
                // Podcasts without a date sort as if published five years before now, placing them
                // after recent episodes. The comparator compares p2 against p1, so an episode from
                // 2 days ago comes before one from 5 days ago.
                val fallbackDate = DateTime().minusYears(5)
                products.sortWith { p1, p2 -> (p2.date ?: fallbackDate).compareTo(p1.date ?: fallbackDate) }
            }
            // The list is replaced even on error, so a failed call with no items leaves an empty
            // published list.
            setPodcasts(ArrayList(products))
            // An error resets the status to Initial with the flag false, while success reports
            // Loaded with true.
            if (error != null) {
                didLoadDataWithStatus(ListLoaderStatus.Initial, false)
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, true)
            }
        }

        val seeAllVetUrlData: VETUrlData? get() {
            // Any exception while building the address is swallowed and null is returned.
            try {
                val pu = Uri.parse("https://www.animal-portal.example/podcast/lista")
                val urlData = VETUrlData.createWithContentURL(pu)
                if (urlData != null) {
                    urlData.queryURL = "?token=<token>"
                    urlData.title = "Podcasts"
                    urlData.displayAsExternalContent = true
                    return urlData
                }
            } catch (ex: Exception) {}
            return null
        }

        /**
         * Logs every field of each loaded podcast, substituting empty text or 0 for nulls.
         */
        private fun logAllLoadedPodcasts() {
            availablePodcasts.value?.let {
                for (pod in it) {
                    BSLog.v(TAG, "----------")
                    BSLog.v(TAG, "ObjectId   : ${pod.objectId ?: ""}")
                    BSLog.v(TAG, "PodcastId  : ${pod.podcastId ?: ""}")
                    BSLog.v(TAG, "Number     : ${pod.episodeNumber ?: 0}")
                    BSLog.v(TAG, "Title      : ${pod.title ?: ""}")
                    BSLog.v(TAG, "Description: ${pod.descr ?: ""}")
                    BSLog.v(TAG, "Duration   : ${pod.durationSeconds ?: 0}")
                    BSLog.v(TAG, "PublishedAt: ${pod.date}")
                    BSLog.v(TAG, "ThumbURL   : ${pod.thumbnailUrl ?: ""}")
                    BSLog.v(TAG, "ImageURL   : ${pod.imageUrl ?: ""}")
                    BSLog.v(TAG, "PodcastURL : ${pod.podcastURL ?: ""}")
                    BSLog.v(TAG, "AuthorList : ${pod.authorsListName ?: ""}")
                    BSLog.v(TAG, "----------")
                }
            }
        }
    }
}
