/*
 * Names the strings_files subfolder inside the directory from
 * DeviceStorage.writeSettingsDataValue, where LocalizedStringsFileProvider places the per-locale
 * files.
 */
package app.export

import android.content.Context
import java.io.File

internal class StringsFilesDirectoryProvider(
    private val context: Context,
    private val compositionId: Long,
) {
    suspend operator fun invoke(): File {
        return File(
            DeviceStorage.writeSettingsDataValue(context, compositionId),
            "strings_files",
        )
    }
}
