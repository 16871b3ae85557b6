/*
 * Lists the media service categories and maps each one through SerialName to its JSON string,
 * which toString also returns. Some Kotlin names differ from their wire strings, such as Gear for
 * DIVE_GEAR.
 */
package com.garmin.android.apps.dive.network.media.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.flow.Providers.json

@Serializable
enum class MediaServiceCategory {
    @SerialName("PROFILE")
    Profile,
    @SerialName("DIVE_ACTIVITY")
    DiveActivity,
    @SerialName("ACTIVITY")
    Activity,
    @SerialName("DIVE_GEAR")
    Gear,
    @SerialName("POST")
    Post,
    @SerialName("POI")
    Poi,
    @SerialName("DIVE_POI_REVIEW")
    PoiReview;

    // The serial name without the surrounding JSON quotes
    override fun toString(): String = json.encodeToString(
        MediaServiceCategorySerializer(),
        this
    ).replace("\"", "")
}
