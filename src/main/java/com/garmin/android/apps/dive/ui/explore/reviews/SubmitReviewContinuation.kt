/*
 * Submits the review being edited in an EditReviewViewModel: it uploads any picked images, works
 * out the text, language and rating to send, then runs an update mutation when an initial review
 * exists or a create mutation otherwise. Both results go to EditReviewResultHandler, which gets
 * the uploaded images and a 0 for update or 1 for create.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.FourFieldKey
import com.garmin.android.apps.dive.type.LanguageKey
import com.garmin.android.apps.dive.type.NamedQuadKey
import app.reviews.EditReviewResultHandler
import app.dive.util3.DiveUtil
import app.adapters.CreatePelsaLinReviewMutation
import app.adapters.UpdatePelsaLinReviewMutation
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class SubmitReviewContinuation(private val viewModel: EditReviewViewModel, private val context: Context, private val locale: Locale) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val imagePart = viewModel.getImagePickerState().uploadPickedImages(context)
        val images = imagePart?.let { viewModel.getImagePickerState().collectImageMedia(it) }

        val initialReviewData = viewModel.initialReview
        val sameContent =
            initialReviewData?.reviewText == viewModel.reviewTextState.text
        // Unchanged text is sent as null, so no language key is built for it.
        val reviewText = if (sameContent) null else viewModel.reviewTextState.text
        val language = reviewText?.let { text: String -> LanguageKey(DiveUtil.getInstance().resolveLanguage(text, locale), text) }
        // When no images were uploaded the id list is empty, not absent.
        val imageIds = images.orEmpty().map(ImageMedia::imageUUID)
        val reviewRating = viewModel.starRating2

        if (initialReviewData != null) {
            val reviewId = initialReviewData.reviewId
            // Marks an edit that clears the text of a review that had some.
            val downgraded = initialReviewData.reviewText != null && viewModel.reviewTextState.text.isBlank()
            val keys = FourFieldKey(com.apollographql.apollo.api.Input.optional(imageIds), com.apollographql.apollo.api.Input.optional(language), com.apollographql.apollo.api.Input.optional(downgraded), com.apollographql.apollo.api.Input.optional(reviewRating))
            ApolloService.mutate(UpdatePelsaLinReviewMutation(keys, reviewId)) { EditReviewResultHandler(viewModel, images, 0).invoke(it) }
        } else {
            val uuid = viewModel.siteName
            // New reviews pass siteName in the uuid position of the key.
            ApolloService.mutate(CreatePelsaLinReviewMutation(NamedQuadKey(com.apollographql.apollo.api.Input.optional(imageIds), uuid, com.apollographql.apollo.api.Input.optional(language), reviewRating))) { EditReviewResultHandler(viewModel, images, 1).invoke(it) }
        }
    }
}
