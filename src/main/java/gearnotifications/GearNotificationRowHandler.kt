package gearnotifications

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder

/** Diffs the gear service reminders of the developer list: one row per request code. */
class GearNotificationRowHandler : DiffUtil.ItemCallback<GearServiceReminder>() {
    override fun areItemsTheSame(oldItem: GearServiceReminder, newItem: GearServiceReminder): Boolean =
        oldItem.requestCode == newItem.requestCode

    override fun areContentsTheSame(oldItem: GearServiceReminder, newItem: GearServiceReminder): Boolean =
        oldItem == newItem
}
