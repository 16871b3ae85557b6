/*
 * File-private enum with two values, Sync and Help.
 */
package com.garmin.android.apps.dive.ui.profile.devices

private enum class `DeviceRow$ImageState` {
    Sync, Help
}
