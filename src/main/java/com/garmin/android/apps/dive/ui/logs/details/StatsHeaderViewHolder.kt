/*
 * Binds section header rows for two adapters, chosen by mode: the dive details list for mode 0 and
 * a stats list for every other mode. bind sets a background color only in mode 0, then lets the
 * base RowViewHolder bind. getItem casts the adapter by the same mode to fetch the row's item.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.adapter.DelegatingListAdapter
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import pridavex.RowViewHolder
import app.logs.stats.StatsAdapter

/**
 * Mode 0 treats the adapter as a FenveTixAdapter and any other mode as a StatsAdapter, so a
 * mismatched mode and adapter throws ClassCastException.
 */
class StatsHeaderViewHolder(
    val adapter: DelegatingListAdapter,
    val view: View,
    val mode: Int,
) : RowViewHolder(view, 2) {
    override fun bind(position: Int) {
        when (mode) {
            0 -> {
                view.background = ColorDrawable(ContextCompat.getColor((adapter as FenveTixAdapter).context, R.color.dd2))
            }
        }

        super.bind(position)
    }

    override fun getItem(position: Int): IDiffItem {
        return when (mode) {
            // An item that is not an IDiffItem throws ClassCastException here.
            0 -> (adapter as FenveTixAdapter).getItem(position) as IDiffItem
            else -> (adapter as StatsAdapter).getItem(position) as IDiffItem
        }
    }

    override val rootView: View
        get() {
            // Every mode returns the view given to the constructor.
            return when (mode) {
                0 -> view
                else -> view
            }
        }
}
