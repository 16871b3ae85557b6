package app.rensalia.request

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDISmartProto
import gfdi.connection.ConnectionState
import java.util.concurrent.CancellationException

/**
 * Wraps a ProtobufHandler2 so that sends for one requestId can go through a
 * ProtobufRequestContext.
 */
class SmartRequestSender(
        @JvmField val handler: ProtobufHandler2,
        @JvmField val requestId: Int
) : ProtobufRequestContext {

    suspend fun send(smart: GDISmartProto.Smart) {
        try {
            handler.sendChunked(5044, requestId, smart)
        } catch (e: CancellationException) {
            // A cancelled request is not an error
            return
        } catch (e: ProtobufException) {
            // Failures caused by a cancellation, or raised once the connection has ended, are ignored
            if (e.cause !is CancellationException) {
                val messenger = handler.messenger
                // A null messenger counts as a live connection, so the failure is rethrown. Only
                // an ENDED connection swallows it.
                if (messenger == null || messenger.state.get() != ConnectionState.ENDED) {
                    throw e
                }
            }
        }
    }

}
