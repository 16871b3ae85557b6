package com.garmin.android.apps.dive.ui.tsb.radar

/**
 * The radar settings (orientation, which divers are shown) that the settings sheet reads and sets
 * through its host: the buoy session activity, which hands them on to the location fragment.
 */
interface TsbRadarCallbacks {
    fun getOrientation(): TsbRadarContainerView.Orientation?

    fun setOrientation(orientation: TsbRadarContainerView.Orientation?)

    fun getDivers(): TsbRadarContainerView.Divers?

    fun setDivers(divers: TsbRadarContainerView.Divers?)
}
