/*
 * Loads the user's social profile, stores its name-approval flag in preferences and publishes a
 * success response on the shared state flow, then returns the profile.
 */
package app.profilesync

import app.dive.util3.ServerResponse
import logging.logError
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileResponse

class SocialProfileLoader {
    suspend fun load(): SocialProfileResponse {
        // Failures in either block are reported, recorded in the shared state flow and rethrown.
        val response = try {
            GcUserProfileApi.getSocialProfile()
        } catch (e: Exception) {
            reportFailure("Failed to load user's social profile. ", e)
            throw e
        }
        return try {
            // A missing approval flag is stored as false.
            PreferencesUtil.putBooleanPreference(response.dto.nameApproved ?: false, "SocialProfileDataManager_isFullNameValidated", true)
            // A success value is published only after the preference write succeeds. If that write
            // throws, the flow receives an error response instead.
            SharedScopeHolder.stateFlow.value = ServerResponse(response)
            response
        } catch (e: Exception) {
            reportFailure("Failed to load user's social profile. ", e)
            throw e
        }
    }
    /**
     * Used by both catch blocks. The error response replaces whatever value the state flow held.
     */
    private fun reportFailure(message: String, e: Exception) {
        logError(message, e, "SocialProfileDataManager", null)
        SharedScopeHolder.stateFlow.value = ServerResponse<SocialProfileResponse>(error = e)
    }
}
