/*
 * Binds one of two inline multi-entry editors for the dive edit list: buddy names when isBuddy is
 * 0, and otherwise a video link. Each bind stores its MultiInLineTextEntry on the adapter as
 * topTextEntry or bottomTextEntry. Entries are read from the previously stored editor before that
 * field is overwritten, so earlier edits survive a rebind instead of being rebuilt from
 * diveDetail. A header or a Space spacer is shown depending on whether there is content. Changes
 * are reported through a DispatchLambda tied to the adapter, the header and this holder.
 */
package app.fenvetix.edit

import android.widget.LinearLayout
import android.widget.Space
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import app.clicks.InlineVideoConfig
import app.clicks.ObserverRouter
import app.clicks.TextInputConfig
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.ui.DispatchLambda
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.video.VideoSource
import app.devices3.DeviceBinding
import views.setVisible

/** isBuddy 0 binds the buddies entry, any other value the video entry */
class BuddyVideoViewHolder(
    private val adapter: EditFenveTixAdapter,
    private val binding: DeviceBinding,
    private val isBuddy: Int): ViewHolderBase(binding.primary as LinearLayout), ViewBindingProvider {
    /**
     * Exposes the DeviceBinding given to the constructor.
     */
    override fun getBinding(): ViewBinding = binding

    /**
     * A single observer instance per holder lets bind remove it before observing again. Without
     * that step, LiveData throws when the same observer is added under a different lifecycle
     * owner.
     */
    private val videoObserver = ObserverRouter(adapter, 25)

    override fun bind(position: Int) {
        val context = itemView.context
        if (isBuddy == 0) {
            // This read must happen before topTextEntry is reassigned below, or the earlier
            // entries are lost.
            val entries = adapter.topTextEntry?.entries
            val multiInLineTextEntry = binding.lookup as MultiInLineTextEntry
            adapter.topTextEntry = multiInLineTextEntry
            val outerHeaderView = binding.secondary as OuterHeaderView
            val buddy = adapter.diveDetail?.buddy
            // Comma separated names, trimmed, empty ones dropped
            val buddies = if (buddy != null) {
                // For example, "Ann, ,Bo," yields the list Ann, Bo.
                buddy.split(",").mapNotNull { name -> name.trim().ifEmpty { null } }
            } else {
                emptyList()
            }
            outerHeaderView.title = context.getString(R.string.div_buddies)
            val isEmpty = buddies.isEmpty()
            val group = adapter.group
            // The header needs at least one buddy and no group. The spacer shows when there are no
            // buddies or the group is Buddies, so with another group and some buddies, neither one
            // shows.
            outerHeaderView.setVisible(!isEmpty && group == null)
            (binding.tag as Space).setVisible(isEmpty || group == EditFenveTixGroup.Buddies)
            val title = context.getString(R.string.buddy)
            // Entries kept from the previous editor take priority over the names parsed from
            // diveDetail.
            multiInLineTextEntry.setup(entries ?: buddies, MultiInLineEditType.Text, title, context.getString(R.string.edit_buddies_hint), 5, 245,
                TextInputConfig(49, userTextInputType = UserTextInputType.BuddyName),
                valueCallback = DispatchLambda(adapter, outerHeaderView, this, 14))
        } else {
            val entries = adapter.bottomTextEntry?.entries
            val source = VideoSource.YouTube
            val multiInLineTextEntry = binding.lookup as MultiInLineTextEntry
            adapter.bottomTextEntry = multiInLineTextEntry
            val liveData = multiInLineTextEntry.liveData
            // Without liveData, no observer is attached. The context must be a LifecycleOwner, or
            // the cast throws.
            if (liveData != null) {
                liveData.removeObserver(videoObserver)
                liveData.observe(multiInLineTextEntry.context as LifecycleOwner, videoObserver)
            }
            // Only the first video in the dive's media is used.
            val current = adapter.diveDetail?.media?.videos?.firstOrNull()?.toVideoMetadata()
            // Fall back to the plain URL when the thumbnail or the title is empty
            val value: Any? = when {
                current == null -> null
                // A null thumbnailUrl or title fails this == true check, so the metadata object is
                // kept. For example, an empty thumbnailUrl puts the plain url string in the editor
                // instead.
                current.thumbnailUrl?.isEmpty() == true -> current.url
                current.title?.isEmpty() == true -> current.url
                else -> current
            }
            val entry = context.getString(R.string.edit_video)
            val outerHeaderView = binding.secondary as OuterHeaderView
            outerHeaderView.title = entry
            // Here the header and the spacer are never shown together, since both depend on
            // whether a current video exists.
            outerHeaderView.setVisible(current != null)
            (binding.tag as Space).setVisible(current == null)
            // With no video and no earlier entries, listOfNotNull gives an empty list, so the
            // editor starts with no rows.
            val list = entries ?: listOfNotNull(value)
            val title = context.getString(R.string.edit_video_url)
            // The add row is hidden while the adapter is offline.
            multiInLineTextEntry.setup(list, MultiInLineEditType.Video, title, context.getString(R.string.edit_video_url_hint), 1,
                inlineData = InlineVideoConfig(listOf(source)),
                showAddRow = !adapter.offline,
                valueCallback = DispatchLambda(adapter, outerHeaderView, this, 15))
        }
    }
}
