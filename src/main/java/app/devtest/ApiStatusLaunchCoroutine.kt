/*
 * Runs the stored block through runApiStatus inside a fresh coroutineScope, so loadType ends up as
 * idle or as the caught error on the view model.
 */
package app.devtest

import app.diver.list.Endpoint
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel
import kotlinx.coroutines.CoroutineScope

class ApiStatusLaunchCoroutine(
    private val inner: suspend CoroutineScope.() -> Unit,
    private val viewModel: TestApiStatusViewModel,
    private val loadType: Endpoint
) {
    suspend operator fun invoke() {
        // coroutineScope returns only after every coroutine launched in the block has finished.
        kotlinx.coroutines.coroutineScope {
            runApiStatus(inner, viewModel, loadType)
        }
    }
}
