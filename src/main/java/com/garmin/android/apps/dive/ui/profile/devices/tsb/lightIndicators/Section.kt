package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

/**
 * Private at top level, so it is visible only within this file. Ordinals follow declaration order.
 */
private enum class Section {
    Power,
    Wifi,
    Bluetooth,
    Software,
    Charging,
    Other,
}
