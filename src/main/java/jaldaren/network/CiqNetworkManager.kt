/*
 * Bridges a connected device's HTTP-service protobuf messages to request handlers on the phone.
 * configure registers the protobuf extensions and advertises service version 2 in the capabilities
 * request. start must run before every other method, because it fills the lateinit scope, logger,
 * device info and messenger, and it subscribes this object to incoming messages. onProtobufRequest
 * filters each incoming Smart message and launches matching ones on the IO scope, sending raw
 * resource requests to RawResourceProcessor and the rest to HttpProtoRequestHandler.
 * respondToOAuth sends an OAuth-complete message back through the same messenger, and close
 * cancels the scope so that launched work stops.
 */
package jaldaren.network

import android.content.Context
import app.adapters.AppHelpers
import app.datatransfer.DataTransferService
import app.dispatch2.MultiRoleHandler
import app.dive.util2.serializeMonkeyC
import app.rensalia.request.ProtobufService
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.SmartRequestSender
import app.input.ActivityChecks
import app.input.ActivityType
import app.protocol.SmartProtoFactory
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIConnectIQHTTPExtension
import com.garmin.proto.generated.GDIConnectIQHTTPExtension.jaldaRenHttpService
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.garmin.proto.generated.GDIConnectIQHTTPProto.CapabilitiesRequest
import com.garmin.proto.generated.GDIConnectIQHTTPProto.ConnectIQHTTPService
import com.garmin.proto.generated.GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesRequest
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import coroutine.LazyHolder
import landario.HttpProtoRequestHandler
import garmin.jaldaren.http.RawResourceProcessor
import gfdi.connection.DeviceInfo2
import app.rensalia.proto.DeviceInfo2 as DeviceInfo
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Connection listener that handles the network requests from Connect IQ applications.
 */
class CiqNetworkManager(
    context: Context,
    private val httpClient: DataTransferService,
    private val storage: LazyHolder
) : ConnectionLifecycle, ProtobufService {

    /**
     * Keeping the application context rather than the passed one avoids holding a shorter-lived
     * context for as long as this object lives.
     */
    private val context: Context = context.applicationContext
    /**
     * These four are assigned only in start(), so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var deviceInfo: DeviceInfo2
    private lateinit var logger: Logger
    private lateinit var messenger: ProtobufHandler2

    /**
     * Send an OAuth complete response to the device.
     */
    suspend fun respondToOAuth(
        appUuid: ByteArray,
        protoStatus: ConnectIQOAuthCompleteRequest.ResponseStatus,
        httpStatus: Int,
        result: HashMap<*, *>?
    ) {
        logger.debug("CIQ AUTH response to device -> appUuid:$appUuid, protoStatus:$protoStatus, httpStatus:$httpStatus, responseResult:${result?.keys}")
        // Stays null when result is null or empty, or when serialization throws; in those cases
        // the message carries no data field.
        var responseBytes: ByteArray? = null
        try {
            if (!result.isNullOrEmpty()) {
                responseBytes = serializeMonkeyC(result)
            }
        } catch (e: Exception) {
            logger.error("CIQ respondToOAuth Serializer.serialize(result)", e)
        }

        val oAuthCompleteRequest =
            ConnectIQOAuthCompleteRequest.newBuilder()
                .setAppUuid(ByteString.copyFrom(appUuid))
                .setStatus(protoStatus)
                .setHttpStatusCode(httpStatus)


        // The data and its encrypted and compressed flags are set together, and only when
        // serialization produced bytes.
        if (responseBytes != null) {
            oAuthCompleteRequest.setData(ByteString.copyFrom(responseBytes))
            oAuthCompleteRequest.setEncrypted(false)
            oAuthCompleteRequest.setCompressed(false)
        }

        val serviceMessage =
            ConnectIQHTTPService.newBuilder()
                .setJaldaRenOauthCompleteRequest(oAuthCompleteRequest)
        val completeRequest = SmartProtoFactory.createSmart(serviceMessage)
        try {
            // A null reply, or a reply without the HTTP-service extension, makes the logged status
            // null instead of failing.
            val responseSmart: Smart? = messenger.sendMessage(completeRequest) as Smart?

            val proto = responseSmart?.takeIf { it.hasExtension(jaldaRenHttpService) }
                ?.getExtension(jaldaRenHttpService)
                ?.jaldaRenOauthCompleteResponse?.status
            logger.debug("OAuth complete request sent: status=${proto}")
        } catch (e: ProtobufException) {
            logger.error("OAuth complete request failed", e)
        }
    }

    /**
     * Cancels the coroutine scope of this connection.
     */
    override fun close(connectionId: String) {
        // This stops every coroutine launched by onProtobufRequest for this connection;
        // connectionId is not read.
        coroutineScope.cancel("CIQNetworkManager closed")
    }

    /**
     * Add Connect IQ protobuf messages to the list of supported messages.
     */
    override fun configure(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        builder: FeatureCapabilitiesRequest.Builder
    ) {
        // The same extensions are registered again in start(), so each registry handed to this
        // object can parse the HTTP-service messages.
        GDIConnectIQHTTPProto.registerAllExtensions(extensionRegistry)
        GDIConnectIQHTTPExtension.registerAllExtensions(extensionRegistry)

        // Advertises service version 2 under the jaldaRenRequest extension of the capabilities
        // request being built.
        CapabilitiesRequest.newBuilder().
           setServiceVersion(2).
           let { builder.setExtension(CapabilitiesRequest.jaldaRenRequest, it.build()) }
    }

    /**
     * Start the network service.
     */
    override fun start(deviceInfo: DeviceInfo, messenger: MessengerHandle, lite: ExtensionRegistryLite) {
        // Both casts assume the concrete connection types; any other implementation throws
        // ClassCastException here.
        val connectedDevice = deviceInfo as DeviceInfo2
        val logString = "CIQReq#CIQNetworkManager[${connectedDevice.connectionId}]"
        this.coroutineScope = CoroutineScope(CoroutineName(logString) + Dispatchers.IO)
        this.logger = LoggerFactory.getLogger(logString)

        GDIConnectIQHTTPProto.registerAllExtensions(lite)
        GDIConnectIQHTTPExtension.registerAllExtensions(lite)

        val safeMessenger = (messenger as ProtobufHandler2)
        // Subscribing as a listener is what routes incoming Smart messages to onProtobufRequest.
        safeMessenger.addListener(this)

        this.deviceInfo = connectedDevice
        this.messenger = safeMessenger
    }

    /**
     * Handles the Connect IQ HTTP service messages registered by configure(); returns false for messages this handler
     * does not process.
     */
    override fun onProtobufRequest(smart: Smart, requestContext: ProtobufRequestContext): Boolean {
        val smartEx = smart.takeIf { it.hasExtension(jaldaRenHttpService) }
            ?.getExtension(jaldaRenHttpService)
        if (smartEx == null) {
            return false
        }

        // Only these five request kinds are handled, so a message carrying just a response or
        // another field is declined.
        if (!smartEx.hasJaldaRenHttpRequest() &&
            !smartEx.hasRawResourceRequest() &&
            !smartEx.hasOpenWebpageNotification() &&
            !smartEx.hasJaldaRenOauthRequest() &&
            !smartEx.hasJaldaRenImageRequest()
        ) {
            return false
        }

        // OAuth requests are refused while the GCM app is installed.
        if (smartEx.hasJaldaRenOauthRequest() && ActivityChecks.isInstalled(
                AppHelpers.getAppContext(), ActivityType.GCM.packageName
            )
        ) {
            logger.info("App does not support CIQ authentication request.")
            return false
        }


        // The context must be a SmartRequestSender, because both processors reply to the device
        // through it.
        val connection = requestContext as SmartRequestSender
        // The request is processed asynchronously, so the method returns true before processing
        // finishes; cancelling the scope in close() abandons work still in flight.
        coroutineScope.launch {
            kotlinx.coroutines.coroutineScope {
                try {
                    if (smartEx.hasRawResourceRequest()) {
                        val rawResourceProcessor =
                            RawResourceProcessor(context, httpClient, smartEx.rawResourceRequest, connection, deviceInfo)
                        withContext(Dispatchers.IO) {
                            rawResourceProcessor.process()
                        }
                    } else {
                        // Every accepted request that is not a raw resource request, such as HTTP,
                        // webpage, OAuth or image requests, goes to this handler.
                        val handler = HttpProtoRequestHandler(
                            context = context,
                            unitId = deviceInfo.unitId,
                            connectionId = deviceInfo.connectionId,
                            connectedIqRequest = smartEx,
                            storage = storage,
                            dataProvider = MultiRoleHandler(connection, coroutineScope, logger)
                        )
                        handler.handleRequest()
                    }
                } catch(e: Exception) {
                    // Failures are only logged, so the device gets no error reply from this level.
                    logger.error("", e)
                }
            }
        }

        return true
    }

    override fun connectionReady(it: GDICore.ConnectionReadyNotification) {
    }

    override fun receiveCapabilities(response: GDICore.FeatureCapabilitiesResponse) {
    }

    override fun getConfiguration(): Set<Int> {
        return setOf(10, 88)
    }
}
