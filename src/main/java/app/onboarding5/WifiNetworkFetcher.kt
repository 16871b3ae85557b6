/*
 * Reads the stored Wi-Fi networks through a device's WifiDataHandler capability, turning any
 * exception into a logged error and a null result.
 */
package app.onboarding5

import app.crypto.StoredAccessPoints
import app.crypto.WifiDataHandler
import app.util8.ComposeHelpers

class WifiNetworkFetcher(private val capability: WifiDataHandler) {
    suspend fun fetch(): StoredAccessPoints? =
        try {
            capability.retrieveNetworks()
        } catch (exc: Exception) {
            ComposeHelpers.logError("Failed to fetch wifi networks from device: ", exc.message, "WifiUtil", null)
            null
        }
}
