/*
 * Builds a timeline row view for one apnea dive from a Context, with kind choosing what the row
 * shows. Kinds 0 and 1 delegate to the activity. Kind 2 binds a depth formatter with average and
 * max depth, kind 3 binds the splits series with descent and ascent rates, and any other kind
 * binds a temperature series with average and max temperature. Each row bound here also gets the
 * activity's offlineId and a fresh ApneaRecordsState built from the dive and detail. As an
 * AndroidView factory it runs when the view is created.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.chart.ApneaRecordsState
import com.garmin.android.apps.dive.ui.logs.chart.ApneaSeries
import com.garmin.android.apps.dive.ui.logs.chart.TemperatureSeries
import com.garmin.android.apps.dive.ui.logs.chart.DepthFormatter
import com.garmin.android.apps.dive.ui.logs.chart.FenveTixTimelineRow

class TimelineRowFactory(
    private val activity: MiniFenveTixActivity,
    private val dive: ApneaDive,
    private val detail: DiveDetail,
    private val kind: Int,
) : (Context) -> FenveTixTimelineRow {
    /**
     * Takes the arguments in a different order and fixes kind to 3, the splits-and-rates row.
     */
    constructor(dive: ApneaDive, detail: DiveDetail, activity: MiniFenveTixActivity) : this(activity, dive, detail, 3)

    override fun invoke(context: Context): FenveTixTimelineRow {
        return when (kind) {
            // Kinds 0 and 1 share one path, so kind has no effect on how the activity builds the
            // row.
            0, 1 -> activity.createTimelineRow(context, dive, detail)
            2 -> {
                val data = DepthFormatter()
                val avg = dive.avgDepth
                val max = dive.maxDepth
                val divePrefix = activity.offlineId
                val recordsState = ApneaRecordsState(dive, detail)
                FenveTixTimelineRow(context).apply {
                    // The ninth argument repeats the average depth; kind 3 passes null in that
                    // position instead.
                    bindState(data, avg, max, divePrefix, recordsState, false, true, true, dive.avgDepth, false)
                }
            }
            3 -> {
                val data = ApneaSeries(dive.splits)
                val avg = dive.avgDescentRate
                // The ascent rate fills the slot that the other kinds fill with a maximum, so here
                // that slot holds a rate.
                val max = dive.avgAscentRate
                val divePrefix = activity.offlineId
                val recordsState = ApneaRecordsState(dive, detail)
                FenveTixTimelineRow(context).apply {
                    bindState(data, avg, max, divePrefix, recordsState, false, true, true, null, false)
                }
            }
            else -> {
                // Every kind outside 0 to 3 lands here, negative values included.
                val data = TemperatureSeries()
                val avg = dive.avgTemp
                val max = dive.maxTemp
                val divePrefix = activity.offlineId
                val recordsState = ApneaRecordsState(dive, detail)
                FenveTixTimelineRow(context).apply {
                    bindState(data, avg, max, divePrefix, recordsState, false, true, true, dive.avgTemp, false)
                }
            }
        }
    }
}
