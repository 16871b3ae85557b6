/*
 * Enum pairing each container kind with its string key.
 */
package com.garmin.androiddynamicsettings.constants

/**
 * Types of containers
 */
enum class ContainerContent(val key: String) {
    PULSE_OX_RANGE("pulseOxRange"),
    INTENSITY_MINUTES_EQUATION("intensityMinutesEquation")
}
