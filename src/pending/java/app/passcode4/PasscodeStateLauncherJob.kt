/*
 * Runs PasscodeStateFetchJob with a CompletableDeferred whose parent is the caller's Job, and
 * returns the fetched wallet states or null.
 */
package app.passcode4

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import nfc2.NfcCapabilityService
import app.passcode4.WalletState

class PasscodeStateLauncherJob(private val device: NfcCapabilityService) {

    suspend operator fun invoke(): List<WalletState>? {
        // This throws IllegalStateException if it runs outside a coroutine that has a Job.
        val job = checkNotNull(currentCoroutineContext()[Job]) { "CoroutineContext does not have a job." }
        val channel = CompletableDeferred<List<WalletState>>(job)
        val callback = PasscodeStateFetchJob(device, channel)

        return try {
            coroutineScope { callback() }
        } finally {
            // An uncompleted child Deferred would stop the parent job from completing, so it is
            // always cancelled once the fetch ends.
            channel.cancel()
        }
    }

}
