/*
 * Builds the flat row list for a grouped list. refreshItems asks the subclass's grouper for groups
 * from the group source and expands each into spacer, header and data rows. It then appends a
 * trailing spacer and submits the result to the diffing base adapter. pinnedIds is fixed at
 * construction and decides which expandable groups show their rows.
 */
package pridavex

import android.content.Context
import app.adapter.DelegatingListAdapter
import app.chips.DiffItemCallback
import app.list.ListItemBuilder

abstract class GroupedListAdapter(context: Context, expandedGroupedIds: List<Any?>) :
    DelegatingListAdapter(
        context,
        DiffItemCallback()
    ) {
    val pinnedIds: Set<Any?> = expandedGroupedIds.toSet()
    var currentItems: Any = emptyList<Any>()

    abstract fun getGroupSource(): Any?
    abstract fun getGrouper(): ListItemBuilder

    fun refreshItems(
        context: Context,
        groupSource: Any? = getGroupSource(),
        forceRedraw: Boolean = false,
        completionAction: (() -> Unit)? = null
    ) {
        val currentPinnedIds = pinnedIds.toList()
        val newItems = getGrouper().createItems(context, groupSource)
            .flatMapTo(ArrayList<Any>()) { item ->
                // Every builder returns DiveGroup entries; the list is typed loosely by the builders.
                val group = item as DiveGroup
                val pinned = group.groupId in currentPinnedIds
                mutableListOf<Any>().apply {
                    if (group.showSpacer) add(TypeOnlyRecyclerModel())
                    group.header?.let { add(it) }
                    // Collapsed expandable groups show only their header
                    if (pinned || group.header !is HeaderExpandableItem) {
                        addAll(group.dataList)
                    }
                }
            }
            .apply { add(TypeOnlyRecyclerModel()) }
        currentItems = newItems
        // A null completionAction passes no callback.
        submitList(newItems, completionAction?.let { Runnable { it() } })
        if (forceRedraw) {
            notifyDataSetChanged()
        }
    }
}
