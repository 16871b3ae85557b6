/*
 * Adds the device-status protobuf extensions to a device's capabilities exchange and to its Smart
 * message channel. configure registers the extensions and attaches an empty device-status request
 * to the outgoing capabilities request, and receiveCapabilities stores the matching part of the
 * device's reply. start must run before requestInitialSetupStatus, because it sets the lateinit
 * logger and messenger. requestInitialSetupStatus wraps a setup-status request in a Smart message,
 * sends it and unwraps the status from the reply.
 */
package app.flow2

import app.rensalia.proto.DeviceInfo2 as DeviceInfo
import app.rensalia.request.ProtobufService as CapabilityHandler
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import com.garmin.proto.generated.GDICore.ConnectionReadyNotification
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesRequest
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesResponse
import com.garmin.proto.generated.GDIDeviceStatus
import com.garmin.proto.generated.GDIDeviceStatus.CapabilitiesRequest
import com.garmin.proto.generated.GDIDeviceStatus.CapabilitiesResponse
import com.garmin.proto.generated.GDIDeviceStatus.DeviceStatusService
import com.garmin.proto.generated.GDIDeviceStatus.GetInitialSetupStatusRequest
import com.garmin.proto.generated.GDIDeviceStatus.GetInitialSetupStatusResponse.InitialSetupStatus
import com.garmin.proto.generated.GDIDeviceStatusExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import gfdi.connection.DeviceInfo2
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DeviceStatusHandler : CapabilityHandler, ProtobufHandler {
    /**
     * Named after the connection id in start; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger

    /**
     * Holds the unit id once start runs, and is only used in the debug log; it stays 0 until then.
     */
    private var deviceId: Long = 0

    private lateinit var messenger: ProtobufHandler2

    /**
     * Each receiveCapabilities call overwrites this, and it is set to null when the device's reply
     * has no device-status extension.
     */
    var capabilitiesResponse: CapabilitiesResponse? = null
        private set

    /** When the device's status was last updated, in milliseconds; -1 before any update. */
    var lastUpdateTime: Long = -1L

    override fun configure(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: FeatureCapabilitiesRequest.Builder,
    ) {
        // The extensions must be registered so that replies carrying them can be parsed into their
        // typed fields.
        extensionRegistry.run {
            GDIDeviceStatusExtension.registerAllExtensions(this)
            GDIDeviceStatus.registerAllExtensions(this)
        }

        val request = CapabilitiesRequest.newBuilder()
            .build()

        // The request has no fields set, so its presence under this extension key is its whole
        // content.
        capabilitiesRequestBuilder.setExtension(CapabilitiesRequest.deviceStatusRequest, request)
    }

    override fun getConfiguration(): Set<Any> {
        return emptySet()
    }

    override fun start(deviceInfo: DeviceInfo, messenger: MessengerHandle, extensionRegistry: ExtensionRegistryLite) {
        // Both casts throw ClassCastException if the caller passes other implementations.
        val connectionInfo = deviceInfo as DeviceInfo2
        logger = LoggerFactory.getLogger("GFDI#DeviceStatusHandler[${connectionInfo.connectionId}]")
        this.messenger = messenger as ProtobufHandler2
        this.deviceId = connectionInfo.unitId

        extensionRegistry.run {
            GDIDeviceStatusExtension.registerAllExtensions(this)
            GDIDeviceStatus.registerAllExtensions(this)
        }
    }

    override fun close(connectionId: String) {
    }

    override fun receiveCapabilities(capabilitiesResponse: FeatureCapabilitiesResponse) {
        // Checking hasExtension first keeps a missing extension as null here, not a default
        // instance.
        this.capabilitiesResponse = if (capabilitiesResponse.hasExtension(CapabilitiesResponse.deviceStatusResponse)) {
            capabilitiesResponse.getExtension(CapabilitiesResponse.deviceStatusResponse)
        } else {
            null
        }
    }

    override fun connectionReady(notification: ConnectionReadyNotification) {
    }

    suspend fun requestInitialSetupStatus(): InitialSetupStatus? {
        logger.debug("sendDeviceSetupStatusRequest $deviceId")

        val initialSetupStatusRequest = GetInitialSetupStatusRequest.newBuilder()
        val deviceStatusService =
            DeviceStatusService.newBuilder().setInitialSetupStatusRequest(initialSetupStatusRequest).build()
        val smart = Smart.newBuilder()
        smart.setExtension(GDIDeviceStatusExtension.deviceStatusService, deviceStatusService)

        // A null reply returns null below, while a reply of another type makes the cast throw.
        val setupStatusResponse =
            messenger.sendMessage(
                smart.build()
            ) as Smart?

        if (setupStatusResponse == null) {
            return null
        }

        // A reply without the device-status extension also yields null.
        val response = if (setupStatusResponse.hasExtension(GDIDeviceStatusExtension.deviceStatusService)) {
            setupStatusResponse.getExtension(GDIDeviceStatusExtension.deviceStatusService)
        } else {
            null
        }

        // The result is null only when the extension was missing; otherwise the status is read
        // from the nested response.
        val status = response?.initialSetupStatusResponse?.initialSetupStatus

        return status
    }
}
