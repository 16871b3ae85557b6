/*
 * Tells the recycler's diff which list entries are the same item and whether their contents
 * changed. Image media are matched by UUID and compared by versions, video media use their own
 * comparison methods, and paging stops always match one another. Any other pair falls back to
 * equals for identity.
 */
package app.click

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import paging.PagingStop

class MediaDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val isOldImageMedia = oldItem is ImageMedia
        // Two images count as unchanged when their version lists are equal, even if other fields
        // differ.
        return if (oldItem is ImageMedia && newItem is ImageMedia) {
            oldItem.versions == newItem.versions
        } else if (oldItem is VideoMedia && newItem is VideoMedia) {
            oldItem.areContentsTheSame(newItem)
        } else {
            // Two paging stops always have the same contents.
            if (oldItem is PagingStop) {
                val isNewPagingStop = newItem is PagingStop
                if (isNewPagingStop) {
                    return true
                }
            }
            // Pairs that are not both images or both videos end up here. Image against video
            // differs on both checks and returns false. Image against PagingStop differs only in
            // image-ness and returns true, as do two carousel images.
            val isNotImageMedia = isOldImageMedia != (newItem is ImageMedia)
            if (isNotImageMedia) {
                val isVideoMedia = oldItem is VideoMedia
                if (isVideoMedia != (newItem is VideoMedia)) {
                    return false
                }
            }
            true
        }
    }

    /**
     * Image identity is the UUID alone, so an image whose versions change is reported as the same
     * item with changed contents.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ImageMedia && newItem is ImageMedia) {
            oldItem.imageUUID == newItem.imageUUID
        } else if (oldItem is VideoMedia && newItem is VideoMedia) {
            oldItem.isItemTheSameAs(newItem)
        } else if (oldItem is PagingStop && newItem is PagingStop) {
            true
        } else {
            oldItem == newItem
        }
    }
}
