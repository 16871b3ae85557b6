package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

/**
 * The sections of the light-indicator screen. Ordinals follow declaration order.
 */
enum class Section {
    Power,
    Wifi,
    Bluetooth,
    Software,
    Charging,
    Other,
}
