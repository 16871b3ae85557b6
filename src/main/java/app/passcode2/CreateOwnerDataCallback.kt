package app.passcode2

import callback.ResponseCallback
import app.device.passcode.PasscodeLog
import app.passcode.nfc.SetPassCodeCommand
import com.garmin.device.nfc.NfcPassCodeInput
import kotlinx.coroutines.CompletableDeferred
import nfc.CommandHandler
import nfc2.NfcCapabilityService

/**
 * Callback that handles the result of creating owner data operation.
 *
 * This class:
 * 1. Receives the result of the create owner data operation
 * 2. Initiates setting the passcode if the create operation was successful
 * 3. Sets up the appropriate command and callback for setting the passcode
 * 4. Handles the entire flow or reports failure if owner data creation failed
 *
 * @param nfcService The NFC capability service for device communication
 * @param repository Reference to the repository for device operations
 * @param passcode The new passcode to set after creating owner data
 * @param callback The callback to receive the final result
 * @param passcodeSource Interface for passcode source information
 */
internal class CreateOwnerDataCallback(
    private val nfcService: NfcCapabilityService,
    private val repository: DevicePasscodeRepository,
    private val passcode: String,
    private val callback: CompletableDeferred<Any?>,
    private val passcodeSource: DevicePasscodeSource
) : ResponseCallback {
    
    /**
     * o must be a Boolean; any other type throws ClassCastException before anything is logged.
     */
    override fun accept(o: Any?) {
        val success = o as Boolean
        PasscodeLog.logDebug(
            tag = "DevicePasscodeRepository",
            message = "Create Owner Data: success=$success"
        )

        if (success) {
            val chipType = with(repository) { this@CreateOwnerDataCallback.nfcService.capabilities.toChipType() }
            // Production flag true gives 2; false or null gives 1.
            val activeEnvironment = if (chipType.production == true) 2 else 1
            PasscodeLog.logDebug(
                tag = "DevicePasscodeRepository",
                message = "Setting passcode for chip type: $chipType, environment: $activeEnvironment"
            )
            // Both passcode arguments are the same value, so whichever field the command reads
            // below carries the new passcode.
            val nfcPassCodeInput = NfcPassCodeInput(
                passcode,
                passcode,
                activeEnvironment,
                5
            )
            // This local shadows the deferred field inside this branch only; the result callback
            // completes the field's deferred after the device answers.
            val callback = PasscodeResultCallback(
                repository = repository,
                payload = passcodeSource,
                callback = callback
            )
            CommandHandler.LOG.trace("Setting pass code")
            val delegateCommand = SetPassCodeCommand(
                nfcPassCodeInput.oldPassCode,
                nfcPassCodeInput.retryLimit,
                callback,
                nfcPassCodeInput.activeEnvironment,
                chipType
            )
            // Set only after owner data creation succeeded, so a new passcode is never set without
            // owner data.
            nfcService.transferManager.queueHighPriorityApdu(delegateCommand)
        } else {
            // Here callback is the deferred field, completed with null when owner data creation
            // fails.
            callback.complete(null)
        }
    }
}
