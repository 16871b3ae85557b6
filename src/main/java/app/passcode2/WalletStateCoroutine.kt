package app.passcode2

import app.device.passcode.PasscodeLog
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import nfc.CommandHandler

/**
 * Coroutine that handles retrieving the wallet state from the device.
 *
 * This class performs the following steps:
 * 1. Gets the NFC capability service
 * 2. Requests device wallet state
 * 3. Processes the response and determines if wallet is empty or non-empty
 * 4. Handles any errors during the process
 *
 * @param repository Reference to the repository for device operations
 */
internal class WalletStateCoroutine(
    private val repository: DevicePasscodeRepository
) {
    /**
     * Every failure path yields false, so false means "empty or unknown", never specifically
     * "empty".
     */
    suspend operator fun invoke(): Boolean {
        val service = repository.nfcService.get()
        return if (service != null) {
            try {
                val walletStateFuture = CommandHandler.requestDeviceWalletState(service)
                // Wait for the future without blocking, cancelling it if the coroutine is cancelled.
                val walletState = if (walletStateFuture.isDone) {
                    try {
                        walletStateFuture.get()
                    } catch (e: ExecutionException) {
                        // Unwraps ExecutionException so the catch below logs the real cause rather
                        // than the wrapper.
                        throw e.cause ?: e
                    }
                } else {
                    // Suspends until the listener fires instead of blocking the calling thread on
                    // get().
                    suspendCancellableCoroutine { continuation ->
                        walletStateFuture.addListener(
                            {
                                try {
                                    continuation.resume(walletStateFuture.get())
                                } catch (e: ExecutionException) {
                                    continuation.resumeWithException(e.cause ?: e)
                                }
                            },
                            Executor { it.run() }
                        )
                        // cancel(false) does not interrupt a request already running; it only
                        // stops waiting for it.
                        continuation.invokeOnCancellation { walletStateFuture.cancel(false) }
                    }
                }
                // A null result leaves cards null and returns false; a result that is not a
                // Collection throws ClassCastException, which is caught below.
                val cards = walletState as Collection<*>?

                PasscodeLog.logDebug(tag = "DevicePasscodeRepository", message = "Get Wallet State: cardsCount=${cards?.size}")

                cards?.isNotEmpty() == true
            } catch (e: Exception) {
                currentCoroutineContext().ensureActive()
                PasscodeLog.logError(
                    tag = "DevicePasscodeRepository",
                    message = "Failed to get wallet state $e"
                )
                return false
            }
        } else {
            PasscodeLog.logError(
                tag = "DevicePasscodeRepository",
                message = "NFC service not found for device unit id ${repository.unitId}"
            )
            false
        }
    }
}
