/*
 * Maps two container contents, pulse ox range and intensity minutes equation, to text keys.
 */
package com.garmin.androiddynamicsettings.app.constants

internal enum class ContainerContent(val key: String) {
    PULSE_OX_RANGE("pulseOxRange"),
    INTENSITY_MINUTES_EQUATION("intensityMinutesEquation")
}
