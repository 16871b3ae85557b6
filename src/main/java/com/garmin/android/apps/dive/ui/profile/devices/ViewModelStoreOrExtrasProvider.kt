/*
 * Supplies the activity's ViewModelStore when kind is 0, and its default creation extras for any
 * other kind.
 */
package com.garmin.android.apps.dive.ui.profile.devices

internal class ViewModelStoreOrExtrasProvider(
    private val activity: DeviceActivity,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
