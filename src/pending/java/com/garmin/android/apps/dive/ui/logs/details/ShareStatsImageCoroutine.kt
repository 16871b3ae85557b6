package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareStatsImageCoroutine(
    private val activity: DiveShareStatsActivity,
    private val overlay: PrimaryImageData?
) {
    suspend fun run() {
        val view = activity.sectionTitleView.value
        // A null overlay or overlay type gives a null bitmap, which clears the image view.
        val bitmap = overlay?.let {
            it.overlayType?.let { template ->
                val discreteImageUri = activity.unusedLazy.value
                val shareData = it.shareData
                // The image is built on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    ShareImageBuilder(activity, template, shareData, discreteImageUri)()
                }
            }
        }
        view.setImageBitmap(bitmap)
    }
}
