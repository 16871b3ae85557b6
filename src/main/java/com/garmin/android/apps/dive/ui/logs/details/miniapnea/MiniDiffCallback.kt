/*
 * Gives DiffUtil its MiniDive comparison, using plain equality both to match items and to compare
 * their contents.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import androidx.recyclerview.widget.DiffUtil

internal class MiniDiffCallback : DiffUtil.ItemCallback<MiniDive>() {
    override fun areItemsTheSame(oldItem: MiniDive, newItem: MiniDive): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: MiniDive, newItem: MiniDive): Boolean =
            oldItem == newItem
}
