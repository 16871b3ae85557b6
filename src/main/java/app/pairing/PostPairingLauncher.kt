/*
 * Wraps SavePostPairingTask in coroutineScope, so run suspends until the save and any child
 * coroutines it starts have finished, and a failure cancels them.
 */
package app.pairing

import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import kotlinx.coroutines.coroutineScope

internal class PostPairingLauncher(
    private val pairingState: PairingState,
    private val repository: PairingRepository,
    private val callback: PairingDatabaseDelegate.PairingDatabaseCallback<Void>,
) {
    /**
     * Runs the post-pairing save inside its own coroutine scope.
     */
    suspend fun run() {
        coroutineScope {
            SavePostPairingTask(pairingState, repository, callback).run()
        }
    }
}
