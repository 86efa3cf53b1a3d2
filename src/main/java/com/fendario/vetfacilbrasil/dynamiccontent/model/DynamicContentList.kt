/*
 * Keeps an in-memory list of dynamic content that is fetched from the Parse Cloud function
 * "getDynamicContents", exposed through the singleton Instance. loadData asks the inherited
 * shouldLoadData whether a fetch is due, then sends environment, content type, app version and
 * device parameters in a background call. The callback passes the result or error to
 * parseDynamicContent, which replaces the stored list and reports the outcome through
 * didLoadDataWithStatus. Readers only get copies of the list, through availableDynamicContent,
 * while clearLocalCache empties it in place.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException

class DynamicContentList
{
    object Instance : ListLoaderWithCacheControl()
    {
        /**
         * Replaced as a whole on every fetch callback and cleared in place by clearLocalCache, and
         * never handed out directly.
         */
        private var dynamicContent : ArrayList<DynamicContent> = arrayListOf<DynamicContent>()
        private val TAG = "DynamicContentList"

        override val didLoadDataNotificationName : String
            get() = "VETDynamicContentListDidLoad"
        /**
         * Builds a new ArrayList on each read, so callers cannot change the stored list, though
         * the DynamicContent objects inside are the same instances.
         */
        val availableDynamicContent : ArrayList<DynamicContent>
            get() {
                return ArrayList(this.dynamicContent)
            }

        /**
         * Scans a copy of the list in order and returns the first entry whose objectId matches, so
         * with duplicate ids the earlier one wins. It returns null when nothing matches or the
         * list is empty.
         */
        fun dynamicContentForId(objectId: String) : DynamicContent?
        {
            for (dynamicContent in this.availableDynamicContent)
            {
                if (dynamicContent.objectId == objectId)
                    return dynamicContent
            }

            return null
        }

        override fun clearLocalCache()
        {
            BSLog.v("ParseConnection", "clearLocalCache() - DynamicContentList")

            this.dynamicContent.clear()
        }

        override fun loadData()
        {
            // When no reload is needed, listeners are told the current list is Loaded with
            // refreshed = false, and the list is left unchanged.
            if (this.shouldLoadData(false))
            {
                this.startLoadingProcess()

                val parameters = HashMap<String, Any?>()
                // Sends the inverse of the release flag, so a build where isPublicRelease() is
                // false asks for development content.
                parameters["developmentEnvironment"] = !VETAppControl.isPublicRelease()
                parameters["appContentType"] = VETAppControl.getAppContentType()
                parameters["appVersionName"] = VETAppControl.getAppVersionName()
                parameters["deviceType"] = "android"

                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getDynamicContents - start")

                // The callback runs after the background call finishes, and on error the list
                // argument may be null.
                ParseCloud.callFunctionInBackground("getDynamicContents", parameters, FunctionCallback<List<DynamicContent>> {
                    returnedDynamicContent, e ->

                    BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getDynamicContents - finish" + if (e == null) "" else " - error: " + e.code + " - " + e.localizedMessage)

                    // Success and failure both pass through parseDynamicContent, which sets the
                    // list and reports the status.
                    this.parseDynamicContent(returnedDynamicContent, e)
                })
            }
            else
                this.didLoadDataWithStatus(ListLoaderStatus.Loaded, refreshed = false)
        }

        /**
         * On error the status goes back to Initial with refreshed = false, and on success it
         * becomes Loaded with refreshed = true. For example, if 3 items were held and the call
         * fails with a null list, the store ends with 0 items.
         */
        private fun parseDynamicContent(dynamicContent : List<DynamicContent>?, e: ParseException?)
        {
            val mutableParsedDynamicContent = arrayListOf<DynamicContent>()

            if (dynamicContent != null)
                mutableParsedDynamicContent.addAll(dynamicContent)

            // The stored list is replaced even when e is non-null, so content from an earlier
            // successful load does not survive a failed fetch.
            this.dynamicContent = ArrayList(mutableParsedDynamicContent)

            if (e != null)
                this.didLoadDataWithStatus(ListLoaderStatus.Initial, refreshed = false)
            else
                this.didLoadDataWithStatus(ListLoaderStatus.Loaded, refreshed = true)
        }

        /**
         * Logs each entry's description and item count, then for every content data entry the
         * fields that matter for its item's type. Types with no branch, such as None, are logged
         * as Invalid.
         */
        private fun logAllLoadedDynamicContent()
        {
            for (dynamicContent in this.availableDynamicContent)
            {
                BSLog.v(TAG, "----------")
                BSLog.v(TAG , dynamicContent.dynamicContentDescription)
                BSLog.v(TAG, "ContentItems: " + dynamicContent.contentItems.size)

                for (contentItem in dynamicContent.contentItems)
                {
                    BSLog.v(TAG, "     - ContentItem: " + contentItem.contentType + " - style: " + contentItem.contentStyle);

                    for (contentData in contentItem.contentData)
                    {
                        if (contentItem?.contentType == DynamicContentType.Image)
                            BSLog.v(TAG, "          - ContentData Image: " + (contentData.imageURL?.toString() ?: "") + " - " + (contentData.text ?: ""));
                        else if (contentItem?.contentType == DynamicContentType.ItemList)
                            // A missing itemId is logged as 0.
                            BSLog.v(TAG, "          - ContentData Item: " + (contentData.itemId ?: 0));
                        else if (contentItem?.contentType == DynamicContentType.TextHtml)
                            BSLog.v(TAG, "          - ContentData HTML Text: " + (contentData.text ?: ""));
                        else if (contentItem?.contentType == DynamicContentType.YouTubeVideo)
                            BSLog.v(TAG, "          - ContentData YouTube: " + (contentData.text ?: "") + " - " + (contentData.contentURL?.toString() ?: ""));
                        else
                            BSLog.v(TAG, "          - ContentData Invalid");
                    }
                }

                BSLog.v(TAG, "----------")
            }
        }
    }
}
