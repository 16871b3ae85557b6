package app.dive.callbacks

import android.view.ViewTreeObserver
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment

/**
 * Keeps the map's bottom padding clear of the dive drawer after each layout pass, when the
 * drawer's position is known.
 */
internal class FenveTixLayoutListener(
    private val fragment: FenveTixListMapFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.updateBottomPadding()
    }
}
