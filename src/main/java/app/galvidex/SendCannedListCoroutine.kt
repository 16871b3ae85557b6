/*
 * Builds the response message and sends it. An exception is logged with its message instead of
 * being thrown, so a failed reply never reaches the launching coroutine.
 */
package app.galvidex

import app.rensalia.request.SmartRequestSender
import com.garmin.proto.generated.GDISmartProto
import app.util8.ComposeHelpers

suspend fun sendCannedList(sender: SmartRequestSender, builder: GDISmartProto.Smart.Builder) {
    try {
        val smart = builder.build()
        sender.send(smart)
    } catch (e: Exception) {
        ComposeHelpers.logError("Failed to respond to SmsCannedListRequest: ", e.message, "CannedTextReplyProtobufHandler", null)
    }
}
