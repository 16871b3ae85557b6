/*
 * Defines the fixed set of controls-menu entries, each pairing a string id with a display string
 * resource and a drawable resource for its icon. Every id string is spelled exactly like its
 * constant's name, so a constant can be matched either by its id or by its name. The entries carry
 * no behaviour of their own; they only bundle those three values.
 */
package com.garmin.androiddynamicsettings.controlsmenu.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.androiddynamicsettings.R

/**
 * Each constant must supply all three values because no parameter has a default. The StringRes and
 * DrawableRes annotations let lint check that only string and drawable references are passed to
 * those two parameters.
 */
enum class ControlsMenuEachItem(
    val id: String,
    @StringRes val displayStringResourceId: Int,
    @DrawableRes val drawableResourceId: Int
) {
    AIRPLANE_MODE(
        id = "AIRPLANE_MODE",
        displayStringResourceId = R.string.device_settings_controls_menu_airplane_mode,
        drawableResourceId = R.drawable.control_icon_airplane_on
    ),
    ALARMS(
        id = "ALARMS",
        displayStringResourceId = R.string.device_setting_alarms,
        drawableResourceId = R.drawable.control_icon_alarm
    ),
    /**
     * AVAILABLE is the only entry whose drawableResourceId is 0 rather than a drawable reference.
     * Since 0 is not a valid Android resource id, AVAILABLE has no icon of its own, and code that
     * loads an icon for every entry has to allow for this case.
     */
    AVAILABLE(
        id = "AVAILABLE",
        displayStringResourceId = R.string.social_available,
        drawableResourceId = 0
    ),
    /**
     * BLUETOOTH takes its label from the permission_phone string and its icon from
     * control_icon_phonecontrols, so it is shown with phone wording rather than a Bluetooth name.
     */
    BLUETOOTH(
        id = "BLUETOOTH",
        displayStringResourceId = R.string.permission_phone,
        drawableResourceId = R.drawable.control_icon_phonecontrols
    ),
    BRIGHTNESS(
        id = "BRIGHTNESS",
        displayStringResourceId = R.string.controls_menu_brightness,
        drawableResourceId = R.drawable.control_icon_brightness
    ),
    BROADCAST_HR(
        id = "BROADCAST_HR",
        displayStringResourceId = R.string.settings_controls_broadcast_heart_rate,
        drawableResourceId = R.drawable.control_icon_heartrate
    ),
    DO_NOT_DISTURB(
        id = "DO_NOT_DISTURB",
        displayStringResourceId = R.string.device_settings_do_not_disturb,
        drawableResourceId = R.drawable.control_icon_donotdisturb
    ),
    /**
     * FIND_MY_PHONE reuses fmp_notification_title as its label, so editing that notification text
     * also changes this menu entry.
     */
    FIND_MY_PHONE(
        id = "FIND_MY_PHONE",
        displayStringResourceId = R.string.fmp_notification_title,
        drawableResourceId = R.drawable.control_icon_findphone
    ),
    FLASHLIGHT(
        id = "FLASHLIGHT",
        displayStringResourceId = R.string.controls_menu_flashlight,
        drawableResourceId = R.drawable.control_icon_flashlight
    ),
    /**
     * INVALID is the one entry that pairs the common add-button label with add_icon instead of a
     * label and icon for a specific control.
     */
    INVALID(
        id = "INVALID",
        displayStringResourceId = R.string.common_button_add,
        drawableResourceId = R.drawable.add_icon
    ),
    INREACH(
        id = "INREACH",
        displayStringResourceId = R.string.settings_controls_in_reach,
        drawableResourceId = R.drawable.control_icon_inreach
    ),
    LOCK_DEVICE(
        id = "LOCK_DEVICE",
        displayStringResourceId = R.string.settings_lock_keys,
        drawableResourceId = R.drawable.control_icon_lock
    ),
    MUSIC_CONTROLS(
        id = "MUSIC_CONTROLS",
        displayStringResourceId = R.string.controls_menu_music_control,
        drawableResourceId = R.drawable.control_icon_music
    ),
    PAYMENTS(
        id = "PAYMENTS",
        displayStringResourceId = R.string.wallet_concept,
        drawableResourceId = R.drawable.control_icon_wallet
    ),
    POWER_OFF(
        id = "POWER_OFF",
        displayStringResourceId = R.string.activity_details_power,
        drawableResourceId = R.drawable.control_icon_power
    ),
    SAVE_LOCATION(
        id = "SAVE_LOCATION",
        displayStringResourceId = R.string.settings_save_location,
        drawableResourceId = R.drawable.control_icon_location
    ),
    /**
     * SET_TIME and TIME_ZONES share control_icon_timezones and differ only by id and label, so the
     * icon alone cannot tell them apart.
     */
    SET_TIME(
        id = "SET_TIME",
        displayStringResourceId = R.string.controls_menu_set_time_with_gps,
        drawableResourceId = R.drawable.control_icon_timezones
    ),
    SOS(
        id = "SOS",
        displayStringResourceId = R.string.incident_detection_assistance,
        drawableResourceId = R.drawable.control_icon_assistance
    ),
    STOPWATCH(
        id = "STOPWATCH",
        displayStringResourceId = R.string.controls_menu_stopwatch,
        drawableResourceId = R.drawable.control_icon_stopwatch
    ),
    SUNRISE_SUNSET(
        id = "SUNRISE_SUNSET",
        displayStringResourceId = R.string.settings_controls_sunrise_sunset,
        drawableResourceId = R.drawable.control_icon_sunrise
    ),
    SYNC(
        id = "SYNC",
        displayStringResourceId = R.string.device_action_sync,
        drawableResourceId = R.drawable.control_icon_sync
    ),
    TIMER(
        id = "TIMER",
        displayStringResourceId = R.string.settings_timers_controls_menu,
        drawableResourceId = R.drawable.control_icon_timer
    ),
    TIME_ZONES(
        id = "TIME_ZONES",
        displayStringResourceId = R.string.settings_controls_menu_time_zones,
        drawableResourceId = R.drawable.control_icon_timezones
    ),
    VIRB(
        id = "VIRB",
        displayStringResourceId = R.string.settings_virb_title,
        drawableResourceId = R.drawable.control_icon_virb
    ),
    WIFI(
        id = "WIFI",
        displayStringResourceId = R.string.common_wifi,
        drawableResourceId = R.drawable.control_icon_wifi
    )
}
