/*
 * Saves a new full name to the social profile and marks it approved. It waits for the shared
 * holder's load, copies that profile with the new name, and puts the copy to the server. It then
 * records approval in preferences and posts a success value on the shared error flow.
 */
package app.profilesync

import app.dive.util3.ServerResponse
import logging.logError
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileResponse

class SocialProfileNameSaver(private val name: String) {
    suspend fun save() {
        // Unlike the loader, failures are not rethrown. They surface only through the shared error flow.
        try {
            // If the awaited result is not a SocialProfileResponse, the cast throws
            // ClassCastException, which the catch below reports.
            val previousResponse = SharedScopeHolder.ensureStarted().await() as SocialProfileResponse
            val updatedDto = previousResponse.dto.copy(nameApproved = true, fullName = name)
            val updatedResponse = previousResponse.copy(dto = updatedDto)
            GcUserProfileApi.putSocialProfile(updatedResponse)
        } catch (e: Exception) {
            reportFailure("Failed to save user's name. ", e)
            // Returning here keeps the preference from being marked validated when the upload
            // failed.
            return
        }
        try {
            PreferencesUtil.putBooleanPreference(true, "SocialProfileDataManager_isFullNameValidated", true)
            // A Unit response signals success and replaces any earlier error value on this flow.
            SharedScopeHolder.errorFlow.value = ServerResponse(Unit)
        } catch (e: Exception) {
            reportFailure("Failed to save user's name. ", e)
        }
    }
    private fun reportFailure(message: String, e: Exception) {
        logError(message, e, "SocialProfileDataManager", null)
        SharedScopeHolder.errorFlow.value = ServerResponse<Unit>(error = e)
    }
}
