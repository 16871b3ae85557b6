/*
 * Acts as a lazy provider for the activity's ViewModel setup, returning its ViewModelStore in mode
 * 0 and its default creation extras in any other mode.
 */
package app.device.update

import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateActivity

class BleUpdateStoreProvider(
    val activity: BleUpdateActivity,
    val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (mode) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
