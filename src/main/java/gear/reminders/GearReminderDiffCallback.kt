/*
 * Tells a RecyclerView list diff which gear service reminders are the same entry and whether a
 * row's data changed.
 */
package gear.reminders

import androidx.recyclerview.widget.DiffUtil

import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder

class GearReminderDiffCallback : DiffUtil.ItemCallback<GearServiceReminder>() {
    /**
     * Identity is the requestCode alone, so a reminder whose other fields change keeps its row and
     * is only rebound.
     */
    override fun areItemsTheSame(oldItem: GearServiceReminder, newItem: GearServiceReminder) =
        oldItem.requestCode == newItem.requestCode

    override fun areContentsTheSame(oldItem: GearServiceReminder, newItem: GearServiceReminder) =
        oldItem == newItem
}
