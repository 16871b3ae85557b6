package com.garmin.android.apps.dive.managers.tsb

import com.garmin.android.apps.dive.R

/**
 * Maps each level to resource IDs; the when covers every constant, so there is no fallback.
 */
enum class AlertLevel {
    Critical,
    Normal,
    Info;

    fun getIconResId(): Int {
        return when (this) {
            Critical -> R.color.alert_level_critical_icon
            Normal -> R.color.alert_level_normal_icon
            Info -> R.color.alert_level_info_icon
        }
    }

    fun getColorResId(): Int {
        return when (this) {
            Critical -> R.color.crop_frame
            Normal -> R.color.alert_text_day
            Info -> R.color.dive_log_view_holder_res_other
        }
    }
}
