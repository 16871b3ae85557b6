/*
 * Downloads a zip archive over HTTP and extracts its entries into a directory from
 * IconImageSetFileProvider for the given key and directory name. Only the directory lookup is
 * moved to Dispatchers.IO; the download and file writes run in the caller's coroutine context.
 * Entries are streamed straight from the response into files, with the first path segment of each
 * name dropped. The method returns false on a non-200 status, a non-HTTP connection or any
 * uncaught exception, and disconnects the connection on every path.
 */
package app.image

import android.content.Context
import app.export.IconImageSetFileProvider
import app.image.ImageUtils.logger
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null url makes the URL constructor throw, which the general catch below turns into false.
 */
class ImageZipDownloader(private val context: Context, private val key: String, private val directoryName: String, private  val url: String?){

    /**
     * Gets the zip file downloaded using downloadUrl. If successful, unzip the file and
     * save the images onto disk.
     */
    suspend fun downloadAndSaveImagesFromZip(): Boolean {
        val rootDirectory = withContext(Dispatchers.IO) {
            IconImageSetFileProvider(context, key, directoryName)()
        }

        // One 8 KiB buffer is reused for every entry's copy.
        val buffer = ByteArray(8192)
        var connection: HttpURLConnection? = null
        var zipInputStream: ZipInputStream
        try {
            logger.logDebug("downloadAndSaveImagesFromZip: starting download with url $url")
            // as? yields null when the opened connection is not an HttpURLConnection, which is
            // handled as a failure below.
            connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as? HttpURLConnection
            if (connection != null) {
                // Reading responseCode performs the request; any status other than 200, including
                // other 2xx codes, returns false.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    zipInputStream = ZipInputStream(connection.inputStream)
                    zipInputStream.use { stream ->
                        var zipEntry: ZipEntry
                        // nextEntry moves the stream to the next entry's data, so the reads below
                        // return only that entry's bytes until -1.
                        while (stream.nextEntry.also { zipEntry = it } != null) {
                            // Drops everything up to the first slash: "set/a.png" becomes "a.png"
                            // and "set/sub/b.png" becomes "sub/b.png". A name with no slash is
                            // kept whole because indexOf returns -1.
                            val filename = zipEntry.name.substring(zipEntry.name.indexOf("/") + 1)
                            logger.logDebug( "downloadAndSaveImagesFromZip: Filename=[$filename]")

                            // An entry such as "set/" maps to an empty name and is skipped.
                            if (filename == "") { // must be the root folder
                                logger.logWarning(
                                    "downloadAndSaveImagesFromZip: ${zipEntry.name} is a directory, ignoring"
                                )
                                continue
                            }

                            // map the new file to the right directory
                            val file: File = File(rootDirectory, filename)
                            // skip entries that would resolve outside the target directory
                            if (!file.canonicalPath.startsWith(rootDirectory.canonicalPath + File.separator)) {
                                logger.logWarning(
                                    "downloadAndSaveImagesFromZip: ${zipEntry.name} is outside the target directory, ignoring"
                                )
                                continue
                            }
                            // For a directory entry the mapped path itself is the directory to
                            // create; for a file entry its parent is created.
                            val directory = if (zipEntry.isDirectory) file else file.parentFile
                            if (directory.isDirectory || directory.mkdirs()) {
                                try {
                                    // An existing file at this path is overwritten. use closes
                                    // only the output file, and the outer use closes the zip
                                    // stream.
                                    FileOutputStream(file).use { out ->
                                        var bytesRead: Int

                                        while (stream.read(buffer).also { bytesRead = it } != -1) {
                                            out.write(buffer, 0, bytesRead)
                                        }
                                        logger.logDebug("downloadAndSaveImagesFromZip: done writing for $filename")
                                    }
                                } catch (fileNotFoundException: FileNotFoundException) {
                                    logger.logLoggerError(
                                        "downloadAndSaveImagesFromZip: Caught fileNotFoundException",
                                        fileNotFoundException
                                    )
                                } catch (protocolException: ProtocolException) {
                                    logger.logLoggerError(
                                        "downloadAndSaveImagesFromZip: Caught protocolException",
                                        protocolException
                                    )
                                }
                            } else {
                                logger.logWarning(
                                    "downloadAndSaveImagesFromZip: could not create the directory for ${zipEntry.name}"
                                )
                            }
                        }
                    }
                } else {
                    logger.logError(
                        "downloadAndSaveImagesFromZip: Invalid response code: ${connection.responseCode}",
                        null
                    )
                    return false
                }
            } else {
                logger.logError("downloadAndSaveImagesFromZip: null connection, exiting", null)
                return false
            }
        } catch (e: Exception) {
            logger.logError("downloadAndSaveImagesFromZip: exception occurred", e)
            return false
        } finally {
            logger.logDebug("downloadAndSaveImagesFromZip: disconnecting")
            // Runs on every exit path, including the early returns of false.
            connection?.disconnect()
        }
        // Reached after the last entry, even if some entries were skipped or failed to write.
        return true
    }
}
