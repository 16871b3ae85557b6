package app.galmerel

import app.util3.AuthenticationHelper

/**
 * Fetches the OAuth2 DI credentials and returns their access token, if any.
 */
internal class FetchAccessTokenAction {
    suspend operator fun invoke(): String? {
        val response = AuthenticationHelper.getOAuth2DICredentialsSuspend()
        // Returns null when the response has no OAuth2DI data.
        return response.oAuth2DIData?.accessToken
    }
}
