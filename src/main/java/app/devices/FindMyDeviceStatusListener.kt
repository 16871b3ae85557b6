package app.devices

import app.ui.actionbar.DeviceActionStatus
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import app.rensalia.proto.DeviceInfo2
import velnoza.ActionListener

/**
 * Outcome of one find-my-device request sent by [transform]. Either way the row leaves its
 * in-progress state; a failed request also shows the not-connected dialog on [fragment]. The
 * request reports from the device's scope, so both run on the main thread.
 */
class FindMyDeviceStatusListener(
    private val transform: FindMyDeviceTransform,
    private val fragment: SettingsDeviceFragment,
) : ActionListener {

    override fun onEventRemoved(device: DeviceInfo2?) {
        fragment.activity?.runOnUiThread {
            transform.statusListener?.onResult(DeviceActionStatus.DEFAULT)
            transform.showNotConnectedDialog(fragment)
        }
    }

    override fun onEventUpdated(device: DeviceInfo2?) {
        fragment.activity?.runOnUiThread {
            transform.statusListener?.onResult(DeviceActionStatus.DEFAULT)
        }
    }
}
