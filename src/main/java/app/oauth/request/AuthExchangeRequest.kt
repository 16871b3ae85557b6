package app.oauth.request

import app.auth3.Environment2
import app.auth3.ITAuth2Response
import app.auth3.ITServiceTicket
import app.auth3.MfaTokenData
import app.credentials.CredentialObserver
import app.util3.Utils2
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_OK
import java.net.URL
import java.net.URLEncoder
import java.sql.Timestamp
import java.util.Calendar
import net.jalvovia.HttpUtils
import org.json.JSONObject

/**
 * Gets an IT OAuth2 token for this app's client id from the IT token endpoint. The grant is chosen
 * by [kind]: 0 exchanges an OAuth2 DI access token, 1 exchanges another app's IT access token,
 * 2 refreshes with an IT refresh token, 3 redeems a service ticket. A 200 or a 4xx answer is
 * reported as an [ITAuth2Response]; any other code is an error.
 */
internal class AuthExchangeRequest private constructor(
    environment: Environment2,
    private val clientId: String,
    private val credential: String,
    private val serviceUrl: String?,
    private val kind: Int,
    tag: String,
) : BaseHttpRequest(
    Utils2.createLogger(tag),
    "POST",
    URL("${environment.apiUrl}/api/oauth/token")
) {
    constructor(environment: Environment2, clientId: String, token: String, kind: Int) : this(
        environment, clientId, token, null, kind,
        when (kind) {
            0 -> "ITAuth2UsingDIAuth2Request"
            1 -> "ITAuth2UsingITAuth2Request"
            else -> "ITRefreshAuth2Request"
        }
    )

    constructor(environment: Environment2, clientId: String, serviceTicket: ITServiceTicket) : this(
        environment, clientId, serviceTicket.serviceTicket, serviceTicket.serviceUrl, 3, "ITAuth2UsingTicketRequest"
    )

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    private fun body(): String {
        val client = "client_id=${encode(clientId)}"
        return when (kind) {
            0, 1 -> "$client&subject_token=${encode(credential)}" +
                "&subject_token_type=${encode("urn:ietf:params:oauth:token-type:access_token")}" +
                "&grant_type=${encode("urn:ietf:params:oauth:grant-type:token-exchange")}"
            2 -> "$client&refresh_token=${encode(credential)}&grant_type=refresh_token"
            else -> "$client&service_ticket=${encode(credential)}" +
                "&service_url=${encode(serviceUrl ?: "")}&grant_type=service_ticket"
        }
    }

    override fun handleResponse(observer: CredentialObserver) {
        handleTokenResponse(logger, connection, body().toByteArray(), observer)
    }

    companion object {
        /**
         * Posts [body] as a form on [connection] and reports the IT token answer to [observer].
         * Shared with [GcAuth1ExchangeRequest].
         */
        fun handleTokenResponse(
            logger: org.slf4j.Logger,
            connection: HttpURLConnection?,
            body: ByteArray,
            observer: CredentialObserver
        ) {
            connection?.run {
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                setRequestProperty("Content-Length", body.size.toString())
                outputStream.write(body)

                val responseCode = HttpUtils.checkRateLimit(this)
                val responseMsg = "HTTP $responseCode"
                when (responseCode) {
                    HTTP_OK -> {
                        val json = JSONObject(inputStream.use { HttpUtils.readStream(it) })
                        val oAuth2ITData = OAuth2ITData(
                            json.getString("access_token"),
                            Utils2.getUtcCalendar().run {
                                add(Calendar.SECOND, json.getInt("expires_in"))
                                timeInMillis
                            },
                            json.getString("refresh_token"),
                            json.optString("customerGUID").takeUnless { it.isBlank() }
                        )
                        // The MFA token comes in the same form as from the MFA token service.
                        val mfaTokenData = if (json.has("mfaToken")) {
                            MfaTokenData(
                                json.getString("mfaToken"),
                                Timestamp.valueOf(json.getString("mfaExpirationTimestamp")).time
                            )
                        } else {
                            null
                        }
                        logger.debug(responseMsg)
                        observer.onSuccess(ITAuth2Response(responseCode, oAuth2ITData, mfaTokenData, null))
                    }

                    in 400..499 -> {
                        // HttpURLConnection throws on inputStream for codes of 400 and up; the
                        // error stream holds the body then.
                        val msg = try {
                            (errorStream ?: inputStream).use { HttpUtils.readStream(it) }
                        } catch (e: Throwable) {
                            logger.error("handle400s($responseCode)", e)
                            ""
                        }
                        logger.warn("$responseMsg -> $msg")
                        observer.onSuccess(ITAuth2Response(responseCode, null, null, msg))
                    }

                    else -> {
                        val respBody = try {
                            (errorStream ?: inputStream).use { HttpUtils.readStream(it) }
                        } catch (e: Throwable) {
                            logger.error("handleResponseAllOthers($responseCode)", e)
                            ""
                        }
                        val errorMessage = "$responseMsg -> $respBody"
                        logger.warn(errorMessage)
                        observer.onError(Exception(errorMessage))
                    }
                }
            }
        }
    }
}
