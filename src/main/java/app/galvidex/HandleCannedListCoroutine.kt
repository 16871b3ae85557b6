/*
 * Runs sendCannedList inside a coroutineScope, so this call returns only after the send finishes.
 */
package app.galvidex

import app.rensalia.request.SmartRequestSender
import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.coroutineScope

suspend fun handleCannedList(sender: SmartRequestSender, builder: GDISmartProto.Smart.Builder) {
    coroutineScope { sendCannedList(sender, builder) }
}
