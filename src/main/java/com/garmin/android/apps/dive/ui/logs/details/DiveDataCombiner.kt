/*
 * Merges the dive detail flow acquired for one offline id with the tagged site flow, and passes
 * each combined FenveTixData to DiveDataFlowCollector with argument 1.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.database.queries.FenveTixNotifier
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import kotlinx.coroutines.flow.combine

class DiveDataCombiner(
    private val offlineId: Long,
    private val detail: DiveDetail,
    private val model: DiveDataViewModel
) {

    suspend fun collectCombined() {
        val gearFlow = FenveTixNotifier.gearListener.acquire(offlineId, detail)

        val siteFlow = model.detailRepository.pelsaLinHandler.taggedPelsaLin
        // combine emits nothing until both flows have emitted, then emits again on any change,
        // pairing the newest value of each.
        combine(gearFlow, siteFlow) { diveDetail, taggedPelsaLin ->
            FenveTixData(
                detail = diveDetail,
                taggedPelsaLin = taggedPelsaLin,
                offlineId = offlineId
            )
        }.collect(DiveDataFlowCollector(model, 1))
    }
}
