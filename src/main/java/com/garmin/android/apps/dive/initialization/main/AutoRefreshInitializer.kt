/*
 * Touches AutoRefreshUtil once the main common setup and device transfer listeners exist. The
 * timer value itself is thrown away.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.devicesync2.AutoRefreshUtil
import java.util.TimerTask

class AutoRefreshInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Reading the timer loads AutoRefreshUtil.
        val timer: TimerTask? = AutoRefreshUtil.refreshTimer
    }

    /**
     * DeviceTransferInitializer in turn pulls in FeedbackInitializer and MultilinkInitializer, so
     * those run first as well.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            MainCommonInitializer::class.java,
            DeviceTransferInitializer::class.java
        )
    }
}
