/*
 * Runs the multi-link transport for a transfer. Received bytes go to the inflating sink in the
 * holder if there is one, and otherwise to the plain sink. On success and on any throwable alike,
 * the inflater is finished and its compressed total is stored as the task's lastSize, which stays
 * null without an inflater. The throwable is then rethrown.
 */
package filetransfer

import com.garmin.device.filetransfer.mlr.MLRTransportException
import compression.InflaterDataSink
import app.io.ByteSink
import app.dispatch3.MultiLinkCommunicator
import app.filetransfer6.MultiLinkTransport
import app.filetransfer6.TransportArgs
import kotlin.jvm.internal.Ref

class TransportCallCoroutine(
    private val offset: Long,
    private val sizeHolder: Ref.ObjectRef<InflaterDataSink?>,
    private val dataSource: ByteSink,
    private val sizeSetter: TransferTask
) {
    suspend operator fun invoke(
        response: TransferItemResponse,
        transport: TransferRequest,
        progress: (Long, Long) -> Unit
    ) {
        try {
            val sinkToUse = sizeHolder.element ?: dataSource
            // Any other transport type makes this cast throw, which the catch below handles like
            // any other failure.
            val multiLinkTransport = transport as MultiLinkTransport
            val transportArgs = TransportArgs(response.transferHandle.toLong(), offset)
            // A null provider result becomes an MLRTransportException, so the cleanup still runs.
            val communicator = multiLinkTransport.provider() as MultiLinkCommunicator? ?: throw MLRTransportException("MultiLinkCommunicator unavailable", null)
            multiLinkTransport.transport.connectTransport(communicator, transportArgs, sinkToUse, progress)
        } catch (t: Throwable) {
            // Set the last size to what was read from the device
            sizeHolder.element?.finish()
            sizeSetter.lastSize = sizeHolder.element?.compressedTotal
            throw t
        }

        // Set the last size to what was read from the device
        sizeHolder.element?.finish()
        sizeSetter.lastSize = sizeHolder.element?.compressedTotal
    }
}
