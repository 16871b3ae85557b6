package app.devicesettings

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord

/**
 * The help text for a device that is not connected: a paired device must be on and connected to
 * this app. A device that is not paired can't connect, so it gets no text (null).
 */
fun describeDevice(context: Context, device: DeviceRecord): String? {
    if (!device.isPaired()) return null
    val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    return context.getString(R.string.device_must_be_on_and_connected_to_placeholder_app, appName)
}
