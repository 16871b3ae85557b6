/*
 * Enumerates logging groups, each carrying a tag string identical to its constant name, for
 * tagging log output.
 */
package com.garmin.androiddynamicsettings.app.util

/**
 * Define specific tag for logging
 */
enum class LoggingGroup(val tag: String) {
    BOTTOM_TIME("BOTTOM_TIME"),
    FLOORS_CLIMBED("FLOORS_CLIMBED"),
    HEIGHT("HEIGHT"),
    HYDRATION("HYDRATION"),
    SWITCH("SWITCH"),
    INTENSITY_MINUTES("INTENSITY_MINUTES"),
    MCT("MCT"),
    WEIGHT("WEIGHT")
}
