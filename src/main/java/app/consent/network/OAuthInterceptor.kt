/*
 * Signs each request with the account's GC auth data from ConsentRepository, blocking the network
 * thread while it loads. With isOAuth2Enabled fixed at false, OAuth1Interceptor signs the request
 * using the user token and secret and the consumer key and secret.
 */
package app.consent.network

import app.consent2.ConsentRepository
import app.dive.callbacks.StringValueSupplier
import app.network.OAuth1Interceptor
import app.network.AccessTokenInterceptor as OAuth2Interceptor
import app.network.auth.bearerTokenProvider as OAuth2Settings
import app.ui.helper.DiveUtils
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class OAuthInterceptor(val oAuthCheck: () -> Unit) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val gcAuth = runBlocking {
            ConsentRepository.consentAppDelegate.getGcAuthData()
        }
        // oAuthCheck runs after the auth data has been read and before signing; an exception it
        // throws stops the request.
        oAuthCheck.invoke()

        val isOAuth2Enabled = false

        val message = "intercept -> isOAuth2Enabled[$isOAuth2Enabled]"
        if (!"GcOAuthInterceptor".isBlank() && !message.isBlank()) {
            DiveUtils.getRollingFileLogger("GConsentLib").debug("GcOAuthInterceptor - $message")
        }

        // Authenticate
        return if (isOAuth2Enabled) {
             val token = gcAuth.oauth2AccessToken
             val supplier = StringValueSupplier(token, 2)
             OAuth2Interceptor(OAuth2Settings, supplier as () -> String).intercept(chain)
        } else {
             OAuth1Interceptor(
                 gcAuth.userToken,
                 gcAuth.userSecret,
                 gcAuth.consumerKey,
                 gcAuth.consumerSecret
             ).intercept(chain)
        }
    }
}
