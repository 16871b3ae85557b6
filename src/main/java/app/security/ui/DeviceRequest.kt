package app.security.ui

import com.garmin.proto.generated.WifiSetup.StoredAccessPoint

/**
 * A null result means no save has finished yet.
 */
data class DeviceRequest(val result: Result<StoredAccessPoint>?) {
    /** The saved access point; null while no save has finished, or when the save failed. */
    fun storedAccessPointOrNull(): StoredAccessPoint? = result?.getOrNull()
}
