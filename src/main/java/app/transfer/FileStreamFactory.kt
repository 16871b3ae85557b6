/*
 * Opens a new handle on one file each time it is invoked. The kind code chooses a
 * RandomAccessFileSink, a FileSource, a read-write RandomAccessFile positioned for appending or,
 * for any other code, a read-only RandomAccessFile.
 */
package app.transfer

import app.io.FileSource
import app.io.RandomAccessFileSink
import java.io.File
import java.io.RandomAccessFile

internal class FileStreamFactory(private val file: File, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            KIND_RANDOM_ACCESS_READ -> RandomAccessFileSink(file)
            KIND_STREAM_READ -> FileSource(file)
            KIND_PREFETCH -> FileSource(file)
            KIND_WRITE_APPEND -> RandomAccessFile(file, "rw").apply {
                // Seeks to the current end so that writes append.
                seek(this.length())
            }
            else -> RandomAccessFile(file, "r")
        }
    }

    companion object {
        const val KIND_RANDOM_ACCESS_READ = 0
        const val KIND_STREAM_READ = 1
        const val KIND_PREFETCH = 2
        const val KIND_WRITE_APPEND = 3
    }
}
