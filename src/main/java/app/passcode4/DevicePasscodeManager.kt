/*
 * Holds the shared passcode state for each unit as an immutable map in a StateFlow, plus at most
 * one load job per unit. jobsLock guards the jobs map and stateLock guards every state write.
 * startSession replaces a unit's job, and refreshPasscodeStatus marks a unit connected before
 * launching the reset check.
 */
package app.passcode4

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.dive.util3.CoroutineScopeFactory
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object DevicePasscodeManager {

    /**
     * A SupervisorJob keeps one failing launch from cancelling the other units' jobs.
     */
    val scope = CoroutineScopeFactory
        .create(SupervisorJob())

    val jobsLock = ReentrantLock()
    val jobs = mutableMapOf<Long, Job>()

    val stateLock = ReentrantLock()
    val state = MutableStateFlow<Map<Long, WalletStateEditor>>(emptyMap())
    val listener = DeviceConnectionListener(0)

    fun setConnected(unitId: Long, connected: Boolean) {
        stateLock.withLock {
            val value = state.value
            // An unknown unit leaves the state unchanged, because this method only updates entries
            // and never adds them.
            val cached = value[unitId] ?: return@withLock
            state.value = value + (unitId to cached.withHasCards(connected))
        }
    }

    fun removeDevice(unitId: Long) = stateLock.withLock {
        state.value = state.value - unitId
    }

    fun startSession(
        unitId: Long,
        callback: suspend (PasscodeDevice) -> Unit
    ) = jobsLock.withLock {
        // Cancelling any earlier job keeps a stale load from calling back after the new one.
        jobs[unitId]?.cancel()

        val launcher = LoadDeviceJob(unitId, callback)

        jobs[unitId] = scope.launch { launcher(this) }
    }

    fun refreshPasscodeStatus(device: PasscodeDevice) {
        // The entry is set to connected up front; CheckPasscodeStatusJob sets it back to false if
        // the reset fails.
        setConnected(device.unitId, true)

        scope.launch { CheckPasscodeStatusJob(device)() }
    }

}
