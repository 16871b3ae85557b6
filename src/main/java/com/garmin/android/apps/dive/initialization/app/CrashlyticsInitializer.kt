/*
 * Turns on Crashlytics crash collection at startup. It runs after FirebaseInitializer because
 * androidx.startup initializes each listed dependency before it calls create.
 */
package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.apps.dive.initialization.main.FirebaseInitializer
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(FirebaseInitializer::class.java)
    }
}
