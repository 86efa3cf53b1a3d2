/*
 * Turns a notification Intent from either Parse or Braze into a VETPushData, and can strip the
 * same extras from the intent afterwards. pushDataFromIntent classifies the intent with
 * isPushParse first and isPushBraze second, so an intent matching both is read as Parse. Parse
 * payloads arrive as one JSON string under com.parse.Data and are read through org.json's opt
 * getters. Braze payloads arrive as separate string extras plus an optional nested Bundle, whose
 * typed values go through the private FromBundle helpers. clearPushDataFromIntent removes the
 * extras the reader consumes, so a later read of the same intent yields null.
 */
package com.fendario.vetfacilbrasil.push

import android.content.Intent
import android.os.Bundle

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.VETUtil

import org.json.JSONException
import org.json.JSONObject

class VETPushDataReader {

    /**
     * All members live in the companion and no instance state exists, so callers use the class
     * name directly.
     */
    companion object {
        private val TAG = "VETPushTAG - VETPushDataReader"

        /**
         * Returns null for a null or unrecognised intent, for a Parse intent whose data is missing
         * or not valid JSON, and for a Braze intent with none of t, a or extra; every successful
         * path returns from inside its branch, so reaching the end means there is no result.
         */
        fun pushDataFromIntent(intent: Intent?): VETPushData? {
            intent?.let {
                if (isPushParse(it)) {
                    BSLog.v(TAG,"pushDataFromIntent - isPushParse")
                    // isPushParse may have matched on the action alone, so the data can still be
                    // absent here; the return inside run leaves the whole function, not just the
                    // block.
                    val pushDataJSONString = stringFromIntent(it, "com.parse.Data") ?: run {
                        BSLog.v(TAG,"Can not get push data from intent.")
                        return null
                    }

                    try {
                        // A malformed string yields null instead of throwing, which skips the let
                        // below and falls through to the final return null.
                        JSONObject(pushDataJSONString)
                    } catch (e: JSONException) {
                        BSLog.v(TAG,"Unexpected JSONException when receiving push data: $e")
                        null
                    }?.let { pushDataJSONObject ->
                        return VETPushData(VETPushDataType.Parse).apply {
                            action = intent.action

                            // Only non-empty strings override the defaults.
                            pushDataJSONObject.optString(VETPushData.Keys.Sound.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        // org.json's optString gives an empty string for an absent
                                        // key, so an absent key leaves the field as it was.
                                        sound = pushDataJSONObject.optString(VETPushData.Keys.Sound.rawValue)
                                    }

                            pushDataJSONObject.optString(VETPushData.Keys.Category.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        category = pushDataJSONObject.optString(VETPushData.Keys.Category.rawValue)
                                    }

                            pushDataJSONObject.optString(VETPushData.Keys.Title.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        title = pushDataJSONObject.optString(VETPushData.Keys.Title.rawValue)
                                    }
                            pushDataJSONObject.optString(VETPushData.Keys.Message.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        message = pushDataJSONObject.optString(VETPushData.Keys.Message.rawValue)
                                    }
                            pushDataJSONObject.optString(VETPushData.Keys.SummaryText.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        summaryText = pushDataJSONObject.optString(VETPushData.Keys.SummaryText.rawValue)
                                    }
                            pushDataJSONObject.optString(VETPushData.Keys.ContentURL.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        contentURL = pushDataJSONObject.optString(VETPushData.Keys.ContentURL.rawValue)
                                    }
                            pushDataJSONObject.optString(VETPushData.Keys.QueryURL.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        queryURL = pushDataJSONObject.optString(VETPushData.Keys.QueryURL.rawValue)
                                    }

                            // Unlike the strings, these flags are always assigned: optBoolean
                            // falls back to false for an absent key and also accepts the string
                            // "true" in any letter case.
                            displayAsExternalContent = pushDataJSONObject.optBoolean(VETPushData.Keys.DisplayAsExternalContent.rawValue, false)
                            displayModallyWithoutBars = pushDataJSONObject.optBoolean(VETPushData.Keys.DisplayModallyWithoutBars.rawValue, false)

                            pushDataJSONObject.optString(VETPushData.Keys.IconURL.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        iconURL = pushDataJSONObject.optString(VETPushData.Keys.IconURL.rawValue)
                                    }
                            pushDataJSONObject.optString(VETPushData.Keys.ImageURL.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        imageURL = pushDataJSONObject.optString(VETPushData.Keys.ImageURL.rawValue)
                                    }
                            // optInt gives 0 for an absent key and coerces numeric strings, so
                            // "300" becomes 300 and a missing width or height becomes 0.
                            imageWidth = pushDataJSONObject.optInt(VETPushData.Keys.ImageWidth.rawValue, 0)
                            imageHeight = pushDataJSONObject.optInt(VETPushData.Keys.ImageHeight.rawValue, 0)
                            pushDataJSONObject.optString(VETPushData.Keys.CampaignId.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        campaignId = pushDataJSONObject.optString(VETPushData.Keys.CampaignId.rawValue)
                                    }
                            pushDataJSONObject.optString(VETPushData.Keys.NotificationId.rawValue)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        notificationId = pushDataJSONObject.optString(VETPushData.Keys.NotificationId.rawValue)
                                    }
                            // Same rule as the sizes: an absent or non-numeric push id becomes 0.
                            pushId = pushDataJSONObject.optInt(VETPushData.Keys.PushId.rawValue, 0)
                        }
                    }
                }
                else if (isPushBraze(it)) {
                    BSLog.v(TAG,"pushDataFromIntent - isPushBraze")
                    // stringFromIntent already maps empty strings to null, so the check below
                    // treats an empty title or alert as absent.
                    val titleText = stringFromIntent(it, "t")
                    val alertText = stringFromIntent(it, "a")
                    val extra = it.getBundleExtra("extra")

                    // isPushBraze can match on a Braze action alone, so an intent carrying none of
                    // these three extras is rejected here.
                    if (titleText == null && alertText == null && extra == null) {
                        BSLog.v(TAG,"Can not get push data from intent.")
                        return null
                    }

                    return VETPushData(VETPushDataType.Braze).apply {
                        // Inside apply, it is still the intent from the outer let; within
                        // extra?.also below, it becomes the Bundle.
                        action = it.action

                        titleText?.takeIf { it.isNotEmpty() }?.also { title = it }
                        alertText?.takeIf { it.isNotEmpty() }?.also { message = it }
                        // Top-level extras are read first, so matching keys in the extra Bundle,
                        // applied afterwards, override them; for example, a Title key in the
                        // Bundle replaces the t text.
                        stringFromIntent(it, "s")?.also { summaryText = it }
                        stringFromIntent(it, "ab_li")?.also { iconURL = it }
                        stringFromIntent(it, "uri")?.also { contentURL = it }
                        stringFromIntent(it, "appboy_image_url")?.also { imageURL = it }
                        stringFromIntent(it, "n")?.also { notificationId = it }

                        // Parse the possible extras from "extra" Bundle
                        extra?.also {
                            stringFromBundle(it, VETPushData.Keys.Sound.rawValue)?.also { sound = it }
                            stringFromBundle(it, VETPushData.Keys.Category.rawValue)?.also { category = it }
                            stringFromBundle(it, VETPushData.Keys.Title.rawValue)?.also { title = it }
                            stringFromBundle(it, VETPushData.Keys.Message.rawValue)?.also { message = it }
                            stringFromBundle(it, VETPushData.Keys.SummaryText.rawValue)?.also { summaryText = it }
                            stringFromBundle(it, VETPushData.Keys.ContentURL.rawValue)?.also { contentURL = it }
                            stringFromBundle(it, VETPushData.Keys.QueryURL.rawValue)?.also { queryURL = it }

                            // When the Bundle exists, these flags and the integers below are
                            // always assigned, so a missing key sets false or 0 rather than
                            // keeping any earlier value.
                            displayAsExternalContent = booleanFromBundle(it, VETPushData.Keys.DisplayAsExternalContent.rawValue)
                            displayModallyWithoutBars = booleanFromBundle(it, VETPushData.Keys.DisplayModallyWithoutBars.rawValue)
                            stringFromBundle(it, VETPushData.Keys.IconURL.rawValue)?.also { iconURL = it }
                            // The Bundle's appboy_image_url replaces the top-level one, and a
                            // non-empty ImageURL key then wins over both.
                            stringFromBundle(it, "appboy_image_url")?.also { imageURL = it }
                            stringFromBundle(it, VETPushData.Keys.ImageURL.rawValue)?.also { imageURL = it }
                            imageWidth = intFromBundle(it, VETPushData.Keys.ImageWidth.rawValue)
                            imageHeight = intFromBundle(it, VETPushData.Keys.ImageHeight.rawValue)
                            stringFromBundle(it, VETPushData.Keys.CampaignId.rawValue)?.also { campaignId = it }
                            stringFromBundle(it, VETPushData.Keys.NotificationId.rawValue)?.also { notificationId = it }
                            pushId = intFromBundle(it, VETPushData.Keys.PushId.rawValue)
                        }
                    }
                }
                else {
                    BSLog.v(TAG,"Push not from Parse nor Braze")
                }
            }

            BSLog.v(TAG,"return null")
            return null
        }

        /**
         * The inline also makes a non-local return of a non-empty string. Reaching let means the
         * extra was absent or empty, so the result is null. For example, "" gives null and "Hi"
         * gives "Hi".
         */
        private fun stringFromIntent(intent: Intent?, key: String): String? = intent?.getStringExtra(key)
                ?.takeIf { it.isNotEmpty() }
                ?.also { return it }
                .let { null }

        /**
         * A value stored as an Int is read directly, and a String is parsed by
         * VETUtil.getIntegerFromString. Only positive results are kept, so an Int 0 or -3, or a
         * string yielding 0, gives 0. For example, "480" stored as a String makes getInt return
         * its default 0, and the parse path then returns 480.
         */
        private fun intFromBundle(bundle: Bundle?, key: String): Int = bundle?.run {
            getInt(key).takeIf { it > 0 }?.also { return it }
            val temp = getString(key)
            if (temp != null) {
                VETUtil.getIntegerFromString(temp).takeIf { it > 0 }?.also { return it }
            }
            return 0
        } ?: 0

        /**
         * Three stored forms count as true: a Boolean true, an Int 1, or a String equal to "true"
         * ignoring case. Anything else, including an absent key or a null string, gives false.
         * getInt on a Boolean-typed value returns its default 0, so the checks do not interfere.
         */
        private fun booleanFromBundle(bundle: Bundle?, key: String) : Boolean = bundle?.run {
            getBoolean(key).takeIf { it }?.also { return it }
            val temp = getInt(key)
            temp.takeIf { it == 1 }?.also { return true }
            val tempString = getString(key)
            return tempString.toBoolean()
        } ?: false

        /**
         * Empty strings and absent keys both become null, so the callers' ?.also skips the
         * assignment.
         */
        private fun stringFromBundle(bundle: Bundle?, key: String) : String? = bundle?.getString(key).takeIf { it?.isNotEmpty() == true }

        /**
         * Calling this before pushDataFromIntent makes that read return null. Classification runs
         * before any removal, so an intent matched only by its action still has its extras
         * cleared.
         */
        fun clearPushDataFromIntent(intent: Intent?) {
            intent?.let {
                if (isPushParse(it)) {
                    BSLog.v(TAG,"clearPushDataFromIntent - isPushParse")
                    it.removeExtra("com.parse.Data")
                }
                else if (isPushBraze(it)) {
                    BSLog.v(TAG,"clearPushDataFromIntentBraze - isPushBraze")

                    it.removeExtra("t")
                    it.removeExtra("a")
                    it.removeExtra("s")
                    it.removeExtra("ab_li")
                    it.removeExtra("uri")
                    it.removeExtra("appboy_image_url")
                    it.removeExtra("n")
                    it.removeExtra("extra")
                }
                else {
                    BSLog.v(TAG,"clearPushDataFromIntentBraze - Push not from Parse nor Braze")
                }
            }
        }

        private fun isPushParse(intent: Intent?): Boolean {
            // A Parse action is enough on its own; otherwise a non-empty com.parse.Data extra
            // alone marks the intent as Parse.
            intent?.run {
                // Is this Parse push data?
                when (action) {
                    "com.parse.push.intent.OPEN",
                    "com.parse.push.intent.DELETE",
                    "com.parse.push.intent.RECEIVE" -> return true
                }

                // If there is Parse data in the intent, it's a Parse push.
                val parseDataString = stringFromIntent(this, "com.parse.Data")
                if (parseDataString != null && parseDataString.isNotEmpty()) {
                    return true
                }
            }

            return false
        }

        private fun isPushBraze(intent: Intent?): Boolean{
            intent?.run {
                // Is this Braze push data?
                when (action) {
                    "com.braze.push.intent.NOTIFICATION_OPENED",
                    "com.braze.push.intent.NOTIFICATION_RECEIVED",
                    "com.braze.push.intent.NOTIFICATION_DELETED" -> return  true
                }

                // Any one of the title, alert or nested Bundle extras marks the intent as Braze
                // even under another action. Because pushDataFromIntent asks isPushParse first, an
                // intent carrying both these keys and Parse data is still read as Parse.
                val titleText = stringFromIntent(intent, "t")
                val alertText = stringFromIntent(intent, "a")
                val extra = intent.getBundleExtra("extra")

                if (titleText != null || alertText != null || extra != null) {
                    return true
                }
            }

            return false
        }
    }
}
