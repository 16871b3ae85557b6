/*
 * Lists the two suit lengths, serialized as FULL and SHORT, with localized display names and a
 * sort order computed from those names.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import app.util6.SortableListItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExposureSuitLength: SortableListItem {
    @SerialName("FULL")
    Full,
    @SerialName("SHORT")
    Short;

    override fun getName(context: Context): String {
        return when (this) {
            Full -> R.string.units_full
            Short -> R.string.units_short
        }.let { resId -> context.getString(resId) }
    }

    // Position among all values sorted case-insensitively by display name.
    override fun getSortIndex(context: Context): Int {
        // The sort is redone on each call, so the index follows the current locale's strings; if
        // Short's name sorts first, Short gets 0.
        return entries.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) }).indexOf(this)
    }
}
