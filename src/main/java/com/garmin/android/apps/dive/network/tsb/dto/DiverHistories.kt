/*
 * Pairs a timestamp with a list of diver history logs, read from the JSON keys timestamp and
 * divers_history_logs, and made Parcelable so it can be passed between Android components.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DiverHistories(
    @SerialName("timestamp") val timestamp: Long,
    @SerialName("divers_history_logs") val histories: List<DiverHistoryLog>,
) : Parcelable
