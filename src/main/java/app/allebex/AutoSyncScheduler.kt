/*
 * Schedules one periodic auto-sync job through WorkManager that runs only while a network is
 * connected. The requested interval is raised to at least fifteen minutes, and the first run waits
 * five minutes. The job is enqueued under a fixed unique name with REPLACE, so each call
 * supersedes any earlier schedule. Any exception is logged rather than thrown to the caller.
 */
package app.allebex

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.filetransfer.TransferHelper
import com.garmin.device.filetransfer.core.background.AutoSyncWorker
import java.util.concurrent.TimeUnit
import kotlin.math.max

object AutoSyncScheduler {
    fun scheduleAutoSync(context: Context, workManagerTime: Long) {
        try {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The result is ignored; a failure here must not stop the scheduling
            try {
                TransferHelper.getInstance().configuration.getProgress()
            } catch (e: Throwable) {
            }
            // Five minutes in milliseconds, reused as the flex interval, the initial delay and the
            // linear backoff step.
            val initialDelay = 5 * 60 * 1000L

            // The period is clamped up to WorkManager's 15-minute minimum; e.g. workManagerTime
            // 600000 (10 min) gives a 900000 ms period.
            val periodicWork = PeriodicWorkRequestBuilder<AutoSyncWorker>(
                max(workManagerTime, 15 * 60 * 1000L), TimeUnit.MILLISECONDS,
                initialDelay, TimeUnit.MILLISECONDS
            ).setConstraints(constraints)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, initialDelay, TimeUnit.MILLISECONDS)
                .setInputData(Data.Builder().putString("key_tag", "AutoSyncTransferWorker").build())
                .build()


            val operation = WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "background_auto_sync",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWork
                )
            // The logged minutes come from the requested workManagerTime, not the clamped period,
            // so a 10-minute request logs 10.
            AutoSyncWorker.logger.info("Scheduled auto sync ${workManagerTime / 60000} min " + operation.result)
        } catch (e: Throwable) {
            AutoSyncWorker.logger.error("Failed to schedule auto sync", e)
        }
    }
}
