/*
 * Lets DiffUtil match offline dive records between list submissions by creation timestamp, then
 * compare them by equals.
 */
package app.dive.offline

import androidx.recyclerview.widget.DiffUtil
import app.device2.OfflineDiveDetailRecord

/**
 * DiffUtil callback for OfflineDiveDetailRecord items.
 */
class DiveDiffCallback : DiffUtil.ItemCallback<OfflineDiveDetailRecord>() {
    override fun areItemsTheSame(oldItem: OfflineDiveDetailRecord, newItem: OfflineDiveDetailRecord): Boolean {
        // Two records sharing a timestamp count as one item, so other changes rebind the row
        // instead of moving it.
        return oldItem.createdTimestamp == newItem.createdTimestamp
    }

    override fun areContentsTheSame(oldItem: OfflineDiveDetailRecord, newItem: OfflineDiveDetailRecord): Boolean {
        return oldItem == newItem
    }
}
