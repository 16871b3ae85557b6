package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

/**
 * Light indicator segment shape type
 *
 */
enum class LightIndicatorSegmentType {
    /**
     * In these groups only PowerStatusItem.Reset sets Oval, on its first segment.
     */
    Circle,
    Oval
}
