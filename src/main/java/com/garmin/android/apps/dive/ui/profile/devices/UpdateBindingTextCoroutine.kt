/*
 * Sets the title to the connected label when a device is connected, otherwise to no devices found,
 * and passes the connection state to updateMenuVisibility.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.R

internal fun DeviceActivity.updateBindingTextCoroutine() {
    var textResId = R.string.no_devices_found
    DeviceActivity.supportedDeviceCodes.let {
        val isConnected = isDeviceConnected
        if (isConnected) {
            textResId = R.string.label_connected
        }
        mBinding.titleText.text = getString(textResId)
        updateMenuVisibility(isConnected)
    }
}
