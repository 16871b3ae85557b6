/*
 * Maps each transform type to a text key, one key per constant. All thirty-eight keys are
 * distinct, so a key matches at most one constant. Several keys do not simply restate the constant
 * name in camel case, so keys must be taken exactly as written.
 */
package com.garmin.androiddynamicsettings.app.constants

internal enum class TransformType(val key: String) {
    AGE("age"),
    ALERT_TONES("alertTones"),
    ALL_BOOLEAN("allBoolean"),
    ANY_BOOLEAN("anyBoolean"),
    AUDIO_PROMPT_FREQUENCY("audioPromptFrequency"),
    /**
     * The key is all lower case, birthdate, rather than birthDate.
     */
    BIRTH_DATE("birthdate"),
    BLOOD_EFFICIENCY("bloodEfficiency"),
    CONTROLS_MENU_WATCH_FACE("controlsMenuWatchFace"),
    CUSTOM_STRIDE_CALCULATION("customStrideCalculation"),
    CUSTOM_STRIDE_DISTANCE("customStrideDistance"),
    CUSTOM_STRIDE_STEPS("customStrideSteps"),
    DATE_PICKER("datePicker"),
    DEFAULT("default"),
    DAILY_STEPS("dailySteps"),
    /**
     * The key carries a daily prefix that the constant name does not have.
     */
    FLOORS_CLIMBED("dailyFloorsClimbed"),
    HEIGHT_PICKER("heightPicker"),
    HYDRATION_CONTAINER("hydrationContainer"),
    HYDRATION_DAILY_GOAL("hydrationDailyGoal"),
    INTENSITY_MINUTES("intensityMinutes"),
    MODERATE_INTENSITY_ZONE("moderateIntensityZone"),
    MENU_DEFAULT("menuDefault"),
    MENU_HELP("menuHelp"),
    /**
     * The key drops the MENU prefix, giving removeDevice. Likewise, the next constant's key is
     * just sync.
     */
    MENU_REMOVE_DEVICE("removeDevice"),
    MENU_SYNC("sync"),
    PERIOD_CYCLE_LENGTH("periodCycleLength"),
    PERIOD_DURATION("periodDuration"),
    PICKER("picker"),
    PICKER_LABEL("pickerLabel"),
    PULSE_OX_III("pulseOxIII"),
    SLEEP_BED_TIME_PICKER("sleepBedTimePicker"),
    SLEEP_WAKE_TIME_PICKER("sleepWakeTimePicker"),
    SMART_NOTIFICATIONS("smartNotifications"),
    TIME_PICKER("timePicker"),
    /**
     * The key ends in Picker, unlike the constant name, whereas the next constant's key follows
     * its name.
     */
    TOTAL_BOTTOM_TIME("totalBottomTimePicker"),
    TOTAL_BOTTOM_TIME_ALL_DIVES("totalBottomTimeAllDives"),
    TOTAL_STEPS("totalSteps"),
    VIGOROUS_INTENSITY_ZONE("vigorousIntensityZone"),
    WEIGHT_PICKER("weightPicker")
}
