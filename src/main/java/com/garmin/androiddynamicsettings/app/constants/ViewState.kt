/*
 * Lists view states, each tied to a text key that is private to the enum and cannot be read
 * outside it.
 */
package com.garmin.androiddynamicsettings.app.constants

internal enum class ViewState(private val key: String) {
    CUSTOM_ALERT_VOLUME("customWelraRa"),
    DEFAULT("default"),
    DISABLED("disabled"),
    IN_PROGRESS("inProgress"),
    PREFERRED_ACTIVITY_DEVICE_SELECTED("preferredActivityDeviceSelected"),
    UNKNOWN("unknown")
}
