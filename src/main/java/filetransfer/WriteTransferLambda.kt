/*
 * Handles the device's reply to a write: it checks the offset the device reports and that the data
 * source's size still matches the size stored in sizeRef, then positions the stream at that offset
 * and sends the rest through the transport. A compressed stream in channelRef is sent in place of
 * the raw source, and after the send, whether it succeeded or not, it is closed and its output
 * byte count stored on the task.
 */
package filetransfer

import compression.DeflaterDataSource
import app.filetransfer6.MultiLinkTransport
import app.transfer.LazyDataSource
import com.garmin.device.filetransfer.DataSourceModifiedException
import com.garmin.device.filetransfer.FileTransferException
import kotlin.jvm.internal.Ref

internal class WriteTransferLambda(
    private val itemName: String,
    private val dataSource: LazyDataSource,
    private val manager: FileTransferManager,
    private val sizeRef: Ref.ObjectRef<Long?>,
    private val transfer: TransferTask,
    private val channelRef: Ref.ObjectRef<DeflaterDataSource?>
) {
    suspend operator fun invoke(
        partialInfo: TransferItemResponse,
        protocol: TransferRequest,
        sender: (Long, Long) -> Unit
    ) {
        val offset = partialInfo.offset ?: throw FileTransferException("$itemName failed: Device did not include an offset", null)
        // The offset must be strictly below the size: with 1000 bytes, offset 999 resumes but 1000
        // fails, and an empty source fails at any offset.
        if (offset >= dataSource.size) {
            manager.logger.error("$itemName failed: Partial item on device is larger than input item ($offset >= ${dataSource.size})")
            throw FileTransferException("$itemName failed: Partial item on device is larger than input item", null)
        } else {
            val currentSize = sizeRef.element
            // A size that was never stored counts as changed; only this case fails the task itself
            // before throwing, while offset errors only throw.
            if (currentSize == null || currentSize != dataSource.size) {
                manager.logger.error("$itemName failed: DataSource.size changed ($currentSize != ${dataSource.size})")
                val exception = DataSourceModifiedException("$itemName failed: DataSource.size changed")
                transfer.fail(exception)
                throw exception
            } else {
                // Resume from the offset the device already holds
                val stream = channelRef.element ?: dataSource
                stream.setPosition(offset)
                // When resuming, progress is reported once up front, as 400 of 1000 for an offset
                // of 400 on a 1000-byte stream.
                if (offset > 0) {
                    sender(offset, stream.size)
                }

                try {
                    val fileDataCallback = ProgressCallback(
                        sender,
                        partialInfo,
                        sizeRef,
                        dataSource,
                        manager,
                        itemName,
                        transfer
                    )
                    (protocol as MultiLinkTransport).sendChunk(partialInfo.transferHandle, stream, fileDataCallback)
                } finally {
                    // Close the compression streams, if any were opened
                    channelRef.element?.let {
                        it.deflater.close()
                        it.compressedBuffer.close()
                    }
                    // Set to null when no compressed stream exists, replacing any earlier value.
                    transfer.lastSize = channelRef.element?.outputBytes
                }
            }
        }
    }
}
