/*
 * Lists the three theme choices: follow the device, always light, or always dark.
 */
package com.garmin.android.apps.dive.ui.more.settings

enum class NightMode {
    UseDeviceSetting,
    Light,
    Dark;

    companion object
}
