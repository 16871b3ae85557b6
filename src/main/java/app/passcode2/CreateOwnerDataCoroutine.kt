package app.passcode2

import app.device.passcode.PasscodeLog
import app.dive.adapter.DelegatingAdapter
import app.passcode3.PasscodeOwnerData
import com.garmin.device.nfc.NfcTlv
import kotlinx.coroutines.CompletableDeferred
import nfc.ContentType
import nfc.NfcTransportMessage
import nfc.transfer.NfcTransferManager

/**
 * Coroutine that handles creating owner data on the device.
 *
 * This involves two steps.
 * 1. Create the owner data on the device.
 * 2. Set the passcode on the device after the owner data is created.
 *
 * @param repository Reference to the repository for device operations
 * @param ownerData User id and NFC environment for the owner.
 * @param passcode New passcode to set
 * @param callback Callback to receive the result of the operation
 * @param passcodeSource Source of the passcode change
 */
internal class CreateOwnerDataCoroutine(
    private val repository: DevicePasscodeRepository,
    private val ownerData: PasscodeOwnerData,
    private val passcode: String,
    private val callback: CompletableDeferred<Any?>,
    private val passcodeSource: DevicePasscodeSource
) {
    
    /**
     * Returns the enqueue result; the deferred completes only after both owner data creation and
     * the passcode set answer, or with null on failure.
     */
    operator fun invoke(): Any {
        val service = repository.nfcService.get()
        if (service != null) {
            PasscodeLog.logDebug(tag = "DevicePasscodeRepository", message = "Creating owner data")
            // The owner payload carries the user id and environment from ownerData and is wrapped
            // in the create-owner-data request below.
            val ownerDataPayload = NfcTlv.prepareOwnerData(
                ownerData.userId,
                ownerData.environment
            )
            // Runs when the device answers the create request and chains the passcode set on
            // success.
            val handler = CreateOwnerDataCallback(
                nfcService = service,
                repository = repository,
                passcode = passcode,
                callback = callback,
                passcodeSource = passcodeSource
            )
            val requestMessage =
                NfcTransportMessage(
                    ContentType.WALLET_UPDATE_REQUEST_RESPONSE,
                    NfcTlv.getCreateOwnerDataRequestPayload(ownerDataPayload)
                )
            val commandCallback = DelegatingAdapter(
                handler,
                0x1C
            )

            return NfcTransferManager.enqueueTransfer(
                service.transferManager,
                requestMessage,
                commandCallback,
                0L,
                12
            )
        } else {
            PasscodeLog.logError(
                tag = "DevicePasscodeRepository",
                message = "NFC service not found for device unit id ${repository.unitId}"
            )
            // Returns complete's Boolean, false if the deferred was already completed.
            return callback.complete(null)
        }
    }
}
