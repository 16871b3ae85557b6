package reorderlist

import android.content.Context
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer
import ui.list.model.ReorderableItemChange

/** The data handler of reorderable lists: sends a moved or deleted item to the device. */
object ReorderListSource {
    @JvmField
    val logger = RtsLogger("ReorderListDataHandler")

    val handler: ReorderListSource
        get() = this

    /** Without a connected device the default response comes back. */
    suspend fun updateOrder(
        context: Context,
        compositionId: Int,
        rowId: Int,
        change: ReorderableItemChange
    ): DeviceSettingsResponse {
        logger.logDebug("updateOrder:")
        val response = WelnoNixInitializer.getCompanionCapability()
            ?.setReorderableItemSettingsDataValue(compositionId, rowId, change.newListPosition, change.isDelete)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
