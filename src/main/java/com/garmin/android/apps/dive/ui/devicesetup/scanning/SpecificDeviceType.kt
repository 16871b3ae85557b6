/*
 * Filter rule naming one supported device type; toString prints it as SpecificType(type=...).
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.devices.SupportedDevices

internal data class SpecificDeviceType(val type: SupportedDevices) : DeviceFilterRule {
    override fun toString(): String = "SpecificType(type=$type)"
}
