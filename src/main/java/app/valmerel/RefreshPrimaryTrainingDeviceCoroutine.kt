/*
 * Reloads the primary training device status through primaryTrainingFetch.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel

suspend fun refreshPrimaryTrainingDevice(
    viewModel: ValmeRelViewModel,
    manualRefresh: Boolean
) {
    primaryTrainingFetch(viewModel, manualRefresh)
}
