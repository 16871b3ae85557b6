/*
 * Buoy gear kinds, each with a fixed server name and a localized label. getSortIndex sorts all
 * entries by the label from getName, so picker order follows the current locale.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class BuoyType : SortableListItem {
    /**
     * The JSON value "FLOAT" maps to Float, so renaming the constant leaves the wire format
     * unchanged.
     */
    @SerialName("FLOAT")
    Float,

    @SerialName("SURFACE_MARKER")
    SurfaceMarker;

    override fun getName(context: Context): String =
        context.resources.getString(
            when (this) {
                Float -> R.string.gcs_label_gear_float
                SurfaceMarker -> R.string.gcs_label_gear_surface_marker
            }
        )

    // Position of this entry when all entries are sorted by their localized name, ignoring case
    override fun getSortIndex(context: Context): Int {
        val comparator = String.CASE_INSENSITIVE_ORDER
        // The list is sorted again on every call. indexOf never returns -1, because this is one of
        // values().
        return values().asList()
            .sortedWith { first, second -> comparator.compare(first.getName(context), second.getName(context)) }
            .indexOf(this)
    }
}
