/*
 * Names the source of a last update, serializable and Parcelable, with integers mapped to
 * constants by declaration order.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class LastUpdateSource : Parcelable {
    // Unknown
    Invalid,

    // Received from FIT file
    Fit,

    // Received from Sonar
    Sonar,

    Ant,

    Iop,

    App;

    companion object {
        fun fromInt(value: Int?): LastUpdateSource? {
            // Null or unmatched values give null; reordering constants changes results.
            return values().firstOrNull { it.ordinal == value }
        }
    }
}
