package weather.request

import android.content.Context

/**
 * The caller's and the device's data that every weather request sends in its headers. The three
 * device values are sent only when they are not null.
 */
data class DecodeContext(
    val context: Context,
    val unitId: String?,
    val deviceSoftwarePartNumber: String?,
    val firmwareVersion: String?,
    val authorization: String,
    val locale: String,
)
