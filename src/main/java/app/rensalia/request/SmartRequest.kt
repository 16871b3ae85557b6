package app.rensalia.request

import com.garmin.proto.generated.GDISmartProto

/**
 * Sends [smart] through this context, ignoring any failure.
 */
suspend fun ProtobufRequestContext.send(smart: GDISmartProto.Smart) {
    // The cast throws ClassCastException for any other context, and the catch swallows that too.
    try {
        (this as SmartRequestSender).send(smart)
    } catch (e: Throwable) {
    }
}
