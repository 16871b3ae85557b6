package app.image

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.ZipException

/**
 * Downloads the gzipped strings file from the given url and stores it in the strings file of the
 * given unit.
 */
class ZipStringsDownloader(private val unitId: Long, private val url: String, private val context: Context) {

    /**
     * Only a 200 response replaces the stored strings file. A failed connect or any other status
     * code leaves the existing file as it was.
     */
    suspend fun download() {
        LocalizedStringBundle.logger.logDebug(
            "downloadStringZip: making server call for strings download...",
        )
        // Create HTTP connection
        val urlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        // specify client name
        urlConnection.setRequestProperty(
            "Garmin-Client-Name",
            "health-sdk",
        )
        try {
            urlConnection.connect()
        } catch (e: Exception) {
            LocalizedStringBundle.logger.logLoggerError(
                "downloadStringZip: connecting to download url failed $e",
            )
            urlConnection.disconnect()
            return
        }
        if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
            // Fetch the file where string data will be stored
            val file: File = LocalizedStringBundle.getStringsFile(context, unitId)

            // The old file is removed before any data is read, so a read that fails later leaves
            // no strings file at all, not the previous one.
            if (file.exists()) {
                file.delete()
            }

            file.parentFile?.mkdirs()
            file.createNewFile()

            // The file that will be written to once downloaded
            val fileWriterStream = FileOutputStream(file)

            val bufferSize = 8192 // Tunable

            // Initialise buffer
            val buffer = ByteArray(bufferSize)
            LocalizedStringBundle.logger.logDebug(
                "downloadStringZip: starting to read data...",
            )
            // GZIPInputStream reads the gzip header as soon as it is built, so a body that is not
            // gzip throws ZipException here. It is logged as a format error.
            try {
                // Read response in chunks and store to disk
                fileWriterStream.use { GZIPInputStream(urlConnection.inputStream).use { inputStream ->

                    // Buffer current part of input
                    var bufferLength: Int

                    // Write input to file in chunks
                    while (inputStream.read(buffer).also { bufferLength = it } != -1) {
                        // Only the first bufferLength bytes are new data. The last chunk is
                        // usually shorter than 8192.
                        fileWriterStream.write(buffer, 0, bufferLength)
                    }
                } }
            } catch (e: Exception) {
                if (e is ZipException) {
                    LocalizedStringBundle.logger.logLoggerError(
                        "downloadStringZip: Not correct format $e",
                    )
                } else {
                    LocalizedStringBundle.logger.logLoggerError(
                        "downloadStringZip: reading string file failed $e",
                    )
                }
                // Removes the partly written file so that no truncated strings file remains.
                file.delete()
            }

        } else {
            LocalizedStringBundle.logger.logError(
                "downloadStringZip: Error in downloading with response code: " +
                        "${urlConnection.responseCode}",
            )
        }
        urlConnection.disconnect()
    }
}
