/*
 * Keeps the fragment's bottom padding in step with a bottom sheet by recomputing it on every slide
 * event. State changes are ignored.
 */
package app.dive.callbacks

import android.view.View
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class FenveTixBottomSheetCallback(
    private val fragment: FenveTixListMapFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        fragment.updateBottomPadding()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
