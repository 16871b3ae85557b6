/*
 * Builds list rows for gear service reminders. Each row is an ImageTitleSubtitleRow wrapped in a
 * ReminderRowViewHolder, and the given diff callback decides how list updates are matched.
 */
package gear.reminders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase

import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow

class ImageTitleSubtitleRowDelegate(
    context: Context,
    diffCallback: DiffUtil.ItemCallback<GearServiceReminder>
) : DelegatingListAdapter(context, diffCallback) {
    override fun createViewHolder(
        parent: ViewGroup,
        viewInflater: LayoutInflater,
        forViewType: Int
    ): ViewHolderBase {
        val itemView = ImageTitleSubtitleRow(parent.context)
        // forViewType is ignored, so every view type gets the same row holder with 0 as its last
        // argument.
        return ReminderRowViewHolder(this, itemView, 0)
    }
}
