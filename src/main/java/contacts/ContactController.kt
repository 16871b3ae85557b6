// A plain stand-in for the handler of contact requests from a connected device: the device's own
// message protocol is not rebuilt here. It keeps the connections it was started for and serves no
// message kind.
package contacts

import android.content.Context
import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import com.google.protobuf.ExtensionRegistryLite
import java.util.concurrent.ConcurrentHashMap

class ContactController(context: Context) : ProtobufHandler {

    val appContext: Context = context.applicationContext

    /** The messenger of each started connection, by connection id. */
    private val messengers = ConcurrentHashMap<String, MessengerHandle>()

    override fun getConfiguration(): Set<*> = emptySet<Any>()

    override fun start(deviceInfo: DeviceInfo2, messenger: MessengerHandle, extensionRegistry: ExtensionRegistryLite) {
        messengers[deviceInfo.connectionId] = messenger
    }

    override fun close(connectionId: String) {
        messengers.remove(connectionId)
    }
}
