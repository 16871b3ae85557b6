package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.LandscapeChartIntents
import com.garmin.android.apps.dive.ui.logs.chart.PpO2ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.TemperatureChartSeries

/**
 * Opens the full-screen dive chart showing the single series selected by [kind].
 */
class AlertsCoroutine(
    val view: DetailsCardView,
    val diveDetail: DiveDetail,
    val diveId: Long?,
    val kind: Int,
) : () -> Unit {

    public override fun invoke() {
        // Only 0 selects temperature. Every other value, including unexpected ones, opens the PpO2
        // chart.
        when (kind) {
            0 -> {
                // This one-element array is passed for both series parameters of the intent.
                val temperatureSeries = arrayOf<ChartSeries>(TemperatureChartSeries())

                // The activity is started from the view's own context, so the view must still hold
                // a usable context when this runs.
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
                val ppO2Series = arrayOf<ChartSeries>(PpO2ChartSeries(false))

                // Same call as the temperature branch, differing only in the series array.
                view.context.startActivity(
                    LandscapeChartIntents.createLandscapeIntent(
                        view.context,
                        ppO2Series,
                        ppO2Series,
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
