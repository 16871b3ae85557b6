/*
 * Resolves a pending connection test for ssid by decrypting the notification payload and looking
 * for that ssid among the device's stored access points. The continuation receives the matching
 * access point's status type. It fails instead when the payload is missing, the list is empty, the
 * ssid is absent or any step throws. The handler's test ssid and continuation are cleared in
 * finally, as CompletionCallback does for a nonzero kind.
 */
package app.crypto

import com.garmin.proto.generated.GDIWifiSetup
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.CancellableContinuation

internal suspend fun WifiDataHandler.handleVerificationStatusCoroutine(
    notification: GDIWifiSetup.ConnectionVerificationStatusNotification,
    continuation: CancellableContinuation<WifiSetup.StatusType>,
    ssid: String,
) {
    try {
        if (!notification.hasEncryptedWifiProtobuf()) {
            val devPrefix = buildString {
                append(deviceInfo.deviceName)
                    .append(" sent proto missing 'encryptedWifiProtobuf' message")
            }
            val sb = StringBuilder(
                "handleConnectionVerificationStatusNotification: $devPrefix"
            )
            logger.error(sb.toString())
            continuation.resumeWith(Result.failure(Exception(sb.toString())))
        } else {
            val dev = deviceInfo
            val decBytes = TeaCipher.decrypt(
                dev.unitId,
                notification.encryptedWifiProtobuf.toByteArray(),
            )
            val protoDev = WifiSetup.WifiSetupDevice.parseFrom(decBytes)
            val aps = protoDev.storedApsList ?: error(
                "${dev.deviceName} sent proto with null list of stored access points"
            )
            // The thrown IllegalStateException is caught below and passed to the continuation as a
            // failure.
            if (aps.isEmpty()) {
                error(
                    "${dev.deviceName} sent proto with empty list of stored access points"
                )
            }
            val sb = StringBuilder(
                "handleConnectionVerificationStatusNotification: ${dev.deviceName} reports ${aps.size} stored access points ->"
            )
            var res: WifiSetup.StatusType? = null
            // Every access point is logged, and each one is compared with the requested ssid.
            for (ap in aps) {
                val status = if (ap.hasStatusType()) ap.statusType.name else ""
                // An access point without an ssid compares as empty text, so it can match only
                // when ssid is itself empty.
                val apSsid = if (ap.hasSsid()) ap.ssid else ""
                sb.append("\n  ssid=$apSsid, status=$status")
                // The comparison is exact and case-sensitive, and a later match overwrites an
                // earlier one. For example, if two entries named "home" report different statuses,
                // the second status is returned.
                if (ssid == apSsid) res = ap.statusType
            }
            if (res != null) {
                sb.append("\nRESULT: $res")
                logger.debug(sb.toString())
                continuation.resumeWith(Result.success(res))
            } else {
                sb.append("\nRESULT: ssid $ssid not present in returned list")
                logger.warn(sb.toString())
                continuation.resumeWith(Result.failure(Exception(sb.toString())))
            }
        }
    } catch (e: Exception) {
        val name = deviceInfo.deviceName
        logger.error("handleConnectionVerificationStatusNotification ($name)", e)
        continuation.resumeWith(Result.failure(e))
    } finally {
        // Both fields are cleared after a success, a failure or an exception, leaving no
        // connection test pending on the handler.
        testNetworkConnectionSsid = null
        testNetworkConnectionContinuation = null
    }
}
