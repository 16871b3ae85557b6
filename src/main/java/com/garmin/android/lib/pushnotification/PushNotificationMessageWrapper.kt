/*
 * Holds a message's raw JSON and parses it on demand into a caller-chosen type; any parsing
 * exception yields null.
 */
package com.garmin.android.lib.pushnotification

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class PushNotificationMessageWrapper internal constructor(val rawMessage: String) {

    inline fun <reified T> value(): T? {
        return try {
            GsonBuilder().create().fromJson<T>(rawMessage, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            null
        }
    }
}
