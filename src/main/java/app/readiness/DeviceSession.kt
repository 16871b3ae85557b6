/*
 * Fetches tank sensor records for one device unit and lets concurrent callers share a single
 * request that is still running. getTankSensors decides under a mutex whether to reuse the running
 * Deferred or start a new one in the session's own scope, then awaits it outside the lock. A
 * failed fetch logs the error and falls back to the result of the last completed fetch.
 */
package app.readiness

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogUtil

class DeviceSession(val unitId: Long) {
    /**
     * Most recent fetch, replaced each time a new request starts and read or written only while
     * holding mutex.
     */
    private var job: Deferred<TankSensors?>? = null
    /**
     * DeviceSessionRegistry.clearSessions cancels this scope, which ends any fetch started here.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    private val mutex = Mutex()

    suspend fun getTankSensors(refresh: Boolean): TankSensors? {

        val current = mutex.withLock() {
            val currentJob = job
            // A running job is reused unless refresh is set. A finished job never is, so every
            // call after completion fetches again and keeps the old result only as a fallback.
            if (refresh || currentJob == null || !currentJob.isActive) {
                // previous done
                var previous: TankSensors? = null
                if (currentJob != null && !currentJob.isActive) {
                    previous = job?.await()
                }

                scope.async {
                    coroutineScope {
                        try {
                            DiveActivityApi.getTankSensorRecords(
                                unitId,
                                500
                            ).await()
                        } catch (exception: Exception) {
                            LogUtil.logError(
                                "Failed to get tank sensor data: ",
                                exception.message,
                                MODULE_NAME,
                                null
                            )
                            previous
                        }
                    }
                }.also { job = it }
            } else {
                currentJob
            }
        }

        return current.await()

    }

    companion object {
        val MODULE_NAME = "TankSensorHandler"
    }

}
