/*
 * Builds the explicit intent that opens CropImageActivity for one image uri, with its extras taken
 * from a default Configuration.
 */
package com.garmin.photo.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

object CropImageIntents {
    fun createCropImageIntent(context: Context, imageUri: Uri): Intent {
        val configuration = CropImageActivity.Configuration()
        return Intent(context, CropImageActivity::class.java).apply {
            CropImageActivity.putImageExtras(this, imageUri, configuration)
        }
    }
}
