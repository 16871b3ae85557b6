/*
 * Acknowledgement report read from JSON under snake_case keys, and passable as a Parcelable. The
 * state is decoded through AckStateSerializer, and each field may be null.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AckReport (
    @SerialName("device_id") val deviceId: Long?,
    @SerialName("ack_state") @Serializable(with = AckStateSerializer::class) val ackState: AckState?,
    @SerialName("ack_timestamp") val timestamp: Long?
) : Parcelable
