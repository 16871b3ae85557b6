/*
 * Groups five credential strings into one immutable data-class value.
 */
package app.consent2

data class GCAuthData(
    val consumerKey: String,
    val consumerSecret: String,
    val userToken: String,
    val userSecret: String,
    val oauth2AccessToken: String,
)
