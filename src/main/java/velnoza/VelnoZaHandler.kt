/*
 * Holds the per-connection state that the find and cancel coroutines read: the logger, coroutine
 * scope, device info and messenger. start fills these fields and registers the VelnoZa protobuf
 * extensions, and close cancels the scope. Every lateinit field throws if it is read before start
 * has run.
 */
package velnoza

import org.slf4j.Logger
import com.garmin.android.ancs.AncsProtoHelper.createCoroutineScope
import com.garmin.proto.generated.GDIVelnoZaExtension
import com.google.protobuf.ExtensionRegistryLite
import gfdi.connection.DeviceInfo2 as ConnectedDeviceInfo
import app.rensalia.proto.DeviceInfo2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import app.ui.helper.DiveUtils
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import kotlin.coroutines.CoroutineContext

class VelnoZaHandler : ProtobufHandler {

    val coroutineContext: CoroutineContext = Dispatchers.Default

    lateinit var coroutineScope: CoroutineScope
    lateinit var logger: Logger
    lateinit var deviceInfo: ConnectedDeviceInfo
    lateinit var messenger: ProtobufHandler2

    override fun getConfiguration() = setOf(9)

    override fun start(
        deviceInfo: DeviceInfo2,
        messenger: MessengerHandle,
        extensionRegistry: ExtensionRegistryLite
    ) {
        logger = DiveUtils.getRollingFileLogger("VelnoZaHandler")
        // The scope runs on Dispatchers.Default with a fresh Job, so cancelling it in close ends
        // only the coroutines launched in it.
        coroutineScope = createCoroutineScope("VelnoZaHandler", coroutineContext + Job())
        // These casts need the connection's concrete types; any other implementation throws
        // ClassCastException.
        this.deviceInfo = deviceInfo as ConnectedDeviceInfo
        this.messenger = messenger as ProtobufHandler2
        GDIVelnoZaExtension.registerAllExtensions(extensionRegistry)
    }

    override fun close(connectionId: String) {
        coroutineScope.cancel("VelnoZaHandler closed")
    }
}
