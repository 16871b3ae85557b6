/*
 * Serializable site with a name, a UUID and a coordinate encoded by GeoCoordinateSerializer.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes this type's name in serialized form.
 */
@Serializable
@SerialName("com.garmin.android.apps.dive.ui.more.developer.PelsaLinPOIImageCaptureActivity.PelsaLinBasicLocation")
data class PelsaLinBasicLocation(
    val name: String,
    val uuid: String,
    @Serializable(with = GeoCoordinateSerializer::class)
    val location: GeoCoordinate,
)
