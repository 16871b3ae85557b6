package com.garmin.android.apps.dive.managers.retry

import android.os.Parcelable
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableException
import dive.core.logging.DiveLog
import kotlinx.android.parcel.Parcelize
import java.util.Timer
import java.util.concurrent.locks.Lock
import kotlin.concurrent.schedule

/**
 * Handles details of a retryable task - will reschedule a task if it fails, up to a number of times.
 */
@Parcelize
data class RetryableRequest(
    val task: IRetryableTask,
    // The current amount of failures on this task.
    private var numFailures: Int = 0
) : Parcelable {
    companion object {
        private const val tag = "RetryableTaskHandler"
    }

    // Will attempt to re-queue the task after a delay, up to a maximum of 3 retries.
    // This function consumes the given error instead of rethrowing it.
    fun onTaskFailed(error: Exception) {
        // Counts this failure before comparing, so failures one to three are re-queued; from the
        // fourth on, the error is dropped without logging.
        if (++numFailures <= 3) {
            DiveLog.error(tag, "Failed retryable task, will retry", error)
            val lock: Lock = TaskRetryManager.lock
            lock.lock()
            try {
                DiveLog.info("TaskRetryManager", "Task failed, scheduling again")
                TaskRetryManager.addRequest(this)
                if (error is NetworkNotAvailableException) {
                    // Without a network there is no point in retrying on a timer
                    DiveLog.info("TaskRetryManager", "Task failed due to no network availability")
                } else {
                    // Retries every queued request after 10 seconds, not only this one; each
                    // failure starts its own timer thread.
                    val retryTimer = Timer("RetryRequests")
                    retryTimer.schedule(10000L) {
                        retryTimer.cancel()
                        TaskRetryManager.retryRequests()
                    }
                }
            } finally {
                // Released in finally so a throwing addRequest cannot leave the lock held.
                lock.unlock()
            }
        }
    }

    //Performs the task.
    suspend fun doTask() {
        task.doTask()
    }
}
