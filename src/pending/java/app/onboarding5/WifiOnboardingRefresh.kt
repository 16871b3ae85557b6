package app.onboarding5

import coroutines.CoroutineLauncher

class WifiOnboardingRefresh(private val deviceId: Long) {
    /**
     * Passing null makes the sync look up the current Wi-Fi item.
     */
    suspend fun refresh() {
        CoroutineLauncher.runScoped { WifiOnboardingStatusSync(deviceId, null).sync() }
    }
}
