package com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date

import animation.period.PeriodAdapter
import app.date.MonthPeriod
import app.date.PathOps

/**
 * Each interval is tied to one fixed PathOps strategy. MONTHS alone pages by calendar month
 * (MonthPeriod); every other entry uses PeriodAdapter.
 */
enum class DateIntervalType(private val strategy: PathOps) {
    ONE_DAY(PeriodAdapter(1, 5)),
    ONE_WEEK(PeriodAdapter(7, 5)),
    FOUR_WEEKS(PeriodAdapter(28, 5)),
    TWELVE_WEEKS(PeriodAdapter(84, 5)),
    TWENTY_SIX_WEEKS(PeriodAdapter(182, 5)),
    FIFTY_TWO_WEEKS(PeriodAdapter(364, 5)),
    MONTHS(MonthPeriod());

    fun getStrategy(): PathOps {
        return strategy
    }
}
