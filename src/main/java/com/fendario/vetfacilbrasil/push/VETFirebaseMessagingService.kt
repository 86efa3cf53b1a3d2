/*
 * Receives Firebase Cloud Messaging callbacks, sends each incoming message either to the Braze SDK
 * or to the Parse push router, and registers refreshed tokens with Parse. onMessageReceived logs
 * the sender, data payload and notification body only when VETTracker.isDryRun is set. It then
 * asks Braze whether the message is one of its pushes: Braze messages go to Braze's handler with
 * this service as the context, and all others are unpacked from the data map and passed to
 * PushRouter.
 */
package com.fendario.vetfacilbrasil.push

import android.content.Context
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.parse.PushRouter
import com.parse.fcm.ParseFCM
import org.json.JSONException
import org.json.JSONObject

class VETFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "VETPushTAG - VETFirebaseMessagingService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (VETTracker.isDryRun) {
            BSLog.v(TAG, "From: " + remoteMessage.from)

            val data = remoteMessage.data
            if (data.isNotEmpty()) {
                BSLog.v(TAG, "Message data payload: " + remoteMessage.data)
            }

            val notification = remoteMessage.notification
            if (notification != null) {
                BSLog.v(TAG, "Message Notification Body: " + notification.body)
            }
        }

        // Braze pushes go to Braze, everything else to Parse.
        if (BrazeFirebaseMessagingService.Companion.isBrazePushNotification(remoteMessage)) {
            onMessageReceived_Braze(remoteMessage)
        } else {
            onMessageReceived_Parse(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        BSLog.v(TAG, "Refreshed token: $token")

        // Only Parse receives the new token here; nothing in this method passes it to Braze.
        ParseFCM.register(token)
    }

    private fun onMessageReceived_Braze(remoteMessage: RemoteMessage) {
        BSLog.v(TAG, "onMessageReceived - Braze")
        BrazeFirebaseMessagingService.Companion.handleBrazeRemoteMessage(this, remoteMessage)
    }

    private fun onMessageReceived_Parse(remoteMessage: RemoteMessage) {
        BSLog.v(TAG, "onMessageReceived - Parse")
        // Each lookup yields null when its key is absent from the data map, and these nulls are
        // handed to the router unchanged.
        val pushId = remoteMessage.data["push_id"]
        val timeString = remoteMessage.data["time"]

        val data = remoteMessage.data["data"]
        // The "channel" value becomes the router's third argument.
        val stringExtras = remoteMessage.data["channel"]
        var dataJson: JSONObject?

        if (data != null) {
            try {
                dataJson = JSONObject(data)
            } catch (e: JSONException) {
                BSLog.v(
                    TAG,
                    "Ignoring push because of JSON exception while processing: $data — $e"
                )
                return
            }

        } else {
            dataJson = null
        }

        // Hand the push over to Parse's router
        PushRouter.getInstance().handlePush(pushId, timeString, stringExtras, dataJson)
    }

}
