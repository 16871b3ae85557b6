/*
 * Both checks use data-class equality, so a chip with any changed field counts as a different item
 * and is removed and inserted rather than updated in place.
 */
package app.chips

import androidx.recyclerview.widget.DiffUtil

class DisplayChipDiffCallback : DiffUtil.ItemCallback<DisplayChip>() {
    override fun areItemsTheSame(oldItem: DisplayChip, newItem: DisplayChip): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: DisplayChip, newItem: DisplayChip): Boolean {
        return oldItem == newItem
    }
}
