/*
 * Delivers a RawResourceResponse by wrapping it in a ConnectIQHTTPService message, turning that
 * into a smart message and passing it to the owner's messageSender. It then tells the optional
 * callback how the request ended.
 */
package garmin.jaldaren.http

import app.protocol.SmartProtoFactory
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIConnectIQHTTPProto

class ResponseSender(
    private val owner: RawResourceProcessor,
    private val response: GDIConnectIQHTTPProto.RawResourceResponse.Builder,
    private val callback: ((Result<Unit>) -> Unit)? = null,
    private val error: Throwable? = null,
) {
    suspend fun send() {
        try {
            val service = GDIConnectIQHTTPProto.ConnectIQHTTPService.newBuilder()
                .setRawResourceResponse(response)

            val smartMessage = SmartProtoFactory.createSmart(service)

            owner.messageSender.send(smartMessage)

            val callback = callback ?: return

            // Success needs both no error and an OK status. A given error takes precedence over
            // the status. Otherwise the failure message is the status name, such as
            // NETWORK_REQUEST_TIMED_OUT.
            when {
                error == null && response.status == GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.OK -> {
                    callback(Result.success(Unit))
                }
                error != null -> {
                    callback(Result.failure(error))
                }
                else -> {
                    callback(Result.failure(Throwable(response.status.name)))
                }
            }
        } catch (e: ProtobufException) {
            // Only ProtobufException is caught here. It is logged and passed to the callback,
            // while any other exception propagates out of send.
            owner.logger.error("failed to send response", e)
            callback?.invoke(Result.failure(e))
        }
    }
}
