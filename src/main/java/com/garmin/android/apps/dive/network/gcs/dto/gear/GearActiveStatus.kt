package com.garmin.android.apps.dive.network.gcs.dto.gear

import app.flow.Providers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The active status of a piece of gear.
 */
@Serializable
enum class GearActiveStatus {
    /**
     * JSONKey encodes via these names and strips quotes, so Retired yields RETIRED.
     */
    @SerialName("ACTIVE")
    Active,
    @SerialName("RETIRED")
    Retired;

    /**
     * Retrieves the KEY defined via Serial Name for use in building JSON.
     */
    val JSONKey: String get() = Providers.json.encodeToString(GearActiveStatusSerializer(), this).replace("\"", "")
}
