/*
 * Downloads a software file described by a message into a local file and validates it before the
 * caller uses it. The constructor takes the download path from serverSource and refuses a message
 * without one. downloadTo fetches through a delegate tagged with filePrefix, then checks the
 * reported size against the metadata, confirms the file exists in the reported directory and
 * inspects its first bytes. Any failure, including those raised here, leaves through
 * toTransferException.
 */
package transfer.gcft

import app.charclass.TaggedDelegate
import app.filetransfer.TransferHelper
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import app.transfer.UrlDataSource
import app.transfer.MathUtil
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UrlSourceException
import devicesync3.TransferUtil
import messages.Message2
import java.io.File
import java.io.FileInputStream
import kotlin.math.min

internal class SoftwareFileTransfer(
    private val device: DeviceInfo2,
    private val serverSource: Message2,
    metadata: FileMetadata
) : UrlDataSource(
    device,
    metadata,
    serverSource.getDownloadPath() ?: throw IllegalArgumentException("serverPath must be non-null"),
) {
    private val filePrefix = "GCFT#"

    @Throws(CoreTransferException::class)
    override suspend fun downloadTo(file: File) {
        try {
            val gcftDelegate = TaggedDelegate(filePrefix)
            // serverSource is a non-null parameter, so the file always comes from its message.
            val result = gcftDelegate.downloadFromMessage(
                message = serverSource,
                targetFile = file,
                context = TransferHelper.getInstance().configuration.appContext!!,
                devMode = TransferHelper.getInstance().configuration.devMode
            )
            val size = result.fileSize
            val name = result.fileName
            val expectedSize = metadata.size
            val url = url

            // A metadata size of 0 or less skips this check; otherwise, for example 1000 expected
            // against 998 received, the partial file is deleted before throwing.
            if (expectedSize > 0 && expectedSize != size) {
                file.delete()
                throw com.bumptech.glide.sizeMismatchException(size, metadata, url)
            }

            val dir = result.fileDir
            if (!File(dir, name).exists()) {
                val message = "SW File $name does not exist"
                throw UrlSourceException(null, message, 4, url)
            } else {
                // Reads at most the first 8192 bytes, or fewer for a shorter file, as the sample
                // for the content check.
                val availableByteSize = min(8192L, file.length())
                val possibleHeaderData = ByteArray(availableByteSize.toInt())
                FileInputStream(file).use { inputStream ->
                    inputStream.read(possibleHeaderData)
                }
                if (!MathUtil.isValidContent(possibleHeaderData)) {
                    file.delete()
                    val message = "SW File $name contents contain HTML instead of valid content"
                    throw UrlSourceException(null, message, 4, url)
                }
            }
        } catch (e: Exception) {
            throw toTransferException(e)
        }
    }
}
