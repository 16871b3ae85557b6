/*
 * Maps each view value to a text key. Most keys are camel-case forms of the constant name, but LAP
 * and TIME are stored in upper case, and some keys differ from their names. Each key therefore
 * needs to be used exactly as spelled here.
 */
package com.garmin.androiddynamicsettings.app.constants

enum class ViewValues(val key: String) {
    ACCLIMATION_ENABLED("acclimationEnabled"),
    ALARMS("alarms"),
    ALERT_TONES_ENABLED("alertTonesEnabled"),
    ALL("all"),
    ANY("any"),
    AUDIO_PROMPT_DURATION("audioPromptDuration"),
    AUDIO_PROMPT_FREQUENCY("audioPromptFrequency"),
    BED_TIME("bedTime"),
    CONTROLS_MENU_LIST("controlsMenuList"),
    DEVICE_GOAL("deviceGoal"),
    DISTANCE("distance"),
    IOS("ios"),
    LABEL("label"),
    LIST("list"),
    /**
     * This key is upper case, LAP, unlike the camel-case keys around it. The same holds for TIME
     * further down.
     */
    LAP("LAP"),
    METRIC("metric"),
    PRIVACY("privacy"),
    RANGE("range"),
    SLEEP_TRACKING_ENABLED("sleepTrackingEnabled"),
    /**
     * The key uses the singular sound, soundInAppOnlyEnabled, while the constant name says SOUNDS.
     */
    SOUNDS_IN_APP_ONLY_ENABLED("soundInAppOnlyEnabled"),
    STATUTE_UK("statute_uk"),
    STATUTE_US("statute_us"),
    STEPS("steps"),
    STATUS("status"),
    TIME("TIME"),
    UNIT("unit"),
    USER_GOAL("userGoal"),
    VOLUME("volume"),
    WAKE_TIME("wakeTime")
}
