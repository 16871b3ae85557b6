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
        // The deferred completes only once the user accepts the warning; until then nothing is
        // recorded, so the warning is shown again next time.
        DiveUtil.showExternalLinkWarning(activity, linkWarningPrompt).await()
        // The preference is written before the view model flag.
        PreferencesUtil.putBooleanPreference(true, "hasSeenSettingsGCMLinkWarning", false)
        activity.valmeRelViewModel.pendingFlag = true
    }
}
