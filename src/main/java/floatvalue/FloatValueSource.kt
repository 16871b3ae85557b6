package floatvalue

import android.content.Context
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer

/** The data handler of float picker rows: sends the picked value to the device. */
object FloatValueSource {
    @JvmField
    val logger = RtsLogger("FloatPickerDataHandler")

    val handler: FloatValueSource
        get() = this

    /** Without a connected device the default response comes back. */
    suspend fun updateFloatValue(context: Context, compositionId: Int, rowId: Int, value: Float): DeviceSettingsResponse {
        logger.logDebug("updateFloatValue:")
        val response = WelnoNixInitializer.getCompanionCapability()?.setFloatPickerSettingsDataValue(compositionId, rowId, value)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
