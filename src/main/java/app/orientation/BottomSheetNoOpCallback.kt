package app.orientation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * No-op `BottomSheetBehavior.BottomSheetCallback` — overrides both abstract
 * methods with empty bodies.
 */
class BottomSheetNoOpCallback : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Sliding and state changes trigger nothing through this callback.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {}
}
