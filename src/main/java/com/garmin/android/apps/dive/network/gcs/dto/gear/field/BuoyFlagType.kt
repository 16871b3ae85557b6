/*
 * Defines the buoy flag kinds as a serializable enum. Each value takes its display name from a
 * string resource and finds its position by sorting all values by that name.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class BuoyFlagType : SortableListItem {
    @SerialName("STANDARD") Standard {
        override fun getName(context: Context): String {
            return context.getString(R.string.dive_gear_field_buoy_flag_type_value_standard)
        }
    },
    /**
     * DIVER_DOWN is the value stored in JSON, so it must stay unchanged for saved data to read
     * back.
     */
    @SerialName("DIVER_DOWN") DiverDown {
        override fun getName(context: Context): String {
            return context.getString(R.string.dive_gear_field_buoy_value_diver_down)
        }
    };

    // Position of this value among all values sorted by display name, ignoring case
    override fun getSortIndex(context: Context): Int? {
        // With two values the result is 0 or 1, and it is found again on each call. Equal names
        // keep declaration order.
        return values().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
    }
}
