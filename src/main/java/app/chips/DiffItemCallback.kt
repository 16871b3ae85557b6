/*
 * Adapts IDiffItem to DiffUtil by passing each check to the old item, so each item type decides
 * its own identity, equality and payload.
 */
package app.chips

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class DiffItemCallback : DiffUtil.ItemCallback<IDiffItem>() {
    override fun areContentsTheSame(oldItem: IDiffItem, newItem: IDiffItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun areItemsTheSame(oldItem: IDiffItem, newItem: IDiffItem): Boolean {
        return oldItem.isItemTheSameAs(newItem)
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        // The old item gets both items and builds the payload.
        return oldItem.getChangePayload(oldItem, newItem)
    }
}
