/*
 * Acts as a lazy provider for the software check activity's ViewModel setup: mode 0 returns its
 * ViewModelStore, and any other mode returns its default creation extras.
 */
package app.device.update

import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckActivity

class SoftwareCheckStoreProvider(
    val activity: SoftwareCheckActivity,
    val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (mode) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
