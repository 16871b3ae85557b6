/*
 * Applies the saved night mode preference at startup. It runs after the common setup so that
 * PreferencesUtil is ready.
 */
package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.Initializer
import app.preferences.PreferencesUtil

internal class ThemeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val nightMode =
            PreferencesUtil.getIntPreference("nightModePreference", true)
                ?: AppCompatDelegate.MODE_NIGHT_UNSPECIFIED

        // A missing preference falls back to unspecified, and unspecified skips the call, which
        // leaves AppCompat's default in place. For example, a stored MODE_NIGHT_YES is applied to
        // the whole app.
        if (nightMode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(CommonInitializer::class.java)
    }
}
