/*
 * Saves a copy of the Tsb with needsRegistration cleared, then resumes the suspended
 * registerDevice call, so the batch waits until the save has finished.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.pairing2.RegistrationResult
import app.dive.util3.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun updateRegistrationDb(
    tsb: Tsb, continuation: Continuation<Any?>, result: RegistrationResult
) {
    AppLogger.info2("TsbRegistrationManager", "Registered Tsb, updating database")
    TsbRepository.saveTsbData(tsb.copy(needsRegistration = false))
    continuation.resume(result)
}
