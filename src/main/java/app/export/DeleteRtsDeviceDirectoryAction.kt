/*
 * Removes the directory that writeSettingsDataValue gives for the composition, together with the
 * composition_files and strings_files subfolders that the sibling providers resolve inside it.
 */
package app.export

import android.content.Context

class DeleteRtsDeviceDirectoryAction(
    private val context: Context,
    private val compositionId: Long
) {
    suspend operator fun invoke(): Boolean {
        logDebug("deleteRTSDeviceDirectory: Started")
        val deleteRTSDeviceDirectorySuccess =
            DeviceStorage.writeSettingsDataValue(context, compositionId).deleteRecursively()
        logDebug("deleteRTSDeviceDirectory: Completed")
        return deleteRTSDeviceDirectorySuccess
    }
}
