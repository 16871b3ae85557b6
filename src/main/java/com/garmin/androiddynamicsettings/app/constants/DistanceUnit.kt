/*
 * Pairs foot and meter each with a key string and a string resource for the unit label.
 */
package com.garmin.androiddynamicsettings.app.constants

import androidx.annotation.StringRes
import com.garmin.android.apps.dive.R

enum class DistanceUnit(val key: String, @StringRes val unitStringId: Int) {
    FOOT("foot", R.string.lbl_foot), METER("meter", R.string.common_meters_string)
}
