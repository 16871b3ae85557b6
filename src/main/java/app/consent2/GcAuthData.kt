package app.consent2

/**
 * The credentials the consent service's calls are signed with: the OAuth1 consumer and user
 * key pairs, and the OAuth2 access token.
 */
data class GcAuthData(
    val consumerKey: String,
    val consumerSecret: String,
    val userToken: String,
    val userSecret: String,
    val oauth2AccessToken: String,
)
