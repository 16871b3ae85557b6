/*
 * Registers for message 5101 when it is built and rejects any message on it by failing its state
 * with GarminAuthNotAllowedException. disconnect completes the state with an empty AuthSession,
 * close fails it with a GfdiException, and start does nothing.
 */
package app.rensalia

import gfdi.connection.GfdiConnection
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiSessionMarker
import app.rensalia.proto.GfdiResponseMarker
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.auth.GarminAuthNotAllowedException
import kotlinx.coroutines.CompletableDeferred

class StubAuthHandler(messenger: GfdiConnection) : GfdiSession, ConnectionHandler {

    private val stateFlow: CompletableDeferred<AuthSession>
    private val sessionModes: Set<SessionMode>

    init {
        sessionModes = emptySet()
        messenger.addListener(5101, this)
        stateFlow = CompletableDeferred()
    }

    override fun getStateFlow(): CompletableDeferred<AuthSession> = stateFlow

    override fun disconnect() {
        // Whichever of disconnect, close or a received message comes first decides the result,
        // because later completions of a completed deferred are ignored.
        stateFlow.complete(AuthSession(null, null, null))
    }

    override fun close(connectionId: String) {
        stateFlow.completeExceptionally(GfdiException("StubAuthHandler closed", null))
    }

    override fun getConfiguration(): Set<SessionMode> = sessionModes

    override fun onMessageReceived(messageId: Int, payload: ByteArray, reply: GfdiResponseMarker) {
        stateFlow.completeExceptionally(GarminAuthNotAllowedException())
    }

    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        // No-op
    }
}
