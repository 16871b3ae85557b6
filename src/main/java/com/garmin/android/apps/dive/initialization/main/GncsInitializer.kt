/*
 * Starts the notification listener library only when the app already has notification access. It
 * then builds a config with smart notifications and music controls enabled, no remote config, and
 * GncsLibraryCallback.instance as the callback. Without access, create returns and
 * GNCSListenerService.init is never called from here.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSListenerServiceConfig
import app.devices4.GncsLibraryCallback

class GncsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        if (GNCSListenerService.isNotificationAccessAllowed(context)) {
            // The builder is passed to init as it is; no build step happens here.
            val notificationServiceConfig =
                GNCSListenerServiceConfig.GNCSListenerServiceConfigBuilder()
                    .context(context)
                    .remoteConfig(null)
                    .smartNotificationsSupported(true)
                    .appCallback(GncsLibraryCallback.instance)
                    .musicControlsSupported(true)

            GNCSListenerService.init(notificationServiceConfig)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            UtilLibInitializer::class.java,
            MainCommonInitializer::class.java
        )
    }
}
