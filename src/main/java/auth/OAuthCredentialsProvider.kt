package auth

import app.dive.util3.FetchOAuth1ConnectData
import app.dive.util3.SsoUtil
import oauth.OAuth1Credential

/**
 * Gives the OAuth1 credentials of the signed-in user together with the app's consumer key and
 * secret, for a device that asks for them (see CredentialsService).
 */
class OAuthCredentialsProvider {

    /** Throws when no OAuth1 connect credentials can be had, as [SsoUtil.getOAuth1Consumer] does. */
    suspend fun credentials(): OAuth1Credential {
        val data = FetchOAuth1ConnectData.fetch() ?: throw IllegalStateException("No OAuth1 connect credentials")
        val consumer = SsoUtil.getOAuth1Consumer()
        return OAuth1Credential(data.userToken, data.userSecret, consumer.key, consumer.secret)
    }
}
