/*
 * OkHttp interceptor that stamps every outgoing request with a fixed app-version header and a
 * language-country header taken from the device's default locale, then passes it down the chain.
 */
package com.garmin.android.apps.dive.network.request

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GDPRConsentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val locale = Locale.getDefault()
        var language = locale.language
        var country = locale.country

        // Only the country is adjusted, and only for Chinese and Portuguese: zh with HK becomes
        // zh-TW, and pt with AO becomes pt-PT.
        when (language) {
            "zh" -> {
                country = if (country == "CN") "CN" else "TW"
            }
            "pt" -> {
                country = if (country == "BR") "BR" else "PT"
            }
        }

        val originalRequest = chain.request()
        val request = originalRequest.newBuilder()
            .header("X-app-ver", "2.5")
            .header("X-lang", "$language-$country")
            .build()
        return chain.proceed(request)
    }
}
