package com.garmin.android.apps.dive.ui.explore.reviews

import android.content.Context
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import app.dive.util3.ServerResponse
import app.reviews.ReviewMenuItem
import app.reviews.ReviewStateFactory
import app.reviews.ReviewsPerDayConfig
import app.fenvetix.edit.ItemListProvider
import app.fenvetix.edit.PhotoUploadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.parcelize.Parcelize
import app.dive.helpers.POIReview
import com.apollographql.apollo.api.Error
import app.proxy.AppUtils
import app.proxy.incrementDailyCount

@OptIn(SavedStateHandleSaveableApi::class)
class EditReviewViewModel(
    savedStateHandle: SavedStateHandle,
    initialStarRating: Int?,
    // Read as fields by EditReviewResultHandler (Java).
    @JvmField internal val siteName: String?,
    @JvmField internal val initialReview: ThinReviewData?,
    internal val draftText: String?,
) : ViewModel(), ItemListProvider {
    val uiState = MutableStateFlow<ServerResponse<POIReview>?>(null)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Built on first access only, seeded with the images of the review being edited, if any.
     */
    private val imagePickerState2 = lazy { ReviewStateFactory(this, 0).invoke() as PhotoUploadHelper }

    /**
     * Kept in the SavedStateHandle so the rating survives process death; a missing initial rating
     * starts at 0 stars.
     */
    var stars: Int by savedStateHandle.saveable { mutableStateOf(initialStarRating ?: 0) }
    var reviewText: TextFieldValue by savedStateHandle.saveable(stateSaver = TextFieldValue.Saver) {
        // An existing review's text, else empty; the cursor starts at the beginning.
        mutableStateOf(TextFieldValue(initialReview?.reviewText ?: "", selection = TextRange.Zero))
    }

    fun getImagePickerState(): PhotoUploadHelper = imagePickerState2.value

    /** [stars] as the submit step and its result handler read it. */
    val starRating2: Int get() = stars

    /** [reviewText] as the result handler reads it. */
    val reviewText2: TextFieldValue get() = reviewText

    /** [reviewText] as the submit step reads it. */
    val reviewTextState: TextFieldValue get() = reviewText

    /** The star rating as the editor shows it; -1 means no star is chosen. */
    val rating: Int get() = stars

    fun onRatingChanged(rating: Int) {
        stars = rating
    }

    /** [reviewText] as the editor's text field shows it. */
    val reviewTextValue: TextFieldValue get() = reviewText

    fun onDraftTextChanged(value: TextFieldValue) {
        reviewText = value
    }

    /** Marks the review as being sent, then uploads the picked images and sends it in [scope]. */
    fun onSubmitClick(scope: CoroutineScope, context: Context) {
        uiState.value = ServerResponse()
        scope.launch { ReviewSubmitCoroutine(this@EditReviewViewModel, context, Locale.getDefault()).invoke(this) }
    }

    /** Uploads the tapped photo again. */
    fun onUploadPicture(context: Context, item: ReviewMenuItem) {
        getImagePickerState().retryUpload(item.index, context)
    }

    /** Drops the tapped photo from the picked images. */
    fun onRemovePicture(item: ReviewMenuItem) {
        getImagePickerState().removePickedImage(item.index)
    }

    /** Takes the images returned by the picker and starts uploading the new ones. */
    fun onChoosePicture(context: Context, result: ArrayList<PickedImage>?) {
        val picked = result ?: return
        getImagePickerState().setPickedImages(picked)
        getImagePickerState().restartUploads(context)
    }

    // Only images that already exist on the server
    override fun getItems() = getImagePickerState().let {
        // Null when nothing has been picked.
        it.pickedImages?.mapNotNull { it.existingImage }
    }

    @Parcelize
    data class ThinReviewData(
        val reviewId: Long,
        val starRating: Int,
        val reviewText: String?,
        val images: List<ImageMedia>? = null,
    ) : Parcelable

    companion object {
        @JvmStatic
        fun publishResult(
            viewModel: EditReviewViewModel,
            review: POIReview?,
            errors: List<Error>?,
            optionalException: Exception?,
            dailyCheckCount: Boolean,
        ) {
            // A passed exception takes precedence; otherwise only the first action error becomes
            // the exception.
            var exception = optionalException
            if (exception == null) {
                exception = errors?.firstOrNull()?.let {
                    Exception(it.message)
                }
            }
            if (exception != null) {
                viewModel.uiState.value = ServerResponse(error = exception)
            } else if (review != null) {
                viewModel.uiState.value = ServerResponse(review)
                // The daily counter is bumped only on a successful publish and only when
                // requested.
                if (dailyCheckCount) {
                    AppUtils.incrementDailyCount(ReviewsPerDayConfig)
                }
            } else {
                viewModel.uiState.value = ServerResponse(error = Exception("Null dive site review"))
            }
        }
    }
}
