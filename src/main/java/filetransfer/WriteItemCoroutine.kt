/*
 * Starts a write of one item to the device. It rejects an empty source, keeps the source size in
 * the shared holder, and picks a data type from the type string and update flag. It then sends the
 * write request with the registered transport keys. The reply must give a resume offset below the
 * source size. If the reply carries window bits, a deflating source over the input is placed in
 * the shared holder.
 */
package filetransfer

import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.ItemAccessException
import com.garmin.proto.generated.GDIFileAccess
import compression.DeflaterDataSource
import app.transfer.LazyDataSource
import java.util.UUID
import kotlin.jvm.internal.Ref

class WriteItemCoroutine(
    private val dataSource: LazyDataSource,
    private val operationName: String,
    private val sizeHolder: Ref.ObjectRef<Long?>,
    private val isUpdate: Boolean,
    private val client: FileTransferManager,
    private val itemUuid: UUID,
    private val garminType: String,
    private val chunkSize: Int,
    private val resume: Boolean,
    private val dataSinkHolder: Ref.ObjectRef<DeflaterDataSource?>
) {
    suspend operator fun invoke(): TransferItemResponse {
        val dataType: GDIFileAccess.DataType.Builder?
        if (dataSource.size == 0L) {
            throw FileTransferException("$operationName failed: DataSource is empty", null)
        }
        // The size at request time is kept here so later code can notice if the source changes.
        sizeHolder.element = dataSource.size
        val response: TransferItemResponse
        if (!isUpdate) {
            // The test name selects the counter-byte special case, GDXml is refused, any AD_HOC_
            // prefix selects a plain data transfer, and every other string is sent as a GDXML type
            // name.
            dataType = when {
                garminType == "CounterByteTest" -> GDIFileAccess.DataType.newBuilder()
                    .setFormat(GDIFileAccess.DataType.Format.SPECIAL_CASE)
                    .setSpecialCase(GDIFileAccess.DataType.SpecialCase.COUNTER_BYTE_TEST)
                garminType == "GDXml" -> {
                    throw FileTransferException("Write Garmin Device XML not supported", null)
                }
                garminType.startsWith("AD_HOC_") -> {
                    GDIFileAccess.DataType.newBuilder()
                        .setFormat(GDIFileAccess.DataType.Format.DATA_XFER)
                }
                else -> {
                    GDIFileAccess.DataType.newBuilder()
                        .setFormat(GDIFileAccess.DataType.Format.GDXML_DATA_TYPE)
                        .setGdxmlString(garminType)
                }
            }

            response = client.protobuf.writeItem(itemUuid, dataType, chunkSize, dataSource.size, synchronized(client.protocolHandlers) { client.protocolHandlers.keys.toList() }, resume)
        } else {
            // Updates skip that mapping and send the string as a software update path.
            dataType = GDIFileAccess.DataType.newBuilder()
                .setSoftwareUpdatePath(garminType)
                .setFormat(GDIFileAccess.DataType.Format.SOFTWARE_UPDATE)

            response = client.protobuf.writeItem(itemUuid, dataType, chunkSize, dataSource.size, synchronized(client.protocolHandlers) { client.protocolHandlers.keys.toList() }, resume)
        }

        // The offset is where the device will resume, and without it the write cannot continue.
        val deviceOffset = response.offset ?: throw FileTransferException("$operationName failed: Device did not include an offset", null)
        // For example, with a 4096-byte source, a device offset of 4096 or more leaves nothing to
        // send, so INVALID_OFFSET is raised.
        if (deviceOffset >= dataSource.size) {
            client.logger.info("$operationName: Partial item on device is larger than input item ($deviceOffset >= ${dataSource.size}).")
            throw ItemAccessException(GDIFileAccess.ItemAccessResult.INVALID_OFFSET, "Write failed: Offset is larger than input")
        }

        response.windowBits?.let {
            // The window bits reported by the device set up the deflater.
            dataSinkHolder.element = DeflaterDataSource(dataSource, it)
        }

        return response
    }
}
