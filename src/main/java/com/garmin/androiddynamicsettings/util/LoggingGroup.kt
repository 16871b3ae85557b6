/*
 * Names the logging groups; each constant's tag is the same text as its constant name.
 */
package com.garmin.androiddynamicsettings.util

enum class LoggingGroup(val tag: String) {
    BOTTOM_TIME("BOTTOM_TIME"),
    FLOORS_CLIMBED("FLOORS_CLIMBED"),
    HEIGHT("HEIGHT"),
    HYDRATION("HYDRATION"),
    SWITCH("SWITCH"),
    INTENSITY_MINUTES("INTENSITY_MINUTES"),
    MCT("MCT"),
    WEIGHT("WEIGHT"),
}
