/*
 * Grouped recycler adapter for the diver list. Callers set diverContainer, tsbConnected and
 * lastSuccess, and getGroupSource packs them into a TsbListContents snapshot. That snapshot goes
 * to the TsbListItemsBuilder returned by getGrouper. getItemViewType maps each row item's class to
 * a ViewType ordinal, and createViewHolder maps that ordinal back to a holder, so the two when
 * blocks must list the same cases. The lateinit callbacks and factory are set from outside after
 * construction.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import app.adapter.ViewHolderBase
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.click.SpacerViewHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverListView
import com.garmin.android.apps.dive.databinding.ViewTsbListItemBinding
import pridavex.GroupedListAdapter
import pridavex.OuterHeaderItem
import pridavex.TypeOnlyRecyclerModel
import app.onboarding2.OuterHeaderViewHolder
import org.joda.time.DateTime

/**
 * The superclass gets an empty initial list. The tsb value is internal, so other classes in this
 * module can read it.
 */
class TsbListAdapter(context: Context, internal val tsb: Tsb) : GroupedListAdapter(context, emptyList()) {
    private enum class ViewType {
        OuterHeader,
        Spacer,
        Diver,
        DiverCount,
        S1Disconnected,
        Empty,
        UpdateAlert
    }

    /**
     * The builder is given this adapter and is the object getGrouper returns.
     */
    private val stateHolder = TsbListItemsBuilder(this)

    var tsbConnected = false

    var diverContainer: DiverModelContainer? = null
    var lastSuccess: DateTime? = null

    override fun getGrouper() = stateHolder

    /**
     * These are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var diverClickCallback: TsbListCallback
    lateinit var connectionCallback: TsbListCallback

    lateinit var listFactory: TsbListFactory

    /**
     * Builds a new snapshot on each call, so later changes to the three properties show up the
     * next time the source is read.
     */
    override fun getGroupSource() = TsbListContents(diverContainer, tsbConnected, lastSuccess)

    /**
     * DiverCount and S1Disconnected both inflate view_tsb_list_item and differ only in the last
     * argument, 0 versus 1. An ordinal with no case here, including the -1 that getItemViewType
     * returns for unknown items, throws.
     */
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase = when (viewType) {
        ViewType.OuterHeader.ordinal -> OuterHeaderViewHolder(this, OuterHeaderView(parent.context), 5)
        ViewType.Diver.ordinal -> DiverCardViewHolder(this, TsbDiverListView(parent.context, null, 0))
        ViewType.DiverCount.ordinal -> TsbListItemViewHolder(this, ViewTsbListItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_tsb_list_item, parent, false)), 0)
        ViewType.S1Disconnected.ordinal -> TsbListItemViewHolder(this, ViewTsbListItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_tsb_list_item, parent, false)), 1)
        ViewType.Spacer.ordinal -> SpacerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_tsb_list_spacer, parent, false), 1)
        ViewType.Empty.ordinal -> SpacerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_tsb_list_section, parent, false), 3)
        ViewType.UpdateAlert.ordinal -> FenveTixViewHolder(this, ComposeView(parent.context), 10)
        else -> throw Exception("Unexpected view type in Select Gear Adapter")
    }

    /**
     * An item whose class is not listed falls to null and becomes -1, so createViewHolder will
     * throw for it.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is OuterHeaderItem -> ViewType.OuterHeader
        is TypeOnlyRecyclerModel -> ViewType.Spacer
        is DiverModels -> ViewType.Diver
        is DiverCount -> ViewType.DiverCount
        is TsbListSpacerViewHolder -> ViewType.S1Disconnected
        is TsbListSectionViewHolder -> ViewType.Empty
        is TsbListHeaderViewHolder -> ViewType.UpdateAlert
        else -> null
    }?.ordinal ?: -1
}
