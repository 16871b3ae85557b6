/*
 * Starts a landscape chart screen for one dive from the card view's context. The integer kind
 * picks temperature or heart rate. Because the class is a plain () -> Unit, it can be passed as a
 * Compose click callback and remembered across recompositions.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.LandscapeChartIntents
import com.garmin.android.apps.dive.ui.logs.chart.TemperatureSeries
import com.garmin.android.apps.dive.ui.logs.chart.HeartRateChartType

/**
 * Opens the full-screen dive chart showing the single series selected by [kind].
 */
class AlertsCoroutine(
    val view: DiveDetailCardView,
    val diveDetail: DiveDetail,
    val diveId: Long?,
    val kind: Int,
) : () -> Unit {

    public override fun invoke() {
        // Only 0 selects temperature. Every other value, including unexpected ones, opens the
        // heart rate chart.
        when (kind) {
            0 -> {
                // This one-element array is passed as both series arguments, so the chart has
                // temperature and nothing else. The two trailing nulls are passed unchanged.
                val temperatureSeries = arrayOf<ChartSeries>(TemperatureSeries())

                view.context.startActivity(
                    LandscapeChartIntents.createLandscapeIntent(
                        view.context,
                        temperatureSeries,
                        temperatureSeries,
                        diveDetail,
                        diveId,
                        null,
                        null
                    )
                )
            }

            else -> {
                // The heart rate series is built with false. As with temperature, the same array
                // fills both series arguments.
                val heartRateSeries = arrayOf<ChartSeries>(HeartRateChartType(false))

                view.context.startActivity(
                    LandscapeChartIntents.createLandscapeIntent(
                        view.context,
                        heartRateSeries,
                        heartRateSeries,
                        diveDetail,
                        diveId,
                        null,
                        null
                    )
                )
            }
        }
    }
}
