/*
 * References PreferencesUtil at startup so that its object is initialized eagerly and any failure
 * shows up here. It has no dependencies.
 */
package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.startup.Initializer
import app.preferences.PreferencesUtil

internal class PreferencesInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Eager init and early exception
        PreferencesUtil
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
