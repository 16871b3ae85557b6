/*
 * Deletes the directory that readSettingsDataValue gives for the composition, which is where
 * CompositionFileProvider places the indexed text files.
 */
package app.export

import android.content.Context

internal class DeleteAllCompositionsAction(
    private val context: Context,
    private val compositionId: Long
) {
    suspend operator fun invoke(): Boolean {
        logDebug("deleteAllCompositions: Started")
        // A missing directory counts as success; false means some entry could not be removed.
        val deleteAllCompositionsSuccess =
            DeviceStorage.readSettingsDataValue(context, compositionId).deleteRecursively()
        logDebug("deleteAllCompositions: Completed")
        return deleteAllCompositionsSuccess
    }
}
