package com.garmin.android.apps.dive.ui.explore.drawer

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
}
