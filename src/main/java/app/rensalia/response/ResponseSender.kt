package app.rensalia.response

import app.rensalia.proto.GfdiResponseMarker
import com.garmin.gfdi.ResponseStatus
import gfdi.connection.ResponseChannel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Answers an incoming GFDI message in [scope] without waiting: [responder] must be a
 * [ResponseChannel]. A failed send is only logged.
 */
fun sendPayloadAsync(
    responder: GfdiResponseMarker,
    scope: CoroutineScope,
    status: ResponseStatus,
    payload: ByteArray
): Job = scope.launch {
    try {
        (responder as ResponseChannel).send(status, payload)
    } catch (e: IOException) {
        LoggerFactory.getLogger("GFDI#Responder").warn("Failed to send response", e)
    }
}
