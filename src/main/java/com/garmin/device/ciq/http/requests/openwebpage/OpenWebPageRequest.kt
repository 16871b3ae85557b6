package com.garmin.device.ciq.http.requests.openwebpage

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A Connect IQ app's request, sent by a device, to open a web page on the phone: [url] with the
 * query [parameters], on behalf of the app named [appName].
 */
@Parcelize
class OpenWebPageRequest(
    val url: String,
    val parameters: Map<String, String?>,
    val appName: String,
    val deviceId: Long,
) : Parcelable {

    /** The page to open: [url] with [parameters] appended to its query. */
    val finalUrl: String
        get() = Uri.parse(url).buildUpon().apply {
            for ((key, value) in parameters) {
                appendQueryParameter(key, value)
            }
        }.build().toString()
}
