/*
 * A section header that also carries isOffline and is diffed by hand: groupId gives identity, and
 * full data class equality decides whether a rebind is needed.
 */
package pridavex

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class OuterHeaderItem(
    val title: String, val groupId: Int, val isOffline: Boolean
) :
    IDiffItem {
    override fun isItemTheSameAs(item: Any) = item is OuterHeaderItem && item.groupId == groupId

    /**
     * Any change of title or isOffline counts as changed contents.
     */
    override fun areContentsTheSame(item: Any) = item == this

    /**
     * A null payload means a changed header is rebound in full.
     */
    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? = null

    override fun toString(): String = "OuterHeader(title=$title, groupId=$groupId, isOffline=$isOffline)"
}
