/*
 * Each constant names a detail-header press event, built by prefixing its value, e.g. AddPhoto
 * gives "ExploreDetailHeaderPress_AddPhoto".
 */
package com.garmin.android.apps.dive.ui.explore.drawer

private const val PRESS_NAME_PREFIX = "ExploreDetailHeaderPress_"

public enum class EventType(private val value: String) {
    AddPhoto("AddPhoto"),
    Share("Share"),
    AddReview("AddReview"),
    OpenInMaps("OpenInMaps"),
    SuggestAnEdit("SuggestAnEdit"),
    ;

    public fun getPressEventName(): String {
        return PRESS_NAME_PREFIX + value
    }
}
