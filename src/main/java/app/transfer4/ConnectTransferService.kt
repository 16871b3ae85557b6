/*
 * Handles the Garmin Connect protobuf service for one connected device. configure registers the
 * protobuf extensions and advertises client capabilities, and start sets the logger and deviceInfo
 * and registers this object as a listener, so start has to run before any request is handled.
 * onProtobufRequest picks out the garminConnectService extension and hands check-download-queue
 * requests to a coroutine scope, which replies and may start a throttled download-list refresh.
 * lastCheckTimeMs is the only mutable state the coroutines share, and it is guarded by
 * synchronized(this). close cancels the scope, which stops pending and future work.
 */
package app.transfer4

import android.os.SystemClock
import app.network.ServiceAvailability
import gfdi.connection.DeviceInfo2 as ConnectedDeviceInfo
import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufService
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.SmartRequestSender
import app.galmerel.DiveGdiProxy
import app.util3.isNetworkConnected
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.proto.generated.GDICore.ConnectionReadyNotification
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesRequest
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesResponse
import com.garmin.proto.generated.GDIGarminConnect
import com.garmin.proto.generated.GDIGarminConnect.CheckDownloadQueueRequest
import com.garmin.proto.generated.GDIGarminConnect.CheckDownloadQueueResponse
import com.garmin.proto.generated.GDIGarminConnect.Priority
import com.garmin.proto.generated.GDIGarminConnectExtension
import com.garmin.proto.generated.GDIGarminConnectExtension.garminConnectService
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConnectTransferService : ProtobufService, ConnectionLifecycle {

    private val context = DiveGdiProxy.getConfiguration()
    /**
     * The scope runs on the IO dispatcher under a SupervisorJob, so a failing child coroutine does
     * not cancel its siblings or the scope.
     */
    private val scope = AncsProtoHelper.createCoroutineScope(
        "ConnectTransferService",
        Dispatchers.IO.plus(SupervisorJob())
    )
    private lateinit var deviceInfo: ConnectedDeviceInfo
    private lateinit var logger: Logger

    /**
     * Holds the elapsedRealtime timestamp of the last refresh that was started; 0 means no refresh
     * has been started yet.
     */
    private var lastCheckTimeMs = 0L

    /**
     * These ids are what getConfiguration reports for this service.
     */
    private val supportedIds = setOf(90, 97)

    override fun close(connectionId: String) {
        // Once cancelled, the scope stays cancelled, so a later launch on it never runs its body.
        scope.cancel("ConnectTransferService closed")
    }

    override fun configure(
        deviceInfo: DeviceInfo2,
        extensionRegistry: ExtensionRegistryLite,
        builder: FeatureCapabilitiesRequest.Builder
    ) {
        GDIGarminConnectExtension.registerAllExtensions(extensionRegistry)
        GDIGarminConnect.registerAllExtensions(extensionRegistry)
        // The capabilities are attached to the caller's FeatureCapabilitiesRequest builder under
        // requestGarminConnectCapabilites.
        val builder2 = GDIGarminConnect.ClientFeatureCapabilities.newBuilder().setVersion(2).setWellnessThresholdMetSupport(false)
        builder.setExtension(GDIGarminConnect.requestGarminConnectCapabilites, builder2.build())
    }

    override fun connectionReady(notification: ConnectionReadyNotification) {

    }

    override fun getConfiguration(): Set<Int> {
        return supportedIds
    }

    /**
     * Returns true only after work has been launched. It returns false when the extension is
     * absent, when neither known message is present, or when an exception is thrown.
     */
    override fun onProtobufRequest(smart: Smart, requestContext: ProtobufRequestContext): Boolean {
        val service = if (smart.hasExtension(garminConnectService))
            smart.getExtension(garminConnectService)
        else null
        if (service == null) {
            return false
        }

        try {
            if (service.hasCheckDownloadQueueRequest()) {
                val request = service.getCheckDownloadQueueRequest()
                // If requestContext is not a SmartRequestSender, the cast throws, the catch below
                // logs it, and the method returns false.
                val sender = requestContext as SmartRequestSender
                scope.launch {
                    handleCheckDownloadQueue(request, sender)
                }
                return true
            }

            if (service.hasWellnessThresholdMetNotification()) {
                scope.launch {
                    parseCutWellnessFilesResponse()
                }
                return true
            }
        } catch (th: Throwable) {
            logger.error("Error parsing notification", th)
        }

        return false
    }

    override fun receiveCapabilities(response: FeatureCapabilitiesResponse) {
        if (response.hasExtension(GDIGarminConnect.responseGarminConnectCapabilites)) {
            val capabilities = response.getExtension(GDIGarminConnect.responseGarminConnectCapabilites)
        }
    }

    override fun start(deviceInfo: DeviceInfo2, messenger: MessengerHandle, lite: ExtensionRegistryLite) {
        // The connection id in the logger name keeps log lines from different devices apart.
        logger = LoggerFactory.getLogger("GCFT#ConnectTransferService[${(deviceInfo as ConnectedDeviceInfo).connectionId}]")
        this.deviceInfo = deviceInfo

        (messenger as ProtobufHandler2).addListener(this)
    }

    private suspend fun handleCheckDownloadQueue(
        request: CheckDownloadQueueRequest,
        sender: SmartRequestSender
    ) {
        try {
            // A null appContext counts as no connectivity, and so does an unavailable service
            // flag.
            val hasConnectivity = context.appContext?.isNetworkConnected == true && ServiceAvailability.available.get()
            val status = if (hasConnectivity) {
                // Throttle refreshes: 1 minute for user-initiated requests, 10 minutes otherwise.
                val inSeconds = if (request.priority == Priority.USER_INITIATED) 60 else 600
                val delayMs = inSeconds * 1000L

                // The lock keeps two concurrent requests on IO threads from both passing the check
                // and both starting a refresh.
                synchronized(this) {
                    // For example, with the last check at 100000 ms and now at 130000 ms, a
                    // user-initiated request sees 100000+60000=160000 > 130000, so it is skipped.
                    // A normal request at 700001 ms sees 100000+600000=700000, which is not
                    // greater, so it refreshes.
                    val tooSoon = lastCheckTimeMs != 0L && lastCheckTimeMs + delayMs > SystemClock.elapsedRealtime()

                    if (tooSoon) {
                        logger.debug("Skip CheckDownloadRequest since last check within ${inSeconds} seconds")
                    } else {
                        // The timestamp is set before the refresh runs, so a refresh that fails
                        // still throttles the next request.
                        lastCheckTimeMs = SystemClock.elapsedRealtime()
                        // Run download list refresh asynchronously.
                        scope.launch {
                            try {
                                // This runs in its own coroutine, so the response below is sent
                                // without waiting for the refresh to finish.
                                context.transferInterceptor.refreshDownloadList2(deviceInfo, request.forceBetaSoftwareUpdateCheck)
                            } catch (e: Exception) {
                                logger.error("Failed refreshDownloadList", e)
                            }
                        }
                    }
                }

                // SUCCESS is reported whether or not a refresh was started.
                CheckDownloadQueueResponse.Status.SUCCESS
            } else {
                CheckDownloadQueueResponse.Status.FAIL_NO_CONNECTIVITY
            }

            val response = CheckDownloadQueueResponse.newBuilder()
                .setStatus(status)

            val service = GDIGarminConnect.Service.newBuilder()
                .setCheckDownloadQueueResponse(response)

            val smart = Smart.newBuilder()
                .setExtension(garminConnectService, service.build())
                .build()

            // The status is wrapped in CheckDownloadQueueResponse, then in Service, then in the
            // Smart garminConnectService extension.
            sender.send(smart)
        } catch (e: Exception) {
            // A failed send is only logged and is not retried.
            logger.error("Failed to respond to CheckDownloadQueueRequest", e)
        }
    }

    private suspend fun parseCutWellnessFilesResponse(): Enum<*>? {
        // Wellness threshold notifications produce no result.
        return null
    }
}
