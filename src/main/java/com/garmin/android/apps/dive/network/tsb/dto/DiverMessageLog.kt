/*
 * Serializable, parcelable log of messages sent by one diver, keyed by ant_id; both fields are
 * nullable, so callers must handle a missing ID or message list.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiverMessageLog(
    @SerialName("ant_id")
    val antId: Long?,
    @SerialName("dvr_tx_msg_log")
    val messages: List<TsbMessagePacket>?,
) : Parcelable
