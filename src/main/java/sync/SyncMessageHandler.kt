package sync

import app.rensalia.request.ProtobufHandler2

/**
 * The GFDI handler that the sync message manager works with; the session gives it the
 * connection's protobuf messenger before the handler is started.
 */
interface SyncMessageHandler {
    var messenger: ProtobufHandler2
}
