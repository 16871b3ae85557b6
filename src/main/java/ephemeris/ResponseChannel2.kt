// Device-protocol stand-in: receives the device's reply to one ephemeris data message for the transfer queue [handler]. The reply's layout is shown in no app file and none is invented: the reply is only logged, and the queue is not moved on.
package ephemeris

import androidx.core.util.Consumer
import app.remoteconfig.CacheEntry

class ResponseChannel2(
    val handler: CacheEntry,
    val kind: Int,
) : Consumer<ByteArray?> {

    override fun accept(reply: ByteArray?) {
        handler.logger.debug("ephemeris data reply: ${reply?.size ?: -1} bytes")
    }
}
