package com.garmin.device.filetransfer.core.background

import android.content.Context
import androidx.work.WorkerParameters
import app.filetransfer.SyncOptions
import app.rensalia.proto.DeviceInfo2
import org.slf4j.LoggerFactory
/**
 * Background transfer worker that requests syncs without passing sync options to the devices.
 */
class RetryTransferWorker(
    context: Context,
    params: WorkerParameters,
) : AlleBexWorker(context, params) {

    /**
     * With null options, every manager is asked for a transfer only when shouldAttemptSync allows
     * it.
     */
    override fun createDeviceSyncHandler(device: DeviceInfo2): SyncOptions? {
        return null
    }

    companion object {
        val LOGGER: org.slf4j.Logger = LoggerFactory.getLogger("CFT#RetryTransferWorker")
    }
}
