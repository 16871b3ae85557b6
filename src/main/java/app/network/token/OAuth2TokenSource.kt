package app.network.token

/**
 * Where an HTTP client gets its OAuth2 access token, and a fresh one once the server has refused
 * the current token.
 */
interface OAuth2TokenSource {
    suspend fun getOAuth2AccessToken(): String?

    suspend fun refreshOAuth2Credentials(): String
}
