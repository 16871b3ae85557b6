/*
 * Builds intents that open MultiImagePickerActivity with a starting list of images and a limit on
 * how many may be selected.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage

@Suppress("DEPRECATION")
object MultiImagePickerIntents {

    /**
     * The starting list is filtered the same way as in MultiImagePickerContract, and maxSelected
     * defaults to 10.
     */
    fun createIntent(context: Context, existingImages: List<PickedImage>, maxSelected: Int = 10): BlockedByGDPRDeleteIntent<*> =
        BlockedByGDPRDeleteIntent(context, MultiImagePickerActivity::class.java, true).apply {
            // Only include images that have a URI or an existing image
            putExtra("ExistingImagesKey", existingImages.filterTo(ArrayList()) { it.newImagePath != null || it.existingImage != null })
            putExtra("MaxSelectedImagesKey", maxSelected)
        }

    /**
     * Wraps each image of the dive as an existing picked image with no new path and allows only
     * one image to be selected.
     */
    fun createIntentFromDiveDetail(context: Context, diveDetail: DiveDetail): BlockedByGDPRDeleteIntent<*> {
        val pickedImages = diveDetail.media.images
            .map { image ->
                PickedImage(existingImage = image, newImagePath = null)
            }
        return createIntent(context, pickedImages, maxSelected = 1)
    }
}
