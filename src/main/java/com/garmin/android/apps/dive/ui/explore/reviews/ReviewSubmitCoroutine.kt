package com.garmin.android.apps.dive.ui.explore.reviews

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * The submit step of the review editor, launched in the view model's scope once a rating is set:
 * uploads the picked images and sends the new or edited review (SubmitReviewContinuation).
 */
class ReviewSubmitCoroutine(
    private val viewModel: EditReviewViewModel,
    private val context: Context,
    private val locale: Locale,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SubmitReviewContinuation(viewModel, context, locale).run(scope)
    }
}
