/*
 * Sends one HTTP request and hands its status code to the subclass. execute builds the URL from
 * the environment base and uri, sets headers and timeouts, adds either a Bearer or an OAuth1
 * Authorization header, writes the body if there is one, and then calls handleResponse. Subclasses
 * supply contentType, buildBody and handleResponse. handleResponse runs while the connection is
 * still open, so openResponseStream only works from inside it. The shared connection field is
 * disconnected in finally, whether handling succeeds or throws.
 */
package app.auth.request

import app.auth3.Environment2
import app.auth3.OAuth1ConnectConsumer
import app.util3.AuthenticationHelper
import app.util5.GeneralUtils
import auth.addOAuthHeaderForCredential
import oauth.OAuth1Credential
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import net.jalvovia.HttpUtils
import oauth.signpost.exception.OAuthMessageSignerException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL

abstract class BaseRequest(
    val method: HttpMethod,
    val uri: String,
    val environment: Environment2,
    val oAuth1Data: OAuth1ConnectData? = null,
    val consumerCredentials: OAuth1ConnectConsumer? = null,
    val oAuth2Data: OAuth2DIData? = null,
)  {
    /**
     * Set by execute and read by subclasses during handleResponse; it keeps the last connection
     * even after that connection is disconnected.
     */
    var connection: HttpURLConnection? = null

    val useDefaultHost: Boolean = false

    @Throws(RateLimitException::class, IOException::class, OAuthMessageSignerException::class)
    fun execute() {
        try {
            var url = if (!useDefaultHost) {
                URL(environment.baseUrl + uri)
            } else {
                URL(GeneralUtils.getAuthBaseUrl(environment) + uri)
            }
            // Wrapped for Firebase Performance network monitoring; the cast assumes an HTTP or
            // HTTPS URL.
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection

            connection?.setRequestProperty("User-Agent", AuthenticationHelper.userAgent)
            connection?.setRequestProperty(
                "X-Garmin-User-Agent",
                AuthenticationHelper.clientUserAgent()
            )
            // Both the connect and the read time out after 10 seconds with a
            // SocketTimeoutException, which surfaces as an IOException.
            connection?.connectTimeout = 10000
            connection?.readTimeout = 10000
            connection?.doInput = true
            connection?.useCaches = false
            connection?.requestMethod = this.method.name
            val contentType = contentType()
            // The body is built before signing because a form-encoded body takes part in the
            // OAuth1 signature.
            val bodyString = buildBody()

            val OAuth2DIData = oAuth2Data

            // OAuth2 data takes priority; when it is absent, both oAuth1Data and
            // consumerCredentials must be non-null or the !! operators throw NullPointerException.
            if (OAuth2DIData != null) {
                connection?.setRequestProperty(
                    "Authorization",
                    "Bearer " + OAuth2DIData.accessToken
                )
            } else {
                // only a form-encoded body takes part in the OAuth1 signature
                val updatedBody =
                    if (bodyString != null && "application/x-www-form-urlencoded".equals(contentType.toString(),ignoreCase = true))
                        bodyString
                    else
                        null

                connection!!.addOAuthHeaderForCredential(
                    OAuth1Credential(
                        oAuth1Data!!.userToken,
                        oAuth1Data.userSecret,
                        consumerCredentials!!.key,
                        consumerCredentials!!.secret
                    ),
                    updatedBody
                )
            }

            bodyString?.let { body ->
                val bytes = body.toByteArray(Charsets.UTF_8)
                connection?.doOutput = true
                // Content-Length is the UTF-8 byte count rather than the character count, so a
                // body with non-ASCII characters is sent with the right length; this must be set
                // before the output stream is opened.
                connection?.setFixedLengthStreamingMode(bytes.size)
                connection?.setRequestProperty("Content-Type", contentType)

                val output = connection?.outputStream
                output?.write(bytes)
            }
            connection?.connect()
            // The status passed to handleResponse is the value that HttpUtils.checkRateLimit
            // returns for this connection.
            var rc = HttpUtils.checkRateLimit(connection!!)

            handleResponse(url, rc)
        } finally {
            // Runs even when handling throws, so response streams must be read inside
            // handleResponse.
            connection?.disconnect()
        }
    }

    /**
     * Returning null means no body is sent and no Content-Type header is set.
     */
    @Throws(UnsupportedEncodingException::class)
    abstract fun buildBody(): String?

    fun openResponseStream(): InputStream? = connection?.inputStream

    /**
     * Used only as the Content-Type header when there is a body, and to decide whether the body is
     * signed.
     */
    abstract fun contentType(): String

    abstract fun handleResponse(url: URL, responseCode: Int)
}
