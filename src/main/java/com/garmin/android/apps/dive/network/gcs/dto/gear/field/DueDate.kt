/*
 * Lists three due states, running from not due through approaching due to past due, each
 * serialized under its upper-case wire name.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DueDate {
    @SerialName("NOT_DUE")
    NotDue,

    @SerialName("APPROACHING_DUE")
    ApproachingDue,

    @SerialName("PAST_DUE")
    PastDue;
}
