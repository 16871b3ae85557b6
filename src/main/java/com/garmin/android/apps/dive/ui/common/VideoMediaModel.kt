/*
 * Diff item for a video in a list, wrapping VideoMedia with optional dp sizing and an overlay
 * flag. Identity and content checks delegate to VideoMedia and also compare the two dp values.
 */
package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util.CommonUtils

/**
 * Wraps [VideoMedia] together with its display options.
 */
data class VideoMediaModel @JvmOverloads constructor(
    val videoMedia: VideoMedia,
    val displaySizeDp: Int? = null,
    val playButtonBottomOffsetDp: Int? = null,
    override val showPhotoActionsOverlay: Boolean = false,
) : IDiffItem, PhotoActionsOverlayItem {

    override fun isItemTheSameAs(item: Any): Boolean {
        return item is VideoMediaModel &&
                videoMedia.isItemTheSameAs(item.videoMedia)
    }

    /**
     * showPhotoActionsOverlay is not compared, so a change to the overlay flag alone counts as
     * unchanged contents.
     */
    override fun areContentsTheSame(item: Any): Boolean {
        return item is VideoMediaModel &&
                (videoMedia.areContentsTheSame(item.videoMedia) &&
                        (item.displaySizeDp == displaySizeDp && item.playButtonBottomOffsetDp == playButtonBottomOffsetDp)
                        )
    }

    /**
     * After checkDiffItems, no change payload is produced.
     */
    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }
}
