/*
 * Reads one indexed composition text file and returns null when it does not exist, otherwise the
 * text from DeviceStorage.readStorageFile.
 */
package app.export

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompositionFileReader(
    private val context: Context,
    private val compositionId: Long,
    private val index: Int
) {
    suspend operator fun invoke(): String? {
        // Only the path lookup runs on the IO dispatcher; the exists check and the read run in the
        // caller's context.
        val compositionFile = withContext(Dispatchers.IO) {
            CompositionFileProvider(
                context,
                compositionId,
                index
            ).invoke()
        }
        if (!compositionFile.exists()) return null
        return DeviceStorage.readStorageFile(compositionFile)
    }
}
