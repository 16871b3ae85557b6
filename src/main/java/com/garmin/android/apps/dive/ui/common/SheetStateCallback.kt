package com.garmin.android.apps.dive.ui.common

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(private val fragment: DismissableSheetHostFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only a collapse marks the sheet as hidden. Expanding, dragging and other states are
        // ignored.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.sheetHostViewModel.isSheetHidden.value = true
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
