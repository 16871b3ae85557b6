/*
 * Adds an Authorization bearer header to every request, blocking the network thread while SsoUtil
 * fetches the token.
 */
package app.consent.network

import app.consent2.ConsentRepository
import app.dive.util3.SsoUtil
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class BearerAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking {
             // fails fast when the consent library has not been set up
             ConsentRepository.consentAppDelegate
             // No data or token yields the header "Bearer " and the request still goes out.
             SsoUtil.fetchOAuth2ITData()?.accessToken ?: ""
        }
        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
