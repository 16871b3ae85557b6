/*
 * Couples a bottom sheet to the map. Sliding updates the fragment's bottom padding. Reaching state
 * 6 moves the camera to initialBounds, which the flow collector stores while the list drawer is in
 * state 2 or 3. initialBounds is cleared after the move so later state changes do not repeat it.
 */
package com.garmin.android.apps.dive.ui.explore

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dive.lambdas.BaseMapView

class ExploreMapSheetCallback(
    private val fragment: ExploreFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float
    ) {
        fragment.updateBottomPadding()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val site = fragment.initialBounds
        if (newState == 6 && site != null) {
            (fragment.mapView as BaseMapView).moveCameraToBounds(site, 0.0f, true)
            fragment.initialBounds = null
        }
    }
}
