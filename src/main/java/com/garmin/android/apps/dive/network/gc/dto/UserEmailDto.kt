/*
 * Wraps one required email address so it can be serialized and passed between Android components
 * as a Parcelable.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserEmailDto(
    val emailAddress: String
): Parcelable
