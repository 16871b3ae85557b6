/*
 * Wraps an outage message string so it can be serialized and passed between Android components as
 * a Parcelable.
 */
package com.garmin.android.apps.dive.network.status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ServerOutageMessage(
    val message: String
): Parcelable
