/*
 * Lists message sources, mapped to and from the wire names WATCH and TSB.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MessageSource {
    @SerialName("WATCH")
    Watch,

    @SerialName("TSB")
    Tsb,
}
