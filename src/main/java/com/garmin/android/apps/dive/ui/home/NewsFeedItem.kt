package com.garmin.android.apps.dive.ui.home

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapClusterAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.FreeDiveType
import kotlinx.parcelize.Parcelize

/**
 * A data class that contains all the UI content of a FeedDive post
 */
@Parcelize
data class NewsFeedItem(
    val feedId: Long?,
    val activity: DiveActivity,
    val isCachedDive: Boolean = false,
    val offlineId: Long? = null,
    val exceededUploadFailCount: Boolean? = null,
    val tags: List<DiveTag>? = null,
    val numberOfDives: Long? = null,
    val location: DiveLocation? = null,
    val media: Media? = null,
    val notes: String? = null,
    val privateNotes: String? = null,
    val showMapFirst: Boolean? = null,
    val freeDiveType: FreeDiveType? = null,
    val apneaDives: List<ApneaDive>? = null,
    val heatmap: List<HeatmapClusterAPIModel>? = null,
) : Parcelable
