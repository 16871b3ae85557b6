/*
 * Asks the IT API for details of one OAuth2 access token by POSTing it as a form to the tokeninfo
 * endpoint. A 200 reply becomes an OAuth2ITTokenInfo inside ITAuth2TokenInfoResponse. A 4xx reply
 * is also delivered through observer.onSuccess, as a response with no token info and the error
 * text. This lets callers tell a rejected token apart from other failures, which go to
 * observer.onError.
 */
package app.oauth.request

import app.credentials.CredentialObserver
import app.auth3.Environment2
import app.auth3.ITAuth2TokenInfoResponse
import app.auth3.OAuth2ITTokenInfo
import app.util3.Utils2
import java.net.HttpURLConnection.HTTP_OK
import java.net.URL
import java.util.Calendar
import net.jalvovia.HttpUtils
import org.json.JSONObject

/**
 * Gets information about an OAuth2 Access Token from IT
 * */
internal class TokenInfoRequest(
    private val accessToken: String,
    environment: Environment2,
) : BaseHttpRequest(
    Utils2.createLogger("ITValidateAuth2Request"),
    "POST",
    URL("${environment.apiUrl}/api/oauth/tokeninfo")
) {
    override fun handleResponse(observer: CredentialObserver) {
        // The token goes into the form body URL encoded.
        val body = "access_token=${java.net.URLEncoder.encode(accessToken, "UTF-8")}".toByteArray()
        // A null connection skips the request, and no observer callback is made.
        connection?.run {
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            setRequestProperty("Content-Length", body.size.toString())
            outputStream.write(body)

            val discoveryResponseCode = HttpUtils.checkRateLimit(this)
            val discoveryResponseMsg = "HTTP $discoveryResponseCode"

            when (discoveryResponseCode) {
                HTTP_OK -> {
                    val responseText = inputStream.use { HttpUtils.readStream(it) }
                    val json = JSONObject(responseText)
                    // getInt and getString throw JSONException when a field is missing, which
                    // escapes handleResponse before any callback.
                    val tokenInfo = OAuth2ITTokenInfo(
                        Utils2.getUtcCalendar().run {
                            add(Calendar.SECOND, json.getInt("expires_in"))
                            timeInMillis
                        },
                        json.getString("audience"),
                        json.getString("user_id"),
                        json.getString("scope"),
                    )
                    logger.debug(discoveryResponseMsg)
                    observer.onSuccess(ITAuth2TokenInfoResponse(discoveryResponseCode, tokenInfo, null))
                }

                in 400..499 -> {
                    // If reading the error body fails, the response still reaches onSuccess, with
                    // an empty message.
                    val error = try {
                        // HttpURLConnection throws on inputStream for codes of 400 and up, so the
                        // body is read from errorStream.
                        val msg = errorStream.use { HttpUtils.readStream(it) }
                        logger.warn("$discoveryResponseMsg -> $msg")
                        ITAuth2TokenInfoResponse(discoveryResponseCode, null, msg)
                    } catch (e: Throwable) {
                        logger.error("handle400s($discoveryResponseCode)", e)
                        logger.warn("$discoveryResponseMsg -> ")
                        ITAuth2TokenInfoResponse(discoveryResponseCode, null, "")
                    }
                    observer.onSuccess(error)
                }

                else -> {
                    val e = try {
                        // Non-200 codes outside 400 to 499, such as 500 or 302, land here;
                        // errorStream is null when there is no error body, so the input stream is
                        // read instead.
                        val respBody = (errorStream ?: inputStream).use { HttpUtils.readStream(it) }
                        val errorMessage = "$discoveryResponseMsg -> $respBody"
                        logger.warn(errorMessage)
                        Exception(errorMessage)
                    } catch (e: Throwable) {
                        logger.error("handleResponseAllOthers($discoveryResponseCode)", e)
                        val errorMessage = "$discoveryResponseMsg -> "
                        logger.warn(errorMessage)
                        Exception(errorMessage)
                    }
                    observer.onError(e)
                }
            }
        }
    }
}
