/*
 * Runs DeviceRemovalCompletionJob inside a new coroutineScope, so invoke suspends until the job's
 * removal and finishing steps are done.
 */
package app.device.settings

import android.content.Context
import app.device.context.AbstractDeviceContext
import app.device.handler.DeviceSettingsHandler
import app.dive.util3.ServerResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs the device removal completion handling in its own coroutine scope
 */
class DeviceRemovalLaunchJob(
    private val deviceRemovalResult: ServerResponse?,
    private val deviceSettingScope: DeviceSettingsHandler,
    private val abstractContext: Context,
    private val deviceContext: AbstractDeviceContext
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The ApplicationScope cleanup that the job launches is not a child of this scope, so it
        // is not waited for.
        coroutineScope(
            DeviceRemovalCompletionJob(
                deviceRemovalResult,
                deviceSettingScope,
                abstractContext,
                deviceContext
            )
        )
    }
}
