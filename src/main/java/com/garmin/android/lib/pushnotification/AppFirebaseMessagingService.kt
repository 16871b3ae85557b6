package com.garmin.android.lib.pushnotification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Connector implementation for an app's use to delegate the [FirebaseMessagingService] to.
 */
open class AppFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Open so an app can subclass it. Both callbacks only forward to FirebasePushMessageService,
     * which posts to the LiveData of AppPushNotificationService.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        FirebasePushMessageService.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        FirebasePushMessageService.onNewToken(token)
    }
}
