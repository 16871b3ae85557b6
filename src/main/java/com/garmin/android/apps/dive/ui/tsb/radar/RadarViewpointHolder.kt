package com.garmin.android.apps.dive.ui.tsb.radar

import app.preferences.PreferencesUtil
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The radar's viewpoint (phone or buoy), shared by the radar, the stats and the messaging screens.
 * It starts from the one the radar saved under "RadarViewpointKey"; the radar writes both on a change.
 */
object RadarViewpointHolder {
    @JvmStatic
    val viewpointFlow: MutableStateFlow<TsbRadarContainerView.Viewpoint> = MutableStateFlow(
        TsbRadarContainerView.Viewpoint.entries[PreferencesUtil.getIntPreference("RadarViewpointKey", true) ?: 0]
    )
}
