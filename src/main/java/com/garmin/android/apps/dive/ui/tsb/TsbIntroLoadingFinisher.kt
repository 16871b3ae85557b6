/*
 * Waits for FetchCalibrationTimestamp to finish in a child coroutineScope. Then, holding the
 * pendingEvents lock, it turns ShowLoading into FinishActivity.
 */
package com.garmin.android.apps.dive.ui.tsb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import tsb.FetchCalibrationTimestamp

class TsbIntroLoadingFinisher(private val viewModel: TSBIntroViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fetchCalibrationTimestamp = FetchCalibrationTimestamp(viewModel)
        coroutineScope(fetchCalibrationTimestamp)
        val responseMutex = viewModel.pendingEvents
        responseMutex.lock(null)
        try {
            // Any other state is left as it is, so a screen that already shows its contents or is
            // already finishing is not changed.
            if (viewModel.responseState.value == TSBIntroViewModel.ResponseState.ShowLoading) {
                viewModel.responseState.value = TSBIntroViewModel.ResponseState.FinishActivity
            }
        } finally {
            responseMutex.unlock(null)
        }
    }
}
