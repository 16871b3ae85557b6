package com.garmin.android.apps.dive.network.response

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response
import app.network.NetworkMonitor

/**
 * Fails fast without touching the network while NetworkMonitor reports no network. It throws an
 * IOException subtype, so callers see an ordinary I/O failure.
 */
class NetworkNotAvailableInterceptor(baseUrl: String?, urlPath: String?) : FirebaseUrlLoggingInterceptor(baseUrl, urlPath) {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (NetworkMonitor.isNetworkAvailable.value) {
            val request = chain.request()
            return chain.proceed(request)
        } else {
            FirebaseCrashlytics.getInstance().log("NetworkNotAvailable occurred at path: ${mUrlToLog ?: chain.request().url}")
            throw NetworkNotAvailableException()
        }
    }
}
