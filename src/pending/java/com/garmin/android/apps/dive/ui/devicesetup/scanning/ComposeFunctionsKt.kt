package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.devices.DeviceFamily

/**
 * What the device photo of a setup screen shows: the device's image, or the placeholder
 * animation while no image is known.
 */
sealed interface ComposeFunctionsKt

/** The device's image, with its family's placeholder while the image loads or when it is missing. */
data class PhotoKey(val imageUrl: String?, val family: DeviceFamily) : ComposeFunctionsKt

/** No device image is known yet. */
data object NoPhoto : ComposeFunctionsKt
