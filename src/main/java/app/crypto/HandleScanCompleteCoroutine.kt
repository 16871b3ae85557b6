/*
 * Completes a pending scan by resuming the continuation with the decrypted scan result or with a
 * failure. The notification payload is decrypted with TeaCipher, keyed by the device unit id, and
 * parsed as a WifiSetupDevice. Its credential types are stored on the handler for
 * fetchCredentialsCoroutine. Scanned and stored access points without an ssid are dropped.
 * Exceptions become failures, and scanContinuation is cleared in finally on every path.
 */
package app.crypto

import com.garmin.proto.generated.GDIWifiSetup
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.CancellableContinuation

internal suspend fun WifiDataHandler.handleScanCompleteCoroutine(
    notification: GDIWifiSetup.AccessPointScanCompleteNotification,
    continuation: CancellableContinuation<StoredAccessPoints?>,
) {
    try {
        if (!notification.hasEncryptedWifiProtobuf()) {
            val devPrefix = buildString {
                append(deviceInfo.deviceName)
                    .append(" sent proto missing 'encryptedWifiProtobuf' message")
            }
            val errMsg = "handleScanCompleteNotification: $devPrefix"
            logger.error(errMsg)
            // A missing payload fails the scan with a plain Exception instead of throwing, so the
            // catch block is not reached.
            continuation.resumeWith(Result.failure(Exception(errMsg)))
        } else {
            val dev = deviceInfo
            val decBytes = TeaCipher.decrypt(
                dev.unitId,
                notification.encryptedWifiProtobuf.toByteArray(),
            )
            val protoDev = WifiSetup.WifiSetupDevice.parseFrom(decBytes)
            // This overwrites the handler's list even when it is empty, in which case
            // fetchCredentialsCoroutine later uses its default types.
            credentialTypes = protoDev.credentialsTypesList
            // Access points with a null or empty ssid are excluded, so the logged count and the
            // result count only named networks.
            val aps = protoDev.scannedApsList.filter { !it.ssid.isNullOrEmpty() }
            val sb = StringBuilder(
                "handleScanCompleteNotification: ${dev.deviceName} found ${aps.size} access points"
            )
            if (aps.isNotEmpty()) sb.append(" ->")
            aps.forEach { ap -> sb.append("\n  ssid=${ap.ssid}") }
            logger.debug(sb.toString())
            // The scan result has the same shape as retrieveNetworks' answer: 7 access points when
            // the device sends no limit, and the stored networks with an ssid.
            val maxAccessPoints = if (protoDev.hasLimits() && protoDev.limits.hasMaxAccessPoints()) protoDev.limits.maxAccessPoints else 7
            val storedNetworks = protoDev.storedApsList.filter { !it.ssid.isNullOrEmpty() }
            continuation.resumeWith(Result.success(StoredAccessPoints(maxAccessPoints, aps, storedNetworks)))
        }
    } catch (e: Exception) {
        val name = deviceInfo.deviceName
        logger.error("handleScanCompleteNotification ($name)", e)
        continuation.resumeWith(Result.failure(e))
    } finally {
        // This mirrors CompletionCallback with kind 0, so the handler holds no continuation once
        // the scan has been resolved.
        scanContinuation = null
    }
}
