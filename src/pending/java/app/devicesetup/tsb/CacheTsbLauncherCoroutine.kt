/*
 * Runs cacheTsbCoroutine for this view model inside coroutineScope, so it returns only after the
 * caching work and any children it starts have finished.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCompleteViewModel
import kotlinx.coroutines.coroutineScope

internal suspend fun TsbSetupCompleteViewModel.cacheTsbLauncherCoroutine(tsb: Tsb?) {
    coroutineScope {
        cacheTsbCoroutine(
            tsb,
            this@cacheTsbLauncherCoroutine,
        )
    }
}
