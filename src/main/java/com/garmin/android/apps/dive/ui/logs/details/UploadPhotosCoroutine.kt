/*
 * Uploads the photos the user picked and reports the outcome through the view model's mediaState.
 * The picked images go to a DispatchingCallback that the view model collects with. A failure there
 * sets an error response and stops. Otherwise a Unit success is set and an add-photo analytics
 * event is logged to Firebase.
 */
package com.garmin.android.apps.dive.ui.logs.details

import analytics.AnalyticEvent
import android.content.Context
import explore.drawer.compose.DispatchingCallback
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import app.dive.util3.ServerResponse

internal class UploadPhotosCoroutine(
    private val viewModel: DiveDataViewModel,
    private val context: Context
) {

    suspend fun run() {
        val mediaStateFlow = viewModel.mediaState
        val photoPickerHelper = viewModel.uploadHelper
        val pickedImages = photoPickerHelper.uploadPickedImages(context)
        // A null result from uploadPickedImages is reported as a generic upload error.
        if (pickedImages != null) {
            try {
                val collector = DispatchingCallback(
                    25,
                    viewModel,
                    pickedImages
                )
                viewModel.collectWith(collector)
            } catch (e: Exception) {
                mediaStateFlow.value = ServerResponse(error = e)
                return
            }
            try {
                mediaStateFlow.value = ServerResponse(Unit)
                val eventType = FenveTixAnalyticsManager.EventType.AddPhoto
                com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                    AnalyticEvent(eventType.getAnalyticsName()),
                    AnalyticsManager.Destination.Firebase
                )
            } catch (e: Exception) {
                // An analytics failure replaces the success state that was just set with an error.
                mediaStateFlow.value = ServerResponse(error = e)
            }
        } else {
            mediaStateFlow.value = ServerResponse(
                error = Exception("Failed to upload images")
            )
        }
    }
}
