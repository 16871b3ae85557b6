/*
 * Collects flow values into the share-stats toggle row, and the mode fixed at construction chooses
 * what each value is read as.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.type.DiveType
import kotlinx.coroutines.flow.FlowCollector
import views.setVisible

internal class DiveShareStatsUiCollector(private val activity: DiveShareStatsActivity, private val mode: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Mode 0 expects a Boolean and mirrors it into the checked state, so a non-Boolean
            // value throws here.
            0 -> {
                activity.toggleButtonRow.setChecked(value as Boolean)
            }
            else -> {
                val detail = value as DiveDetail?
                val hasRecords = activity.mViewModel.resolveRecords() != null
                // The toggle shows only when records exist and the dive is not pool apnea; a null
                // detail counts as not pool apnea, so a null detail with records still shows it.
                val showToggle = detail?.diveType != DiveType.POOL_APNEA && hasRecords
                activity.toggleButtonRow.setVisible(showToggle)
            }
        }
    }
}
