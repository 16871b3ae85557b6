/*
 * Cutting tool edge kinds, sent to the server as STRAIGHT and SERRATED, each with a localized
 * label. getSortIndex orders the kinds by the labels that getName returns.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class CuttingToolEdgeType : SortableListItem {
    @SerialName("STRAIGHT")
    Straight,
    @SerialName("SERRATED")
    Serrated;

    override fun getName(context: Context): String =
        context.resources.getString(
            when (this) {
                Straight -> R.string.gcs_label_cutting_tool_straight
                Serrated -> R.string.gcs_label_cutting_tool_serrated
            }
        )

    // Position of this entry when all entries are sorted by their localized name, ignoring case
    override fun getSortIndex(context: Context): Int {
        val comparator = String.CASE_INSENSITIVE_ORDER
        // With two entries the result is 0 or 1, depending only on which localized label sorts
        // first.
        return values().asList()
            .sortedWith { first, second -> comparator.compare(first.getName(context), second.getName(context)) }
            .indexOf(this)
    }
}
