/*
 * Holds the content of one push notification as a fixed type plus a set of nullable properties
 * that are set from outside after construction and stay null when a value was not provided. Keys
 * pairs a name with a raw payload key string for each property. logPropertiesWithPrefix writes the
 * type and then every property to the verbose log, so one push can be inspected field by field.
 */
package com.fendario.vetfacilbrasil.push

import com.fendario.vetfacilbrasil.fendario.BSLog

class VETPushData(val type: VETPushDataType) {


        /**
         * Most raw values match the property name, but Message maps to "alert", so the title and
         * body arrive under different-looking keys.
         */
        enum class Keys(val rawValue: String) {

            Action("action"),
            Sound("sound"),
            Category("category"),
            Title("title"),
            Message("alert"),
            SummaryText("summaryText"),
            ContentURL("contentURL"),
            QueryURL("queryURL"),
            DisplayAsExternalContent("displayAsExternalContent"),
            DisplayModallyWithoutBars("displayModallyWithoutBars"),
            IconURL("iconURL"),
            ImageURL("imageURL"),
            ImageWidth("imageWidth"),
            ImageHeight("imageHeight"),
            CampaignId("campaignId"),
            NotificationId("notificationId"),
            PushId("pushId")

        }

    var action: String? = null
    var sound: String? = null
    var category: String? = null
    var title: String? = null
    var message: String? = null
    var summaryText: String? = null
    var contentURL: String? = null
    var queryURL: String? = null
    /**
     * The two display flags, the image size and pushId are typed values rather than strings, so
     * whatever fills them must convert the payload text first.
     */
    var displayAsExternalContent: Boolean? = null
    var displayModallyWithoutBars: Boolean? = null
    var iconURL: String? = null
    var imageURL: String? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var campaignId: String? = null
    var notificationId: String? = null
    var pushId: Int? = null

    // Logging
    private val TAG = "VETPushTAG - VETPushData"
    /**
     * Emits one verbose line per value, the type first, then the properties in declaration order,
     * with an em dash standing in for any null property.
     */
    fun logPropertiesWithPrefix(prefix: String?) {

        // With prefix "open" each line reads like "open - title: Hi", and with a null prefix it
        // reads "title: Hi".
        val prefixText = if (prefix == null) "" else "$prefix - "

        BSLog.v(TAG, prefixText + "type: " + type.rawValue)
        BSLog.v(TAG, prefixText + "action: " + (action ?: "—"))
        BSLog.v(TAG, prefixText + "sound: " + (sound ?: "—"))
        BSLog.v(TAG, prefixText + "category: " + (category ?: "—"))
        BSLog.v(TAG, prefixText + "title: " + (title ?: "—"))
        BSLog.v(TAG, prefixText + "message: " + (message ?: "—"))
        BSLog.v(TAG, prefixText + "summaryText: " + (summaryText ?: "—"))
        BSLog.v(TAG, prefixText + "contentURL: " + (contentURL ?: "—"))
        BSLog.v(TAG, prefixText + "queryURL: " + (queryURL ?: "—"))
        BSLog.v(TAG, prefixText + "displayAsExternalContent: " + (displayAsExternalContent ?: "—"))
        BSLog.v(
            TAG,
            prefixText + "displayModallyWithoutBars: " + (displayModallyWithoutBars ?: "—")
        )
        BSLog.v(TAG, prefixText + "iconURL: " + (iconURL ?: "—"))
        BSLog.v(TAG, prefixText + "imageURL: " + (imageURL ?: "—"))
        BSLog.v(TAG, prefixText + "imageWidth: " + (imageWidth ?: "—"))
        BSLog.v(TAG, prefixText + "imageHeight: " + (imageHeight ?: "—"))
        BSLog.v(TAG, prefixText + "campaignId: " + (campaignId ?: "—"))
        BSLog.v(TAG, prefixText + "notificationId: " + (notificationId ?: "—"))
        BSLog.v(TAG, prefixText + "pushId: " + (pushId ?: "—"))

    }
}
