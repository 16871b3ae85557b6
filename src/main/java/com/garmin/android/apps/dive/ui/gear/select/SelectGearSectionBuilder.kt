/*
 * Turns a SelectGearData state into two sections: an Add row holding one GearSelectStub, then the
 * available gear under a header, filtered by the search text.
 */
package com.garmin.android.apps.dive.ui.gear.select

import android.content.Context
import com.garmin.android.apps.dive.R
import app.gear.list.GearListEmptyState
import app.list.ListItemBuilder
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import app.dive.util3.GearListRepository

class SelectGearSectionBuilder : ListItemBuilder() {
    override fun createItems(context: Context, state: Any?): List<Any> {
        val currentState = state as SelectGearData?
        val gearList = currentState?.gear
        val searchText = currentState?.searchText
        // A blank or null search shows all gear. Otherwise a gear stays if its name or localized
        // type name contains the text, ignoring case; "reg" keeps a gear named "Regulator".
        val currentGear = if (searchText.isNullOrBlank()) {
            gearList
        } else {
            gearList?.filter {
                val gear = it as GearSummary
                gear.name.contains(searchText, ignoreCase = true) || gear.type.getName(context).contains(searchText, ignoreCase = true)
            }
        }
        return buildList {
            add(createDataItem(SelectGearAdapter.SelectGearGroup.Add.ordinal, listOf(GearSelectStub()), hasDivider = false))
            // Placeholders are used only when the gear list is null. A loaded list that is empty,
            // or that the search filters to nothing, shows no rows.
            val serverData = if (GearListRepository.isGearListStale()) {
                // Show placeholders while the gear list is stale
                listOf(GearListEmptyState(), GearListEmptyState(), GearListEmptyState())
            } else {
                emptyList()
            }
            add(
                createDataItem(SelectGearAdapter.SelectGearGroup.Gear.ordinal, currentGear ?: serverData,
                    headerName = context.getString(R.string.header_AvailableGear),
                    showHeader = true)
            )
        }
    }
}
