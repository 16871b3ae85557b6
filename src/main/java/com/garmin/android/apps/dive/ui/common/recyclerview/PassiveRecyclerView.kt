package com.garmin.android.apps.dive.ui.common.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler view that doesn't respond to event handlers
 */
class PassiveRecyclerView(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    /**
     * Returning false leaves every touch unhandled, so touch scrolling never starts in this view.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Ignore
        return false
    }
}
