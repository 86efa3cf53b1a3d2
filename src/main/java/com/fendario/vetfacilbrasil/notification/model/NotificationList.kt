/*
 * Keeps one shared, in-memory list of the user's notifications, fetched from the
 * "getNotifications_v2" cloud function, and derives views of it: the notifications visible now,
 * the one to show on the home screen, and the unviewed count. A load goes from loadData to the
 * cloud call, then to parseNotifications, which replaces the list, settles any queued ids and
 * reports the outcome through the base loader's didLoadDataWithStatus. Requests to mark a
 * notification as viewed and read are kept as a string set in default shared preferences. The set
 * is applied at once to whatever is loaded, and an id that matches nothing stays queued until a
 * later load brings its notification in.
 */
package com.fendario.vetfacilbrasil.notification.model

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException
import org.joda.time.DateTime

class NotificationList {

    /**
     * A singleton object, so every caller shares the same notifications list and load status.
     */
    object Instance: ListLoaderWithCacheControl() {

        private val TAG = "NotificationList"

        override val didLoadDataNotificationName: String = "VETNotificationListDidLoad"
        override val shouldPostNotificationSticky: Boolean = true

        /**
         * Replaced as a whole on each completed load and emptied by clearLocalCache; every getter
         * below derives from it.
         */
        private var notifications: MutableList<NotificationUser> = mutableListOf()
        /**
         * Iterates over a snapshot of the list and keeps a notification only if publishedAt is set
         * and already past, and expiresAt is either absent or still ahead. For example, one
         * published yesterday and expiring tomorrow is kept, while one published tomorrow or
         * expired an hour ago is left out. The result is sorted newest published first.
         */
        val availableNotifications: List<NotificationUser>
            get() {
                val availableNotifications = mutableListOf<NotificationUser>()
                for (notification in notifications.toList()) {
                    val publishedAt = notification.publishedAt
                    if (publishedAt != null && publishedAt.isBeforeNow) {
                        if (notification.expiresAt != null) {
                            if (notification.expiresAt!!.isAfterNow) {
                                availableNotifications.add(notification)
                            }
                        } else {
                            availableNotifications.add(notification)
                        }
                    }
                }
                return availableNotifications.sortedWith { notification1, notification2 ->
                    (notification2.publishedAt ?: DateTime()).compareTo(notification1.publishedAt ?: DateTime())
                }
            }
        val shouldDisplayOnHomeScreen: Boolean
            get() = (notificationToDisplayOnHomeScreen != null)
        /**
         * The newest available notification flagged displayOnHomeScreen, since
         * availableNotifications is already in descending publish order.
         */
        val notificationToDisplayOnHomeScreen: NotificationUser?
            get() = availableNotifications.firstOrNull { it.displayOnHomeScreen }
        /**
         * Each check of isViewed reads shared preferences, so this costs one preferences lookup
         * per available notification.
         */
        val newNotificationCount: Int
            get() = availableNotifications.count { !it.isViewed }

        override fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - NotificationList")
            notifications.clear()
        }

        /**
         * When shouldLoadData(false) says no fetch is needed, it reports Loaded with false and
         * makes no network call.
         */
        override fun loadData() {
            if (shouldLoadData(false)) {
                startLoadingProcess()
                val params = hashMapOf<String, Any>()
                // The cloud function gets a flag that is true for non-public builds, plus the
                // content type, version name and the fixed device type "android".
                params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
                params["appContentType"] = VETAppControl.getAppContentType()
                params["appVersionName"] = VETAppControl.getAppVersionName()
                params["deviceType"] = "android"
                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getNotifications_v2 - start")
                ParseCloud.callFunctionInBackground<List<NotificationUser>>("getNotifications_v2", params, FunctionCallback { notifications, parseException ->
                    BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getNotifications_v2 - finish" + (parseException?.let { " - error: ${it.code} - ${it.localizedMessage}" } ?: ""))
                    parseNotifications(notifications, parseException)
                })
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
            }
        }

        /**
         * Always replaces the stored list, even when the call failed: with no loadedItems the list
         * becomes empty. Entries of type Empty are dropped, and the rest are sorted newest first,
         * with a missing publishedAt counted as the current time.
         */
        private fun parseNotifications(loadedItems: List<NotificationUser>?, error: ParseException?) {
            val loadedContent = mutableListOf<NotificationUser>()
            if (loadedItems != null) {
                loadedContent.addAll(loadedItems.filter { it.type != NotificationType.Empty })
                val now = DateTime()
                loadedContent.sortWith { first, second -> (second.publishedAt ?: now).compareTo((first.publishedAt ?: now)) }
            }
            notifications = loadedContent.toMutableList()
            // Runs before the status is reported, so the notifications handed to listeners already
            // reflect any queued mark-as-viewed-and-read requests.
            processNotificationsToBeMarkedAsViewedAndRead()
            if (error != null) {
                // A failure is reported as Initial with false, not as Loaded.
                didLoadDataWithStatus(ListLoaderStatus.Initial, false)
                return
            }
            didLoadDataWithStatus(ListLoaderStatus.Loaded, true)
        }

        // Marks as viewed and read the notifications whose ids were queued in the preferences
        private fun processNotificationsToBeMarkedAsViewedAndRead() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
            // Read once, before the loop; removals below write new sets to preferences but don't
            // change this one.
            val notificationsToBeProcessed = preferences.getStringSet("NSUDListOfNotificationIdsToBeSetAsViewedAndRead", mutableSetOf())
            for (notification in notifications) {
                val objectId = notification.objectId?: continue
                // An entry can match by its own objectId or by its notificationId, and each match
                // marks it and dequeues that id.
                if (notificationsToBeProcessed?.contains(objectId) == true) {
                    notification.markAsViewed()
                    notification.markAsRead()
                    removeNotificationIdFromToBeMarkedAsViewedAndReadList(objectId)
                }
                val notificationId = notification.notificationId
                if (notificationId != null && notificationsToBeProcessed?.contains(notificationId) == true) {
                    notification.markAsViewed()
                    notification.markAsRead()
                    removeNotificationIdFromToBeMarkedAsViewedAndReadList(notificationId)
                }
            }
        }

        /**
         * Adds the id only if it is not already queued, copying the set first rather than changing
         * the one preferences returned. It then processes the queue right away, so a notification
         * that is already loaded is marked now, and one that is not yet loaded is marked by a
         * later parseNotifications.
         */
        fun addNotificationIdToBeMarkedAsViewedAndReadList(notificationId: String) {
            val notificationsToBeProcessedKey = "NSUDListOfNotificationIdsToBeSetAsViewedAndRead"
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
            val notificationsToBeProcessed = preferences.getStringSet(notificationsToBeProcessedKey, mutableSetOf())?.toMutableSet()
            if (notificationsToBeProcessed != null && !notificationsToBeProcessed.contains(notificationId)) {
                notificationsToBeProcessed.add(notificationId)
                preferences.edit {
                    putStringSet(notificationsToBeProcessedKey, notificationsToBeProcessed)
                }
            }
            processNotificationsToBeMarkedAsViewedAndRead()
        }

        /**
         * Edits a copy of the stored set and writes it back only when the id was present, so
         * removing an absent id costs no write.
         */
        private fun removeNotificationIdFromToBeMarkedAsViewedAndReadList(notificationId: String) {
            val notificationsToBeProcessedKey = "NSUDListOfNotificationIdsToBeSetAsViewedAndRead"
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
            val notificationsToBeProcessed = preferences.getStringSet(notificationsToBeProcessedKey, mutableSetOf())?.toMutableSet()
            if (notificationsToBeProcessed != null && notificationsToBeProcessed.contains(notificationId)) {
                notificationsToBeProcessed.remove(notificationId)
                preferences.edit {
                    putStringSet(notificationsToBeProcessedKey, notificationsToBeProcessed)
                }
            }
        }

    }

}
