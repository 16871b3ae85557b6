/*
 * Invoking it creates a DeviceConnectedBroadcast for the profile and runs it as the block of a new
 * supervisorScope. It suspends until that block and any children it starts have finished.
 */
package app.devicebroadcast

import com.garmin.device.datatypes.DeviceProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

internal class DeviceConnectWorker(
        private val profile: DeviceProfile
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val broadcast = DeviceConnectedBroadcast(profile)
        supervisorScope(broadcast)
    }
}
