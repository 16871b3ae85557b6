/*
 * Collects the view model's priorityFlow into a SettingsActivityCollector built with 1. It
 * suspends until the flow ends or the coroutine is cancelled.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity

class SettingsStatusCollector(private val activity: SettingsActivity) {
    public suspend fun run() {
        val status = activity.valmeRelViewModel.priorityFlow
        status.collect(SettingsActivityCollector(activity, 1))
    }
}
