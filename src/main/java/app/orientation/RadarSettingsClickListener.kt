package app.orientation

import android.content.Intent
import android.view.View
import com.garmin.android.apps.dive.ui.tsb.radar.RadarSettingsBottomSheetFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbDiverLocationHelpActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarOrientationHelpActivity

/**
 * Click listener for the radar settings sheet: dismisses the sheet or opens
 * one of the help screens. Carries (host fragment, type tag).
 */
class RadarSettingsClickListener(
    val host: RadarSettingsBottomSheetFragment,
    val type: Int // 0 = dismiss, 1 = orientation help, else = diver location help
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any type other than 0 or 1 opens the diver location help.
        when (type) {
            0 -> host.dismiss()
            1 -> {
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                host.startActivity(Intent(host.requireContext(), TsbRadarOrientationHelpActivity::class.java))
            }
            else -> {
                host.startActivity(Intent(host.requireContext(), TsbDiverLocationHelpActivity::class.java))
            }
        }
    }
}
