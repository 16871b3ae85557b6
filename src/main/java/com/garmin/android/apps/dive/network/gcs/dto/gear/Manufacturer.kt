package com.garmin.android.apps.dive.network.gcs.dto.gear

import app.flow.Providers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gear makers, written to JSON under their SerialName strings (as a gear's brand). Only the maker
 * that the app tests for is listed; other brands stay plain strings.
 */
@Serializable
enum class Manufacturer {
    @SerialName("GARMIN") Garmin;

    /**
     * Serialized name of this maker without the surrounding quotes, e.g. GARMIN.
     */
    fun getJSONKey(): String =
        Providers.json.encodeToString(ManufacturerSerializer(), this).replace("\"", "")
}
