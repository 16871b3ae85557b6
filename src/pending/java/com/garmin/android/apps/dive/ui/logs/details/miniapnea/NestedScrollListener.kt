/*
 * Sets a shared expanded flag once the drawn area of one bound row reaches at least 100 dp past
 * the top of another row, checked on every scroll change.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableState
import app.lifecycle3.dpToPx

class NestedScrollListener(
    private val activity: MiniFenveTixActivity,
    private val isHeaderExpanded: MutableState<Boolean>):
    View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val scrollBounds = Rect()
        val bottomSection = activity.mBinding
        bottomSection.rowL.getDrawingRect(scrollBounds)
        // y is rowT's position within its parent in pixels, so the 100 dp margin is converted to
        // pixels before comparing.
        val childBounds = bottomSection.rowT.y
        // Once set, the flag stays true.
        if (scrollBounds.bottom >= childBounds + 100.dpToPx(activity)) {
            isHeaderExpanded.value = true
        }
    }
}
