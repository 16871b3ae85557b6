/*
 * Gathers the credentials for an OAuth connection: the OAuth2 token request and the login-state
 * lookup run concurrently, and once both finish their values are combined with the OAuth1 consumer
 * key and secret, with empty strings for missing values.
 */
package consent2

import app.consent2.GcAuthData
import app.dive.util3.SsoUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class OAuthConnectCoroutine(private val handler: ConsentSettings) {
    suspend operator fun CoroutineScope.invoke(): GcAuthData {
        val sso = async { handler.requestOAuth2DIData() }
        val loginState = async { SsoUtil.awaitLoginState() }

        val data1 = loginState.await()
        val data2 = sso.await()

        return SsoUtil.run {
            GcAuthData(
                getOAuth1Consumer().key,
                getOAuth1Consumer().secret,
                data1?.userToken.orEmpty(),
                data1?.userSecret.orEmpty(),
                data2?.accessToken.orEmpty()
            )
        }
    }
}
