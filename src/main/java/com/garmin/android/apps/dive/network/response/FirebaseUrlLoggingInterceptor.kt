/*
 * Base for interceptors that joins base URL and path with '/' into mUrlToLog, using placeholder
 * text for either null part.
 */
package com.garmin.android.apps.dive.network.response

import okhttp3.Interceptor

abstract class FirebaseUrlLoggingInterceptor(baseUrl: String?, urlPath: String?) : Interceptor {

    val mUrlToLog: String? = (baseUrl ?: "Unspecified base url") + '/' + (urlPath ?: "Unspecified url path")
}
