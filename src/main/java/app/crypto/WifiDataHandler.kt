/*
 * Runs the phone side of a device's Wi-Fi setup service over a protobuf messenger. It announces
 * the service during the capability exchange, then reads, stores, scans and tests access points on
 * the device. start must run first, because it creates the coroutine scope and sets the messenger
 * and device info that every request uses. Plain reads go out through sendMessage and get their
 * answer directly, with the access-point payload encrypted by TeaCipher under the device's unitId.
 * Scans and connection tests go out as notifications instead; their continuations wait in fields
 * until onProtobufRequest sees the matching notification and passes it to a handler coroutine.
 */
package app.crypto

import wifisetup.isHexKey
import wifisetup.isOpenSecurity
import android.content.Context
import app.auth.device.DeviceConsumerType
import app.auth.device.DeviceTokenFetcher
import app.galmerel.FetchAccessTokenAction
import app.dive.util3.SsoUtil
import config2.ServerEnvironment
import app.dive.helpers.DiveHelpers
import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.ProtobufService
import app.rensalia.request.SmartRequestSender
import org.slf4j.Logger as Logger2
import com.garmin.android.ancs.AncsProtoHelper.createCoroutineScope as namedCoroutineScope
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDIWifiSetup
import com.garmin.proto.generated.GDIWifiSetupExtension
import com.garmin.proto.generated.WifiSetup
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import oauth.OAuth1Credential

/**
 * Holds one device's info and messenger at a time, both set by start. The pending scan and the
 * pending test each have a single slot, so overlapping calls of the same kind replace each other's
 * continuation.
 */
class WifiDataHandler(
    context: Context,
    private val settings: DiveHelpers,
) : ProtobufService, ConnectionLifecycle {
    /**
     * Only the application context is kept, so the handler does not keep a shorter-lived context
     * such as an Activity alive.
     */
    internal val context: Context = context.applicationContext
    private val coroutineContext: CoroutineDispatcher = Dispatchers.Default
    /**
     * Resolves to null when no fetcher is given; a failure inside fetchAccessToken propagates to
     * fetchOAuth1Credentials, which catches it.
     */
    private val oAuth1CredentialFetcher: suspend (DeviceTokenFetcher?) -> OAuth1Credential? =
        { fetcher -> fetcher?.fetchAccessToken() }
    /**
     * Created on first use through WifiDataLoggerProvider.
     */
    internal val logger: Logger2 by lazy(WifiDataLoggerProvider)
    /**
     * These three lateinit fields are set only in start; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    internal lateinit var messenger: ProtobufHandler2
    internal lateinit var deviceInfo: DeviceInfo2

    /**
     * Replaced by the list that each successful retrieveNetworks decrypts from the device.
     */
    var credentialTypes: List<WifiSetup.ServerCredentialType> = DEFAULT_CREDENTIAL_TYPES

    private val configuration = setOf(50)

    /**
     * Ssid of the network being tested; onProtobufRequest ignores a verification notification
     * while this is null.
     */
    internal var testNetworkConnectionSsid: String? = null
    internal var testNetworkConnectionContinuation: CancellableContinuation<WifiConnectionStatusResponse?>? = null
    /**
     * Caller of scanForNetworks that waits for the scan-complete notification; cleared when that
     * caller is cancelled or the send fails.
     */
    internal var scanContinuation: CancellableContinuation<StoredAccessPoints?>? = null

    override fun configure(
        deviceInfo: DeviceInfo2,
        extensionRegistry: ExtensionRegistryLite,
        builder: GDICore.FeatureCapabilitiesRequest.Builder
    ) {
        // Registering the extensions lets messages parsed with this registry expose the Wi-Fi
        // setup fields instead of leaving them as unknown bytes.
        GDIWifiSetupExtension.registerAllExtensions(extensionRegistry)
        // Announces the Wi-Fi setup service, at service version 3, in the capability request sent
        // to the device.
        builder.setExtension(
            GDIWifiSetup.CapabilitiesRequest.wifiSetupRequest,
            GDIWifiSetup.CapabilitiesRequest.newBuilder()
                .setServiceVersion(3)
                .build()
        )
    }

    override fun getConfiguration(): Set<Int> = configuration

    override fun close(connectionId: String) {
        // Cancels every handler or send coroutine still running in the scope that start created.
        coroutineScope.cancel("WifiDataHandler closed")
    }

    override fun connectionReady(notification: GDICore.ConnectionReadyNotification) {}

    override fun start(
        deviceInfo: DeviceInfo2, messenger: MessengerHandle, registry: ExtensionRegistryLite
    ) {
        // SupervisorJob keeps one failing child coroutine from cancelling the others or the scope;
        // the work runs on Dispatchers.Default.
        coroutineScope = namedCoroutineScope("WifiDataHandler", coroutineContext + SupervisorJob())
        // Throws ClassCastException when given any other messenger type.
        this.messenger = messenger as ProtobufHandler2
        this.deviceInfo = deviceInfo
        // Registers this handler so the messenger passes incoming requests to onProtobufRequest.
        this.messenger.addListener(this)
    }

    /**
     * Returns true for the three Wi-Fi messages it consumes, even when no caller is waiting for
     * them. Any other message returns false, so the messenger can offer it elsewhere.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, callback: ProtobufRequestContext): Boolean {
        // A message the codec cannot parse is left unclaimed.
        val message = SmartProtoCodec.parse(smart) ?: return false
        when {
            message.hasConnectionVerificationStatusNotification() -> {
                val status = message.connectionVerificationStatusNotification
                val client = testNetworkConnectionSsid
                if (client == null) {
                    logger.warn("handleConnectionVerificationStatusNotification: 'testNetworkConnectionSsid' is null")
                } else {
                    // Copies the field to a local, so the launched coroutine keeps this
                    // continuation even if the field is replaced or cleared in the meantime.
                    val testNetworkConnectionContinuation = testNetworkConnectionContinuation
                    if (testNetworkConnectionContinuation == null) {
                        logger.warn("handleConnectionVerificationStatusNotification: 'testNetworkConnectionContinuation' is null")
                    } else {
                        // The notification is handed off with the ssid captured on arrival, and
                        // the handler runs in the scope rather than inside this call.
                        coroutineScope.launch { handleVerificationStatusCoroutine(status, testNetworkConnectionContinuation, client) }
                    }
                }
                return true
            }
            message.hasAccessPointScanCompleteNotification() -> {
                val scanCompleteNotification = message.accessPointScanCompleteNotification
                // Copied to a local for the same reason as the test continuation above.
                val scanContinuation = scanContinuation
                if (scanContinuation == null) {
                    logger.warn("handleScanCompleteNotification: 'scanContinuation' is null")
                } else {
                    coroutineScope.launch { handleScanCompleteCoroutine(scanCompleteNotification, scanContinuation) }
                }
                return true
            }
            message.hasMobileCarrierInfoRequest() -> {
                // The reply goes back through the callback, which is cast to SmartRequestSender
                // and throws ClassCastException for any other kind.
                coroutineScope.launch { handleMobileCarrierInfoCoroutine(callback as SmartRequestSender) }
                return true
            }
            else -> return false
        }
    }

    /**
     * Returns at once when the device's response lacks the Wi-Fi setup extension.
     */
    override fun receiveCapabilities(supportedCapabilitiesBuilder: GDICore.FeatureCapabilitiesResponse) {
        if (!supportedCapabilitiesBuilder.hasExtension(GDIWifiSetup.CapabilitiesResponse.wifiSetupResponse)) {
            return
        }
        val wifiSetupResponse = supportedCapabilitiesBuilder.getExtension(GDIWifiSetup.CapabilitiesResponse.wifiSetupResponse)
    }

    /**
     * Suspends until the device reports a finished scan; the result arrives through
     * handleScanCompleteCoroutine, not from this block.
     */
    suspend fun scanForNetworks(): StoredAccessPoints? = suspendCancellableCoroutine { continuation ->
        logger.debug("scan: using ${deviceInfo.deviceName}")

        // The continuation is stored before the notification is sent, so a reply that arrives at
        // once still finds it.
        scanContinuation = continuation
        continuation.invokeOnCancellation { scanContinuation = null }

        val smart = SmartProtoCodec.createSmart(
            GDIWifiSetup.WifiSetupService.newBuilder().setAccessPointStartScanNotification(
                GDIWifiSetup.AccessPointStartScanNotification.newBuilder()
            )
        )

        // sendNotification suspends and the block of suspendCancellableCoroutine cannot, so the
        // send runs in its own coroutine; scanCoroutine resumes the caller with any send error.
        coroutineScope.launch {
            scanCoroutine(smart, continuation)
        }
    }

    /**
     * Gets an OAuth2 token, wraps it in a DeviceTokenFetcher for this device, and passes it with
     * the networks to fetchCredentialsCoroutine on the IO dispatcher.
     */
    suspend fun storeNetworks(apsToStore: List<WifiSetup.StoredAccessPoint>) {
        logger.debug("storeNetworks: will use oAuth2DI if needed")
        try {
            // The token call runs on Dispatchers.IO; a null result leaves deviceTokenFetcher null
            // rather than failing here.
            val oAuth2DI = withContext(Dispatchers.IO) {
                FetchAccessTokenAction()()
            }
            val serverEnvironment = SsoUtil.currentEnvironment()

            val deviceTokenFetcher = oAuth2DI?.let { oauth2DI ->
                DeviceTokenFetcher(
                    deviceInfo.unitId,
                    DeviceConsumerType.DEVICE,
                    serverEnvironment,
                    oauth2DI,
                )
            }

            withContext(Dispatchers.IO) {
                fetchCredentialsCoroutine(deviceTokenFetcher, apsToStore, serverEnvironment)
            }

        } catch (error: Exception) {
            // Any failure is logged and rethrown unchanged, so callers such as initiateWifiEdit
            // see it.
            logger.error("storeNetworks", error)
            throw error
        }
    }

    /**
     * Asks the device for its Wi-Fi state with a direct request and answers from the reply. If the
     * reply message, its access-point response or the encrypted payload is missing, it falls
     * through to the IllegalStateException at the end.
     */
    suspend fun retrieveNetworks(): StoredAccessPoints {
        logger.debug("retrieveNetworks: using ${deviceInfo.deviceName}")

        val smart = SmartProtoCodec.createSmart(
            GDIWifiSetup.WifiSetupService.newBuilder().setAccessPointRequest(
                GDIWifiSetup.StoredAccessPointRequest.newBuilder().build()
            )
        )

        val wifiSetup = SmartProtoCodec.parse(messenger.sendMessage(smart))
        if (wifiSetup?.hasAccessPointResponse() == true) {
            val accessPointResponse = wifiSetup.accessPointResponse
            if (accessPointResponse?.hasEncryptedWifiProtobuf() == true) {
                // Decrypted with the device's unitId, the same value testNetworkConnection passes
                // to TeaCipher.encrypt when sending.
                val decryptedWifiProtobuf = TeaCipher.decrypt(
                    deviceInfo.unitId,
                    accessPointResponse.encryptedWifiProtobuf.toByteArray()
                )
                val wifiSetupData: WifiSetup.WifiSetupDevice? = WifiSetup.WifiSetupDevice.parseFrom(decryptedWifiProtobuf)
                if (wifiSetupData != null) {
                    // Side effect: every successful read replaces credentialTypes with the
                    // device's list.
                    credentialTypes = wifiSetupData.credentialsTypesList
                    // A device that reports no limits, or limits without maxAccessPoints, gets 7.
                    val maxAccessPoints = when {
                        !wifiSetupData.hasLimits() -> 7
                        !wifiSetupData.limits.hasMaxAccessPoints() -> 7
                        else -> wifiSetupData.limits.maxAccessPoints
                    }
                    // Entries with an empty ssid are dropped, so a device listing three stored
                    // networks, one of them unnamed, yields two.
                    val scannedNetworks = wifiSetupData.scannedApsList.filter { it.ssid.isNullOrEmpty().not() }
                    val storedNetworks = wifiSetupData.storedApsList.filter { it.ssid.isNullOrEmpty().not() }
                    return StoredAccessPoints(maxAccessPoints, scannedNetworks, storedNetworks)
                }
            }
        }

        throw IllegalStateException("failed to retrieve stored networks from ${deviceInfo.deviceName}")
    }

    /**
     * Builds the device's OAuth1 credentials from the credential obtained with `fetcher`.
     * Returns null when no credential is available or fetching fails.
     */
    suspend fun fetchOAuth1Credentials(fetcher: DeviceTokenFetcher?): WifiSetup.OAuthCredentials.Builder? = try {
        // The four OAuth1 values are copied into a builder, which is returned without being built.
        oAuth1CredentialFetcher(fetcher)?.let { gc ->
            WifiSetup.OAuthCredentials.newBuilder()
                .setConsumerKey(gc.consumerKey)
                .setConsumerSecret(gc.consumerSecret)
                .setOauthToken(gc.userToken)
                .setOauthSecret(gc.userSecret)
        }
    } catch (error: Exception) {
        // The exception is swallowed after logging, so callers get the same null as when no
        // credential exists.
        logger.error("Failed fetchOAuth1GC ${error.message}", error)
        null
    }

    /**
     * Works like scanForNetworks: the continuation waits in testNetworkConnectionContinuation
     * until onProtobufRequest sees the device's verification status notification.
     */
    suspend fun testNetworkConnection(
        networkToTest: WifiSetup.StoredAccessPoint
    ): WifiConnectionStatusResponse? = suspendCancellableCoroutine { continuation ->
        logger.debug("testNetworkConnection: using ${deviceInfo.deviceName} to test ssid[${networkToTest.ssid}] | begin")
        // Set before sending, since onProtobufRequest drops a verification notification while the
        // ssid is null.
        testNetworkConnectionSsid = networkToTest.ssid
        val testNetworkConnectionContinuation = continuation
        this.testNetworkConnectionContinuation = testNetworkConnectionContinuation
        continuation.invokeOnCancellation { this.testNetworkConnectionContinuation = null }

        // The network and the current environment's location type are serialized, then encrypted
        // with TeaCipher under the device's unitId before sending.
        val data = WifiSetup.WifiSetupAgent.newBuilder()
            .addStoredAps(networkToTest)
            .setGcsLocation(SsoUtil.currentEnvironment().gcsLocationType)
            .build()
            .toByteArray()
        val smart = SmartProtoCodec.createSmart(
            GDIWifiSetup.WifiSetupService.newBuilder().setVerifyConnectionNotification(
                GDIWifiSetup.VerifyConnectionNotification.newBuilder()
                    .setEncryptedWifiProtobuf(ByteString.copyFrom(TeaCipher.encrypt(deviceInfo.unitId, data)))
                    .build(),
            )
        )
        // Sent from the scope for the same reason as in scanForNetworks; testConnectionCoroutine
        // handles a failed send.
        coroutineScope.launch {
            testConnectionCoroutine(smart, networkToTest, continuation)
        }
    }

    /** The names (ssid) of the networks stored on the device. */
    suspend fun getSavedNetworks(): List<String> = retrieveNetworks().storedNetworks.map { it.ssid }

    /** The networks the device sees in a new scan; none when the scan gives no result. */
    suspend fun getScannedNetworks(): List<WifiSetup.ScannedAccessPoint> =
        scanForNetworks()?.scannedNetworks.orEmpty()

    /** Tests the stored network named [ssid]; a name the device has not stored throws. */
    suspend fun initiateWifiTestConnection(ssid: String): WifiConnectionStatusResponse? =
        testNetworkConnection(retrieveNetworks().storedNetworks.first { it.ssid == ssid })

    /**
     * Stores the network [ssid] on the device ahead of the stored ones, as buildNetworkTask does,
     * and returns it. A device whose list is full throws.
     */
    suspend fun initiateWifiEdit(
        ssid: String,
        macAddress: String?,
        securityType: WifiSetup.SecurityType,
        password: String?,
    ): WifiSetup.StoredAccessPoint {
        val builder = WifiSetup.StoredAccessPoint.newBuilder().setSsid(ssid).setSecurityType(securityType)
        // The MAC address is stored as the UTF-8 bytes of the given string, not parsed.
        macAddress?.let { builder.setMacAddress(ByteString.copyFromUtf8(it)) }
        // As buildNetworkTask builds it: open security or a blank password stores none, and the device needs passwordIsHex.
        if (password.isNullOrBlank() || securityType.isOpenSecurity()) {
            builder.setPasswordLen(0).setPasswordIsHex(false)
        } else {
            builder.setPassword(ByteString.copyFrom(password.toByteArray())).setPasswordLen(password.length)
                .setPasswordIsHex(isHexKey(password, securityType))
        }
        val network = builder.build()
        // The limit is checked only against the stored networks that have names. With
        // maxAccessPoints 7 and seven of them stored, error throws IllegalStateException before
        // anything is sent.
        val existing = retrieveNetworks()
        if (existing.storedNetworks.size >= existing.maxAccessPoints) {
            error("Device already has max number of networks stored.")
        }
        // The whole list is sent again with the new network first, so storeNetworks receives the
        // full list and not only the addition.
        storeNetworks(listOf(network) + existing.storedNetworks)
        return network
    }

    /**
     * Gives the stored network [ssid] the password [newPassword] in place of [previousPassword].
     * The callers always pass [expectedChange] = true; it changes nothing here.
     */
    suspend fun initiateWifiUpdatePassword(
        ssid: String,
        securityType: WifiSetup.SecurityType,
        previousPassword: ByteString,
        newPassword: String,
        expectedChange: Boolean,
    ) {
        val password = ByteString.copyFromUtf8(newPassword)
        // Every stored entry whose ssid matches is rewritten; if none matches, the unchanged list
        // is still stored.
        val networks = retrieveNetworks().storedNetworks.map {
            if (it.ssid == ssid) it.toBuilder().setSecurityType(securityType).setPassword(password)
                .setPasswordLen(newPassword.length).setPasswordIsHex(isHexKey(newPassword, securityType)).build() else it
        }
        storeNetworks(networks)
    }

    // Maps by position in ServerEnvironment: 0 production, 1 and 2 China, 6 stage, anything else test.
    internal val ServerEnvironment.gcsLocationType: WifiSetup.GcsLocationType
        get() = when (this.ordinal) {
            0 -> WifiSetup.GcsLocationType.PRODUCTION
            1, 2 -> WifiSetup.GcsLocationType.CHINA
            6 -> WifiSetup.GcsLocationType.STAGE
            else -> WifiSetup.GcsLocationType.TEST
        }

    companion object {
        /**
         * Used as credentialTypes until the first successful retrieveNetworks.
         */
        val DEFAULT_CREDENTIAL_TYPES: List<WifiSetup.ServerCredentialType> =
            listOf(WifiSetup.ServerCredentialType.CONNECT_OAUTH1)
    }
}
