/*
 * Shifts the stored version name and build number into their "Previous" keys, stores the values
 * fixed in code as "Current", then compares the two versions and logs either an update or just the
 * version. Reads must come before writes: the old current value becomes the previous one. On a
 * first install, with nothing stored, previous falls back to the new values, so no update is
 * logged.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.dive.util3.AppLogger
import app.dive.util3.AppVersion
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.initialization.app.DiveInitializer

class AppVersionInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val buildNumber = 736.toString()
        val version = "3.1.1"
        // The read comes first, so the old value survives. Stored "3.1.0" gives Previous "3.1.0"
        // and Current "3.1.1"; with nothing stored, Previous becomes "3.1.1".
        PreferencesUtil.putStringPreference("PreviousVersionKey", PreferencesUtil.getStringPreference("CurrentVersionKey", false) ?: version, false)
        PreferencesUtil.putStringPreference("CurrentVersionKey", version, false)
        PreferencesUtil.putStringPreference("PreviousBuildNumberKey", PreferencesUtil.getStringPreference("CurrentBuildNumberKey", false) ?: buildNumber, false)
        // Update build number preference after handling Previous
        PreferencesUtil.putStringPreference("CurrentBuildNumberKey", buildNumber, false)
        // The "0" fallback applies only when the read returns null.
        val previousVersion = AppVersion(PreferencesUtil.getStringPreference("PreviousVersionKey", false) ?: "0")
        val currentVersion = AppVersion(PreferencesUtil.getStringPreference("CurrentVersionKey", false) ?: "0")
        // Only a strictly higher current version counts as an update. Equal versions, as on a
        // first install, or a downgrade fall to the plain message.
        if (currentVersion.compareTo(previousVersion) > 0) {
            AppLogger.debug2("AppVersionHelper", "[Dive] Version $currentVersion updated from $previousVersion.")
        } else {
            AppLogger.debug2("AppVersionHelper", "[Dive] Version $currentVersion.")
        }
    }

    /**
     * DiveInitializer runs first, so the preferences read and written here are set up by then.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(DiveInitializer::class.java)
    }
}
