/*
 * Packs every file under the cache logs directory into a new zip in the external cache and returns
 * that zip file. The diagnostics report is written first, so it is included in the archive.
 */
package app.dive.util3

import android.content.Context
import android.text.TextUtils
import logging.LogUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.coroutineScope

object LogArchiver {
    suspend fun archive(context: Context): File {
        // This is awaited before zipping, so diagnostics.html is already in logDir when the
        // directory is walked.
        coroutineScope { DiagnosticsHtmlWriter.write(context) }
        val logDir = File(context.cacheDir.toString() + File.separator + "logs" + File.separator)
        // The zip sits outside logDir, so the walk never adds the archive to itself, and the
        // millisecond suffix gives each call a new file name.
        val outputZipFile = File(context.externalCacheDir, "Logs" + File.separator + "dive" + System.currentTimeMillis() + ".zip")
        outputZipFile.parentFile?.mkdirs()
        outputZipFile.createNewFile()
        val fileName = outputZipFile.absolutePath
        if (!TextUtils.isEmpty(fileName)) {
            val logZipFile = File(fileName)
            try {
                ZipOutputStream(BufferedOutputStream(FileOutputStream(logZipFile))).use { zip ->
                    val data = ByteArray(2048)
                    // Every file below logDir is added, each entry flat and named by file name alone. Any exception is caught below,
                    // and the possibly empty or partial zip is still returned.
                    for (i in logDir.walk().filter { it.isFile }) {
                        // Two files with the same name in different subfolders produce duplicate
                        // entry names, which ZipOutputStream rejects with an exception.
                        val entry = ZipEntry(i.name)
                        zip.putNextEntry(entry)
                        var count: Int
                        val fi = FileInputStream(i)
                        val origin = BufferedInputStream(fi, 2048)
                        origin.use {
                            // Copies in 2048-byte chunks: a 5000-byte file is read as 2048, 2048
                            // and 904 bytes, then -1 ends the loop, and the next putNextEntry
                            // closes this entry.
                            while (origin.read(data, 0, 2048).also { buffered -> count = buffered } != -1) {
                                zip.write(data, 0, count)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                LogUtil.logError("Error compressing file: ", ex.message, "FileUtils", null)
            }
        }
        return outputZipFile
    }
}
