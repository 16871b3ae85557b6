/*
 * Filter rule holding a list of device families; toString prints them as Families(families=[...]).
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.devices.DeviceFamily

internal data class FamiliesDeviceType(val families: List<DeviceFamily>) : DeviceFilterRule {
    override fun toString(): String = "Families(families=$families)"
}
