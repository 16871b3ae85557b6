/*
 * Handles clicks on the location screen, choosing by an integer code. Code 0 toggles the radar
 * viewpoint between phone and buoy and announces the change, 1 opens the radar settings sheet, and
 * other codes open the diver location help activity. The listener holds no state of its own, and
 * every branch acts through the fragment.
 */
package app.orientation

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.snackbar.showSnackbar
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.radar.RadarSettingsBottomSheetFragment
import com.garmin.android.apps.dive.ui.tsb.radar.RadarViewpointHolder
import com.garmin.android.apps.dive.ui.tsb.radar.TsbDiverLocationHelpActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView

class TsbLocationClickListener(
    private val fragment: TsbLocationFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val binding = fragment.binding
                val current = binding?.radarView?.viewpoint
                // Any viewpoint other than Phone switches to Phone, including a null one when the
                // binding or radar view is missing.
                val newViewpoint =
                    if (current == TsbRadarContainerView.Viewpoint.Phone) {
                        TsbRadarContainerView.Viewpoint.Buoy
                    } else {
                        TsbRadarContainerView.Viewpoint.Phone
                    }
                fragment.setViewpoint(newViewpoint, true)
                fragment.showViewpointTooltip()
                // No snackbar is shown when the host activity isn't a TsbMainActivity.
                val mainActivity = fragment.requireActivity() as? TsbMainActivity
                mainActivity?.let {
                    val rootLayout = it.rootLayout
                    // The message depends on RadarViewpointHolder.viewpointFlow as read here,
                    // after setViewpoint has run.
                    val message = if (RadarViewpointHolder.viewpointFlow.value == TsbRadarContainerView.Viewpoint.Buoy) {
                        fragment.getString(R.string.tsb_radar_viewpoint_change, "Descent S1")
                    } else {
                        fragment.getString(R.string.tsb_radar_viewpoint_change_buoy)
                    }
                    showSnackbar(fragment.requireContext(), rootLayout, message).show()
                }
            }
            1 -> {
                val binding = fragment.binding
                // The orientation option is offered only in the Phone viewpoint with an
                // orientation source, and && skips bindView when the viewpoint isn't Phone.
                val hasOrientation = binding?.radarView?.viewpoint == TsbRadarContainerView.Viewpoint.Phone &&
                    fragment.bindView(null).radarView.hasOrientationSource()
                val dialog = RadarSettingsBottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("ShowOrientationKey", hasOrientation)
                    }
                }
                dialog.show(fragment.parentFragmentManager, dialog.tag)
            }
            else -> {
                val intent = Intent(fragment.requireContext(), TsbDiverLocationHelpActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }
}
