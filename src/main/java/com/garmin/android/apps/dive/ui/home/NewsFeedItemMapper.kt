/*
 * Converts a feed dive, a cached dive record or an offline dive record into a NewsFeedItem, and
 * returns null for any other input or when no detail is available. The detail is used directly, or
 * is obtained from the cached or offline record through asFeedDive. Only the offline record
 * supplies the created timestamp and the upload-blocked flag. Media nodes are split into images
 * and videos, and heatmap clusters and mini dives are mapped to their API models.
 */
package com.garmin.android.apps.dive.ui.home

import app.dive.helpers.AsImage
import app.dive.helpers.AsVideo
import app.dive.helpers.Cluster
import app.device2.OfflineDiveDetailRecord
import dive.records.CachedDiveRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapClusterAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.toActivity
import com.garmin.android.apps.dive.util.data.Location

fun Any?.toNewsFeedItem(): NewsFeedItem? {
    val cached = this as? CachedDiveRecord
    val offline = this as? OfflineDiveDetailRecord

    val createdTimestamp = offline?.createdTimestamp
    // Sources are tried in order: the receiver itself as a FeedDive, then the cached record's
    // detail, then the offline record's effective detail.
    val detail = this as? FeedDive
        ?: cached?.detail?.asFeedDive(null)
        ?: offline?.effectiveDetail()?.asFeedDive(null)

    val feedDive = detail ?: return null

    val diveLocation = DiveLocation(
        entryLoc = feedDive.location?.entryLoc,
        exitLoc = feedDive.location?.exitLoc
    )
    val media = feedDive.media

    val nodes = media?.mapNotNull { entry ->
        entry?.fragments?.graphMedia
    }

    // Nodes of other types, and image or video nodes whose fragment is null, are dropped; with no
    // media at all, both lists end up empty rather than null.
    val images = nodes?.filterIsInstance<AsImage>()?.mapNotNull { asImage ->
        asImage.fragments?.graphImage?.let { graphImage ->
            ImageMedia.fromGraphQLImage(graphImage, null)
        }
    }.orEmpty()

    val videos = nodes?.filterIsInstance<AsVideo>()?.mapNotNull { asVideo ->
        asVideo.fragments?.graphVideo?.let { graphVideo ->
            VideoMedia.fromGraphQLVideo(graphVideo)
        }
    }.orEmpty()

    // The clusters list is cast unchecked to List<Cluster>; a null heatmap or a null cluster list
    // leaves heatmap null.
    @Suppress("UNCHECKED_CAST")
    val heatmap = (feedDive.heatmap?.clusters as List<Cluster>?)?.map { cluster ->
        HeatmapClusterAPIModel(
            clusterCenter = Location(
                latitude = cluster.clusterCenter.latitude,
                longitude = cluster.clusterCenter.longitude
            ),
            weight = cluster.weight
        )
    }

    return NewsFeedItem(
        feedId = feedDive.id,
        activity = feedDive.toActivity(),
        isCachedDive = cached != null,
        offlineId = createdTimestamp,
        exceededUploadFailCount = offline?.isUploadBlocked,
        tags = feedDive.diveTags,
        numberOfDives = feedDive.numberOfDives,
        location = diveLocation,
        media = Media(images, videos),
        notes = feedDive.notes,
        privateNotes = feedDive.privateNotes,
        showMapFirst = feedDive.activityPreferences?.showMapFirst ?: false,
        freeDiveType = feedDive.freeDiveType,
        apneaDives = feedDive.miniDives?.mapNotNull {
            ApneaDive.emptyObject().copy(
                startTime = it.startTime,
                totalTime = it.totalTime.toFloat(),
                discipline = it.discipline,
                poolApneaType = it.type
            )
        }.orEmpty(),
        heatmap = heatmap
    )
}
