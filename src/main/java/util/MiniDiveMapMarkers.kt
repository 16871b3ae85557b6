package util

import app.preferences.PreferencesUtil

/**
 * Whether the dive maps show the numbered markers of the single dives of an apnea session. The
 * map layers sheet stores the choice under this key; markers are shown until it is turned off.
 */
fun shouldShowMiniDiveMapMarkers(): Boolean =
    PreferencesUtil.getBooleanPreference("ShowMiniDiveMapMarkersKey", true) ?: true
