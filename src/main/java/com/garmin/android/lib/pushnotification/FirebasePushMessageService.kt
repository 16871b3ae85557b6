/*
 * Static forwarding layer that turns each received Firebase message's data map into a JSON string
 * with Gson. It posts that string, and each new token, to AppPushNotificationService's LiveData.
 */
package com.garmin.android.lib.pushnotification

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

internal class FirebasePushMessageService {

    companion object {

        fun onMessageReceived(remoteMessage: RemoteMessage) {
            AppPushNotificationService._messageChannel.postValue(
                PushNotificationMessageWrapper(Gson().toJson(remoteMessage.data))
            )
        }

        fun onNewToken(token: String) {
            AppPushNotificationService._appToken.postValue(token)
        }
    }
}
