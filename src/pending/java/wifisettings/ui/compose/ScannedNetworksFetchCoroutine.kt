/*
 * Reads the stored networks and a fresh scan through WifiDataHandler. Each scanned network becomes
 * an AccessPoint that is marked saved or not saved. The list is sorted with StoredFirstComparator
 * and published to the view model's connectionState. An exception from either call or from the
 * mapping is logged and published as a failed Result instead.
 */
package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.AccessPointKey
import com.garmin.android.wifisettings.ui.ScannedNetworksViewModel
import wifisettings.StoredAccessPointMapper

class ScannedNetworksFetchCoroutine(
    val repository: WifiDataHandler,
    val viewModel: ScannedNetworksViewModel
) {
    suspend operator fun invoke() {
        try {
            // Stored networks are read before the scan is made.
            val batch = repository.retrieveNetworks()
            val networksResponse = repository.scanForNetworks()

            val accessPoints = batch.items

            // A scanned network counts as saved when its key matches the key of a stored access point.
            val map = networksResponse.map { networkObject ->
                val ap = accessPoints
                var value = false

                // This is a linear search for each scanned network, so the cost grows with scanned
                // times stored, and the first match stops it. For example, with stored [A/WPA2], a
                // scan of A/WPA2 is saved but A/OPEN is not, because the security type is part of
                // the key.
                if (ap.isNotEmpty()) {
                    for (storedPoint in ap) {
                        if (StoredAccessPointMapper.toAccessPointKey(storedPoint)
                                .equals(AccessPointKey(
                                    ssid = networkObject.getSsid(),
                                    securityType = networkObject.getSecurityType()
                                ))
                        ) {
                            value = true
                            break
                        }
                    }
                }

                AccessPoint(
                    ssid = networkObject.getSsid(),
                    bssid = networkObject.getMacAddress().toStringUtf8(),
                    securityType = networkObject.getSecurityType(),
                    isSaved = value
                )
            }.sortedWith(StoredFirstComparator())
            viewModel.connectionState.value = Result.success(map)
        } catch (exception: Exception) {
            ScannedNetworksViewModel.logger.warn("Failed to get scanned wifi networks from device: " + exception.message)

            viewModel.connectionState.value = Result.failure(exception)
        }
    }
}
