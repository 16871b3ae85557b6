// A plain stand-in for the handler of app messages between the phone and a connected device: the
// device's own message protocol is not rebuilt here. It keeps the connections it was started for
// and serves no message kind.
package devicemessages

import android.content.Context
import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import com.google.protobuf.ExtensionRegistryLite
import java.util.concurrent.ConcurrentHashMap

/**
 * One instance, made with the application context on first use, is shared by every device
 * connection (see [instance]).
 */
class CIQMessageManager(val context: Context) : ProtobufHandler {

    /** The messenger of each started connection, by connection id. */
    private val messengers = ConcurrentHashMap<String, MessengerHandle>()

    override fun getConfiguration(): Set<*> = emptySet<Any>()

    override fun start(deviceInfo: DeviceInfo2, messenger: MessengerHandle, extensionRegistry: ExtensionRegistryLite) {
        messengers[deviceInfo.connectionId] = messenger
    }

    override fun close(connectionId: String) {
        messengers.remove(connectionId)
    }

    companion object {
        @JvmStatic
        var instance: CIQMessageManager? = null
    }
}
