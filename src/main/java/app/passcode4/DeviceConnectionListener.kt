/*
 * Listens only for disconnections. It drops the per-unit data for the disconnected device and
 * ignores connect and connect-failure events.
 */
package app.passcode4

import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener as ConnectionStateListener
import app.connection.DisconnectionEvent
import kotlin.concurrent.withLock

/**
 * Clears per-device state when a device disconnects: [mode] 0 clears the passcode state,
 * any other value clears the capability cache.
 */
class DeviceConnectionListener(val mode: Int) : ConnectionStateListener {

    override fun onDeviceConnected(details: ConnectionEvent) = Unit

    override fun onDeviceConnectingFailure(event: ConnectionFailureEvent) = Unit

    override fun onDeviceDisconnected(event: DisconnectionEvent) {
        when (mode) {
            // A mode of 0 cancels the unit's running session and removes its passcode state entry.
            0 -> purgeGateCache(event.profile.unitId)
            else -> CapabilityCache.invalidate(event.profile.unitId)
        }
    }

    private fun purgeGateCache(id: Long) {
        DevicePasscodeManager.jobsLock.withLock {
            // Cancelling the LoadDeviceJob still in flight makes its ensureActive check fail, so
            // its callback cannot write state for a unit that is being removed.
            DevicePasscodeManager.jobs[id]?.cancel()
        }

        DevicePasscodeManager.stateLock.withLock {
            // The state write sits under stateLock so it cannot interleave with the
            // read-modify-write in setConnected and bring back the removed entry.
            DevicePasscodeManager.state.value = DevicePasscodeManager.state.value - id
        }
    }
}
