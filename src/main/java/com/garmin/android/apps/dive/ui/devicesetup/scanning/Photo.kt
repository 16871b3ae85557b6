/*
 * Device image URL paired with its family, posted as device info state.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.devices.DeviceFamily

data class Photo(val url: String?, val family: DeviceFamily) : DeviceScanKey
