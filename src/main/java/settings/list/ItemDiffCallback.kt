/*
 * Identity and content both use equals, so any changed field makes DiffUtil treat the item as
 * removed and reinserted rather than updated.
 */
package settings.list

import androidx.recyclerview.widget.DiffUtil
import watchface.WatchFaceGridItem

class ItemDiffCallback : DiffUtil.ItemCallback<WatchFaceGridItem>() {
    override fun areItemsTheSame(
        oldItem: WatchFaceGridItem,
        newItem: WatchFaceGridItem
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: WatchFaceGridItem,
        newItem: WatchFaceGridItem
    ) = oldItem == newItem
}
