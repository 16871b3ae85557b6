/*
 * Brings a device session up over a GFDI connection in a fixed order. connect wraps the raw
 * streams in a reader, writer and connection that share one watchdog. startSession builds the base
 * handlers, and performHandshake opens the reader and waits for the first message, the auth keys
 * and the device info. fetchFeatureCapabilities then queries the device, with an optional customer
 * GUID check. After that the device handlers and protobuf services are wired, started and handed
 * the capabilities. If the handshake or the capability step throws, the connection is shut down
 * and the base handlers closed before the exception is rethrown.
 */
package app.rensalia.proto

import app.rensalia.request.ProtobufService as ConfigurableHandler
import app.rensalia.proto.GfdiConnection as GfdiHandler
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import app.rensalia.AuthSession
import app.rensalia.StubAuthHandler
import app.rensalia.OutOfBandPasskeyHandler
import app.rensalia.AuthManager
import app.rensalia.proto.GfdiAuthHandler
import app.rensalia.GfdiSession
import com.garmin.gfdi.GfdiException
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistry
import com.google.protobuf.ExtensionRegistryLite
import app.fit.FitHandler
import gfdi.connection.ConnectionState
import gfdi.connection.DeviceInfo2
import gfdi.connection.GfdiConnection
import app.flow2.HandshakeHandler
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.state.ComponentBuilder
import androidx.constraintlayout.helper.widget.DispatchRunnable
import session.FitHandlerAware
import session.SessionKeyAware
import app.proto.smart.CoreServiceExtensions
import sync.SyncMessageHandler
import app.sync3.SyncMessageManager
import animation.period.DeviceSyncWorker

/**
 * Has no fields, so every call builds its own connection objects and handlers.
 */
class GfdiSessionManager {

    /**
     * Builds a FeatureCapabilitiesRequest, lets configurable services add to it, sends it wrapped
     * as a Smart message, then checks the reply's GUID status as mismatchCheck asks. Errors from
     * sending and checking reach the caller as GfdiException.
     */
    suspend fun fetchFeatureCapabilities(
        device: DeviceInfo2,
        protoHandler: ProtobufHandler2,
        services: ArrayList<ProtobufHandler>,
        host: GfdiDeviceHost,
        extensionRegistry: ExtensionRegistryLite,
        mismatchCheck: GuidMismatchCheck,
        log: org.slf4j.Logger
    ): GDICore.FeatureCapabilitiesResponse {
        val customerGuid = host.getSecretKey()
        var skippedGuid = false
        val requestBuilder = GDICore.FeatureCapabilitiesRequest.newBuilder()
        // SKIP_GUID_CHECK wins even when a GUID exists, and it leaves skippedGuid false. A null or
        // blank GUID sets skippedGuid so the reply's status is not checked later. Blankness is
        // judged after UTF-8 decoding, so bytes that decode to spaces count as blank.
        if (mismatchCheck == GuidMismatchCheck.SKIP_GUID_CHECK) {
            log.warn("skip customer GUID based on app request $mismatchCheck")
        } else if (customerGuid == null) {
            skippedGuid = true
            log.warn("null customer GUID, from host config, will not be sent to device (app request $mismatchCheck)")
        } else if (String(customerGuid, Charsets.UTF_8).isBlank()) {
            skippedGuid = true
            log.warn("empty or blank customer GUID, from host config, will not be sent to device (app request $mismatchCheck)")
        } else {
            requestBuilder.garminGuid = ByteString.copyFrom(customerGuid)
            log.debug("customer GUID set on FeatureCapabilitiesRequest (app request $mismatchCheck)")
        }

        // Only services that are ConfigurableHandler take part. A failing configure is logged and
        // the remaining services still run.
        services
            .mapNotNull { it as? ConfigurableHandler }
            .forEach { target ->
                runCatching {
                    target.configure(device, extensionRegistry, requestBuilder)
                }.onFailure {
                    log.warn("Failed configure() $target [${target.getConfiguration().joinToString()}]")
                }
            }

        // Without flag 95 nothing is sent and the default response comes back, whose version reads
        // 0, so startSession adds no capabilities listener.
        if (95 !in device.configurationFlags) {
            log.warn("${device.deviceName}(${device.unitId}) does not support bit 95 FEATURE_CAPABILITIES")
            return GDICore.FeatureCapabilitiesResponse.getDefaultInstance()
        }
        val smart = CoreServiceExtensions.toSmart(
            GDICore.CoreService.newBuilder()
                .setFeatureCapabilitiesRequest(requestBuilder)
        )
        try {
            // A null reply, or one without a feature capabilities response, ends in the same
            // GfdiException.
            val response = CoreServiceExtensions.fromSmart(protoHandler.sendMessage(smart) as GDISmartProto.Smart?)
                ?.takeIf { it.hasFeatureCapabilitiesResponse() }
                ?.featureCapabilitiesResponse
                ?: throw GfdiException("device failed to return 'FeatureCapabilitiesResponse'", null)

            // The GUID status is only checked when a GUID was actually sent.
            if (skippedGuid || mismatchCheck == GuidMismatchCheck.SKIP_GUID_CHECK) {
                return response
            }

            if (!response.hasGuidStatus()) {
                throw GfdiException("device failed to return customer GUID status", null)
            }
            // A reply without a status is an error, but any status other than MATCH falls through
            // to the mismatch handling below.
            if (response.guidStatus == GDICore.FeatureCapabilitiesResponse.GuidStatus.MATCH) {
                log.debug("customer GUID status match")
                return response
            }

            log.warn("customer GUID status does not match (app request $mismatchCheck)")
            // customerGuid cannot be null here, because a null GUID set skippedGuid and already
            // returned above. Modes other than the two below return the mismatched reply
            // unchanged.
            when (mismatchCheck) {
                GuidMismatchCheck.AUTO_OVERWRITE_MISMATCH -> {
                    log.debug("overwriting customer GUID (app request $mismatchCheck)")
                    GuidOverwriter(protoHandler).overwriteGuid(customerGuid ?: error("empty getCustomerGUID"))
                }
                GuidMismatchCheck.NOTIFY_MISMATCH -> {
                    // the host is told of the mismatch, then the session start goes on
                    suspendCoroutine<Unit> {
                        // The continuation resumes as soon as authenticate returns, so the
                        // coroutine waits only for that call and not for any later decision the
                        // host makes.
                        host.authenticate(device, response.guidStatus, GuidOverwriter(protoHandler))
                        it.resume(Unit)
                    }
                }

                else -> {}
            }
            return response
        } catch (e: Exception) {
            // A GfdiException is rethrown as is, so the device's own failure message is not
            // wrapped twice.
            if (e is GfdiException) throw e
            throw GfdiException("device feature capabilities", e)
        }
    }

    /**
     * Reports the name to the host first, then builds the reader, writer and connection around the
     * streams. It starts the session with no marker callback.
     */
    suspend fun connect(
        input: InputStream,
        output: OutputStream,
        name: String,
        host: GfdiDeviceHost,
        guidCheck: GuidMismatchCheck,
        config: ConnectionConfig
    ): DeviceSession {

        host.onNameChanged(name)

        val watchdog = GfdiWatchdog()
        // The same watchdog instance goes to the reader, the writer, the connection and later the
        // DeviceSession.
        val reader = ComponentBuilder(input, watchdog)
        val writer = DeviceSyncWorker(output, alarmCallback = null, watchdog)

        val connection = GfdiConnection(
            reader,
            writer,
            name,
            config,
            null,
            watchdog
        )
        return startSession(name, connection, guidCheck, host, watchdog, null)
    }

    suspend fun startSession(
        name: String,
        connection: GfdiConnection,
        guidCheck: GuidMismatchCheck,
        host: GfdiDeviceHost,
        watchdog: GfdiWatchdog,
        callback: GfdiMarker?
    ): DeviceSession {
        val log = org.slf4j.LoggerFactory.getLogger("GFDI#GfdiDevice [$name]")
        // One factory serves the handshake handler, the device GFDI handlers and the protobuf
        // handlers, so all of them come from the same host.
        val handlerFactory = CachingDeviceDelegate(host)
        val envelopeService = FitHandler(connection)
        val handshakeHandler = HandshakeHandler(name, connection, envelopeService, handlerFactory)
        // Only this list is closed when setup fails, so it must already hold every handler started
        // up to that point.
        val baseHandlers = arrayListOf<GfdiHandler>(envelopeService, handshakeHandler)

        val authDelegate = host.createAuthDelegate(name)
        // The host's delegate chooses between a real AuthManager and a stub that still gives the
        // handshake an auth handler.
        val authHandler: GfdiSession = if (authDelegate.isGarminAuthAllowed(name)) {
            AuthManager(name, connection, authDelegate = authDelegate)
        } else {
            StubAuthHandler(connection)
        }
        baseHandlers.add(authHandler)

        // Device handlers do not exist yet, so the shutdown plus closing the base handlers is all
        // the cleanup needed.
        val deviceInfo = try {
            performHandshake(connection, authHandler, handshakeHandler.handshakeResult)
        } catch (e: Exception) {
            connection.shutdown()?.join()
            baseHandlers.forEach { it.close(name) }
            throw e
        }
        val device = deviceInfo.first
        val secret = deviceInfo.second

        // the full protobuf runtime may be missing; then only the lite registry is available
        val registry: ExtensionRegistryLite = try {
            ExtensionRegistry.newInstance()
        } catch (e: NoClassDefFoundError) {
            ExtensionRegistryLite.newInstance()
        }
        val protocolService = ProtobufHandler2(name, connection, registry, callback)
        // Core extensions are registered only after the registry has been handed to
        // ProtobufHandler2, as the same object.
        GDICoreExtension.registerAllExtensions(registry)

        // Device handlers come from the factory, plus the sync manager and, for dual Bluetooth
        // devices, an out-of-band passkey handler with a fresh auth delegate.
        val deviceHandlers = handlerFactory.createGfdiHandlers(device).toMutableList()
        val syncManager = SyncMessageManager()
        deviceHandlers.add(syncManager)

        if (device.isDualBluetoothConnection) {
            deviceHandlers.add(OutOfBandPasskeyHandler(host.createAuthDelegate(name)))
        }

        // Services are the factory's protobuf handlers plus any device handler that is also a
        // ConfigurableHandler. A handler already in the list, by equals, is not added twice, so it
        // is configured only once.
        val services = ArrayList(handlerFactory.createProtobufHandlers(device))
        deviceHandlers.filterIsInstance<ConfigurableHandler>().forEach {
            if (it !in services) {
                services.add(it)
            }
        }

        val capabilities = try {
            fetchFeatureCapabilities(
                device,
                protocolService,
                services,
                host,
                registry,
                guidCheck,
                log
            )
        } catch (e: Exception) {
            // Device handlers have been created but not started, and only the base handlers are
            // closed here.
            connection.shutdown()?.join()
            baseHandlers.forEach { it.close(name) }
            throw e
        }

        // Every injection happens before start, so a handler sees its fit handler, session key and
        // messenger when it starts. The session key is injected only when the handshake produced
        // one.
        for (handler in deviceHandlers) {
            (handler as? FitHandlerAware)?.setFitHandler(envelopeService)
            if (secret != null) {
                (handler as? SessionKeyAware)?.setSessionKey(secret)
            }
            val syncHandler = handler as? SyncMessageHandler
            if (syncHandler != null) {
                // Each SyncMessageHandler overwrites the manager's handler, so with several the
                // last one in the list is kept.
                syncManager.syncHandler = syncHandler
                syncHandler.messenger = protocolService
                GDICoreExtension.registerAllExtensions(registry)
            }
            handler.start(device, connection)
        }
        baseHandlers.addAll(deviceHandlers)

        // two distinct handlers of the same class
        val duplicateHandler = baseHandlers.firstOrNull { handler ->
            baseHandlers.any { other -> handler != other && handler.javaClass == other.javaClass }
        }
        if (duplicateHandler != null) {
            log.warn("detected multiple GFDI handler instances of ${duplicateHandler::class}")
        }

        // Version 0, including the default response when flag 95 is absent, adds no listener for
        // later capability updates.
        if (capabilities.version >= 1) {
            val configurableHandlers = services.filterIsInstance<ConfigurableHandler>()
            protocolService.addListener(CapabilitiesListener(protocolService, configurableHandlers))
        }

        for (service in services) {
            if (services.any { other -> service != other && service.javaClass == other.javaClass }) {
                log.warn("detected multiple protobuf handler instances of ${service::class}")
            }
            if (service is ConfigurableHandler) {
                // Capabilities are delivered before start; a failure is only logged and the
                // service still starts.
                runCatching {
                    service.receiveCapabilities(capabilities)
                }.onFailure {
                    log.warn("Failed receiveCapabilities() $service [${service.getConfiguration().joinToString()}]")
                }
            }
            service.start(device, protocolService, registry)
        }

        if (callback != null) {
            // Any callback that is not a GfdiMarkerImpl fails this cast. Registration runs in
            // GlobalScope, so startSession returns without waiting for it and cancelling the
            // caller does not stop it.
            val marker = callback as GfdiMarkerImpl
            GlobalScope.launch { marker.registerExtensions(registry) }
        }

        return DeviceSession(
            device,
            connection,
            protocolService,
            baseHandlers,
            services,
            watchdog,
            log
        )
    }

    /**
     * Returns the device info together with the session key, which is null when the auth state has
     * none.
     */
    suspend fun performHandshake(
        connection: GfdiConnection,
        authHandler: GfdiSession,
        handshakeResult: CompletableDeferred<DeviceInfo2>
    ): Pair<DeviceInfo2, ByteArray?> {
        // The deferred is a child of the caller's Job, so cancelling the caller cancels the wait.
        // The listener completes it on the first request, and later completions are ignored.
        val firstMessage = CompletableDeferred<GfdiSession>(coroutineContext[Job])
        connection.requestListener = { firstMessage.complete(authHandler) }

        // start the message reader unless the connection was already opened
        val state = connection.state
        // The loop retries only while a failed compare-and-set still reads NOT_STARTED. A
        // connection already running or stopped is logged and left as is.
        while (true) {
            if (state.compareAndSet(ConnectionState.NOT_STARTED, ConnectionState.RUNNING)) {
                val reader = connection.reader
                // The reader's own running flag also guards it, so a second thread is never
                // started on it.
                if (!reader.running.compareAndSet(false, true)) {
                    reader.logger.error("open() can only be called once.")
                } else {
                    reader.delegate = connection
                    val thread = Thread(DispatchRunnable(reader, 11), "MessageReader")
                    reader.thread = thread
                    thread.start()
                }
                break
            }
            if (state.get() != ConnectionState.NOT_STARTED) {
                connection.logger.warn("Ignoring duplicate call to open()")
                break
            }
        }

        try {
            // 15 seconds are allowed for the first request. The auth state that follows is awaited
            // with no timeout.
            val messageStarted = withTimeoutOrNull(15_000) { firstMessage.await() }
            if (messageStarted == null) {
                throw GfdiException("device failed to start sending messages", null)
            }
            val keys = authHandler.getStateFlow().await() as AuthSession
            val secretKey = keys.sessionKey
            val deviceKey = keys.deviceKey
            val hostKey = keys.hostKey
            // Keys are set only when all three are present; a partial set is ignored.
            if (secretKey != null && deviceKey != null && hostKey != null) {
                connection.setSessionKeys(secretKey, deviceKey, hostKey)
            }

            // After the keys, the handshake result has its own 30 second limit.
            val deviceInfo: DeviceInfo2 =
                withTimeoutOrNull(30_000) { handshakeResult.await() } ?: throw GfdiException(
                    "GFDI handshake timed out",
                    null
                )

            return deviceInfo to secretKey
        } catch (e: Exception) {
            if (e is GfdiException) throw e
            throw GfdiException("GFDI initialization failed", e)
        } finally {
            // The listener is cleared on every path, so later requests no longer touch this
            // deferred.
            connection.requestListener = null
        }
    }
}
