/*
 * Draws the apnea dive's charts in a column from the activity's dive detail and dive state flows.
 * It collects four values and emits nothing if any is null. Then, for each of the depth,
 * apnea-splits, heart-rate and temperature series, it adds a 16 dp spacer and that chart only when
 * ChartEntries.hasNonZeroChartEntry accepts the series for the dive records. Three charts are
 * Android views built from ChartViewFactory instances, and heart rate comes from the activity's
 * heartRateRow.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import com.garmin.android.apps.dive.ui.logs.chart.ChartEntries

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.ui.logs.chart.ApneaSeries
import com.garmin.android.apps.dive.ui.logs.chart.TemperatureSeries
import com.garmin.android.apps.dive.ui.logs.chart.DepthFormatter
import com.garmin.android.apps.dive.ui.logs.chart.HeartRateChartType
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData
import app.ui.helper.DiveUtils
import app.dive.util3.ServerResponse
import spacing.addSpacerHeight
import theme.AppTheme

class ApneaDetailsContentLambda(
    val activity: MiniFenveTixActivity,
) {
    @Composable
    operator fun invoke() {
        // The response's result must be DiveDetailData with a non-null diveDetail, or nothing is
        // drawn.
        val dataFromServer =
            activity.diveDataViewModel.diveDetailState.collectAsState().value as ServerResponse<*>?
        val data = (dataFromServer?.result as DiveDetailData?) ?: return
        val diveDetail: DiveDetail = data.diveDetail ?: return
        // Collected, so a change here alone triggers recomposition.
        val diveState: ApneaDive = activity.diveState.collectAsState().value ?: return
        // This starts as null on first composition, so the column appears only after this flow
        // emits records.
        val dive: DiveRecords =
            activity.unusedLazyTwo.value.collectAsState(initial = null).value ?: return

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val apneaDive: DiveRecords = dive
            if (ChartEntries.hasNonZeroChartEntry(DepthFormatter(), apneaDive)) {
                Spacer(modifier = Modifier.height(16.dp))
                // Keyed on the activity, dive state and detail, so a new value of any of them
                // builds a new factory, and otherwise the remembered one is reused across
                // recompositions.
                val chartViewModel2 = remember(
                    activity, diveState, diveDetail
                ) {
                    ChartViewFactory(
                        activity,
                        diveState,
                        diveDetail,
                        2
                    )
                }
                AndroidView(
                    factory = chartViewModel2,
                    modifier = Modifier.background(AppTheme.colors.background)
                )
            }
            if (ChartEntries.hasNonZeroChartEntry(ApneaSeries(diveState.splits), apneaDive)) {
                Spacer(modifier = Modifier.height(16.dp))
                // Same keys in a different order, and since remember compares each key, order
                // changes nothing here. This factory is built from the state, detail and activity
                // with no numeric argument.
                val chartViewModel2 = remember(
                    diveState, activity, diveDetail
                ) {
                    ChartViewFactory(
                        diveState,
                        diveDetail,
                        activity
                    )
                }
                AndroidView(
                    factory = chartViewModel2,
                    modifier = Modifier.background(AppTheme.colors.background)
                )
            }
            if (ChartEntries.hasNonZeroChartEntry(HeartRateChartType(false), apneaDive)) {
                addSpacerHeight(16, Modifier)
                // Uses the activity's own row and the spacer helper instead of an AndroidView.
                activity.heartRateRow(diveState, diveDetail)
            }
            if (ChartEntries.hasNonZeroChartEntry(TemperatureSeries(), apneaDive)) {
                Spacer(modifier = Modifier.height(16.dp))
                // Same keys as the depth chart; only the numeric argument given to
                // ChartViewFactory differs.
                val chartViewModel3 = remember(
                    activity, diveState, diveDetail
                ) {
                    ChartViewFactory(
                        activity,
                        diveState,
                        diveDetail,
                        4
                    )
                }
                AndroidView(
                    factory = chartViewModel3,
                    modifier = Modifier.background(AppTheme.colors.background)
                )
            }
        }
    }
}
