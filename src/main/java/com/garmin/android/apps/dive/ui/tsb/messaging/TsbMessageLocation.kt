/*
 * Lists the places a message can refer to, as a parcelable, serializable TsbMessageVariable. value
 * gives each place's short localized waypoint or statistic label. fullString picks a full sentence
 * template for the place, depending on whether the diver is at it or should go to it. Both resolve
 * a string resource through the given context.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context

import com.garmin.android.apps.dive.R

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class TsbMessageLocation : TsbMessageVariable {
    Bottom,
    Surface,
    TurnPoint,
    EntryPoint,
    ExitPoint,
    AnchorLine,
    Bow,
    Stern,
    SurfaceBuoy;

    override fun value(context: Context): String =
        when (this) {
            Bottom -> R.string.waypoint_type_bottom
            // Surface uses the surface-boat waypoint label.
            Surface -> R.string.waypoint_type_surface_boat
            TurnPoint -> R.string.waypoint_type_turn_point
            // Entry and exit points reuse statistic labels rather than waypoint labels.
            EntryPoint -> R.string.statistic_label_entry_point
            ExitPoint -> R.string.statistic_label_exit_point
            AnchorLine -> R.string.waypoint_type_anchor_line
            Bow -> R.string.waypoint_type_boat_bow
            Stern -> R.string.waypoint_type_boat_stern
            SurfaceBuoy -> R.string.waypoint_type_surface_buoy
        }.let(context::getString)

    /**
     * Each case returns the "at" template for LocationType.At and the "goto" template otherwise;
     * for example, Bow with GoTo resolves tsb_surface_view_location_template_goto_bow. The
     * template is returned without filling in any format arguments.
     */
    fun fullString(
        context: Context,
        locationType: LocationType,
    ): String = when (this) {
        Bottom -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_bottom else R.string.tsb_surface_view_location_template_goto_bottom
        Surface -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_surface else R.string.tsb_surface_view_location_template_goto_surface
        TurnPoint -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_turn_point else R.string.tsb_surface_view_location_template_goto_turn_point
        EntryPoint -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_entry_point else R.string.tsb_surface_view_location_template_goto_entry_point
        ExitPoint -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_exit_point else R.string.tsb_surface_view_location_template_goto_exit_point
        AnchorLine -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_anchor_line else R.string.tsb_surface_view_location_template_goto_anchor_line
        Bow -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_bow else R.string.tsb_surface_view_location_template_goto_bow
        Stern -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_stern else R.string.tsb_surface_view_location_template_goto_stern
        SurfaceBuoy -> if (locationType == LocationType.At) R.string.tsb_surface_view_location_template_at_surface_buoy else R.string.tsb_surface_view_location_template_goto_surface_buoy
    }.let(context::getString)

    /**
     * Has two values, so every case in fullString treats anything other than At as GoTo.
     */
    enum class LocationType { At, GoTo; }
}
