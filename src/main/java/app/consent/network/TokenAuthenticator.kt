/*
 * OkHttp authenticator that, after a failed authenticated response, refreshes the OAuth2 token
 * through SsoUtil and retries the request with the new bearer header. It gives up and returns
 * null, so OkHttp delivers the failure, in three cases: when no token comes back, when the failed
 * request already carried that same header, or once the chain holds three responses.
 */
package app.consent.network

import utils.AppUtils
import app.consent2.ConsentRepository
import app.dive.util3.SsoUtil
import app.ui.helper.DiveUtils
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val url = response.request.url
        val error = response.code
        AppUtils.logError("$url call failed with $error error")
        val newToken = runBlocking {
             // fails fast when the consent library has not been set up
             ConsentRepository.consentAppDelegate
             SsoUtil.refreshOAuth2ITData()?.accessToken ?: ""
        }
        // Holds the header built from the refreshed token; it is both compared against the failed
        // request and sent on the retry.
        val failedBearerToken = "Bearer $newToken"
        val newRequest = response.request

        if (newToken.isEmpty()) {
            AppUtils.logError("Give up, we couldn't get a valid token for $url")
            return null
        }

        if (response.request.header("Authorization").equals(failedBearerToken, false)) {
            // If we already failed with these credentials, don't retry.
            AppUtils.logError("Give up, we already tried with this token for $url")
            return null
        }

        // Count this response and all prior ones
        var responseCount = 1
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            responseCount++
            priorResponse = priorResponse.priorResponse
        }

        // Example: the original failure plus two failed retries gives a count of 3, so at most two
        // retries are sent.
        if (responseCount >= 3) {
            val message = "Give up, token refresh failed 3 times for $url"
            if (!"ITTokenAuthenticator".isBlank() && !message.isBlank()) {
                DiveUtils.getRollingFileLogger("GConsentLib").error("ITTokenAuthenticator - $message")
            }
            return null
        }

        return newRequest.newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", failedBearerToken)
            .build()
    }
}
