/*
 * Runs as a WorkManager background job that sends log data to a URL in one multipart/form-data
 * POST. In one mode it uploads an existing archive as it is. In the other it copies a directory's
 * files into a new private directory, zipping each non-empty file that isSupportLog rejects and
 * skipping files that would break a byte cap, then zips that directory into one archive, uploads
 * it and deletes the copy. The mode, paths, sort priority, URL and client-info JSON all come from
 * the worker's input Data. Failures inside either mode are caught, logged and reported as
 * Result.failure rather than thrown.
 */
package com.garmin.android.lib.garminmobileanalytics

import android.content.Context
import android.os.SystemClock
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.platform.LogFileEntry
import app.platform.isSupportLog
import app.platform.SortPriority
import supportlogs.WorkerMode
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.google.gson.Gson
import okhttp3.internal.closeQuietly
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.nio.channels.FileChannel
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * WorkManager builds this worker from the context and parameters and calls doWork on a background
 * thread; only doWork is entered from outside.
 */
internal class ProductSupportLogsWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        @JvmField
        val archiveExtensions = setOf(".zip", ".tar", ".gz", ".tgz")

        // Cap on the total size of the data copied for upload
        private const val MAX_UPLOAD_BYTES = 250_000_000L
    }

    override fun doWork(): Result {

        // This parse sits outside both try blocks, so a missing key (the !!) or an unknown enum
        // name is thrown out of doWork and never reaches the Result.failure paths below.
        val workerMode = WorkerMode.valueOf(
            this.inputData.getString("mode_enum_name")!!
        )

        val logger = LoggerFactory.getLogger("OMT#ProdSuppLogsWorker")

        // The when covers every WorkerMode, and each branch's last expression is the Result that
        // doWork returns.
        return when(workerMode) {
            WorkerMode.DIRECTORY -> {
                // In directory mode we're working with the entire dir, not just a single .zip file:
                // its files are copied to a temporary directory, zipped up, then uploaded as multipart/form-data.
                var zipDirectory: File? = null
                try {
                    val copyOfDirectory = File(this.inputData.getString("key_directory_absolute_path")!!)

                    // Sanity check that there's something there?
                    val dirContents = copyOfDirectory.listFiles()
                    // listFiles returns null when the path is not a readable directory; that case
                    // and an empty directory are treated as nothing to send, so the job succeeds.
                    if (dirContents == null || dirContents.isEmpty()) {
                        logger.warn("doWorkForDirectoryMode: directory [${copyOfDirectory.absolutePath}] is empty")
                        return Result.success()
                    }

                    val sortPriority = SortPriority.valueOf(
                        this.inputData.getString("key_sort_priority_enum_name")!!
                    )

                    // Make a copy of the files to upload
                    zipDirectory = copyFiles(copyOfDirectory, sortPriority, logger)

                    // Sanity check that there's still something there after the copy
                    val directoryContents = zipDirectory.listFiles()
                    // The copy can be empty even when the source was not, because every file may
                    // have been skipped by the size cap.
                    if (directoryContents == null || directoryContents.isEmpty()) {
                        logger.warn("doWorkForDirectoryMode: directory [${zipDirectory.absolutePath}] is empty")
                        return Result.success()
                    }

                    // The archive is written inside the copied directory itself, so the cleanup in
                    // finally deletes it along with the copies.
                    val zipFile = this.zipDirectory(zipDirectory, logger)
                    val rawZipSize = zipFile.length()
                    if (rawZipSize > 0) {
                        logger.debug("doWorkForDirectoryMode: ${zipFile.name} ($rawZipSize bytes) ready for upload")
                        // The upload's Result becomes the branch value. Because finally runs only
                        // after upload returns, the temporary directory is deleted once the bytes
                        // have been sent.
                        upload(data = inputData, logger = logger, fileToUpload = zipFile)
                    }
                    else {
                        logger.warn("doWorkForDirectoryMode: [${zipFile.absolutePath}] is empty")
                        Result.success()
                    }

                } catch(excp: Exception) {
                    logger.error("doWorkForDirectoryMode", excp)
                    Result.failure()
                }
                finally {
                    // This also runs after the early returns above; after the first one
                    // zipDirectory is still null, so nothing is deleted.
                    zipDirectory?.let {
                        cleanUp(it, logger)
                    }
                }
            }
            WorkerMode.COMPRESSED_FILE -> {
                try {
                    // The archive is used in place and is never deleted by this worker.
                    val zipFile = File(this.inputData.getString("key_compressed_file_absolute_path")!!)

                    // Only existence is checked, so a zero-length file would still be posted.
                    if (zipFile.exists()) {
                        logger.debug("doWorkForDirectoryMode: ${zipFile.name} (${zipFile.length()} bytes) ready for upload")
                        upload(data = inputData, logger = logger, fileToUpload = zipFile)
                    }
                    else {
                        logger.warn("doWorkForCompressedFileMode: [${zipFile.absolutePath}] does not exist")
                        Result.success()
                    }
                }
                catch(excp: Exception) {
                    logger.error("doWorkForCompressedFileMode", excp)
                    Result.failure()
                }
            }
        }
    }

    /**
     * Iterates the file list
     * - copies to supplied dest dir, if the return result from [isSupportLog] is ```true```
     * - compresses and then copies to dest dir supplied, if return result is otherwise
     *
     * Compression is done to an in-memory byte array, which is then written to disk.
     *
     * Limits the amount of zip data to [MAX_UPLOAD_BYTES]
     */
    private fun copyFiles(
        src: File,
        sortPriority: SortPriority,
        logger: Logger
    ): File {

        // getDir creates the directory with Android's "app_" prefix. The milliseconds-since-boot
        // suffix gives a different name to runs started at different times, so earlier copies are
        // not reused.
        val destDir = this.applicationContext.getDir(
            "PROD_SUPPORT_LOGS_${SystemClock.elapsedRealtime()}",
            Context.MODE_PRIVATE
        )

        try {
            // The !! throws if the source can no longer be listed; the catch below removes the new
            // directory and rethrows.
            val srcFileEntries = src.listFiles()!!.map {
                LogFileEntry(
                    file = it,
                    sortPriority = sortPriority
                )
            }.toTypedArray()

            // Sorting uses LogFileEntry's ordering with the given priority. This order decides
            // which files fit under the cap, because files earlier in the list use up the space
            // first.
            srcFileEntries.sort()

            srcFileEntries.forEach { logFileEntry ->
                val srcFile = logFileEntry.file
                if (isSupportLog(srcFile)) {
                    // The cap is checked against what is already in destDir plus this file. For
                    // example, with 249,900,000 bytes copied and a 200,000-byte file, the total is
                    // 250,100,000, which is not below 250,000,000, so the file is skipped.
                    if (destDir.listFiles()!!.sumOf { it.length() } + srcFile.length() < MAX_UPLOAD_BYTES) {
                        copyFileNio(srcFile, destDir, logger)
                    } else {
                        logger.warn("copyFiles: ${srcFile.name} not copied, would exceed MAX_UPLOAD_BYTES $MAX_UPLOAD_BYTES")
                    }
                } else {
                    // Empty files are copied unzipped and without a cap check, since they add zero
                    // bytes.
                    if (srcFile.length() > 0) {

                        // In-memory zipping
                        val zippedSrc = zipFileToMemory(srcFile, logger)

                        // ...exceed cap? Don't copy this file
                        if (destDir.listFiles()!!.sumOf { it.length() } + zippedSrc.size < MAX_UPLOAD_BYTES) {
                            // For example, "app.log" is stored as "app.log.zip".
                            val dstFile = File(destDir, "${srcFile.name}.zip")
                            BufferedOutputStream(FileOutputStream(dstFile)).use { out ->
                                out.write(zippedSrc)
                            }
                        } else {
                            logger.warn("copyFiles: ${srcFile.name} not copied, would exceed MAX_UPLOAD_BYTES $MAX_UPLOAD_BYTES")
                        }
                    } else {
                        copyFileNio(srcFile, dst = destDir, logger)
                    }
                }
            }
        }
        catch (excp: Exception) {
            // Delete the entire temporary directory, as it is now in an indeterminate state
            destDir.deleteRecursively()
            // Rethrowing sends doWork to its catch and Result.failure; doWork's zipDirectory is
            // still null then, so this delete is the only cleanup.
            throw excp
        }

        return destDir
    }

    /**
     * Copies src into dst under the same name using a channel-to-channel transfer.
     * FileOutputStream truncates any file already at that name.
     */
    private fun copyFileNio(src: File, dst: File, logger: Logger) {
        val fileName = src.name
        val newFile = File(dst, fileName).also { it.createNewFile() }
        var i: FileChannel? = null
        var o: FileChannel? = null
        try {
            i = FileInputStream(src).channel
            o = FileOutputStream(newFile).channel
            val l = i.size()
            o.transferFrom(i, 0, l)
            logger.debug("copyFileNIO: $fileName -> $l bytes")
        } finally {
            // closeQuietly ignores close errors, so an exception from the transfer is not hidden
            // by one from closing.
            if (i != null) {
                i.closeQuietly()
            }
            if (o != null) {
                o.closeQuietly()
            }
        }
    }

    /**
     * Zips up contents of [src] to a new file: {src}.zip
     * Always overwrites existing file whose name is the same
     */
    private fun zipDirectory(src: File, logger: Logger): File {
        // The archive is named after the directory it sits in; the filter below excludes it so the
        // archive never tries to include itself.
        val dstFile = File(src, "${src.name}.zip")

        // use closes the ZipOutputStream, which writes the zip trailer, before let returns the
        // file, so the length read in doWork covers the whole archive.
        return ZipOutputStream(BufferedOutputStream(dstFile.outputStream())).use { output ->
            src.walkTopDown().filter { it.isFile && it != dstFile }.forEach { file ->
                val zipFileName = file.name
                val fileSize = file.length()

                // Entries use bare file names, so subdirectory paths are flattened; two files with
                // the same name would make putNextEntry throw ZipException.
                output.putNextEntry(ZipEntry(zipFileName))

                file.inputStream().copyTo(output)
                logger.debug("zip: added $zipFileName ($fileSize bytes)")
            }

        }.let { dstFile }
    }

    /**
     * Zips the contents of [srcFile] into an in-memory byte array
     */
    private fun zipFileToMemory(srcFile: File, logger: Logger): ByteArray {
        val fileSize = srcFile.length()
        val zipFileName = srcFile.name

        val byteArrayOutputStream = ByteArrayOutputStream()

        // The stream is closed by use before toByteArray is called, so the returned bytes include
        // the zip trailer that closing writes.
        ZipOutputStream(byteArrayOutputStream).use { zos ->
            zos.putNextEntry(ZipEntry(zipFileName))
            FileInputStream(srcFile).use { input ->
                input.copyTo(zos)
            }
            zos.closeEntry()
        }


        return byteArrayOutputStream.toByteArray().also {
            val compressedSize = it.size
            logger.debug("zipFileToMemory: $zipFileName -> uncompressed[$fileSize] bytes, compressed[${compressedSize}] bytes")
        }
    }

    /**
     * Uses [HttpURLConnection] to POST [fileToUpload] as multipart/form-data to the OMT REST API.
     */
    private fun upload(data: Data, logger: Logger, fileToUpload: File): Result {

        // URL throws if the key is missing; the exception reaches the caller's catch in doWork.
        val url = URL(data.getString("key_omt_api_url"))

        // The client-info JSON supplies the values sent in the identification headers below.
        val omtClientInfo = Gson().fromJson(
            data.getString("key_analytics_client_info"),
            ClientInfo::class.java
        ) as ClientInfo

        // The boundary separates parts of the body, e.g. "Boundary-123456" when the clock reads
        // 123456 ms.
        val boundary = "Boundary-${SystemClock.elapsedRealtime()}"

        logger.debug("executeUpload: {} {}", "POST", url)
        // No connection is made yet. Every request property must be set before outputStream is
        // first used, which happens on the next statement.
        val urlConnection = url.openConnection() as HttpURLConnection
        val uploadResult: Result
        try {
            urlConnection.apply {
                connectTimeout = 30_000 /* 30 second */
                readTimeout = 30_000 /* 30 second */
                doInput = true
                doOutput = true
                useCaches = false
                requestMethod = "POST"
                setRequestProperty("Garmin-Client-Name", omtClientInfo.clientName)
                setRequestProperty("Garmin-Client-Version", omtClientInfo.applicationInfo.version)
                setRequestProperty("Garmin-Client-Platform", omtClientInfo.operatingSystemInfo.name)
                setRequestProperty(
                    "Garmin-Client-Platform-Version",
                    omtClientInfo.operatingSystemInfo.version
                )
                setRequestProperty("Connection", "keep-alive")
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Accept-Language", "en_US")
                setRequestProperty("Garmin-Client-Guid", omtClientInfo.androidDeviceGuid)

                setRequestProperty(
                    "Content-Type",
                    "multipart/form-data; boundary=$boundary"
                )
            }

            // The body holds a single part named "file": opening boundary, part headers, a blank
            // line, the raw file bytes, then the closing boundary.
            DataOutputStream(urlConnection.outputStream).use { bufferedOutputStream ->
                bufferedOutputStream.writeBytes("--$boundary\r\n")
                bufferedOutputStream.writeBytes(
                    "Content-Disposition: form-data; name=\"file\"; " +
                        "filename=\"${fileToUpload.name}\"\r\n"
                )
                // The part's content type is guessed only from the file name's extension.
                bufferedOutputStream.writeBytes(
                    "Content-Type: ${URLConnection.guessContentTypeFromName(fileToUpload.name)}\r\n"
                )
                bufferedOutputStream.writeBytes("\r\n")

                fileToUpload.inputStream().use { fileInputStream ->
                    val buff = ByteArray(1048576)
                    var len: Int
                    // also assigns the byte count to len before it is compared, and read returns
                    // -1 at end of file.
                    while (fileInputStream.read(buff).also { len = it } != -1) {
                        bufferedOutputStream.write(buff, 0, len)
                    }
                }

                // The trailing "--" marks the last boundary, which ends the multipart body.
                bufferedOutputStream.writeBytes("\r\n--$boundary--\r\n")
                bufferedOutputStream.flush()
            }

            // Only 204 No Content counts as success; any other status, including 200, yields
            // failure.
            uploadResult = if (urlConnection.responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                logger.debug("executeUpload: ${urlConnection.responseCode}, file uploaded successfully")
                Result.success()
            } else {
                val code = urlConnection.responseCode
                // errorStream is null when the server sent no error body, so the log then shows
                // only the code.
                val errBlob =
                    urlConnection.errorStream?.bufferedReader()?.use { it.readText() }

                logger.warn("executeUpload: $code\n${errBlob ?: ""}")
                Result.failure()
            }
        } finally {
            // disconnect runs whether the upload succeeded, failed or threw.
            urlConnection.disconnect()
        }

        return uploadResult
    }

    /**
     * Never throws, so a deletion problem cannot change the Result already chosen in doWork;
     * deleteRecursively returns false when some entries remain.
     */
    private fun cleanUp(tmpDir: File, logger: Logger) {
        try {
            if (tmpDir.exists()) {
                if (tmpDir.deleteRecursively())
                    logger.debug("cleanUp: success")
                else
                    logger.warn("cleanUp: 'deleteRecursively' returned false, could have been a partial delete")
            }
        }
        catch(excp: Exception) {
            logger.error("cleanUp", excp)
        }
    }
}
