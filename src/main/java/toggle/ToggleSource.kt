package toggle

import android.content.Context
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer

/** The data handler of toggle rows: sends a switched value to the connected device. */
object ToggleSource {
    @JvmField
    val logger = RtsLogger("ToggleDataHandler")

    val handler: ToggleSource
        get() = this

    /** Without a connected device the default response comes back. */
    suspend fun updateToggle(context: Context, compositionId: Int, rowId: Int, value: Boolean): DeviceSettingsResponse {
        logger.logDebug("updateToggle:")
        val response = WelnoNixInitializer.getCompanionCapability()?.setToggleSettingsDataValue(compositionId, rowId, value)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
