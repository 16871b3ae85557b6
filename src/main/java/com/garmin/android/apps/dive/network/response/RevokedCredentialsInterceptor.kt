/*
 * Passes each request on and signs the user out whenever the response code is 401, then returns
 * that response unchanged.
 */
package com.garmin.android.apps.dive.network.response

import app.dive.util3.AppLogger
import app.util3.AuthenticationHelper
import okhttp3.Interceptor
import okhttp3.Response

class RevokedCredentialsInterceptor : Interceptor {
    companion object {
        private const val revokedCredentialsCode = 401
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code == revokedCredentialsCode) {
            // invalid credentials detected, sign out
            AppLogger.debug2("SSOUtil", "signOut")
            // Runs on the calling thread before the response returns, with no check of whether the
            // credentials are still valid.
            AuthenticationHelper.signOut()
        }

        return response
    }
}
