/*
 * Shows a home news feed in a RecyclerView whose list mixes dive entries, loading placeholders,
 * empty and error cards, a data-deletion notice and an offline row. getItemViewType sorts each
 * item into a ViewType and returns its ordinal, createViewHolder builds the matching card view for
 * that ordinal, and each view holder's bind reads its item back through getItem(position). Dive
 * cards share two adapter-wide maps keyed by dive id, for opened media and carousel scroll
 * offsets, so that state outlives view recycling. Taps and dismissals are passed to the
 * FeedActionHandler, and list updates are diffed with FeedItemDiffCallback.
 */
package com.garmin.android.apps.dive.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.toActivity
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.carousel.CarouselAdapter
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.util.data.Location

import common.mobile.dive.app.main.ui.shared.placeholder.Placeholder
import common.mobile.dive.app.main.ui.shared.additem.BaseAddItem
import common.mobile.dive.app.main.ui.shared.carousel.CarouselItemListener
import common.mobile.dive.app.main.ui.feed.FeedActionHandler
import common.mobile.dive.app.main.ui.feed.GearDetailCardView
import common.mobile.dive.app.main.ui.feed.cards.DeviceCardView
import common.mobile.dive.app.main.ui.feed.cards.EmptyStateCardView
import common.mobile.dive.app.main.settings.storage.PreferenceStore
import common.mobile.dive.app.main.data.dive.DiveItem
import common.mobile.dive.app.main.data.dive.detail.DiveDetailItem
import common.mobile.dive.app.main.graphql.FeedDive
import common.mobile.dive.app.main.graphql.MediaEntry
import common.mobile.view.list.adapter.BaseListAdapter
import common.mobile.view.list.adapter.BaseListAdapter.BaseViewHolder
import common.mobile.util.Dimens

import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * The base list adapter gets a FeedItemDiffCallback, so each new list is compared item by item
 * under its rules rather than redrawn whole.
 */
class NewsFeedListAdapter(
    context: Context,
    private val actionHandler: FeedActionHandler
) : BaseListAdapter<Any>(context, FeedItemDiffCallback()) {

    // ----------------------------------------
    // members
    // ----------------------------------------
    private val seenItemIds: MutableList<Long> = mutableListOf()
    /**
     * Holds the last carousel scroll offset for each dive id, written by the card's scroll
     * callback and read back on the next bind, so a dive scrolled to its third photo reopens there
     * after its view is recycled.
     */
    private val scrollPositions: MutableMap<Long, Int> = mutableMapOf()

    /**
     * Only the ordinal of each constant leaves this enum, and getItemViewType and createViewHolder
     * both use it, so reordering the constants keeps them in step.
     */
    private enum class ViewType {
        FenveTix, Placeholder, LargeCard, SmallCard, Reminder, ImageTitleSubtitle
    }

    // ----------------------------------------
    // adapter functions
    // ----------------------------------------
    override fun getItemViewType(position: Int): Int = getItem(position).let { item ->
        when {
            // Three model types share one card: a raw FeedDive, a DiveItem and a DiveDetailItem.
            // An item of any type not listed here throws, so every new item class needs a branch
            // here and in createViewHolder.
            item is FeedDive || item is DiveItem || item is DiveDetailItem -> ViewType.FenveTix
            item is Placeholder.Item -> ViewType.Placeholder
            item is ErrorItem || item is EmptyItem -> ViewType.LargeCard
            item is DeletingDataItem -> ViewType.SmallCard
            item is OfflineItem -> ViewType.ImageTitleSubtitle
            else -> throw Exception("Invalid view type in adapter")
        }.ordinal
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = when (viewType) {
        ViewType.ImageTitleSubtitle.ordinal -> OfflineViewHolder(ImageTitleSubtitleRow(parent.context))
        ViewType.FenveTix.ordinal -> FenveTixViewHolder(GearDetailCardView(parent.context))
        ViewType.LargeCard.ordinal -> EmptyStateViewHolder(EmptyStateCardView(parent.context))
        ViewType.SmallCard.ordinal -> DeletingViewHolder(DeviceCardView(parent.context))
        ViewType.Placeholder.ordinal -> PlaceholderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_dive_log_card_placeholder,
                parent,
                false
            )
        )
        else -> throw Exception("Unexpected view type in News Feed")
    }

    // ----------------------------------------
    // view holders
    // ----------------------------------------
    private inner class FenveTixViewHolder(
        private val containerView: View
    ) : BaseViewHolder(containerView) {

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            val item = getItem(position)
            // Deleting state comes only from the item's type: any DiveDetailItem is treated as
            // deleting and every other dive type is not.
            val isDeleting = item is DiveDetailItem
            // Only a DiveItem has a profile id. For a FeedDive or a DiveDetailItem this is null,
            // and that null is passed on as the itemId and to the click handler.
            val profileId = (item as? DiveItem)?.profileId
            // The dive is taken in this order: the item itself if it is a FeedDive, then the
            // detail of a DiveDetailItem, then the detail of a DiveItem.
            val feedDive = item as? FeedDive
                ?: (item as? DiveDetailItem)?.detail?.asFeedDive
                ?: (item as? DiveItem)?.detail?.asFeedDive

            // With no detail loaded yet the card is hidden, so a recycled view shows no earlier dive.
            if (feedDive == null) {
                containerView.visibility = View.GONE
                return
            }
            // It has to be set back to visible because a recycled view may have been hidden by an
            // earlier item that had no detail.
            containerView.visibility = View.VISIBLE

            // Opened media is remembered by dive id in seenItemIds. The onMediaOpened callback
            // adds the id only if it is missing, so each dive is listed once however often its
            // media is opened.
            val isMediaSeen = feedDive.id in seenItemIds
            // Null when this dive's carousel has never reported a scroll, and the card then starts
            // from its default position.
            val scrollPosition = scrollPositions[feedDive.id]
            // Each end of the dive is optional: a missing start or end gives a null Location
            // instead of failing.
            val startLocation = feedDive.locations?.start?.let { Location(it.lat, it.lng) }
            val endLocation = feedDive.locations?.end?.let { Location(it.lat, it.lng) }

            // Only image entries that carry image data are kept, and videos are collected the same
            // way below, so media of two images and one video gives two photos and one video. Null
            // media gives empty lists.
            val photoList = feedDive.media?.mapNotNull { carouselEntry ->
                (carouselEntry.entry.media as? MediaEntry.Image)?.data?.image?.let {
                    ImageMedia.fromGraphQLImage(it)
                }
            } ?: emptyList()
            val videoList = feedDive.media?.mapNotNull { carouselEntry ->
                (carouselEntry.entry.media as? MediaEntry.Video)?.data?.video?.let {
                    VideoMedia.fromGraphQLVideo(it)
                }
            } ?: emptyList()

            // statusValue is true only when a status exists and its value is true, so a missing
            // status counts as false. isSelected stays null unless the item is a DiveItem.
            val newsFeedItem = NewsFeedItem(
                activity = feedDive.toActivity(),
                isDeleting = isDeleting,
                itemId = profileId,
                isSelected = (item as? DiveItem)?.isSelected,
                tags = feedDive.tags,
                startTime = feedDive.startTime,
                locations = DiveLocation(startLocation, endLocation),
                media = Media(photoList, videoList),
                title = feedDive.title,
                subtitle = feedDive.subtitle,
                statusValue = feedDive.status?.value == true,
                diveType = feedDive.diveType
            )

            (containerView as? GearDetailCardView)?.bind(
                newsFeedItem,
                isMediaSeen,
                scrollPosition,
                forceShowMap = true,
                onMediaOpened = {
                    if (feedDive.id !in seenItemIds)
                        seenItemIds += feedDive.id
                },
                onScrollUpdated = { scrollPosition ->
                    scrollPositions[feedDive.id] = scrollPosition
                },
                onItemClick = {
                    actionHandler.onItemClick(newsFeedItem, isDeleting, profileId)
                },
                onMediaUpdated = { diveId, itemId, feedMedia ->
                    actionHandler.onMediaUpdated(diveId, itemId, feedMedia)
                },
                onRemoveItem = { gearCode ->
                    actionHandler.onRemoveItem(gearCode)
                }
            )

            (containerView as? GearDetailCardView)?.let { view ->
                view.findViewById<ImageButton>(R.id.detail_card_overflow_button)
                    .apply { visibility = View.VISIBLE }

                // override carousel touch events
                view.showCarousel(show = true).apply {
                    // Every carousel tap, whatever its index or view type, sends the same item
                    // click as tapping the card.
                    clickHandler = object : CarouselItemListener {
                        override fun onItemClicked(index: Int, viewType: CarouselAdapter.ViewType, itemView: View) {
                            actionHandler.onItemClick(newsFeedItem, isDeleting, profileId)
                        }

                        // The scroll callbacks do nothing, so starting or ending a carousel scroll
                        // triggers no adapter action.
                        override fun onScrollStarted() {}
                        override fun onScrollEnded() {}
                    }
                    // Removing the page listener, cancelling any running fade and zeroing the
                    // alpha keeps the page-number label hidden, including on a recycled carousel
                    // that was mid-animation.
                    pageListener = null
                    fadeAnimation?.cancel()
                    pageNumberView.alpha = 0f
                    // The carousel is tagged with the dive id again on every bind, because a
                    // recycled card may still carry the id of the dive it showed before.
                    parentId = feedDive.id
                }
            }
        }
    }

    private inner class PlaceholderViewHolder(
        private val containerView: View
    ) : BaseViewHolder(containerView) {

        override fun bind(position: Int) {
            containerView.findViewById<ShimmerLayout>(R.id.log_card_placeholder_shimmer).c()
        }
    }

    private inner class EmptyStateViewHolder(
        private val containerView: EmptyStateCardView
    ) : BaseViewHolder(containerView) {

        override fun bind(position: Int) {
            val context = containerView.context
            // An empty item gives a card with an add-dive action and a callback. An error item
            // gives a card with no action text and a null callback. Any other item returns early
            // and leaves the view as it was last bound.
            val (cardConfig, callback) = when (getItem(position)) {
                is EmptyItem -> {
                    context.getString(R.string.no_dive_logs).let { title ->
                        CardConfig(
                            icon = R.drawable.empty_dive_logs,
                            title = title,
                            message = context.getString(R.string.upload_or_manually_enter),
                            action = context.getString(R.string.add_a_dive_log)
                        ) to { actionHandler.onAddFenveTix() }
                    }
                }
                is ErrorItem -> {
                    context.getString(R.string.error).let { title ->
                        CardConfig(
                            icon = R.drawable.dive_error,
                            title = title,
                            message = context.getString(R.string.looks_like_there_was_an_issue_refresh)
                        ) to null
                    }
                }
                else -> return
            }

            // The config and the optional callback go to the card view's static bind together, so
            // the error card gets a null callback.
            EmptyStateCardView.bind(cardConfig, containerView, callback)
        }
    }

    private inner class DeletingViewHolder(
        private val containerView: DeviceCardView
    ) : BaseViewHolder(containerView) {

        override fun bind(position: Int) {
            val context = containerView.context
            // The card is filled in only for a DeletingDataItem. Any other item leaves the view
            // unchanged.
            if (getItem(position) is DeletingDataItem) {
                CardConfig(
                    icon = R.drawable.ic_data_delete,
                    title = context.getString(R.string.data_being_deleted),
                    message = context.getString(R.string.some_features_may_be_unavailable),
                    action = context.getString(R.string.lbl_ok)
                ).let { cardConfig ->
                    containerView.show(
                        cardConfig,
                        {
                            // On dismissal the handler is told first, then the current time in
                            // epoch milliseconds is stored under the preference key.
                            actionHandler.onDismissDeleteCard()
                            PreferenceStore.putLong("doNotShowDeleteCardAgain", System.currentTimeMillis())
                        },
                        null
                    )
                }
            }
        }
    }

    private inner class OfflineViewHolder(
        private val containerView: ImageTitleSubtitleRow
    ) : BaseViewHolder(containerView) {

        override fun bind(position: Int) {
            // The config is rebuilt on every bind from fixed resources, so each offline row looks
            // the same whatever its position.
            containerView.config = ImageTitleSubtitleRow.Config(
                icon = ContextCompat.getDrawable(containerView.context, R.drawable.ic_offline_cloud),
                tint = ColorStateList.valueOf(ContextCompat.getColor(containerView.context, R.color.icon4)),
                title = containerView.context.getString(R.string.offline_mode),
                subtitle = containerView.context.getString(R.string.some_actions_unavailable_offline)
            )
        }
    }

    // ----------------------------------------
    // item decorator
    // ----------------------------------------
    private inner class SpacingItemDecoration(
        private val topDecorator: Boolean
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val verticalSpacing = Dimens.toPixels(16)
            val item = getItem(position)

            if (item is OfflineItem) {
                outRect.top = 0
                outRect.bottom = if (topDecorator) 0 else verticalSpacing
                return
            }

            if (topDecorator) {
                outRect.top = verticalSpacing
            } else {
                outRect.bottom = verticalSpacing
            }
        }
    }

    // ----------------------------------------
    // diff callback
    // ----------------------------------------
    class FeedItemDiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * FeedDives match by id, IDiffItems decide for themselves, and any two placeholders count
         * as the same item. Any pair of mixed kinds is different, so replacing a placeholder with
         * a dive is a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is FeedDive && newItem is FeedDive -> oldItem.id == newItem.id
            oldItem is IDiffItem && newItem is IDiffItem -> oldItem.isItemTheSameAs(newItem)
            oldItem is Placeholder.Item && newItem is Placeholder.Item -> true
            else -> false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            // FeedDive contents are compared with its own equals. Placeholders always count as
            // unchanged, so their rows are never rebound on a list update.
            oldItem is FeedDive && newItem is FeedDive -> oldItem == newItem
            oldItem is IDiffItem && newItem is IDiffItem -> oldItem.areContentsTheSame(newItem)
            oldItem is Placeholder.Item && newItem is Placeholder.Item -> true
            else -> false
        }
    }

    // ----------------------------------------
    // placeholder items
    // ----------------------------------------
    class ErrorItem : BaseAddItem()

    /**
     * Shown as the large empty-state card whose action starts adding a dive.
     */
    class EmptyItem :  BaseAddItem()

    /**
     * Shown as the small data-deletion card, which stores a timestamp preference when dismissed.
     */
    class DeletingDataItem : BaseAddItem()

    /**
     * Shown as the offline-mode icon row.
     */
    class OfflineItem : BaseAddItem()
}
