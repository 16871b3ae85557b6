/*
 * Fetches or stores a device's Wi-Fi networks through its WifiDataHandler capability, then updates
 * Wi-Fi onboarding progress through WifiOnboardingStatusSync. With immediate true, the status sync
 * is launched on a shared scope and the call returns without waiting for it; otherwise the caller
 * suspends until the sync finishes. The sync runs only when the network list is non-empty.
 */
package app.onboarding5

import app.crypto.StoredAccessPoints
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.launch
import app.crypto.WifiDataHandler
import app.device.GdiClient
import com.garmin.norvefen.models.OnboardingItem
import coroutines.CoroutineDispatchers

class WifiOnboardingManager {
    suspend fun fetchNetworks(deviceId: Long, deviceUnitId: String?, item: OnboardingItem?, immediate: Boolean): StoredAccessPoints? {
        // A missing capability returns null without fetching or syncing anything.
        val capability = GdiClient.getInstance().getCapability(deviceUnitId, WifiDataHandler::class.java)
            ?: return null

        val data = kotlinx.coroutines.supervisorScope { WifiNetworkFetcher(capability).fetch() }
        // Null data and an empty list both skip the sync, and the data is returned either way.
        if (!data?.storedNetworks.isNullOrEmpty()) {
            // Either sync the onboarding status in the background or wait for it
            if (immediate) {
                CoroutineDispatchers.scope.launch() { WifiItemUpdater(deviceId, item).update() }
            } else {
                kotlinx.coroutines.supervisorScope { WifiOnboardingStatusSync(deviceId, item).sync() }
            }
        }
        return data
    }

    suspend fun saveNetworks(deviceId: Long, deviceUnitId: String?, networks: List<WifiSetup.StoredAccessPoint>, immediate: Boolean) {
        val capability = GdiClient.getInstance().getCapability(deviceUnitId, WifiDataHandler::class.java)
            ?: throw IllegalStateException("Can't save networks to a device without wifi support or active connection.")

        // Networks are stored even when the list is empty; an exception from the store propagates
        // and skips the sync.
        capability.storeNetworks(networks)
        if (networks.isNotEmpty()) {
            // Either sync the onboarding status in the background or wait for it
            if (immediate) {
                CoroutineDispatchers.scope.launch() { WifiOnboardingRefresh(deviceId).refresh() }
            } else {
                kotlinx.coroutines.supervisorScope { WifiOnboardingStatusSync(deviceId, null).sync() }
            }
        }
    }
}
