/*
 * Shows a list of dive log entries in a RecyclerView, along with empty, error, offline and
 * loading-placeholder rows. getItemViewType picks a ViewType by the runtime class of each list
 * item and returns its ordinal. createViewHolder turns that ordinal back into a matching view
 * holder, and each holder's bind reads its item again with getItem. Dive rows and the empty-state
 * button both report to the shared actionHandler. SpacingItemDecoration also calls getItem, so row
 * spacing follows the same item classes.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import app.mobile.dive.client.core.data.model.StoredDive
import app.mobile.dive.client.core.data.model.pending.PendingDive
import app.mobile.dive.client.core.databinding.ViewFenveTixListItemPlaceholderBinding
import app.dive.callbacks.FenveTixActionHandler
import app.mobile.dive.client.core.ui.cards.views.EmptyStateCardView
import app.mobile.dive.client.core.ui.common.list.BaseAddItem
import app.chips.DiffItemCallback
import app.mobile.client.dive.core.ui.explore.items.IsCardViewType
import app.mobile.dive.client.core.ui.common.loading.LoadingItems
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import io.supercharge.shimmerlayout.ShimmerLayout

class FenveTixListAdapter(
    context: Context,
    private val actionHandler: FenveTixActionHandler
) : DelegatingListAdapter(context, DiffItemCallback()) {

    /**
     * Contents count as the same only when hasFilter matches, so switching the filter on or off
     * makes the list redraw the card with the other text.
     */
    data class EmptyStateCard(val hasFilter: Boolean) : BaseAddItem() {
        override fun areContentsTheSame(item: Any): Boolean {
            return this == item
        }
    }
    class ErrorStateCard : BaseAddItem()
    class LargeCardItem : BaseAddItem()

    /**
     * getItemViewType and createViewHolder both match on these ordinals, so any new constant needs
     * a branch in each of them.
     */
    enum class ViewType: IsCardViewType {
        FenveTix,
        LargeCard,
        ImageTitleSubtitle,
        Placeholder;

        /**
         * Only LargeCard holds a card view.
         */
        override val isCard: Boolean
            get() {
                return this == LargeCard
            }

        /**
         * Only the empty and error cards take the full width, because LargeCardItem maps to
         * ImageTitleSubtitle and not to LargeCard.
         */
        override fun isFullWidth(): Boolean {
            return this == LargeCard
        }
    }

    inner class CardViewHolder(
        val cardView: EmptyStateCardView
    ) : ViewHolderBase(cardView) {
        /**
         * Builds a CardConfig from the item's class and hands it to EmptyStateCardView with an
         * optional tap action.
         */
        override fun bind(position: Int) {
            val context = cardView.context
            val config: CardConfig?
            val tapHandler: (() -> Unit)?

            val data = getItem(position)
            when (data) {
                is EmptyStateCard -> {
                    val iconResId = R.drawable.empty_dive_logs
                    // With a filter on, the card says that nothing matches and gives no upload
                    // hint, since the log may hold dives that are only filtered out.
                    val title = if (data.hasFilter) {
                        context.getString(R.string.no_dive_logs_match)
                    } else {
                        context.getString(R.string.no_dive_logs)
                    }
                    val body = if (data.hasFilter) {
                        ""
                    } else {
                        context.getString(R.string.upload_or_manually_enter)
                    }
                    val ctaTextId = context.getString(R.string.add_a_dive_log)
                    config = CardConfig(
                        iconResId = iconResId,
                        title = title,
                        body = body,
                        ctaTextId = ctaTextId
                    )
                    // The call-to-action on the empty card always starts adding a new entry,
                    // whether or not a filter is on.
                    tapHandler = {
                        actionHandler.onAddFenveTix()
                    }
                }
                is ErrorStateCard -> {
                    val iconResId = R.drawable.dive_error
                    val title = context.getString(R.string.error)
                    val body = context.getString(R.string.looks_like_there_was_an_issue_refresh)
                    config = CardConfig(
                        iconResId = iconResId,
                        title = title,
                        body = body
                    )
                    // The error card has no call-to-action text and no tap action.
                    tapHandler = null
                }
                else -> {
                    // Items of any other class return here, so applyConfig is not called for them.
                    return
                }
            }
            EmptyStateCardView.applyConfig(config, cardView, tapHandler)
        }
    }

    inner class FenveTixViewHolder(
        private val row: FenveTixRow
    ) : ViewHolderBase(row) {
        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            // Accepts three item shapes and reduces each one to a single activity for FenveTixRow.
            val item = getItem(position)
            // Only PendingDive items set this flag. DiveActivity and StoredDive items pass false.
            val isAdapterItem = item is PendingDive
            // A DiveActivity is used as it is. A PendingDive goes through its detail, and a
            // StoredDive through toDiveDetail. If none of these gives an activity, bind returns
            // and the row is left as it was.
            val activity = (item as? DiveActivity)
                ?: (item as? PendingDive)?.detail?.getAsActivity()
                ?: (item as? StoredDive)?.toDiveDetail()?.getAsActivity()
                ?: return
            row.bindDive(activity, isAdapterItem, item as? StoredDive)
        }
    }

    inner class ImageTitleSubtitleViewHolder(
        private val row: ImageTitleSubtitleRow
    ) : ViewHolderBase(row) {
        /**
         * Ignores position and always shows the same offline notice, because every LargeCardItem
         * looks the same.
         */
        override fun bind(position: Int) {
            row.setConfig(
                ImageTitleSubtitleRow.Config(
                    image = ContextCompat.getDrawable(row.context, R.drawable.ic_offline_cloud),
                    tint = ColorStateList.valueOf(ContextCompat.getColor(row.context, R.color.icon4)),
                    title = row.context.getString(R.string.offline_mode),
                    subtitle = row.context.getString(R.string.some_actions_unavailable_offline)
                )
            )
        }
    }

    inner class PlaceholderViewHolder(private val binding: ViewFenveTixListItemPlaceholderBinding) : ViewHolderBase(binding.root) {
        override fun bind(position: Int) {
            binding.shimmerLayout.c()
        }
    }

    /**
     * Inner so it can read the adapter's items and context when it sizes each row.
     */
    inner class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Views that are being removed or animated may have no adapter position, and getItem
            // cannot be called with NO_POSITION.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val virtItem = getItem(position)
            when (virtItem) {
                is LargeCardItem -> {
                    // Sits flush against the previous row, bottom margin never negative
                    outRect.top = 0
                    // Example: a standard_partial_margin of 16px with spacing 4 gives a bottom of
                    // 12. The same margin with spacing 20 gives -4, which is clamped to 0.
                    outRect.bottom = (context.resources.getDimensionPixelSize(R.dimen.standard_partial_margin) - spacing)
                        .takeIf { it >= 0 } ?: 0
                }
                else -> {
                    // Every other row keeps its bottom offset and gets the full spacing above it.
                    outRect.top = spacing
                }
            }
        }
    }

    /**
     * Empty and error cards share the LargeCard holder. Any of the three dive shapes uses the
     * FenveTix row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is EmptyStateCard, is ErrorStateCard -> ViewType.LargeCard.ordinal
            is DiveActivity, is StoredDive, is PendingDive -> ViewType.FenveTix.ordinal
            is LoadingItems.Placeholder -> ViewType.Placeholder.ordinal
            is LargeCardItem -> ViewType.ImageTitleSubtitle.ordinal
            else -> throw Exception("Invalid view type in adapter")
        }
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        return when (viewType) {
            ViewType.FenveTix.ordinal -> {
                // The row keeps the adapter's handler so that its own actions reach the same
                // callbacks as the empty card.
                FenveTixViewHolder(FenveTixRow(parent.context).also {
                    it.setActionHandler(actionHandler)
                })
            }
            ViewType.LargeCard.ordinal -> {
                CardViewHolder(EmptyStateCardView(parent.context))
            }
            ViewType.ImageTitleSubtitle.ordinal -> {
                ImageTitleSubtitleViewHolder(ImageTitleSubtitleRow(parent.context))
            }
            ViewType.Placeholder.ordinal -> {
                // Bind the placeholder layout, failing with the id of any missing child view
                val view = inflater.inflate(R.layout.view_dive_log_list_item_placeholder, parent, false)
                val image = view.findViewById<ImageView>(R.id.log_item_placeholder_image)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.log_item_placeholder_image)))
                val lowerDesc = view.findViewById<TextView>(R.id.log_item_placeholder_lower_desc)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.log_item_placeholder_lower_desc)))
                // The root view of the placeholder layout is cast directly, so that layout's root
                // must be a ShimmerLayout.
                val shimmerLayout = view as ShimmerLayout
                val title = view.findViewById<TextView>(R.id.log_item_placeholder_title)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.log_item_placeholder_title)))
                val upperDesc = view.findViewById<TextView>(R.id.log_item_placeholder_upper_desc)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.log_item_placeholder_upper_desc)))
                // The shimmer layout is passed twice, once as the binding's root and once as its
                // shimmer field. PlaceholderViewHolder then uses the same view for its item view
                // and in bind.
                PlaceholderViewHolder(
                    ViewFenveTixListItemPlaceholderBinding(shimmerLayout, image, lowerDesc, shimmerLayout, title, upperDesc)
                )
            }
            else -> {
                // Only reached if a view type does not come from getItemViewType.
                throw Exception("Invalid view type in dive log list adapter")
            }
        }
    }
}
