/*
 * Carries a device's GNCS traffic in both directions. Incoming control-point and subscription
 * messages and protobuf media requests are parsed, answered to the device, then handed to a
 * Callback. Outgoing notification-source and data-source payloads pass through one MutexRunner, so
 * they are sent one at a time. All work runs as coroutines on one scope. The key stored by
 * setSessionKey decides whether payloads are XXTEA-encrypted on the way out and decrypted on the
 * way in. The GFDI start must run before any send or control-point message, because it sets
 * messenger and dataSourceSender.
 */
package com.garmin.android.gncs

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import annotations.CommonUtils
import com.garmin.android.ancs.ANCSMessageBase
import com.garmin.android.ancs.ANCSMessageValidator
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.ancs.DeviceCapability
import com.garmin.android.gncs.datasource.GncsDataSourceSender
import com.garmin.android.gncs.messages.GncsControlPointResponseMessage
import com.garmin.android.gncs.messages.NotificationServiceSubscriptionMessage
import com.garmin.android.gncs.messages.NotificationServiceSubscriptionResponseMessage
import com.garmin.android.gncs.mms.GNCSMediaRequest
import com.garmin.android.gncs.mms.GNCSMediaResponse
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIGNCS
import com.garmin.proto.generated.GDIGNCSExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import gfdi.connection.GfdiConnection
import gfdi.connection.ResponseChannel
import app.datatransfer.DataTransferService
import app.device.GdiClient
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.DeviceSession
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import app.rensalia.proto.GfdiConnection as GfdiHandler
import app.rensalia.proto.ConnectionHandler
import com.garmin.gfdi.ResponseStatus
import session.SessionKeyAware
import java.io.ByteArrayOutputStream
import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.notification.AppLog
import app.polling.MutexRunner
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.ProtobufService
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.send

/**
 * Callback and Validator are parameters so they can be replaced. By default the callback is a
 * GfdiAncsMessageTransport built from the same profile and context, and the validator is an empty
 * object that inherits the interface's default validation.
 */
class SmartNotificationsDataHandler @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) constructor(
    private val profile: DeviceInfo2,
    private val appContext: Context,
    private val callback: Callback = GfdiAncsMessageTransport(appContext, profile),
    private val validator: Validator = object : Validator {} /* for unit tests */
) : GfdiHandler, ConnectionHandler, ProtobufService, SessionKeyAware, ConnectionLifecycle {

    // Builds the handler with the same callback and validator that the primary constructor uses as
    // defaults.
    constructor(profile: DeviceInfo2, appContext: Context) : this(
        profile,
        appContext,
        GfdiAncsMessageTransport(appContext, profile),
        object : Validator {}
    )

    // Every method is called from a coroutine on the handler's scope. onGncsMessageReceived,
    // subscribe and unsubscribe are called only after the device has been answered, and their
    // exceptions are caught and logged; exceptions from onCapabilitiesReceived and
    // processMediaRequest are not caught in this class.
    interface Callback {
        @WorkerThread
        fun onGncsMessageReceived(payload: ByteArray)

        @WorkerThread
        fun onNotificationServiceSubscribe(request: NotificationServiceSubscriptionMessage)

        @WorkerThread
        fun onNotificationServiceUnsubscribe(request: NotificationServiceSubscriptionMessage)

        @WorkerThread
        fun onCapabilitiesReceived(deviceCapabilities: List<DeviceCapability>)

        // A null result is replaced by a response with the request's notification id and index and
        // status UNKNOWN, so the device still gets an answer.
        @WorkerThread
        suspend fun processMediaRequest(request: GNCSMediaRequest): GNCSMediaResponse?
    }

    // The default method delegates to ANCSMessageValidator. Overriding it changes which
    // control-point messages get a SUCCESSFUL reply and are forwarded to the callback.
    interface Validator {
        fun validateControlPointMessage(ancsMessage: ByteArray): ANCSMessageBase.AncsError {
            return ANCSMessageValidator.validateControlPointMessage(ancsMessage)
        }
    }

    // Set by the GFDI start and cast to GfdiConnection on every send. A send made before start
    // throws; in sendGncsNotificationSource and the delegate that exception is caught and logged.
    private lateinit var messenger: GfdiSessionMarker
    // Created by the GFDI start, and reading it earlier throws. In that case
    // processControlPointMessage replies LENGTH_ERROR, sendGncsNotificationSource logs the error,
    // and close still removes the lifecycle callback in its finally block.
    internal lateinit var dataSourceSender: GncsDataSourceSender
    // Stays null until setSessionKey runs. While it is null, notification-source payloads go out
    // as given and control-point payloads are validated without decryption. The delegate reads
    // this field on every call, so a new key applies from the next message on.
    internal var encryptionKey: ByteArray? = null
    private val logTag = "SmartNotifDataHandler(" + profile.connectionId + ") "
    private val mmsLogTag = "MMS# $logTag"

    private val coroutineScope = AncsProtoHelper.createCoroutineScope(
        "SmartNotifDataHandler",
        Dispatchers.Default + Job()
    )

    // Registered by the GFDI start and removed by close, so it only receives listener-service
    // events between those two calls.
    private val smartNotifOSServiceLifecycleCallback: SmartNotifOSServiceLifecycleCallback =
        object : SmartNotifOSServiceLifecycleCallback {
            override fun onConnected() {
                AppLog.logDebug("$logTag smartNotifOSServiceLifecycleCallback.onConnected()")
                sendGarminDeviceUpdatedCapabilities()
            }

            override fun onDisconnected() {
                AppLog.logDebug("$logTag smartNotifOSServiceLifecycleCallback.onDisconnected()")
                sendGarminDeviceUpdatedCapabilities()
            }
        }

    // Lets only one outgoing data-source or notification-source send run at a time.
    private val runner = MutexRunner()
    // A separate lock for media requests, so image work never waits on notification sends, and
    // media requests are handled one at a time.
    private val protobufResponseRunner = MutexRunner()

    init {
        AppLog.logDebug(logTag + "instantiated")
    }

    companion object {
        private const val NOTIFICATION_SOURCE_MESSAGE_ID = 5033
        private const val CONTROL_POINT_MESSAGE_ID = 5034
    }

    // Registers for the control-point id and 5036, stores the messenger, and builds the
    // data-source sender whose delegate reads encryptionKey. The messenger must be a
    // GfdiConnection; otherwise the first cast throws before anything is stored.
    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        val tag = logTag + "start"
        AppLog.logDebug(tag)
        (messenger as GfdiConnection).run {
            addListener(5036, this@SmartNotificationsDataHandler)
            addListener(CONTROL_POINT_MESSAGE_ID, this@SmartNotificationsDataHandler)
        }
        this@SmartNotificationsDataHandler.messenger = messenger

        dataSourceSender = GncsDataSourceSender(
            logTag,
            messenger,
            GncsDataSourceDelegate()
        )
        GNCSListenerService.addSmartNotifOSServiceLifecycleCallback(smartNotifOSServiceLifecycleCallback)
    }

    // Only adds this handler as a protobuf listener so that onProtobufRequest receives Smart
    // messages. messenger and the sender are set by the other start.
    override fun start(
        deviceInfo: DeviceInfo2,
        messenger: MessengerHandle, extensionRegistry: ExtensionRegistryLite
    ) {
        (messenger as ProtobufHandler2).apply {
            addListener(this@SmartNotificationsDataHandler)
        }
    }

    // Only the first supported type decides: an empty list or PNG first gives PNG, and anything
    // else gives JPEG. For example, [JPEG, PNG] yields JPEG.
    private fun getMediaType(supportedTypes: List<GDIGNCS.MediaType>): GNCSMediaRequest.MediaType {
        return if (supportedTypes.isEmpty() || supportedTypes[0] === GDIGNCS.MediaType.PNG)
            GNCSMediaRequest.MediaType.PNG else GNCSMediaRequest.MediaType.JPEG
    }

    /**
     * Sends the updated feature capabilities to the device whenever the
     * notification listener service (dis)connects.
     */
    private fun sendGarminDeviceUpdatedCapabilities() {
        coroutineScope.launch {
            val deviceSession =
                GdiClient.getInstance()
                    .getCapability(profile.connectionId, DeviceSession::class.java)
            // A missing session is logged as an exception, and nothing is sent.
            if (deviceSession == null) {
                val t = "${logTag}sendGarminDeviceUpdatedCapabilities"
                AppLog.logException(
                    Exception("device with connectionId [${profile.connectionId}] not found"),
                    t
                )
                return@launch
            }
            AppLog.logDebug("${logTag}sendGarminDeviceUpdatedCapabilities")
            try {
                // Passes the session's stored json together with this handler. Any failure is
                // logged and not rethrown.
                deviceSession.updateFeatureCapabilities(deviceSession.json, this@SmartNotificationsDataHandler)
            } catch (e: Throwable) {
                AppLog.logError("${logTag}sendGarminDeviceUpdatedCapabilities", e)
            }
        }
    }

    // Builds the protobuf media response from the callback's result and sends it through the
    // responder. Type and status are mapped by enum name outside the try, so a null status, or a
    // name missing from the proto enum, throws to the media-request coroutine.
    private fun sendImage(mediaResponse: GNCSMediaResponse, responder: ProtobufRequestContext) {
        AppLog.logDebug("$mmsLogTag sendImage -> $mediaResponse")
        val mediaResponseBuilder = GDIGNCS.MediaResponse.newBuilder()
        mediaResponseBuilder.notificationUid = mediaResponse.notificationId
        mediaResponseBuilder.index = mediaResponse.index
        mediaResponseBuilder.type = GDIGNCS.MediaType.valueOf(mediaResponse.type.name)
        mediaResponseBuilder.status = GDIGNCS.MediaResponse.Status.valueOf(mediaResponse.status!!.name)
        val imageData = mediaResponse.imageData
        try {
            // Image bytes never go inside the response. When they are present, they start a
            // transfer through DataTransferService, and only the transfer id and byte size are
            // attached. Without image data, or without the service, the response carries no
            // transfer info.
            if (imageData != null) {
                var dataTransferService =
                    GdiClient.createInstance(appContext)
                        .getCapability(
                            profile.connectionId,
                            DataTransferService::class.java
                        )
                if (dataTransferService != null) {
                    val transferId = dataTransferService.startTransfer(imageData, null, null)
                    AppLog.logDebug("$mmsLogTag sendImage -> transferId is $transferId")
                    val dataTransferItemBuilder = GDIDataTypes.DataTransferItem.newBuilder()
                    dataTransferItemBuilder.id = transferId
                    dataTransferItemBuilder.size = imageData.size
                    mediaResponseBuilder.setTransferInfo(dataTransferItemBuilder)
                } else {
                    AppLog.logWarning("$mmsLogTag sendImage , DataTransferService is not available.")
                }
            }
            val serviceBuilder = GDIGNCS.Service.newBuilder()
            serviceBuilder.setMediaResponse(mediaResponseBuilder.build())
            val smart = Smart.newBuilder()
                .setExtension(GDIGNCSExtension.gncsService,
                    serviceBuilder.build()
                )
                .build()
            // The send is launched separately, so sendImage returns, and the media-request lock is
            // released, before the reply has gone out.
            coroutineScope.launch {
                AppLog.logDebug("$mmsLogTag sendImage -> Responding to MMS image Request .")
                responder.send(smart)
            }

        } catch (e: Throwable) {
            AppLog.logError("$mmsLogTag sendImage -> Exception in send Image .", e)
        }
    }

    // The sender is closed before the scope is cancelled. The lifecycle callback is removed in
    // finally, so it is unregistered even if closing the sender throws.
    override fun close(connectionId: String) {
        AppLog.logDebug(logTag + "close")
        try {
            dataSourceSender.close()
            coroutineScope.cancel("SmartNotificationsDataHandler closed")
        } finally {
            GNCSListenerService.removeSmartNotifOSServiceLifecycleCallback(smartNotifOSServiceLifecycleCallback)
        }
    }

    // Fills the GNCS part of the capabilities request with the packed npVersion, an optional
    // disabled reason, and the default SMS and dialer package names, appending each value to the
    // log tag. The GNCS extensions are registered in the shared registry before the extension is
    // set.
    override fun configure(
        deviceInfo: DeviceInfo2, extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder
    ) {
        var tag = "${logTag}configure"

        // Check notification access permission and listener service
        val notificationDisabledReason: GDIGNCS.NotificationDisabledReason? =
            when {
                // The checks run in order, and the first branch wins. If access is allowed but the
                // listener service is not connected, the reason is PERMISSION_NOT_GRANTED or
                // SERVICE_NOT_BOUND, depending on whether access is enabled. When both checks
                // pass, the result is null and no reason field is set.
                !GNCSListenerService.isNotificationAccessAllowed(appContext) ->
                    GDIGNCS.NotificationDisabledReason.LOW_RAM_MOBILE_DEVICE
                !GNCSListenerService.isServiceConnected() ->
                    when {
                        !SmartNotificationsUtil.isNotificationAccessEnabled(appContext) ->
                            GDIGNCS.NotificationDisabledReason.PERMISSION_NOT_GRANTED
                        else -> GDIGNCS.NotificationDisabledReason.SERVICE_NOT_BOUND
                    }
                else -> null
            }

        val gncsCapabilitiesBuilder = GDIGNCS.CapabilitiesRequest.newBuilder()
        // The packed value is (major shl 16) or (minor shl 8) or patch: 7 shl 16 is 458752, 4 shl
        // 8 is 1024, and adding 18 gives 459794.
        val npVersion = fromSemanticVersion("7.4.18")
        gncsCapabilitiesBuilder.npVersion = npVersion
        tag += "\n* npVersion:$npVersion"
        if (notificationDisabledReason != null) {
            gncsCapabilitiesBuilder.notificationDisabledReason = notificationDisabledReason
            tag += "\n* notificationDisabledReason:${notificationDisabledReason.name}"
            SmartNotificationsUtil.isNotifPermissionGrantedAndServiceConnected(tag)
        }
        // Default messaging app id
        val defaultApp = getDefaultSMSApp(appContext)
        // Empty when no default SMS app is set or the lookup throws; the dialer below behaves the
        // same way.
        gncsCapabilitiesBuilder.defaultMessagingAppId = defaultApp
        tag += "\n* defaultMessagingAppId:$defaultApp"
        // Default dialer app id
        val defaultDialer = getDefaultDialerApp(appContext)
        gncsCapabilitiesBuilder.defaultDialerAppId = defaultDialer
        tag += "\n* defaultDialerAppId:$defaultDialer"
        // Protobuf extensions only parse into typed fields when they are registered. This includes
        // the capabilities response that receiveCapabilities reads.
        GDIGNCS.registerAllExtensions(extensionRegistry)
        GDIGNCSExtension.registerAllExtensions(extensionRegistry)
        capabilitiesRequestBuilder.setExtension(
            GDIGNCS.CapabilitiesRequest.gncs,
            gncsCapabilitiesBuilder.build()
        )
        AppLog.logDebug(tag)
    }

    override fun connectionReady(notification: GDICore.ConnectionReadyNotification) {
        // no op
    }

    override fun getConfiguration(): Set<Int> {
        return setOf(6)
    }

    // Only the control-point id and 5036 are handled; any other type is ignored without a reply.
    // Both handlers return at once and do their work in a coroutine.
    override fun onMessageReceived(
        messageType: Int,
        payload: ByteArray,
        responder: GfdiResponseMarker
    ) {
        when (messageType) {
            CONTROL_POINT_MESSAGE_ID -> {
                processControlPointMessage(payload, responder)
            }
            5036 -> {
                processSubscriptionMessage(payload, responder)
            }
        }
    }

    /**
     * Process the GNCS MediaRequest message from the device.
     *
     * @param smart message received from the device
     * @param responder transmit back the response
     * @return true if the message carried a media request; false otherwise
     */
    override fun onProtobufRequest(smart: Smart, responder: ProtobufRequestContext): Boolean {
        // Null when the Smart message has no GNCS service extension, which makes the method return
        // false.
        val service = when {
            !smart.hasExtension(GDIGNCSExtension.gncsService) -> null
            else -> smart.getExtension(GDIGNCSExtension.gncsService)
        }

        if (service?.hasMediaRequest() == true) {
            AppLog.logDebug("$mmsLogTag onProtobufRequest => service.hasMediaRequest() ${service.hasMediaRequest()}")
            // Copies the request fields into a GNCSMediaRequest, passing height before width and
            // reducing the supported-type list to one type through getMediaType.
            val gNCSMediaRequest = GNCSMediaRequest(
                service.mediaRequest.notificationUid,
                service.mediaRequest.index,
                service.mediaRequest.attributes.heightPx,
                service.mediaRequest.attributes.widthPx,
                service.mediaRequest.attributes.maxByteSize,
                getMediaType(service.mediaRequest.supportedTypesList),
                service.mediaRequest.attributes.quality
            )

            // true is returned as soon as the work is launched; sendImage sends the reply later.
            coroutineScope.launch {
                // only process MediaRequest messages serially
                protobufResponseRunner.runExclusive {
                    var mediaResponse = callback.processMediaRequest(gNCSMediaRequest)
                    if (mediaResponse == null) {
                        mediaResponse = GNCSMediaResponse(gNCSMediaRequest.notificationId, gNCSMediaRequest.index)
                        mediaResponse.status = GNCSMediaResponse.Status.UNKNOWN
                    }
                    sendImage(mediaResponse, responder)
                }
            }
            return true
        }
        return false
    }

    // Decrypts the payload with the session key when one is set, validates it, and ACKs with two
    // bytes: a SUCCESSFUL or ANCS_ERROR_OCCURRED response type, then the error code. Any failure
    // before that reply is built leads to a LENGTH_ERROR reply instead. The returned Job lets
    // callers wait for completion.
    @VisibleForTesting(otherwise = 2)
    internal fun processControlPointMessage(payload: ByteArray, responder: GfdiResponseMarker): Job {
        return coroutineScope.launch {
            var out: ByteArrayOutputStream? = null
            var ns: ANCSMessageBase.AncsError? = null
            var bytes: ByteArray? = payload
            try {
                val key = dataSourceSender.mDelegate.getSessionKey()
                if (key != null) {
                    // Only these decrypted bytes are validated and later passed to the callback;
                    // without a key, the raw payload is used.
                    bytes = CommonUtils.xxteaDecrypt(payload, 0, payload.size, true, key)
                }
                ns = validator.validateControlPointMessage(bytes!!)
                // NO_ERROR writes the SUCCESSFUL value followed by NO_ERROR's value. Any other
                // error writes ANCS_ERROR_OCCURRED followed by that error's value.
                out = ByteArrayOutputStream().apply {
                    if (ns === ANCSMessageBase.AncsError.NO_ERROR) {
                        write(GncsControlPointResponseMessage.ResponseType.SUCCESSFUL.value.toInt())
                    } else {
                        write(GncsControlPointResponseMessage.ResponseType.ANCS_ERROR_OCCURRED.value.toInt())
                    }
                    write(ns.value.toInt())
                }
            } catch (e: Throwable) {
                AppLog.logError("${logTag}failed to parse 'NotificationControlPointMessage'", e)
            }

            try {
                if (out == null) {
                    (responder as ResponseChannel).send(ResponseStatus.LENGTH_ERROR)
                } else {
                    (responder as ResponseChannel).send(ResponseStatus.ACK, out.toByteArray())
                    // The callback runs only after the ACK, only for NO_ERROR, and only when
                    // profile.unitId is not -1. Its failures are logged and cannot change the
                    // reply already sent.
                    if (ns === ANCSMessageBase.AncsError.NO_ERROR && profile.unitId != -1L) {
                        try {
                            callback.onGncsMessageReceived(bytes!!)
                        } catch (e: Throwable) {
                            AppLog.logError("${logTag}processControlPointMessage callback failed", e)
                        }
                    }
                }
            } catch (e: Throwable) {
                AppLog.logError("${logTag}failed to respond to 'NotificationControlPointMessage'", e)
            }
        }
    }

    // An unparsable payload gets LENGTH_ERROR and no callback. Otherwise the reply is SUCCESSFUL
    // and echoes the request's intent indicator and feature flags. It is sent before isSubscribing
    // chooses subscribe or unsubscribe. If sending the reply throws, the callback is skipped.
    @VisibleForTesting(otherwise = 2)
    internal fun processSubscriptionMessage(
        payload: ByteArray,
        responder: GfdiResponseMarker
    ): Job {
        return coroutineScope.launch {
            val request: NotificationServiceSubscriptionMessage? = try {
                NotificationServiceSubscriptionMessage(payload).also {
                    AppLog.logDebug("${logTag}processSubscriptionMessage, received request $it")
                }
            } catch (e: Throwable) {
                AppLog.logError("${logTag}processSubscriptionMessage, failed to parse 'NotificationServiceSubscriptionMessage'", e)
                null
            }

            try {
                if (request == null) {
                    (responder as ResponseChannel).send(ResponseStatus.LENGTH_ERROR)
                    return@launch
                }
                NotificationServiceSubscriptionResponseMessage().apply {
                    setResponse(NotificationServiceSubscriptionResponseMessage.ResponseType.SUCCESSFUL)
                    setIntent(request.getIntentIndicator())
                    setFeatureFlags(request.getFeatureFlags())
                }.let {
                    (responder as ResponseChannel).send(ResponseStatus.ACK, it.payload)
                }

                try {
                    if (request.isSubscribing()) {
                        callback.onNotificationServiceSubscribe(request)
                    } else {
                        callback.onNotificationServiceUnsubscribe(request)
                    }
                } catch (e: Throwable) {
                    AppLog.logError("${logTag}processSubscriptionMessage, callback failed", e)
                }
            } catch (e: Throwable) {
                AppLog.logError("${logTag}processSubscriptionMessage, failed to respond to 'NotificationServiceSubscriptionMessage'", e)
            }
        }
    }

    // Turns the GNCS capabilities response into DeviceCapability values on the handler scope.
    // Without the extension nothing happens. An ncVersion of 2 yields
    // MODIFIED_NOTIFICATIONS_AFTER_ADDED, while 0 or a missing field leaves the list empty and the
    // callback is not called.
    override fun receiveCapabilities(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        coroutineScope.launch {
            val extension = when {
                featureCapabilities.hasExtension(GDIGNCS.CapabilitiesResponse.gncs) ->
                    featureCapabilities.getExtension(GDIGNCS.CapabilitiesResponse.gncs)
                else -> null
            }
            if (extension == null) {
                return@launch
            }

            val capabilities = mutableListOf<DeviceCapability>()

            if (extension.hasNcVersion()) {
                val ncVersion = extension.ncVersion
                AppLog.logDebug(logTag + "receiveCapabilities, ncVersion=" + ncVersion)
                if (ncVersion >= 1) {
                    capabilities.add(DeviceCapability.MODIFIED_NOTIFICATIONS_AFTER_ADDED)
                }
            } else {
                AncsProtoHelper.logDebugMessage("{", logTag, "}receiveCapabilities")
            }

            if (capabilities.isNotEmpty()) {
                callback.onCapabilitiesReceived(capabilities)
            }
        }
    }

    /**
     * Sends the Apple Notification Center Service data source
     * to the connected device.
     *
     * @param ancsPayload ANCS datasource buffer
     */
    fun sendGncsDataSource(ancsPayload: ByteArray?) {
        // Queued on the shared runner, so it never overlaps a notification-source send. A null
        // payload is passed on as is, with a no-op completion listener.
        coroutineScope.launch {
            runner.runExclusive {
                dataSourceSender.sendGncsDataSource(ancsPayload) {}
            }
        }
    }

    /**
     * Sends the Apple Notification Center Service notification source to
     * the connected device, encrypted with the session key when one is set.
     *
     * @param ancsPayload ANCS buffer
     */
    fun sendGncsNotificationSource(ancsPayload: ByteArray) {
        coroutineScope.launch {
            try {
                // The key is read before the lock is taken, so a key set while this send waits is
                // not used for this message.
                val sessionKey = dataSourceSender.mDelegate.getSessionKey()
                runner.runExclusive {
                    // With no key the payload goes out unencrypted. Otherwise the whole buffer is
                    // XXTEA-encrypted with the key before it is sent under
                    // NOTIFICATION_SOURCE_MESSAGE_ID.
                    val encrypted = when {
                        sessionKey == null -> ancsPayload
                        else -> CommonUtils.xxteaEncrypt(
                            ancsPayload.size,
                            true,
                            ancsPayload,
                            sessionKey
                        )
                    }
                    (messenger as GfdiConnection).sendMessage(NOTIFICATION_SOURCE_MESSAGE_ID, encrypted)
                }
            } catch (e: Throwable) {
                AppLog.logError("${logTag}failed to send 5033 message", e)
            }
        }
    }

    inner class GncsDataSourceDelegate : GncsDataSourceSender.Delegate {
        override fun getSessionKey(): ByteArray? {
            return this@SmartNotificationsDataHandler.encryptionKey
        }

        /**
         * Sends on the handler scope and hands the device's response to the listener, or null if
         * sending threw. The listener runs on that coroutine, not on the caller's thread.
         */
        override fun send(messageType: Int, payload: ByteArray, listener: Consumer<ByteArray?>) {
            coroutineScope.launch {
                try {
                    val response = (this@SmartNotificationsDataHandler.messenger as GfdiConnection)
                        .sendMessage(messageType, payload)
                    listener.accept(response)
                } catch (e: Throwable) {
                    AppLog.logError("${logTag}failed to send message", e)
                    listener.accept(null)
                }
            }
        }
    }

    // The stored key takes effect for the next encryption or decryption; nothing in this class
    // clears it.
    override fun setSessionKey(sessionKey: ByteArray) {
        this.encryptionKey = sessionKey
    }
}
