/*
 * Feeds a RecyclerView with gear rows, device suggestion cards and empty-state cards through
 * BaseAdapter, with ExploreDiffCallback comparing the items. getItemViewType maps each item's
 * class to a ViewType ordinal, and onCreateViewHolder builds the matching view from that ordinal.
 * Each holder's bindViewHolder then reads the item at its position and fills the view. Card and
 * add-gear actions go to the optional presenter. The listType given at construction decides
 * whether gear rows show the user.
 */
package com.garmin.android.apps.dive.ui.gear.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import app.mobile.client.dive.core.ui.explore.items.BaseAddItem
import app.mobile.client.dive.core.ui.explore.items.ExploreDiffCallback
import app.mobile.client.dive.core.ui.explore.items.IsCardViewType
import app.mobile.client.dive.core.ui.gear.components.EmptyPromptItem
import app.mobile.client.dive.core.ui.gear.components.GearItemClickListener
import app.mobile.client.dive.core.ui.gear.components.GearPresenter
import app.mobile.client.dive.core.ui.gear.components.GearRowView
import app.mobile.client.dive.core.ui.home.cards.DeviceCardView
import app.mobile.client.dive.core.ui.home.cards.EmptyStateCardView
import app.mobile.client.dive.core.tracking.DeviceTracker
import app.mobile.widgets.lists.adapter.BaseAdapter

class GearListAdapter(context: Context, val listType: GearTabType) :
    BaseAdapter<IDiffItem>(context, ExploreDiffCallback()) {

    /**
     * Receives card and add-gear clicks; while it is null those clicks do nothing, apart from the
     * device tracking step.
     */
    var presenter: GearPresenter? = null

    /**
     * The ordinals double as the Int view types passed between getItemViewType and
     * onCreateViewHolder, so both methods must keep matching on the same constants.
     */
    enum class ViewType: IsCardViewType {
        Gear,
        SmallCard,
        LargeCard,
        Spacer;

        /**
         * True only for SmallCard and LargeCard; Gear and Spacer report false.
         */
        override val isCard: Boolean
            get() {
                return this == SmallCard || this == LargeCard
            }
    }

    /**
     * Any item of a class outside the four listed throws, so every submitted item must be one of
     * them.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            // EmptyPromptItem is shown in the same row view as a gear summary.
            is EmptyPromptItem -> ViewType.Gear.ordinal
            is GearSummary -> ViewType.Gear.ordinal
            is DiveDeviceInfo -> ViewType.SmallCard.ordinal
            is EmptyStateCard -> ViewType.LargeCard.ordinal
            else -> throw Exception("Invalid view type in adapter")
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Each view is built in code from the parent's context rather than inflated, and an
        // unknown view type throws.
        return when (viewType) {
            ViewType.Gear.ordinal -> {
                val context = parent.context
                val summaryView = GearRowView(context)
                GearSummaryViewHolder(summaryView)
            }
            ViewType.SmallCard.ordinal -> {
                val context = parent.context
                val deviceView = DeviceCardView(context)
                DeviceViewHolder(deviceView)
            }
            ViewType.LargeCard.ordinal -> {
                val context = parent.context
                val emptyView = EmptyStateCardView(context)
                EmptyStateViewHolder(emptyView)
            }
            else -> throw Exception("Invalid view type in gear list adapter")
        }
    }

    inner class GearSummaryViewHolder(containerView: GearRowView) : BaseViewHolder(containerView) {
        private val summaryView = containerView

        /**
         * The item is type-checked again because this one holder type serves both EmptyPromptItem
         * and GearSummary rows.
         */
        override fun bindViewHolder(position: Int) {
            val item = getItem(position)
            if (item is EmptyPromptItem) {
                summaryView.showEmptyPrompt()
            } else if (item is GearSummary) {
                // User info is shown on every tab except Associated; for example, a Retired tab
                // passes true.
                val showUser = listType != GearTabType.Associated
                summaryView.bindSummary(item, showUser, false)
                summaryView.setOnClickListener(GearItemClickListener(item, this@GearListAdapter))
            }
        }
    }

    inner class DeviceViewHolder(containerView: DeviceCardView) : BaseViewHolder(containerView) {
        private val deviceView = containerView

        override fun bindViewHolder(position: Int) {
            val context = deviceView.context
            val item = getItem(position)
            // If the item at this position is not a device, the card is left as it was instead of
            // throwing.
            if (item !is DiveDeviceInfo) {
                return
            }

            // The localized template is filled with the device's display name through
            // String.format.
            val header = context.getString(R.string.add_item_to_gear).format(item.displayName)
            val onCancelClicked: () -> Unit = {
                presenter?.onDeviceCancelClicked(item)
            }
            // The device is recorded in the shared tracker before the presenter is told, so
            // tracking still happens when presenter is null.
            val onPrimaryClicked: () -> Unit = {
                // Lazily create the shared tracker instance.
                if (DeviceTracker.instance == null) {
                    // The second null check inside the lock stops two callers that both saw null
                    // from each creating an instance.
                    synchronized(DeviceTracker::class.java) {
                        if (DeviceTracker.instance == null) {
                            DeviceTracker.instance = DeviceTracker()
                        }
                    }
                }
                DeviceTracker.instance!!.recordDevice(item)
                presenter?.onDevicePrimaryClicked(item)
            }
            val imageUrl = item.imageUrl
            val primary = context.getString(R.string.track_this_garmin_device)
            val secondary = context.getString(R.string.add_to_gear)
            val cancel = context.getString(R.string.not_now)
            val label = context.getString(R.string.garmin_device)
            val cardConfig = CardConfig(
                imageUrl = imageUrl,
                cardLabel = label,
                cardTitle = header,
                primaryTextString = primary,
                secondaryTextString = secondary,
                cancelText = cancel
            )
            deviceView.bind(cardConfig, onCancelClicked, onPrimaryClicked)
        }
    }

    inner class EmptyStateViewHolder(containerView: EmptyStateCardView) : BaseViewHolder(containerView) {
        private val emptyView = containerView

        override fun bindViewHolder(position: Int) {
            val context = emptyView.context
            val item = getItem(position)
            if (item !is EmptyStateCard) {
                return
            }

            // Only the Gear and Retired tabs get an animation; any other tab type gets null.
            val animation = when (item.type) {
                GearTabType.Gear -> R.raw.empty_gear
                GearTabType.Retired -> R.raw.empty_gear_retired
                else -> null
            }
            // The title depends on the tab and on the filter; for example, Retired with hasFilter
            // true yields you_havent_retired_any_filter. Any other tab falls back to an empty
            // string.
            val title = when (item.type) {
                GearTabType.Gear -> if (item.hasFilter) {
                    context.getString(R.string.you_havent_added_any_gear)
                } else {
                    context.getString(R.string.you_havent_added_any)
                }
                GearTabType.Retired -> if (item.hasFilter) {
                    context.getString(R.string.you_havent_retired_any_filter)
                } else {
                    context.getString(R.string.you_havent_retired_any)
                }
                else -> null
            } ?: ""
            // Body text appears only when no filter is active, so a filtered Gear card gets an
            // empty string here.
            val text = when (item.type) {
                GearTabType.Gear -> if (!item.hasFilter) {
                    context.getString(R.string.add_gear_to_track)
                } else  {
                    null
                }
                GearTabType.Retired -> if (!item.hasFilter) {
                    context.getString(R.string.once_you_retire_a)
                } else null
                else  -> null
            } ?: ""
            // Only the Gear tab gets a button label and a callback, so a Retired empty state
            // offers no action.
            val primaryText = when (item.type) {
                GearTabType.Gear -> context.getString(R.string.add_gear)
                else  -> null
            }
            val primaryCallback: (() -> Unit)? = when (item.type) {
                GearTabType.Gear -> {{
                    presenter?.onAddGearClicked()
                }}
                else -> null
            }
            // The body text is passed as primaryTextString and the button label as
            // secondaryTextString.
            val cardConfig = CardConfig(
                animationResource = animation,
                cardTitle = title,
                primaryTextString = text,
                secondaryTextString = primaryText,
                autoplayAnimation = item.autoPlayAnimation
            )
            EmptyStateCardView.setupCard(cardConfig, emptyView, primaryCallback)
        }
    }

    /**
     * Marks an empty tab; hasFilter chooses between the filtered and unfiltered wording.
     */
    data class EmptyStateCard(val type: GearTabType,
                              val hasFilter: Boolean,
                              var autoPlayAnimation: Boolean) : BaseAddItem() {
        /**
         * Uses data-class equality, so type, hasFilter and the mutable autoPlayAnimation must all
         * match for the diff to treat the contents as unchanged.
         */
        override fun areContentsTheSame(item: Any): Boolean {
            return this == item
        }
    }
}
