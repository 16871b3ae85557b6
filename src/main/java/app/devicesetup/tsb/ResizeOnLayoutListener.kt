/*
 * Sizes the setup image once, after the observed view first lays out. It sets the image height to
 * 40 percent of that view's height, truncated to an int. For example, a view 1000 px tall gives a
 * 400 px image, and 1001 px gives 400.
 */
package app.devicesetup.tsb

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TsbBaseSetupBinding
import com.garmin.android.apps.dive.ui.devicesetup.tsb.LegacyTsbSetupFragment

class ResizeOnLayoutListener(val fragment: LegacyTsbSetupFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The listener unregisters itself first, so the layout pass triggered by the new image
        // params does not run it again.
        v.removeOnLayoutChangeListener(this)
        val params: ConstraintLayout.LayoutParams =
            (fragment.getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage.getLayoutParams() as ConstraintLayout.LayoutParams
        val fortyPercent = (v.getHeight() * 0.4).toInt()
        params.height = fortyPercent
        (fragment.getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage.setLayoutParams(params)
    }
}
