/*
 * Defines the fixed catalogue of controls-menu entries, each tying a string id to a label string
 * resource and an icon drawable resource. The id, not the constant name, is the lookup key:
 * findById scans every entry and returns the one whose id equals the given string. Most ids repeat
 * the constant name, but the payment entries use shorter ids, so stored or received ids must use
 * those shorter forms.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.common

import com.garmin.android.apps.dive.R

/**
 * Each entry carries three values: id is the key matched by findById, displayStringResourceId is
 * the label resource, and drawableResourceId is the icon resource. All ids shown are distinct, so
 * a lookup can match at most one entry.
 */
enum class ControlsMenuEachItem(
    val id: String,
    val displayStringResourceId: Int,
    val drawableResourceId: Int
) {
    AIRPLANE_MODE(
        "AIRPLANE_MODE",
        R.string.device_settings_controls_menu_airplane_mode,
        R.drawable.control_icon_airplane_on
    ),
    ALARMS(
        "ALARMS",
        R.string.device_setting_alarms,
        R.drawable.control_icon_alarm
    ),
    ALTIMETER(
        "ALTIMETER",
        R.string.controls_menu_altimeter,
        R.drawable.control_icon_altimeter
    ),
    /**
     * Android never assigns drawable id 0 to a resource, so this entry has no icon, and any code
     * that draws it has to handle a zero id.
     */
    AVAILABLE(
        "AVAILABLE",
        R.string.social_available,
        0
    ),
    BAROMETER(
        "BAROMETER",
        R.string.controls_menu_barometer,
        R.drawable.control_icon_barometer
    ),
    BATTERY_SAVER(
        "BATTERY_SAVER",
        R.string.controls_menu_batterysaver,
        R.drawable.controls_battery_saver_transparent
    ),
    BLUETOOTH(
        "BLUETOOTH",
        R.string.permission_phone,
        R.drawable.control_icon_phonecontrols
    ),
    BRIGHTNESS(
        "BRIGHTNESS",
        R.string.controls_menu_brightness,
        R.drawable.control_icon_brightness
    ),
    BROADCAST_HR(
        "BROADCAST_HR",
        R.string.settings_controls_broadcast_heart_rate,
        R.drawable.control_icon_heartrate
    ),
    COMPASS(
        "COMPASS",
        R.string.controls_menu_compass,
        R.drawable.controls_compass
    ),
    DO_NOT_DISTURB(
        "DO_NOT_DISTURB",
        R.string.device_settings_do_not_disturb,
        R.drawable.control_icon_donotdisturb
    ),
    FIND_MY_PHONE(
        "FIND_MY_PHONE",
        R.string.fmp_notification_title,
        R.drawable.control_icon_findphone
    ),
    FLASHLIGHT(
        "FLASHLIGHT",
        R.string.controls_menu_flashlight,
        R.drawable.control_icon_flashlight
    ),
    /**
     * INVALID keeps the id "INVALID" but points at the add label and add icon, so it displays like
     * an add slot.
     */
    INVALID(
        "INVALID",
        R.string.common_button_add,
        R.drawable.add_icon
    ),
    INREACH(
        "INREACH",
        R.string.settings_controls_in_reach,
        R.drawable.control_icon_inreach
    ),
    LOCK_DEVICE(
        "LOCK_DEVICE",
        R.string.settings_lock_keys,
        R.drawable.control_icon_lock
    ),
    LTE(
        "LTE",
        R.string.device_settings_lte,
        R.drawable.controls_icon_lte
    ),
    MUSIC_CONTROLS(
        "MUSIC_CONTROLS",
        R.string.controls_menu_music_control,
        R.drawable.control_icon_music
    ),
    /**
     * From here the payment entries use ids without the PAYMENT_ prefix: findById("ALIPAY")
     * returns PAYMENT_ALIPAY, while findById("PAYMENT_ALIPAY") returns null.
     */
    PAYMENT_ALIPAY(
        "ALIPAY",
        R.string.controls_menu_alipay,
        R.drawable.control_icon_alipay
    ),
    PAYMENT_EASYCARD(
        "EASYCARD",
        R.string.controls_menu_easycard,
        R.drawable.control_icon_easycard
    ),
    PAYMENT_IPASS(
            "IPASS",
            R.string.controls_menu_ipass,
            R.drawable.control_icon_ipass
    ),

    PAYMENTS(
        "PAYMENTS",
        R.string.wallet_concept,
        R.drawable.control_icon_wallet
    ),
    POWER_OFF(
        "POWER_OFF",
        R.string.controls_menu_power_off,
        R.drawable.control_icon_power
    ),
    SAVE_LOCATION(
        "SAVE_LOCATION",
        R.string.settings_save_location,
        R.drawable.control_icon_location
    ),
    SET_TIME(
        "SET_TIME",
        R.string.controls_menu_set_time_with_gps,
        R.drawable.control_icon_alttimezone
    ),
    SOS(
        "SOS",
        R.string.controls_menu_assistance,
        R.drawable.control_icon_assistance
    ),
    STOPWATCH(
        "STOPWATCH",
        R.string.controls_menu_stopwatch,
        R.drawable.control_icon_stopwatch
    ),
    SUNRISE_SUNSET(
        "SUNRISE_SUNSET",
        R.string.settings_controls_sunrise_sunset,
        R.drawable.control_icon_sunrise
    ),
    SYNC(
        "SYNC",
        R.string.device_action_sync,
        R.drawable.control_icon_sync
    ),
    TIMER(
        "TIMER",
        R.string.settings_timers_controls_menu,
        R.drawable.control_icon_timer
    ),
    TIME_ZONES(
        "TIME_ZONES",
        R.string.settings_controls_menu_time_zones,
        R.drawable.control_icon_timezones
    ),
    VIRB(
        "VIRB",
        R.string.settings_virb_title,
        R.drawable.control_icon_virb
    ),
    WIFI(
        "WIFI",
        R.string.common_wifi,
        R.drawable.control_icon_wifi
    )
    ;
    companion object {
        /**
         * Walks values() in declaration order and returns the first entry whose id equals the
         * argument, or null when nothing matches. A null argument never matches because every id
         * is a non-null String. Each call builds a fresh values() array.
         */
        fun findById(id: String?): ControlsMenuEachItem? {
            return values().find { it.id == id }
        }
    }
}
