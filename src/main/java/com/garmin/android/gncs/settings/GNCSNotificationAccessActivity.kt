/*
 * An activity with no UI. On creation it asks the system to grant this app's notification listener
 * access through the companion device manager, then closes itself. A request is made only when the
 * app has at least one companion association and access is not yet granted. On API 33 and above,
 * access is checked through NotificationManager and associations are read from myAssociations.
 * Below 33, CompanionDeviceManager's own associations and hasNotificationAccess are used. Any
 * error is logged and the activity still finishes.
 */
package com.garmin.android.gncs.settings

import android.app.Activity
import android.app.NotificationManager
import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.notification.AppLog
import com.garmin.android.gncs.GNCSListenerService

class GNCSNotificationAccessActivity  : Activity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The listener component is GNCSListenerService in this app's own package; access is
            // checked and requested for that component.
            val listenerComponentName =
                ComponentName(applicationContext.packageName, GNCSListenerService::class.java.name)
            when {
                Build.VERSION.SDK_INT >= 33 ->
                    applicationContext
                        .getSystemService(Context.COMPANION_DEVICE_SERVICE)
                        .let { it as? CompanionDeviceManager }
                        ?.let { companionDeviceManager ->
                            if (!companionDeviceManager.myAssociations.isNullOrEmpty()) companionDeviceManager else null
                        }
                        ?.let {
                            // If the notification service is missing or of another type, the elvis
                            // yields Unit and no request is made.
                            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE).let {
                                it as? NotificationManager
                            }?.let { notificationManager ->
                                if (notificationManager.isNotificationListenerAccessGranted(
                                        listenerComponentName
                                    )
                                ) {
                                    // have access, do nothing
                                } else
                                // Perform access request here
                                    it.requestNotificationAccess(listenerComponentName)
                            } ?: Unit
                        }

                Build.VERSION.SDK_INT < 33 ->
                    applicationContext
                        .getSystemService(CompanionDeviceManager::class.java)
                        ?.let { companionDeviceManager ->
                            if (!companionDeviceManager.associations.isNullOrEmpty()) companionDeviceManager else null
                        }
                        ?.let {
                            // The pre-33 branch checks access on the CompanionDeviceManager itself
                            // instead of on NotificationManager.
                            if (it.hasNotificationAccess(listenerComponentName)) {
                                //has notification access, do nothing
                            } else
                            // Perform access request here
                                it.requestNotificationAccess(listenerComponentName)
                        }

            }
        }catch (ignore: Throwable){
            AppLog.logError("GNCSNotificationAccessActivity.onCreate", ignore)
        }
        // Runs in every case, even after an error, so the activity never stays on screen.
        finish()
    }
}
