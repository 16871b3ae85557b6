/*
 * Downloads a device message file from the URL held by a message and checks the result in three
 * stages before accepting it. The constructor takes that URL from the message and throws
 * IllegalArgumentException if it is null. downloadTo hands the download to MultiRoleHandler. It
 * then rejects an empty response, a missing or empty file on disk, a FIT file that fails the SDK
 * check, and a header that MathUtil rejects. Exceptions raised inside the try block are converted
 * by toTransferException before they leave.
 */
package app.filetransfer4

import app.dispatch2.MultiRoleHandler
import app.filetransfer.TransferHelper
import app.galmerel.DiveSyncConfiguration
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import app.transfer.UrlDataSource
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UrlSourceException
import com.garmin.fit.d1_2
import com.garmin.sync.gc.exception.ServerException
import messages.Message2
import app.sync.SyncFailureCode
import app.transfer.MathUtil
import java.io.File

internal class MessageFileDownloader(
    deviceInfo: DeviceInfo2,
    val messageUrl: Message2,
    metadata: FileMetadata,
) : UrlDataSource(
    deviceInfo = deviceInfo,
    metadata = metadata,
    url = requireNotNull(messageUrl.getMessageUrl()) { "MessageUrl must be non-null" },
) {

    @Throws(CoreTransferException::class)
    override suspend fun downloadTo(file: File) {
        // The cast runs before the try, so a configuration of another type throws
        // ClassCastException without going through toTransferException.
        val configuration = TransferHelper.getInstance().configuration as DiveSyncConfiguration
        try {
            // A null response becomes a UrlSourceException. A null appContext throws
            // NullPointerException through !!, which the catch below also converts.
            val response = MultiRoleHandler(configuration.syncRetrofitDelegate).downloadFile(
                message = messageUrl,
                file = file,
                context = configuration.appContext!!,
                version = "5.1.0"
            ) ?: throw UrlSourceException(
                url = url,
                detail = "downloadDeviceMessage returned null response",
            )

            // The existence and FIT checks use the file at fileDir/fileName as reported by the
            // response, which need not be the target file passed in.
            val dir = response.fileDir
            val name = response.fileName

            // Step 1: Check existence / size.
            if (response.fileSize == 0L) {
                // Distinguish between successful but empty GC responses and failures here
                val httpCode = response.httpCode
                // For example, a 204 with size 0 becomes a ServerException with
                // CONTENT_DOES_NOT_EXIST, while a 500 or a missing code becomes a
                // UrlSourceException.
                if (httpCode != null && httpCode in 200..299) {
                    throw ServerException(
                        SyncFailureCode.CONTENT_DOES_NOT_EXIST,
                        "Successful ($httpCode) but empty response",
                        url,
                        httpCode,
                    )
                } else {
                    throw UrlSourceException(
                        url = url,
                        detail = "Failed GC doDownload with empty response size"
                    )
                }
            }
            // The response is not empty, so check that the file
            // exists in storage and that it has content.
            val downloadedFile = File(dir, name)
            if (!downloadedFile.exists()) {
                throw UrlSourceException(url = url, detail = "GC File $name does not exist")
            } else if (downloadedFile.length() == 0L) {
                throw UrlSourceException(url = url, detail = "GC File $name does not contain data")
            }

            // GC response structurally correct:
            // Step 2: check with fit SDK that content has correct structure.
            if (messageUrl.metaData?.fileType == "FIT") {
                // check file validity with FIT validator:
                val sdkVerified = downloadedFile.inputStream().use { stream ->
                    d1_2().b(stream)
                }
                if (!sdkVerified) {
                    throw UrlSourceException(
                        url = url,
                        detail = "FIT File $name could not be validated",
                    )
                }
            }

            // Step 3: Verify contents using a more rudimentary validator.

            // Read the first bytes of the file (at most 8 KiB) and check validity:
            val header = ByteArray(
                minOf(
                    8192L,
                    file.length()
                ).toInt()
            )
            // The buffer holds min(8192, length of the target file) bytes, for example 3000 for a
            // 3000-byte file and 8192 for a 20000-byte one, and a single read call is made into
            // it.
            file.inputStream().use { it.read(header) }

            val verified = MathUtil.isValidHeader(header)
            if (!verified) {
                throw UrlSourceException(
                    url = url,
                    detail = "GC File $name could not be validated",
                )
            }
        } catch (e: Exception) {
            // The checks' own exceptions and failures from the download call both pass through
            // this conversion, so callers see only its result.
            throw toTransferException(e)
        }
    }
}
