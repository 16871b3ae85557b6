/*
 * Handles the event-sharing service on a connected device: it asks which alert types the device
 * supports, subscribes to alerts, and saves dive readiness changes the device reports. start
 * stores the device info and messenger, registers the protobuf extensions, then launches a
 * coroutine that fetches the supported alert types and sends any subscriptions queued in
 * pendingAlerts. subscribeToAlerts sends only alert types found in supportedAlerts, so it depends
 * on that fetch having finished first. Incoming Smart messages reach onProtobufRequest, which
 * hands readiness results to ReadinessSync on the handler's own coroutine scope.
 */
package app.smart.handlers

import com.garmin.android.apps.dive.services.Capability
import com.garmin.proto.generated.GDIDive
import com.garmin.proto.generated.GDIDive.DiveReadinessChangedNotification
import com.garmin.proto.generated.GDIDiveExtension
import com.garmin.proto.generated.GDIEventSharingExtension
import com.garmin.proto.generated.GDIEventSharingProto
import com.garmin.proto.generated.GDIEventSharingProto.AlertMessage
import com.garmin.proto.generated.GDIEventSharingProto.AlertSupportRequest
import com.garmin.proto.generated.GDIEventSharingProto.AlertType
import com.garmin.proto.generated.GDIEventSharingProto.EventSharingService
import com.garmin.proto.generated.GDIEventSharingProto.SubscribeRequest
import com.garmin.proto.generated.GDIEventSharingProto.SubscribeResponse.AlertStatusMessage
import com.garmin.proto.generated.GDIInstantInputExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.launch
import gfdi.connection.DeviceInfo2
import app.rensalia.proto.DeviceInfo2 as DeviceInfo
import app.readiness.ReadinessSync
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory

class EventSharingHandler : ProtobufHandler, ConnectionLifecycle {
    lateinit var mDeviceInfo: DeviceInfo2
    lateinit var mMessenger: ProtobufHandler2
    /**
     * A SupervisorJob keeps one failed launch, such as a readiness save, from cancelling other
     * coroutines started on this scope.
     */
    private val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
    /**
     * Starts empty, so every subscription is filtered out until a fetch succeeds; a failed or
     * empty reply leaves the previous set in place.
     */
    var supportedAlerts: Set<AlertType> = emptySet()
    /**
     * Filled only when subscribeToAlerts runs before start has set mMessenger; the coroutine
     * launched in start sends these later.
     */
    val pendingAlerts = ArrayList<AlertMessage>()

    override fun close(connectionId: String) {
    }

    /**
     * The request and the reply both travel inside the eventSharing extension of a Smart message.
     * Before start, reading mMessenger throws inside the try, so the error is only logged.
     */
    suspend fun fetchSupportedAlerts() {
        // Always fetch supported alerts from the device
        val request = AlertSupportRequest.newBuilder().build()
        val service = EventSharingService.newBuilder()
            .setSupportRequest(request)
            .build()
        val smart = Smart.newBuilder()
            .setExtension(GDIEventSharingExtension.eventSharing, service)
            .build()
        try {
            val message = mMessenger.sendMessage(smart) as Smart?
            val response = if (message != null && message.hasExtension(GDIEventSharingExtension.eventSharing)) {
                message.getExtension(GDIEventSharingExtension.eventSharing)
            } else null
            if (response != null && response.hasSupportResponse()) {
                // toSet drops repeated alert types, and the new set replaces the old one whole.
                val supports = response.supportResponse.supportedAlertsList.toSet()
                supportedAlerts = supports
            }
        } catch (e: Exception) {
            AppLogger.warn2("EventSharingHandler", "Failed to get supported alerts", e)
        }
    }

    override fun getConfiguration(): Set<*> {
        return setOf(Capability.EventSharing.getValue())
    }

    /**
     * Claims any message that carries the eventSharing extension, even when it holds no readiness
     * alert; returning false lets other handlers see the message.
     */
    override fun onProtobufRequest(smart: Smart, context: ProtobufRequestContext): Boolean {
        val service = if (smart.hasExtension(GDIEventSharingExtension.eventSharing)) {
            smart.getExtension(GDIEventSharingExtension.eventSharing)
        } else null
        if (service != null) {
            // The diveReadinessChanged extension is read only when the alert list names
            // DIVE_READINESS_CHANGE.
            if (service.hasAlertNotification() && service.alertNotification.alertTypeList.contains(AlertType.DIVE_READINESS_CHANGE)) {
                val readiness =
                    service.alertNotification.getExtension(DiveReadinessChangedNotification.diveReadinessChanged)
                // The save is launched rather than awaited, so this callback returns at once.
                scope.launch {
                    ReadinessSync.instance.saveReadiness(
                        readiness.diveReadinessResults,
                        mDeviceInfo.unitId
                    )
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns the alert types the device confirmed. For example, if the request holds types A and
     * B and supportedAlerts is {A}, only A is sent, and a SUCCESS status for A yields {A}.
     */
    suspend fun subscribeToAlerts(alerts: List<AlertMessage>): Set<AlertMessage> {
        // Uses the lateinit state to tell whether start has run.
        if (!this::mMessenger.isInitialized) {
            // Not connected yet - add to pending list
            pendingAlerts.addAll(alerts)
            return emptySet()
        }

        // Filter alerts to only subscribe to alerts we know are supported
        val filterAlerts = alerts.filter { supportedAlerts.contains(it.type) }
        if (filterAlerts.isEmpty()) {
            return emptySet()
        }

        val subscribeRequest = SubscribeRequest.newBuilder()
            .addAllAlerts(filterAlerts)
            .build()
        val smart = Smart.newBuilder()
            .setExtension(
                GDIEventSharingExtension.eventSharing,
                EventSharingService.newBuilder()
                    .setSubscribeRequest(subscribeRequest)
                    .build()
            )
            .build()

        // A missing reply, a missing subscribe response or any exception all give an empty set.
        return try {
            val message = mMessenger.sendMessage(smart) as Smart?
            val ext = if (message != null && message.hasExtension(GDIEventSharingExtension.eventSharing)) {
                message.getExtension(GDIEventSharingExtension.eventSharing)
            } else null
            if (ext != null && ext.hasSubscribeResponse()) {
                // Keeps only statuses that have a type and report SUCCESS.
                ext.subscribeResponse.alertStatusList
                    .filter { it.hasType() && it.subscribeStatus == AlertStatusMessage.Status.SUCCESS }
                    .mapNotNull { it.type }
                    .toSet()
            } else {
                emptySet()
            }
        } catch (e: Exception) {
            AppLogger.warn2("EventSharingHandler", "Failed to subscribe to alert", e)
            emptySet()
        }
    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: MessengerHandle,
        lite: ExtensionRegistryLite
    ) {
        // Both casts throw ClassCastException if other implementations are passed in.
        this.mDeviceInfo = deviceInfo as DeviceInfo2
        this.mMessenger = messenger as ProtobufHandler2
        (messenger as ProtobufHandler2).addListener(this)
        // Registering the extensions lets parsed replies expose eventSharing and the dive
        // readiness data through getExtension.
        GDIEventSharingProto.registerAllExtensions(lite)
        GDIEventSharingExtension.registerAllExtensions(lite)
        GDIDiveExtension.registerAllExtensions(lite)
        GDIDive.registerAllExtensions(lite)
        GDIInstantInputExtension.registerAllExtensions(lite)

        // Fetch supported alerts on start
        scope.launch {
            // The fetch finishes before pending alerts are sent, so the filter in
            // subscribeToAlerts sees the device's supported types.
            fetchSupportedAlerts()

            // After fetching supported alerts, send any pending subscriptions
            if (pendingAlerts.isNotEmpty()) {
                subscribeToAlerts(pendingAlerts)
            }
        }
    }
}
