package app.devicescan.prereq

import app.background.ResponseDispatcher
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BaseDeviceScanFragment

/**
 * The negative button of a prerequisite prompt: the user turned the request down, and the scan
 * step hears why. Kind 0 is the enable-Bluetooth prompt, 1 the enable-location prompt, 2 the
 * follow-up to a denied Bluetooth permission and 3 the follow-up to a denied location permission.
 */
class PermissionRejectionAction(
    val controller: ResponseDispatcher,
    val fragment: BaseDeviceScanFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val state = when (kind) {
            0 -> PrereqResolveState.USER_REJECTED_BLUETOOTH_ENABLE
            1 -> PrereqResolveState.USER_REJECTED_LOCATION_ENABLE
            2 -> PrereqResolveState.USER_REJECTED_BLUETOOTH_PERMISSION
            else -> PrereqResolveState.USER_DID_NOT_ENABLE_LOCATION_PERMISSION
        }
        fragment.onResolveState(state)
    }
}
