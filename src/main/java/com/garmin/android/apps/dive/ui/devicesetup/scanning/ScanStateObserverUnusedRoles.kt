// Kinds 0 and 1 of ScanStateObserver (the only ScanStateObserver(.., N) is kind 2, in BaseDeviceScanFragment):
// DeviceFamilyScanFragment creates kind 1 for its device info; no file creates kind 0.
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.lifecycle.Observer
import app.binding.FragmentDeviceFamilyScanBinding
import com.garmin.android.apps.dive.R

class ScanStateObserverUnusedRoles(private val fragment: BaseDeviceScanFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> with(fragment as DeviceFamilyScanFragment) {
                (getBinding(null) as FragmentDeviceFamilyScanBinding).statusText.text =
                    getString(R.string.paired_model, value as String?)
                // The status text is rewritten with the value, then the current scan state is shown
                // again.
                updateState(state)
            }
            1 -> with(fragment as DeviceFamilyScanFragment) {
                (getBinding(null) as FragmentDeviceFamilyScanBinding).photo.bindConfig(
                    value as DeviceScanKey,
                    viewLifecycleOwner
                )
                updateState(state)
            }
        }
    }
}
