/*
 * Runs one of three token exchanges as a credential task and reports its single result or error to
 * a CredentialObserver; the constructor used fixes which exchange runs. Mode 0 turns OAuth2 IT
 * data into OAuth2 DI data through a login token, then a service ticket, then a DI ticket request.
 * Mode 1 follows the same login token and ticket steps but ends in an OAuth1 connect exchange.
 * Mode 2 trades another app's OAuth2 IT access token for this app's OAuth2 IT data. payload and
 * auxiliary are untyped, and subscribeActual casts them back according to mode.
 */
package app.auth2

import android.text.TextUtils
import app.auth.request.AuthRequest
import app.auth3.Environment2
import app.credentials.AbstractCredentialTask
import app.credentials.CredentialObserver
import app.auth3.ITAuth2Response
import app.auth3.ITLoginToken
import app.auth3.ITServiceTicket
import app.auth3.MobileAuthConfig
import app.auth3.OAuth1ConnectConsumer
import app.auth3.OAuth1ConnectDataWithMfa
import app.oauth.request.AuthExchangeRequest
import app.oauth.request.LoginTokenRequest
import app.oauth.request.TicketRequest
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import di.oauth.DiOAuth2TicketOrRefreshRequest
import exchange.ExchangeTask

class OAuth2ITExchangeSingle : AbstractCredentialTask {

    /**
     * Set only by the constructors: 0 by the config constructor, 1 by the consumer constructor and
     * 2 by the client-ID constructor. subscribeActual treats any value other than 0 and 1 as the
     * mode 2 exchange.
     */
    val mode: Int
    val environment: Environment2
    /**
     * Holds the client ID string in mode 2 and the OAuth2ITData in modes 0 and 1.
     */
    val payload: Any
    /**
     * Holds the other app's access token in mode 2, the MobileAuthConfig in mode 0 and the
     * OAuth1ConnectConsumer in mode 1.
     */
    val auxiliary: Any

    constructor(
        thisAppClientID: String,
        otherAppOAuth2ITAccessToken: String,
        environment: Environment2
    ) {
        mode = 2
        this.environment = environment
        payload = thisAppClientID
        auxiliary = otherAppOAuth2ITAccessToken
    }

    constructor(
        environment: Environment2,
        oAuth2ITData: OAuth2ITData,
        config: MobileAuthConfig
    ) {
        mode = 0
        this.environment = environment
        payload = oAuth2ITData
        auxiliary = config
    }

    /**
     * This differs from the previous constructor in parameter order and in the type of one value,
     * so the argument types alone decide between mode 0 and mode 1.
     */
    constructor(
        environment: Environment2,
        oAuth1ConnectConsumer: OAuth1ConnectConsumer,
        oAuth2ITData: OAuth2ITData
    ) {
        mode = 1
        this.environment = environment
        auxiliary = oAuth1ConnectConsumer
        payload = oAuth2ITData
    }

    /**
     * Each branch wraps its whole sequence in a catch of Throwable, including the observer's
     * onSuccess call, and hands whatever it caught to onError after logging it.
     */
    override fun subscribeActual(observer: CredentialObserver) {
        when (mode) {
            0 -> {
                // DIOAuth2UsingITOAuth2Exchanger

                val environment = environment
                val oAuth2ITData = payload as OAuth2ITData

                val logger = app.util3.Utils2.createLogger("DIOAuth2UsingITOAuth2")
                try {

                    logger.debug("calling 'ITLoginTokenRequest'...")
                    // The login token request needs the customer GUID and access token from the IT
                    // data; a null GUID throws NullPointerException before any request is sent and
                    // is reported through onError.
                    val request1 = LoginTokenRequest(
                        environment = environment,
                        customerGuid = oAuth2ITData.GUID!!,
                        accessToken = oAuth2ITData.accessToken
                    )
                    // Each result feeds the next step: the ticket needs the login token, and the
                    // DI exchange needs the ticket, so the order of the three requests is fixed.
                    val iTLoginToken = request1.execute() as ITLoginToken

                    logger.debug("calling 'ITTicketUsingITLoginTokenRequest'...")

                    val request2 = TicketRequest(
                        environment = environment,
                        loginToken = iTLoginToken
                    )
                    val iTServiceTicket = request2.execute() as ITServiceTicket

                    logger.debug("calling 'DIOAuth2TicketExchanger'...")

                    // The DI client config comes from the MobileAuthConfig kept in auxiliary; a
                    // missing config for this environment throws at the !! and ends in onError.
                    val oAuth2DIClientConfig =
                        (auxiliary as MobileAuthConfig).getOAuth2DIClientConfig(environment)!!

                    val request3 = DiOAuth2TicketOrRefreshRequest(
                        environment = environment,
                        serviceTicket = iTServiceTicket,
                        clientConfig = oAuth2DIClientConfig
                    )
                    // Only the oAuth2DIData part of the DI response is passed on to the observer.
                    val oAuth2DIData = request3.request().oAuth2DIData

                    logger.debug("success")

                    observer.onSuccess(oAuth2DIData)
                } catch (t: Throwable) {
                    logger.error("", t)

                    observer.onError(t)
                }
            }
            1 -> {
                // GCOAuth1UsingITOAuth2Exchanger

                val environment = environment
                val oAuth2ITData = payload as OAuth2ITData
                val oAuth1ConnectConsumer = auxiliary as OAuth1ConnectConsumer

                val logger = app.util3.Utils2.createLogger("GCOAuth1UsingITOAuth2")
                try {
                    // Consumer key and secret are checked before any request. TextUtils.isEmpty is
                    // true for null as well as for an empty string, so either case fails at once
                    // with a plain Throwable.
                    if (TextUtils.isEmpty(oAuth1ConnectConsumer.key))
                        throw Throwable("oAuth1ConnectConsumerKey is empty")

                    if (TextUtils.isEmpty(oAuth1ConnectConsumer.secret))
                        throw Throwable("oAuth1ConnectConsumerSecret is empty")

                    logger.debug("calling 'ITLoginTokenRequest'...")
                    val request1 = LoginTokenRequest(
                        environment = environment,
                        customerGuid = oAuth2ITData.GUID!!,
                        accessToken = oAuth2ITData.accessToken
                    )
                    val iTLoginToken = request1.execute() as ITLoginToken

                    logger.debug("calling 'ITTicketUsingITLoginTokenRequest'...")

                    val request2 = TicketRequest(
                        environment = environment,
                        loginToken = iTLoginToken
                    )
                    val iTServiceTicket = request2.execute() as ITServiceTicket

                    logger.debug("calling 'GCOAuth1TicketExchanger'...")
                    val request3 = AuthRequest(environment, iTServiceTicket, oAuth1ConnectConsumer)
                    // ExchangeTask gets a block that sets its argument as request3's emitter
                    // before executing request3; the value that execute returns is then cast to
                    // OAuth1ConnectDataWithMfa.
                    val oAuth1ConnectDataWithMfa = ExchangeTask {
                        request3.emitter = it
                        request3.execute()
                    }.execute() as OAuth1ConnectDataWithMfa
                    // Only the OAuth1 connect data reaches the observer, and the rest of the
                    // wrapper is not passed on.
                    val oAuth1ConnectData = oAuth1ConnectDataWithMfa.oAuth1ConnectData

                    logger.debug("success")

                    observer.onSuccess(oAuth1ConnectData)
                } catch (t: Throwable) {
                    logger.error("", t)

                    observer.onError(t)
                }
            }
            else -> {
                // ITAuth2UsingITAuth2Exchanger

                val logger = app.util3.Utils2.createLogger("ITAuth2UsingITOAuth2")
                try {

                    logger.debug("calling 'ITAuth2UsingITAuth2Request'...")
                    // In this mode payload holds the client ID and auxiliary holds the other app's
                    // access token, as the client-ID constructor stores them.
                    val request = AuthExchangeRequest(
                        environment,
                        payload as String,
                        auxiliary as String,
                        1
                    )
                    val iTAuth2Response = request.execute() as ITAuth2Response
                    val error = iTAuth2Response.error
                    val oAuth2ITData = iTAuth2Response.oAuth2ITData
                    val httpResponseCode = iTAuth2Response.httpResponseCode
                    // Success needs both code 200 and non-null IT data. For example, a 200 with
                    // null data or a 400 with data both throw and reach onError. The message is
                    // ITAuth2UsingITAuth2Request response code 400: followed by a new line and the
                    // error text, or nothing when error is null.
                    if (httpResponseCode == 200 && oAuth2ITData != null) {

                        logger.debug("success")

                        observer.onSuccess(oAuth2ITData)
                    } else
                        throw Throwable(
                            "ITAuth2UsingITAuth2Request response code $httpResponseCode:\n${error ?: ""}"
                        )

                } catch (t: Throwable) {
                    logger.error("", t)

                    observer.onError(t)
                }
            }
        }
    }

}
