/*
 * Suspends until RegistrationCallback resumes it, then returns the registration result, or null
 * when registration fails.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.device.pairing.initializer.PairingInitializer
import kotlin.coroutines.suspendCoroutine

suspend fun registerDevice(tsb: Tsb) = suspendCoroutine { continuation ->
    PairingInitializer.getServerDelegate().registerDevice(
        tsb, RegistrationCallback(continuation, tsb)
    )
}
