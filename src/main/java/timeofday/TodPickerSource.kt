package timeofday

import android.content.Context
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer

/** The data handler of time-of-day rows: sends the picked time, in seconds, to the device. */
object TodPickerSource {
    @JvmField
    val logger = RtsLogger("TodPickerDataHandler")

    val handler: TodPickerSource
        get() = this

    /** Without a connected device the default response comes back. */
    suspend fun updateTimeOfDay(context: Context, compositionId: Int, rowId: Int, value: Int): DeviceSettingsResponse {
        logger.logDebug("updateTimeOfDay:")
        val response = WelnoNixInitializer.getCompanionCapability()?.updateTimeOfDay(rowId, compositionId, value)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
