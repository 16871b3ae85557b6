/*
 * Builds the Intent that opens FullScreenDiveChartActivity. The dive detail and any mini-dive data
 * are placed in DeepCopyCache under fixed keys instead of in the intent. The intent itself carries
 * the chart types, the selections, time zone, averages, activity and offline ids, and the mini
 * dive's position.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import android.content.Intent
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity

// Builds the intent that opens the full-screen dive chart.
object LandscapeChartIntents {
    @JvmStatic
    fun createLandscapeIntent(
        context: Context?,
        types: Array<ChartSeries>,
        selectedTypes: Array<ChartSeries>,
        detail: DiveDetail,
        offlineId: Long?,
        averages: Array<Float?>?,
        miniDiveData: MiniFenveTixActivity.MiniDiveData?
    ): Intent {
        DeepCopyCache.putCopy("LandscapeDiveChartActivity_diveDetail", detail)
        if (miniDiveData != null) {
            DeepCopyCache.putCopy("ApneaKey", miniDiveData)
        }

        // This stays null unless mini-dive data is given and its apneaDiveId occurs among the
        // detail's apnea dives.
        var miniDiveIndex: Int? = null
        if (miniDiveData != null) {
            val apneaDives = detail.apnea?.apneaDives
            if (apneaDives != null) {
                // For example, apnea dive ids [7, 9, 12] and a mini dive with id 9 give index 1.
                // When there is no match, indexOfFirst returns -1 and the index stays null.
                val index = apneaDives.indexOfFirst { it.apneaDiveId == miniDiveData.miniDive.apneaDiveId }
                if (index != -1) {
                    miniDiveIndex = index
                }
            }
        }

        return Intent(context, FullScreenDiveChartActivity::class.java).apply {
            // The value stored is a list position or null, not an apneaDiveId.
            putExtra("ApneaDiveIdKey", miniDiveIndex)
            putExtra("ChartsTypeKey", types)
            putExtra("SelectedChartTypesKey", selectedTypes)
            putExtra("TimeZoneKey", detail.timeZone)
            putExtra("AveragesKey", averages)
            putExtra("diveActivityIdKey", detail.id)
            // offlineId may be null and is passed through as is.
            putExtra("OfflineIdKey", offlineId)
        }
    }
}
