package integervalue

import android.content.Context
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer

/** The data handler of selection rows: sends the index of the selected option to the device. */
object IntegerValueSource {
    @JvmField
    val logger = RtsLogger("IntegerValueDataHandler")

    val handler: IntegerValueSource
        get() = this

    /** Without a connected device the default response comes back. */
    suspend fun updateIntegerValue(context: Context, compositionId: Int, rowId: Int, value: Int): DeviceSettingsResponse {
        logger.logDebug("updateIntegerValue:")
        val response = WelnoNixInitializer.getCompanionCapability()?.setSelectionIndexSettingsDataValue(compositionId, rowId, value)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
