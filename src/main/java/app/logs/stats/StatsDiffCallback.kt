/*
 * Diff callback that uses equality both for identity and for contents. An item with any changed
 * field is therefore treated as removed and reinserted, not as updated in place.
 */
package app.logs.stats

import androidx.recyclerview.widget.DiffUtil

class StatsDiffCallback : DiffUtil.ItemCallback<StatsListItem>() {

    override fun areItemsTheSame(
        oldItem: StatsListItem,
        newItem: StatsListItem
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: StatsListItem,
        newItem: StatsListItem
    ): Boolean = oldItem == newItem
}
