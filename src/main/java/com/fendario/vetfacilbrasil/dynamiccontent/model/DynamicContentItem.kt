/*
 * Parses one element of a dynamic content array into a type, a style, optional settings and a list
 * of DynamicContentData. It links to its parent DynamicContent through a weak reference, so it
 * does not keep the parent alive. itemForContentDataIndex splits an item into single-entry copies
 * that share its parent, type, style and settings. arrayOfCDItem loads the CDItem records named by
 * the entries' item ids and keeps them once a load succeeds.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.datamodel.CDItem
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

class DynamicContentItem() {

    private val TAG = "DynamicContentItem"

    private var weakDynamicContent: WeakReference<DynamicContent>? = null

    val dynamicContent: DynamicContent?
        get() = weakDynamicContent?.get()

    var contentType: DynamicContentType = DynamicContentType.None
        private set

    var contentStyle: DynamicContentStyle = DynamicContentStyle.None
        private set

    private var settings: DynamicContentSettings? = null

    val contentData: ArrayList<DynamicContentData> = ArrayList()

    constructor(parentContent: WeakReference<DynamicContent>, jsonObject: JSONObject?) : this() {
        dataFromJSONObject(parentContent, jsonObject)
    }
    /**
     * If either argument is null, nothing is set: the type stays None and there is no data, so the
     * item fails isValidDynamicContentItem.
     */
    private fun dataFromJSONObject(parentContent: WeakReference<DynamicContent>?, jsonObject: JSONObject?) {
        parentContent?.let { wDynamicContent ->
            jsonObject?.let { json ->
                contentData.clear()

                // This must be set before the data loop, because each data entry takes its title
                // from the parent's description, read through this reference.
                weakDynamicContent = wDynamicContent
                contentType = DynamicContentType.loadFromRawValue(VETJSONReader.getString(json, "type")) ?: DynamicContentType.None
                contentStyle = DynamicContentStyle.loadFromRawValue(VETJSONReader.getString(json, "style")) ?: DynamicContentStyle.None
                // Entries that are not JSON objects, or that fail their own validity check, are
                // dropped without logging.
                val arrayData = VETJSONReader.getListOfObjectFromJSONArray(json, "data")
                for (entry in arrayData){
                    if (entry is JSONObject){
                        val dataItem = DynamicContentData(entry, dynamicContent?.dynamicContentDescription)
                        if (dataItem.isValidDynamicContentData)
                            contentData.add(dataItem)

                    }
                }
                // A settings value that is not an object throws and is logged; the item then keeps
                // null settings but stays usable.
                try {
                    if (json.has("settings")) {
                        val jsonObject = json.getJSONObject("settings")
                        val settings = DynamicContentSettings(wDynamicContent, jsonObject)
                        if (settings.isValidDynamicContentSettings)
                            this.settings = settings
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getSettings(): DynamicContentSettings? {
        return settings
    }
    val isValidDynamicContentItem: Boolean
        get() {
            // Requires at least one data entry and a known type; the style and settings may be
            // missing.
            return (contentData.isEmpty().not()) && contentType != DynamicContentType.None
        }

    /**
     * Example: with three entries, index 2 gives a copy holding only the third entry, and index 3
     * gives null. The index must not be negative.
     */
    fun itemForContentDataIndex(index: Int): DynamicContentItem? {
        return if (index < contentData.size) {
            val item = DynamicContentItem()
            item.weakDynamicContent = weakDynamicContent
            item.contentType = contentType
            item.contentStyle = contentStyle
            item.contentData.add(contentData[index])
            item.settings = settings
            item
        } else null
    }

    /**
     * Stays null while loadAllWithIdList returns null, so the load is tried again on every read
     * until it returns a list.
     */
    private var cachedArrayOfCDItem: ArrayList<CDItem>? = null

    val arrayOfCDItem: ArrayList<CDItem>
        get() {
            if (cachedArrayOfCDItem == null) {
                val arrayOfItemId = ArrayList<Int>()
                for (contentData in contentData) {
                    if (contentData.itemId != null) {
                        contentData.itemId?.let { arrayOfItemId.add(it) }
                    }
                }
                val arrayItems = CDItem.loadAllWithIdList(arrayOfItemId)
                if (arrayItems != null) {
                    cachedArrayOfCDItem = ArrayList<CDItem>()

                    // Keep the order of the item ids from the content data.
                    for (i in arrayOfItemId){
                        if (arrayItems.isNotEmpty()){
                            // Each match is removed from the loaded list, so a repeated id takes
                            // another record if one is left, and ids with no record are skipped.
                            // Example: ids [7, 3] with loaded records [3, 7] give [7, 3].
                            for (j in arrayItems.size-1 downTo 0) {
                                // A record with a null itemId compares as 0.
                                if ((arrayItems[j].itemId ?: 0) == i){
                                    cachedArrayOfCDItem?.add(arrayItems[j])
                                    arrayItems.removeAt(j)
                                    break
                                }
                            }
                        }
                    }
                }
            }
            return cachedArrayOfCDItem ?: ArrayList<CDItem> ()
        }
}
