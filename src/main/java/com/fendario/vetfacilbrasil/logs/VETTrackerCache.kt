/*
 * Stores tracking payloads in a private SharedPreferences file and sends them to the Parse cloud
 * function "tracker". addCachedTrackerItem first trims the oldest entries of the same type, then
 * saves the new map as JSON under a timestamped key and tries to send only that key. A Timer,
 * started on the first add, retries up to five cached keys every minute. An entry is deleted only
 * after its server call succeeds, so failed sends stay cached. A Parse server error sets a shared
 * flag that stops the timer and blocks timer retries until a later send succeeds.
 */
package com.fendario.vetfacilbrasil.logs

import android.content.Context
import android.content.SharedPreferences

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.common.VETUtilKt
import com.fendario.vetfacilbrasil.common.vetValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.BSParse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone

class VETTrackerCache {

    /**
     * Each case's rawValue builds both the preference key prefix and the short log label.
     */
    enum class TrackerType(val rawValue: String) {
        /**
         * Stored Procedures
         */
        CloudFunction("CloudFunction");

        /**
         * Prefix used on the key of each cached `TrackerItem`
         */
        val keyPrefix: String
            get() {
                // For CloudFunction this yields "VETTracker_CloudFunction".
                // cachedTrackerItemsForTrackerType and cloudFunctionObjectForKey match stored keys
                // against this prefix.
                return "VETTracker_$rawValue"
            }

        /**
         * Name used on logs about this kind of `TrackerItem`
         */
        val nameForLog: String
            get() {
                // Keeps the first eight characters, so "CloudFunction" logs as "CloudFun". A
                // rawValue shorter than eight characters would make substring throw.
                return rawValue.substring(0, 8)
            }
    }

    object Instance {

        private const val TAG = "VETTracking - API TRACKER"

        private const val internalLogging: Boolean = false

        /**
         * Limits how many tracking records will be cached to send thru API.
         */
        private const val cacheSizeLimitPerType = 50

        /**
         * Limits how many tracking records to process at once in a single app run.
         */
        private const val limitProcessAtOnce = 5

        /**
         * Set by a Parse callback when the server reports a server error, and cleared by the next
         * successful call. While it is true, the timer is neither started nor allowed to process
         * items.
         */
        private var parseServerErrorHappened = false

        /**
         * Null until the first addCachedTrackerItem call, and reset to null when stopped, so
         * startAutoProcessCachedItemsTimerIfNeeded can create it again later.
         */
        private var autoProcessCachedItemsTimer: Timer? = null

        /**
         * Prefix used on the key of each cached `TrackerItem`.
         */
        const val keyPrefix = "VETTracker"

        /**
         * The name to be used in a [Context.getSharedPreferences] to store any cached `TrackerItem`
         */
        private val trackerPreferenceManagerName: String
            get() {
                // Includes the app package name, so each package keeps its tracker entries in its
                // own preferences file.
                return "VETTracker_${VETAppControl.getAppPackageName()}"
            }

        private val trackerSharedPreferences: SharedPreferences
            get() {
                // Opens the preferences from the application instance on every access. Every read
                // and write in this object goes through this getter.
                return MyApplication.instance.getSharedPreferences(trackerPreferenceManagerName, Context.MODE_PRIVATE)
            }

        /**
         * Caches a `TrackerItem`, first removing the oldest cached items of the same type while their count is equals or bigger than `cacheSizeLimitPerType`, then tries to send it.
         */
        fun addCachedTrackerItem(trackerItem: Map<String, Any?>, trackerType: TrackerType, date: Date) {

            startAutoProcessCachedItemsTimerIfNeeded()

            // Reads only this type's entries, before the new item is written, so the count below
            // excludes the new item.
            val records = cachedTrackerItemsForTrackerType(trackerType)

            val dateValues: MutableList<String> = arrayListOf()
            // Keys share the prefix and a fixed-width GMT timestamp, so lexicographic order is
            // oldest first.
            for (date in records.keys.sorted()) {
                dateValues.add(date)
            }

            // Drops the oldest keys until fewer than 50 remain. For example, 50 stored entries
            // become 49, and adding the new one brings the total back to 50.
            while (dateValues.size >= cacheSizeLimitPerType) {

                val shouldRemoveKey: String? = dateValues.firstOrNull()

                shouldRemoveKey?.let {
                    removeCachedTrackerItem(it)
                    dateValues.removeAt(0)
                }
            }

            val key: String = keyForTrackerType(trackerType, date)
            // Gson writes the map as a JSON object. On reading it back as Map<String, Any?>, Gson
            // returns numbers as Double.
            val itemString: String? = Gson().toJson(trackerItem)

            val sharedPreferences = trackerSharedPreferences
            val editor = sharedPreferences.edit()
            editor.putString(key, itemString)
            // apply writes asynchronously, but the in-memory preferences already hold the value,
            // so the immediate read in processCachedTrackerItems finds it.
            editor.apply()

            // Sends only the item just added. Older cached items are left to the timer.
            processCachedTrackerItems(key)
        }

        private fun removeCachedTrackerItem(key: String) {

            val sharedPreferences = trackerSharedPreferences
            val editor = sharedPreferences.edit()
            editor.remove(key)
            editor.apply()
        }

        private fun cachedTrackerItemsForTrackerType(trackerType: TrackerType): Map<String, Any?> {

            val sharedPreferences = trackerSharedPreferences

            val mapValues = sharedPreferences.all

            val records = mutableMapOf<String, Any?>()
            for (entry: Map.Entry<String?, *> in mapValues) {
                // Entries with a different prefix, including any other data in this file, are
                // ignored.
                if (entry.key?.startsWith(trackerType.keyPrefix) == true) {
                    records[entry.key.toString()] = entry.value
                }
            }

            return records
        }

        private fun formattedDate(date: Date): String {

            // The fixed-width pattern with a literal 'Z' and milliseconds, formatted in GMT, makes
            // string order match time order for the trimming step.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", VETUtil.localeBrazil())

            val timezoneId = "GMT"
            val timeZone = TimeZone.getTimeZone(timezoneId)
            formatter.setTimeZone(timeZone)

            return formatter.format(date)
        }

        private fun keyForTrackerType(trackerType: TrackerType, date: Date): String {

            val dateFormattedString = formattedDate(date)
            // The ten random characters keep keys distinct when two items share the same
            // millisecond.
            val keyForTrackerType: String = "${trackerType.keyPrefix}_${dateFormattedString}_${VETUtilKt.randomString(10)}"

            return keyForTrackerType
        }

        private fun processCachedTrackerItems(key: String? = null) {

            // Tracking always runs in public releases. In other builds it runs only when
            // shouldUseTracker returns true.
            if (!VETAppControl.isPublicRelease() && !VETAppControl.shouldUseTracker()) {
                return
            }

            // Without a network the items stay cached for the next timer tick or add.
            if (BSNetwork.isNetworkAvailable(MyApplication.instance) == false) {
                BSLog.v(TAG, "No Internet Connection.")
                return
            }

            processCachedTrackerItemsForCloudFunction(key)
        }

        private fun availableKeysForNow(trackerType: TrackerType, key: String? = null): MutableList<String> {

            var keysForNow: MutableList<String> = mutableListOf()

            // With no key, takes at most five cached keys in the order the preferences map yields
            // them, which is not sorted by date. With a key, returns only that key.
            if (key == null) {
                keysForNow = cachedTrackerItemsForTrackerType(trackerType).keys.toMutableList()

                val keysForNowCount = keysForNow.count()

                if (keysForNowCount > limitProcessAtOnce) {
                    keysForNow = ArrayList(keysForNow.subList(0, limitProcessAtOnce))
                }
            } else {
                keysForNow.add(key)
            }

            return keysForNow
        }

        private fun processCachedTrackerItemsForCloudFunction(key: String?) {

            val availableKeysForNow: MutableList<String> = availableKeysForNow(TrackerType.CloudFunction, key)

            for (key in availableKeysForNow) {

                val cloudFunctionData: Map<String, Any?>? = cloudFunctionObjectForKey(key)

                val tempCloudFunctionData = cloudFunctionData
                if (tempCloudFunctionData == null) {
                    // A key without a CloudFunction payload ends the whole loop, so the remaining
                    // keys wait for a later run.
                    break
                }

                // The call is asynchronous, so the loop fires all requests without waiting. Each
                // result is handled independently in this callback.
                ParseCloud.callFunctionInBackground("tracker", tempCloudFunctionData, FunctionCallback<ParseObject> { parseResponse, parseError ->

                    val debugDetailsTemp = if(parseError == null) {
                        ""
                    } else {
                        " - error: ${parseError.code} - ${parseError.localizedMessage}"
                    }

                    debugDetailsTemp.vetValue?.let {
                        BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - tracker - finish${debugDetailsTemp}")
                    }

                    if (parseError == null) {
                        parseServerErrorHappened = false
                        // Deletion happens only on success, so a key that fails is retried on
                        // later timer runs.
                        removeCachedTrackerItem(key)
                    } else {
                        if (BSParse.isParseServerError(parseError)) {
                            parseServerErrorHappened = true
                            // Stopping the timer nulls it, so a later addCachedTrackerItem can
                            // start a new one only after the flag has been cleared by a success.
                            stopAutoProcessCachedItemsTimer()
                        }

                        BSLog.e(TAG, "[${TrackerType.CloudFunction.nameForLog}]: key '$key' - error", parseError)
                    }
                })
            }
        }

        private fun cloudFunctionObjectForKey(key: String): Map<String, Any?>? {

            // Returns null for keys of another type. That null makes the sending loop stop.
            if (key.startsWith(TrackerType.CloudFunction.keyPrefix)) {
                val sharedPreferences = trackerSharedPreferences
                val stringForKey = sharedPreferences.getString(key, "")

                val type = object : TypeToken<Map<String, Any?>>() {}.type
                val objectForKey: Map<String, Any?>? = Gson().fromJson(stringForKey, type)

                return objectForKey
            }

            return null
        }

        private fun startAutoProcessCachedItemsTimerIfNeeded() {

            // Both conditions keep a single timer alive and suppress it after a server error.
            if (autoProcessCachedItemsTimer == null && parseServerErrorHappened == false) {

                //Each 60 seconds, looking for cached tracking items to send as cloud job
                val interval: Long = 1000 * 60
                // The first run comes 10 seconds after start, then every 60 seconds. Runs happen
                // on the Timer's own background thread.
                val delayBeforeFirstRun: Long = 10000

                autoProcessCachedItemsTimer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            processAllPreviouslyCachedTrackerItems()
                        }
                    }, delayBeforeFirstRun, interval)
                }
            }
        }

        private fun stopAutoProcessCachedItemsTimer() {

            val timer = autoProcessCachedItemsTimer

            if (timer != null) {
                timer?.cancel()
                autoProcessCachedItemsTimer = null
            }
        }

        fun processAllPreviouslyCachedTrackerItems() {

            // Blocks timer-driven and external bulk sends after a server error. New items are
            // still sent directly by addCachedTrackerItem.
            if (parseServerErrorHappened) {
                return
            }

            processCachedTrackerItems()
        }
    }
}
