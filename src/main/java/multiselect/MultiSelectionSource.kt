package multiselect

import android.content.Context
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer

/** The data handler of multi-selection rows: sends the toggled option's index to the device. */
object MultiSelectionSource {
    @JvmField
    val logger = RtsLogger("MultiSelectionDataHandler")

    val handler: MultiSelectionSource
        get() = this

    /** Without a connected device the default response comes back. */
    suspend fun updateIntegerValue(context: Context, compositionId: Int, rowId: Int, value: Int): DeviceSettingsResponse {
        logger.logDebug("updateMultiSelection:")
        val response = WelnoNixInitializer.getCompanionCapability()?.setMultiSelectionSettingsDataValue(compositionId, rowId, value)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
