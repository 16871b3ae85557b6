/*
 * Registers DeviceSyncManager as a listener on the TransferHelper singleton after the common,
 * feedback and multilink initializers have run.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.devicesync2.DeviceSyncManager
import app.filetransfer.TransferHelper

class DeviceTransferInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Every call to create adds the listener again; nothing here removes an earlier
        // registration.
        TransferHelper.getInstance().addListener(DeviceSyncManager)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            MainCommonInitializer::class.java,
            FeedbackInitializer::class.java,
            MultilinkInitializer::class.java
        )
    }
}
