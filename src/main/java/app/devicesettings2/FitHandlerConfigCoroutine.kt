/*
 * Holds the auto-upload and weather flags and, when invoked, hands them to the manager's FIT
 * handler with false in the second and third positions.
 */
package app.devicesettings2

import kotlinx.coroutines.CoroutineScope

class FitHandlerConfigCoroutine(
    private val manager: SetDeviceSettingsManager,
    private val autoUpload: Boolean,
    private val weatherConditions: Boolean,
    private val weatherAlerts: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.fitHandler.sendFileFlags(autoUpload, false, false, weatherAlerts, weatherConditions)
    }
}
