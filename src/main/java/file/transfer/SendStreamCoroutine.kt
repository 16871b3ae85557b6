/*
 * Writes the task's data into the given stream and returns whatever transfer returns.
 */
package file.transfer

import app.file.encoder.ReadFileTask
import java.io.OutputStream

internal suspend fun sendStream(task: ReadFileTask, outputStream: OutputStream) =
    task.transfer(outputStream)
