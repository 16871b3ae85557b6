/*
 * Syncs a device's Wi-Fi onboarding status with no known item, inside a supervisor scope.
 */
package app.onboarding5


class WifiOnboardingRefresh(private val deviceId: Long) {
    suspend fun refresh() {
        kotlinx.coroutines.supervisorScope { WifiOnboardingStatusSync(deviceId, null).sync() }
    }
}
