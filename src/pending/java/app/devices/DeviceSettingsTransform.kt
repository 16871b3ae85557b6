package app.devices

import app.dive.lambdas.AppBroadcastReceiver
import device.settings.SettingsTransform
import Hg.z0_2
import app.devicesettings.SyncMenuView
import Ng.d
import android.content.Context
import com.garmin.android.apps.dive.database.dto.DeviceRecord

class DeviceSettingsTransform(
    context: Context?,
    val device: DeviceRecord,
    val mScope: d
) : SettingsTransform(context) {
    /**
     * Nothing in this class assigns these fields, so callers set and clear them.
     */
    var initialized: Boolean = false
    var job: z0_2? = null
    var deviceState: SyncMenuView? = null
    val listener = AppBroadcastReceiver(this, 2)

    /**
     * Every update map, including null, is ignored here.
     */
    override fun onUpdate(value: MutableMap<*, *>?) {

    }
}
