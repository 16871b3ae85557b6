/*
 * Maps each incoming value to something else and forwards it to upstream, with kind choosing the
 * mapping. Kind 0 takes the dive at the intent's PositionKey from a fetched detail. Kind 1
 * forwards the activity's notes, and any other kind forwards the current dive state's records.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData
import kotlinx.coroutines.flow.FlowCollector
import app.dive.util3.ServerResponse

class MiniDiveFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val activity: MiniFenveTixActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = (value as ServerResponse<*>?)?.result as DiveDetailData?
                val apneaDives = result?.diveDetail?.apnea?.apneaDives
                // getOrNull turns a missing key (default -1) or an out-of-range index into null,
                // as does a null response, so upstream receives null instead of an exception.
                upstream.emit(apneaDives?.getOrNull(activity.intent.getIntExtra("PositionKey", -1)))
            }
            1 -> {
                // The incoming value is ignored here and below; only the activity's state at emit
                // time is sent.
                upstream.emit(activity.getNotes())
            }
            else -> {
                upstream.emit(activity.diveState.value?.records)
            }
        }
    }
}
