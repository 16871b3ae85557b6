package com.garmin.android.apps.dive.ui.devicesetup.scanning

internal data class FamiliesDeviceType(val families: List<DeviceProductFamily>) : BuoyColorField {
    /**
     * Prints the short label "Families" rather than the class name.
     */
    override fun toString(): String = "Families(families=$families)"
}
