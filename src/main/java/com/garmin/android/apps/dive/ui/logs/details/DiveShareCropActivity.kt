/*
 * Crops a photo and passes it, together with dive share data, to the stats screen. The share data
 * comes from DeepCopyCache under this activity's key in onCreate and is put back under that key in
 * onSaveInstanceState. After a successful crop, the full data is cached under the stats screen's
 * key and a reduced copy travels in the intent. Request code 2022 ties the stats screen's outcome
 * back here.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.analytics.switchmap.SharePhotoAnalytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.util.analytics.DiveShareAnalyticsSharingPage
import com.garmin.photo.ui.CropImageActivity

internal class DiveShareCropActivity : CropImageActivity() {

    /**
     * Set in onCreate from the cache; the crop, back and save paths all read it.
     */
    private lateinit var mShareDiveData: DiveShareStatsViewModel.ShareFenveTixData

    override fun finishWithResult(uri: Uri?) {
        // A null uri skips the hand-off and finishes through the base crop activity.
        if (uri != null) {
            // DiveShareStatsActivity reads this key from the cache first and uses the intent extra
            // only when the cache gives nothing.
            val shareDiveDataKey = "DiveShareStatsActivity_ShareDiveData"
            val cropDiveData = mShareDiveData
            DeepCopyCache.put(cropDiveData, shareDiveDataKey)
            val intent = Intent(
                this@DiveShareCropActivity,
                DiveShareStatsActivity::class.java
            ).apply {
                putExtra("image", uri)
                // The full data goes through the cache; the intent copy leaves out the first two properties
                putExtra(shareDiveDataKey, cropDiveData.copy(null, null))
            }
            startActivityForResult(intent, 2022)
        } else {
            super.finishWithResult(uri)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, cancel included, reloads the image so cropping can
        // restart.
        if (requestCode == 2022) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK) // Propagate the result
                finish()
            } else {
                loadImage() // Start over if the user cancels the share activity from this point
            }
        }
    }

    override fun onBackPressed() {
        // The cancel is tracked only when both the dive detail and its dive type are present.
        val diveType = mShareDiveData.diveDetail?.diveType
        if (diveType != null) {
            SharePhotoAnalytics.trackSharePhotoCancel(
                diveType,
                DiveShareAnalyticsSharingPage.CropPhoto,
            )
        }
        super.finishWithResult(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = "DiveShareCropActivity_shareDiveData"
        val parcelableTemp = DeepCopyCache.take(key)
        val restoredValue = parcelableTemp as? DiveShareStatsViewModel.ShareFenveTixData
        if (restoredValue != null) {
            mShareDiveData = restoredValue
        } else {
            finish() // Exit activity if no dive data is passed in
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val key = "DiveShareCropActivity_shareDiveData"
        // Stored under the key onCreate reads, so a recreated activity gets its data back.
        DeepCopyCache.put(mShareDiveData, key)
        super.onSaveInstanceState(outState)
    }
}
