/*
 * Enum of transform kinds, each holding the string key that identifies it. key is a var, so
 * reassigning it changes it for every user of that constant. Keys do not always follow the
 * constant names, so look a constant up by its key rather than by its name.
 */
package com.garmin.androiddynamicsettings.constants

/**
 * Types of transforms, onClicks, navigations, etc.
 */
enum class TransformType(var key: String) {
    AGE("age"),
    ALERT_TONES ("alertTones"),
    ALL_BOOLEAN("allBoolean"),
    ANY_BOOLEAN("anyBoolean"),
    AUDIO_PROMPT_FREQUENCY("audioPromptFrequency"),
    /**
     * Key is all lowercase, "birthdate", unlike the camel-case constant name.
     */
    BIRTH_DATE("birthdate"),
    CONTROLS_MENU_WATCH_FACE("controlsMenuWatchFace"),
    CUSTOM_STRIDE_CALCULATION("customStrideCalculation"),
    CUSTOM_STRIDE_DISTANCE("customStrideDistance"),
    CUSTOM_STRIDE_STEPS("customStrideSteps"),
    DATE_PICKER("datePicker"),
    DEFAULT("default"),
    DAILY_STEPS("dailySteps"),
    /**
     * Key carries a daily prefix that the constant name lacks.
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
     * Menu constants drop the menu prefix in their keys, e.g. "removeDevice" and "sync".
     */
    MENU_REMOVE_DEVICE("removeDevice"),
    MENU_SYNC("sync"),
    PERIOD_CYCLE_LENGTH ("periodCycleLength"),
    PERIOD_DURATION ("periodDuration"),
    PICKER("picker"),
    PICKER_LABEL("pickerLabel"),
    PULSE_OX_III("pulseOxIII"),
    SLEEP_BED_TIME_PICKER ("sleepBedTimePicker"),
    SLEEP_WAKE_TIME_PICKER ("sleepWakeTimePicker"),
    SMART_NOTIFICATIONS ("smartNotifications"),
    TIME_PICKER("timePicker"),
    /**
     * Key ends in Picker though the constant name does not.
     */
    TOTAL_BOTTOM_TIME("totalBottomTimePicker"),
    TOTAL_BOTTOM_TIME_ALL_DIVES("totalBottomTimeAllDives"),
    TOTAL_STEPS("totalSteps"),
    VIGOROUS_INTENSITY_ZONE("vigorousIntensityZone"),
    WEIGHT_PICKER("weightPicker")
}
