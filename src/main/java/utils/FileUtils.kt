package utils

import app.dive.util3.AppLogger
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Deletes this file or folder with everything in it, if it exists. A failure is logged, not
 * thrown.
 */
fun File.deleteQuietly() {
    if (exists()) {
        try {
            deleteRecursively()
        } catch (e: Exception) {
            AppLogger.warn2("FileUtils", "Couldn't delete file. $e", null)
        }
    }
}

/**
 * Unpacks this zip archive into [targetDir], creating it and any sub folders. An entry whose path
 * would end up outside [targetDir] makes it throw.
 */
fun File.unzip(targetDir: File) {
    targetDir.mkdirs()
    val rootPath = targetDir.canonicalPath + File.separator
    ZipInputStream(inputStream().buffered()).use { zip ->
        var entry = zip.nextEntry
        while (entry != null) {
            val outFile = File(targetDir, entry.name)
            if (!outFile.canonicalPath.startsWith(rootPath)) {
                throw IOException("Zip entry is outside the target directory: ${entry.name}")
            }
            if (entry.isDirectory) {
                outFile.mkdirs()
            } else {
                outFile.parentFile?.mkdirs()
                outFile.outputStream().use { zip.copyTo(it) }
            }
            zip.closeEntry()
            entry = zip.nextEntry
        }
    }
}
