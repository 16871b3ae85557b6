/*
 * Brings a device's Wi-Fi onboarding item up to date. When no item was given, it first refreshes
 * the item from OnboardingManager, then marks the item completed. Each step catches and logs its
 * own errors rather than throwing them.
 */
package app.onboarding5

import app.onboarding.OnboardingManager
import app.onboarding2.FinishSetupHelper
import app.util7.singletonListOf
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import app.util8.ComposeHelpers

class WifiOnboardingStatusSync(private val deviceId: Long, private val item: OnboardingItem?) {
    suspend fun sync() {
        var item: OnboardingItem? = this.item
        // Without a known item, ask the repository for the current Wi-Fi item
        if (item == null) {
            try {
                val types = singletonListOf(OnboardingItemType.Wifi)
                // first() throws on an empty result, which is caught below and leaves item null.
                item = OnboardingManager.refreshItems(deviceId, types).value.first()
            } catch (exc: Exception) {
                ComposeHelpers.logError("Failed to fetch wifi onboarding status: ", exc.message, "WifiUtil", null)
                item = null
            }
        }
        // With no item, the Wi-Fi type is marked completed by type alone.
        if (item == null) {
            try {
                FinishSetupHelper.markItemCompleted(deviceId, OnboardingItemType.Wifi)
            } catch (e: Exception) {
                ComposeHelpers.logError("Failed to update wifi onboarding status: ", e.message, "WifiUtil", null)
            }
        } else {
            try {
                val status = item.status
                // A null status counts as not started; an item that is already started is left
                // unchanged.
                val started = status != null && status.isStarted()
                if (!started) FinishSetupHelper.markItemCompleteAndRecheck(deviceId, item)
            } catch (e: Exception) {
                ComposeHelpers.logError("Failed to update wifi onboarding status: ", e.message, "WifiUtil", null)
            }
        }
    }
}
