/*
 * Runs the OAuth1 credential fetch through the shared credentialsLazy executor.
 */
package app.util3

internal suspend fun diCredentialsCoroutine() = AuthenticationHelper.credentialsLazy.value.execute<Any>(action = { oAuth1CredentialsCoroutine() })
