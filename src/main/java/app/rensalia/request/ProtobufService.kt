package app.rensalia.request

import app.rensalia.proto.DeviceInfo2
import com.garmin.proto.generated.GDICore
import com.google.protobuf.ExtensionRegistryLite

/**
 * A [ProtobufHandler] that also takes part in the capability exchange of a connection: it adds
 * its request to the builder in [configure], reads the device's answer in [receiveCapabilities]
 * and learns in [connectionReady] that the connection can be used.
 */
interface ProtobufService : ProtobufHandler {
    fun configure(
        deviceInfo: DeviceInfo2,
        extensionRegistry: ExtensionRegistryLite,
        builder: GDICore.FeatureCapabilitiesRequest.Builder
    )

    fun receiveCapabilities(response: GDICore.FeatureCapabilitiesResponse)

    fun connectionReady(notification: GDICore.ConnectionReadyNotification)
}
