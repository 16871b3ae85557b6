package com.garmin.android.apps.dive.ui.common.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recyclersupport.SmoothAnimationDataObserver

/**
 * Layout manager that makes RecyclerView items move to their new positions more smoothly.
 */
class SmoothAnimationRecyclerViewLayout(context: Context) : LinearLayoutManager(context) {

    /**
     * Starts true; while an item removal turns it off, measuring keeps the current width
     * and height until it is re-enabled.
     */
    @set:JvmName("setAutoMeasureEnabledProperty")
    var autoMeasureEnabled : Boolean = true

    override fun isAutoMeasureEnabled() : Boolean {
        return autoMeasureEnabled
    }

    /**
     * Clear existing views when the adapter changes
     */
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        // Each new adapter gets its own observer; a null adapter registers nothing.
        newAdapter?.run {
            registerAdapterDataObserver(
                SmoothAnimationDataObserver(this@SmoothAnimationRecyclerViewLayout))
        }
        removeAllViews()
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        // Hold the current size for this frame so removals animate in place, then restore
        // auto-measure and relayout on the next animation frame.
        autoMeasureEnabled = false
        postOnAnimation {
            autoMeasureEnabled = true
            recyclerView.requestLayout()
        }
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        // While disabled, keep the current size and ask for simple animations instead of resizing.
        if(!autoMeasureEnabled) {
            requestSimpleAnimationsInNextLayout()
            setMeasuredDimension(width, height)
        }
    }
}
