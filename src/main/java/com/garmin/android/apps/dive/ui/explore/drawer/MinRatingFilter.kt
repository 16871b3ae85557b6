package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Context
import com.garmin.android.apps.dive.R
import java.text.NumberFormat

enum class MinRatingFilter {
    ThreePointFive,
    Four,
    FourPointFive,
    ;

    /**
     * This is the minimum rating for each filter, for example Four gives 4.0.
     */
    val threshold: Double
        get() =
            when (this) {
                ThreePointFive -> 3.5
                Four -> 4.0
                FourPointFive -> 4.5
            }

    /**
     * The chip text: the threshold in the default locale's number format, then a star, e.g.
     * "4.5 ★".
     */
    fun getDisplayString(context: Context): String =
        context.getString(R.string.rating_chip_format_p17, NumberFormat.getInstance().format(threshold), "\u2605")
}
