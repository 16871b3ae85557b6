/*
 * Pairs each view type with a fixed string key; ALERT_VOLUME and SWITCH use keys unlike their
 * constant names, so match on key.
 */
package com.garmin.androiddynamicsettings.constants

enum class ViewType(val key: String) {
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
    SWITCH("toggle"),
    PULSE_OX("pulseOx"),
    TEXT("text")
}
