/*
 * Chooses the intro screen's next state while holding the pendingEvents lock. The state becomes
 * ShowLoading while loadJob is active, and FinishActivity otherwise.
 */
package com.garmin.android.apps.dive.ui.tsb

import kotlinx.coroutines.CoroutineScope

class TsbIntroLoadingCheck(private val viewModel: TSBIntroViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val responseMutex = viewModel.pendingEvents
        responseMutex.lock(null)
        try {
            // A null loadJob gives null, which is not equal to true, so having no job at all also
            // leads to FinishActivity.
            if (viewModel.loadJob?.isActive == true) {
                viewModel.responseState.value = TSBIntroViewModel.ResponseState.ShowLoading
            } else {
                viewModel.responseState.value = TSBIntroViewModel.ResponseState.FinishActivity
            }
        } finally {
            responseMutex.unlock(null)
        }
    }
}
