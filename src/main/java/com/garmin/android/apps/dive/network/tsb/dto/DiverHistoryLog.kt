/*
 * Serializable, parcelable record that pairs a diver's ant_id with that diver's history entries;
 * diverHistory is a var, so the list can be replaced after decoding.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiverHistoryLog(
    @SerialName("ant_id")
    val antId: Long,
    @SerialName("diver_history")
    var diverHistory: List<DiverHistory>,
) : Parcelable
