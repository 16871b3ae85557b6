/*
 * Items with equal titles count as the same row, and equals decides whether that row must rebind,
 * so a retitled item is treated as a removal plus an insertion.
 */
package troubleshooting

import androidx.recyclerview.widget.DiffUtil

class TroubleshootingItemDiffCallback: DiffUtil.ItemCallback<TroubleshootingItem>() {
  override fun areItemsTheSame(
    oldItem: TroubleshootingItem, newItem: TroubleshootingItem
  ): Boolean {
    return oldItem.title == newItem.title
  }

  override fun areContentsTheSame(
    oldItem: TroubleshootingItem, newItem: TroubleshootingItem
  ): Boolean {
    return oldItem == newItem
  }
}
