/*
 * Reads the current notification settings and passes them back to be unregistered, awaiting each
 * call in turn. A null settings result is turned into an exception, and every failure is logged
 * rather than rethrown, so run completes normally.
 */
package app.dive.util3

import com.garmin.android.apps.dive.network.gc.api.GcNotificationApi

class UnregisterNotificationSettings {
    suspend fun run(){

        try {
            val notificationSettings = GcNotificationApi.getNotificationSettings().await()
                ?: throw (Exception("Null notification settings found"))
            GcNotificationApi.unregisterNotificationSettings(notificationSettings).await()
            AppLogger.info2("PushNotificationUtil","Unregistered notification settings from Connect")

        }catch (exception : Exception){
            AppLogger.error2("PushNotificationUtil","Failed to unregister notification settings from Connect", exception)
        }
    }


}
