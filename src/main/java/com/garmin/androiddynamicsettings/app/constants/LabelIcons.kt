/*
 * Pairs each text icon name with a drawable resource id, one pair per constant. All fourteen names
 * are distinct, so a name matches at most one constant. The names do not always follow the
 * constant names, so a name must be compared exactly as written here.
 */
package com.garmin.androiddynamicsettings.app.constants

import androidx.annotation.DrawableRes
import com.garmin.android.apps.dive.R

internal enum class LabelIcons(val iconName: String, @DrawableRes val drawable: Int) {
    MUSIC("musicIcon", R.drawable.icon_settings_bic_setup_music),
    GARMIN_PAY("garminPayIcon", R.drawable.icon_settings_garmin_pay),
    /**
     * This name has no Icon suffix, unlike most entries in this enum.
     */
    TEXT_RESPONSES("textResponses", R.drawable.icon_settings_category_text_response),
    LTE("lteIcon", R.drawable.icon_lte),
    /**
     * The name uses the plural activitiesApps, while the constant uses the singular APP.
     */
    ACTIVITIES_APP("activitiesAppsIcon", R.drawable.icon_settings_activities_app),
    APPEARANCE("appearanceIcon", R.drawable.icon_settings_appearance),
    SOUNDS_ALERTS("soundsAlertsIcon", R.drawable.icon_settings_sounds_alerts),
    ACTIVITY_OPTIONS("activityOptionsIcon", R.drawable.icon_settings_activity_options),
    ACTIVITY_TRACKING("activityTrackingIcon", R.drawable.icon_settings_activity_tracking),
    USER_SETTINGS("userSettingsIcon", R.drawable.icon_settings_user_settings),
    GENERAL("generalIcon", R.drawable.icon_settings_general),
    /**
     * This name is plain sync with no Icon suffix, and its drawable is the sync header icon.
     */
    SYNC("sync", R.drawable.icon_settings_sync_header),
    /**
     * The name is solarIcon, while the constant and its drawable refer to solar intensity.
     */
    SOLAR_INTENSITY("solarIcon", R.drawable.icon_settings_solar_intensity),
    HAND_ALIGNMENT("handAlignmentIcon", R.drawable.icon_settings_hand_alignment)
}
