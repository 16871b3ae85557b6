/*
 * Maps each settings section to three strings: a section key, the key of the section it sits
 * under, and the name of the JSON file that describes its settings screen. All three are private
 * constructor properties, so they are read only from inside the enum.
 */
package com.garmin.androiddynamicsettings.networklayer.util

enum class SectionTypesEnum(private val key: String, private val parentSection: String, private val uiComposition: String) {
    ACTIVITIES("activities", "device", "activitiesSettingsUI.json"),
    ACTIVITY_OPTIONS("activityOptions", "device", "activityOptionsSettingsUI.json"),
    ACTIVITY_TRACKING("activityTracking", "device", "activityTrackingSettingsUI.json"),
    APPEARANCE("appearance", "device", "appearanceSettingsUI.json"),
    /**
     * Custom stride, controls menu reset and search name themselves as their own parent, while the
     * rest sit under device or user.
     */
    CUSTOM_STRIDE("customStride", "customStride", "customStrideSettingsUI.json"),
    DEVICE("device", "device", "deviceSettingsUI.json"),
    DEVICE_USER("deviceUser", "user", "deviceUserSettingsUI.json"),
    /**
     * Shares the appearance JSON file instead of having a file of its own.
     */
    CONTROLS_MENU_RESET("controlsMenuReset", "controlsMenuReset", "appearanceSettingsUI.json"),
    GENERAL("general", "device", "generalSettingsUI.json"),
    /**
     * Goal keys use snake_case with an rts_ prefix, unlike the camelCase keys of the other
     * sections.
     */
    RTS_GOALS_DAILY_STEPS("rts_goals_daily_steps", "device", "goalDailyStepsSettingsUI.json"),
    RTS_GOALS_FLOORS("rts_goals_floors", "device", "goalFloorsClimbedSettingsUI.json"),
    RTS_GOALS_WEEKLY_INTENSITY("rts_goals_weekly_intensity", "device", "goalWeeklyIntensityMinutesSettingsUI.json"),
    /**
     * The key is search rather than the constant name, and the file is an index, not a settings UI
     * file.
     */
    SEARCH_INDEX("search", "search", "searchIndex.json"),
    SOUND_AND_ALERTS("soundsAndAlerts", "device", "soundsAndAlertsSettingsUI.json"),
    USER("user", "user", "userSettingsUI.json")
}
