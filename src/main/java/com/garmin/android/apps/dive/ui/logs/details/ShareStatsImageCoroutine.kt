package com.garmin.android.apps.dive.ui.logs.details

import android.widget.ImageView
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareStatsImageCoroutine(
    private val activity: DiveShareStatsActivity,
    private val overlay: PrimaryImageData?
) {
    suspend fun run() {
        val view = activity.findViewById<ImageView>(R.id.share_stats_preview)
        // A null overlay, or a drawing that fails, gives a null bitmap, which clears the image
        // view.
        val bitmap = overlay?.let {
            val template = it.overlayType
            val discreteImageUri = activity.unusedLazy.value
            val shareData = it.shareData
            // The image is built on the IO dispatcher.
            withContext(Dispatchers.IO) {
                ShareImageBuilder(activity, template, shareData, discreteImageUri).build(this)
            }
        }
        view.setImageBitmap(bitmap)
    }
}
