/*
 * Wraps a progress callback so reported totals are shifted by the response's starting offset. On
 * every call it also fails the transfer task if the data source's size no longer matches the size
 * in sizeHolder.
 */
package filetransfer

import com.garmin.device.filetransfer.DataSourceModifiedException
import app.io.RandomAccessStream
import kotlin.jvm.internal.Ref

class ProgressCallback(
    private val callback: (Long, Long) -> Unit,
    private val response: TransferItemResponse,
    private val sizeHolder: Ref.ObjectRef<Long?>,
    private val dataSource: RandomAccessStream,
    private val client: FileTransferManager,
    private val operationName: String,
    private val ioOperation: TransferTask
) : Function2<Long, Long, Unit> {
    override fun invoke(total: Long, final: Long) {
        // The offset counts bytes already on the device, so progress covers the whole item: offset
        // 1000 plus 500 reported gives 1500.
        callback.invoke(response.offset!! + total, final)
        val originalSize = sizeHolder.element
        val currentSize = dataSource.size
        // A null held size is treated as a change.
        if (originalSize == null || originalSize != currentSize) {
            client.logger.error("$operationName failed: DataSource.size changed while in progress (${sizeHolder.element} != ${dataSource.size})")
            ioOperation.fail(DataSourceModifiedException("$operationName failed: DataSource.size changed while in progress"))
        }
    }
}
