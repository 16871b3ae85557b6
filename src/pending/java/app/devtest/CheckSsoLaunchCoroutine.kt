/*
 * Runs CheckSsoEmbedCoroutine inside its own coroutineScope, so invoke returns only after the
 * embed check has finished and its status has been set.
 */
package app.devtest

import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusActivity
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel

class CheckSsoLaunchCoroutine(
    private val activity: TestApiStatusActivity,
    private val viewModel: TestApiStatusViewModel
) {
    suspend operator fun invoke() {
        kotlinx.coroutines.coroutineScope {
            CheckSsoEmbedCoroutine(activity, viewModel).invoke()
        }
    }
}
