/*
 * Runs the share job inside coroutineScope, so launch returns only after the job and any children
 * finish.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.AppDiagnosticsActivity

import kotlinx.coroutines.coroutineScope

class ShareDiagnosticsLauncher(private val activity: AppDiagnosticsActivity) {

    suspend fun launch() {
        coroutineScope {
            ShareDiagnosticsJob(activity).run()
        }
    }
}
