/*
 * Looks up the current display name, fetches that user's privacy info and publishes its badge
 * visibility to BadgeRepository.badgePrivacyUpdate. Any failure is logged and leaves that shared
 * value unchanged.
 */
package app.click

import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import app.badges.BadgeRepository
import app.util8.ComposeHelpers

class FetchPrivacyInfoCoroutine(private val viewModel: EditProfileViewModel) {
    suspend fun run() {
        try {
            val displayName = EditProfileViewModel.getCurrentDisplayName(viewModel)
                ?: throw EditProfileViewModel.displayNameError
            viewModel.mUserPrivacyInfoCall = GcUserProfileApi.getUserInfoPrivacy(displayName)
            val privacyInfo = viewModel.mUserPrivacyInfoCall.await()
            BadgeRepository.badgePrivacyUpdate.value = privacyInfo.badgeVisibility
        } catch (e: Exception) {
            ComposeHelpers.logError(
                "Failed to initially fetch user privacy info: ", e.message, "EditProfileViewModel", null
            )
        }
    }
}
