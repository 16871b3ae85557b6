package gfdi.connection

import app.rensalia.proto.GfdiResponseMarker
import com.garmin.gfdi.ResponseStatus

/**
 * The way back to the device for one incoming GFDI message: [send] answers it with a status and
 * an optional payload. It may throw IOException when the connection fails.
 */
interface ResponseChannel : GfdiResponseMarker {
    suspend fun send(status: ResponseStatus, payload: ByteArray = ByteArray(0))
}
