package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.tsb.TsbNavigator
import app.tsb.TsbStatusManager

/**
 * Initializer that handles [TsbStatusManager] initialization.
 */
class TsbInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Make sure the TSB objects are initialized
        TsbNavigator
        // Naming an object forces it to initialize.
        TsbStatusManager
    }

    /**
     * androidx.startup runs all four before create(), so TSB objects initialize after them.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(
            MainCommonInitializer::class.java,
            AnalyticsInitializer::class.java,
            InternetConnectivityInitializer::class.java,
            ForegroundStateInitializer::class.java,
        )
}
