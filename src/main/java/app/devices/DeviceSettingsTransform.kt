/*
 * A SettingsTransform bound to one DeviceRecord and a caller-supplied CoroutineScope, holding
 * mutable job, sync view and initialized state plus a broadcast receiver created with this
 * instance.
 */
package app.devices

import app.dive.lambdas.AppBroadcastReceiver
import device.settings.SettingsTransform
import kotlinx.coroutines.Job
import app.devicesettings.SyncMenuView
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.garmin.android.apps.dive.database.dto.DeviceRecord

class DeviceSettingsTransform(
    context: Context?,
    val device: DeviceRecord,
    val mScope: CoroutineScope
) : SettingsTransform(context) {
    var initialized: Boolean = false
    var job: Job? = null
    var deviceState: SyncMenuView? = null
    val listener = AppBroadcastReceiver(this, 2)

    override fun onUpdate(value: MutableMap<*, *>?) {

    }
}
