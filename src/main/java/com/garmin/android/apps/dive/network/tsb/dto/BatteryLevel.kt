/*
 * Battery level buckets, each with a raw code, a localized status label and a display percentage.
 * fromInt maps a raw code back to its bucket.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.content.Context
import com.garmin.android.apps.dive.R

enum class BatteryLevel(val value: Int) {
    Zero(0),
    ThirtyThree(33),
    SixtySix(66),
    /**
     * The raw code here is 99, but percentage reports 100.
     */
    OneHundred(99);

    fun displayString(context: Context): String {
        return when (this) {
            Zero -> context.getString(R.string.device_status_low)
            ThirtyThree -> context.getString(R.string.device_status_medium)
            SixtySix -> context.getString(R.string.device_status_high)
            OneHundred -> context.getString(R.string.device_status_full)
        }
    }

    /**
     * Matches value except for OneHundred, where 99 becomes 100.
     */
    val percentage: Int
        get() {
            return when (this) {
                Zero -> 0
                ThirtyThree -> 33
                SixtySix -> 66
                OneHundred -> 100
            }
        }

    companion object {
        /**
         * Codes are distinct, so at most one entry matches. Null and unlisted codes return null,
         * for example 50, or 100 since the stored code is 99.
         */
        fun fromInt(value: Int?) : BatteryLevel? = values().findLast { it.value == value }
    }
}
