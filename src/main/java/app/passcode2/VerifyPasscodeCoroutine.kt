package app.passcode2

import app.device.passcode.PasscodeLog
import app.passcode.nfc.VerifyPassCodeCommand
import kotlinx.coroutines.CompletableDeferred
import nfc.CommandHandler

/**
 * Coroutine that handles verifying the current passcode on the device.
 *
 * This class performs the following steps:
 * 1. Gets the NFC capability service
 * 2. Creates and sends a verify pass code command
 * 3. Hands the result callback to the command, which completes it with the response
 *
 * @param repository Reference to the repository for device operations
 * @param oldPassCode Current passcode to verify
 * @param callback Callback to receive the result of the operation
 */
internal class VerifyPasscodeCoroutine(
    private val repository: DevicePasscodeRepository,
    private val oldPassCode: String,
    private val callback: CompletableDeferred<Any?>
) {
    
    /**
     * Returns the transport's result for the verify command; the deferred is completed by the
     * response handler, not by this return.
     */
    operator fun invoke(): Any {
        val service = repository.nfcService.get()
        if (service != null) {
            val nfcPassCodeResponseCallback = PasscodeResponseHandler(
                repository,
                callback,
                3
            )
            CommandHandler.LOG.trace("Verifying pass code")
            // Sends only the current passcode; nothing about the chip type or environment is
            // needed to verify it.
            val delegateCommand = VerifyPassCodeCommand(oldPassCode, nfcPassCodeResponseCallback)
            return service.transferManager.queueHighPriorityApdu(delegateCommand)
        } else {
            PasscodeLog.logError(
                tag = "DevicePasscodeRepository",
                message = "NFC service not found for device unit id ${repository.unitId}"
            )
            // Completes with null when there is no NFC service, as the other passcode operations
            // do.
            return callback.complete(null)
        }
    }
}
