/*
 * Refreshes the primary device records through deviceFetch.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel

suspend fun refreshValmeRel(viewModel: ValmeRelViewModel) {
    deviceFetch(viewModel)
}
