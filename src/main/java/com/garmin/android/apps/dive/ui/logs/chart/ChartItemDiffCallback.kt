/*
 * Compares LegacyTooltipData entries for list diffing using == for both checks, so an entry
 * unequal to its old self counts as a different item, not an updated one.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.recyclerview.widget.DiffUtil

class ChartItemDiffCallback : DiffUtil.ItemCallback<LegacyTooltipData>() {
    override fun areItemsTheSame(oldItem: LegacyTooltipData, newItem: LegacyTooltipData): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: LegacyTooltipData, newItem: LegacyTooltipData): Boolean {
        return oldItem == newItem
    }
}
