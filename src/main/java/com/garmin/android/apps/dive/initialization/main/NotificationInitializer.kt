package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.apps.dive.initialization.app.DiveInitializer
import app.dive.util3.NotificationUtil

/**
 * Initializer that handles [NotificationUtil] initialization.
 */
class NotificationInitializer : Initializer<Unit> {
    /**
     * Naming the object forces NotificationUtil to initialize during startup rather than on first
     * use.
     */
    override fun create(context: Context) {
        // Touch the notification ID counter so it is initialized at startup
        NotificationUtil
    }

    /**
     * androidx.startup runs both of these before create(), so NotificationUtil initializes after
     * them.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(
            DiveInitializer::class.java,
            AppVersionInitializer::class.java
        )
}
