/*
 * Keeps the map in step with the detail bottom sheet. Each slide updates the fragment's bottom
 * padding. On a change to state 4, the camera moves once to a pending selected marker, which is
 * then cleared. The detail fragment's reviewState is true only in state 4.
 */
package com.garmin.android.apps.dive.ui.explore

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExploreDetailSheetCallback(
    private val fragment: ExploreFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float
    ) {
        fragment.updateBottomPadding()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val frag = fragment
        val pendingMarker = frag.selectedMarkerSpec
        if (newState == 4 && pendingMarker != null) {
            frag.moveCameraToMarker(pendingMarker)
            frag.selectedMarkerSpec = null
        }
        frag.detailFragment?.let {
            it.reviewState.value = newState == 4
        }
    }
}
