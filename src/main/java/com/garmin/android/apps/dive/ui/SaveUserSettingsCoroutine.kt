/*
 * Decodes a settings JSON payload from the request, stores it, and then reports success on the
 * main dispatcher. If a paired device is known, it then starts a device update. Any exception
 * thrown in the try block logs the failure and reports the error to the handler on the main
 * thread. The device update runs in GlobalScope, so it is not awaited, and its failures do not
 * reach this catch.
 */
package com.garmin.android.apps.dive.ui

import app.settings4.SaveCallback
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import app.devices4.PairedDeviceManager
import devicesync.DeviceUpdateCoroutine
import app.flow.Providers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util8.ComposeHelpers
import app.dispatch2.MultiRoleHandler
import app.valmerel.UserSettingsManager

class SaveUserSettingsCoroutine(
    private val request: MultiRoleHandler,
    private val handler: SaveCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val userSettings =
                Providers.json.decodeFromString(UserSettingsDto.serializer(), request.secondary as String)

            // The literal "NOTSPECIFIED" is saved as a null gender, so it is stored as unset.
            if (userSettings.userData.gender == "NOTSPECIFIED") {
                userSettings.userData.gender = null
            }

            UserSettingsManager.saveUserSettings(userSettings)
            // Success is sent before the device update is launched, so the reply does not wait on
            // the device.
            withContext(Dispatchers.Main, UnitSuccessCoroutine(handler, null) as suspend CoroutineScope.() -> Unit)

            val device = PairedDeviceManager.getDeviceIds()
            // With no paired device ids, no update is started.
            device?.let {
                GlobalScope.launch(
                    block = DeviceUpdateCoroutine(device.macAddress),
                )
            }
        } catch (e: Exception) {
            ComposeHelpers.logError("Failed to set user settings: ", e.message, "SettingsTunnel", null)
            withContext(Dispatchers.Main, UnitErrorCoroutine(handler, e, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
