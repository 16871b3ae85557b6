/*
 * Holds one page of dive activities and its paging fields, with only totalCount required.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiveActivities(
    val diveActivities: List<DiveActivity>?,
    val pageNumber: Int?,
    val pageSize: Int?,
    val totalCount: Long
) : Parcelable
