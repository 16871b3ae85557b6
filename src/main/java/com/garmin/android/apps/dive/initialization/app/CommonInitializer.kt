/*
 * Groups the logging, preferences, Crashlytics and database setup into one androidx.startup step.
 * Its create does nothing, so running it only forces those dependencies to be initialized first.
 */
package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.startup.Initializer

internal class CommonInitializer : Initializer<Unit> {
    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            LoggingInitializer::class.java,
            PreferencesInitializer::class.java,
            CrashlyticsInitializer::class.java,
            DiveDatabaseInitializer::class.java
        )
    }
}
