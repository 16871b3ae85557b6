package com.garmin.android.apps.dive.ui.devicesetup.scanning

/**
 * What the device photo of a setup screen shows: the device's image ([Photo]), or the placeholder
 * animation while no image is known ([NoPhoto]).
 */
sealed interface DeviceScanKey

/** No device image is known yet. */
data object NoPhoto : DeviceScanKey
