/*
 * Configures a Multi-Link service and then writes a stream to it. Any failure other than
 * MLRTransportException is wrapped in one, and the service is closed afterwards.
 */
package app.filetransfer6

import app.dispatch3.MultiLinkService
import app.io.RandomAccessStream
import com.garmin.device.filetransfer.mlr.MLRTransportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

suspend fun mlrWrite(
    scope: CoroutineScope,
    self: MlrTransport,
    transport: MultiLinkService,
    request: RandomAccessStream
) {
    try {
        try {
            self.configure(transport, 1)
            // Checks for cancellation between configure and write. A cancelled caller skips the
            // write, but the finally block still closes the service.
            scope.ensureActive()
            transport.write(request, self.deviceCallback)
        } catch (e: Exception) {
            throw if (e is MLRTransportException) e
            else MLRTransportException("Failed to write to Multi-Link service", e)
        }
    } finally {
        // The service is closed even when the caller was cancelled.
        withContext(NonCancellable) {
            closeAfterWrite(transport, self)
        }
    }
}
