/*
 * Runs as a WorkManager worker that keeps loading cached analytic events and uploading them
 * through an AnalyticsApiClient built from the work's input data. It ends with success when a load
 * comes back empty or the work is stopped. It ends with failure when an upload returns false or
 * any exception is thrown.
 */
package com.garmin.net.omtanalytics.impl.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.CommonHelpers
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class Uploader(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        // The client is lazy, so the input keys are read only once a batch needs uploading. A
        // missing key throws from !! and lands in the catch as failure.
        val client by lazy {
            AnalyticsApiClient(
                baseUrl = inputData.getString("key_base_url")!!,
                clientName = inputData.getString("key_client_name")!!,
                clientVersion = inputData.getString("key_client_version")!!,
                clientGuid = inputData.getString("key_client_guid")!!
            )
        }

        try {
            while (true) {
                if (isStopped) {
                    logger.debug("work cancelled...")
                    return Result.success()
                }

                val events = CommonHelpers.loadAnalyticsEvents(applicationContext)
                if (events.isEmpty()) return Result.success()

                // The stop flag is checked again after loading, so a stop requested during the
                // load skips the network call.
                if (isStopped) {
                    logger.debug("work cancelled...")
                    return Result.success()
                }

                // a failed upload ends the work
                if (!client.uploadBatch(events)) return Result.failure()
            }
        } catch (t: Exception) {
            logger.error("doWork", t)
            return Result.failure()
        }
    }

    companion object {
        internal val logger by lazy { LoggerFactory.getLogger("OMT#Uploader") }
    }
}

/** The uploader's logger, for the code that schedules the uploads. */
internal fun uploaderLogger(): Logger = Uploader.logger
