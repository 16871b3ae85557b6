/*
 * Issues one of three GET calls, chosen by which constructor built the object, and turns the HTTP
 * status and body into a single success or failure on the emitter. Mode 0 trades a service ticket
 * for an OAuth1 token, secret and optional MFA token. Mode 1 validates a user token and reports
 * both 200 and 401 as success. Mode 2 fetches the social profile. BaseRequest.execute sends the
 * call and then invokes handleResponse, so emitter must be assigned before execute runs or the
 * lateinit read throws. Each constructor also picks its logger name by handing a ClassNameLookup
 * instance to lazy.
 */
package app.auth.request

import app.auth3.Environment2
import app.auth3.GCUserProfileRetrieverResponse
import app.auth3.GCUserTokenValidatorResponse
import app.auth3.ITServiceTicket
import app.auth3.MfaTokenData
import app.auth3.OAuth1ConnectConsumer
import app.auth3.OAuth1ConnectDataWithMfa
import app.auth.response.ResponseEmitter
import org.slf4j.Logger as Logger2
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import net.jalvovia.HttpUtils
import java.net.URL
import java.sql.Timestamp

class AuthRequest : SimpleGetRequest {
    /**
     * Selects the branch in handleResponse: 0 is the ticket exchange, 1 the token validation, and
     * 2 (or any other value) the profile lookup; each constructor sets it once.
     */
    val mode: Int
    /**
     * Built on first use, so a logger is only created when a response is actually logged.
     */
    val logger: Lazy<Logger2>

    lateinit var emitter: ResponseEmitter
    val getLogger: Logger2
        get() = logger.value

    /**
     * Mode 2 signs with an OAuth2 bearer when oAuth2Data is non-null; otherwise BaseRequest falls
     * back to OAuth1 and then requires both oAuth1Data and consumerCredentials to be non-null.
     */
    constructor(
        environment: Environment2,
        oAuth1Data: OAuth1ConnectData?,
        consumerCredentials: OAuth1ConnectConsumer?,
        oAuth2Data: OAuth2DIData?
    ) : super(
        "/userprofile-service/socialProfile",
        environment,
        oAuth1Data,
        consumerCredentials,
        oAuth2Data
    ) {
        mode = 2

        logger = lazy(ClassNameLookup.userProfileRetrieverClass)
    }

    /**
     *
     * The [oAuth2Data] will not be used for these calls
     */
    constructor(
        oAuth1ConnectData: OAuth1ConnectData,
        uri: String,
        environment: Environment2,
        consumerCredentials: OAuth1ConnectConsumer?
    ) : super(oAuth1ConnectData, uri, environment, consumerCredentials) {
        // No OAuth2 data reaches BaseRequest here, so execute always signs with OAuth1 and throws
        // NullPointerException if consumerCredentials is null.
        mode = 1

        logger = lazy(ClassNameLookup.userTokenValidatorClass)
    }

    /**
     * Sends a service ticket and retrieves the OAuth token and OAuth secret
     */
    constructor(
        environment: Environment2,
        serviceTicket: ITServiceTicket,
        consumerCredentials: OAuth1ConnectConsumer?
    ) : super(
        OAuth1ConnectData("", ""), // used the default data, since we don't have any valid OAuth tokens at this point
        "/oauth-service/oauth/preauthorized?accepts-mfa-tokens=true&ticket=${serviceTicket.serviceTicket}&login-url=${serviceTicket.serviceUrl}",
        environment,
        consumerCredentials
    ) {
        // The ticket and login URL are placed into the query string exactly as they are held in
        // serviceTicket.
        mode = 0
        logger = lazy(ClassNameLookup.ticketExchangerClass)
    }

    override fun handleResponse(url: URL, responseCode: Int) {
        when (mode) {
            0 -> {
                when (responseCode) {
                    200 -> {
                        // An absent stream and an empty body both give an empty string, which the
                        // check below reports as a failure.
                        var result: String = openResponseStream()?.use { HttpUtils.readStream(it) } ?: ""

                        if (result.isEmpty()) {
                            val ln = "responseCode $responseCode, but response body is blank"
                            getLogger.error(ln)
                            emitter.onFailure(Exception(ln))
                        } else {
                            // Limit 0 puts no cap on the number of parts; for example
                            // "oauth_token=a&oauth_token_secret=b&" splits into three parts, the
                            // last one empty.
                            var tokens = result.split("&", limit = 0)
                            // trailing empty parts are dropped
                            var index = tokens.indexOfLast { it.isNotEmpty() }
                            var userToken: String? = null
                            var userSecret: String? = null
                            var mfaToken: String? = null
                            var mfaExpirationTimestamp: String? = null

                            // If every part is empty, index is -1 and nothing is scanned; in the
                            // example above index is 1, so the first two parts are read.
                            tokens.take(if (-1 < index) index + 1 else 0).forEach { token ->
                                if (token.startsWith("oauth_token=", ignoreCase = true)) {
                                    // Keeps the text between the first and second '=', so
                                    // "oauth_token=abc" gives "abc"; a later part with the same
                                    // key overwrites an earlier one, and unknown keys are ignored.
                                    userToken = token.split("=").get(1)
                                } else if (token.startsWith("oauth_token_secret=", ignoreCase = true)) {
                                    userSecret = token.split("=").get(1)
                                } else if (token.startsWith("mfa_token=", ignoreCase = true)) {
                                    mfaToken = token.split("=").get(1)
                                } else if (token.startsWith(
                                        "mfa_expiration_timestamp=",
                                        ignoreCase = true
                                    )
                                ) {
                                    mfaExpirationTimestamp = token.split("=").get(1)
                                }
                            }

                            // The token is checked before the secret, so a body missing both
                            // reports only the token.
                            if (userToken.isNullOrBlank()) {
                                getLogger.error("responseCode $responseCode, but userToken is null or blank")
                                emitter.onFailure(Exception("responseCode 200, but userToken is null or blank"))
                            } else if (userSecret.isNullOrBlank()) {
                                getLogger.error("responseCode $responseCode, but userSecret is null or blank")
                                emitter.onFailure(Exception("responseCode $responseCode, but userSecret is null or blank"))
                            } else {
                                getLogger.debug("responseCode $responseCode")

                                // MFA data is attached only when both the token and its expiry are
                                // present; having one without the other gives null, not a failure.
                                val mfaTokenData = if (mfaToken.isNullOrBlank() || mfaExpirationTimestamp.isNullOrBlank()) {
                                    null
                                } else {
                                    // Timestamp.valueOf needs the JDBC form yyyy-[m]m-[d]d
                                    // hh:mm:ss[.f...] and otherwise throws
                                    // IllegalArgumentException out of execute; time converts it to
                                    // epoch milliseconds in the JVM default time zone.
                                    MfaTokenData(
                                        mfaToken!!,
                                        Timestamp.valueOf(mfaExpirationTimestamp).time
                                    )
                                }

                                val oAuth1Token = OAuth1ConnectDataWithMfa(mfaTokenData, OAuth1ConnectData(userToken!!, userSecret!!))

                                emitter.onSuccess(oAuth1Token)
                            }
                        }
                    }
                    // A 403 fails with the server's error body as the message, which is empty when
                    // there is no error stream.
                    403 -> {
                        val errorText =
                            connection?.errorStream?.use { HttpUtils.readStream(it) } ?: ""

                        getLogger.warn("responseCode $responseCode: $errorText")
                        emitter.onFailure(Exception(errorText))
                    }
                    else -> {
                        getLogger.error("responseCode $responseCode")
                        emitter.onFailure(Exception(responseCode.toString()))
                    }
                }
            }
            1 -> {
                when (responseCode) {
                    200 -> {
                        getLogger.debug("responseCode $responseCode")
                        // The body goes to the emitter unparsed, together with the status code.
                        val inputStream: String = openResponseStream()?.let { HttpUtils.readStream(it) } ?: ""

                        emitter.onSuccess(GCUserTokenValidatorResponse(responseCode, inputStream))
                    }
                    401 -> {
                        getLogger.warn("responseCode $responseCode")

                        // For a validator a 401 is a valid answer, so it is emitted as a success
                        // with a null body; the status code in the response distinguishes it from
                        // a 200.
                        emitter.onSuccess(GCUserTokenValidatorResponse(responseCode, null))
                    }
                    else -> {
                        val errorCode = "responseCode $responseCode"
                        val exception = Exception(errorCode)

                        // The message is non-null because it was set just above.
                        getLogger.error(exception.message!!)
                        emitter.onFailure(exception)
                    }
                }
            }
            else -> {
                // Any status other than 200 fails with the code followed by the full request URL
                // as the message.
                if (200 == responseCode) {
                    getLogger.debug("responseCode $responseCode")
                    val responseBody: String = openResponseStream()?.let { HttpUtils.readStream(it) } ?: ""

                    emitter.onSuccess(GCUserProfileRetrieverResponse(url, responseBody))
                } else {
                    val message = "$responseCode: $url"
                    val exception = Exception(message)
                    getLogger.error("", exception)
                    emitter.onFailure(exception)
                }
            }
        }
    }
}
