package app.export

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

internal class SaveTextFileTask(private val fileName: String, private val context: Context, private val compositionId: Long, private val content: String) {

    suspend fun run() {
        log.logDebug("saveTextFileToCompositionFolder: started saving for $fileName")
        // File creation runs on the IO dispatcher; the write itself stays on the caller's
        // dispatcher.
        val file = withContext(Dispatchers.IO) { CreateCompositionTextFileCoroutine(context, compositionId, fileName)() }
        val fos = FileOutputStream(file)
        try {
            fos.write(content.encodeToByteArray())
        } finally {
            // This runs whether or not the write threw, so the stream is always closed; a write
            // failure then goes on to the caller.
            fos.flush()
            fos.close()
        }
        log.logDebug("saveTextFileToCompositionFolder: save completed $fileName")
    }
}
