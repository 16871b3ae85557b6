/*
 * Fetches the user's settings from the profile API and caches the response. If the response
 * carries a measurement system, it stores that as a preference and broadcasts a local update. The
 * response, which may be null, is returned; failures are logged and rethrown, so callers still see
 * them.
 */
package app.valmerel

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import app.util8.ComposeHelpers
import app.preferences.PreferencesUtil

class FetchUserSettingsJob {

    suspend fun run() : UserSettingsDto? {

        try {
            val deferred = GcUserProfileApi.getUserSettings()
            val response = deferred.await()
            // The response is cached before the measurement-system check, so it is cached even
            // when no measurement system is present.
            UserSettingsManager.cache(response)
            val measurementSystem = response?.userData?.measurementSystem
            if (measurementSystem != null) {
                PreferencesUtil.putStringPreference("measurementSystem", measurementSystem, true)
                val intent = Intent("com.garmin.Dive.userAppPrefMeasurementSystemDidUpdate")
                LocalBroadcastManager.getInstance(DiveApp.getAppContext()).sendBroadcast(intent)
            }
            return response
        } catch (e: Exception) {
            ComposeHelpers.logError("Failed to get user settings: ", e.message, "UserSettingsManager", null)
            throw e
        }
    }
}
