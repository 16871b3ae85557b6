package app.onboarding5

import com.garmin.norvefen.models.OnboardingItem
import coroutines.CoroutineLauncher

class WifiItemUpdater(private val deviceId: Long, private val item: OnboardingItem?) {
    /**
     * Runs the Wi-Fi status sync for one device, reusing the given item when present.
     */
    suspend fun update() {
        CoroutineLauncher.runScoped { WifiOnboardingStatusSync(deviceId, item).sync() }
    }
}
