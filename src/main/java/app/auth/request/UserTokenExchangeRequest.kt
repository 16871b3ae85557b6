/*
 * POSTs a form-encoded body to one of two token-exchange endpoints, chosen by the constructor.
 * Mode 0 signs with OAuth1 and emits the OAuth2 data parsed from the JSON reply. Mode 1 sends an
 * OAuth2 bearer and stores the plain-text reply in mfaToken. The emitter and credentials fields
 * hold different types in each mode and are cast in every branch, so reading them under the wrong
 * mode throws ClassCastException. In mode 0 emitter must be set to a ResponseEmitter before
 * execute; in mode 1 failures are thrown out of execute rather than emitted.
 */
package app.auth.request

import app.auth.response.ResponseEmitter
import app.auth3.Environment2
import app.auth3.OAuth1ConnectConsumer
import app.auth4.JsonParser
import org.slf4j.Logger as Logger2
import app.support.SharedHelpers
import app.util3.Utils2
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import net.jalvovia.HttpUtils
import org.json.JSONException
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder

class UserTokenExchangeRequest : BaseRequest {
    /**
     * In mode 0 this is the optional MFA token sent in the body; in mode 1 it is filled with the
     * response text after a 200.
     */
    var mfaToken: String? = null

    val mode: Int
    // mode 0: the response emitter; mode 1: the logger
    lateinit var emitter: Any
    // mode 0: the lazy logger; mode 1: the consumer credentials
    val credentials: Any?

    /**
     * Needs a valid user token and token secret
     *
     * @see JsonParser.parseTokenResponse for response format
     */
    constructor(
        thisAppOAuth1ConnectData: OAuth1ConnectData,
        mfaToken: String?,
        environment: Environment2,
        consumerCredentials: OAuth1ConnectConsumer?
    ) : super(
        HttpMethod.POST,
        "/oauth-service/oauth/exchange/user/2.0",
        environment,
        thisAppOAuth1ConnectData,
        consumerCredentials,
    ) {
        mode = 0

        // A null or blank MFA token means no body is sent at all.
        this.mfaToken = mfaToken
        credentials = lazy(ClassNameLookup.dioAuth2RequestClass)
    }

    constructor(
        environment: Environment2,
        oAuth2Data: OAuth2DIData?,
        consumerCredentials: OAuth1ConnectConsumer?
    ) : super(
        HttpMethod.POST,
        "/oauth-service/oauth/exchange/user/1.0",
        environment,
        oAuth2Data = oAuth2Data
    ) {
        // No OAuth1 data is passed here, so execute throws NullPointerException when oAuth2Data is
        // null; the consumer credentials go only into the body.
        mode = 1

        credentials = consumerCredentials
        emitter = Utils2.createLogger("GCOAuth1UsingDIOAuth2Request")
    }

    @Throws(UnsupportedEncodingException::class)
    override fun buildBody(): String? =
        when (mode) {
            0 -> {
                var token = mfaToken
                // For example, mfaToken "ab c" encodes to the body "mfa_token=ab+c".
                if (token.isNullOrBlank()) {
                    null
                } else {
                    "mfa_token=" + URLEncoder.encode(token, "UTF-8")
                }
            }
            else -> {
                // The cast holds only in mode 1, and it throws if the consumer given to the
                // constructor was null.
                val key = (credentials as OAuth1ConnectConsumer).key
                "consumer_key=" + URLEncoder.encode(key, "UTF-8")
            }
        }

    /**
     * Both modes are form-encoded, so in mode 0 the mfa_token body is included in the OAuth1
     * signature.
     */
    override fun contentType(): String =
        when (mode) {
            0 -> "application/x-www-form-urlencoded"
            else -> "application/x-www-form-urlencoded"
        }

    override fun handleResponse(url: URL, responseCode: Int) {
        when (mode) {
            0 -> {
                when (responseCode) {
                    200 -> {
                        try {
                            // use closes the stream after parsing; the run block handles the case
                            // where openResponseStream gives null.
                            openResponseStream()?.use { inputStream ->
                                val result = HttpUtils.readStream(inputStream)
                                val parsedData = JsonParser.parseTokenResponse(result)
                                (credentials as Lazy<Logger2>).value.debug("success")
                                (emitter as ResponseEmitter).onSuccess(parsedData.oAuth2DIData)
                            } ?: run {
                                fail("null response InputStream")
                            }
                        } catch (exception: JSONException) {
                            fail(SharedHelpers.describeFailure(exception))
                        }
                    }
                    else -> {
                        fail("responseCode $responseCode")
                    }
                }
            }
            else -> {
                when (responseCode) {
                    200 -> {
                        (emitter as Logger2).debug("POST 200: $url")
                        // The body is trimmed and kept only if it is non-empty; an empty body
                        // throws, so execute ends with an exception after disconnecting.
                        mfaToken =
                            openResponseStream()
                                ?.use { HttpUtils.readStream(it).trim() }
                                ?.takeIf { it.isNotEmpty()}
                                ?: run {
                                    val message = "200 for [POST: $url] but empty response body"
                                    (emitter as Logger2).error(message)
                                    throw Exception(message)
                                }
                    }
                    else -> {
                        // Statuses other than 200 also throw rather than emit, because mode 1
                        // holds a logger in emitter, not a ResponseEmitter.
                        val message = "POST $responseCode: $url"
                        (emitter as Logger2).error(message)
                        throw Exception(message)
                    }
                }
            }
        }
    }

    /**
     * Valid only in mode 0, where credentials is the lazy logger and emitter is the
     * ResponseEmitter.
     */
    fun fail (ln: String) {
        var e = Exception(ln)
        (credentials as Lazy<Logger2>).value.error("", e)
        (emitter as ResponseEmitter).onFailure(e)
    }
}
