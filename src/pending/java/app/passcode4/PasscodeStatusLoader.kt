package app.passcode4

import app.dive.util3.AppLogger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import nfc.transfer.TransferStateCallback
import nfc2.NfcCapabilityService

class PasscodeStatusLoader(
    private val passcodeManager: NfcCapabilityService
) {
    suspend fun load(): NfcPasscodeStatus? {
        // The deferred is a child of the caller's job, so cancelling the caller cancels the wait.
        val job = coroutineContext[Job] ?: error("CoroutineContext does not have a job.")
        val statusDeferred = CompletableDeferred<NfcPasscodeStatus?>(job)
        return coroutineScope {
            try {
                passcodeManager.getPasscodeState(
                    TransferStateCallback { status ->
                        statusDeferred.complete(status)
                    }
                )
            } catch (e: Exception) {
                // A failed request completes with null instead of throwing.
                AppLogger.warn("PasscodeStatusManager", "Failed to get passcode state.", null)
                statusDeferred.complete(null)
            }
            // Suspends until the callback or the catch completes the deferred. Only the first
            // completion takes effect.
            statusDeferred.await()
        }
    }
}
