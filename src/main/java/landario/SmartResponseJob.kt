/*
 * Builds a coroutine block that sends a smart protobuf message through the handler's sender.
 */
package landario

import app.dispatch2.MultiRoleHandler
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Sends the smart response; a protobuf failure is logged instead of propagated.
 */
internal fun smartResponseJob(pairingServicesProvider: MultiRoleHandler, smart: GDISmartProto.Smart): suspend CoroutineScope.() -> Unit = {
    coroutineScope {
        // Only ProtobufException is caught and logged; any other exception from send still
        // propagates out of coroutineScope.
        try {
            pairingServicesProvider.smartRequestSender.send(smart)
        } catch (e: ProtobufException) {
            pairingServicesProvider.logger.error("failed to send protobuf response", e)
        }
    }
}
