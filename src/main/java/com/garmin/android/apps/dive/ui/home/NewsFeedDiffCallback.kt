/*
 * Tells a RecyclerView diff which old and new feed entries are the same item and whether their
 * content is unchanged. It handles three cases. Feed dives match by id and compare by equals. Diff
 * items use their own methods. Paging stops always match. A pair that fits none of these cases
 * never matches.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import paging.PagingStop

class NewsFeedDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is FeedDive && newItem is FeedDive -> oldItem.id == newItem.id
            oldItem is IDiffItem && newItem is IDiffItem -> oldItem.isItemTheSameAs(newItem)
            // Every paging stop counts as the same item, so a stop kept across updates is not
            // removed and re-added.
            oldItem is PagingStop && newItem is PagingStop -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Uses FeedDive's equals, so a false result here makes DiffUtil rebind the row for
            // that dive.
            oldItem is FeedDive && newItem is FeedDive -> oldItem == newItem
            oldItem is IDiffItem && newItem is IDiffItem -> oldItem.areContentsTheSame(newItem)
            oldItem is PagingStop && newItem is PagingStop -> true
            else -> false
        }
    }
}
