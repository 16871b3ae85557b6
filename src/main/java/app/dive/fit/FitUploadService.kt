/*
 * Uploads an existing local file through a GcUploadAgent, with this class as the agent's host and
 * DiveGdiProxy supplying the transfer configuration. upload resolves a request from the timestamp
 * and streams the file to processChunk. It turns any exception thrown there into a no-retry
 * failure, throws on failing statuses and otherwise runs DeleteFileAction on the file.
 */
package app.dive.fit

import app.adapters.CompositionLoader
import app.filetransfer.AbstractTransferManager
import app.filetransfer.ErrorCode
import app.filetransfer.SyncHost
import app.filetransfer.SyncSession
import app.filetransfer.sync.GcUploadAgent
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.galmerel.DiveGdiProxy
import app.transfer.FileMetadata
import app.transfer.FileStreamFactory
import app.transfer.LazyDataSource
import app.transfer.TransferDirection
import com.garmin.device.filetransfer.core.util.CoreTransferException
import app.util8.ComposeHelpers
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.util.UUID

class FitUploadService : SyncHost {

    companion object {
        val instance = FitUploadService()
    }

    override fun getConfiguration(): AbstractTransferManager {
        return DiveGdiProxy.getConfiguration()
    }

    /**
     * Suspends until the upload ends. A missing file returns silently, while RETRY,
     * NO_RETRY_FAILURE and WRONG_TYPE surface as an Exception carrying errorDetail or a default
     * message.
     */
    suspend fun upload(timeStamp: Long, file: File, dataType: String) {
        if (!file.exists()) {
            return
        }

        val request = UnitIdDeviceInfo(timeStamp)
        val uploadAgent = GcUploadAgent()
        uploadAgent.helper = FitUploadService()
        uploadAgent.resolveItem(request)
        // This source supplies only the size for the metadata; processChunk gets a second source
        // opened on the same file.
        val dataSource = LazyDataSource(FileStreamFactory(file, FileStreamFactory.KIND_STREAM_READ))
        val metadata = FileMetadata(
            UUID(0, 0), dataType,
            TransferDirection.DEVICE_TO_PHONE, dataSource.size, emptySet()
        )

        // Catching inside the scope makes an exception show up as NO_RETRY_FAILURE, so it is
        // logged here and then ends in the generic Exception thrown below.
        val result: AgentResult = coroutineScope {
            try {
                return@coroutineScope uploadAgent.processChunk(
                    request,
                    CompositionLoader(metadata, 0xf),
                    LazyDataSource(FileStreamFactory(file, FileStreamFactory.KIND_STREAM_READ))
                )
            } catch (e: Exception) {
                ComposeHelpers.logError(
                    "Error attempting to upload fit file: ",
                    e.message,
                    "FitUploader",
                    null
                )
                return@coroutineScope AgentResult(
                    ResultStatus.NO_RETRY_FAILURE,
                    CoreTransferException(ErrorCode.CANCELLED_BY_APP)
                )
            }
        }

        when (result.status) {
            ResultStatus.RETRY, ResultStatus.NO_RETRY_FAILURE, ResultStatus.WRONG_TYPE -> {
                throw Exception(result.errorDetail ?: "Failed to upload fit file.")
            }

            else -> {
                // Reached for every status not listed above, so DeleteFileAction runs only after a
                // non-failing result.
                @Suppress("UNCHECKED_CAST")
                coroutineScope(DeleteFileAction(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
            }
        }
    }

    /**
     * No sync session is ever provided by this host.
     */
    override fun createSession(connectionId: String): SyncSession? {
        return null
    }
}
