/*
 * Section order for the device list, passed as ordinals 0 to 2.
 */
package com.garmin.android.apps.dive.ui.profile.devices

enum class `DeviceListAdapter$DeviceListBuilder$Group` {
    PairedDevices,
    NotPairedToDive,
    TroubleConnecting,
}
