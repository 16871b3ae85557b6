/*
 * Wraps one of three coordinator actions in a Runnable, picked by kind. With 0 it runs
 * activePairing, and with 1 it clears pairingAttempt's reset flag and fails it with an ABORTED
 * PairingException. Any other value cancels the passkey dialog's timer. Each action does nothing
 * when its target is null.
 */
package app.devicesetup.pairing

import pairing2.PairingErrorType
import com.garmin.device.pairing.PairingException

/**
 * Runs one pairing action selected by [kind]: start the active pairing task,
 * abort the pairing attempt, or cancel the countdown timer.
 */
class PairingTaskRunnable(
    private val coordinator: BlePairingCoordinator,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val task = coordinator.activePairing ?: return
                task.pairingState.setShouldRegisterAsActiveActivityTracker(false)
                // A reset is requested only when the operation needs one and the options allow
                // factory reset.
                if (task.needsReset && task.pairingState.getOptions().mSupportsFactoryReset) {
                    task.pairingState.setRequiresReset(true)
                }
                task.execute()
            }
            1 -> {
                val attempt = coordinator.pairingAttempt ?: return
                attempt.pairingState.setRequiresReset(false)
                attempt.fail(PairingException(attempt, PairingErrorType.ABORTED, null))
            }
            else -> {
                coordinator.countdownHolder?.mTimer?.cancel()
            }
        }
    }
}
