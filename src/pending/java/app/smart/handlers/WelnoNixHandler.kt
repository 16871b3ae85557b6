package app.smart.handlers

import com.garmin.android.apps.dive.services.Capability
import com.garmin.proto.generated.GDIWelnoNixExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import gfdi.connection.DeviceInfo2
import app.valmerel.FetchTankPodsJob
import app.valmerel.TankPodNameCache
import dispatch.IoDispatcher
import app.rensalia.proto.DeviceInfo2 as DeviceInfo
import proto.ProtobufParser
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.dive.util3.CoroutineScopeFactory

class WelnoNixHandler : ProtobufHandler, ConnectionLifecycle {
    lateinit var mDeviceInfo: DeviceInfo2

    override fun close(connectionId: String) {
    }

    override fun getConfiguration(): Set<*> {
        return setOf(Capability.WelnoNix.getValue())
    }

    override fun onProtobufRequest(smart: Smart, context: ProtobufRequestContext): Boolean {
        val service = ProtobufParser.parse(smart)
        // Only a settings-updated notification starts a tank pod fetch. The job runs on
        // TankPodNameCache's scope with IoDispatcher, so this callback does not wait for it.
        if (service != null && service.hasSettingsUpdatedNotification()) {
            val scope = TankPodNameCache.scope
            CoroutineScopeFactory.launch(
                scope,
                IoDispatcher,
                FetchTankPodsJob(mDeviceInfo.connectionId)
            )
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
        (messenger as ProtobufHandler2).addListener(this)
        // Registers the realtime settings extensions on the registry passed to start.
        GDIWelnoNixExtension.registerAllExtensions(lite)
    }
}
