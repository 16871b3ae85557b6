/*
 * Resolves the text file for one index of a composition, inside the directory that
 * DeviceStorage.readSettingsDataValue returns.
 */
package app.export

import android.content.Context
import java.io.File

internal class CompositionFileProvider(
    private val context: Context,
    private val compositionId: Long,
    private val index: Int
) {
    suspend operator fun invoke(): File {
        logDebug("getCompositionFile: Started")
        val directory: File = DeviceStorage.readSettingsDataValue(context, compositionId)
        // Index 3 yields 3.txt; the file is neither created nor checked here.
        val fileName: String = "$index.txt"
        val compositionFile = File(directory, fileName)
        logDebug("getCompositionFile: Completed")
        return compositionFile
    }
}
