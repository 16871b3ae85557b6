/*
 * Holds the serializable set of BCD designs, each stored under its upper-case serial name and
 * shown through a localized string resource. getName picks the resource for the given Context.
 * getSortIndex and getSortedValidCases both order every case by that localized name, ignoring
 * case, so the order follows the device language and is recomputed on each call.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class BCDDesign : SortableListItem {
    @SerialName("JACKET")
    Jacket,

    @SerialName("BACK_INFLATE")
    BackInflate,

    @SerialName("SIDE_MOUNT")
    SideMount,

    @SerialName("BACKPLATE_WING")
    BackplateWing;

    override fun getName(context: Context): String {
        // String resource ids of the localized design names
        val resId = when (this) {
            Jacket -> R.string.bcd_design_jacket
            BackInflate -> R.string.bcd_design_back_inflate
            // SideMount uses a shared tag string, not a bcd_design resource like the other cases.
            SideMount -> R.string.common_tag_sidemount
            BackplateWing -> R.string.bcd_design_backplate_wing
        }
        return context.getString(resId)
    }

    // Position of this case in the list sorted by localized name, ignoring case
    override fun getSortIndex(context: Context): Int? {
        val comparator = String.CASE_INSENSITIVE_ORDER
        // Sorts all cases on every call; indexOf cannot return -1 here because this is always one
        // of values().
        return values().toList().sortedWith { first, second ->
            comparator.compare(first.getName(context), second.getName(context))
        }.indexOf(this)
    }

    companion object {
        // All cases sorted by localized name, ignoring case
        fun getSortedValidCases(context: Context): List<BCDDesign> {
            val comparator = String.CASE_INSENSITIVE_ORDER
            return BCDDesign.values().toList().sortedWith { first, second ->
                comparator.compare(first.getName(context), second.getName(context))
            }
        }
    }
}
