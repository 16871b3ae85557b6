/*
 * Returns the activity's ViewModelStore when selector is 0, and its default view model creation
 * extras for any other value.
 */
package app.passcode

import com.garmin.android.apps.dive.ui.devicesetup.passcode.DevicePasscodeActivity

internal class PasscodeStoreProvider(
    val activity: DevicePasscodeActivity,
    val selector: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
