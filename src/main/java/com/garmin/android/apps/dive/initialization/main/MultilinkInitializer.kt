/*
 * Starts the reliable multilink library through AndroidX App Startup, after MainCommonInitializer
 * has run.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import com.garmin.device.multilink.reliable.MLRInitializer

/**
 * Initializer that handles [MLRInitializer] initialization.
 */
class MultilinkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        MLRInitializer.initialize(false)
    }

    /**
     * App Startup initializes every listed dependency before calling create.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(MainCommonInitializer::class.java)
}
