package app.orientation

import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarCallbacks
import com.garmin.android.apps.dive.ui.tsb.radar.RadarSettingsBottomSheetFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView

/**
 * Selection callback for the radar settings sheet — converts the index to the
 * enum entry and passes it to the TsbRadarCallbacks of the host activity.
 */
class RadarSettingsSelectionListener(
    val host: RadarSettingsBottomSheetFragment,
    val type: Int // 0 = orientation, else = divers
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Any non-zero type is treated as a divers selection.
        if (type == 0) {
            // The index must lie within the enum entries, or the lookup throws. The host activity
            // must implement TsbRadarCallbacks, or the cast fails.
            val orientation = TsbRadarContainerView.Orientation.values()[index]
            (host.getActivity() as TsbRadarCallbacks).setOrientation(orientation)
        } else {
            val divers = TsbRadarContainerView.Divers.values()[index]
            (host.getActivity() as TsbRadarCallbacks).setDivers(divers)
        }
    }
}
