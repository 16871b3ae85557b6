package com.garmin.android.apps.dive.ui.tsb.stats

/** A page of the buoy stats tabs whose content can be scrolled back to its top. */
interface ScrollableTab {
    fun scrollToTop()
}
