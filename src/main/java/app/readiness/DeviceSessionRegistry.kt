/*
 * Keeps one DeviceSession per unit ID in a mutex-guarded map and routes tank sensor requests to
 * it, so callers for the same unit share its request reuse.
 */
package app.readiness

import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DeviceSessionRegistry {

    private var scope = CoroutineScope(Dispatchers.Default)
    private val mutex = Mutex()
    private val sessions = mutableMapOf<Long, DeviceSession>()

    suspend fun getSession(unitId: Long): DeviceSession = mutex.withLock() {
        sessions.getOrPut(unitId) { DeviceSession(unitId) }
    }

    suspend fun fetchTankSensors(unitId: Long, refresh: Boolean): TankSensors? {
        return getSession(unitId).getTankSensors(refresh)
    }

    /**
     * Cancels each session's scope, ending its fetch, then empties the map so the next getSession
     * builds a fresh session.
     */
    suspend fun clearSessions() {
        mutex.withLock() {
            sessions.forEach { (_, session) -> session.scope.cancel() }
            sessions.clear()
        }
        scope.let {
            scope = CoroutineScope(Dispatchers.Default)
            it.cancel()
        }
    }

    companion object {
        val instance = DeviceSessionRegistry()
    }
}
