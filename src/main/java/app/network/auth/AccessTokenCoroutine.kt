package app.network.auth

/**
 * Returns the current OAuth2 access token, or an empty string when there is none.
 */
suspend fun accessTokenCoroutine(getOAuth2AccessToken: suspend () -> String?): String =
    getOAuth2AccessToken() ?: ""
