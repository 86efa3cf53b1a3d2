package com.fendario.vetfacilbrasil.universalsearch.model

import android.text.TextUtils

import com.fendario.vetfacilbrasil.MyApplication

import java.util.Date

/**
 * One row read back from the search table by UniversalSearchManager.searchItemFromCursor. Only
 * the columns that held a value are set; type is always set for rows the manager returns.
 */
class USMSearchItem {
    lateinit var type: USMContentType
    var objectId: Int? = null
    var publishedAt: Date? = null
    var title: String? = null
    var subtitle: String? = null
    var companyName: String? = null
    var showroomAvailable: Boolean? = null
    var unavailable: Boolean? = null
    var iconName: String? = null
    var field1: String? = null
    var field2: String? = null
    var field3: String? = null
    var field4: String? = null
    var field6: String? = null
    var field7: String? = null
    var field8: String? = null
    var field9: String? = null

    /**
     * Drawable id named by iconName, or 0 when there is no name or no drawable of that name, as
     * USMContentType.getIconImage does.
     */
    val icon: Int
        get() {
            val name = iconName
            if (name == null || TextUtils.isEmpty(name)) return 0
            val context = MyApplication.getInstance()
            return context.resources.getIdentifier(name, "drawable", context.packageName)
        }
}
