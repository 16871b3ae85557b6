/*
 * Reports device connectivity to analytics as a pairing connectivity callback. A successful
 * connect stores the device info under its MAC address and sends a handshake success. Later
 * connect failures and disconnects are reported only for MACs already stored, reusing that info.
 * All three paths end in sendEvent, which decides a bond type and skips sending when that type is
 * 0.
 */
package pairing.analytics2

import android.bluetooth.BluetoothAdapter
import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DisconnectionEvent
import app.omt.OmtAnalyticsClient.clientProvider as appSettings
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingConnectivityCallback
import java.util.concurrent.ConcurrentHashMap
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import pairing.analytics.PairingAnalytics

class ConnectivityAnalytics(val enabled: Boolean, val ignoreAbort: Boolean) : PairingConnectivityCallback {

    /**
     * Written by onDeviceConnected and read by the failure and disconnect callbacks; the
     * concurrent map tolerates these callbacks arriving on different threads.
     */
    private val devicesByMac: ConcurrentHashMap<String, DeviceInfoDTO?> = ConcurrentHashMap()

    override fun onDeviceConnected(details: ConnectionEvent) {

        // handshake completion event
        val profile = details.profile
        val deviceInfoDTO = DeviceInfoDTO(profile)
        devicesByMac[profile.macAddress] = deviceInfoDTO
        sendEvent(deviceInfoDTO, 2, 1)
    }

    override fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {
        // A failure for a MAC that never completed a handshake sends nothing.
        val deviceInfoDTO = devicesByMac[details.macAddress] ?: return

        val connectivityFailureReason = details.failureCode;
        val result: Int
        when {
            // Retryable failures count as abort (result 3) and are dropped entirely when
            // ignoreAbort is true; other failures are result 2. The failure code's name fills both
            // the type and the message of the ErrorInfo.
            details.isRetryable -> {
                if (ignoreAbort) {
                    return
                }
                // abort
                result = 3
            }
            // failure
            else -> result = 2
        }
        // handshake event
        sendEvent(deviceInfoDTO,
                    2,
                    result,
                    ErrorInfo(connectivityFailureReason.name, connectivityFailureReason.name, "", ""))
    }

    override fun onDeviceDisconnected(details: DisconnectionEvent) {
        // Disconnects are reported as result 1 with the event's duration; unknown MACs are
        // ignored.
        val deviceInfoDTO = devicesByMac[details.profile.macAddress] ?: return
        // disconnect event, success
        sendEvent(deviceInfoDTO,
                    4,
                    1,
                    duration = details.duration)
    }

    /**
     * Send Analytics Event For Device Connectivity.
     * @param `deviceInfoDTO` device related information.
     * @param eventType Event type.
     * @param resultType Event sub type.
     * @param errorInfo Error value.
     * @param duration Duration reported on disconnection.
     */
    private fun sendEvent(deviceInfoDTO: DeviceInfoDTO, eventType: Int, resultType: Int, errorInfo: ErrorInfo? = null, duration: Long? = null) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Without a Bluetooth adapter no event is sent at all.
        if (bluetoothAdapter != null) {
            // Bond type example: with enabled false and connection type 2 without a dual Bluetooth
            // connection, the value stays 5 and the event is sent. With enabled true and a type
            // other than 1 or 2, it stays 0 and nothing is sent. Type 1 always takes the adapter's
            // bond status instead.
            var bondType = if (enabled) 0 else 5
            if (1 == deviceInfoDTO.connectionType) {
                bondType = PairingAnalytics.getBondStatus(deviceInfoDTO.macAddress, bluetoothAdapter)
            } else if (2 == deviceInfoDTO.connectionType && deviceInfoDTO.isDualBluetoothConnection) {
                bondType = 0
            }
            if (bondType != 0) {
                val deviceUnitInfo = UnitInfo(deviceInfoDTO.unitId,
                                                               deviceInfoDTO.deviceFullName,
                                                               deviceInfoDTO.productNumber.toString(),
                                                               deviceInfoDTO.softwareVersion.toString())
                // These names are used only in the log line; PairingAnalytics receives the numeric
                // eventType and resultType.
                val eventName = when (eventType) {
                    1 -> "GARMIN_DEVICE_SYNC"
                    2 -> "GARMIN_DEVICE_HANDSHAKE"
                    3 -> "GARMIN_DEVICE_PAIRING"
                    4 -> "GARMIN_DEVICE_DISCONNECT"
                    5 -> "GARMIN_DEVICE_FILE_TRANSFER"
                    else -> "null"
                }
                val resultName = when (resultType) {
                    1 -> "SUCCESS"
                    2 -> "FAILURE"
                    3 -> "ABORT"
                    else -> "null"
                }
                LOG.debug("Sending Connectivity Analytics for event : " + eventName + " with resultType: " + resultName + " for macAddress: " + deviceInfoDTO.macAddress + ", error: " + errorInfo?.errorType)
                val analyticsClient = appSettings
                // If no analytics client is available, the event is logged but not sent.
                if (analyticsClient != null) {
                    PairingAnalytics.sendEvent(analyticsClient, eventType, resultType, bondType, deviceUnitInfo, duration, errorInfo)
                }
            }
        }
    }

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger("PAIR-OMT#ConnectivityAnalytics")
    }
}
