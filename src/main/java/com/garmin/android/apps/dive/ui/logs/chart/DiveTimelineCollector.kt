/*
 * Collects flow values and binds them into the dive timeline fragment's chart rows, with the mode
 * given at construction choosing how each value is read. In mode 0 each value is a dive detail
 * server response. An error is reported once. A completed result replaces the fragment's state and
 * records, then binds the depth, temperature and fifth rows, and under conditions the heart rate,
 * oxygen and gas consumption rows. Any other mode treats the value as a list of heart rates and
 * only toggles the zones view. Everything is shared through fragment fields, and mState and
 * diveRecords must be set before any row reads them.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.lifecycle.lifecycleScope
import app.dive.util3.ServerResponse
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData
import databinding.FragmentDiveTimelineBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import views.setVisible
import kotlin.math.roundToInt

/**
 * mode 0 means values are dive detail responses; any other value means they are heart rate lists.
 */
class DiveTimelineCollector(
    private val fragment: DiveTimelineFragment,
    private val mode: Int
) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Null or incomplete responses are ignored, so the rows keep whatever they last
                // showed.
                val response = value as ServerResponse<DiveDetailData>?

                if (response != null && response.isComplete) {
                    val error = response.error
                    if (error != null) {
                        // The failure goes to the view model and the log only once; a response
                        // whose error was already displayed is skipped entirely.
                        if (!response.hasDisplayedError) {
                            fragment.diveDataViewModel.onFetchFailed()
                            AppLogger.error(
                                "DiveTimelineFragment",
                                "Failed to fetch dive detail: " + error.message,
                                null
                            )
                        }
                    } else {
                        // A completed response without a result or without a dive detail binds
                        // nothing.
                        val diveDetail = response.result?.diveDetail

                        if (diveDetail != null) {
                            // State and records are replaced before any row is bound, because
                            // every bindState call below receives fragment.mState and the gas rows
                            // read fragment.diveRecords.
                            fragment.mState = DiveDetailState(diveDetail)
                            // If the new state has no records, emit returns here: mState has
                            // already been replaced, but diveRecords and every row keep their
                            // previous values.
                            fragment.diveRecords =
                                fragment.mState.records ?: return

                            (fragment.getBinding(null) as FragmentDiveTimelineBinding).fifthRow.bindState(
                                ChartDataFactory.fromDiveDetail(diveDetail),
                                diveDetail.apnea?.apneaDives?.size?.toFloat(),
                                diveDetail.totalTimerTime?.roundToInt()?.toFloat(),
                                fragment.connectActivityId,
                                fragment.mState,
                                false,
                                true,
                                true,
                                null,
                                false
                            )
                            (fragment.getBinding(null) as FragmentDiveTimelineBinding).firstRow.bindState(
                                DepthFormatter(),
                                fragment.mState.avgDepth,
                                (fragment.mState.data as DiveDetail).profile.maxDepth,
                                fragment.connectActivityId,
                                fragment.mState,
                                false,
                                true,
                                true,
                                fragment.mState.avgDepth,
                                false
                            )
                            (fragment.getBinding(null) as FragmentDiveTimelineBinding).seventhRow.bindState(
                                TemperatureSeries(),
                                (fragment.mState.data as DiveDetail).environment.minTemperature,
                                (fragment.mState.data as DiveDetail).environment.maxTemperature,
                                fragment.connectActivityId,
                                fragment.mState,
                                false,
                                true,
                                true,
                                (fragment.mState.data as DiveDetail).environment.avgTemperature,
                                false
                            )

                            // canShowAdvanced comes from fragment.diveDetail rather than the
                            // detail just received; when it is false the heart rate row is hidden,
                            // and neither that row nor the oxygen row is bound, so both keep
                            // earlier data.
                            val canShowAdvanced = fragment.diveDetail.canShowAdvanced
                            fragment.primaryRow.setVisible(canShowAdvanced)

                            if (canShowAdvanced) {
                                // The privacy lock is cleared on both the heart rate and oxygen
                                // rows before they are bound.
                                fragment.primaryRow.setPrivacyLockVisibility(false)

                                // Open-water apnea uses the dive's minimum heart rate, other dives the average.
                                val hrData = if (diveDetail.diveType.isOpenWaterApnea()) {
                                    diveDetail.minHr
                                } else {
                                    fragment.mState.avgHeartRate
                                }

                                // Unlike the other rows, the second argument and the one near the
                                // end can differ here: for open-water apnea the second is the
                                // dive's minimum heart rate, while the later one is always the
                                // state's average.
                                fragment.primaryRow.bindState(
                                    HeartRateChartType(diveDetail.diveType.isAnyApnea()),
                                    hrData?.toFloat(),
                                    (fragment.mState.data as DiveDetail).performance.maxHr?.toFloat(),
                                    fragment.connectActivityId,
                                    fragment.mState,
                                    false,
                                    true,
                                    true,
                                    fragment.mState.avgHeartRate?.toFloat(),
                                    false
                                )

                                (fragment.getBinding(null) as FragmentDiveTimelineBinding).fourthRow.setPrivacyLockVisibility(false)

                                (fragment.getBinding(null) as FragmentDiveTimelineBinding).fourthRow.bindState(
                                    OxygenSeries(),
                                    fragment.diveDetail.performance.avgPo2,
                                    fragment.diveDetail.performance.maxPo2,
                                    fragment.connectActivityId,
                                    fragment.mState,
                                    false,
                                    true,
                                    true,
                                    fragment.diveDetail.performance.avgPo2,
                                    false
                                )
                            }

                            // Gas consumption and tank pressure are handled only for dives that
                            // are not open-water apnea and have at least one tank sensor.
                            if (!((fragment.mState.data as DiveDetail).diveType.isOpenWaterApnea()) && (fragment.mState.data as DiveDetail).sortedTankSensors.isNotEmpty()) {
                                // Null readings, and a column missing from the metadata, become
                                // 0.0, so they count as empty in the non-zero check below.
                                val items1 = fragment.diveRecords.recordData.map {
                                    // The metadata position is looked up again for every record;
                                    // each of the three series gets one entry per record, so all
                                    // three lists have the same length.
                                    it[fragment.diveRecords.getMetaDataPosition(RecordMetaData.Key.VSAC)
                                        ?: return@map 0.0] ?: 0.0
                                }
                                val items2 = fragment.diveRecords.recordData.map {
                                    it[fragment.diveRecords.getMetaDataPosition(RecordMetaData.Key.RMV)
                                        ?: return@map 0.0] ?: 0.0
                                }
                                val items3 = fragment.diveRecords.recordData.map {
                                    it[fragment.diveRecords.getMetaDataPosition(RecordMetaData.Key.PSAC)
                                        ?: return@map 0.0] ?: 0.0
                                }

                                // Show the gas consumption chart only if any series has non-zero data.
                                if (
                                    items1.any { it != 0.0 }
                                    || items2.any { it != 0.0 }
                                    || items3.any { it != 0.0 }
                                ) {
                                    // Averages may hold nulls and are passed twice, while the
                                    // maxima go through listOfNotNull; since a non-zero value was
                                    // found, all three lists are non-empty and all three maxima
                                    // exist. All three series are always included. Example: VSAC
                                    // values 0.0, 1.5, 0.0 give a maximum of 1.5, and an all-zero
                                    // RMV series gives 0.0.
                                    val averages = listOf(
                                        fragment.diveDetail.avgVSAC?.toFloat(),
                                        fragment.diveDetail.avgRMV?.toFloat(),
                                        fragment.diveDetail.avgPSAC?.toFloat()
                                    )

                                    (fragment.getBinding(null) as FragmentDiveTimelineBinding).secondRow.bindFiltered(
                                        listOfNotNull(
                                            VolumeSeries(),
                                            RmvSeries(),
                                            PressureSeries()
                                        ),
                                        averages,
                                        listOfNotNull(
                                            items1.maxOrNull()?.toFloat(),
                                            items2.maxOrNull()?.toFloat(),
                                            items3.maxOrNull()?.toFloat()
                                        ),
                                        fragment.connectActivityId,
                                        fragment.mState as DiveDetailState,
                                        averages
                                    )
                                }

                                // Tank pressure loading runs on the Default dispatcher in the
                                // fragment's lifecycle scope, so it is cancelled with that
                                // lifecycle. It starts whether or not the gas chart above was
                                // bound.
                                fragment.lifecycleScope.launch(Dispatchers.Default) {
                                    TankPressureLoadLauncher(fragment).launch()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // A null or empty list hides the heart rate zones view; any non-empty list shows
                // it, whatever its contents.
                val heartRates = value as List<*>?

                (fragment.getBinding(null) as FragmentDiveTimelineBinding).heartRateZonesComposeView.setVisible(
                    !heartRates.isNullOrEmpty()
                )
            }
        }
    }
}
