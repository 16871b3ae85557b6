package com.garmin.android.apps.dive.ui.logs.details

import dive.records.CachedDiveRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel.FetchSource
import app.dive.util3.ServerResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.device2.OfflineDiveDetailRecord

/**
 * Writes dive data updates into the state flows of [DiveDataViewModel]; [kind] selects what is
 * received and where it goes.
 */
class DiveDataFlowCollector(
    val model: DiveDataViewModel,
    val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each emission replaces the loading response that restartFetches set.
                val detail = value as CachedDiveRecord?
                model.cacheState.value = ServerResponse(result = detail, isComplete = true)
            }
            1 -> {
                // Detail updates always overwrite, unlike the other kinds.
                model.detailState.value = ServerResponse((value as FenveTixData?)?.detail)
            }
            2 -> {
                // Only the error is kept, and only while no detail has been set.
                val source = value as ServerResponse<*>?
                model.detailState.update { current ->
                    if (current?.result == null) ServerResponse(error = source?.error) else current
                }
            }
            else -> {
                // Pick the offline record matching either the offline timestamp or the dive id
                val targetId = model.initialData.offlineId
                val targetDiveId = model.initialData.diveId
                // The first match wins. With no match, the summary still gets a response whose
                // result is null.
                val deferredDetail = (value as List<OfflineDiveDetailRecord>).firstOrNull { detail ->
                    (targetId != null && detail.createdTimestamp == targetId) ||
                            (targetDiveId != null && detail.originalDetail.id == targetDiveId)
                }
                model.summaryState.value = ServerResponse(result = deferredDetail, isComplete = true)
            }
        }
    }
}
