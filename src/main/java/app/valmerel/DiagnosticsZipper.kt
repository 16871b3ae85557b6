/*
 * Packs the diagnostics report from the activity's exportName, plus any logs folders under the
 * cache and files directories, into a new zip in the cache, then returns a FileProvider content
 * URI for it. The report must already be built, or the non-null assertion on exportName throws.
 */
package app.valmerel

import android.net.Uri
import androidx.core.content.FileProvider
import app.util5.GeneralUtils
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.ui.more.settings.AppDiagnosticsActivity
import com.google.android.gms.common.util.IOUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class DiagnosticsZipper(private val activity: AppDiagnosticsActivity) {
    public suspend fun run(): Uri {
        val zipDirectory = File(activity.getCacheDir(), "diagnostic_zip_folder")

        GeneralUtils.deleteRecursively(zipDirectory)
        zipDirectory.mkdirs()

        // The millisecond timestamp gives each export its own name, such as dive1700000000000.zip.
        val name = "dive" + System.currentTimeMillis() + ".zip"
        val toZip = File(zipDirectory, name)

        var zipOutStream: ZipOutputStream? = null
        try {
            toZip.createNewFile()
            zipOutStream = ZipOutputStream(BufferedOutputStream(FileOutputStream(toZip)))
            val zipEntry = ZipEntry("diagnostics.html")
            zipOutStream.putNextEntry(zipEntry)

            val stringToZip = activity.exportName!!
            var bytes = stringToZip.toByteArray(Charset.forName("UTF-8"))
            zipOutStream.write(bytes)

            var sep = File.separator
            val logsDirectory = File(activity.getCacheDir().toString() + sep + "logs" + sep)

            if (logsDirectory.exists()) {
                AppDiagnosticsActivity.zipDirectory(zipOutStream, logsDirectory)
            }
            if (activity.filesDir.exists()) {
                val zipDir = File(activity.filesDir, "logs")
                if (zipDir.exists()) {
                    AppDiagnosticsActivity.zipDirectory(zipOutStream, zipDir)
                }
            }
        } catch (e: IOException) {
            // Any I/O failure is rethrown as a plain Exception that carries the original's text,
            // so callers cannot catch it as IOException.
            throw Exception("Error zipping files: $e")
        } finally {
            // Closing a ZipOutputStream also writes the archive's end records, and this step runs
            // even when a write has failed.
            IOUtils.closeQuietly(zipOutStream)
        }

        // The URI is created only after the stream is closed, so the receiver gets a complete
        // archive.
        val uri = FileProvider.getUriForFile(activity, DiveApp.fileProviderAuthority, toZip)
        return uri
    }
}
