/*
 * Asks the NFC capability for the wallet state and completes the shared Deferred with it, using an
 * empty list when the result is null. It then returns the Deferred's value, which is whatever
 * completed it first.
 */
package app.passcode4

import futures.toDeferred
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import nfc2.NfcCapabilityService
import app.dive.util3.AppLogger
import app.passcode4.WalletState
import wallet.requestDeviceWalletState

class PasscodeStateFetchJob(
    private val device: NfcCapabilityService,
    private val channel: CompletableDeferred<List<WalletState>>
) {

    suspend operator fun invoke(): List<WalletState>? = try {
        val states: Collection<WalletState>? = requestDeviceWalletState(device).toDeferred().await()
        channel.complete(states?.toList() ?: emptyList())

        channel.await()
    } catch (e: Exception) {
        // Cancellation is rethrown so it still propagates. Any other failure is logged and gives
        // null.
        if (e is CancellationException) throw e
        AppLogger.error("WalletManager", "Failed to get passcode state.", e)

        null
    }

}
