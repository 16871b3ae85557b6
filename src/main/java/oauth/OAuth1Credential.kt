/*
 * Groups a user token and secret with a consumer key and secret, compared by value.
 */
package oauth

data class OAuth1Credential(
    val userToken: String,
    val userSecret: String,
    val consumerKey: String,
    val consumerSecret: String
)
