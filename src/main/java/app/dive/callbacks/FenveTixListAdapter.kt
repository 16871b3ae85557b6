/*
 * Adapter for the dive log list that maps each item class to one of four row kinds and builds the
 * matching view holder. getItemViewType turns an item into a ViewType ordinal, and
 * createViewHolder turns that ordinal back into a view. The two must stay in step, since both
 * throw on anything they do not recognize. Dive rows share the adapter's action handler.
 * Placeholder rows are inflated from a layout whose child views are checked before use.
 */
package app.dive.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.chips.DiffItemCallback
import app.binding.TextLayoutBinding
import app.sessionhistory.CardViewHolder
import app.clicks.GenericViewHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.mobile.client.dive.core.ui.explore.items.IsCardViewType
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRow
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import dive.records.CachedDiveRecord
import app.device2.OfflineDiveDetailRecord
import paging.PagingStop
import io.supercharge.shimmerlayout.ShimmerLayout

class FenveTixListAdapter(context: Context, val actionHandler: FenveTixActionHandler, val flag: Boolean, val fragmentManager: FragmentManager) :
    DelegatingListAdapter(context, DiffItemCallback()) {

    /** The row kinds of the dive log list; only LargeCard rows are full-width cards. */
    enum class ViewType : IsCardViewType {
        FenveTix,
        LargeCard,
        ImageTitleSubtitle,
        Placeholder;

        override val isCard: Boolean
            get() = this == LargeCard
    }

    /**
     * EmptyStateCard and LargeCardItem share the LargeCard kind. An item of any other unlisted
     * class throws rather than falling back to a default row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as IDiffItem
        return when {
            item is EmptyStateCard || item is LargeCardItem -> ViewType.LargeCard.ordinal
            // Online, offline and cached dives all render as the same FenveTixRow.
            item is DiveActivity || item is OfflineDiveDetailRecord || item is CachedDiveRecord -> ViewType.FenveTix.ordinal
            item is PagingStop -> ViewType.Placeholder.ordinal
            item is EmptyListHolder -> ViewType.ImageTitleSubtitle.ordinal
            else -> throw Exception("Invalid view type in adapter")
        }
    }

    /**
     * viewType comes from getItemViewType, so it must be the ordinal of one of the four ViewType
     * values.
     */
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        var genericVh: ViewHolderBase
        when {
            viewType == ViewType.FenveTix.ordinal -> {
                val row = FenveTixRow(parent.context)
                // The handler is set before the row is wrapped, so every dive row reports its
                // actions to the same handler.
                row.actionHandler = actionHandler
                genericVh = GenericViewHolder(this, row, 11)
            }
            viewType == ViewType.LargeCard.ordinal -> {
                val largeCard = LargeCard(parent.context)
                genericVh = GenericViewHolder(this, largeCard, 10)
            }
            viewType == ViewType.ImageTitleSubtitle.ordinal -> {
                val emptyRow = ImageTitleSubtitleRow(parent.context)
                genericVh = DiveRowConfigurer(emptyRow, 0)
            }
            viewType == ViewType.Placeholder.ordinal -> {
                // Inflate the shimmer placeholder and verify its required child views
                val view = inflater.inflate(R.layout.view_dive_log_list_item_placeholder, parent, false)
                // missingId follows the child being checked at each step, so a failed lookup names
                // exactly that view. The order is image, lower description, title, upper
                // description.
                var missingId = R.id.log_item_placeholder_image
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.log_item_placeholder_image) != null) {
                    missingId = R.id.log_item_placeholder_lower_desc
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.log_item_placeholder_lower_desc) != null) {
                        // This cast assumes the layout's root is a ShimmerLayout. It runs after
                        // two children are found, so a wrong root throws ClassCastException rather
                        // than the named NullPointerException.
                        val layout = view as ShimmerLayout
                        missingId = R.id.log_item_placeholder_title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.log_item_placeholder_title) != null) {
                            missingId = R.id.log_item_placeholder_upper_desc
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.log_item_placeholder_upper_desc) != null) {
                                // The found children are not kept; only the root layout is passed
                                // to the binding.
                                val placeHolder = TextLayoutBinding(layout, layout, 3)
                                return CardViewHolder(placeHolder)
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null. getResourceName turns
                // the id into a readable resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw Exception("Invalid view type in dive log list adapter")
        }
        // The placeholder branch returns early, so only the other three kinds reach this line.
        return genericVh
    }
}
