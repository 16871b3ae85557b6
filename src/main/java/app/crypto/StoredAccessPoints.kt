package app.crypto

import com.garmin.proto.generated.WifiSetup

/**
 * The Wi-Fi networks that a device reported: the most it can store, the networks it can see and
 * the networks it has stored.
 */
data class StoredAccessPoints(
    val maxAccessPoints: Int,
    val scannedNetworks: List<WifiSetup.ScannedAccessPoint>,
    val storedNetworks: List<WifiSetup.StoredAccessPoint>,
)
