/*
 * Defines the three kinds of cutting tool as a serializable enum stored under upper-case wire
 * names. Each entry gives a localized name, a sort position derived from those names, and a flag
 * marking the kind that carries extra attributes.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CuttingToolType : SortableListItem {
    @SerialName("SHEARS")
    Shears,

    @SerialName("CUTTERS")
    Cutters,

    @SerialName("KNIFE")
    Knife;

    /**
     * True only for Knife and false for Shears and Cutters. It is computed lazily the first time
     * it is read for each entry.
     */
    val hasExtraAttributes: Boolean by lazy { this == Knife }

    /**
     * The when is exhaustive, so a new entry must be given a string resource before this compiles.
     */
    override fun getName(context: Context): String = context.getString(
        when (this) {
            Shears -> R.string.cutting_tool_type_shears
            Cutters -> R.string.cutting_tool_type_cutters
            Knife -> R.string.cutting_tool_type_knife
        }
    )

    // Position of this entry among all entries sorted case-insensitively by their localized names
    override fun getSortIndex(context: Context): Int? =
        values().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
}
