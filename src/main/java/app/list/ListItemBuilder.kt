package app.list

import android.content.Context
import androidx.compose.ui.graphics.vector.ImageVector
import pridavex.DiveGroup
import pridavex.EmptyViewHolder
import pridavex.HeaderExpandableItem
import pridavex.OuterHeaderItem

/**
 * Builds the groups of a grouped list (see pridavex.GroupedListAdapter) from the adapter's data.
 * Each group is keyed by an id, usually the ordinal of the screen's group enum.
 */
abstract class ListItemBuilder {

    abstract fun createItems(context: Context, data: Any?): List<Any?>

    /**
     * A group with one placeholder row and no header, shown while there is no data yet.
     */
    fun createPlaceholderList(groupId: Int): DiveGroup =
        DiveGroup(groupId, mutableListOf(EmptyViewHolder()), null, false)

    /**
     * A group of the given rows. The header is added only when showHeader is set and a name is
     * given; hasDivider puts a spacer row before the group. hideDivider and disable are kept on the
     * group for its rows.
     */
    fun createDataItem(
        groupId: Int,
        items: List<Any?>,
        headerName: String? = null,
        hasDivider: Boolean = true,
        showHeader: Boolean = false,
        hideDivider: Boolean = false,
        disable: Boolean = false,
    ): DiveGroup {
        val header = if (showHeader && headerName != null) OuterHeaderItem(headerName, groupId, disable) else null
        return DiveGroup(groupId, items.filterNotNull().toMutableList(), header, hasDivider, hideDivider, disable)
    }

    /**
     * A group under an expandable header with the given title and icon (a drawable id or a
     * vector). Its rows show only while the group is expanded.
     */
    fun createListItem(
        groupId: Int,
        items: List<Any?>,
        title: String,
        icon: Int? = null,
        image: ImageVector? = null,
        isEnabled: Boolean = true,
    ): DiveGroup {
        val header = HeaderExpandableItem(title, groupId, image, icon, isEnabled, true, null, false)
        return DiveGroup(groupId, items.filterNotNull().toMutableList(), header, true)
    }
}
