/*
 * Creates a system account from an IT service ticket. subscribeActual stops when a system account
 * already exists. Otherwise it calls forCreateAcct, which checks the ticket and exchanges it for
 * an AccountState. That exchange takes either the IT OAuth2 path or the DI OAuth2 path, chosen
 * from the enabled credential types. A non-null AccountState is stored with
 * SystemAccountManager.createAccount under signInType, and then the observer completes. Failures
 * reach the observer through onError, raised either inside forCreateAcct or around createAccount.
 */
package app.auth2

import app.auth.request.AuthRequest
import app.auth.request.TimezoneSyncScheduler
import app.auth3.AccountState
import app.auth3.AuthType as AuthType2
import app.auth3.Environment2
import app.auth3.GCUserProfileRetrieverResponse
import app.auth3.ITAuth2Response
import app.auth3.ITBasicCustomerInfo
import app.auth3.ITServiceTicket
import app.auth3.MobileAuthConfig
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposables
import exchange.ExchangeTask
import org.slf4j.Logger as Logger2
import app.oauth.request.AuthExchangeRequest
import app.oauth.request.CustomerInfoRequest
import app.util3.AccountType
import app.util3.AuthMode
import app.util3.AuthenticationHelper
import app.util3.Utils2
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import di.oauth.DiOAuth2TicketOrRefreshRequest
import app.consent3.ConsentPrefsStore
import java.net.HttpURLConnection

class SystemAccountCreator(private val activity: AuthenticationActivity,
                           private val serviceTicket: ITServiceTicket,
                           private val isCreateAcctWebFlow: Boolean) : Completable() {

    /**
     * Set on each subscription before createAccount reads it: IT_WEB_CREATE_ACCT for the
     * create-account web flow, IT_WEB_SIGN_IN otherwise.
     */
    lateinit var signInType: AccountType
    /**
     * Assigned at the start of subscribeActual, and reading it before any subscription throws
     * UninitializedPropertyAccessException. forCreateAcct logs through its own local logger
     * instead.
     */
    lateinit var logger: Logger2
    override fun subscribeActual(callback: CompletableObserver) {
        // The empty disposable is handed over first because a Completable must call onSubscribe
        // before onComplete or onError. Disposing it does not stop the exchange.
        callback.onSubscribe(Disposables.empty())
        logger = Utils2.createLogger("CreateSysAcctHandler")
        signInType = if (isCreateAcctWebFlow) AccountType.IT_WEB_CREATE_ACCT else AccountType.IT_WEB_SIGN_IN
        // An existing system account ends the subscription with IllegalStateException before any
        // ticket exchange starts.
        SystemAccountManager.getSystemAccount(activity)?.let {
            val message = "system account already exists"
            logger.error(message)
            callback.onError(IllegalStateException(message))
            return
        }
        
        val account = forCreateAcct(
            AuthenticationHelper.getConfig(),
            serviceTicket,
            AuthenticationHelper.getPreferredUserEnvironment(),
            AuthMode.DEFAULT,
            AuthMode.DEFAULT,
            callback
        )
        // On its failure paths forCreateAcct has already called onError, so only a non-null
        // account reaches createAccount and completion.
        account?.let {
            try {
                SystemAccountManager.createAccount(activity,
                    it,
                    signInType
                )
                logger.debug("onComplete")
                callback.onComplete()
            } catch (e: Throwable) {
                logger.error("", e)
                callback.onError(e)
            }
        }
    }
    // exchanges the service ticket for account credentials, using di-oauth2 or it-oauth2
    fun forCreateAcct(config: MobileAuthConfig, serviceTicket: ITServiceTicket,
                      environment: Environment2,
                      mfaLoginMode: AuthMode,
                      consentLoginMode: AuthMode,
                      callback: CompletableObserver): AccountState? {

        // A separate logger tag from the field logger, used for every message of the exchange.
        val logger = Utils2.createLogger("ITTicketForCredentialExchanger")
        // Both ticket fields must be non-blank. An empty or whitespace-only value is reported as
        // IllegalArgumentException, and the message names the property, such as "serviceUrl is
        // blank". No request is sent in that case.
        if (serviceTicket.serviceUrl.isBlank()) {
            val message = "${serviceTicket::serviceUrl.name} is blank"
            logger.error(message)
            callback.onError(IllegalArgumentException(message))
            return null
        }
        if (serviceTicket.serviceTicket.isBlank()) {
            val message = "${serviceTicket::serviceTicket.name} is blank"
            logger.error(message)
            callback.onError(IllegalArgumentException(message))
            return null
        }

        // The IT-only path is taken just when OAUTH2_IT is enabled and both OAUTH1_CONNECT and
        // OAUTH2_DI are disabled. Any other mix goes to the DI branch, for example OAUTH2_IT
        // together with OAUTH2_DI, or no type enabled at all.
        if (config.isCredentialEnabled(AuthType2.OAUTH2_IT) &&
            !config.isCredentialEnabled(AuthType2.OAUTH1_CONNECT) &&
            !config.isCredentialEnabled(AuthType2.OAUTH2_DI)) {
            // IT OAuth 2.0 only
            val result: Any? = try {
                logger.debug("forOAuth2IT: calling 'ITAuth2UsingTicketRequest'...")
                val oAuth2ITClientId = config.oAuth2ITClientId
                val itAuth2Response = AuthExchangeRequest(
                    environment,
                    oAuth2ITClientId!!, serviceTicket).execute() as ITAuth2Response
                // A status other than 200 becomes a Throwable carrying the code and any error
                // text. So a 401, for instance, reaches onError through the catch below just like
                // a thrown exception.
                if (itAuth2Response.httpResponseCode != HttpURLConnection.HTTP_OK) {
                    throw Throwable("ITAuth2UsingTicketRequest response code ${itAuth2Response.httpResponseCode}:\n${itAuth2Response.error ?: ""}")
                }
                logger.debug("forOAuth2IT: calling 'ITBasicCustomerInfoRequest'...")
                val oAuth2ITData = itAuth2Response.oAuth2ITData!!
                val customerInfo = CustomerInfoRequest(environment,
                    oAuth2ITData.accessToken, oAuth2ITClientId,
                    oAuth2ITData.GUID!!).execute() as ITBasicCustomerInfo
                // The consent flow is built from the customer info, the IT OAuth2 data and the MFA
                // token data. It runs inside an ExchangeTask, whose result is cast to the returned
                // AccountState.
                val consentPrefsStore = ConsentPrefsStore(1)
                val mfaTokenData = itAuth2Response.mfaTokenData
                ExchangeTask {
                    consentPrefsStore.createConsentFlow(
                        environment,
                        customerInfo,
                        oAuth2ITData,
                        mfaTokenData
                    ).execute()
                }.execute()
            } catch (e: Throwable) {
                logger.error("forOAuth2IT", e)
                callback.onError(e)
                // Null tells subscribeActual that the failure was already passed to onError.
                null
            }
            return result as AccountState?
        } else {
            // DI OAuth2
            var accountState: AccountState? = null
            try {
                logger.debug("forOAuth2DI: calling 'DIOAuth2TicketExchanger'...")
                val oAuth2DIClientConfig = config.getOAuth2DIClientConfig(environment)
                // The DI exchange runs first because its DI data is passed to both the profile
                // request and the consent flow.
                val diAuth2Response = DiOAuth2TicketOrRefreshRequest(environment,
                    serviceTicket,
                    oAuth2DIClientConfig!!
                ).request()
                val oAuth2DIData = diAuth2Response.oAuth2DIData
                logger.debug("forOAuth2DI: calling 'GCUserProfileRetriever'...")
                val userProfileRequest = AuthRequest(environment, null, null, oAuth2DIData)
                // The profile request receives the task's lambda argument as its emitter before it
                // executes. A null profile response fails at the !! below and is reported through
                // onError.
                val gcUserResponse = ExchangeTask {
                    userProfileRequest.emitter = it
                    userProfileRequest.execute()
                }.execute() as GCUserProfileRetrieverResponse?
                accountState = ConsentPrefsStore(1).createConsentFlow(
                    environment = environment,
                    userAuthenticationResponse = gcUserResponse!!,
                    oauthDataResponse = oAuth2DIData,
                    tokenData = diAuth2Response.mfaTokenData).execute() as AccountState?
                if (isCreateAcctWebFlow) {
                    // Timezone sync is queued only for the create-account web flow, after the
                    // consent flow has returned, and it uses the DI access token.
                    logger.debug("forOAuth2DI: isCreateAcctWebFlow TRUE, enqueuing 'SaveTimezoneWorker'...")
                    TimezoneSyncScheduler.scheduleTimezoneSync(
                        activity,
                        environment.getApigwHost(),
                        AuthenticationHelper.getAccountNameLazyValue(),
                        AuthenticationHelper.getEnvironmentLazy().value as String,
                        oAuth2DIData.accessToken
                    )
                }
            } catch (e: Throwable) {
                // Any failure in the DI path, including the !! checks, is reported here. Returning
                // null then makes subscribeActual skip account creation.
                logger.error("forOAuth2DI", e)
                callback.onError(e)
                return null
            }
            return accountState
        }
    }
}
