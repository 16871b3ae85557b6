/*
 * Tells ListAdapter how to diff selectable items. A matching id means the same row, and full item
 * equality means the row needs no redraw.
 */
package app.settings4

import androidx.recyclerview.widget.DiffUtil
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter.SelectableItem

class SelectableItemDiffCallback : DiffUtil.ItemCallback<SelectableItem>() {
    override fun areItemsTheSame(
        oldItem: SelectableItem,
        newItem: SelectableItem
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: SelectableItem,
        newItem: SelectableItem
    ): Boolean = oldItem == newItem
}
