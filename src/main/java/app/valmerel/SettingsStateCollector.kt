/*
 * Collects the view model's statusFlow into a SettingsActivityCollector built with 0. It suspends
 * until the flow ends or the coroutine is cancelled.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity

class SettingsStateCollector(private val activity: SettingsActivity) {
    public suspend fun run() {
        val devices = activity.valmeRelViewModel.statusFlow
        devices.collect(SettingsActivityCollector(activity, 0))
    }
}
