/*
 * Adds fixed client identification headers, plus the device SDK level and the default locale code,
 * to every OMT request before passing it on down the chain.
 */
package com.garmin.android.apps.dive.network.omt

import android.os.Build
import app.util4.TextUtils2
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * OkHttp interceptor used to inject requisite header information into HTTP requests to the
 * OMT API.
 */
class OmtInterceptor : Interceptor {
    companion object {
        private val mOperatingSystemType = "android"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing value with the same name, so these values override
        // whatever the caller had set.
        val requestMaker =
            chain
                .request()
                .newBuilder()
                .header("Garmin-Client-Name", "DIVE_MOBILE_ANDROID")
                .header("Garmin-Client-Version", "3.1.1")
                .header("Garmin-Client-Platform", mOperatingSystemType)
                .header("Garmin-Client-Platform-Version", Build.VERSION.SDK_INT.toString())
                .header("LocaleCode", TextUtils2.localeToCode(Locale.getDefault()))
        val newRequest = requestMaker.build()
        return chain.proceed(newRequest)
    }
}
