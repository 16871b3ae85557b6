package app.device.settings

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Context
import app.device.context.AbstractDeviceContext
import app.device.handler.DeviceSettingsHandler
import app.dive.util3.ServerResponse
import app.rts.CompositionDataCleanup
import app.rts.WelnoNixLog
import app.scopes.ApplicationScope
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.RegisteredDevicesDTO
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Removes the device once the removal request is complete, then deletes the composition data and finishes the Real Time Settings lib
 */
class DeviceRemovalCompletionJob(
    private val deviceRemovalResult: ServerResponse?,
    private val deviceSettingScope: DeviceSettingsHandler,
    private val abstractContext: Context,
    private val deviceContext: AbstractDeviceContext
) : suspend (CoroutineScope) -> Unit {

    /**
     * This runs once per emitted removal state and does nothing until the response is complete.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure is reported through the handler
        try {
            val result = deviceRemovalResult
            // Null or incomplete responses are skipped without reporting an error.
            if (result == null || !result.isComplete) {
                return
            }

            val dto = result.result
            // A complete response that has an error or no body counts as a failed deletion.
            if (result.error != null || dto == null) {
                // Device deletion failed
                deviceSettingScope.handleDeviceRemovalError(abstractContext.getString(2131955616))
                return
            }

            // Build the primary device alert data from the registered devices
            val primaryDeviceAlertData = DeviceRemovalUtil.buildPrimaryDeviceAlertData(
                dto as RegisteredDevicesDTO,
                deviceContext.first as DeviceRecord
            ).alertData

            // Actually remove the device
            deviceContext.third = primaryDeviceAlertData
            // withContext suspends until removal finishes, so cleanup and finishing happen only
            // after the record is removed.
            withContext(Dispatchers.Default, PrimaryDeviceRemovalJob(deviceContext, primaryDeviceAlertData))

            // The device is removed, so also exit the RTS settings lib
            WelnoNixLog.log("handleDeviceRemoval: device is removed successfully, delete composition data and finishing Real Time Settings lib...")
            val fragment = deviceSettingScope.owner as SettingsDeviceFragment
            // Cleanup runs in the application scope so it outlives the fragment's activity, which
            // is finished right after.
            ApplicationScope.scope.launch(block = CompositionDataCleanup(fragment))

            // activity is null once the fragment is detached, and then the result and finish are
            // skipped.
            fragment.activity?.setResult(Activity.RESULT_OK)
            fragment.activity?.finish()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception, such as a failed cast or a removal failure, is reported with the same
            // message as a failed deletion.
            deviceSettingScope.handleDeviceRemovalError(abstractContext.getString(2131955616))
        }
    }
}
