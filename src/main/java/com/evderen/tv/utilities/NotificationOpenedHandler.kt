/*
 * Turns an opened push notification into a launch of MainActivity that carries the channel and
 * group ids found in the notification's data.
 */
package com.evderen.tv.utilities

import android.content.Context
import android.content.Intent
import com.evderen.tv.ui.main.MainActivity
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

/**
 * OneSignal's opened handler. The notification's additional data names the channel to play:
 * "channel_id" (the channel's id) and "group_id" (the id of its group). MainActivity receives them
 * as extras and starts the player; as MainActivity is singleTask, a running one gets them in
 * onNewIntent.
 */
class NotificationOpenedHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        // Nothing is launched when the result, its notification or its additional data is missing.
        val data = result?.notification?.additionalData ?: return
        // The application context has no task of its own, so the activity starts a new one.
        context.startActivity(Intent(context, MainActivity::class.java).apply {
            // optString with a null fallback gives null for a missing key, so the extra is present
            // but null; e.g. data with only channel_id leaves the group extra null.
            putExtra("channel_id_from_notification", data.optString(KEY_CHANNEL_ID, null))
            putExtra("group_id_from_notification", data.optString(KEY_GROUP_ID, null))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    companion object {
        const val KEY_CHANNEL_ID = "channel_id"
        const val KEY_GROUP_ID = "group_id"
    }
}
