package com.garmin.android.apps.dive.ui.logs.chart

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData

object ChartDataFactory {

    /**
     * A null apneaDives list gives an empty summary list, never null.
     */
    fun createChartData(apneaDives: List<ApneaDive>?, diveRecords: DiveRecords?, landDive: Boolean): OverlayType {
        return OverlayType(
            apneaDives?.map { it.toMiniDiveSummary() } ?: emptyList(),
            diveRecords?.getMetaDataPosition(RecordMetaData.Key.Timestamp)?.let {
                diveRecords.recordData
                    .firstOrNull()
                    ?.get(it.toInt())?.toLong()
            },
            landDive
        )
    }

    /**
     * This path always passes landDive as false.
     */
    fun fromDiveDetail(diveDetail: DiveDetail): OverlayType {
        val apnea = diveDetail.apnea
        return createChartData(
            apnea?.apneaDives,
            diveDetail.recordsBlocking,
            false
        )
    }
}
