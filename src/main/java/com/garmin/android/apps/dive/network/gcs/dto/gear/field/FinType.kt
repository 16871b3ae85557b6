/*
 * Lists the fin kinds with their wire names, and gives each a localized label and a sort position
 * for use in selectable lists.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FinType : SortableListItem {
    @SerialName("STIFF")
    Stiff,

    @SerialName("FLEXIBLE")
    Flexible,

    @SerialName("OPEN_HEEL")
    OpenHeel,

    @SerialName("CLOSED_HEEL")
    ClosedHeel,

    @SerialName("BLADE")
    Blade,

    @SerialName("SPLIT")
    Split,

    @SerialName("SNORKEL")
    Snorkel,

    @SerialName("FREE_DIVING")
    FreeDiving;

    /**
     * Each constant maps to its own string resource; the when is exhaustive, so a new constant
     * needs a branch here before it will compile.
     */
    override fun getName(context: Context): String {
        return context.getString(
            when (this) {
                Stiff -> R.string.stiff
                Flexible -> R.string.flexible
                OpenHeel -> R.string.open_heel
                ClosedHeel -> R.string.closed_heel
                Blade -> R.string.blade
                Split -> R.string.split
                Snorkel -> R.string.snorkel
                FreeDiving -> R.string.free_diving
            }
        )
    }

    /**
     * Ranks by declaration order and ignores context, so Stiff is 0 and FreeDiving is 7.
     */
    override fun getSortIndex(context: Context): Int? {
        return values().indexOf(this)
    }
}
