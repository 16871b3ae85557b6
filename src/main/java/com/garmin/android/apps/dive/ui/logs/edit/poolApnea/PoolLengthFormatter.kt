/*
 * Builds the localized pool length label, choosing a per-length or total string and metres or
 * yards.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.content.Context
import com.garmin.android.apps.dive.R
import java.text.NumberFormat
import kotlin.math.abs

object PoolLengthFormatter {
    fun formatPoolLength(
        context: Context,
        length: Float,
        isTotal: Boolean,
        isUnitMetric: Boolean,
    ): String {
        val lengthStr =
            if (abs(length - 33.33f) <= 0.001f) {
                context.getString(R.string.Common_DiveLength_HalfTile)
            } else {
                // Integer format rounds and groups per locale, so 25.0 gives "25".
                NumberFormat.getIntegerInstance().format(length)
            }
        val stringResId =
            when {
                !isTotal && isUnitMetric -> R.string.Global_PoolSize_MetersPerLength
                !isTotal && !isUnitMetric -> R.string.Global_PoolSize_YardsPerLength
                isTotal && isUnitMetric -> R.string.Global_PoolSize_Meters
                else -> R.string.Global_PoolSize_Yards
            }

        return context.getString(stringResId, lengthStr)
    }
}
