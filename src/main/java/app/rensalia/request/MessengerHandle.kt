package app.rensalia.request

import com.garmin.proto.generated.GDISmartProto

/**
 * The protobuf channel of one device connection, as handed to each [ProtobufHandler].
 */
interface MessengerHandle {
    /** Sends [req] and waits for the device's reply. */
    suspend fun sendMessage(req: GDISmartProto.Smart): Any?

    /** Sends [req] without waiting for a reply. */
    suspend fun sendNotification(req: GDISmartProto.Smart)

    fun addListener(listener: ConnectionLifecycle)
}
