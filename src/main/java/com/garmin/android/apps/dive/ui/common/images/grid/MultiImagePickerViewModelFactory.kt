/*
 * Lets the ViewModel provider build MultiImagePickerViewModel with the picker's images, selection
 * options and saved state.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage

internal class MultiImagePickerViewModelFactory(
    private val mExistingImages: List<PickedImage>,
    private val startWithoutSelection: Boolean,
    private val maxSelected: Int?,
    private val savedState: Bundle?,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns a MultiImagePickerViewModel, so the unchecked cast
     * holds only when that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MultiImagePickerViewModel(mExistingImages, startWithoutSelection, maxSelected, savedState) as T
    }
}
