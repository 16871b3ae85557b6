/*
 * Acts as one of three lambdas, picked by kind. Kind 0 fills a lazy list with the training help
 * page and kind 1 fills one with two help sections. Any other kind tests whether a series has the
 * same runtime class as the captured one. The unchecked casts throw if t or captured do not match
 * the kind.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.compose.foundation.lazy.LazyListScope

class LazyColumnContentLambda(
    private val captured: Any,
    private val kind: Int,
) : Function1<Any, Any> {

    override fun invoke(t: Any): Any {
        return when (kind) {
            0 -> {
                val scope = t as LazyListScope
                val activity = captured as HRZonesHelpContainerActivity
                scope.item {
                    HelpTrainingPageLambda(activity).invoke(this)
                }
                // Every HRZone entry is passed, so the zone rows sit between the training page
                // item and the kind 1 help section item.
                val items = HRZonesHelpContainerActivity.HRZone.entries
                scope.hrZoneItems(items, activity)
                scope.item {
                    HelpPageItemLambda(activity, 1).invoke(this)
                }
                Unit
            }
            1 -> {
                val scope = t as LazyListScope
                val activity = captured as HRZonesHelpContainerActivity
                scope.item {
                    HelpPageItemLambda(activity, 2).invoke(this)
                }
                scope.item {
                    HelpPageItemLambda(activity, 3).invoke(this)
                }
                Unit
            }
            else -> {
                // Matches a series of the same class as the captured one
                val series = t as ChartSeries
                (captured as ChartSeries).javaClass == series.javaClass
            }
        }
    }
}
