/*
 * Runs a background firmware-update check for one paired device through WorkManager and schedules
 * that check. scheduleCheck stores the connection id and unit id in the work's input data and
 * enqueues one unique request per unit id. That request waits 15 minutes and needs a connected
 * network. doWork reads those two values back and builds a device profile. It then loads the
 * device's saved XML through the database delegate and passes both to the server delegate. It
 * blocks on a future given to SoftwareUpdateCallback and returns whatever that future is completed
 * with.
 */
package com.garmin.device.pairing.util

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garmin.android.gfdi.configuration.Configuration
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.pairing2.SoftwareUpdateCallback
import pairing2.PairingDeviceInfoData

class SoftwareUpdateChecker(context : Context, params : WorkerParameters) : Worker(context, params) {
    override fun doWork() : Result {
        // With no connection id in the input data, the check cannot be tied to a device, so the
        // method falls straight through to failure.
        inputData.getString("key_connection_id")?.let { connId ->
            val unitId = inputData.getLong("key_unit_id", -1L)

            // Retrying only helps while the library is uninitialized; the other problems end in
            // failure.
            if (PairingInitializer.isInitialized()) {
                // fall back to a minimal DTO when no profile is known for this connection
                val profile = PairingInitializer.getAdapter().getDeviceProfile(connId)?.let { DeviceInfoDTO(it) }?: DeviceInfoDTO(unitId, 0, connId, connId, 0, 1, Configuration())

                // A missing or empty XML string makes the elvis branch log and fall through to
                // failure. Once the let block runs, it always returns, so that branch is never
                // reached after it.
                PairingInitializer.getDatabaseDelegate().getSavedGarminDeviceXML(profile).first?.takeIf{it.isNotEmpty()}?.let { garminXml ->
                    val future = CompletableFuture<Result>()
                    PairingInitializer.getServerDelegate().checkDeviceFirmwareUpdate(PairingDeviceInfoData(profile, garminXml), SoftwareUpdateCallback(connId, unitId, future))

                    // join blocks the worker thread until the callback completes the future. An
                    // exceptional completion makes join throw a CompletionException.
                    return future.join()
                } ?: logger.error("Unable to check SW updates because no XML for $connId/$unitId")
            } else {
                logger.error("Unable to check SW updates because pairing library not initialized")
                // The retry delay comes from scheduleCheck's linear backoff of 15 minutes per
                // attempt, giving waits of about 15, 30 and 45 minutes.
                return Result.retry()
            }
        }

        // Reached when the connection id is missing or no usable XML was found.
        return Result.failure()
    }

    companion object {
        internal val logger : Logger  = LoggerFactory.getLogger("PAIR#SoftwareUpdateChecker")
        @JvmStatic
        fun scheduleCheck(context : Context, device : DeviceInfoDTO) {
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build().let {constraints ->
                Data.Builder().apply {
                    putString("key_connection_id", device.connectionId)
                    putLong("key_unit_id", device.unitId)
                }.build().let { data ->
                    val workName : String = "background_sw_check_${device.unitId}"
                    OneTimeWorkRequest.Builder(SoftwareUpdateChecker::class.java ).apply {
                        setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.MINUTES)
                        setInitialDelay(15, TimeUnit.MINUTES)
                        setConstraints(constraints)
                        setInputData(data)
                    }.build().let { workRequest ->
                        WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, workRequest)
                        logger.info("Scheduled SW check for ${device.deviceName}/${device.unitId}/${device.connectionId}")
                    }
                }
            }
        }
    }
}
