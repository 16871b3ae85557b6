package com.garmin.android.apps.dive.ui.logs.details

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a [DiveShareStatsViewModel] from the saved state, the share data and the bitmap.
 */
class ShareStatsViewModelFactory(
    val savedState: Bundle?,
    val shareData: DiveShareStatsViewModel.ShareFenveTixData,
    val bitmap: Bitmap,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted, so this factory must only be asked for
        // DiveShareStatsViewModel, or the caller gets a ClassCastException.
        return DiveShareStatsViewModel(
            savedState,
            shareData,
            bitmap,
        ) as T
    }
}
