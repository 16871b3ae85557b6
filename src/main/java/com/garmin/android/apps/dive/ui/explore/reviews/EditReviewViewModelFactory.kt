/*
 * Builds an EditReviewViewModel from the review inputs held in the constructor, plus a
 * SavedStateHandle made from the creation extras, so the view model gets both fixed launch
 * arguments and restorable saved state.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

class EditReviewViewModelFactory(
    private val stars: Int?,
    private val pelsaLinUuid: String?,
    private val originalReview: EditReviewViewModel.ThinReviewData?,
    private val pelsaLinName: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass : Class<T>, extras : CreationExtras) : T {
        return EditReviewViewModel(
            extras.createSavedStateHandle(),
            stars,
            pelsaLinUuid,
            originalReview,
            pelsaLinName
        ) as T
    }
}
