/*
 * Sends the Wi-Fi networks to store to the device and logs what the device reports back. A
 * WifiSetupAgent proto carries the given access points, the GCS location and, when the credential
 * types include CONNECT_OAUTH1, OAuth1 credentials. The proto is encrypted with TeaCipher, keyed
 * by the device unit id, and sent through the messenger as an UpdateAccessPointRequest. The reply
 * payload is decrypted with the same key and parsed as a WifiSetupDevice, whose stored access
 * points are only logged. Any missing part of the reply throws IllegalStateException through
 * error.
 */
package app.crypto

import app.auth.device.DeviceTokenFetcher
import com.garmin.proto.generated.GDIWifiSetup
import com.garmin.proto.generated.WifiSetup
import com.google.protobuf.ByteString
import config2.ServerEnvironment

internal suspend fun WifiDataHandler.fetchCredentialsCoroutine(
    oAuthToken: DeviceTokenFetcher?,
    storedAccessPoints: List<WifiSetup.StoredAccessPoint>,
    gcsLocation: ServerEnvironment,
) {
    var types = credentialTypes.toList()
    // handleScanCompleteCoroutine fills credentialTypes from the scan result, and an empty list
    // there falls back to the defaults here.
    if (types.isEmpty()) types = WifiDataHandler.DEFAULT_CREDENTIAL_TYPES
    // NONE alongside other types only produces a warning, because the CONNECT_OAUTH1 check below
    // still decides whether credentials are fetched.
    if (types.contains(WifiSetup.ServerCredentialType.NONE) && types.size > 1) {
        logger.warn("Ignoring NONE type since other types present ${types.joinToString()}")
    }
    val oAuthCreds =
        if (types.contains(WifiSetup.ServerCredentialType.CONNECT_OAUTH1))
            // When CONNECT_OAUTH1 is requested, a null token throws here, before anything is sent
            // to the device.
            fetchOAuth1Credentials(
                oAuthToken ?: error("delegate provided null 'oAuth2DIBearerToken'")
            )
        else null
    val builder = WifiSetup.WifiSetupAgent.newBuilder().apply {
        addAllStoredAps(storedAccessPoints)
        setGcsLocation(gcsLocation.gcsLocationType)
        if (oAuthCreds != null) setCredentials(oAuthCreds)
    }
    val dev = deviceInfo
    val protoBytes = builder.build().toByteArray()
    val encrypted = TeaCipher.encrypt(dev.unitId, protoBytes)
    val cmd = SmartProtoCodec.createSmart(
        GDIWifiSetup.WifiSetupService.newBuilder().apply {
            setUpdateAccessPointRequest(
                GDIWifiSetup.UpdateAccessPointRequest.newBuilder().apply {
                    encryptedWifiProtobuf = ByteString.copyFrom(encrypted)
                }
            )
        }
    )
    logger.debug(
        buildString {
            append("fetchDeviceCredentialAndStoreNetworks: sending proto to ")
            append(dev.deviceName)
            append(" to store ->")
            storedAccessPoints.forEach { ap -> append("\n  ").append(ap.ssid) }
        }
    )
    val response = messenger.sendMessage(cmd)
    val respMsg = SmartProtoCodec.parse(response)
    // error throws, so after this check respMsg is smart-cast to non-null.
    if (respMsg == null) {
        error(
            buildString {
                append("fetchDeviceCredentialAndStoreNetworks: ")
                append(dev.deviceName).append(" response missing 'WifiSetupService'")
            }
        )
    }
    if (!respMsg.hasUpdateAccessPointResponse()) {
        error(
            buildString {
                append("fetchDeviceCredentialAndStoreNetworks: ")
                append(dev.deviceName).append(" response missing 'UpdateAccessPointResponse'")
            }
        )
    } else {
        val resp = respMsg.updateAccessPointResponse
        val sb = StringBuilder("handleUpdateAccessPointResponse: ")
        // A reply without the encrypted payload is logged and then thrown, which ends the call.
        if (!resp.hasEncryptedWifiProtobuf()) {
            val devPrefix = buildString {
                append(dev.deviceName).append(" sent proto missing 'encryptedWifiProtobuf' message")
            }
            sb.append(devPrefix)
            logger.error(sb.toString())
            error(sb.toString())
        }
        val bytes = resp.encryptedWifiProtobuf.toByteArray()
        val decrypted = TeaCipher.decrypt(dev.unitId, bytes)
        val protoDev = WifiSetup.WifiSetupDevice.parseFrom(decrypted)
        val size = protoDev.storedApsList.size
        sb.append("${dev.deviceName} reports $size stored access points")
        // A device that reports zero stored access points is logged as a warning instead of at
        // debug level.
        if (size > 0) {
            sb.append(" ->")
            for (ap in protoDev.storedApsList) {
                sb.append("\n  ssid=")
                // Absent fields print as empty text, so every line keeps the same three labels.
                if (ap.hasSsid()) sb.append(ap.ssid) else sb.append("")
                sb.append(", security_type=")
                if (ap.hasSecurityType()) sb.append(ap.securityType.name) else sb.append("")
                sb.append(", status_type=")
                if (ap.hasStatusType()) sb.append(ap.statusType.name) else sb.append("")
            }
            logger.debug(sb.toString())
        } else logger.warn(sb.toString())
    }
}
