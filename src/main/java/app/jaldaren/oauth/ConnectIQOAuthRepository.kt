package app.jaldaren.oauth

import app.adapters.AppHelpers
import app.device.GdiClient
import app.jaldaren.oauth2.ConnectIQOAuthResponse
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import jaldaren.network.CiqNetworkManager

/**
 * Answers a device's Connect IQ sign-in request from the browser's redirect, as the in-app sign-in
 * screen does: the request is completed from the redirect URL and the result goes to the device.
 */
class ConnectIQOAuthRepository {

    /**
     * False when the device that asked is not connected (it has no Connect IQ service); a failure while
     * completing or answering is returned as a failed result.
     */
    suspend fun respondToRequest(responseUrl: String, request: ConnectIQOAuthRequest): Result<Boolean> =
        runCatching {
            val handler = GdiClient.createInstance(AppHelpers.getAppContext())
                .getCapability(request.macAddress, CiqNetworkManager::class.java)
                ?: return@runCatching false
            val response = ConnectIQOAuthResponse.sharedStateHolder.completeOAuth(responseUrl, request)
            handler.respondToOAuth(request.appId, response.status, response.httpStatus, response.resultDataMap)
            true
        }
}
