package com.garmin.android.apps.dive.ui.devicesetup.scanning

/**
 * Which devices a scan looks for: one supported device type, the devices of some families, or
 * one device by its unit id. A null rule scans for every supported device.
 */
sealed interface DeviceFilterRule
