/*
 * Builds a PoolApneaSeries from apnea dives and dive records, either directly or by pulling both
 * out of a DiveDetail and passing them on to createPoolApneaSeries.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData

object ChartDataFactory {

    fun createPoolApneaSeries(apneaDives: List<ApneaDive>?, diveRecords: DiveRecords?, compact: Boolean): PoolApneaSeries {
        return PoolApneaSeries(
            apneaDives?.map { it.toMiniDiveSummary() } ?: emptyList(),
            diveRecords?.getMetaDataPosition(RecordMetaData.Key.Timestamp)?.let {
                diveRecords.recordData
                    .firstOrNull()
                    ?.get(it.toInt())?.toLong()
            },
            compact
        )
    }

    /**
     * This path always passes compact as false.
     */
    fun fromDiveDetail(diveDetail: DiveDetail): PoolApneaSeries {
        val apnea = diveDetail.apnea
        return createPoolApneaSeries(
            apnea?.apneaDives,
            diveDetail.recordsBlocking,
            false
        )
    }
}
