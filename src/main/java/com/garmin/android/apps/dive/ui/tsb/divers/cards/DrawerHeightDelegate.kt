package com.garmin.android.apps.dive.ui.tsb.divers.cards

/**
 * The screen that shows a [TsbDiverCard] in its bottom drawer (the location and stats tabs): the
 * drawer is fitted again whenever the card's content changes, and the screen reloads the session
 * data on the card's refresh.
 */
interface DrawerHeightDelegate {
    fun updateDrawerHeight()

    fun onRefresh() {}
}
