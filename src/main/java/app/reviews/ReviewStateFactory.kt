/*
 * Builds the initial state for one piece of the review editor, chosen by index: 0 yields a photo
 * upload helper for review images, seeded with the review's existing images; any other index
 * yields text field state holding the review text, or empty text when there is none.
 */
package app.reviews

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import app.fenvetix.edit.PhotoUploadHelper

class ReviewStateFactory(
    private val viewModel: EditReviewViewModel,
    private val typeIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (typeIndex) {
            0 -> {
                val uploadCategory = MediaServiceCategory.PoiReview
                val uploadHelper = PhotoUploadHelper(viewModel, uploadCategory, true)
                // With no initial review or no images, null is passed on as the picked list.
                val pickedImages = viewModel.initialReview?.images?.map { imageMedia ->
                    MultiImagePickerActivity.PickedImage(imageMedia, null)
                }
                uploadHelper.setPickedImages(pickedImages?.toCollection(ArrayList()))
                uploadHelper
            }
            else -> {
                val initialText = viewModel.initialReview?.reviewText ?: ""
                mutableStateOf(TextFieldValue(initialText))
            }
        }
    }
}
