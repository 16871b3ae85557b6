// The IO wrappers of RtsPhoneSettings.kt, moved here unchanged: no file calls them, and the
// actions they run (CreateStorageAction, ReadSettingsDataValueAction, WriteSettingsDataValueAction,
// DeleteStorageFileAction) stand in no file under any name. This file stays out of the build.
package app.export

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each wrapper runs its action on Dispatchers.IO, so callers may suspend from the main thread
 * while storage and preference work happens off it.
 */
internal suspend fun ensurePhoneStorage(context: Context): Any {
    return withContext(Dispatchers.IO) {
        CreateStorageAction(context)()
    }
}

internal suspend fun readSettingsDataValue(context: Context, settingId: Long): String? {
    return withContext(Dispatchers.IO) {
        ReadSettingsDataValueAction(context, settingId)()
    }
}

internal suspend fun writeSettingsDataValue(
    context: Context,
    settingId: Long,
): Boolean {
    return withContext(Dispatchers.IO) {
        WriteSettingsDataValueAction(context, settingId)()
    }
}

internal suspend fun deleteStorageFile(file: File): Any {
    return withContext(Dispatchers.IO) {
        DeleteStorageFileAction(file)()
    }
}

