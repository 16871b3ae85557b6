/*
 * Requests a read of one item from the device. When the reply carries window bits, it puts an
 * inflating sink that wraps the delegating sink into the shared holder.
 */
package filetransfer

import compression.InflaterDataSink
import app.transfer.DelegatingDataSink
import java.util.UUID
import kotlin.jvm.internal.Ref

class ReadItemCoroutine(
    private val client: FileTransferManager,
    private val itemUuid: UUID,
    private val itemType: Int,
    private val offset: Long,
    private val length: Long,
    private val verify: Boolean,
    private val sizeHolder: Ref.ObjectRef<InflaterDataSink?>,
    private val dataSource: DelegatingDataSink
) {
    suspend operator fun invoke(): TransferItemResponse {
        // The handler keys are copied under a lock on protocolHandlers, so the list is taken from
        // a consistent map.
        val response = client.protobuf.readItem(itemUuid, itemType, offset, length, synchronized(client.protocolHandlers) { client.protocolHandlers.keys.toList() }, verify)

        // Set the DataSink to inflate data when read back from the device
        response.windowBits?.let {
            sizeHolder.element = InflaterDataSink(dataSource)
        }

        return response
    }
}
