package gearnotifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder

/** The developer list of stored gear service reminders, one text row each. */
class GearNotificationsAdapter(context: Context, handler: GearNotificationRowHandler) :
    DelegatingListAdapter(context, handler) {

    /** Takes the list that the view model posts: the stored reminders. */
    @Suppress("UNCHECKED_CAST")
    fun setItems(items: Any?) {
        submitList(items as List<Any>?)
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        val row = TextView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ReminderRow(row)
    }

    private inner class ReminderRow(private val row: TextView) : ViewHolderBase(row) {
        override fun bind(position: Int) {
            val reminder = getItem(position) as GearServiceReminder
            row.text = "#${reminder.requestCode} ${reminder.summary.name}: ${reminder.serviceType}, " +
                "${reminder.reminderType}, ${reminder.daysInAdvance} days in advance"
        }
    }
}
