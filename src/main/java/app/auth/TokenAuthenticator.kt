/*
 * Answers an HTTP authentication challenge by re-sending the request with an Authorization header
 * made of a token and a client id, joined by a space. It returns null, so no retry happens, when
 * the response chain has already reached retryLimit, when either part is empty, or when the header
 * would be unchanged.
 */
package app.auth

import app.common.BlockingRunner
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val retryLimit: Int,
    private val tokenProvider: () -> String,
    private val fallbackProvider: (() -> String?)?,
    private val formatter: (suspend () -> Any?)?
) : Authenticator {

    /**
     * The scope is built on first use, so requests that never run the formatter never create one.
     */
    private val lazyScheme = lazy(CredentialSupplier)

    override fun authenticate(route: Route?, response: Response): Request? {
        var priorCount = 0
        // Counts earlier responses in the chain. For example, with retryLimit 2 the first and
        // second challenges are retried, and the third, with a count of 2, returns null.
        var walker = response.priorResponse
        while (walker != null) {
            priorCount++
            walker = walker.priorResponse
        }
        if (priorCount >= retryLimit) return null

        val token = tokenProvider().takeIf(String::isNotEmpty) ?: return null
        // The formatter (a refresher), when present, is run to its end in the shared scope;
        // otherwise the fallback is used
        val clientId: String = formatter
            ?.let { BlockingRunner.call(lazyScheme.value, it) }
            ?: fallbackProvider?.invoke().orEmpty()
        if (clientId.isEmpty()) return null

        val combined = "$token $clientId"
        // If the same header was already sent, the server has just rejected it, so sending it
        // again would repeat the failure.
        if (combined == response.request.header("Authorization")) return null

        return response.request
            .newBuilder()
            .header("Authorization", combined)
            .build()
    }
}
