/*
 * Defines four transmit power levels and maps each one to a localized label from the app
 * resources.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.content.Context
import com.garmin.android.apps.dive.R

enum class TransmitPower {
    Low,
    Standard,
    High,
    Maximum;

    /**
     * The label is looked up through the given context, so it follows that context's locale.
     */
    fun getString(context: Context): String {
        return context.getString(
            when (this) {
                Low -> R.string.power_level_low
                Standard -> R.string.power_level_standard
                High -> R.string.power_level_high
                Maximum -> R.string.power_high
            }
        )
    }
}
