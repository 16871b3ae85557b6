/*
 * Reports device pairing outcomes as analytics events. sendPairingSuccess and sendPairingError
 * each take a connection type from getBondStatus when the DTO has a MAC address, build a UnitInfo
 * from the device, and pass everything to sendEvent. sendEvent adds client and network details,
 * serializes an Event with Gson and logs it through OmtAnalyticsClient. Both public senders do
 * nothing when the shared clientProvider is null. sendPairingError also turns the failure's
 * ordinal into an error type, message and domain.
 */
package pairing.analytics

import analytics.omt.OmtAnalyticEvent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.net.ConnectivityManager
import app.device4.DeviceInfo as GarminDevice
import app.devicesync2.AnalyticsClientProvider
import app.remoteconfig.ConstantMappers
import app.support.SharedHelpers
import app.omt.OmtAnalyticsClient.clientProvider as appSettings
import app.omt.OmtAnalyticsClient.logEvent
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.Event
import com.garmin.android.lib.garminmobileanalytics.dto.NetworkInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.google.gson.Gson

object PairingAnalytics {

    @JvmField
    val log: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("PAIR-OMT#Analytics")

    /**
     * Event type that both pairing senders pass to sendEvent; ConstantMappers.getEventName turns
     * it into the event name.
     */
    private const val EVENT_NAME = 3

    /**
     * Error domains recorded in ErrorInfo. sendPairingError starts from the internal domain and
     * switches only for registration, sync, connection and reset failures.
     */
    private const val INTERNAL_ERROR_DOMAIN = "com.example.devicePairingOtherDomain"
    private const val REGISTERING_ERROR_DOMAIN = "com.example.deviceRegisteringDomain"
    private const val RESETTING_ERROR_DOMAIN = "com.example.deviceResettingDomain"
    private const val SYNCING_ERROR_DOMAIN = "com.example.deviceSyncingDomain"
    private const val CONNECTING_ERROR_DOMAIN = "com.example.deviceConnectingDomain"

    /**
     * Builds and logs one pairing event. connectionType must be 1 to 5, or the call throws before
     * anything is logged. When errorInfo is given, its four text fields are truncated in place, so
     * the caller's object is changed.
     */
    @JvmStatic
    fun sendEvent(
        delegate: AnalyticsClientProvider,
        eventType: Int,
        result: Int,
        connectionType: Int,
        unitInfo: UnitInfo,
        duration: Long?,
        errorInfo: ErrorInfo?
    ) {

        val client = delegate.createAnalyticsClient()
        val clientName = client.clientName
        val clientVersionName = client.clientVersion
        val clientGuid = client.clientGuid

        val clientInfo = ClientInfo(clientGuid, clientName, clientVersionName)

        // The safe cast and the null-safe chain mean that a missing service or no active network
        // still produces a NetworkInfo with "UNKNOWN" state and an empty type and subtype.
        val connectivityManager = PairingInitializer.getDataCallback().appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo

        val networkInfo2 = NetworkInfo(
            activeNetworkInfo?.state?.name ?: "UNKNOWN",
            activeNetworkInfo?.typeName ?: "",
            activeNetworkInfo?.subtypeName ?: "")

        val resultSuccess = ConstantMappers.getResultLabel(result)
        // getBondStatus yields 3, 4 or 5, and the senders default to 5, so only those values reach
        // this point. For example, a bonded device gives 4 and the label "ANDROID_BONDING", while
        // 5 gives an empty label.
        val connection: String = when (connectionType) {
            1 -> "Example"
            2 -> "Android"
            3 -> "GCM_AUTH"
            4 -> "ANDROID_BONDING"
            5 -> ""
            else -> throw NullPointerException()
        }

        // The flag is the negation of delegate.logger, so a logger result of false marks the event
        // as a Google Play build.
        val isGooglePlayBuild = !delegate.logger.invoke()
        var errorInfo2 = errorInfo

        if (errorInfo2 != null) {
            errorInfo2.errorMessage = SharedHelpers.truncateMessage(errorInfo2.errorMessage)
            errorInfo2.errorGroupName = SharedHelpers.truncateMessage(errorInfo2.errorGroupName)
            errorInfo2.errorStackTrace = SharedHelpers.truncateMessage(errorInfo2.errorStackTrace)
            errorInfo2.errorType = SharedHelpers.truncateMessage(errorInfo2.errorType)
        }

        // Pairing events leave the sync-info slot null, unlike SyncAnalytics, which fills it with
        // serialized SyncInfo. duration is passed through as given, and both senders here pass
        // null.
        val pairingEvent = Event(
            unitInfo, clientInfo, resultSuccess, connection,
            isGooglePlayBuild, networkInfo2, errorInfo2, null, duration
        )
        val timestamp = System.currentTimeMillis()
        val eventName = ConstantMappers.getEventName(eventType)
        val pairingEventJson = Gson().toJson(pairingEvent)

        logEvent(OmtAnalyticEvent(eventName, pairingEventJson, timestamp), false)
    }

    /**
     * Classifies the bond state for reporting. It returns 5 when there is no adapter or the bonded
     * list cannot be read for lack of permission, 4 when a bonded device has exactly this address,
     * and 3 otherwise, including an empty or null bonded set. For example, "AA:BB" checked against
     * a bonded "aa:bb" gives 3, because the comparison is case-sensitive.
     */
    @JvmStatic
    fun getBondStatus(macAddress: String, adapter: BluetoothAdapter?): Int {
        if (adapter == null) {
            // Device does not support Bluetooth
            return 5
        }
        val pairedDevices: Set<BluetoothDevice>?
        try {
            pairedDevices = adapter.bondedDevices
        } catch (exception: SecurityException) {
            log.warn("Unable to determine if device bonded")
            return 5
        }
        if (pairedDevices != null && pairedDevices.isNotEmpty()) {
            for (pairedDevice in pairedDevices) {
                val pairedAddress = pairedDevice.address
                // Devices with a null or empty address are skipped rather than compared.
                if (pairedAddress != null && pairedAddress.isNotEmpty()) {
                    if (pairedDevice.address == macAddress) {
                        // already paired
                        return 4
                    }
                }
            }
            return 3
        }
        return 3
    }

    /**
     * Sends result 1 for a completed pairing. Without a MAC address the connection type stays 5. A
     * failureCode of 0 or below becomes an empty string in UnitInfo, so 0 gives "" and 7 gives
     * "7".
     */
    @JvmStatic
    fun sendPairingSuccess(device: GarminDevice, failureCode: Int, deviceInfo: DeviceInfoDTO?) {
        var connectionType = 5
        val macAddress = deviceInfo?.macAddress
        if (macAddress != null) {
            connectionType = getBondStatus(macAddress, BluetoothAdapter.getDefaultAdapter())
        }

        log.debug("sendPairingAnalyticsSuccess")
        val delegate = appSettings
        // When no client provider is registered, nothing is sent and no error is raised.
        if (delegate != null) {
            val deviceProductDisplayName = device.productDisplayName
            val productDisplayName = deviceProductDisplayName ?: ""
            val deviceProductPartNumber = device.partNumberPartial
            val productPartNumber = deviceProductPartNumber ?: ""

            val unitInfo = UnitInfo(device.deviceId, productDisplayName, productPartNumber, if (failureCode > 0) failureCode.toString() else "")

            sendEvent(delegate, EVENT_NAME, 1, connectionType, unitInfo, null, null)
        }
    }

    /**
     * Follows the same flow as sendPairingSuccess, but the result and error fields come from
     * e.pairingFailure. The bond status is computed even when no provider is registered, and is
     * then discarded.
     */
    @JvmStatic
    fun sendPairingError(device: GarminDevice, failureCode: Int, deviceInfo: DeviceInfoDTO?, e: PairingException) {
        var connectionType = 5
        val macAddress = deviceInfo?.macAddress
        if (macAddress != null) {
            connectionType = getBondStatus(macAddress, BluetoothAdapter.getDefaultAdapter())
        }

        val delegate = appSettings
        if (delegate != null) {

            log.debug(("sendPairingAnalyticsError - " + e.pairingFailure))
            // An aborted pairing is reported as cancelled, everything else as failed
            val result = when (e.pairingFailure.ordinal) {
                10 -> 3
                else -> 2
            }

            // Failures whose branch sets no domain stay in the internal domain; these are ordinals
            // 0, 1, 2, 3, 5, 10, 11, 14 and 18.
            var errorDomain = INTERNAL_ERROR_DOMAIN
            var errorMessage: String?
            var errorType: String

            // Both mappings use the enum's ordinal, so they depend on the declaration order of the
            // failure enum. Inserting or reordering constants shifts every mapping, and an ordinal
            // above 18 throws NoWhenBranchMatchedException.
            when (e.pairingFailure.ordinal) {
                0 -> {
                    errorType = "jsonParsingException"
                    errorMessage = "Error parsing JSON during pairing server operations"
                }

                1 -> {
                    errorType = "network"
                    errorMessage = "No internet connection"
                }

                2 -> {
                    errorType = "deviceregistrationfailure"
                    errorMessage = "NULL_OR_EMPTY_DEVICE_XML_BYTES during registration"
                }

                3 -> {
                    errorType = "otherfatal"
                    errorMessage = null
                }

                4 -> {
                    errorType = "deviceregistrationfailure"
                    errorMessage = "Invalid device unit id during registration"
                    errorDomain = REGISTERING_ERROR_DOMAIN
                }

                5 -> {
                    errorType = "deviceinfonull"
                    errorMessage = "Device info object (created after handshake) is NULL"
                }

                6 -> {
                    errorType = "deviceregistrationfailure"
                    errorMessage = "HTTP_CONFLICT_409 during registration"
                    errorDomain = REGISTERING_ERROR_DOMAIN
                }

                7 -> {
                    errorType = "deviceregistrationfailure"
                    errorMessage = "HTTP_INTERNAL_ERROR_500 during registration"
                    errorDomain = REGISTERING_ERROR_DOMAIN
                }

                8 -> {
                    errorType = "syncfailure"
                    errorMessage = "Sync failed at the end of the pairing setup"
                    errorDomain = SYNCING_ERROR_DOMAIN
                }

                9 -> {
                    errorType = "disconnecteddevice"
                    errorMessage = "Device disconnected during pairing"
                    errorDomain = CONNECTING_ERROR_DOMAIN
                }

                10 -> {
                    errorType = "pairaborted"
                    errorMessage = "User aborted the pairing setup"
                }

                11 -> {
                    errorType = "devicexmldownloadfailure"
                    errorMessage = null
                }

                12 -> {
                    errorType = "connectingdevicetimeout"
                    errorMessage = null
                    errorDomain = CONNECTING_ERROR_DOMAIN
                }

                13 -> {
                    errorType = "badbluetooth"
                    errorMessage = null
                    errorDomain = CONNECTING_ERROR_DOMAIN
                }

                14 -> {
                    errorType = "network"
                    errorMessage = "General network error"
                }

                15 -> {
                    errorType = "resetfailure"
                    errorMessage = "Reset operation failed"
                    errorDomain = RESETTING_ERROR_DOMAIN
                }

                16 -> {
                    errorType = "connectingfailure"
                    errorMessage = null
                    errorDomain = CONNECTING_ERROR_DOMAIN
                }

                17 -> {
                    errorType = "passkeytimeout"
                    errorMessage = null
                    errorDomain = CONNECTING_ERROR_DOMAIN
                }

                18 -> {
                    errorType = "discoveryfailure"
                    errorMessage = "Failed to Discover device"
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // A null message, as for ordinals 3, 11, 12, 13, 16 and 17, shows as "none", and a
            // null detail falls back to the enum's text. For ordinal 12 with no detail, this
            // yields "Failure Code = [<failure name>] - Extra Info = [none]".
            val extraInfo = errorMessage ?: "none"
            val errorStackTrace = "Failure Code = [${e.detail ?: "${e.pairingFailure}"}] - Extra Info = [$extraInfo]"

            // The fourth field is left empty here; sendEvent truncates the text fields before
            // serializing.
            val errorInfo = ErrorInfo(errorType, errorDomain, errorStackTrace, "")

            val deviceProductDisplayName = device.productDisplayName
            val productDisplayName: String = deviceProductDisplayName ?: ""

            val deviceProductPartNumber = device.partNumberPartial
            val productPartNumber: String = deviceProductPartNumber ?: ""
            val unitInfo = UnitInfo(
                device.deviceId, productDisplayName, productPartNumber,
                if (failureCode > 0) failureCode.toString() else "")
            // The PairingException itself is not attached; only the text derived from it reaches
            // the event.
            sendEvent(delegate, EVENT_NAME, result, connectionType, unitInfo, null, errorInfo)
        }

    }
}
