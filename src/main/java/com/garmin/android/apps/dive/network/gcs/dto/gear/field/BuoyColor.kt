/*
 * Defines the buoy colours a user can pick, as a serializable enum. Each value gets its display
 * name from a string resource, and its list position comes from sorting every value by that name.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class BuoyColor : SortableListItem {
    /**
     * The SerialName is the value written to and read from JSON, so changing it breaks existing
     * data, while renaming the Kotlin constant does not.
     */
    @SerialName("RED") Red {
        override fun getName(context: Context): String {
            return context.getString(R.string.dive_gear_field_color_name_red)
        }
    },
    @SerialName("ORANGE") Orange {
        override fun getName(context: Context): String {
            return context.getString(R.string.dive_gear_field_color_value_orange)
        }
    },

    @SerialName("HI_VIS_YELLOW") HiVisYellow {
        override fun getName(context: Context): String {
            return context.getString(R.string.dive_gear_field_color_value_hi_vis_yellow)
        }
    };

    // Position of this value among all values sorted by display name, ignoring case
    override fun getSortIndex(context: Context): Int? {
        // Sorts all values again on every call. Ties keep declaration order because sortedWith is
        // stable. The result is never -1, since this is one of values().
        return values().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
    }
}
