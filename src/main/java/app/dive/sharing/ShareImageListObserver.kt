/*
 * Observer for the share image selector that always refreshes visibility. For non-zero types it
 * also turns a paging response into list items, applies a default or restored selection, and
 * otherwise submits the items to the activity.
 */
package app.dive.sharing

import androidx.lifecycle.Observer
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity
import paging.PagingResponse

/**
 * Type 0 only refreshes the error page; any other type also submits the received media list.
 */
class ShareImageListObserver(
    private val activity: PelsaLinShareImageSelectorActivity,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                activity.updateVisibility()
            }
            else -> {
                // Non-zero types expect a PagingResponse, and any other value throws
                // ClassCastException.
                val mediaList = value as PagingResponse

                activity.updateVisibility()

                val items = activity.buildMediaItems(mediaList.data)

                AppLogger.debug("PelsaLinShareImageSelectorActivity", "Submitting list of images of size ${items.size}")

                // We default to the first image if an existing image hasn't been provided.
                val selection = activity.existingImageSelection
                // With no existing selection and a selectable first item, that item's UUID is
                // selected and the method returns without calling submitItems; for example, three
                // items select the first. An empty list or a non-image first item falls through to
                // the submit.
                if (selection == null) {
                    val image = items.firstOrNull() as? SelectableImageData
                    if (image != null) {
                        activity.setSelectedImage(image.imageMedia!!.imageUUID)
                        return
                    }
                } else if (activity.restoredSelection) {
                    // The flag is cleared before reapplying, so only the first emission after a
                    // restore reselects, and later ones submit.
                    activity.restoredSelection = false
                    activity.setSelectedImage(selection)
                    return
                }
                activity.submitItems(items)
            }
        }
    }
}
