package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Parcelable
import com.garmin.android.apps.dive.devices.DeviceFamily
import kotlinx.parcelize.Parcelize

/**
 * Parcelable display details of a scanned device.
 */
@Parcelize
class DisplayedDeviceInfo(
    var deviceName: String?,
    var imageUrl: String?,
    var deviceId: Long?,
    var macAddress: String?,
    var family: DeviceFamily?,
    val antId: String?
) : Parcelable {
}
