/*
 * Tells DiffUtil that two entries are the same item, with the same contents, only when they are
 * equal.
 */
package app.clicks

import androidx.recyclerview.widget.DiffUtil

class EntryDiffCallback : DiffUtil.ItemCallback<MultiInLineEntry>() {
    override fun areContentsTheSame(oldItem: MultiInLineEntry, newItem: MultiInLineEntry): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: MultiInLineEntry, newItem: MultiInLineEntry): Boolean = oldItem == newItem
}
