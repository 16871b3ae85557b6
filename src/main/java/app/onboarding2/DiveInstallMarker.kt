/*
 * Uploads a completed DiveAppInstall onboarding item for the signed-in user's Connect profile,
 * then sets the FinishSetupHelper_installMarked preference to true.
 */
package app.onboarding2

import app.util3.AuthenticationHelper
import app.dive.util3.AppLogger
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.norvefen.NorveFenNetworkDelegate
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import com.garmin.norvefen.networking.ApiServiceHolder

class DiveInstallMarker {
    suspend fun markInstalled() {
        try {
            // With no signed-in account or no Connect data, this returns early and leaves the
            // preference unset.
            val session = AuthenticationHelper.getActiveAccount() ?: return
            val user = session.connectData ?: return
            val item = OnboardingItem(
                user.userProfileID,
                OnboardingItemType.DiveAppInstall,
                null,
                ItemStatus.Completed,
                null,
                null,
                null
            )
            // The preference is written only after await returns, so a failed upload leaves it
            // unset. An exception from the account lookup, the upload or the preference write is
            // caught and logged as a warning instead of reaching the caller.
            ApiServiceHolder.apiService
                .uploadItem(NorveFenNetworkDelegate, item)
                .await()

            PreferencesUtil.putBooleanPreference(true, "FinishSetupHelper_installMarked", true)
            AppLogger.info("FinishSetupHelper", "Marked Dive install complete.")
        } catch (exception: Exception) {
            AppLogger.warn(
                "FinishSetupHelper",
                "Failed to mark Dive install complete.",
                exception
            )
        }
    }
}
