/*
 * Device list row kinds; the adapter uses each ordinal as its view type.
 */
package com.garmin.android.apps.dive.ui.profile.devices

enum class `DeviceListAdapter$ViewType` {
    PairedDevice,
    DisclosureRow,
    Spacer,
    Header,
    Tsb,
}
