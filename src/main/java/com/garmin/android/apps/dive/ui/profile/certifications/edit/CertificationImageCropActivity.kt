/*
 * Crop screen that hands the cropped image's Uri back to whichever activity started it.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.garmin.photo.ui.CropImageActivity

internal class CertificationImageCropActivity : CropImageActivity() {

    override fun finishWithResult(uri: Uri?) {
        when (uri) {
            // A null Uri finishes without setResult, so the caller gets the default
            // RESULT_CANCELED and no data.
            null -> finish()
            else -> {
                val intent = Intent()
                intent.putExtra("croppedUriKey", uri)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
