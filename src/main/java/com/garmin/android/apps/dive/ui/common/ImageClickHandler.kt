package com.garmin.android.apps.dive.ui.common

import android.view.View
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter.ViewType

/** Hears clicks on the items of an ImagePickerRow: the item's position, kind and view. */
interface ImageClickHandler {
    fun onImageClick(position: Int, type: ViewType, view: View, isSelected: Boolean)
}
