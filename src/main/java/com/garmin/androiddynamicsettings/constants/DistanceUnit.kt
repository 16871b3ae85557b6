/*
 * Pairs each distance unit's string key with the string resource ID for its label.
 */
package com.garmin.androiddynamicsettings.constants

import com.garmin.android.apps.dive.R.string as StringRes

/**
 * Distance units
 */
enum class DistanceUnit(val key: String, val unit_string_id: Int) {

    FOOT ("foot", StringRes.lbl_foot),
    METER("meter", StringRes.common_meters_string);
}
