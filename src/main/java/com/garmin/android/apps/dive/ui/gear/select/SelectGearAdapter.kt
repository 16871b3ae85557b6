/*
 * Backs a grouped list for picking gear: the adapter hands `state` to the base class as its group
 * source and `SelectGearSectionBuilder` as its grouper, so rows come from whatever `state` holds.
 * `updateGear` and `updateSearchText` each replace `state` with a copy and then call
 * `refreshItems`, so rows are rebuilt after every change. `getItemViewType` maps each row's class
 * to a `ViewType` ordinal, and `createViewHolder` maps that ordinal back to a holder, so the two
 * `when` blocks must stay in step. `selectedGear` decides which gear `getDisplayItems` keeps.
 */
package com.garmin.android.apps.dive.ui.gear.select

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.ViewHolderBase
import app.click.SpacerViewHolder
import app.clicks.GenericViewHolder
import app.gear.list.GearListEmptyState
import app.gear.list.GearSummaryView
import app.onboarding2.OuterHeaderViewHolder
import app.list.ListItemBuilder
import certifications.filter.compose.SortComparator
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import pridavex.GroupedListAdapter
import pridavex.OuterHeaderItem
import pridavex.TypeOnlyRecyclerModel

class SelectGearAdapter(
    context: SelectGearActivity,
    val activity: SelectGearActivity,
    private val gearList: ArrayList<GearSummary>?,
) : GroupedListAdapter(context, listOf<Any>()) {
    /**
     * Each value's ordinal is the Int view type shared by `getItemViewType` and
     * `createViewHolder`, so reordering the values changes both mappings together.
     */
    enum class ViewType {
        OuterHeader,
        Spacer,
        AddButton,
        Gear,
    }

    /**
     * The groups that SelectGearSectionBuilder builds, keyed by ordinal: the Add row, then the gear.
     */
    enum class SelectGearGroup {
        Add,
        Gear,
    }

    /**
     * Gear starts as null, so `getDisplayItems` returns an empty list until `updateGear` passes a
     * non-null list.
     */
    var state = SelectGearData(gear = null, searchText = null)

    private val diffHelper = SelectGearSectionBuilder()

    override fun getGroupSource(): Any = state

    override fun getGrouper(): ListItemBuilder = diffHelper

    /**
     * Any view type with no branch here, including the -1 that `getItemViewType` returns for
     * unknown rows, ends in the exception below.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): ViewHolderBase =
        when (viewType) {
            ViewType.OuterHeader.ordinal -> OuterHeaderViewHolder(this, OuterHeaderView(parent.context), 3)
            ViewType.Spacer.ordinal ->
                SpacerViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_row_space, parent, false),
                    1,
                )
            ViewType.AddButton.ordinal -> GenericViewHolder(
                this,
                ImageTitleSubtitleImageRow(parent.context),
                22,
            )
            // Gear summaries and the empty-state item both map to this view type, so both get a
            // `GearSummaryView` holder with the list-item background.
            ViewType.Gear.ordinal -> GenericViewHolder(
                this,
                GearSummaryView(parent.context, null, 0).apply {
                    background =
                        ContextCompat.getDrawable(context, R.drawable.bg_recyclerview_item)
                },
                23,
            )
            else -> throw Exception("Unexpected view type in Select Gear Adapter")
        }

    override fun getItemViewType(position: Int): Int {
        // The cast throws `ClassCastException` if a row is not an `IDiffItem`, before any type
        // check below runs.
        val item = getItem(position) as IDiffItem
        val viewType =
            when (item) {
                is GearSelectStub -> ViewType.AddButton
                is OuterHeaderItem -> ViewType.OuterHeader
                is TypeOnlyRecyclerModel -> ViewType.Spacer
                is GearSummary -> ViewType.Gear
                is GearListEmptyState -> ViewType.Gear
                else -> null
            }
        return viewType?.ordinal ?: -1
    }

    /**
     * Returns an empty list until `state.gear` is set. Selected items from `gearList` come first,
     * in `gearList` order. Other gear follows if it is selected and not in `gearList`. With
     * `gearList` [A, B], gear [A, B, C] and C selected, the result is [A, B, C].
     */
    fun getDisplayItems(): List<Any> {
        val gear = state.gear ?: return emptyList()
        val gearList = this.gearList ?: emptyList<GearSummary>()
        return gearList.filter { selectedGear.contains(it) }.toMutableList<Any>().also {
            it.addAll(
                gear.filterNot { gearList.toTypedArray().contains(it) }.filter { selectedGear.contains(it) },
            )
        }
    }

    /**
     * Starts as a copy of `gearList`, or empty when it is null, so changing this list leaves
     * `gearList` as it is.
     */
    internal var selectedGear: ArrayList<GearSummary> = ArrayList(gearList.orEmpty())

    fun updateGear(
        context: Context,
        gear: List<Any>?,
    ) {
        val gearList = this.gearList ?: emptyList<GearSummary>()
        // A null `gear` stays null, which sets `state.gear` back to null and empties
        // `getDisplayItems`; otherwise the list is sorted with a comparator built from `gearList`.
        val sortedGear = gear?.sortedWith(SortComparator(gearList, 11))
        this.state =
            state.copy(
                gear = sortedGear,
            )
        // The rows are rebuilt only here, so the new sorted gear shows once this call runs.
        refreshItems(context)
    }

    fun updateSearchText(
        context: Context,
        searchText: String?,
    ) {
        // `copy` keeps the current gear and changes only the search text.
        this.state =
            state.copy(
                searchText = searchText,
            )
        refreshItems(context)
    }
}
