/*
 * Maps each view type to a text key. Most keys are the camel-case form of the constant name, but a
 * few differ, as noted below.
 */
package com.garmin.androiddynamicsettings.app.constants

internal enum class ViewType(val key: String) {
    /**
     * The key welraRa is unrelated to the constant name and is used exactly as written.
     */
    ALERT_VOLUME("welraRa"),
    CONTAINER("container"),
    DEVICE("device"),
    DOUBLE_LABEL("doubleLabel"),
    FIND_MY_DEVICE("findMyDevice"),
    FEATURE_SETUP("featureSetup"),
    HEADER("header"),
    INTERACTIVE_TEXT("interactiveText"),
    PREFERRED_ACTIVITY_TRACKER("preferredActivityTracker"),
    SELECTION("selection"),
    SINGLE_LABEL("singleLabel"),
    SPACER("spacer"),
    /**
     * The key for SWITCH is toggle, not switch.
     */
    SWITCH("toggle"),
    PULSE_OX("pulseOx"),
    BLOOD_EFFICIENCY("bloodEfficiency"),
    TEXT("text"),
    HAND_ALIGNMENT("handAlignment")
}
