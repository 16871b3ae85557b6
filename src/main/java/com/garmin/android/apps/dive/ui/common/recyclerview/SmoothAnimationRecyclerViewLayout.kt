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

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val dataObserver = SmoothAnimationDataObserver(this)

    /**
     * Clear existing views when the adapter changes
     */
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        // The observer moves from the last observed adapter to the new one; a null adapter gets none.
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = newAdapter
        newAdapter?.registerAdapterDataObserver(dataObserver)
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
