/*
 * Parse-backed record of a dynamic content block that exposes its expiry, description, background
 * colour and a link built from its object id. The content array is parsed into DynamicContentItem
 * objects only when first read. Each item holds just a weak reference back to this record, and
 * only items that pass their own validity check are kept.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nullableDateTime
import com.fendario.vetfacilbrasil.parse.nullableJSONObject
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.parse.ParseClassName
import java.lang.ref.WeakReference
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

@ParseClassName("DynamicContent")
class DynamicContent : VETParseObject() {

    private val TAG = "DynamicContent"

    val expiresAt: DateTime?
        get() = nullableDateTime("expiresAt")

    val dynamicContentDescription: String?
        get() = nullableString("description")

    val vetUrlData: VETUrlData?
        get() = VETUrlData.createWithContentURL(VETUrlData.uriForDynamicContentId(objectId))


    /**
     * contentItems fills this cache and never clears it, so once it holds an item, later changes
     * to the content array are not seen.
     */
    private val _contentItems = ArrayList<DynamicContentItem>()

    val contentItems: ArrayList<DynamicContentItem> get() {
        // When no element turns out valid, the cache stays empty and the array is parsed again on
        // the next read.
        if (_contentItems.isEmpty() && getJSONArray("content") != null){
            getJSONArray("content")?.let {
                for (i in 0 until it.length()) {
                    // An element that is not a JSON object makes getJSONObject throw; it is logged
                    // and skipped, and the remaining elements are still parsed.
                    try {
                        val json: JSONObject = it.getJSONObject(i)
                        val item = DynamicContentItem(WeakReference(this), json)
                        if (item.isValidDynamicContentItem)
                            _contentItems.add(item)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return _contentItems
    }

    private val settings: JSONObject?
        get() = nullableJSONObject("settings")

    /**
     * Null when there is no settings object; otherwise the backgroundColor string read from it,
     * with null as the default.
     */
    val backgroundColor: String?
        get() = settings?.let { VETJSONReader.getString(it, "backgroundColor", null) }
}
