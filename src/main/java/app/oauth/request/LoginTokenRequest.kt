/*
 * Exchanges one of three kinds of token for an IT login token by POSTing a form to the SSO
 * requestToken endpoint. The constructor fixes the URL and method. handleResponse picks the token
 * to send, records the matching authType, writes the form body, then reads the status through
 * HttpUtils.checkRateLimit. On HTTP 200 the logintoken from the JSON reply goes to
 * observer.onSuccess together with serviceURL and authType. Any other status goes to
 * observer.onError with the status and error body.
 */
package app.oauth.request

import app.credentials.CredentialObserver
import android.text.TextUtils
import app.auth3.AuthType
import app.auth3.Environment2
import app.auth3.ITLoginToken
import app.util3.AuthenticationHelper
import app.util3.Utils2
import java.net.HttpURLConnection.HTTP_OK
import java.net.URL
import java.net.URLEncoder
import net.jalvovia.HttpUtils
import org.json.JSONObject

internal class LoginTokenRequest(
    environment: Environment2,
    private val customerGuid: String?,
    private val accessToken: String? = null,
    private val oauth2ConnectToken: String? = null,
    private val connectToken: String? = null,
    private val serviceURL: String = environment.ssoUrl + "/sso/embed",
    private val mfaToken: String? = null,
    /**
     * Skips the OAuth2 DI connect token even when one is given
     * */
    private val ignoreConnectToken: Boolean = false,
) : BaseHttpRequest(
    Utils2.createLogger("ITLoginTokenRequest"),
    "POST",
    URL("${environment.ssoUrl}/sso/requestToken")
) {
    /**
     * Set only as a side effect of handleResponse, so it stays null until that runs; the success
     * path reads it with !! after the when below has assigned it.
     */
    var authType: AuthType? = null

    override fun handleResponse(observer: CredentialObserver) {
        val appName = URLEncoder.encode(AuthenticationHelper.getConfigDisplayName(), "UTF-8")
        val encodedServiceUrl = URLEncoder.encode(serviceURL, "UTF-8")
        // A null, empty or whitespace-only mfaToken adds nothing; otherwise, for mfaToken "m1",
        // the body gains "&mfaToken=m1".
        val mfaTokenParameter = if (mfaToken.isNullOrBlank()) "" else "&mfaToken=$mfaToken"

        // The OAuth2 DI connect token comes first unless ignoreConnectToken is set, then the
        // access token, and the OAuth1 connect token is the fallback. For example,
        // oauth2ConnectToken "a" with accessToken "b" sends "connectAccessToken2=a", but with
        // ignoreConnectToken true it sends "accesstoken=b".
        val tokenParameter = when {
            (!oauth2ConnectToken.isNullOrBlank() && !ignoreConnectToken) -> {
                authType = AuthType.OAUTH2_DI
                "connectAccessToken2=$oauth2ConnectToken"
            }

            (!accessToken.isNullOrBlank()) -> {
                authType = AuthType.OAUTH2_IT
                "accesstoken=$accessToken"
            }

            else -> {
                authType = AuthType.OAUTH1_CONNECT
                "connectAccessToken=$connectToken"
            }
        }

        val body = ("version=4&${tokenParameter}&customerGUID=$customerGuid" +
                "&appid=$appName&service=$encodedServiceUrl$mfaTokenParameter")
                .toByteArray()

        // If connection is null the whole exchange is skipped and neither observer callback fires.
        connection?.run {
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            setRequestProperty("Content-Length", body.size.toString())
            outputStream.write(body)
            val discoveryResponseCode = HttpUtils.checkRateLimit(this)
            val discoveryResponseMsg = "HTTP $discoveryResponseCode"

            when (discoveryResponseCode) {
                HTTP_OK -> {
                    val respBody = inputStream.use { HttpUtils.readStream(it) }
                    val logintoken = JSONObject(respBody).optString("logintoken", "")
                    logger.debug(discoveryResponseMsg)
                    // An empty or missing logintoken is thrown as a Throwable out of
                    // handleResponse rather than reported through observer.onError.
                    if (TextUtils.isEmpty(logintoken)) {
                        throw Throwable("IT returned 200, but response body does not contain 'logintoken', assume current IT token not usable")
                    }
                    observer.onSuccess(ITLoginToken(logintoken, serviceURL, authType!!))
                }
                else -> {
                    // HttpURLConnection throws on inputStream for codes of 400 and up, so the
                    // body is read from errorStream.
                    val errorMessage = try {
                        val respBody = (errorStream ?: inputStream).use { HttpUtils.readStream(it) }
                        "HTTP $discoveryResponseCode -> $respBody"
                    } catch (e: Throwable) {
                        logger.error("handleNot200AndNotRateLimiting($discoveryResponseCode)", e)
                        "HTTP $discoveryResponseCode -> "
                    }
                    logger.warn(errorMessage)
                    observer.onError(Exception(errorMessage))
                }
            }
        }
    }
}
