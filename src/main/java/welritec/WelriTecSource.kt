package welritec

import android.content.Context
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer

/** The data handler of integer picker rows: sends the picked number to the device. */
object WelriTecSource {
    @JvmField
    val logger = RtsLogger("WelriTecDataHandler")

    val handler: WelriTecSource
        get() = this

    /** Without a connected device the default response comes back. */
    suspend fun updateWelriTec(context: Context, compositionId: Int, rowId: Int, value: Int): DeviceSettingsResponse {
        logger.logDebug("updateWelriTec:")
        val response = WelnoNixInitializer.getCompanionCapability()?.setWelriTecSettingsDataValue(compositionId, rowId, value)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
