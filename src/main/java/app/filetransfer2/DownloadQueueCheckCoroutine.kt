/*
 * Runs one delayed, forced check of download sources. After waiting the interval and for any queue
 * population in progress, it skips if a newer check ran after this one was scheduled; otherwise it
 * populates the queue and calls onComplete once that finishes.
 */
package app.filetransfer2

import android.os.SystemClock
import app.dive.helpers.DiveAppHelpers
import app.filetransfer.CheckMode
import kotlinx.coroutines.delay

class DownloadQueueCheckCoroutine(
    private val manager: AgentQueueHelper,
    private val intervalSeconds: Long,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        val startTime = SystemClock.elapsedRealtime()
        // The interval is in seconds, so 30 waits 30000 ms.
        delay(1000 * intervalSeconds)
        manager.awaitPopulateQueue()

        // Skip this check if another one ran after this one was scheduled.
        val lastCheckTime = manager.lastDownloadCheckTime
        if (lastCheckTime != null && lastCheckTime > startTime) {
            manager.log.debug(
                "Skipping scheduled download queue check since one " +
                        "occurred within last ${intervalSeconds}s"
            )
            // onComplete is not called when the check is skipped.
            return
        }

        val request = DiveAppHelpers.buildSyncOptions(
            checkDeviceFileList = CheckMode.BLOCKED,
            checkDownloadSources = CheckMode.FORCED
        )
        manager.startPopulateQueue(request).join()

        onComplete()
    }
}
