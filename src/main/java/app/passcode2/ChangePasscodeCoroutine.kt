package app.passcode2

import app.device.passcode.PasscodeLog
import app.passcode.nfc.PassCodeEntrySession
import com.garmin.device.nfc.NfcPassCodeInput
import kotlinx.coroutines.CompletableDeferred

/**
 * Coroutine that handles changing the passcode on the device.
 *
 * This class performs the following steps:
 * 1. Gets the NFC capability service
 * 2. Determines the chip type and environment
 * 3. Creates and sends a change pass code command
 * 4. Hands the result callback to the command, which completes it with the response
 *
 * @param repository Reference to the repository for device operations
 * @param oldPassCode Current passcode of the device
 * @param newPassCode New passcode to set
 * @param callback Callback to receive the result of the operation
 */
internal class ChangePasscodeCoroutine(
    private val repository: DevicePasscodeRepository,
    private val oldPassCode: String,
    private val newPassCode: String,
    private val callback: CompletableDeferred<Any?>
) {
    
    /**
     * Returns whatever the transport returns for the command; the deferred is completed later by
     * the response handler, not by this return.
     */
    operator fun invoke(): Any {
        // With no NFC service nothing is sent and the deferred gets null, so callers must treat a
        // null result as "could not reach the device".
        val service = repository.nfcService.get()
        if (service != null) {
            val chipType = with(repository) { service.capabilities.toChipType() }
            // Only an explicit production flag selects 2; false or null both give 1, so an unknown
            // chip type falls back to the non-production environment.
            val activeEnvironment = if (chipType.production == true) 2 else 1
            
            PasscodeLog.logDebug(
                tag = "DevicePasscodeRepository",
                message = "Changing passcode for chip type: $chipType, environment: $activeEnvironment"
            )
            
            val nfcPassCodeInput = NfcPassCodeInput(
                oldPassCode,
                newPassCode,
                activeEnvironment,
                5
            )
            
            // This handler, not the caller, completes the deferred once the device answers.
            val nfcPassCodeCallback = PasscodeResponseHandler(
                repository,
                callback,
                0
            )
            // Initial auth carries the new passcode (as a set does); the key digest proves the old one
            // (as a verify does).
            val delegateCommand = PassCodeEntrySession(
                nfcPassCodeInput.oldPassCode,
                nfcPassCodeInput.newPassCode,
                nfcPassCodeInput.retryLimit,
                nfcPassCodeInput.activeEnvironment,
                chipType,
                nfcPassCodeCallback
            )
            
            // Perform the pass code update before returning the result. So we will pass the callback to the NFC command
            // instead of the caller of this method.
            return service.transferManager.queueHighPriorityApdu(delegateCommand)
        } else {
            PasscodeLog.logError(
                tag = "DevicePasscodeRepository",
                message = "NFC service not found for device unit id ${repository.unitId}"
            )
            // Returns complete's Boolean, which is false if the deferred was already completed
            // elsewhere.
            return callback.complete(null)
        }
    }
}
