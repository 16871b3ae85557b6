/*
 * Suspends on the given refresh lambda and returns its result unchanged.
 */
package app.network.auth

suspend fun refreshCredentialsCoroutine(refreshOAuth2Credentials: suspend () -> Any?): Any? = refreshOAuth2Credentials()
