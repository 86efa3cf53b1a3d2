/*
 * Keeps the paged news list in one process-wide loader object that fetches pages from the
 * "currentNews" cloud function and reports results through the ListLoaderWithCacheControl base.
 * loadData restarts at page 0 and loadMoreData moves to the next page. After each fetch,
 * parseNewsFeed appends only items whose objectId is not yet loaded, steps the page back on an
 * error or an empty page, and posts the load status. loadedNewsFeed and currentPage are shared by
 * all these paths and are cleared by clearLocalCache. loadNewsFeed answers a single item from the
 * loaded list or from "getNewsFeedById", without adding it to the list.
 */
package com.fendario.vetfacilbrasil.newsfeed.model

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.parse.ParseCloud
import com.parse.ParseException
import org.joda.time.DateTime

@Suppress("UNCHECKED_CAST")
class NewsFeedList {
    object Instance : ListLoaderWithCacheControl() {
        private val TAG: String = "NewsFeedList"
        /**
         * Index of the last page requested; parseNewsFeed lowers it after an error or an empty
         * page, so the next loadMoreData asks for that page again.
         */
        private var currentPage = 0
        /**
         * Grows in page order and skips objectIds already present when a page arrives;
         * getAvailableNewsFeedItems returns this same list, not a copy.
         */
        private var loadedNewsFeed: ArrayList<NewsFeed> = arrayListOf()

        override val didLoadDataNotificationName: String
            get() = "VETNewsFeedListDidLoad"
        override val shouldPostNotificationSticky: Boolean
            get() = true

        fun getAvailableNewsFeedItems(): List<NewsFeed> {
            return loadedNewsFeed
        }

        /**
         * Linear search that returns the first item with a matching objectId, or null.
         */
        fun newsFeedForObjectId(objectId: String): NewsFeed? {
            loadedNewsFeed.forEach { newsFeed ->
                if (newsFeed.objectId == objectId) {
                    return newsFeed
                }
            }
            return null
        }

        override fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - NewsFeedList")
            currentPage = 0
            loadedNewsFeed.clear()
            // Counter and items are cleared before the base loading state is reset, so a following
            // loadData starts from an empty list.
            resetLoadingProcess()
        }

        override fun loadData() {
            // Only the page counter is reset here; loaded items stay, and page 0 results are
            // merged by objectId rather than replacing them.
            currentPage = 0
            loadData(page = 0)
        }

        fun loadMoreData() {
            // Incremented before the request; if that page fails or comes back empty,
            // parseNewsFeed undoes it, e.g. 2 becomes 3, then returns to 2.
            currentPage += 1
            loadData(page = currentPage)
        }

        private fun loadData(
            page: Int = 0
        ) {

            // Only a first-page load can be skipped: when shouldLoadData says no for page 0, the
            // current list is reported as Loaded with false and no request is made; later pages
            // always fetch.
            if (!shouldLoadData(false) && page <= 0) {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
                return
            }
            startLoadingProcess()

            val functionName: String = "currentNews"
            val params = hashMapOf<String, Any?>()
            params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
            params["itemsPerPage"] = 10
            // Both callers set currentPage to the wanted page before this call, so the counter is
            // what the server receives; the page size is fixed at 10.
            params["page"] = currentPage
            params["appVersionName"] = VETAppControl.getAppVersionName()
            params["deviceType"] = "android"
            params["appContentType"] = VETAppControl.getAppContentType()

            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $functionName - start")
            ParseCloud.callFunctionInBackground(functionName, params) { result: List<NewsFeed>?, error: ParseException? ->
                val errorMessage = when(error) {
                    null -> {
                        ""
                    }
                    else -> {
                        " - error: ${error.code} - ${error.localizedMessage}"
                    }
                }

                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $functionName - finish$errorMessage")

                // Runs in the Parse callback; the possibly null result list and the error go to
                // parseNewsFeed together.
                parseNewsFeed(result, error)
            }
        }

        private fun parseNewsFeed(objects: List<NewsFeed>?, error: ParseException?) {
            // A failed page steps the counter back, e.g. a failed page 3 leaves currentPage at 2,
            // so the next loadMoreData retries page 3; a failed page 0 stays at 0.
            if (error != null && currentPage > 0) {
                currentPage -= 1
            }
            objects?.let {
                if (objects.isEmpty()) {
                    // For an empty page the counter drops by one but not below 0, e.g. 3 becomes 2
                    // and 1 becomes 0.
                    currentPage = if (currentPage - 1 > 0) currentPage - 1 else 0
                }
                if (objects.isNotEmpty()) {
                    val newItems = objects.mapNotNull {
                        when {
                            // Items already in the list by objectId are skipped, so reloading page
                            // 0 adds only items not seen before.
                            loadedNewsFeed.any { loaded -> loaded.objectId == it.objectId } -> {
                                null
                            }
                            else -> {
                                it
                            }
                        }
                    }
                    loadedNewsFeed.addAll(newItems)
                }
            }

            // When offline with nothing loaded, the loader reports Initial and resets before the
            // error check runs.
            if (!BSNetwork.isNetworkAvailable(MyApplication.instance) && loadedNewsFeed.isEmpty()) {
                didLoadDataWithStatus(ListLoaderStatus.Initial, false)
                resetLoadingProcess()
                return
            }

            // Success reports Loaded even for an empty page; any error reports Initial, while
            // items from earlier pages stay in the list.
            when(error) {
                null -> {
                    didLoadDataWithStatus(ListLoaderStatus.Loaded, true)
                }
                else -> {
                    didLoadDataWithStatus(ListLoaderStatus.Initial, false)
                }
            }
        }

        fun loadNewsFeed(
            objectId: String,
            callback: CallbackLoadNewsFeed
        ) {

            // An already loaded item is returned without a request, still through the main-looper
            // callback.
            newsFeedForObjectId(objectId = objectId)?.let { newsFeed ->
                callbackOnLoadNewsFeedOnMainThreadInBackground(newsFeed = newsFeed, error = null, callback = callback)
                return
            }

            // A non-null validation error ends the call here with that error and no request.
            VETException.getNoInternetConnectionValidation()?.let { error ->
                callbackOnLoadNewsFeedOnMainThreadInBackground(newsFeed = null, error = error, callback = callback)
                return
            }

            val functionName: String = "getNewsFeedById"
            val params = hashMapOf<String, Any?>()
            params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
            params["newsFeedId"] = objectId
            params["appVersionName"] = VETAppControl.getAppVersionName()
            params["deviceType"] = "android"
            params["appContentType"] = VETAppControl.getAppContentType()

            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $functionName - start")
            ParseCloud.callFunctionInBackground(functionName, params) { result: NewsFeed?, error: ParseException? ->
                val errorMessage = when(error) {
                    null -> {
                        ""
                    }
                    else -> {
                        " - error: ${error.code} - ${error.localizedMessage}"
                    }
                }

                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $functionName - finish$errorMessage")

                when {
                    error != null -> {
                        // The ParseException is wrapped as UnknownError, and any result is
                        // discarded.
                        callbackOnLoadNewsFeedOnMainThreadInBackground(newsFeed = null, error = VETException(VETExceptionCode.UnknownError, error), callback = callback)
                    }
                    result != null -> {
                        callbackOnLoadNewsFeedOnMainThreadInBackground(newsFeed = result, error = null, callback = callback)
                    }
                    else -> {
                        // With no error and no result, the callback gets both arguments null.
                        callbackOnLoadNewsFeedOnMainThreadInBackground(newsFeed = null, error = null, callback = callback)
                    }
                }
            }
        }

        /**
         * Writes every loaded item to the verbose log; null fields print empty and a missing
         * publishedAt prints the current time instead.
         */
        private fun logAllLoadedNewsFeed() {
            getAvailableNewsFeedItems().forEach {
                // A null category or creator name is joined as the text "null".
                val categories = it.categories?.map { category ->
                    category.name
                }?.joinToString(", ") ?: ""
                val creators = it.creators?.map { creator ->
                    creator.name
                }?.joinToString(", ") ?: ""

                BSLog.v(TAG, "----------")
                BSLog.v(TAG, "ObjectId   : ${it.objectId ?: ""}")
                BSLog.v(TAG, "ExternalId : ${it.externalId ?: ""}")
                BSLog.v(TAG, "Title      : ${it.title ?: ""}")
                BSLog.v(TAG, "Description: ${it.descriptionText ?: ""}")
                BSLog.v(TAG, "Link       : ${it.link ?: ""}")
                BSLog.v(TAG, "Source     : ${it.source ?: ""}")
                BSLog.v(TAG, "Image      : ${it.image ?: ""}")
                BSLog.v(TAG, "Main Image : ${it.mainImageUrl ?: ""}")
                BSLog.v(TAG, "Image Capt : ${it.mainImageCaption ?: ""}")
                BSLog.v(TAG, "PublishedAt: ${it.publishedAt ?: DateTime.now()}")
                BSLog.v(TAG, "UserActions: ${it.userActions?.toString() ?: ""}")
                BSLog.v(TAG, "Categories : $categories")
                BSLog.v(TAG, "Creators   : $creators")
                BSLog.v(TAG, "isRead     : ${if (it.isRead) "true" else "false"}")
                BSLog.v(TAG, "----------")
            }
        }
    }
}
