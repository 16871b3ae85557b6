/*
 * Pairs each icon name string with a drawable resource ID. Both fields are var, so either value of
 * an entry can be reassigned at runtime. Because enum constants are singletons, such a change is
 * seen everywhere the constant is used.
 */
package com.garmin.androiddynamicsettings.constants

import com.garmin.android.apps.dive.R.drawable as DrawableRes

enum class LabelIcons(var iconName: String, var drawable: Int) {
    MUSIC                   ("musicIcon",               DrawableRes.icon_settings_bic_setup_music),
    GARMIN_PAY              ("garminPayIcon",           DrawableRes.icon_settings_garmin_pay),
    TEXT_RESPONSES          ("textResponses",           DrawableRes.icon_settings_category_text_response),
    /**
     * Uses the same drawable as ACTIVITY_OPTIONS; only the icon name differs.
     */
    ACTIVITIES_APP          ("activitiesAppsIcon",      DrawableRes.icon_settings_activity_options),
    APPEARANCE              ("appearanceIcon",          DrawableRes.icon_settings_appearance),
    SOUNDS_ALERTS           ("soundsAlertsIcon",        DrawableRes.icon_settings_sounds_alerts),
    ACTIVITY_OPTIONS        ("activityOptionsIcon",     DrawableRes.icon_settings_activity_options),
    ACTIVITY_TRACKING       ("activityTrackingIcon",    DrawableRes.icon_settings_activity_tracking),
    USER_SETTINGS           ("userSettingsIcon",        DrawableRes.icon_settings_user_settings),
    GENERAL                 ("generalIcon",             DrawableRes.icon_settings_general),
    SYNC                    ("sync",                    DrawableRes.icon_settings_sync_header),
}
