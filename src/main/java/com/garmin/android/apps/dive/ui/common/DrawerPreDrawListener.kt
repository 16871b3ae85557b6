package com.garmin.android.apps.dive.ui.common

import android.view.View
import android.view.ViewTreeObserver

/**
 * Sets the drawer's half-expanded ratio once, at the first draw, when its parent has a height.
 */
class DrawerPreDrawListener(
    private val view: View,
    private val drawerFragment: BottomDrawerFragment,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        drawerFragment.updateHalfExpandedRatio()
        return true
    }
}
