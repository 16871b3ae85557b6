/*
 * Immutable pair of a version string and its change-log lines, both serializable and Parcelable;
 * either may be null.
 */
package com.garmin.android.apps.dive.network.omt.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ReleaseNote(
    val changeLog: List<String>?,
    val version: String?
) : Parcelable
