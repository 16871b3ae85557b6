/*
 * Fetches tank sensor data for the fragment's dive and stops without changing anything if the
 * fetch fails or returns no records or sensors. Otherwise it attaches the sensors to the dive
 * detail. It then gathers the pressure charts and each sensor's first and last values. These go to
 * a header updater that runs on the main dispatcher. A single sensor that reads zero at both ends
 * hides the secondary row instead.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import app.dive.util3.DiveApiUtil
import views.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError
import kotlin.coroutines.cancellation.CancellationException

class TankPressureChartsLoader internal constructor(private val fragment: DiveTimelineFragment) {
    suspend fun load() {
        // Any failure other than cancellation is logged and turned into null, which ends load.
        // Cancellation is rethrown so the caller's coroutine still stops.
        val diveChartsData = try {
            DiveApiUtil.fetchTankSensors(diveDetail = fragment.diveDetail, onlyHasFields = false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError("Error getting tank sensors data: ", e.message, TAG, null)
            null
        } ?: return
        diveChartsData.mergedRecords.ifEmpty { return }
        diveChartsData.tankSensors.tankSensors.isEmpty() && return
        val records = diveChartsData.tankSensors
        val updatedDiveDetail = DiveApiUtil.attachTankSensors(diveChartsData, fragment.diveDetail)

        val tankPressureCharts = records.getTankPressureCharts().toList()

        // Takes element 1 of each sensor's first and last record as a nullable Float, keeping
        // sensor order. For example, two sensors give two-entry start and end lists.
        val startTanks = ArrayList(records.tankSensors.map { it.records.first()[1]?.toFloat() })
        val endTanks = ArrayList(records.tankSensors.map { it.records.last()[1]?.toFloat() })
        // A single sensor reading zero at both ends carries no pressure data
        if (startTanks.size == 1 &&
            endTanks.size == 1 &&
            startTanks.first() == 0f &&
            endTanks.first() == 0f
        ) {
            fragment.secondaryRow.setVisible(false)
            return
        }
        // Switches to the main dispatcher to run the header updater with the charts, the start and
        // end lists and the updated dive detail.
        withContext(
            Dispatchers.Main,
            HeaderCellUpdater(
                fragment,
                tankPressureCharts,
                startTanks,
                endTanks,
                updatedDiveDetail,
                null
            ) as suspend CoroutineScope.() -> Any?
        )
    }

    companion object {
        private const val TAG = "DiveTimelineFragment"
    }
}
