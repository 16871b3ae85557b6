package common

import android.os.Build

/**
 * The phone's identity for support reports, as name and value pairs (element 0 is the name,
 * element 1 the value): the Android release with its API level, and the phone's maker and model.
 */
fun collectAndroidDeviceInfo(): List<Array<String>> = listOf(
    arrayOf("Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"),
    arrayOf("Phone", Build.MANUFACTURER + " " + Build.MODEL),
)
