package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.apps.dive.R
import utillib.UtilLibConfig

/**
 * Initializer that handles [UtilLibConfig] initialization.
 */
class UtilLibInitializer : Initializer<Unit> {
    /**
     * With no dependencies, this can run at any point in the startup order.
     */
    override fun create(context: Context) {
        // Set the icon resource used by the util library
        UtilLibConfig.accessRequiredIconRes = R.drawable.ic_stat_notify
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        emptyList()
}
