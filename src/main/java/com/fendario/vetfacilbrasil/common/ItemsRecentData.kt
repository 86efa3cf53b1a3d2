/*
 * Holds one entry of the recent history as ItemsRecent stores it in JSON, with its time kept as a
 * formatted string.
 */
package com.fendario.vetfacilbrasil.common

import com.fendario.vetfacilbrasil.parse.BSParse

import java.text.ParseException
import java.util.Date

data class ItemsRecentData(
        var itemId: String,
        var itemName: String,
        var itemType: ItemsRecentType,
        var source: String?,
        var dateTimeStringValue: String
        ) {
    val dateTime: Date?
        get() {
            // Text that fails to parse gives the current time, so this getter never returns null.
            try {
                return BSParse.localParseDateFormat().parse(dateTimeStringValue)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return Date()
        }
}
