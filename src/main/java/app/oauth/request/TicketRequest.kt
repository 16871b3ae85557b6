/*
 * Trades an IT login token for a service ticket with a GET to the SSO login endpoint, whose URL
 * carries the login token and the URL-encoded service. handleResponse does not get plain JSON
 * back. On HTTP 200 it cuts a JSON object out of the returned HTML and passes serviceUrl and
 * serviceTicket to observer.onSuccess. Other statuses go to observer.onError with the response
 * text.
 */
package app.oauth.request

import app.credentials.CredentialObserver
import app.auth3.Environment2
import app.auth3.ITLoginToken
import app.auth3.ITServiceTicket
import app.util3.Utils2
import java.net.HttpURLConnection.HTTP_OK
import java.net.URL
import java.net.URLEncoder
import net.jalvovia.HttpUtils
import org.json.JSONObject

internal class TicketRequest(environment: Environment2, loginToken: ITLoginToken) : BaseHttpRequest(
    Utils2.createLogger("ITTicketUsingITLoginTokenRequest"),
    "GET",
    URL(
        loginToken.service.run {
            val encodedServiceUrl = URLEncoder.encode(this, "UTF-8")
            "${environment.ssoUrl}/sso/login?logintoken=${loginToken.loginToken}&service=$encodedServiceUrl"
        }
    )
) {
    override fun handleResponse(observer: CredentialObserver) {
        connection?.run {
            connect()
            val discoveryResponseCode = HttpUtils.checkRateLimit(this)
            when (discoveryResponseCode) {
                HTTP_OK -> {
                    logger.debug("HTTP $discoveryResponseCode")
                    val body = inputStream.use { HttpUtils.readStream(it) }
                    // The object runs from "{serviceUrl:" to the first "}" after it, inclusive.
                    // With start 40 and end 95, substring(40, 96) keeps the closing brace, so
                    // neither value may contain "}".
                    val start = body.indexOf("{serviceUrl:")
                    if (start == -1) throw Throwable("failed to parse response HTML (start == -1)")
                    val end = body.indexOf("}", start)
                    if (end == -1) throw Throwable("failed to parse response HTML (end == -1)")
                    val pickedOut = body.substring(start, end + 1)
                    val json = JSONObject(pickedOut)
                    val serviceUrl = json.getString("serviceUrl")
                    val serviceTicket = json.getString("serviceTicket")
                    observer.onSuccess(ITServiceTicket(serviceUrl, serviceTicket))
                }
                else -> {
                    val resp = HttpUtils.readResponseText(this)
                    logger.warn("HTTP $discoveryResponseCode -> $resp")
                    observer.onError(Exception("HTTP $discoveryResponseCode: $resp"))
                }
            }
        }
    }
}
