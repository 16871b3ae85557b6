package app.oauth.request

import app.auth3.Environment2
import app.credentials.CredentialObserver
import app.util3.Utils2
import java.net.URL
import java.net.URLEncoder

/**
 * Gets an IT OAuth2 token for this app's client id in exchange for an OAuth1 connect user token,
 * from the IT token endpoint. The answer is reported as by [AuthExchangeRequest].
 */
internal class GcAuth1ExchangeRequest(
    private val clientId: String,
    private val userToken: String,
    environment: Environment2,
) : BaseHttpRequest(
    Utils2.createLogger("ITAuth2UsingGCAuth1Request"),
    "POST",
    URL("${environment.apiUrl}/api/oauth/token")
) {
    override fun handleResponse(observer: CredentialObserver) {
        val body = ("client_id=${URLEncoder.encode(clientId, "UTF-8")}" +
            "&subject_token=${URLEncoder.encode(userToken, "UTF-8")}" +
            "&subject_token_type=${URLEncoder.encode("urn:ietf:params:oauth:token-type:access_token", "UTF-8")}" +
            "&grant_type=${URLEncoder.encode("urn:ietf:params:oauth:grant-type:token-exchange", "UTF-8")}")
            .toByteArray()
        AuthExchangeRequest.handleTokenResponse(logger, connection, body, observer)
    }
}
