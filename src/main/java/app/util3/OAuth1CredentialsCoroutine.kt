/*
 * Fetches OAuth1 connect credentials for the active account by running a connect exchange built
 * from that account's stored credentials, environment and customer GUID. Both the OAUTH1_CONNECT
 * and OAUTH2_DI credential types must be defined, and the user must be signed in, before anything
 * is built. The exchange runs on the IO dispatcher, and failures are logged and rethrown.
 */
package app.util3

import app.auth3.AuthType as AuthType2
import providers.ContextStringProvider
import app.auth2.OAuth1ConnectExchangeCoroutine
import com.garmin.android.library.mobileauth.model.OAuth1ConnectCredentialsResponse
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun oAuth1CredentialsCoroutine() : OAuth1ConnectCredentialsResponse {
    val log = AuthenticationHelper.LOG
    AuthenticationHelper.assertCredentialDefined("getOAuth1ConnectCredentials", AuthType2.OAUTH1_CONNECT)
    AuthenticationHelper.assertCredentialDefined("getOAuth1ConnectCredentials", AuthType2.OAUTH2_DI)
    AuthenticationHelper.assertSignedIn("getOAuth1ConnectCredentials")  // throws exception if not signed in

    // This step relies on the signed-in check above; a null active account or null credentials
    // would throw NullPointerException.
    val activeAccount = AuthenticationHelper.getActiveAccount()!!

    return try {
        val exchange = OAuth1ConnectExchangeCoroutine(
            context = AuthenticationHelper.getAppContext(),
            credentials = activeAccount.credentials!!,
            mobileAuthConfig = AuthenticationHelper.getConfig(),
            environment = activeAccount.environment,
            customerGuid = activeAccount.customerGUID,
            appId = ContextStringProvider(17).get(AuthenticationHelper.getAppContext()),
            mode = AuthenticationHelper.libraryMode,
        )
        withContext(Dispatchers.IO + CoroutineName("GetOAuth1GCCredentials")) {
            exchange()
        }
    } catch (e: Exception) {
        log.error("getOAuth1ConnectCredentials", e)
        throw e
    }
}
