package com.garmin.android.apps.dive.ui.home

import app.preferences.PreferencesUtil

/** The activity settings stored for each signed-in profile. */
object ActivitySettingsDbManager {
    /** The settings of one profile; a value that was never stored is null. */
    data class ActivitySettings(val autoSyncEnabled: Boolean?)

    fun getActivitySettings(profileId: String): ActivitySettings =
        ActivitySettings(PreferencesUtil.getBooleanPreference("ActivitySettings_${profileId}_AutoSyncEnabled", true))
}
