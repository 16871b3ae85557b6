/*
 * Runs the update check inside coroutineScope, so invoke suspends until the check has finished and
 * updateState has been set.
 */
package app.devicesetup.tsb

import android.content.Context
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesViewModel
import kotlinx.coroutines.coroutineScope

class TsbUpdateCheckLauncherCoroutine(
    private val context: Context,
    private val model: TsbCheckingForUpdatesViewModel
) {
    suspend operator fun invoke() {
        coroutineScope { TsbUpdateCheckCoroutine(context, model).invoke() }
    }
}
