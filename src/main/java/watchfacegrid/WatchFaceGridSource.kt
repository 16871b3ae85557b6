package watchfacegrid

import android.content.Context
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer

/** The data handler of watch face grids: sends the selected grid item to the device. */
object WatchFaceGridSource {
    @JvmField
    val logger = RtsLogger("WatchFaceGridDataHandler")

    /** Without a connected device the default response comes back. */
    suspend fun updateSelection(context: Context, compositionId: Int, rowId: Int, index: Int): DeviceSettingsResponse {
        logger.logDebug("updateSelection:")
        val response = WelnoNixInitializer.getCompanionCapability()?.setWatchFaceGridSettingsDataValue(compositionId, index, rowId)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
