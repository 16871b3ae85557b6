package app.badges

import com.garmin.android.apps.dive.ui.home.HomeFragment.BadgeOnboardingType
import logging.logError
import app.preferences.PreferencesUtil

object BadgeOnboardingChecker {

    /**
     * Refreshes the earned badges, stores the resulting badges onboarding state and clears the
     * pending onboarding check flag. Failures are only logged.
     */
    suspend fun check() {
        // If the refresh throws, neither preference is written.
        try {
            BadgeRepository.refreshEarnedBadges()
            val earned = BadgeRepository.earnedBadges.value
            // A null list and an empty list both count as NoBadges.
            val state = if (!earned.isNullOrEmpty()) {
                BadgeOnboardingType.HasBadges
            } else {
                BadgeOnboardingType.NoBadges
            }
            // The enum name is what gets stored, so renaming a constant changes the persisted
            // value.
            PreferencesUtil.putStringPreference(
                "mBadgesOnboardingStateKey", state.name, false
            )
            PreferencesUtil.putBooleanPreference(
                false, "mNeedsBadgeOnboardingCheckKey", true
            )
        } catch (e: Exception) {
            logError("Failed to fetch badges for onboarding ", e, "BadgesDataManager", null)
        }
    }
}
