package app.adapter

import android.view.View
import androidx.core.view.ViewCompat
import app.inlinefield.AccessibleItem
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * An intermediary abstraction between ViewHolderBase and views that will be drawn in a list
 * managed by a RecyclerView, keeping track of the custom accessibility actions of the item.
 */
abstract class AccessibleViewHolder(
    itemView: View,
    val mDelegate: ItemMover
): ViewHolderBase(itemView), AccessibleItem {
    /**
     * Ids of the actions this holder added, kept so they can be removed before the next bind adds
     * new ones.
     */
    protected val accessibilityActionIds = mutableListOf<Int>()

    override fun canReorder(): Boolean {
        return false
    }

    /**
     * Model data is bound first, then accessibility actions are rebuilt for the item now in this
     * holder.
     */
    final override fun bind(position: Int) {
        bindModel(mDelegate.adapter.getItem(position))
        refreshAccessibilityActions()
    }

    /**
     * Bind model data to the viewHolder.
     */
    abstract fun bindModel(itemModel: RecyclerModel)

    /**
     * Hook for clients to add custom accessibility actions.
     */
    protected open fun onItemBound(itemModel: RecyclerModel) {}

    /**
     * Old actions are removed before onItemBound runs, so repeated binds never stack duplicate
     * actions. The item is looked up by bindingAdapterPosition.
     */
    fun refreshAccessibilityActions() {
        val position = bindingAdapterPosition
        val itemModel = mDelegate.adapter.getItem(position)

        accessibilityActionIds.forEach { ViewCompat.removeAccessibilityAction(itemView, it) }
        accessibilityActionIds.clear()

        onItemBound(itemModel)
    }
}
