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
        val vm = viewModel
        // Index 0 yields a PhotoUploadHelper and any other value a text field state, so callers
        // must cast the result to match the index they passed.
        return when (typeIndex) {
            0 -> {
                val uploadCategory = MediaServiceCategory.PoiReview
                val uploadHelper = PhotoUploadHelper(vm, uploadCategory, true)
                // With no initial review or no images, null is passed to setPickedImages.
                val pickedImages = vm.initialReview?.images?.map { imageMedia ->
                    MultiImagePickerActivity.PickedImage(imageMedia, null)
                }
                uploadHelper.setPickedImages(pickedImages?.toCollection(ArrayList()))
                uploadHelper
            }
            else -> {
                // A new review starts with empty text.
                val initialText = vm.initialReview?.reviewText ?: ""
                mutableStateOf(TextFieldValue(initialText))
            }
        }
    }
}
