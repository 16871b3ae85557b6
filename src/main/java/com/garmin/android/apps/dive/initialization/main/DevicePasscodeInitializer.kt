/*
 * Puts a new NfcServiceFactory into MultiLinkRegistry.activeShims at index 2 during startup.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.passcode4.NfcServiceFactory
import device.multilink.MultiLinkRegistry

class DevicePasscodeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val nfcServiceFactory = NfcServiceFactory()
        // Replaces whatever factory is in activeShims slot 2. MultilinkInitializer runs before this.
        MultiLinkRegistry.activeShims[2] = nfcServiceFactory
    }

    /**
     * Listing MultilinkInitializer here is what guarantees the order that the comment above relies
     * on; without it, the two could run in either order.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            MainCommonInitializer::class.java,
            MultilinkInitializer::class.java
        )
    }
}
