package actions

import app.log.SettingsClickListener
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.DeviceTransform
import views.SettingItemView

/**
 * A transform whose row click is handled by its [delegate], read again on every click. By default
 * the click runs the settings screen's shared row click handling for this transform (help, feature
 * setup and accessory pages, the preferred activity tracker).
 */
interface SettingActionHandler {
    val delegate: SettingClickDelegate
        get() = SettingClickDelegate { fragment, settingsViewModel, metadata, item ->
            SettingsClickListener(this as? DeviceTransform, fragment, settingsViewModel, metadata, item)
                .onClick(item)
        }
}

/** Handles the click of one settings row. */
fun interface SettingClickDelegate {
    fun onClick(
        fragment: SettingsDeviceFragment,
        settingsViewModel: SettingsViewModel,
        metadata: Map<String, Any>?,
        item: SettingItemView
    )
}
