/*
 * Describes the picker launch as an activity result contract: createIntent sends the allowed input
 * images to MultiImagePickerActivity, and parseResult reads the chosen images back from the
 * returned intent.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage

class MultiImagePickerContract : ActivityResultContract<List<PickedImage>, ArrayList<PickedImage>?>() {
    override fun createIntent(context: Context, input: List<PickedImage>): Intent =
        Intent(context, MultiImagePickerActivity::class.java).apply {
            // Only include images that have a URI or an existing image
            putExtra("ExistingImagesKey", input.filterTo(ArrayList()) { it.newImagePath != null || it.existingImage != null })
        }

    /**
     * Ignores resultCode. The result is the list carried under the picked images key, or null when
     * no intent comes back.
     */
    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<PickedImage>? =
        intent?.getParcelableArrayListExtra("PickedImagesKey")
}
