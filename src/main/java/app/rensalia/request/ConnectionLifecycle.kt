package app.rensalia.request

import com.garmin.proto.generated.GDISmartProto

/**
 * Listens for protobuf requests from a device (see [MessengerHandle.addListener]); returns true
 * when it handled [smart], which stops the request from being offered to further listeners.
 */
interface ConnectionLifecycle {
    fun onProtobufRequest(smart: GDISmartProto.Smart, context: ProtobufRequestContext): Boolean
}
