/*
 * Defines the three tip shapes of a cutting tool as a serializable enum stored under upper-case
 * wire names. Each entry's localized name is used both for display and to work out its place in a
 * sorted list.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CuttingToolTip : SortableListItem {
    @SerialName("BLUNT")
    Blunt,

    @SerialName("SHARP")
    Sharp,

    @SerialName("TANTO")
    Tanto;

    /**
     * Each entry maps to its own string resource, and because the when is exhaustive, adding an
     * entry will not compile until it gets one.
     */
    override fun getName(context: Context): String = context.getString(
        when (this) {
            Blunt -> R.string.cutting_tool_tip_blunt
            Sharp -> R.string.cutting_tool_tip_sharp
            Tanto -> R.string.cutting_tool_tip_tanto
        }
    )

    // Position of this entry among all entries sorted case-insensitively by their localized names
    override fun getSortIndex(context: Context): Int? =
        values().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
}
