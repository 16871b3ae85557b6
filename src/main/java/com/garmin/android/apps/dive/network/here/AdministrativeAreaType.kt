package com.garmin.android.apps.dive.network.here

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of administrative area a HERE result stands for.
 */
@Serializable
enum class AdministrativeAreaType {
    /**
     * Decoding matches these SerialName strings, not the Kotlin entry names.
     */
    @SerialName("county") County,
    @SerialName("state") State,
    @SerialName("country") Country,
    ;
}
