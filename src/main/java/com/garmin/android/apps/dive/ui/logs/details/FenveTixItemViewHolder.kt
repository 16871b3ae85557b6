package com.garmin.android.apps.dive.ui.logs.details

import android.view.View

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.adapter.DelegatingListAdapter
import app.logs.stats.StatsAdapter
import app.logs.stats.StatsListItem
import pridavex.RowViewHolder

/**
 * mode chooses the adapter cast. 0 requires a FenveTixAdapter, and any other value requires a
 * StatsAdapter. A mismatched pair throws ClassCastException.
 */
class FenveTixItemViewHolder(private val adapterParam: DelegatingListAdapter, private val itemView1: View, private val mode: Int) : RowViewHolder(itemView1, 1) {
    override fun getItem(i: Int): IDiffItem {
        return when (mode) {
            0 -> (adapterParam as FenveTixAdapter).getItem(i) as IDiffItem
            else -> (adapterParam as StatsAdapter).getItem(i) as StatsListItem
        }
    }
    /**
     * Both branches return itemView1, so mode has no effect here.
     */
    override val rootView: View
        get() {
            return when (mode) {
                0 -> itemView1
                else -> itemView1
            }
        }
}
