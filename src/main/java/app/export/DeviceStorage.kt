package app.export

import android.content.Context
import java.io.File

internal fun logDebug(message: String) {
    log.logDebug(message)
}

internal fun logError(message: String) {
    log.logError(message, null)
}

/**
 * The phone-side folders of the real-time settings: one root folder in the app's files, a folder
 * per composition id under it (which holds composition_files and strings_files), and the
 * composition_files folder with the numbered composition texts.
 */
internal object DeviceStorage {

    /** The root folder, created when missing. */
    fun ensurePhoneStorage(context: Context): File {
        val root = File(context.filesDir, "rts")
        if (!root.exists()) {
            root.mkdirs()
        }
        return root
    }

    /** The composition_files folder of a composition id; it is not created here. */
    fun readSettingsDataValue(context: Context, compositionId: Long): File =
        File(writeSettingsDataValue(context, compositionId), "composition_files")

    /** The folder of a composition id; it is not created here. */
    fun writeSettingsDataValue(context: Context, compositionId: Long): File =
        File(ensurePhoneStorage(context), compositionId.toString())

    /** The whole text of a file. */
    fun readStorageFile(file: File): String = ReadFileDataAction(file)()
}
