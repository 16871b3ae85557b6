/*
 * Ties one stored device record to connection-status updates and display data. registerForUpdates
 * creates a kind-0 DeviceEventReceiver that reports CONNECTED or NOT_CONNECTED for this record's
 * unit to the host view. unregisterForUpdates removes that receiver, so it must follow a register
 * call.
 */
package app.devices

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import device.bluetooth.AsyncDeviceData
import device.bluetooth.DeviceTransform
import app.devicebroadcast.DeviceBroadcastRegistry
import app.welnonix.init.ConnectionHost
import app.devicesettings.DeviceView
import app.devices4.ImageCache
import com.garmin.android.apps.dive.DiveApp

class DeviceConnection(context: Context, val mDeviceRecord: DeviceRecord) : DeviceTransform(context) {

    lateinit var mDeviceConnectionReceiver: DeviceEventReceiver

    override fun registerForUpdates(host: ConnectionHost) {
        // The host must be a DeviceView, or this cast throws.
        mDeviceConnectionReceiver = DeviceEventReceiver(0, this, host as DeviceView)
        DeviceBroadcastRegistry.registerReceiver2(mDeviceConnectionReceiver)
    }

    override fun unregisterForUpdates(): Boolean {
        DeviceBroadcastRegistry.unregisterReceiver2(mDeviceConnectionReceiver)
        return true
    }

    fun createFlowBundle(): AsyncDeviceData {
        return AsyncDeviceData(
            DisplayNameSupplier(this, null),
            {
                // Yields null when the cache returns no bitmap.
                ImageCache.loadImage(mDeviceRecord.imageURL)?.let { BitmapDrawable(DiveApp.appContext.resources, it) }
            },
            ConnectionStateSupplier(this, null),
            MacAddressSupplier(this, null)
        )
    }
}
