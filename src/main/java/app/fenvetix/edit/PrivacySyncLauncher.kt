/*
 * Runs a PrivacySettingsSyncer inside coroutineScope and returns once the sync has finished or
 * failed.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import kotlinx.coroutines.coroutineScope

class PrivacySyncLauncher(private val viewModel: EditFenveTixViewModel) {
    suspend fun launch() {
        coroutineScope {
            PrivacySettingsSyncer(viewModel).sync()
        }
    }
}
