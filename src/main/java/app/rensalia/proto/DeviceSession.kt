package app.rensalia.proto

import app.rensalia.request.ProtobufService as CapabilityHandler
import app.rensalia.proto.GfdiConnection as GfdiDataHandler
import app.rensalia.request.ProtobufHandler as ProtoDataHandler
import app.rensalia.proto.GfdiWatchdog as DeviceIdentifier
import app.rensalia.request.ProtobufHandler2
import org.slf4j.Logger
import app.proto.smart.CoreServiceExtensions
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import gfdi.connection.ConnectionState
import gfdi.connection.DeviceInfo2
import gfdi.connection.GfdiConnection

/**
 * Bundles one device's connection, protobuf handler and data handlers so that close() can release
 * them together.
 */
class DeviceSession(val deviceInfo: DeviceInfo2, val connection: GfdiConnection, val json: ProtobufHandler2, val gfdiDataHandlers: List<GfdiDataHandler>, val protoDataHandlers: List<ProtoDataHandler>, val deviceId: DeviceIdentifier, val logger: Logger) {

    companion object {
        /** Opens new device sessions. */
        val defaultFactory = GfdiSessionManager()
    }

    /**
     * Attempts to disconnect from the [GfdiConnection], release the [ProtobufHandler2] and close every data handler.
     */
    fun close() {
        // Each release step has its own try, so a failure is logged and the later steps still run;
        // close() does not rethrow any of them.
        try {
            connection.shutdown()
        } catch (shutdownException: Throwable) {
            AncsProtoHelper.logFailure("Failure closing Dispatcher: ", shutdownException.message, logger)
        }
        try {
            json.close()
        } catch (protoCloseException: Throwable) {
            AncsProtoHelper.logFailure("Failure closing ProtoHandler: ", protoCloseException.message, logger)
        }
        // GFDI handlers are closed before protobuf handlers, each with this connection's id.
        gfdiDataHandlers.forEach {
            try {
                it.close(deviceInfo.connectionId)
            } catch (closeException: Throwable) {
                AncsProtoHelper.logFailure("Failure closing GfdiDataHandler: ", closeException.message, logger)
            }
        }
        protoDataHandlers.forEach {
            try {
                it.close(deviceInfo.connectionId)
            } catch (closeException: Throwable) {
                AncsProtoHelper.logFailure("Failure closing ProtoDataHandler: ", closeException.message, logger)
            }
        }
    }

    /**
     * Iterates through the [gfdiDataHandlers] and then the [protoDataHandlers] checking if each handler is of kind [T]
     * and returns the first match. Returns null once the connection has ended.
     *
     * @param impl Class of implementation to check for at runtime
     * @param T Type of implementation to check for at compile time
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getHandler(impl: Class<T>): T? = when (connection.state.get()) {
        // Once the state is ENDED no handler is returned, even though both lists are still held.
        // Otherwise the isInstance check is what makes the unchecked cast to T hold.
        ConnectionState.ENDED -> null
        else -> gfdiDataHandlers.find { impl.isInstance(it) }
                ?: protoDataHandlers.find { impl.isInstance(it) }
    } as T?

    /**
     * For the target devices that support it, dynamically configures feature capabilities over protobuf.
     *
     * If no [handlers] are given, the [protoDataHandlers] that implement [CapabilityHandler] are used. If there are
     * none, or the device does not indicate support for feature capabilities, nothing is sent.
     *
     * @param json [ProtobufHandler2] instance used to send the [GDICore.FeatureCapabilitiesRequest] and subsequently
     * receive the [GDICore.FeatureCapabilitiesResponse]. The request is sent only when at least one selected handler
     * [CapabilityHandler.configure]s successfully. Afterwards [CapabilityHandler.receiveCapabilities] is called on the
     * handlers with the response.
     *
     * @param handlers One or more [CapabilityHandler]s intended to have new capabilities configured if allowed on the
     * device.
     */
    suspend fun updateFeatureCapabilities(json: ProtobufHandler2, vararg handlers: CapabilityHandler) {
        // Explicit handlers replace the default set entirely; they are not added to the
        // CapabilityHandler entries of protoDataHandlers.
        val cachedHandlers = when {
            handlers.isEmpty() -> protoDataHandlers.filterIsInstance(CapabilityHandler::class.java)
            else -> handlers.asList()
        }
        if (cachedHandlers.isNullOrEmpty()) {
            logger.debug("No updates to protobuf feature capabilities")
            return
        }
        // the device has to report configuration flag 95 for feature capability requests
        if (!deviceInfo.configurationFlags.contains(95)) {
            logger.debug("No updates to protobuf feature capabilities")
            return
        }
        try {
            val builder = GDICore.FeatureCapabilitiesRequest.newBuilder()
            // Counts handlers whose configure() threw. The request is dropped only when all of
            // them fail: with 3 handlers and 2 failures, errors is 2, not 3, so the request is
            // still sent.
            var errors = 0
            for (handler in cachedHandlers) {
                try {
                    handler.configure(deviceInfo, json.extensionRegistry, builder)
                } catch (exception: Throwable) {
                    val capabilities = handler.getConfiguration().joinToString()
                    logger.warn("Failed configure() $handler [$capabilities] - ${exception.message}")
                    errors += 1
                }
            }
            if (errors == cachedHandlers.size) {
                logger.warn("All selected handlers failed configure()")
                return
            }
            val request = CoreServiceExtensions.toSmart(GDICore.CoreService.newBuilder().setFeatureCapabilitiesRequest(builder))
            // A reply without a core service ends the update quietly, with no "Updated" log.
            val response = CoreServiceExtensions.fromSmart(json.sendMessage(request) as GDISmartProto.Smart?) ?: return
            if (response.hasFeatureCapabilitiesResponse()) {
                val responseMessage = response.featureCapabilitiesResponse
                // Every selected handler gets the response, including any whose configure() threw.
                for (handler in cachedHandlers) {
                    try {
                        handler.receiveCapabilities(responseMessage)
                    } catch (exception: Throwable) {
                        val capabilities = handler.getConfiguration().joinToString()
                        logger.warn("Failed receiveCapabilities() $handler [$capabilities]")
                    }
                }
            }
            // Also logged when the reply carries no FeatureCapabilitiesResponse and no handler was
            // called.
            logger.debug("Updated protobuf feature capabilities")
        } catch (exception: Exception) {
            AncsProtoHelper.logFailure("Failed to update protobuf feature capabilities: ", exception.message, logger)
        }
    }
}
