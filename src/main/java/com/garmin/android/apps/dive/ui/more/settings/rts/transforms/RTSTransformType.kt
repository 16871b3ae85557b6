/*
 * Two transform types, each with a key string identical to its constant's name.
 */
package com.garmin.android.apps.dive.ui.more.settings.rts.transforms

internal enum class RTSTransformType(val key: String) {
    PREFERRED_ACTIVITY_TRACKER("PREFERRED_ACTIVITY_TRACKER"),
    FIND_MY_DEVICE("FIND_MY_DEVICE")
}
