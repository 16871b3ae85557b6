package app.passcode2

import app.dive.adapter.DelegatingAdapter
import callback.ResponseCallback
import app.device.passcode.PasscodeLog
import app.passcode4.DevicePasscodeManager
import com.garmin.device.nfc.NfcPassCodeResponse
import com.garmin.device.nfc.NfcTlv
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import nfc.ContentType
import nfc.NfcTransportMessage
import nfc.transfer.NfcTransferManager
import nfc2.NfcCapabilityService

/**
 * Callback that handles the result of pass code set and wallet reset operations.
 * Processes the response and notifies the callback.
 */
internal class PasscodeResultCallback : ResponseCallback {
    private val repository: DevicePasscodeRepository
    private val callback: CompletableDeferred<Any?>
    /**
     * Fixed by the constructor used: 1 for passcode set, 0 for wallet reset; accept() dispatches
     * on it.
     */
    private val kind: Int
    /**
     * A DevicePasscodeSource for kind 1 or an NfcCapabilityService for kind 0, cast back in
     * accept().
     */
    private val payload: Any?

    /** Constructor for handling the pass code set response. */
    constructor(
        repository: DevicePasscodeRepository,
        payload: DevicePasscodeSource,
        callback: CompletableDeferred<Any?>
    ) {
        this.kind = 1
        this.repository = repository
        this.payload = payload
        this.callback = callback
    }

    /** Constructor for handling the reset wallet result. */
    constructor(
        payload: NfcCapabilityService,
        callback: CompletableDeferred<Any?>,
        repository: DevicePasscodeRepository
    ) {
        this.kind = 0
        this.repository = repository
        this.payload = payload
        this.callback = callback
    }

    /**
     * o must be a Boolean for kind 0 and an NfcPassCodeResponse otherwise; any other type throws
     * ClassCastException.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> onDeleteOwnerDataCompleted(success = o as Boolean, payload = payload as NfcCapabilityService)
            else -> onPassCodeSetCompleted(passcodeResponse = o as NfcPassCodeResponse)
        }
    }

    /**
     * Called when the pass code operation is completed.
     * Processes the response from the device.
     * Sends the app initiated passcode set notification to the watch if the pass code is set successfully.
     * Removes the device from the passcode manager if device settings are available.
     * Notifies the callback with the result of the operation.
     *
     * @param passcodeResponse The response from the pass code operation
     */
    private fun onPassCodeSetCompleted(passcodeResponse: NfcPassCodeResponse) {
        val response = with(repository) { passcodeResponse.toPasscodeResult() }
        PasscodeLog.logDebug(
            tag = "DevicePasscodeRepository",
            message = "Set Passcode response: $response"
        )

        // The notification and manager cleanup run only on success; a failed response goes
        // straight to the deferred.
        if (response.isSuccess) {
            val connectionId = repository.findConnectionId()
            val devicePasscodeSource = payload as DevicePasscodeSource
            val deviceUnitId = repository.unitId
            // A missing connection id or protobuf handler only skips the notification; cleanup and
            // completion still happen.
            if (connectionId != null) {
                val devicePasscodeProtoBufHandler =
                    repository.deviceInterface.connectionManager.deviceStore.getCapability(
                        connectionId, DevicePasscodeProtobufHandler::class.java
                    )
                if (devicePasscodeProtoBufHandler != null) {
                    // Launched in the repository's scope, so the deferred below completes without
                    // waiting for the notification, and a send failure is only logged.
                    repository.launch {
                        try {
                            devicePasscodeProtoBufHandler.sendAppInitiatedPasscodeSet(devicePasscodeSource)

                            PasscodeLog.logDebug(
                                tag = "DevicePasscodeRepository",
                                message = "App initiated passcode set notification sent for device unit id ${repository.unitId} devicePasscodeSource $devicePasscodeSource"
                            )

                        } catch (e: Exception) {
                            PasscodeLog.logError(
                                tag = "DevicePasscodeRepository",
                                message = "Failed to send app initiated passcode set notification for device unit id ${repository.unitId} $e"
                            )
                        }
                    }
                } else {
                    PasscodeLog.logError(
                        tag = "DevicePasscodeRepository",
                        message = "DevicePasscodeProtobufHandler not found for device unit id $deviceUnitId"
                    )
                }
            } else {
                PasscodeLog.logError(
                    tag = "DevicePasscodeRepository",
                    message = "Connection id (mac address) not found for device unit id $deviceUnitId"
                )
            }

            // Runs whether or not the notification could be sent, but only when device settings
            // exist.
            if (repository.deviceSettings != null) {
                DevicePasscodeManager.removeDevice(deviceUnitId)
            }
        }

        // Completed with the mapped result on success and failure alike.
        callback.complete(response)
    }

    private fun onDeleteOwnerDataCompleted(success: Boolean, payload: NfcCapabilityService) {
        PasscodeLog.logDebug(
            tag = "DevicePasscodeRepository",
            message = "Reset Wallet: success=$success"
        )

        // A successful reset is followed by a delete-owner-data request whose handler completes
        // the deferred; a failed reset completes it with false.
        if (success) {
            val requester = PasscodeResponseHandler(
                repository,
                callback,
                2
            )
            val message = NfcTransportMessage(
                ContentType.WALLET_UPDATE_REQUEST_RESPONSE,
                byteArrayOf(NfcTlv.getDeleteOwnerDataRequestPayload())
            )
            // The requester completes the deferred when the transfer's response arrives.
            val resetCallback = DelegatingAdapter(requester, 0x19)
            // Uses the same enqueue arguments as the create-owner-data transfer.
            NfcTransferManager.enqueueTransfer(payload.transferManager, message, resetCallback, 0L, 12)
        } else {
            callback.complete(false)
        }
    }
}
