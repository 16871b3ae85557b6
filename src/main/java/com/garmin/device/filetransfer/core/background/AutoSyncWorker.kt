/*
 * Runs as a WorkManager worker on top of AlleBexWorker. prepareSyncs asks for a retry when local
 * time is close to midnight and returns null otherwise. Each device sync it builds forbids cached
 * sources.
 */
package com.garmin.device.filetransfer.core.background

import app.filetransfer.CachePolicy
import app.filetransfer.SyncOptions
import app.filetransfer.SyncOptionsBuilder

import app.rensalia.proto.DeviceInfo2

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.slf4j.LoggerFactory
internal class AutoSyncWorker(
    context: Context, params: WorkerParameters
) : AlleBexWorker(context, params) {

    override suspend fun prepareSyncs(): ListenableWorker.Result? {
        // Too early or late, would be better to avoid it
        val currentTimeMillis = System.currentTimeMillis()
        // Adds the zone offset for this instant, including daylight saving, so the seconds count
        // local wall time. For example, 23:00 UTC in UTC+2 gives 01:00.
        val currentTimeSec =
            TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis + Calendar.getInstance().timeZone
                .getOffset(currentTimeMillis))

        val timeInSecondsInDay = currentTimeSec % TimeUnit.DAYS.toSeconds(1)
        // Skips from 00:00:00 through 00:10:00 and after 23:55:00. At 23:55:00, 86100 + 300 is not
        // greater than 86400, so the sync proceeds. At 23:56, 86460 is greater, so the worker
        // retries.
        if (timeInSecondsInDay <= TimeUnit.MINUTES.toSeconds(10) ||
            timeInSecondsInDay + TimeUnit.MINUTES.toSeconds(5) > TimeUnit.DAYS.toSeconds(1)
        ) {
            logger.warn("Skip automatic try around midnight")
            return ListenableWorker.Result.retry()
        }
        return null
    }

    override fun createDeviceSyncHandler(device: DeviceInfo2): SyncOptions {
        // Ignores the device and always disallows cached sources.
        return SyncOptions(SyncOptionsBuilder(preferCachedSources = CachePolicy.NO_CACHE_ALLOWED))
    }

    companion object {
        @JvmField
        val logger = LoggerFactory.getLogger("CFT#AutoSyncTransferWorker")
    }
}
