/*
 * Holds a linear list's measured size fixed while item removals animate, then lets it resize. A
 * removal clears the auto-measure flag, whether it comes from the layout callback or from an
 * observer on the current adapter. While the flag is clear, onMeasure reuses the current width and
 * height. Once the item animator reports it is done, the flag is set again and a new layout is
 * requested.
 */
package com.garmin.android.apps.dive.ui.common.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EditableRecyclerViewLayout(context: Context) : LinearLayoutManager(context) {
    /**
     * When false, RecyclerView stops auto-measuring and onMeasure pins the size.
     */
    private var autoMeasure: Boolean = true

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val removalObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            autoMeasure = false
        }
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        // Detach from the old adapter first, so its removals no longer clear the flag.
        observedAdapter?.unregisterAdapterDataObserver(removalObserver)
        observedAdapter = newAdapter
        newAdapter?.registerAdapterDataObserver(removalObserver)
        removeAllViews()
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)

        autoMeasure = false

        // Waiting a frame lets the removal animation start before the check. isRunning with a
        // listener calls it at once when idle, otherwise when animations end.
        postOnAnimation {
            recyclerView.itemAnimator?.isRunning (object: RecyclerView.ItemAnimator.ItemAnimatorFinishedListener{
                override fun onAnimationsFinished() {
                    autoMeasure = true
                    requestLayout()
                }
            })
        }
    }

    override fun isAutoMeasureEnabled(): Boolean = autoMeasure

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        if (!autoMeasure) {
            // Skip predictive animations and keep the current size while removals are animating.
            requestSimpleAnimationsInNextLayout()
            setMeasuredDimension(getWidth(), getHeight())
        }
    }
}
