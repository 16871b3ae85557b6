package com.garmin.android.apps.dive.network.response

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response
import app.network.connectivity.NetworkStatus

/**
 * Fails fast without touching the network while NetworkStatus reports offline. It throws an
 * IOException subtype, so callers see an ordinary I/O failure.
 */
class NetworkNotAvailableInterceptor(baseUrl: String?, urlPath: String?) : FirebaseUrlLoggingInterceptor(baseUrl, urlPath) {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (NetworkStatus.networkAvailable.value) {
            val request = chain.request()
            return chain.proceed(request)
        } else {
            FirebaseCrashlytics.getInstance().log("NetworkNotAvailable occurred at path: ${mUrlToLog ?: chain.request().url}")
            throw NetworkNotAvailableException()
        }
    }
}
