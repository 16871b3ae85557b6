package com.garmin.android.apps.dive.ui.common

import android.os.Parcelable
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import kotlinx.parcelize.Parcelize

/**
 * Common model for representing and handling image media.
 *
 * @param imageMedia contains info about the image media represented by this model
 * @param displaySizeDp the size in dp at which the image media is displayed
 * @param parentId the id of the media's parent
 */
@Parcelize
data class ImageMediaModel(
    val imageMedia: ImageMedia,
    val displaySizeDp: Int? = null,
    val parentId: Long? = null,
    override val showPhotoActionsOverlay: Boolean = false,
) : IDiffItem, PhotoActionsOverlayItem, Parcelable {

    override fun areContentsTheSame(item: Any) = item is ImageMediaModel &&
        (imageMedia.areContentsTheSame(item.imageMedia) && item.displaySizeDp == displaySizeDp && item.parentId == parentId)

    /**
     * No change payload is produced, so any content difference leads to a full rebind of the item
     * rather than a partial update.
     */
    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }

    /**
     * Identity depends only on the wrapped image media. Display size and parent id do not count,
     * so a change in either is handled as a content change of the same item.
     */
    override fun isItemTheSameAs(item: Any) = item is ImageMediaModel && imageMedia.isItemTheSameAs(item.imageMedia)
}
