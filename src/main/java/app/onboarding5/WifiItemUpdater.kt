/*
 * Runs a Wi-Fi onboarding status sync for one device and optional item inside a supervisor scope.
 */
package app.onboarding5

import com.garmin.norvefen.models.OnboardingItem

class WifiItemUpdater(private val deviceId: Long, private val item: OnboardingItem?) {
    suspend fun update() {
        kotlinx.coroutines.supervisorScope { WifiOnboardingStatusSync(deviceId, item).sync() }
    }
}
