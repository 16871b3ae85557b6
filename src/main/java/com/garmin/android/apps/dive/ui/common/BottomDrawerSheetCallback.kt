package com.garmin.android.apps.dive.ui.common

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * BottomDrawerSheetCallback keeps the [BottomDrawerFragment] from being dragged away while it is not hideable
 *
 * @property drawerFragment The [BottomDrawerFragment] containing the callback
 */
class BottomDrawerSheetCallback(
    val drawerFragment: BottomDrawerFragment,
    val bottomSheetBehavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Track this separately because when state changes we lose this information
     */
    var wasDragging = false

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // This snapshot is taken before the field is updated, so a HIDDEN state is judged by
        // whether the earlier states were part of a drag.
        val wasDragging = this.wasDragging

        // settling keeps the flag, so a drag that ends in a settle still counts as a drag
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            this.wasDragging = true
        } else if (newState != BottomSheetBehavior.STATE_SETTLING) {
            this.wasDragging = false
        }

        // if we're set to NOT hideable, check to see if this state
        // change was due to the drawer being dragged away, if so, snap it back to
        // COLLAPSED
        if (!drawerFragment.hideable) {
            // Only a drag that ends in HIDDEN is undone. A hide with no drag before it is left
            // alone.
            if ((wasDragging && newState == BottomSheetBehavior.STATE_HIDDEN)) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                return
            } else {
                // The behavior's own hideable flag is cleared only once the sheet reaches a state
                // that is neither HIDDEN nor SETTLING. While either of those is in progress, the
                // flag stays set.
                if (bottomSheetBehavior.isHideable) {
                    if (newState != BottomSheetBehavior.STATE_HIDDEN && newState != BottomSheetBehavior.STATE_SETTLING) {
                        bottomSheetBehavior.isHideable = false
                    }
                }
            }
        }

        // Only resting, visible states are copied into the fragment. DRAGGING, SETTLING and HIDDEN
        // never overwrite its state.
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            drawerFragment.state = newState
        }

        (drawerFragment.contentFragment as? BottomSheetHost)?.bottomSheetCallback?.onStateChanged(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        (drawerFragment.contentFragment as? BottomSheetHost)?.bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
    }
}
