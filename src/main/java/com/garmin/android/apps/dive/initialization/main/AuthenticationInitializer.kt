/*
 * Passes SsoUtil to AuthenticationHelper.initialize once the dive, foreground-state and
 * notification initializers have finished.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.dive.util3.SsoUtil
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.initialization.app.DiveInitializer

class AuthenticationInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Registers the app's sign-in listener with AuthenticationHelper.
        AuthenticationHelper.initialize(SsoUtil)
    }

    /**
     * MainCommonInitializer lists this class as a dependency, so this list must not name
     * MainCommonInitializer, or the startup graph would contain a cycle.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOfNotNull(
        DiveInitializer::class.java,
        ForegroundStateInitializer::class.java,
        NotificationInitializer::class.java
    )
}
