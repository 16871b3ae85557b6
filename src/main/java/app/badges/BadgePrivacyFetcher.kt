package app.badges

import logging.logError
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.ui.profile.badges.BadgeListViewModel

/**
 * Helper class to fetch badge privacy settings for the current user.
 */
internal class BadgePrivacyFetcher(private val viewModel: BadgeListViewModel) {

    /**
     * Fetches user badge visibility preferences and updates [BadgeRepository].
     * Does nothing when there is no active account.
     */
    suspend operator fun invoke() {
        try {
            // Without an active account or display name ID, this returns before any network call
            // and leaves the repository unchanged.
            val userId = AuthenticationHelper.getActiveAccount()?.connectData?.userDisplayNameID
                ?: return
            val userInfoPrivacy = GcUserProfileApi.getUserInfoPrivacy(
                displayName = userId
            ).await()
            val badgeVisibility = userInfoPrivacy.badgeVisibility
            BadgeRepository.badgePrivacyUpdate.value = badgeVisibility
        } catch (e: Exception) {
            // Failures are only logged. The UI state keeps no error, unlike the other badge
            // fetchers.
            logError("Failed to get badge privacy: ", e, "BadgeListViewModel", null)
        }
    }
}
