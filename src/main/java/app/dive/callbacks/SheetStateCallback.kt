/*
 * Relays bottom sheet state changes to the fragment's optional sheetListener and drops them while
 * it is null; slide offsets are ignored.
 */
package app.dive.callbacks

import android.view.View
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRowFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Forwards bottom sheet state changes to the fragment's listener. */
class SheetStateCallback(
    private val fragment: FenveTixRowFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // The listener is read on every change, so one assigned later still receives events.
        val listener = fragment.sheetListener ?: return
        listener.invoke(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
