/*
 * Holds one data entry of a dynamic content item: text, an image link and size, a content link
 * with a query, an item id and display flags. The JSON constructor sets these fields once.
 * getVETUrlData then turns the content link and the flags into navigation data, using the parent's
 * description as its title.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

import android.net.Uri
import android.util.Size
import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import org.json.JSONObject

class DynamicContentData() {

    private val TAG = "DynamicContentData"

    var text: String? = null
        private set

    var imageURL: String? = null
        private set

    /**
     * The default size is 640 by 260, and each dimension is kept when the JSON lacks imageWidth or
     * imageHeight.
     */
    private var imageWidth: Int = 640
    private var imageHeight: Int = 260

    private var dynamicContentDescription: String? = null
    var contentURL: String? = null
        private set

    var queryURL: String? = null
        private set
    var itemId: Int? = null
        private set

    var displayAsExternalContent: Boolean = false // Open the dynamic content as external content.
        private set
    var hideToolBar: Boolean = false
        private set

    constructor(jsonObject: JSONObject?, title: String?) : this() {
        dataFromJSONObject(jsonObject, title)
    }

    /**
     * Both Uri getters return null when the string is null and catch any exception thrown while
     * parsing.
     */
    val imageUri: Uri?
        get() = if (imageURL != null) try {
            Uri.parse(imageURL)
        } catch (e: Exception) {
            null
        } else null

    val contentUri: Uri?
        get() = if (contentURL != null) try {
            Uri.parse(contentURL)
        } catch (e: Exception) {
            null
        }
        else null

    /**
     * Returns null when contentURL is missing or createWithContentURL builds nothing. Otherwise
     * the four assignments overwrite whatever that factory set for those fields.
     */
    fun getVETUrlData(): VETUrlData? {
        val data: VETUrlData? = VETUrlData.createWithContentURL(contentUri)
        if (data != null) {
            data.queryURL = queryURL
            data.title = dynamicContentDescription
            data.displayAsExternalContent = displayAsExternalContent
            data.displayModallyWithoutBars = hideToolBar
        }
        return data
    }

    fun getImageSize(): Size {
        return Size(imageWidth, imageHeight)
    }

    private fun dataFromJSONObject(jsonObject: JSONObject?, title: String?) {
        jsonObject?.let {
            // A missing title becomes an empty string, so the description is non-null whenever
            // JSON was given, and that is all isValidDynamicContentData checks.
            dynamicContentDescription = title ?: ""
            text = VETJSONReader.getString(it, "text", null)
            imageURL = VETJSONReader.getString(it, "imageURL", null)
            // Example: {"imageWidth": 320} gives a size of 320 by 260, with the height left at its
            // default.
            if (VETJSONReader.getInteger(it, "imageWidth", null) != null) {
                imageWidth = VETJSONReader.getInteger(it, "imageWidth", null)!!.toInt()
            }
            if (VETJSONReader.getInteger(it, "imageHeight", null) != null) {
                imageHeight = VETJSONReader.getInteger(it, "imageHeight", null)!!.toInt()
            }
            contentURL = VETJSONReader.getString(it, "contentURL", null)
            queryURL = VETJSONReader.getString(it, "queryURL", null)
            itemId = VETJSONReader.getInteger(it, "itemId", null)
            if (VETJSONReader.getBoolean(it, "displayAsExternalContent", false) != null) {
                displayAsExternalContent = VETJSONReader.getBoolean(it, "displayAsExternalContent", false)!!
            }
            if (VETJSONReader.getBoolean(it, "hideToolBar", false) != null) {
                hideToolBar = VETJSONReader.getBoolean(it, "hideToolBar", false)!!
            }
        }
    }

    /**
     * True only for objects built from non-null JSON; the no-argument constructor leaves it false.
     */
    val isValidDynamicContentData: Boolean
        get() {
            return (dynamicContentDescription != null)
        }
}
