/*
 * Shows the statistics of one apnea dive as a RecyclerView list. The constructor builds the items
 * once with the nested list builder and submits them. getItemViewType maps each item's class to a
 * ViewType ordinal, and onCreateViewHolder turns that ordinal back into a holder. The expandable
 * header holder hands the adapter's own selected-id set to its base class and refreshes through
 * the adapter, and every holder reads items from the outer adapter instance.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

import com.garmin.android.apps.dive.shared.logs.stats.StatsHeaderItem
import com.garmin.android.apps.dive.shared.logs.stats.StatsRowItem
import com.garmin.android.apps.dive.shared.logs.stats.apnea.ApneaDiveStatsBuilder
import com.garmin.android.apps.dive.shared.view.ExpandableHeaderView
import com.garmin.android.apps.dive.shared.view.list.base.BaseDiffAdapter
import com.garmin.android.apps.dive.shared.view.list.base.BaseExpandableHeaderViewHolder
import com.garmin.android.apps.dive.shared.view.list.base.BaseItemsFactory
import com.garmin.android.apps.dive.shared.view.list.base.BaseStatsItemViewHolder
import com.garmin.android.apps.dive.shared.view.list.base.BaseStatsSectionHeaderViewHolder
import com.garmin.android.apps.dive.shared.view.list.base.ExpandableHeaderItem
import com.garmin.android.apps.dive.shared.view.list.base.SpacerItem
import com.garmin.android.apps.dive.shared.view.list.base.SpacerViewHolder
import com.garmin.uikit.list.adapter.holder.BaseViewHolder

/**
 * The starting selected-id set holds 0, which is Group.Stats.ordinal, the only group id the
 * builder creates; how selection is used is up to the base adapter.
 */
class MiniFenveTixStatsAdapter(
    context: Context,
    private val apneaDive: ApneaDive,
) : BaseDiffAdapter(context, mutableSetOf(0)) {
    /**
     * This must stay above the init block: initializers run top to bottom, so a later declaration
     * would still be null when init calls buildList.
     */
    private val listBuilder = ApneaStatsListBuilder()

    init {
        // The list is built once here from the dive passed to the constructor.
        submitList(listBuilder.buildList(context, apneaDive, getSelectionState()))
    }

    override fun getDive(): Any = apneaDive

    override fun getListBuilder(): BaseItemsFactory = listBuilder

    /**
     * Any item whose class is not one of these four throws instead of getting a view type.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is StatsRowItem -> ViewType.StatsRow
            is ExpandableHeaderItem -> ViewType.HeaderExpandable
            is SpacerItem -> ViewType.Spacer
            is StatsHeaderItem -> ViewType.StatsHeader
            else -> throw Exception("Unexpected view type in dive log adapter: ${getItem(position)}")
        }.ordinal

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder =
        when (viewType) {
            // Each branch compares against the same ordinals getItemViewType returns, so both
            // sides stay in step if the enum is reordered.
            ViewType.HeaderExpandable.ordinal -> HeaderExpandableHolder(ExpandableHeaderView(parent.context))
            ViewType.Spacer.ordinal -> SpacerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_list_spacer, parent, false),
            )
            ViewType.StatsHeader.ordinal -> StatsHeaderHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_dive_log_stats_section_header, parent, false),
            )
            ViewType.StatsRow.ordinal -> StatsRowHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_dive_log_stats_item, parent, false),
            )
            else -> {
                throw Exception("Unexpected view type in MiniFenveTixActivityStatsAdapter")
            }
        }

    /**
     * Only the ordinals are used, as RecyclerView view type ids.
     */
    enum class ViewType {
        HeaderExpandable,
        Spacer,
        StatsHeader,
        StatsRow,
    }

    class ApneaStatsListBuilder : BaseItemsFactory() {
        enum class Group {
            Stats,
        }

        override fun buildList(
            context: Context,
            dive: Any,
        ): List<Any> {
            // The cast throws ClassCastException for anything other than an ApneaDive; after it,
            // dive is smart-cast for the stats builder.
            dive as ApneaDive
            val items = ArrayList<Any>()

            val statItems = ApneaDiveStatsBuilder(context, dive).buildStats()
            // Exactly one group is added, with id 0 and the log detail string as its title,
            // wrapping every row the stats builder returns.
            items.add(
                createGroup(
                    Group.Stats.ordinal,
                    statItems,
                    context.getString(R.string.log_detail),
                ),
            )

            return items
        }
    }

    inner class HeaderExpandableHolder(
        override val containerView: View,
    ) : BaseExpandableHeaderViewHolder(containerView) {
        override fun getItem(position: Int): IDiffItem = this@MiniFenveTixStatsAdapter.getItem(position)

        /**
         * Returns the adapter's live set, not a copy, so changes made through the holder are seen
         * by the adapter.
         */
        override fun getSelectedIds(): MutableSet<Int> = this@MiniFenveTixStatsAdapter.selectedIds

        override fun createRefreshAction(): () -> Unit =
            {
                this@MiniFenveTixStatsAdapter.refresh(this@MiniFenveTixStatsAdapter.context)
            }
    }

    inner class StatsRowHolder(
        override val containerView: View,
    ) : BaseStatsItemViewHolder(containerView) {
        override fun getItem(position: Int): IDiffItem = this@MiniFenveTixStatsAdapter.getItem(position)
    }

    inner class StatsHeaderHolder(
        override val containerView: View,
    ) : BaseStatsSectionHeaderViewHolder(containerView) {
        override fun bind(i: Int) {
            // The background is set again on every bind because holders are recycled, and it is
            // set before the base bind runs.
            containerView.background =
                ColorDrawable(ContextCompat.getColor(this@MiniFenveTixStatsAdapter.context, R.color.surface2))
            super.bind(i)
        }

        override fun getItem(position: Int): IDiffItem = this@MiniFenveTixStatsAdapter.getItem(position)
    }
}
