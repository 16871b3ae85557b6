/*
 * Answers a device's request for its canned reply lists. onProtobufRequest reads the SMS
 * notification extension of an incoming Smart message and builds a response with one list per
 * requested call or message type, taken from CannedMessageStore. It then hands the unbuilt message
 * to a coroutine that builds and sends it. start must run first, because it stores the device info
 * whose unit id keys the stored lists and registers the extensions that the request check depends
 * on. The send runs on the handler's own scope, so onProtobufRequest returns true before the
 * response goes out.
 */
package app.galvidex

import android.content.Context
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.SmartRequestSender
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.proto.generated.GDISmartProto.Smart
import com.garmin.proto.generated.GDISmsNotificationExtension
import com.garmin.proto.generated.GDISmsNotificationExtension.smsNotificationService
import com.garmin.proto.generated.GDISmsNotificationProto
import com.garmin.proto.generated.GDISmsNotificationProto.CannedListType
import com.garmin.proto.generated.GDISmsNotificationProto.SmsCannedList
import com.garmin.proto.generated.GDISmsNotificationProto.SmsCannedListResponse
import com.garmin.proto.generated.GDISmsNotificationProto.SmsCannedListResponse.ResponseStatus
import com.google.protobuf.ExtensionRegistryLite
import gfdi.connection.DeviceInfo2
import app.rensalia.proto.DeviceInfo2 as DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CannedTextReplyHandler(context: Context) : ProtobufHandler, ConnectionLifecycle {
    /**
     * Set only by start; reading it earlier, as onProtobufRequest does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDeviceInfo: DeviceInfo2
    internal lateinit var messenger: MessengerHandle
    /**
     * With a SupervisorJob, one failed send does not cancel the scope for later requests.
     */
    private val scope = CoroutineScope(kotlinx.coroutines.SupervisorJob())

    override fun getConfiguration(): Set<*> = setOf(68)

    override fun close(connectionId: String) {
    }

    /**
     * Returns true only for a message carrying an SMS canned list request, which it answers; any
     * other message gets false and no reply from this handler.
     */
    override fun onProtobufRequest(smart: Smart, requestContext: ProtobufRequestContext): Boolean {
        if (smart.hasExtension(smsNotificationService)) {
            val smsNotificationServiceExt = smart.getExtension(smsNotificationService)
            if (smsNotificationServiceExt.hasSmsCannedListRequest()) {
                val deviceInfo = this.mDeviceInfo
                val request = smsNotificationServiceExt.smsCannedListRequest
                
                val response = SmsCannedListResponse.newBuilder().apply {
                    // An empty request is answered with GENERIC_ERROR and no lists. With at least
                    // one requested type the status is SUCCESS, even if every type is later
                    // skipped.
                    if (request.requestedTypesCount == 0) {
                        status = ResponseStatus.GENERIC_ERROR
                    } else {
                        status = ResponseStatus.SUCCESS
                    }
                }
                
                val requestedTypes = request.requestedTypesList
                if (requestedTypes != null) {
                    for (type in requestedTypes) {
                        // Skips any type that has no canned list.
                        when (type) {
                            CannedListType.PHONE_CALL_RESPONSE, CannedListType.SMS_MESSAGE_RESPONSE -> {
                                val pageType = when (type) {
                                    CannedListType.PHONE_CALL_RESPONSE -> TextResponseActiveOptionsActivity.PageType.Calls
                                    CannedListType.SMS_MESSAGE_RESPONSE -> TextResponseActiveOptionsActivity.PageType.Messages
                                    // Listed only so the when expression covers every type; the
                                    // outer branch admits calls and messages alone.
                                    CannedListType.GROUP_TRACK_RESPONSE -> throw IllegalStateException("Can't be in this state")
                                }
                                
                                val list = SmsCannedList.newBuilder().apply {
                                    this.type = type
                                    // The store is reread for each requested type, so a type
                                    // requested twice adds its list twice.
                                    val messageList = CannedMessageStore.loadCannedMessages(deviceInfo.unitId, pageType)
                                    // Only each item's displayTitle is sent to the device.
                                    addAllResponses(messageList.map { it.displayTitle })
                                }
                                response.addLists(list)
                            }
                            else -> {}
                        }
                    }
                }
                
                val service = GDISmsNotificationProto.SmsNotificationService.newBuilder().apply {
                    setSmsCannedListResponse(response)
                }
                
                val smartResponse = Smart.newBuilder().apply {
                    setExtension(smsNotificationService, service.build())
                }
                
                // The cast throws ClassCastException if the context is not a SmartRequestSender.
                val sender = requestContext as SmartRequestSender
                // Building and sending happen later on the scope, so a failure there is logged by
                // sendCannedList rather than reported to this caller.
                scope.launch {
                    handleCannedList(sender, smartResponse)
                }
                return true
            }
        }
        return false
    }

    /**
     * Must run before onProtobufRequest; the cast throws if the device info is another subtype.
     */
    override fun start(deviceInfo: DeviceInfo, messenger: MessengerHandle, extensionRegistry: ExtensionRegistryLite) {
        this.mDeviceInfo = deviceInfo as DeviceInfo2
        this.messenger = messenger
        messenger.addListener(this)
        // Registering the SMS notification extensions lets messages parsed with this registry
        // report smsNotificationService through hasExtension.
        GDISmsNotificationExtension.registerAllExtensions(extensionRegistry)
    }
}
