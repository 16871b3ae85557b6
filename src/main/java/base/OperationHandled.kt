package base

import com.garmin.proto.generated.WifiSetup

/**
 * A request to store a Wi-Fi network on a device: a null [result] means it is still running,
 * otherwise it holds the stored network or the failure.
 */
data class OperationHandled(val result: Result<WifiSetup.StoredAccessPoint>?)
