/*
 * Models one notification stored as a Parse object, with typed getters that read its fields again
 * on each access and fill in defaults for missing values. The viewed state lives only on the
 * device: markAsViewed stores the notification's objectId, notificationId and groupId in a
 * shared-preferences set, and isViewed counts a match on any of them. So viewing one notification
 * also counts every notification with the same groupId or linked notification as viewed. The read
 * state comes from the server: markAsRead calls the "markNotificationAsRead" cloud function and
 * sets the local "read" field only when it succeeds.
 */
package com.fendario.vetfacilbrasil.notification.model

import android.net.Uri
import android.util.Size
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullBoolean
import com.fendario.vetfacilbrasil.parse.nonNullString
import com.fendario.vetfacilbrasil.parse.nullableDateTime
import com.fendario.vetfacilbrasil.parse.nullableInteger
import com.fendario.vetfacilbrasil.parse.nullableParseObject
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.parse.FunctionCallback
import com.parse.ParseClassName
import com.parse.ParseCloud
import org.joda.time.DateTime

@ParseClassName("NotificationUser")
class NotificationUser : VETParseObject() {

    private val TAG = "NotificationUser"

    val title: String?
        get() = nullableString("title")

    val mainText: String?
        get() = nullableString("mainText")

    val imageURL: String?
        get() = nullableString("imageURL")

    val queryURL: String?
        get() = nullableString("queryURL")

    val publishedAt: DateTime?
        get() = nullableDateTime("publishedAt")

    val expiresAt: DateTime?
        get() = nullableDateTime("expiresAt")

    val displayAsExternalContent: Boolean
        get() = nonNullBoolean("displayAsExternalContent")

    val displayModallyWithoutBars: Boolean
        get() = nonNullBoolean("displayModallyWithoutBars")

    val displayOnHomeScreen: Boolean
        get() = nonNullBoolean("displayOnHomeScreen")

    /**
     * Returns null when VETUrlData.createWithContentURL gives nothing for contentURL; otherwise it
     * copies the query URL, title and both display flags onto the result.
     */
    val vetUrlData: VETUrlData?
        get() {
            val urlData = VETUrlData.createWithContentURL(contentURL)
            if (urlData != null) {
                urlData.queryURL = queryURL
                urlData.title = title
                urlData.displayAsExternalContent = displayAsExternalContent
                urlData.displayModallyWithoutBars = displayModallyWithoutBars
            }
            return urlData
        }

    /**
     * Each side falls back on its own, so a stored width of 800 with no height gives 800 by 260.
     */
    val imageSize: Size
        get() {
            return Size(this.nullableInteger("imageWidth")
                ?: 640,
                this.nullableInteger("imageHeight") ?: 260)
        }

    /**
     * Any stored type that matches no known key falls back to Empty, which NotificationList drops
     * when it loads.
     */
    val type: NotificationType
        get() = NotificationType.loadFromRawValue(this.nonNullString("type")) ?: NotificationType.Empty

    private val channel: NotificationChannel?
        get() = NotificationChannel.loadFromRawValue(this.nullableString("channel"))

    /**
     * Null both when the field is missing and when parsing it throws.
     */
    val contentURL: Uri?
        get() {
            val urlString = this.nullableString("contentURL")?: return null
            return try {
                Uri.parse(urlString)
            } catch (exc: Exception) {
                null
            }
        }

    val groupId: String?
        get() = nullableString("groupId")

    val isRead: Boolean
        get() = nonNullBoolean("read")

    /**
     * The objectId of the linked "notification" object when there is one, otherwise this object's
     * own objectId, and null when this object has no objectId yet.
     */
    val notificationId: String?
        get() {
            if (objectId == null) return null
            val objectId = objectId?: return null
            return nullableParseObject("notification")?.objectId ?: objectId
        }

    /**
     * A read notification always counts as viewed. Otherwise it checks the preferences set for
     * objectId, then notificationId, then groupId, and any one match is enough.
     */
    val isViewed: Boolean
        get() {
            if (isRead) return true
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
            val notificationsViewed = preferences.getStringSet("NSUDListOfNotificationIdsViewed", mutableSetOf())
            if (notificationsViewed == null || objectId == null) return false
            if (notificationsViewed.contains(objectId)) return true
            val notificationId = notificationId
            if (notificationId != null) {
                if (notificationsViewed.contains(notificationId)) return true
            }
            val groupId = groupId
            if (groupId != null) {
                if (notificationsViewed.contains(groupId)) return true
            }
            return false
        }

    /**
     * Builds a new set from the stored one, adds whichever ids are missing, and writes to
     * preferences only if something was added. The notificationId is skipped when it equals the
     * objectId, as it does when there is no linked notification.
     */
    fun markAsViewed() {
        if (objectId == null) return
        val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
        val notificationsViewed = preferences.getStringSet("NSUDListOfNotificationIdsViewed", mutableSetOf())
        var shouldUpdateNotificationsViewed = false
        val notificationsViewedToBeUpdated = mutableSetOf<String>()
        notificationsViewedToBeUpdated.addAll(notificationsViewed.orEmpty())
        if (!notificationsViewedToBeUpdated.contains(objectId)) {
            notificationsViewedToBeUpdated.add(objectId!!)
            shouldUpdateNotificationsViewed = true
        }
        val notificationId = notificationId
        if (notificationId != null) {
            if (objectId != notificationId && !notificationsViewedToBeUpdated.contains(notificationId)) {
                notificationsViewedToBeUpdated.add(notificationId)
                shouldUpdateNotificationsViewed = true
            }
        }
        val groupId = groupId
        if (groupId != null) {
            if (!notificationsViewedToBeUpdated.contains(groupId)) {
                notificationsViewedToBeUpdated.add(groupId)
                shouldUpdateNotificationsViewed = true
            }
        }
        if (shouldUpdateNotificationsViewed) {
            preferences.edit {
                putStringSet("NSUDListOfNotificationIdsViewed", notificationsViewedToBeUpdated)
            }
        }
    }

    /**
     * Returns early when already read. A failure is only logged and leaves "read" unset, so a
     * later call sends the request again.
     */
    fun markAsRead() {
        if (isRead) return
        val params = hashMapOf<String, Any?>()
        params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
        params["appVersionName"] = VETAppControl.getAppVersionName()
        params["deviceType"] = "android"
        params["appContentType"] = VETAppControl.getAppContentType()
        params["notificationId"] = notificationId
        BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - markNotificationAsRead - start")
        ParseCloud.callFunctionInBackground<Any>("markNotificationAsRead", params, FunctionCallback { _, parseException ->
            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - markNotificationAsRead - finish" + (parseException?.let { " - error: ${it.code} - ${it.localizedMessage}" } ?: ""))
            if (parseException != null) {
                BSLog.v(TAG, "markNotificationAsRead - error: ${parseException.localizedMessage}")
                return@FunctionCallback
            }
            // Changes only this object's local field; nothing here saves it back to the server.
            put("read", true)
        })
    }

}
