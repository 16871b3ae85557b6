/*
 * Supplies one of two values, chosen by kind. With 0, it returns the scanned device passed in the
 * fragment's arguments. Otherwise, it returns a state flow saying whether backups or devices are
 * still loading, tied to the fragment's view lifecycle.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class DeviceBackUpSupplier(
    private val fragment: DeviceBackUpFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val arguments = fragment.arguments
                val deviceInfo = if (arguments != null) {
                    BundleCompat.getParcelable(arguments, "scannedDeviceKey", DisplayedDeviceInfo::class.java)
                } else {
                    null
                }
                // Missing arguments and a missing parcel both end here, so kind 0 never returns
                // null.
                return deviceInfo ?: throw IllegalStateException("Can't find a null device.")
            }
            else -> {
                val viewModel = fragment.viewModel
                // The initial value follows the same rule as the combine below, so the flow starts
                // with the right answer before it is first collected.
                var loading = true
                if (viewModel.backupsFlow.value?.isComplete == true) {
                    val devicesResponse = viewModel.devicesFlow.value
                    if (devicesResponse == null || devicesResponse.isComplete) {
                        loading = false
                    }
                }

                return viewModel.backupsFlow.combine(
                    viewModel.devicesFlow
                ) { backupsResponse, devicesResponse ->
                    !(backupsResponse?.isComplete == true && (devicesResponse == null || devicesResponse.isComplete))
                }.stateIn(
                    fragment.viewLifecycleOwner.lifecycleScope, SharingStarted.Lazily, loading
                )
            }
        }
    }
}
