/*
 * Enum of cutting-tool materials, serialized under upper-case names, that looks up its display
 * name in localized string resources and ranks itself by that name.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context

import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class CuttingToolMaterial : SortableListItem {
    @SerialName("STAINLESS")
    Stainless,

    @SerialName("TITANIUM")
    Titanium;

    override fun getName(context: Context): String {
        val resId = when (this) {
            Stainless -> R.string.gcs_cutting_tool_material_stainless
            Titanium -> R.string.gcs_cutting_tool_material_titanium
        }
        return context.getString(resId)
    }

    // Position among all materials sorted case-insensitively by display name
    override fun getSortIndex(context: Context): Int? {
        val comparator = String.CASE_INSENSITIVE_ORDER
        // The sort is redone on every call and resolves each name. The result is never -1, because
        // this is one of values(). For example, if Titanium's localized name sorts first, Titanium
        // returns 0.
        return values().toList()
            .sortedWith { first, second -> comparator.compare(first.getName(context), second.getName(context)) }
            .indexOf(this)
    }
}
