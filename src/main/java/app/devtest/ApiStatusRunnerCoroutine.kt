/*
 * Runs one status-check block and records its outcome for a single endpoint on the view model:
 * idle once the block returns, otherwise an ErrorResult.
 */
package app.devtest

import app.diver.list.Endpoint
import app.diver.list.ErrorResult
import app.diver.list.PendingResult
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runApiStatus(
    inner: suspend CoroutineScope.() -> Unit,
    viewModel: TestApiStatusViewModel,
    loadType: Endpoint
) {
    try {
        inner()
        // Idle is set only when inner returned without throwing.
        viewModel.setEndpointStatus(loadType, PendingResult.idle)
    } catch (e: Exception) {
        // Any Exception from inner is stored here instead of reaching the caller.
        viewModel.setEndpointStatus(loadType, ErrorResult(e))
    }
}
