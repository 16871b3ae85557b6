package app.rensalia.request

import app.rensalia.proto.DeviceInfo2
import com.google.protobuf.ExtensionRegistryLite

/**
 * A feature that talks to a connected device over protobuf messages. [start] hands it the
 * device and the messenger of a new connection, [close] ends it for that connection.
 * [getConfiguration] names the configuration flags (capabilities) the feature serves.
 */
interface ProtobufHandler {
    fun getConfiguration(): Set<*>

    fun start(deviceInfo: DeviceInfo2, messenger: MessengerHandle, extensionRegistry: ExtensionRegistryLite)

    fun close(connectionId: String)
}
