/*
 * Turns the pairing server's callback into the resumption of a suspended registerDevice call. On
 * success it launches the database update on registrationScope, and that update resumes the caller
 * with the result. On failure it resumes the caller at once with null.
 */
package app.tsb

import app.dive.util3.AppLogger
import app.pairing2.RegistrationResult
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.device.pairing.initializer.PairingServerDelegate
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RegistrationCallback(
    private val continuation: Continuation<Any?>,
    private val tsb: Tsb
): PairingServerDelegate.PairingServerCallback<RegistrationResult> {
    override fun onComplete(result: RegistrationResult?) {
        with(result as RegistrationResult) {
            TsbRegistrationManager.registrationScope.launch { updateRegistrationDb(tsb, continuation, this@with) }
        }
    }
    override fun onFailure(e: Throwable) {
        AppLogger.warn2("TsbRegistrationManager", "Failed to register Tsb, will retry: $e", null)
        // Resuming with null lets awaitAll in registerPendingTsbs finish without an exception, and
        // needsRegistration stays set so a later batch tries this Tsb again.
        continuation.resume(null)
    }
}
