/*
 * Reads a per-setting communication type and a default theme mode from the app's private
 * preferences file, whose name and keys come from string resources. Each read falls back to a
 * fixed default when nothing is stored.
 */
package app.export

import com.garmin.android.apps.dive.R

import android.content.Context
import android.content.res.Configuration
import app.accessibility.RtsLogger

internal val log = RtsLogger("RTSPhoneStorageCoordinator")

internal fun getCommunicationType(context: Context, settingId: Long): String {
    log.logDebug("getCommunicationType: for $settingId")
    val sharedPreferences = context.getSharedPreferences(
        context.getString(R.string.rts_preference_file), Context.MODE_PRIVATE
    )
    // The key is a format resource filled with the setting id. A missing entry or a stored null
    // both yield REQUEST_RESPONSE.
    return sharedPreferences.getString(
        context.getString(R.string.pref_key_communication_type, settingId.toString()),
        "REQUEST_RESPONSE"
    ) ?: "REQUEST_RESPONSE"
}

internal fun getDefaultThemeMode(context: Context): String {
    log.logDebug("getDefaultThemeMode")
    // fetch the user selected default theme mode
    val sharedPreferences = context.getSharedPreferences(
        context.getString(R.string.rts_preference_file), Context.MODE_PRIVATE
    )
    var defaultThemeMode = sharedPreferences.getString(
        context.getString(R.string.pref_key_default_theme_mode),
        null,
    )
    if (defaultThemeMode == null) {
        // if it wasn't set by the user, fetch the phone default
        log.logDebug("getDefaultThemeMode: Default theme mode was not set. Will use phone theme mode.")
        log.logDebug("getPhoneThemeConfiguration:")
        val uiMode: Int = context.getResources().getConfiguration().uiMode
        // A stored value takes priority. Otherwise the night bit of the current uiMode picks DARK,
        // and both the no-night and undefined states give LIGHT.
        defaultThemeMode = if (uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            "DARK"
        } else {
            "LIGHT"
        }
    }

    // This is never null here: it is either the stored string or one of the two fallbacks.
    return defaultThemeMode
}
