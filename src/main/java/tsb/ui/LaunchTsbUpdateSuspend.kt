/*
 * Runs runTsbUpdate inside a child coroutine scope, so the call returns only after it finishes.
 */
package tsb.ui

import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope

internal suspend fun launchTsbUpdate(repository: Deferred<*>, viewModel: TsbUpdateViewModel) {
    coroutineScope {
        runTsbUpdate(repository, viewModel)
    }
}
