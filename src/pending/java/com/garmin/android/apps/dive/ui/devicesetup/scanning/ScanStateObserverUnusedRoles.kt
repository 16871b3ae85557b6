// Kinds 0 and 1 of ScanStateObserver, which no file creates (the only ScanStateObserver(.., N) is
// kind 2, in BaseDeviceScanFragment). Kept out of the build; the lines are as the first commit had them.
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.lifecycle.Observer
import app.binding.FragmentDeviceFamilyScanBinding

class ScanStateObserverUnusedRoles(private val fragment: BaseDeviceScanFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> with(fragment as DeviceFamilyScanFragment) {
                (getBinding(null) as FragmentDeviceFamilyScanBinding).titleText.text =
                    getString(2131954390, value as String?)
                // The title is rewritten with the value, then the current scan state is shown
                // again.
                showScanState(scanState)
            }
            1 -> with(fragment as DeviceFamilyScanFragment) {
                (getBinding(null) as FragmentDeviceFamilyScanBinding).devicePhoto.bind(
                    value as DevicePhotoModel,
                    viewLifecycleOwner
                )
                refreshDeviceViews()
            }
        }
    }
}
