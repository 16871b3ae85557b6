package com.garmin.android.apps.dive.ui.home

import android.content.Context
import androidx.preference.PreferenceManager

/** The user's choices kept on this phone that the home screen reads. */
object UserPreferences {
    /** The unit id, as a string, of the device the home screen shows first; null when none is set. */
    fun getPrimaryDeviceId(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString("PrimaryDeviceIdKey", null)
}
