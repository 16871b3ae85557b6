/*
 * Pool length unit, serialized as METER or YARD and parcelable; only Meters reports isMetric as
 * true.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class PoolLengthUnit : Parcelable {
    @SerialName("METER")
    Meters,
    @SerialName("YARD")
    Yards;

    val isMetric: Boolean
        get() = this == Meters
}
