/*
 * Sends a prepared connection-test request to the device for testNetworkConnection, then logs that
 * a reply is awaited. If sending throws, it logs the error and clears the pending ssid and
 * continuation, so onProtobufRequest ignores any later reply. It then resumes the caller with the
 * error.
 */
package app.crypto

import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal suspend fun WifiDataHandler.testConnectionCoroutine(
    smart: GDISmartProto.Smart,
    networkToTest: WifiSetup.StoredAccessPoint,
    continuation: CancellableContinuation<WifiConnectionStatusResponse?>
) {
    try {
        messenger.sendNotification(smart)
        logger.debug("testNetworkConnection: using ${deviceInfo.deviceName} to test ssid[${networkToTest.ssid}] | end, waiting for device reply...")
    } catch (error: Exception) {
        logger.error("testNetworkConnection: using ${deviceInfo.deviceName} to test ssid[${networkToTest.ssid}] | end", error)
        testNetworkConnectionSsid = null
        testNetworkConnectionContinuation = null
        continuation.resumeWithException(error)
    }
}
