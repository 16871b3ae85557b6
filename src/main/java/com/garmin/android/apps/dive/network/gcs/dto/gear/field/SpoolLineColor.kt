/*
 * Lists the spool line colors offered in the gear editor. @SerialName keeps the uppercase wire
 * names apart from the Kotlin constant names. Each value maps to a localized display name, and
 * that name decides its sort position.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context

import app.util6.SortableListItem

import com.garmin.android.apps.dive.R

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SpoolLineColor : SortableListItem {
    @SerialName("WHITE")
    White,

    @SerialName("YELLOW")
    Yellow,

    @SerialName("ORANGE")
    Orange,
    ;

    override fun getName(context: Context): String {
        // The when has no else branch, so adding a constant fails to compile until it gets a
        // string resource.
        return context.getString(
            when (this) {
                White -> R.string.fragment_gear_detail_line_color_white
                Yellow -> R.string.fragment_gear_detail_line_color_yellow
                Orange -> R.string.fragment_gear_detail_line_color_orange
            }
        )
    }

    // Position of this value when all values are sorted case-insensitively by their display name
    override fun getSortIndex(context: Context): Int? {
        // The sort is recomputed on every call, so positions follow the current locale's names.
        // indexOf cannot return -1 here because this is always one of values().
        return values().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
    }
}
