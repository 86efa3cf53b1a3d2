/*
 * Keeps the Parse push installation record in step with the device. It reads the language, app
 * version code and name, device model, local database package version, notification state and
 * signed-in user. It compares them with the fields stored on the current ParseInstallation and
 * saves in the background only when something differs. The shared flag isUpdatingParseInstallation
 * blocks overlapping updates until the save callback or the no-change path clears it. Separately,
 * the FCM token is re-registered with Parse when it differs from the stored device token, and on
 * Android 13+ the notification permission is requested until a result is remembered in default
 * shared preferences.
 */
package com.fendario.vetfacilbrasil.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.database.VETDatabaseOnlineUpdate
import com.fendario.vetfacilbrasil.user.User
import com.google.firebase.messaging.FirebaseMessaging
import com.parse.GetCallback
import com.parse.ParseInstallation
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.fcm.ParseFCM
import java.util.Locale

class VETPushNotificationManager {
    companion object {
        private val TAG = "VETPushTAG - VETPushNotificationManager"

        /**
         * Combines the app-wide notification switch with the importance of the "parse_push"
         * channel. For example, notifications on but that channel set to IMPORTANCE_NONE (0) gives
         * false.
         */
        fun isPushNotificationEnabled(): Boolean {
            val notificationManager = MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                return false
            }

            // A missing "parse_push" channel counts as enabled.
            val channel = notificationManager.notificationChannels.find { it.id == "parse_push" }
            return channel == null || channel.importance > NotificationManager.IMPORTANCE_NONE
        }

        fun recreateParseInstallationIfNeeded() {
            val currentInstallation = ParseInstallation.getCurrentInstallation()
            // The fetch error is ignored. Both branches end in the same non-forced update, so the
            // update always runs after the fetch callback.
            currentInstallation?.fetchInBackground(GetCallback<ParseObject> { installationRetrived, mError ->
                if (installationRetrived == null) {
                    // "-" never equals a real Locale language code, so the update that follows the
                    // save sees a mismatch and rewrites "language". For example, "-" versus "pt"
                    // makes shouldUpdate true.
                    ParseInstallation.getCurrentInstallation()?.put("language", "-")
                    val currentInstallation = ParseInstallation.getCurrentInstallation()
                    currentInstallation?.saveInBackground { ex ->
                        updateParseInstallationDataIfNeeded(false)
                    }
                } else {
                    updateParseInstallationDataIfNeeded(false)
                }
            })
        }

        // Avoid consecutives savings on installation if it was not saved yet.
        private var isUpdatingParseInstallation = false

        /**
         * The public entry always passes false, so the in-progress guard is never bypassed from
         * outside.
         */
        fun updateParseInstallationDataIfNeeded() {
            updateParseInstallationDataIfNeeded(false)
        }

        private fun updateParseInstallationDataIfNeeded(forceSave: Boolean = false) {
            // While a save is pending, a second call does nothing unless forceSave is set. The FCM
            // token check below runs on its own asynchronous path and is not covered by the flag.
            if (!isUpdatingParseInstallation || forceSave) {
                updateParseInstallationFCMTokenIfNeeded()

                isUpdatingParseInstallation = true

                var currentInstallation = ParseInstallation.getCurrentInstallation()

                val currentInstallationId: String? = currentInstallation?.installationId
                val currentLanguage = Locale.getDefault().language
                val currentAppVersionCode = VETAppControl.getAppVersionCode().toString()
                val currentAppVersionName = VETAppControl.getAppVersionName()
                val currentDeviceModelName = VETAppControl.getDeviceModelName()
                val currentLocalPackageVersion = VETDatabaseOnlineUpdate.getInstance().databaseLastPackageVersionWithoutLoading()
                val currentIsPushNotificationEnabled = VETPushNotificationManager.isPushNotificationEnabled()
                // The Parse user is taken only when the app's User singleton has an id. Otherwise
                // it stays null and the "user" field is left untouched further down.
                val currentUser: ParseUser? = if (User.getInstance().userId != null) ParseUser.getCurrentUser() else null

                var installationLanguage = ""
                var installationAppVersionCode = ""
                var installationAppVersionName = ""
                var installationDeviceModel = ""
                var installationIsPushNotificationEnabled: Boolean? = null
                // These defaults of "" and 0 make a missing field differ from any non-empty
                // current value, so the first run writes it.
                var installationLocalPackageVersion = 0
                currentInstallation = ParseInstallation.getCurrentInstallation()
                if (currentInstallation != null) {
                    installationLanguage = if (currentInstallation.has("language")) currentInstallation.getString("language") ?: "" else ""
                    installationAppVersionCode = if (currentInstallation.has("appVersionCode")) currentInstallation.getString("appVersionCode") ?: "" else ""
                    installationAppVersionName = if (currentInstallation.has("appVersionName")) currentInstallation.getString("appVersionName") ?: "" else ""
                    installationDeviceModel = if (currentInstallation.has("deviceModel")) currentInstallation.getString("deviceModel") ?: "" else ""
                    installationLocalPackageVersion = if (currentInstallation.has("packageVersion")) currentInstallation.getNumber("packageVersion")?.toInt() ?: 0 else 0
                    // Stays null when the key is absent, which forces the check below to write the
                    // flag the first time.
                    installationIsPushNotificationEnabled = if (currentInstallation.has("isPushNotificationEnabled")) currentInstallation.containsKey("isPushNotificationEnabled").let { if (it) currentInstallation.getBoolean("isPushNotificationEnabled") else null } else null
                }

                var installationUser: ParseUser? = null
                if ((ParseInstallation.getCurrentInstallation() != null) && ParseInstallation.getCurrentInstallation().has("user")) {
                    val user = ParseInstallation.getCurrentInstallation()?.getParseUser("user")
                    installationUser = user?.let { ParseInstallation.getCurrentInstallation()?.getParseUser("user") }
                }

                var shouldUpdate = false

                if (forceSave || (installationLanguage != currentLanguage)) {
                    ParseInstallation.getCurrentInstallation()?.put("language", currentLanguage)
                    shouldUpdate = true
                }
                if (forceSave || (installationAppVersionCode != currentAppVersionCode)) {
                    ParseInstallation.getCurrentInstallation()?.put("appVersionCode", currentAppVersionCode)
                    shouldUpdate = true
                }

                if (forceSave || (installationAppVersionName != currentAppVersionName)) {
                    ParseInstallation.getCurrentInstallation()?.put("appVersionName", currentAppVersionName)
                    shouldUpdate = true
                }

                if (forceSave || (installationDeviceModel != currentDeviceModelName)) {
                    ParseInstallation.getCurrentInstallation()?.put("deviceModel", currentDeviceModelName)
                    shouldUpdate = true
                }

                // The package version is compared and written only when a local value exists. For
                // example, stored 0 and local 12 means it gets written.
                if (currentLocalPackageVersion != null) {
                    if (forceSave || (installationLocalPackageVersion != currentLocalPackageVersion)) {
                        ParseInstallation.getCurrentInstallation()?.put("packageVersion", currentLocalPackageVersion)
                        shouldUpdate = true
                    }
                }

                // This check ignores forceSave. It writes only when the stored value is missing or
                // differs from the live notification state.
                if ((installationIsPushNotificationEnabled == null) || (installationIsPushNotificationEnabled != currentIsPushNotificationEnabled)) {
                    ParseInstallation.getCurrentInstallation()?.put("isPushNotificationEnabled", currentIsPushNotificationEnabled)
                    shouldUpdate = true
                }

                // Object ids are normalised to "" so a missing user and a user without an id
                // compare alike.
                val currentUserID = if (currentUser == null || TextUtils.isEmpty(currentUser.objectId)) "" else currentUser.objectId
                val installationUserID = if (installationUser == null || TextUtils.isEmpty(installationUser.objectId)) "" else installationUser.objectId

                // The user is only set or replaced, never cleared. After sign-out currentUser is
                // null and the stored user is kept.
                if (currentUser != null && (installationUserID != currentUserID)) {
                    ParseInstallation.getCurrentInstallation()?.put("user", currentUser)
                    shouldUpdate = true
                }

                // When nothing differs, no network save happens, and the flag must be cleared here
                // or later calls would stay blocked.
                if (!shouldUpdate) {
                    isUpdatingParseInstallation = false
                    return
                }

                // The flag is released inside the callback, on both success and error, so the next
                // update can run only after this save finishes.
                ParseInstallation.getCurrentInstallation()?.saveInBackground { ex ->
                    if (ex == null) {
                        BSLog.v("ParseInstallation", "saveInBackground (forceSave: $forceSave) - Succeeded")
                    } else {
                        BSLog.v("ParseInstallation", "saveInBackground (forceSave: $forceSave) - Error: ${ex.localizedMessage}")
                    }
                    isUpdatingParseInstallation = false
                }
            }
        }

        private fun updateParseInstallationFCMTokenIfNeeded() {
            // Gets the token asynchronously and registers it only when it differs from the
            // installation's deviceToken. An unsuccessful task is ignored without a retry.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val currentParseInstallationDeviceToken = ParseInstallation.getCurrentInstallation()?.deviceToken ?: ""
                    if (currentParseInstallationDeviceToken != task.result) {
                        // Hookup FCM token to receive push notifications.
                        ParseFCM.register(task.result)
                    }
                }
            }
        }

        private const val kSharedPrefsKeyPromptedForPushNotifications = "kSharedPrefsKeyPromptedForPushNotifications"
        /**
         * Read from preferences on each access and defaults to false, so a fresh install counts as
         * never prompted.
         */
        private val hasPromptedForPushNotifications: Boolean
            get() = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getBoolean(kSharedPrefsKeyPromptedForPushNotifications, false)

        /**
         * apply() writes asynchronously, but the in-memory preferences reflect the change at once
         * for the getter above.
         */
        private fun markAsPromptedForPushNotifications() {
            val editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
            editor.putBoolean(kSharedPrefsKeyPromptedForPushNotifications, true)
            editor.apply()
        }

        // Request Android 13+ push notification permission if needed.
        fun registerForPushNotifications(activity: AppCompatActivity) {
            // Below Android 13 notifications need no runtime permission, so nothing is done.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!hasPromptedForPushNotifications) {
                    // When the permission is already granted, no prompt is shown and nothing is
                    // recorded.
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // registerForActivityResult throws IllegalStateException once the activity
                        // is STARTED, so callers must invoke this early in the activity's
                        // lifecycle. The callback records the prompt whether or not permission was
                        // granted, so this method never asks again.
                        val requestPermissionLauncher = activity.registerForActivityResult(
                            ActivityResultContracts.RequestPermission()
                        ) { isGranted ->
                            markAsPromptedForPushNotifications()
                        }

                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }
}
