package app.rensalia.proto

import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.ProtobufService
import app.proto.smart.CoreServiceExtensions
import com.garmin.proto.generated.GDISmartProto

/**
 * Hands a feature capabilities response that the device sends on its own, after the session has
 * started, to every [handlers] entry, as the session's start does with the first response. A
 * failing handler is only logged.
 */
class CapabilitiesListener(
    val messenger: ProtobufHandler2,
    val handlers: List<ProtobufService>,
) : ConnectionLifecycle {

    private val logger = org.slf4j.LoggerFactory.getLogger("GFDI#CapabilitiesListener")

    override fun onProtobufRequest(smart: GDISmartProto.Smart, context: ProtobufRequestContext): Boolean {
        val core = CoreServiceExtensions.fromSmart(smart)
        if (core == null || !core.hasFeatureCapabilitiesResponse()) {
            return false
        }
        val response = core.featureCapabilitiesResponse
        for (handler in handlers) {
            runCatching {
                handler.receiveCapabilities(response)
            }.onFailure {
                logger.warn("Failed receiveCapabilities() $handler [${handler.getConfiguration().joinToString()}]")
            }
        }
        return true
    }
}
