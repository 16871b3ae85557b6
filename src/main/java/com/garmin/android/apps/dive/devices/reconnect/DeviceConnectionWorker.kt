/*
 * Forwards device events from the reconnection worker to app-level handlers. When a handshake
 * completes or a device disconnects, the device profile is handed to a matching block. That block
 * is launched in the shared broadcast registry scope, so each callback returns without waiting for
 * the handling to finish. Library setup goes through the app's pairing initializer.
 */
package com.garmin.android.apps.dive.devices.reconnect

import app.adapters.AppHelpers
import android.content.Context
import androidx.work.WorkerParameters
import app.devicebroadcast.DeviceBroadcastRegistry
import app.devicebroadcast.DeviceConnectWorker
import app.devicebroadcast.DeviceDisconnectWorker
import app.devicebroadcast.NoOpListener
import app.dive.util3.AppLogger
import kotlinx.coroutines.launch
import com.garmin.android.apps.dive.DiveApp
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.impl.gdi.reconnection.AbstractDeviceConnectionWorker

class DeviceConnectionWorker(context: Context, workerParams: WorkerParameters) :
    AbstractDeviceConnectionWorker(context, workerParams, NoOpListener()) {

    /**
     * Launches DeviceConnectWorker as the coroutine body in the registry scope; the launched job
     * is neither awaited nor kept here.
     */
    override fun doHandshakeCompleted(remoteDeviceProfile: DeviceProfile) {
        AppLogger.debug(TAG, "doHandshakeCompleted")
        DeviceBroadcastRegistry.scope.launch(
            block = DeviceConnectWorker(remoteDeviceProfile))
    }

    /**
     * Mirrors the handshake path, but with DeviceDisconnectWorker as the body, so the disconnect
     * handling also runs without being awaited.
     */
    override fun doDeviceDisconnected(remoteDeviceProfile: DeviceProfile) {
        AppLogger.debug(TAG, "doDeviceDisconnected")
        DeviceBroadcastRegistry.scope.launch(
            block = DeviceDisconnectWorker(remoteDeviceProfile))
    }

    /**
     * Sets up pairing, which works with the application-wide context, not with this worker's
     * context.
     */
    override fun initLibraries() {
        AppHelpers.initPairing()
    }

    companion object {
        private const val TAG = "DeviceConnectionWorker"
    }
}
