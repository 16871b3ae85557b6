/*
 * Uploads files for sync and interprets the server's reply. uploadFile builds headers, creates an
 * UploadResult and launches an UploadJob on the shared scope, returning the result before the job
 * fills it in. handleUploadResponse then polls while the server answers 202, awaiting a
 * StringFetchJob aimed at the Location header, and finally logs the outcome or throws for failure
 * codes. Subclasses supply the directory name that clearDirectory empties under the context's
 * files folder. describeFile turns an uploaded file name into a readable label for messages.
 */
package app.upload

import android.content.Context
import android.text.TextUtils
import app.network.ServiceAvailability
import app.sync.SyncFailureCode
import sync.SyncInitializer
import app.ui.helper.DiveUtils
import app.sync2.UploadJob
import app.sync2.StringFetchJob
import app.useragent.getAppUserAgent
import app.filetransfer5.SyncServiceConfigCallback
import com.garmin.android.lib.connectdevicesync.exception.ServerException
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException
import kotlinx.coroutines.launch
import remoteapi.ApiResponse
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import com.garmin.fit.File as FitFile

/**
 * Base class file uploaders.
 */
abstract class FileUploader(name: String) {
    /**
     * Must be set before uploadFile or clearDirectory, which both dereference it with !!.
     */
    var context: Context? = null
    val logger = DiveUtils.getRollingFileLogger("SYNC#$name")
    /**
     * Wall-clock milliseconds when uploadFile last launched an upload; stays 0 until the first
     * call and marks the launch, not the server's reply.
     */
    var lastUploadTime: Long = 0

    /**
     * Only logs the outcome and never throws: a missing file counts as already gone, and a failed
     * delete is logged but not reported to the caller.
     */
    fun deleteFile(file: File) {
        val sb = StringBuilder("Deleting ")
        val fileName = file.absolutePath
        sb.append(fileName)
        sb.append(" from Android device: ")

        if (file.exists()) {
            val deleted = file.delete()
            sb.append(if (deleted) "successful." else "failed -- uh oh!")
        } else {
            sb.append("successful - already gone.")
        }

        logger.debug(sb.toString())
    }

    /**
     * Folder name relative to the context's files directory; null or empty makes clearDirectory do
     * nothing.
     */
    abstract fun getDirectoryName(): String?

    /**
     * Waits while the server reports the uploaded file as still being processed (202),
     * then logs the final status of the upload.
     *
     * @param uploadResult The UploadResult
     * @return The UploadResult holding the final server response.
     * @throws ServerException Thrown when the server returns a failure status or takes too long.
     */
    @Throws(ServerException::class)
    fun handleUploadResponse(uploadResult: UploadResult, startTimeMillis: Long, uploadedFileName: String, deviceId: Long): UploadResult {
        // Replaced by each status-check result, so after the loop it holds the last reply the
        // server gave.
        var response = uploadResult
        val fullFileName = describeFile(uploadedFileName)
        // Set once any 202 pass finishes within the time window; the 5xx branch below only
        // tolerates a server error when this is true.
        var success = false
        // Polling is bounded by wall clock, not by attempts: each pass first checks that less than
        // 25000 ms have passed since startTimeMillis, otherwise it throws a timeout.
        while (response.getResponseCode() == 202) {
            val currentTime = System.currentTimeMillis()
            val delay: Long
            if (currentTime < startTimeMillis + 25000L) {
                // get the sleep time and where to check on the status (url)
                val r = response.response
                // The delay comes from ServiceAvailability.getRetryDelay on the reply; when there
                // is no reply, or the let yields null, 1000 ms is used.
                delay = r?.let(ServiceAvailability::getRetryDelay) ?: run {
                    response.logger.warn("No success response. Using default delay [1000] milliseconds.")
                    1000L
                }

                val respHeader: ApiResponse? = response.response
                var nextLoc: String? = null
                if (respHeader != null) {
                    nextLoc = respHeader.getHeader("Location")
                }
                if (nextLoc != null) {
                    try {
                        logger.debug(
                                String.format(
                                        "File (%s) was uploaded but not yet processed. Will check status at %s in %d milliseconds.",
                                        uploadedFileName,
                                        nextLoc,
                                        delay
                                )
                        )

                        // sleep
                        Thread.sleep(delay.toLong())
                        logger.debug("Checking the upload status of $uploadedFileName")
                    } catch (e: InterruptedException) {
                        // Restores the thread's interrupt flag before throwing
                        // ServerProcessingTimeoutException, so code higher up can still see the
                        // interruption.
                        Thread.currentThread().interrupt()
                        val interruptedMessage = String.format(
                                "Interrupted while waiting for the server to process the uploaded file (%s).",
                                fullFileName
                        )
                        logger.warn(interruptedMessage)
                        throw ServerProcessingTimeoutException(interruptedMessage)
                    }

                    // Create a new UploadResult for the second hit
                    val second = UploadResult(response.fileTag, response.primaryCode, response.secondaryCode)

                    // The new result carries over the earlier log, so every attempt stays in one
                    // trail.
                    second.log.append(response.log.toString())

                    second.log.append(second.tag).append(" endpoint: ").append(nextLoc).append("\n")
                    // hit the endpoint
                    val scopeHolder = SyncInitializer.getScopeHolder()
                    // The status check runs on the shared scope. second.await() is
                    // called before its status code is read on the next loop pass.
                    val statusJob = StringFetchJob(second, scopeHolder, deviceId, nextLoc)
                    scopeHolder.scope.launch { statusJob.run() }
                    second.await()
                    // return that
                    response = second
                }

                success = true
            } else {
                // Throw Time-out Exception
                val timeoutMessage = String.format(
                        "Failed uploading file. Server took too long to process the uploaded file (%s).",
                        fullFileName
                )
                logger.warn(timeoutMessage)
                throw ServerProcessingTimeoutException(timeoutMessage)
            }
        }
        // The final reply is classified by code: 200 and 201 are successes; 204, 400, 406, 409,
        // 412, 413, 415 and 419 are logged and returned; a 5xx is returned only under the
        // condition below; anything else throws.
        if (response.getResponseCode() == 200) {
            //success
            logger.debug("File ($uploadedFileName) was uploaded successfully!")
        } else if (response.getResponseCode() == 201) {
            // success, but the file may still be awaiting processing
            val respBody = response.getResponseBody()
            logger.trace("201 response body=$respBody")
            // A non-null reason means the 201 body reports a processing issue, which is thrown as
            // a timeout whose message reads Reason=408 (HTTP_CLIENT_TIMEOUT) followed by the
            // reason.
            val processingIssueReason = ServiceAvailability.getProcessingIssue(respBody)
            if (processingIssueReason != null) {
                val processingIssueMessage = String.format(
                        "File (%s) was uploaded and awaiting processing. Reason=%d (%s)",
                        uploadedFileName,
                        HttpURLConnection.HTTP_CLIENT_TIMEOUT,
                        processingIssueReason
                )
                logger.warn(processingIssueMessage)
                throw ServerProcessingTimeoutException(processingIssueMessage)
            }
            logger.debug("File ($uploadedFileName) was uploaded successfully!")
        } else if (response.getResponseCode() == 204) {
            logger.debug(
                    String.format(
                            "File (%s) is skipped. Reason=%d (Empty content).",
                            fullFileName,
                            response.getResponseCode()
                    )
            )
        } else if (response.getResponseCode() == 400) {
            logger.debug(
                    String.format(
                            "Server is not able to process the uploaded file (%s). Reason=%d.",
                            fullFileName,
                            response.getResponseCode()
                    )
            )
        } else if (response.getResponseCode() == 409) {
            logger.debug(
                    String.format(
                            "File (%s) is skipped. Reason=%d (Previously uploaded).",
                            uploadedFileName,
                            response.getResponseCode()
                    )
            )
        } else if (response.getResponseCode() == 406) {
            logger.debug(
                    String.format(
                            "File (%s) was uploaded with a caveat. Reason=%d.",
                            fullFileName,
                            response.getResponseCode()
                    )
            )
        } else if (response.getResponseCode() == 412) {
            logger.debug(
                    String.format(
                            "Server is not able to process the uploaded file (%s). Reason=%d.",
                            fullFileName,
                            response.getResponseCode()
                    )
            )
        } else if (response.getResponseCode() == 413) {
            logger.debug(
                    String.format(
                            "File (%s) was uploaded with a caveat. Reason=%d.",
                            fullFileName,
                            response.getResponseCode()
                    )
            )
        } else if (response.getResponseCode() == 415) {
            logger.debug(
                    String.format(
                            "File (%s) was uploaded with a caveat. Reason=%d.",
                            fullFileName,
                            response.getResponseCode()
                    )
            )
        } else if (response.getResponseCode() == 419) {
            logger.debug(
                    String.format(
                            "File (%s) was uploaded with a caveat. Reason=%d.",
                            fullFileName,
                            response.getResponseCode()
                    )
            )
        } else if (success && response.getResponseCode() >= 500 && response.secondaryCode.toInt() == FitFile.ACTIVITY.value.toInt()) {
            // Reached only for a 5xx reply after at least one 202 wait, for a file whose
            // secondaryCode equals the FIT activity value. For example, a 202 followed by a 500 on
            // an activity upload is logged here and returned, while the same 500 with no 202 first
            // throws below.
            logger.debug(
                    String.format(
                            "Server is not able to process the uploaded file (%s). Reason=%d.",
                            fullFileName,
                            response.getResponseCode()
                    )
            )
        } else {
            logger.error(
                    String.format(
                            "Failed uploading file (%s). Reason=%d (%s).",
                            fullFileName,
                            response.getResponseCode(),
                            response.statusMessage()
                    )
            )
            // The thrown message names response.fileTag, while the log line above names the file.
            val failureMsg = String.format(
                    "Failed uploading file (%s). Reason=%d (%s).",
                    response.fileTag,
                    response.getResponseCode(),
                    response.statusMessage()
            )
            // Unlisted codes such as 401 or 404 end here, as does any 5xx outside the case above.
            throw ServerException(SyncFailureCode.SERVER_FAILURE_RESPONSE_RECEIVED, failureMsg)
        }

        val code = response.getResponseCode()
        // Returned replies of 300 or more, meaning the tolerated 4xx and 5xx codes, are only
        // warned about; the caller receives them as normal results.
        if (code >= 300) {
            logger.warn("******************** SYNC NON-FATAL FAILURE: Upload: GC HTTP Code $code")
        }
        return response
    }

    /**
     * Read and return the bytes from an input file.
     *
     * @param inputFile The file to read.
     * @return A byte array sized to the file, holding the file's contents, or an empty array
     * if the file could not be read.
     */
    fun readFileBytes(inputFile: File): ByteArray {
        // Sized from length() converted to Int. On an IOException an empty array is returned
        // instead.
        val fileBytes = ByteArray(inputFile.length().toInt())
        // Closed in finally on every path; an error while closing is ignored so it cannot replace
        // the read result.
        var inStream: FileInputStream? = null
        try {
            inStream = FileInputStream(inputFile)
            inStream.read(fileBytes, 0, inputFile.length().toInt())
        } catch (e: IOException) {
            logger.error("Error reading file " + inputFile.absolutePath)
            // A read failure yields an empty array rather than an exception, so callers can only
            // detect it by the zero size.
            return ByteArray(0)
        } finally {
            inStream?.let { inputStream ->
                try {
                    inputStream.close()
                } catch (ignored: IOException) {
                }
            }
        }

        return fileBytes
    }

    fun uploadFile(inputFile: File, endpoint: String, fileType: Byte, fileSubType: Byte, isLastFile: Boolean, mDeviceID: Long, inputFileBytes: ByteArray?): UploadResult {
        // Bytes the caller already holds are used as given; only when none are passed is the file
        // read here.
        var fileBytes: ByteArray = inputFileBytes ?: this.readFileBytes(inputFile)
        // buildHeaders gets the negation of isUserInitiated(), so its first flag is true for syncs
        // not started by the user.
        var headers = ServiceAvailability.buildHeaders(!SyncServiceConfigCallback.getSyncConfiguration().isUserInitiated(), false)
        headers.add(Pair("User-Agent", SyncInitializer.dataCallback.getContext().getAppUserAgent()))
        if (isLastFile) {
            // Added only for the last file of a batch; other uploads carry no lastFile header.
            headers.add(Pair("lastFile", "true"))
        }
        UploadEndpointConfig.getInstance(context!!)
        // True only for the exact pair of type -1 with subtype -11; UploadJob receives this flag.
        val isSpecialFile =
                (fileType.toInt() == -1 && fileSubType.toInt() == -11)
        lastUploadTime = System.currentTimeMillis()
        logger.info("uploadFile: Uploading to $endpoint from ${inputFile.absolutePath}")

        // Returned at once and filled in by the UploadJob after launch; a caller waits on such a
        // result with await(), as handleUploadResponse does, before reading its response code.
        val output = UploadResult(endpoint, fileType, fileSubType)

        output.log.append(output.tag).append(" endpoint: ").append(endpoint).append("\n")

        val scopeHolder = SyncInitializer.getScopeHolder()

        val job = UploadJob(fileBytes, output, scopeHolder, mDeviceID, inputFile.name, endpoint, headers, isSpecialFile)

        scopeHolder.scope.launch { job.run() }

        return output
    }

    /**
     * Deletes only the direct entries of the folder and keeps the folder itself; File.delete fails
     * for a non-empty subfolder, which is then left behind.
     */
    open fun clearDirectory() {
        val dirPath = getDirectoryName()
        if (TextUtils.isEmpty(dirPath)) {
            return
        }

        val outputDir = File(context!!.filesDir, dirPath!!)
        if (outputDir.exists()) {
            for (fileName in outputDir.list()) {
                val outputFile = File(outputDir, fileName)

                outputFile.delete()
            }
        }
    }

    /**
     * Validates an input file to upload and a server endpoint.
     *
     * @param inputFile The file to upload.
     * @param endpoint The server endpoint to upload the file to.
     *
     * @throws ServerException Thrown when file is invalid or endpoint is invalid.
     */
    @Throws(ServerException::class)
    fun validateUploadInput(inputFile: File, endpoint: String) {
        // isFile is false both for a missing path and for a directory. The file check runs first,
        // so when both inputs are bad the file error is the one reported.
        if (!inputFile.isFile) {
            val errorMessage = "Failed uploading file (" + inputFile.name + "). Invalid input file."
            logger.debug(errorMessage)
            throw ServerException(SyncFailureCode.TEMP_FILE_READ_FAILED, errorMessage)
        }

        if (TextUtils.isEmpty(endpoint)) {
            val errorMessage = "Invalid server endpoint ($endpoint)"
            logger.debug(errorMessage)
            throw ServerException(SyncFailureCode.INVALID_SERVER_ENDPOINT, errorMessage)
        }
    }

    companion object {

        /**
         * Expects names shaped prefix_index_TTSS.ext, where TTSS is four hex digits for type and
         * subtype. For "a_5_8014.fit", idx is "5", 0x80 is 128, which as a byte is -128 and maps
         * to FIT, and 0x14 is 20, looked up in the FIT file enum. The result is "fileIdx:5,
         * type:FIT-<name>, a_5_8014.fit". Names of any other shape, or any exception while
         * parsing, return the input unchanged.
         */
        fun describeFile(fletch: String?): String? {
            if (TextUtils.isEmpty(fletch)) {
                return fletch
            }
            try {
                var start = fletch!!.indexOf("_") + 1
                // indexOf returns -1 when there is no underscore, making start 0, which this check
                // rejects; an underscore as the last character is rejected too.
                if (start > 0 && start < fletch.length) {
                    var end = fletch.indexOf("_", start)
                    if (end > 0 && end < fletch.length) {
                        val idx = fletch.substring(start, end)
                        start = end + 1
                        end = fletch.indexOf(".", start)
                        if (end > 0) {
                            val typeStr = fletch.substring(start, end)
                            if (typeStr.length == 4) {
                                val i = Integer.parseInt(
                                        typeStr.substring(0, 2),
                                        16
                                )
                                // parseInt gives 0..255, and converting to Byte wraps values above
                                // 127. So 0xFF becomes -1 (NON_FIT) and 0x02 stays 2 (GRAPHIC),
                                // while unmatched values print as signed numbers, such as 0x90 as
                                // -112.
                                val fletchType: Byte = i.toByte()
                                val type = when (fletchType.toInt()) {
                                    -128 -> "FIT"
                                    -1 -> "NON_FIT"
                                    2 -> "GRAPHIC"
                                    -1 -> "INVALID"
                                    else -> fletchType.toString()
                                }
                                val fletchSubType = Integer.parseInt(
                                        typeStr.substring(2, 4),
                                        16
                                )
                                val subtype = FitFile.getByValue(fletchSubType.toShort()).name
                                return "fileIdx:$idx, type:$type-$subtype, $fletch"
                            }
                        }
                    }
                }

            } catch (e: Throwable) {
                return fletch
            }

            return fletch

        }
    }
}
