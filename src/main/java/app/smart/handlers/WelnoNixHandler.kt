package app.smart.handlers

import com.garmin.android.apps.dive.services.Capability
import com.garmin.proto.generated.GDIWelnoNixExtension
import com.garmin.proto.generated.GDIWelnoNixProto
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import gfdi.connection.DeviceInfo2
import app.valmerel.FetchTankPodsJob
import app.valmerel.TankPodNameCache
import app.rensalia.proto.DeviceInfo2 as DeviceInfo
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelnoNixHandler : ProtobufHandler, ConnectionLifecycle {
    lateinit var mDeviceInfo: DeviceInfo2
    private var messenger: MessengerHandle? = null

    /**
     * Asks the device for the given well-known setting states and returns their values, or null
     * before start or when the reply carries no settings-state response.
     */
    suspend fun getSettingsStates(states: List<GDIWelnoNixProto.SettingsStateRequest.WellKnownSettingState>): List<String>? {
        val service = GDIWelnoNixProto.WelnoNixService.newBuilder()
            .setSettingsStateRequest(GDIWelnoNixProto.SettingsStateRequest.newBuilder().addAllWellKnownSettingStates(states))
            .build()
        val smart = Smart.newBuilder().setExtension(GDIWelnoNixExtension.welnoNixService, service).build()
        val reply = messenger?.sendMessage(smart) as Smart? ?: return null
        if (!reply.hasExtension(GDIWelnoNixExtension.welnoNixService)) return null
        val response = reply.getExtension(GDIWelnoNixExtension.welnoNixService)
        return if (response.hasSettingsStateResponse()) response.settingsStateResponse.settingStatesList else null
    }

    /**
     * Asks the device to store composition [compositionId] of unit [unitId] for the composition
     * reader. The realtime settings schema holds no composition request (no file shows one), so
     * no request is sent: it fails as it does without a device, and the caller takes its
     * failure path.
     */
    suspend fun fetchDeviceCompositions(compositionId: Int, unitId: Int): Boolean = false

    override fun close(connectionId: String) {
    }

    override fun getConfiguration(): Set<*> {
        return setOf(Capability.WelnoNix.getValue())
    }

    override fun onProtobufRequest(smart: Smart, context: ProtobufRequestContext): Boolean {
        val service = if (smart.hasExtension(GDIWelnoNixExtension.welnoNixService))
            smart.getExtension(GDIWelnoNixExtension.welnoNixService)
        else null
        // Only a settings-updated notification starts a tank pod fetch. The job runs on
        // TankPodNameCache's scope on the IO dispatcher, so this callback does not wait for it.
        if (service != null && service.hasSettingsUpdatedNotification()) {
            val scope = TankPodNameCache.scope
            scope.launch(Dispatchers.IO) { FetchTankPodsJob(mDeviceInfo.connectionId).run() }
        }
        // Returns false even after launching the fetch.
        return false
    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: MessengerHandle,
        lite: ExtensionRegistryLite
    ) {
        // The cast throws ClassCastException unless the device info is a DeviceInfo2. It is
        // assigned before addListener, so a request arriving after registration finds mDeviceInfo
        // set.
        this.mDeviceInfo = deviceInfo as DeviceInfo2
        this.messenger = messenger
        (messenger as ProtobufHandler2).addListener(this)
        // Registers the realtime settings extensions on the registry passed to start.
        GDIWelnoNixExtension.registerAllExtensions(lite)
    }
}
