/*
 * Sends the three device settings over one or two paths and waits for both. A hand-built byte
 * payload goes as message 5026 when the device needs no pairing. The flags go through the FIT
 * handler when pairing is required or any live-track configuration flag is set. Both sends start
 * as concurrent async jobs in the caller's scope. Any failure from either is logged and rethrown
 * as a GfdiException.
 */
package app.devicesettings2

import com.garmin.gfdi.GfdiException
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class SendDeviceSettingsCoroutine(private val manager: SetDeviceSettingsManager, private val autoUpload: Boolean, private val weatherConditions: Boolean, private val weatherAlerts: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val deferred: Deferred<*>
        // When pairing is required, the 5026 message is skipped and the FIT path below always
        // runs.
        val usesFitForConfig = manager.deviceInfo.pairingRequired
        if (!usesFitForConfig) {
            // The payload is a count followed by id, length, value triples. For example,
            // autoUpload=true, conditions=false and alerts=true give the bytes
            // 3,6,1,1,7,1,0,8,1,1.
            val byteBuffer = ByteArrayOutputStream()
            // three settings follow, each written as id, length, value
            byteBuffer.write(3)
            // 6: auto upload
            byteBuffer.write(6)
            byteBuffer.write(1)
            byteBuffer.write(if (autoUpload) 1 else 0)
            // 7: weather conditions
            byteBuffer.write(7)
            byteBuffer.write(1)
            byteBuffer.write(if (weatherConditions) 1 else 0)
            // 8: weather alerts
            byteBuffer.write(8)
            byteBuffer.write(1)
            byteBuffer.write(if (weatherAlerts) 1 else 0)
            manager.logger.debug(
                "Send settings via 5026: autoUpload=${autoUpload}, weatherConditions=${weatherConditions}, weatherAlerts=${weatherAlerts}"
            )
            deferred = scope.async(
                block = SendSettingsMessageCoroutine(manager, byteBuffer),
            )
        } else {
            // This deferred is already complete, so awaiting it below returns at once.
            deferred = CompletableDeferred(ByteArray(0))
        }
        val setConfiguration = manager.deviceInfo.configurationFlags
        // Any one of configuration flags 22 to 25 counts as live-track support.
        val liveTrackSupported =
            setConfiguration.contains(22) ||
                    setConfiguration.contains(23) ||
                    setConfiguration.contains(24) ||
                    setConfiguration.contains(25)
        // The FIT path is skipped only when the device needs no pairing and reports no live-track
        // flag.
        val fitDeferred: Deferred<Unit> = if (!usesFitForConfig && !liveTrackSupported) {
            CompletableDeferred(Unit)
        } else {
            manager.logger.debug(
                "\n                Send settings via 5011/5012\n                deviceUsesFitForConfig=$usesFitForConfig\n                supportsLiveTrack=$liveTrackSupported\n                autoUpload=$autoUpload\n                liveTrackEnabled=false\n                liveTrackAutoStartEnabled=false\n                weatherCondition=$weatherConditions\n                weatherAlerts=$weatherAlerts\n            ".trimIndent(),
            )
            scope.async(
                block = FitHandlerConfigCoroutine(manager, autoUpload, weatherConditions, weatherAlerts),
            )
        }
        // The 5026 job is awaited first. If it fails, the FIT job is not awaited here, and its
        // error goes to the same wrapper.
        try {
            deferred.await()
            fitDeferred.await()
        } catch (e: Exception) {
            manager.logger.error("Failed to send device settings", e)
            throw GfdiException("Failed to send device settings", e)
        }
    }
}
