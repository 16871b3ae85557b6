/*
 * Recursively deletes the whole phone storage root, so each composition folder and the
 * icon_image_set tree beneath it go too.
 */
package app.export

import android.content.Context

internal class DeleteRtsDirectoryAction(
    private val context: Context
) {
    suspend operator fun invoke(): Boolean {
        logDebug("deleteRTSDirectory: Started")
        val deleteRTSDirectorySuccess =
            DeviceStorage.ensurePhoneStorage(context).deleteRecursively()
        logDebug("deleteRTSDirectory: Completed")
        return deleteRTSDirectorySuccess
    }
}
