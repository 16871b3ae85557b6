/*
 * Disconnect counterpart of DeviceConnectWorker. Invoking it builds a DeviceDisconnectedBroadcast
 * for the profile, with null as its second argument, and runs it as the block of a new
 * supervisorScope.
 */
package app.devicebroadcast

import com.garmin.device.datatypes.DeviceProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

internal class DeviceDisconnectWorker(
        private val profile: DeviceProfile
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val broadcast = DeviceDisconnectedBroadcast(profile, null) as suspend CoroutineScope.() -> Unit
        supervisorScope(broadcast)
    }
}
