package com.garmin.device.ciq.http.requests.oauth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A Connect IQ app's request, sent by a device, to sign the user in to a web service: the page to
 * open ([url]), the address the service returns to ([resultUrl]) and the keys of the result that
 * go back to the device ([resultKeys]). [appId] and [storeId] are the app's raw UUID bytes.
 */
@Parcelize
class ConnectIQOAuthRequest(
    val deviceId: Long,
    val macAddress: String,
    val dateReceived: Long,
    val appName: String,
    val appId: ByteArray,
    val storeId: ByteArray,
    val url: String,
    val resultUrl: String,
    val resultType: Int,
    val resultKeys: Map<String, String>,
) : Parcelable
