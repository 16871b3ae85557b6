package com.garmin.android.apps.dive.network.media.dto.flag

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flag source enum for media flags.
 */
@Serializable
enum class FlagSource {
    /**
     * Serialized as "CUSTOMER"; the Kotlin constant name never appears in the JSON.
     */
    @SerialName("CUSTOMER")
    Customer
}
