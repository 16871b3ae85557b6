/*
 * Turns an OAuth1 GC access token into DI OAuth2 data through three requests in a fixed order.
 * First a login token request sends the token as connectToken. Next a ticket request uses that
 * login token. Last, a DI ticket exchange uses the resulting service ticket. Each step needs the
 * result of the one before it, so they run one after another inside subscribeActual. The observer
 * receives either the DI data or the first error thrown.
 */
package app.auth2

import app.auth3.Environment2
import app.auth3.ITLoginToken
import app.auth3.ITServiceTicket
import app.auth3.MobileAuthConfig
import app.credentials.AbstractCredentialTask
import app.credentials.CredentialObserver
import app.oauth.request.LoginTokenRequest
import app.oauth.request.TicketRequest
import app.util3.Utils2
import di.oauth.DiOAuth2TicketOrRefreshRequest

class GcOAuth1TicketExchange(
    private val environment: Environment2,
    private val loginId: String?,
    private val oAuth1GCAccessToken: String,
    private val config: MobileAuthConfig,
) : AbstractCredentialTask() {

    override fun subscribeActual(observer: CredentialObserver) {
        val logger = Utils2.createLogger("DIOAuth2UsingGCOAuth1")
        try {
            // 1.) Get the ITLoginToken.
            logger.debug("calling 'ITLoginTokenRequest'...")
            // The cast to ITLoginToken throws ClassCastException for any other result type, and
            // the catch below reports that through onError like any failed request.
            val itLoginToken = LoginTokenRequest(
                environment,
                loginId, connectToken = oAuth1GCAccessToken
            ).execute() as ITLoginToken
            // 2.) Get the ITServiceTicket using the token obtained in 1.).
            logger.debug("calling 'ITTicketUsingITLoginTokenRequest'...")
            val serviceTicket = TicketRequest(
                environment,
                itLoginToken
            ).execute() as ITServiceTicket
            // 3.) Now that we have the ITServiceTicket, pass it off to DIOAuth2TicketExchanger for further GPO processing.
            logger.debug("calling 'DIOAuth2TicketExchanger'...")
            val oAuth2DIClientConfig = config.getOAuth2DIClientConfig(
                environment
            )
            // The !! throws NullPointerException when the config gives no DI client config for
            // this environment, so the exchange ends through onError before the DI request is
            // sent.
            val authResponse = DiOAuth2TicketOrRefreshRequest(
                environment,
                serviceTicket,
                oAuth2DIClientConfig!!
            ).request()
            logger.debug("success")
            observer.onSuccess(authResponse.oAuth2DIData)
        }
        catch (e: Throwable) {
            logger.error("", e)
            observer.onError(e)
        }
    }
}
