/*
 * Names the composition_files subfolder inside the composition directory from
 * DeviceStorage.writeSettingsDataValue; this class creates nothing on disk.
 */
package app.export

import android.content.Context
import java.io.File

internal class CompositionFilesDirectoryProvider(
    private val context: Context,
    private val compositionId: Long,
) {
    suspend operator fun invoke(): File {
        return File(
            DeviceStorage.writeSettingsDataValue(context, compositionId),
            "composition_files"
        )
    }
}
