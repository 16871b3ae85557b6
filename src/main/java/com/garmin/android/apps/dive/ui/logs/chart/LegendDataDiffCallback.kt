/*
 * Lets DiffUtil compare legend rows purely by data-class equality, for both identity and contents.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.recyclerview.widget.DiffUtil

class LegendDataDiffCallback : DiffUtil.ItemCallback<LegendData>() {
    /**
     * With no separate key, a row whose fields change is treated as a new item rather than an
     * updated one.
     */
    override fun areItemsTheSame(oldItem: LegendData, newItem: LegendData): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: LegendData, newItem: LegendData): Boolean {
        return oldItem == newItem
    }
}
