/*
 * Acts as a shared startup node. Any initializer that lists it gets the dive, app-version,
 * notification, foreground-state and authentication initializers run first, without naming each
 * one itself.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.apps.dive.initialization.app.DiveInitializer

/**
 * Only groups its dependencies.
 */
class MainCommonInitializer : Initializer<Unit> {
    override fun create(context: Context) {}

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Any initializer named here, such as AuthenticationInitializer or
        // ForegroundStateInitializer, must not itself depend on MainCommonInitializer, or
        // androidx.startup reports a cycle.
        return listOfNotNull(
            DiveInitializer::class.java,
            AppVersionInitializer::class.java,
            NotificationInitializer::class.java,
            ForegroundStateInitializer::class.java,
            AuthenticationInitializer::class.java
        )
    }
}
