/*
 * Turns the callback-based isPassCodeSet query into a suspending call that returns the passcode
 * response, or null when the query throws.
 */
package app.passcode4

import app.dive.util3.AppLogger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import callback.ResponseCallback
import com.garmin.device.nfc.NfcPassCodeResponse
import nfc2.NfcCapabilityService

class PasscodeStatusLoader(
    private val passcodeManager: NfcCapabilityService
) {
    suspend fun load(): NfcPassCodeResponse? {
        val job = coroutineContext[Job] ?: error("CoroutineContext does not have a job.")
        // The deferred is a child of the caller's Job, so cancelling the caller also cancels the
        // wait. A callback that never fires leaves await suspended.
        val statusDeferred = CompletableDeferred<NfcPassCodeResponse?>(job)
        return coroutineScope {
            try {
                passcodeManager.isPassCodeSet(
                    ResponseCallback { status ->
                        statusDeferred.complete(status as NfcPassCodeResponse?)
                    }
                )
            } catch (e: Exception) {
                AppLogger.warn("PasscodeStatusManager", "Failed to get passcode state.", null)
                statusDeferred.complete(null)
            }
            statusDeferred.await()
        }
    }
}
