/*
 * Handles results returned to FenveTixFragment through the fragment's diveDataViewModel. An image
 * picker result replaces any pending uploads with the picked images and uploads them off the main
 * thread. A review fragment result writes the updated review into the tagged site flow.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewFragmentFactory
import app.explore.model.PelsaLin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dive.util3.ServerResponse

class FenveTixResultListener(private val fragment: FenveTixFragment) : FragmentResultListener,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or extra becomes an empty list, so a successful result with nothing
            // picked still cancels current uploads and stores an empty selection.
            val pickedImages = result.data?.let {
                IntentCompat.getParcelableArrayListExtra(
                    it,
                    "PickedImagesKey",
                    MultiImagePickerActivity.PickedImage::class.java
                )
            } ?: ArrayList()
            val uploadHelper = fragment.diveDataViewModel.uploadHelper
            uploadHelper.cancelUploads()
            uploadHelper.setPickedImages(pickedImages)
            val viewModel = fragment.diveDataViewModel
            // The context is read here in the callback, because requireContext throws if the
            // fragment is no longer attached.
            val context = fragment.requireContext()
            // Reset the upload state before the picked images are uploaded
            viewModel.mediaState.value = ServerResponse()
            // Dispatchers.Default keeps the upload off the main thread, and viewModelScope cancels
            // it when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.uploadPickedImages(context)
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // When getUpdatedReview returns null the block is skipped; inside the block, this refers
        // to the returned review.
        ReviewFragmentFactory.getUpdatedReview(bundle)?.run {
            val pelsaLinDataFlow =
                fragment.diveDataViewModel.detailRepository.pelsaLinHandler.taggedPelsaLin
            // If no site is tagged, there is nothing to attach the review to, so the result is
            // dropped.
            val siteData = pelsaLinDataFlow.value ?: return
            // A new PelsaLin is pushed with every field carried over except callingUserReview.
            pelsaLinDataFlow.value = PelsaLin(
                name = siteData.name,
                altNames = siteData.altNames,
                location = siteData.location,
                uuid = siteData.uuid,
                marineProtected = siteData.marineProtected,
                countryCode = siteData.countryCode,
                tags = siteData.tags,
                experienceLevels = siteData.experienceLevels,
                maxDepth = siteData.maxDepth,
                isPopular = siteData.isPopular,
                media = siteData.media,
                searchScore = siteData.searchScore,
                mapImagePreview = siteData.mapImagePreview,
                reviewStats = siteData.reviewStats,
                callingUserReview = this,
                poiResult = siteData.poiResult
            )
        }
    }

}
