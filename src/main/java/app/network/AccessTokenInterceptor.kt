package app.network

import app.auth.CredentialSupplier
import app.common.BlockingRunner
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Authorization header "<type> <token>" to each request, as TokenAuthenticator builds it
 * for a challenge: [tokenTypeProvider] gives the type ("Bearer"), the token comes from [refresher]
 * when one is set, otherwise from [fallbackProvider]. With no token the request goes out unchanged.
 */
class AccessTokenInterceptor(
    private val tokenTypeProvider: () -> String,
    private val fallbackProvider: (() -> String)?,
    private val refresher: (suspend () -> Any?)? = null
) : BaseInterceptor() {

    private val lazyScope = lazy(CredentialSupplier)

    override fun interceptChain(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token: String = refresher
            ?.let { BlockingRunner.call(lazyScope.value, it) }
            ?: fallbackProvider?.invoke().orEmpty()
        if (token.isEmpty()) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", "${tokenTypeProvider()} $token")
                .build()
        )
    }
}
