package app.rensalia.request

/**
 * The request a device sent, handed to [ConnectionLifecycle.onProtobufRequest]; replies go back
 * to it with [send].
 */
interface ProtobufRequestContext
