/*
 * Writes the report from DiagnosticsReportBuilder to diagnostics.html in the cache logs directory,
 * replacing any earlier copy. Any exception is logged instead of thrown.
 */
package app.dive.util3

import android.content.Context
import app.valmerel.DiagnosticsReportBuilder
import logging.LogUtil
import java.io.File
import java.io.FileOutputStream

object DiagnosticsHtmlWriter {
    suspend fun write(context: Context) {
        try {
            // This directory is not created here; if it is missing, createNewFile throws and the
            // catch logs the failure.
            val logDir = File(context.cacheDir.toString() + File.separator + "logs" + File.separator)
            val diagnostics = DiagnosticsReportBuilder(0).build(context)
            val logFile = File(logDir, "diagnostics.html")

            if (logFile.exists()) logFile.delete()
            logFile.createNewFile()

            val fos = FileOutputStream(logFile)
            fos.use { stream: FileOutputStream -> stream.write(diagnostics.toByteArray()) }
        } catch (ex: Exception) {
            LogUtil.logError("Failed to add diagnostic HTML to log file: ", ex.message, "LogUtil", null)
        }
    }
}
