/*
 * Produces OAuth1 connect credentials for the given Credentials, either by returning ones it
 * already holds or by obtaining OAuth2 DI credentials and exchanging them. invoke first checks
 * credentials.oAuth1ConnectData and goes further only when that is null. It then runs
 * OAuth2DICredentialFetcher and sends a UserTokenExchangeRequest built from the fetched DI data
 * and the environment's OAuth1 consumer config. It parses token and secret from the reply and
 * stores them through SystemAccountManager before returning. Failures become a response with
 * success false, except rate-limited errors, which propagate to the caller.
 */
package app.auth2

import app.auth.request.UserTokenExchangeRequest
import app.auth3.OAuth1ConnectDataWithMfa
import android.content.Context
import app.auth3.Credentials
import app.auth3.Environment2
import app.auth3.MobileAuthConfig
import app.util3.AuthMode
import app.util3.Utils2
import com.garmin.android.library.mobileauth.model.OAuth1ConnectCredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import java.net.HttpURLConnection
import org.json.JSONObject

/**
 * Every constructor value is passed on to OAuth2DICredentialFetcher. mode is also used to set
 * skipUsingOtherAppsCredentials to true whenever it is anything other than AuthMode.DEFAULT.
 */
class OAuth1ConnectExchangeCoroutine(
    val context: Context,
    val credentials: Credentials,
    val mobileAuthConfig: MobileAuthConfig,
    val environment: Environment2,
    val customerGuid: String?,
    val appId: String?,
    val mode: AuthMode
) {
    private val logger = Utils2.createLogger("GetOAuth1GCCredentials")

    /**
     * Returns the stored OAuth1 data with no network call when it is present. Otherwise it runs
     * the fetch, exchange and store sequence. Exceptions inside the try, including
     * NullPointerException from the !! calls and JSONException from parsing, become failure
     * responses; only rate-limited ones are thrown.
     */
    operator fun invoke(): OAuth1ConnectCredentialsResponse {

        // The label credentials lets the nested run block pass this Credentials object to the
        // fetcher while this refers to the exchange class there.
        credentials.run credentials@{

            val oAuth1ConnectData = this.oAuth1ConnectData

            return if (oAuth1ConnectData != null) {
                OAuth1ConnectCredentialsResponse(
                    success = true,
                    oAuth1ConnectData = oAuth1ConnectData,
                    error = null
                )
            } else {
                this@OAuth1ConnectExchangeCoroutine.run {

                    val context = this.context

                    try {
                        // find oAuth2DIData

                        val oAuth2DICredentialFetcher = OAuth2DICredentialFetcher(
                            context = context,
                            credentials = this@credentials,
                            mobileAuthConfig = this.mobileAuthConfig,
                            environment = this.environment,
                            customerGuid = this.customerGuid,
                            skipUsingOtherAppsCredentials = this.mode != AuthMode.DEFAULT,
                            appId = this.appId,
                            mode = this.mode
                        )
                        // The cast expects execute to return an OAuth2DICredentialsResponse; a
                        // ClassCastException is an Exception and so also ends as a failure
                        // response.
                        val oAuth2DICredentialsResponse = (oAuth2DICredentialFetcher
                            .execute() as OAuth2DICredentialsResponse)
                        // The exchange is tried only after a successful DI fetch; otherwise the
                        // fetcher's error text is appended to the returned failure message. A null
                        // OAuth1 consumer config for this environment throws at its !! and is
                        // caught below.
                        if (oAuth2DICredentialsResponse.success) {

                            // exchange 'oAuth2DIData' to 'oAuth1ConnectData'

                            val oAuth1ConnectConfig = this.mobileAuthConfig
                                .getOAuth1ConnectConfig(this.environment)!!
                            val exportRequest = UserTokenExchangeRequest(
                                environment = this.environment,
                                oAuth2Data = oAuth2DICredentialsResponse.oAuth2DIData!!,
                                consumerCredentials = oAuth1ConnectConfig
                            )
                            exportRequest.execute()

                            // The body is read from mfaToken, where this request keeps it, after
                            // execute. Token and secret must both be non-empty; otherwise the
                            // Exception thrown below is caught and returned as a failure response.
                            val rawJson = exportRequest.mfaToken

                            // JSONObject throws JSONException when the body is not a JSON object,
                            // which is caught like the missing-field cases.
                            val json = JSONObject(rawJson)
                            // optString with an empty default treats an absent key and an empty
                            // value alike, so a body such as {"token":"abc"} passes here and fails
                            // at the secret check with the message responseCode 200, but secret
                            // missing.
                            val token = json.optString("token", "")
                                .takeUnless { it.isEmpty() }
                                ?: throw Exception("responseCode ${HttpURLConnection.HTTP_OK}, but token missing")
                            val secret = json.optString("secret", "")
                                .takeUnless { it.isEmpty() }
                                ?: throw Exception("responseCode ${HttpURLConnection.HTTP_OK}, but secret missing")
                            val oAuth1ConnectData = OAuth1ConnectData(token, secret)

                            // store oAuth1ConnectData

                            val oAuth1ConnectDataWithMfa = OAuth1ConnectDataWithMfa(
                                null,
                                oAuth1ConnectData
                            )
                            // The new data is stored before the success response is built, so an
                            // exception from this update turns an otherwise completed exchange
                            // into a failure response.
                            SystemAccountManager.updateOAuth1ConnectDataWithMfa(
                                context = context,
                                oAuth1ConnectDataWithMfa = oAuth1ConnectDataWithMfa,
                                preserveOAuth2ITData = false
                            )

                            OAuth1ConnectCredentialsResponse(
                                success = true,
                                oAuth1ConnectData = oAuth1ConnectData,
                                error = null
                            )
                        } else {
                            OAuth1ConnectCredentialsResponse(
                                success = false,
                                oAuth1ConnectData = null,
                                error = "exchange impossible due to usable 'OAuth2DI' credential -> ${oAuth2DICredentialsResponse.error}"
                            )
                        }
                    } catch (e: Exception) {
                        // rethrow 'rate limited'
                        if (Utils2.isRateLimited(e)) {
                            // Rate-limited errors are only logged as a warning and then rethrown,
                            // so the caller receives the exception itself instead of a failure
                            // response.
                            logger.warn(e.message)
                            throw e
                        } else {
                            // Any other exception is logged in full, and its message, or an empty
                            // string when it has none, becomes the failure error.
                            logger.error("", e)

                            OAuth1ConnectCredentialsResponse(
                                success = false,
                                oAuth1ConnectData = null,
                                error = e.message ?: ""
                            )
                        }
                    }
                }
            }
        }
    }
}
