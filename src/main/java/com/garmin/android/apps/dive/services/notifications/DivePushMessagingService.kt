/*
 * Handles each incoming push message by launching a PushInitCoroutine on the main dispatcher and
 * then passing the message to the base service's handling.
 */
package com.garmin.android.apps.dive.services.notifications

import android.annotation.SuppressLint
import com.garmin.android.lib.pushnotification.AppFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notification2.PushInitCoroutine

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class DivePushMessagingService : AppFirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The launch call only schedules the coroutine, so the superclass call below runs without
        // waiting for it to finish.
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.Main, block = PushInitCoroutine(2, null) as suspend CoroutineScope.() -> Unit)

        super.onMessageReceived(remoteMessage)
    }
}
