package files

import java.io.File

/** File helpers for the app's caches. */
object FileUtils {
    /** Creates the missing parent directories of [file], so the file can be written. */
    @JvmStatic
    fun ensureParentExists(file: File) {
        file.parentFile?.mkdirs()
    }
}
