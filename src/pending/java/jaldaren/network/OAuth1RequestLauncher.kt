/*
 * Gathers stored OAuth1 credentials, the device record's application key and a current access
 * token into a DeviceTokenFetcher, then passes it to manager.sendOAuth1GcCredentials with the
 * connection and the forOAuth1GC flag. Nothing is sent when the manager has no app context or
 * there is no connected active network. Any Throwable raised along the way is logged with the
 * device name and is not rethrown.
 */
package jaldaren.network

import android.content.Context
import android.net.ConnectivityManager
import app.auth.device.DeviceTokenFetcher
import app.dive.util3.SsoUtil
import app.rensalia.request.SmartRequestSender
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import coroutine.getDeviceRecord
import coroutine.getStoredOAuth1ConnectData
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import oauth.OAuth1Credential

/**
 * Collects the stored OAuth1 credentials and the application key of the device and passes them on for the connection.
 */
class OAuth1RequestLauncher(
    private val manager: CredentialsService,
    private val connection: SmartRequestSender,
    private val forOAuth1GC: Boolean,
) {
    suspend fun run() {
        coroutineScope {
            try {
                val context = manager.appContext ?: return@coroutineScope
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null activeNetworkInfo counts as having no connection.
                val hasNetworkConnection = connectivityManager.activeNetworkInfo.let { it != null && it.isConnected }
                if (!hasNetworkConnection) {
                    return@coroutineScope
                }
                val environment = SsoUtil.getServiceConfig()
                val uniqueId = manager.deviceId
                // runBlocking holds the calling thread until the stored data is read, even though
                // run() is a suspend function.
                val oAuth1ConnectData: OAuth1ConnectData? =
                    runBlocking(EmptyCoroutineContext) { getStoredOAuth1ConnectData() }
                // Null when no OAuth1 data is stored; the consumer key and secret always come from
                // SsoUtil, not from the stored record.
                val oauth1Data = oAuth1ConnectData?.let {
                    OAuth1Credential(
                        userToken = it.userToken,
                        userSecret = it.userSecret,
                        consumerKey = SsoUtil.getOAuth1Consumer().key,
                        consumerSecret = SsoUtil.getOAuth1Consumer().secret
                    )
                }
                val deviceInfoEntity: DeviceRecord? =
                    runBlocking(EmptyCoroutineContext) { getDeviceRecord(manager.deviceId) }
                // Falls back to an empty application key when no device record exists for
                // manager.deviceId.
                val deviceInfo = deviceInfoEntity?.let { it.applicationKey } ?: ""
                val accessToken = manager.accessTokenProvider.getAccessToken()
                val newCachedTokensProvider = DeviceTokenFetcher(
                    uniqueId = uniqueId,
                    serviceConfig = environment,
                    accessToken = accessToken,
                    appKey = deviceInfo,
                    oauth1Data = oauth1Data,
                    )
                manager.sendOAuth1GcCredentials(environment, connection, newCachedTokensProvider, forOAuth1GC)
                manager.logger.debug("${manager.deviceName} success")
            } catch (e: Throwable) {
                // The OAuth2DI flag in this message is always logged as false.
                manager.logger.error("${manager.deviceName}: isRequestForOAuth1GC:${forOAuth1GC}, isRequestForOAuth2DI:false", e)
            }
        }
    }
}
