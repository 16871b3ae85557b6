/*
 * Adapter for the gear list that turns each list item into one of four row kinds. getItemViewType
 * maps an item's class to a ViewType ordinal, and createViewHolder builds the matching holder from
 * that ordinal, so both must change together when a type is added. Items of any other class, or
 * unknown ordinals, throw.
 */
package app.gear.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.chips.DiffItemCallback
import app.click.SpacerViewHolder
import app.reminder.SmallCardLayout
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.gear.list.GearTabType
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import app.mobile.client.dive.core.ui.explore.items.IsCardViewType
import pridavex.TypeOnlyRecyclerModel

class GearListAdapter(context: Context, val listType: GearTabType) :
    DelegatingListAdapter(context, DiffItemCallback()) {

    var clickListener: GearListListener? = null

    /**
     * The view type numbers are the ordinals, and getItemViewType and createViewHolder must map
     * them the same way.
     */
    enum class ViewType : IsCardViewType {
        Gear,
        SmallCard,
        LargeCard,
        Spacer;

        /**
         * True for the two card rows, SmallCard and LargeCard; Gear and Spacer rows report false.
         */
        override val isCard: Boolean
            get() = this == SmallCard || this == LargeCard
    }

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        // Ordinals run Gear 0, SmallCard 1, LargeCard 2, Spacer 3; reordering the enum changes
        // these numbers for both methods at once.
        return when (viewType) {
            ViewType.Gear.ordinal -> FenveTixViewHolder(
                this,
                GearSummaryView(parent.context, null, 0),
                16
            )
            ViewType.SmallCard.ordinal -> FenveTixViewHolder(
                this,
                SmallCardLayout(parent.context, null, 0),
                18
            )
            ViewType.LargeCard.ordinal -> FenveTixViewHolder(
                this,
                LargeCard(parent.context),
                17
            )
            // Spacer rows inflate a fixed padded layout instead of a custom view, without
            // attaching it to parent so the RecyclerView can attach it.
            ViewType.Spacer.ordinal -> SpacerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_model_padded, parent, false),
                1
            )
            else -> throw Exception("Invalid view type in gear list adapter")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            // The empty-state placeholder shares the Gear row type, so it is built with the same
            // GearSummaryView holder as a real summary.
            item is GearListEmptyState || item is GearSummary -> ViewType.Gear.ordinal
            // E.g. a DiveDeviceInfo returns 1, and createViewHolder then builds a SmallCardLayout
            // holder for it.
            item is DiveDeviceInfo -> ViewType.SmallCard.ordinal
            item is EmptyStateCard -> ViewType.LargeCard.ordinal
            item is TypeOnlyRecyclerModel -> ViewType.Spacer.ordinal
            else -> throw Exception("Invalid view type in adapter")
        }
    }
}
