/*
 * Enum of view state keys; CUSTOM_ALERT_VOLUME's key does not follow its constant name.
 */
package com.garmin.androiddynamicsettings.constants

/**
 * View states
 */
enum class ViewState(var key: String) {
    CUSTOM_ALERT_VOLUME("customWelraRa"),
    DEFAULT("default"),
    DISABLED("disabled"),
    IN_PROGRESS("inProgress"),
    PREFERRED_ACTIVITY_DEVICE_SELECTED("preferredActivityDeviceSelected"),
    UNKNOWN("unknown")
}
