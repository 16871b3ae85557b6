/*
 * Lists the glove kinds with their wire names and localized labels, and gives each a sort position
 * derived from those labels.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GloveType : SortableListItem {
    @SerialName("WET")
    Wet,

    @SerialName("DRY")
    Dry,

    @SerialName("LINER")
    Liner;

    override fun getName(context: Context): String {
        return context.getString(
            when (this) {
                Wet -> R.string.wet
                Dry -> R.string.dry
                Liner -> R.string.liner
            }
        )
    }

    override fun getSortIndex(context: Context): Int? {
        // Position in the list sorted case-insensitively by display name
        val comparator = String.CASE_INSENSITIVE_ORDER
        // The values are re-sorted on every call, so the index follows the current locale's labels
        // and can change between languages; whichever label sorts first gets 0.
        return values().toList().sortedWith { first, second ->
            comparator.compare(first.getName(context), second.getName(context))
        }.indexOf(this)
    }
}
