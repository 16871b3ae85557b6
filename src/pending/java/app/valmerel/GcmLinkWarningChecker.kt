package app.valmerel

import app.dive.util3.DiveUtil
import app.input.DeviceListItem
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity

/**
 * Shows the external link warning and, once the user accepts it, remembers that it has been seen.
 */
class GcmLinkWarningChecker(private val activity: SettingsActivity,
    private val linkWarningPrompt: DeviceListItem)
{
    suspend fun run() {
        val deferred = DiveUtil.showExternalLinkWarningDefault(activity, linkWarningPrompt, null, 12)
        // The cast throws if the deferred yields anything other than a Boolean.
        val result = deferred.await() as Boolean
        // A false result records nothing, so the warning is shown again next time.
        if (!result) {
            return
        }
        // The preference is written before the view model flag.
        PreferencesUtil.putBooleanPreference(true, "hasSeenSettingsGCMLinkWarning", false)
        activity.valmeRelViewModel.linkWarningShown = true
    }
}
