package coordinator

import app.message.DeviceSettingsResponse
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment

/**
 * The settings screen's reaction to one of the live values it observes; [kind] selects which:
 * 0 the response of a settings update (its invalidate and exit flags), 1 the pending state of an
 * update (the refresh indicator), 2 a device change and 3 a change of the device connection (both
 * invalidate the settings).
 */
class FragmentEventHandler(
    private val fragment: SettingsDeviceFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as DeviceSettingsResponse? ?: return
                fragment.handleSettingsValidation(response.isInvalidate, response.shouldExitInstantiation)
            }
            1 -> {
                if (value == true) {
                    fragment.showRefreshIndicator()
                } else {
                    fragment.hideRefreshIndicator()
                }
            }
            else -> fragment.settingsDeviceCoordinator.invalidateSettings()
        }
    }
}
