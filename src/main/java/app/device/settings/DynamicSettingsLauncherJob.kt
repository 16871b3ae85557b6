package app.device.settings

import app.dispatch2.MultiRoleHandler
import app.dive.util3.AppLogger
import app.settings3.DynamicSettingsInitializer
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.more.settings.rts.DynamicSettingsLauncherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Loads the settings configuration for a device record and opens the given section of the RTS lib
 */
class DynamicSettingsLauncherJob(
    private val deviceRecord: DeviceRecord?,
    private val section: String?,
    private val activity: DynamicSettingsLauncherActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Starts the settings for the section, then finishes the launcher activity
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Local copies to allow smart casts
        val localDeviceRecord = deviceRecord
        val localSection = section

        // Finish if the device record or the section that the user selected is null
        if (localDeviceRecord == null || localSection == null) {
            AppLogger.error(
                "DynamicSettingsLauncherActivity",
                "Unable to get start settings for device record $localDeviceRecord and section $localSection",
                null
            )
            // The launcher is closed even when nothing can be started, so it is never left open
            // without a settings screen.
            activity.finish()
            return
        }

        val settingsLoader = MultiRoleHandler(activity, localDeviceRecord)
        val config = activity.createSettingsConfig(localDeviceRecord)

        // ensureActive throws CancellationException if the scope was cancelled while the loader
        // and config were built, so the settings never start and finish below is skipped on that
        // path.
        scope.ensureActive()
        DynamicSettingsInitializer.start(activity, localSection, settingsLoader, config)

        activity.finish()
    }
}
