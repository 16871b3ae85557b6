package com.garmin.android.apps.dive.network.gcs.dto.gear

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The due indicator represents if something is not due yet, is approaching its due date, or is past due.
 */
@Serializable
enum class DueIndicator {
    /**
     * Renaming the Kotlin constants leaves the JSON unchanged; these SerialName strings are what
     * is read and written.
     */
    @SerialName("NOT_DUE")
    NotDue,
    @SerialName("APPROACHING_DUE")
    Approaching,
    @SerialName("PAST_DUE")
    PastDue,
}
