/*
 * Holds the pager's interval type and required interval as Compose state and derives a
 * PageIndexCalculator from them. The calculator is rebuilt whenever either value changes. A
 * listSaver-based Saver lets the state be saved and restored.
 */
package app.ui.datepager

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

import app.database3.DatabaseQuery
import app.date.DateInterval
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date.DateIntervalType
import reorderable.ActionHandler

class DatePagerState(
    initialIntervalType: DateIntervalType,
    initialRequiredInterval: DateInterval
) {
    internal val intervalType = mutableStateOf(initialIntervalType)
    internal val requiredInterval = mutableStateOf(initialRequiredInterval)

    internal val intervalTypeState = derivedStateOf {
        intervalType.value
    }

    /**
     * The reference date is the required interval's start and the strategy comes from the interval
     * type. Reads between changes return the cached calculator.
     */
    internal val pageCalculatorState = derivedStateOf {
        PageIndexCalculator(
            requiredInterval.value.start,
            intervalType.value.getStrategy()
        )
    }

    fun getIntervalType() = intervalType.value

    fun getPageCalculator() = pageCalculatorState.value

    companion object {
        /**
         * Saving and restoring both delegate to helper callables; the restore result is cast to
         * DatePagerState?, so it may yield null.
         */
        @Suppress("UNCHECKED_CAST")
        val Saver: Saver<DatePagerState, *> = listSaver<DatePagerState, Any>(
            { ActionHandler(4)(this, it) as List<Any> },
            { DatabaseQuery(10)(it) as DatePagerState? }
        )
    }
}
